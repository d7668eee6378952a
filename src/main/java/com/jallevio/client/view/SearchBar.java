package com.jallevio.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.HotWordReturnEntity;
import com.huawei.jallevio.data.bean.ToLoginEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.jallevio.client.base.entities.StartActivityEventEntity;
import com.jallevio.client.common.entities.HiAnalyticsContent;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.common.utils.CommonUtils2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 描述: 首页searchbar自定义View<br>
 *
 */
@NBSInstrumented
public class SearchBar extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout msgLayout;// 消息中心布局
    private ImageView msgImage;// 消息中心图标
    private LinearLayout searchTab;// 搜索框
    private TextView searchHint;// 搜索提示
    private TextView msgNum;// 消息数量
    private Button scanCodeBt;
    private Context context;// 上下文
    private float alpha = 0;// 透明度
    private int msgCount = -1;// 消息数量
    private int bgAlpha;// 背景色
    private int pageIndex;// 当前页码
    private RelativeLayout rootLayout;// 根布局
    private LinearLayout searchHintLayout;// 内部提示语布局
    private boolean isDarkMode;// 是否为暗模式
    protected ViewStub webLoadProgress;// 进度加载

    private int minBgAlpha = 229;

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        inflate(context, R.layout.search_bar, this);
        this.context = context;
        rootLayout = (RelativeLayout) findViewById(R.id.rel_all);
        ViewGroup.LayoutParams craftLayout = rootLayout.getLayoutParams();
        craftLayout.height = UIUtils.getStatusBarHeight(context) + UIUtils.dpToPx(context, 40);
        rootLayout.setLayoutParams(craftLayout);
        searchTab = (LinearLayout) findViewById(R.id.search_tab);
        msgImage = (ImageView) findViewById(R.id.msg_image);
        searchHint = (TextView) findViewById(R.id.search_hint);
        searchHintLayout = (LinearLayout) findViewById(R.id.ll_search_hint);
        msgLayout = (RelativeLayout) findViewById(R.id.msg_layout);
        scanCodeBt = (Button) findViewById(R.id.scan_code_bt);
        msgNum = (TextView) findViewById(R.id.msg_num);
        webLoadProgress = (ViewStub) findViewById(R.id.web_load_progress);
        // The button is hidden on both branches here. Only setPageIndex can make it visible, and
        // only for page 0 when scanning is supported.
        if (CommonUtils2.isScanCodeSupported())
            scanCodeBt.setVisibility(GONE);
        else
            scanCodeBt.setVisibility(GONE);
        searchHintLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        scanCodeBt.setOnClickListener(this);
        // This must run after every findViewById above. The overridden setAlpha touches searchTab,
        // the hint background and the badge, and msgCount of -1 turns into 0 with the badge
        // hidden.
        setAlpha(0);
    }

    /**
     * 设置页面索引
     *
     * @param pageIndex 页码索引
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        // 修改扫码框显示状态
        setScanCodeBtVisibility(pageIndex);
    }

    /**
     * 设置未读标志显示状态
     *
     * @param num 未读消息数
     */
    public void setUnreadShow(int num) {
        // Below 0.5 alpha the bar is mostly transparent, so the white icons and light status-bar
        // text are used. From 0.5 up, the black icons and dark status-bar text are used.
        if (alpha < 0.5) {
            msgImage.setBackgroundResource(R.drawable.notice_white);
            scanCodeBt.setBackgroundResource(R.drawable.scan);
            msgNum.setTextColor(Color.parseColor("#ca141d"));
            isDarkMode = false;
        } else {
            msgImage.setBackgroundResource(R.drawable.notice_black);
            scanCodeBt.setBackgroundResource(R.drawable.scan_black);
            msgNum.setTextColor(Color.parseColor("#FFFFFF"));
            isDarkMode = true;
        }
        setMsgNum(num);
        // The context is cast to Activity, so this view must be inflated with an Activity context.
        CommonUtils2.setStatusBarTextDark((Activity) context, isDarkMode);
    }

    /**
     * 设置消息数量
     *
     * @param msgUnReadCount 未读消息数
     */
    private void setMsgNum(int msgUnReadCount) {
        // A count of zero or below is stored as 0 and hides the badge, so msgCount never stays
        // negative after the first call.
        if (msgUnReadCount <= 0) {
            msgCount = 0;
            msgNum.setVisibility(GONE);
        } else {
            msgCount = msgUnReadCount;
            msgNum.setVisibility(VISIBLE);
            msgNum.setBackgroundResource(getMsgBackgroundRes(msgUnReadCount));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgNum.getLayoutParams();
            // The badge width follows the digit count. For example, 7 uses font12, 42 uses font18
            // and 150 shows "99+" with font22.
            if (msgUnReadCount > 99) {
                //设置徽章最大宽度为99+宽度;
                layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.font22);
                msgNum.setText("99+");
            } else {
                msgNum.setText(String.valueOf(msgUnReadCount));
                if (msgUnReadCount > 9) {
                    layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.font18);
                } else {
                    layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.font12);
                }
            }
            msgNum.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取消息数量显示背景id
     *
     * @param msgNum 消息数量
     * @return 对应背景id
     */
    private int getMsgBackgroundRes(int msgNum) {
        boolean isLightTxt = alpha < 0.5;
        // This uses the same 9 and 99 cut-offs as setMsgNum, and picks the white variant under the
        // same alpha < 0.5 rule.
        return msgNum > 99 ? (isLightTxt ? R.drawable.order_num_max_white_bg : R.drawable.order_num_max_bg) : (msgNum > 9 ? (isLightTxt ? R.drawable.order_num_digits_white_bg : R.drawable.order_num_digits_bg) : (isLightTxt ? R.drawable.order_num_digit_white_bg : R.drawable.order_num_digit_bg));

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 无网络链接
        if (!BaseUtils.isNetworkAvailable(context)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
            // Every exit path has to call onClickEventExit to pair with the enter call above,
            // including this early return.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_search_hint:
            case R.id.search_hint:
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("curKeyWord", searchHint.getText().toString());
                context.startActivity(intent);
                HiAnalyticsControl.onEvent(context, "click events", "Click navsearch");
                HiAnalyticsControl.onEvent(context, "click events", "app_index_search");
                // Page index 3 reports the search click under its own event id.
                if (3 == pageIndex) {
                    HiAnalyticsControl.onEvent(context, "100100101", new HiAnalyticsContent(null, null, null, "1"));
                } else {
                    HiAnalyticsControl.onEvent(context, "100010101", new HiAnalyticsContent(null, null, null, "1"));
                }
                break;
            case R.id.scan_code_bt:
                HiAnalyticsControl.onEvent(context, "100011801", new HiAnalyticsContent(null, null, null, "1"));
                // When the user is not logged in, checkLogin already posts ToLoginEntity(33). Only
                // a logged-in user gets ToLoginEntity(68) posted here.
                if (checkLogin(33)) {
                    EventBus.getDefault().post(new ToLoginEntity(68));
                }
                break;
            case R.id.msg_layout:
            case R.id.msg_image:
                HiAnalyticsControl.onEvent(context, "click events", "app_index_message");
                HiAnalyticsControl.onEvent(context, "100010201", new HiAnalyticsContent(null, null, null, "1"));
                if (checkLogin(32)) {
                    Bundle bundle = new Bundle();
                    // The uid is read again, and checkLogin has just ensured it is not empty.
                    bundle.putString("userId", SharedPerformanceManager.newInstance(context).getString("uid", ""));
                    new StartActivityEventEntity(5, 61, bundle).sendToTarget();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度
     */
    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        searchTab.setAlpha(alpha);
        // The hint background never drops below 229 of 255 opacity. For example, alpha 0.5 gives
        // 127, which is raised to 229, and alpha 1.0 gives 255.
        bgAlpha = (int) (alpha * 255) < minBgAlpha ? minBgAlpha : (int) (alpha * 255);
        searchHintLayout.getBackground().setAlpha(bgAlpha);  //设置背景颜色的透明度
        // The stored count is replayed so the icon and badge colors follow the new alpha without
        // changing the count.
        setUnreadShow(msgCount);
    }

    private List<HotWord> hotWords;

    /** 搜索词总数量 **/
    private int hintCount;

    /** 搜索词当前索引 **/
    private int hintIndex;

    /**
     * 设置搜索提示词，多于一个时定时轮播
     *
     * @param hintValue 搜索提示词
     */
    public void setHint(List<HotWord> hintValue) {
        LogMaker.debug("SearchBar", "hintValue " + hintValue);
        // Pending ticks are cleared first so a second call does not run two rotations at once.
        handler.removeCallbacks(hintRotator);
        hotWords = hintValue;
        // hintValue must not be null. The String overload only passes non-empty lists.
        hintCount = hotWords.size();
        // hintIndex carries over from the previous list. If it is past the end of the new list, no
        // text is set now, and the next tick wraps it to 0.
        setHintText(hintIndex);
        if (hintCount > 1) {
            handler.postDelayed(hintRotator, 4000);
        }
    }

    /**
     * 设置搜索提示词
     *
     * @param hintJson 后台json
     */
    public void setHint(String hintJson) {
        // Text equal to the search_product string is not parsed. Malformed JSON is logged and the
        // current hint is kept.
        if (!context.getResources().getString(R.string.search_product).equals(hintJson)) {
            try {
                Gson gson = new Gson();
                HotWordReturnEntity hotWordReturnEntity = (HotWordReturnEntity) NBSGsonInstrumentation.fromJson(gson, hintJson, HotWordReturnEntity.class);
                if (hotWordReturnEntity != null && !BaseUtils.isListEmpty(hotWordReturnEntity.getDefaultSearchWordsVO())) {
                    setHint(hotWordReturnEntity.getDefaultSearchWordsVO());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.error("SearchBar", e.getMessage());
            }
        }
    }

    /**
     * 修改显示状态
     *
     * @param tabIdex 显示tab索引
     */
    private void setScanCodeBtVisibility(int tabIdex) {
        // The scan button shows only on page 0, and only where scanning is supported.
        if (tabIdex == 0 && CommonUtils2.isScanCodeSupported()) {
            scanCodeBt.setVisibility(VISIBLE);
        } else {
            scanCodeBt.setVisibility(GONE);
        }
    }

    /**
     * 判断用户是否已经登录，未登录时发送登录事件
     *
     * @return true表示用户已经登录，否则false
     */
    private boolean checkLogin(int from) {
        boolean isLogin = true;
        String uid = SharedPerformanceManager.newInstance(context).getString("uid", "");
        // An empty uid counts as logged out. The login event carries the caller's source code, so
        // callers only act on a true result.
        if (uid.isEmpty()) {
            EventBus.getDefault().post(new ToLoginEntity(from));
            isLogin = false;
        }
        return isLogin;
    }

    private Handler handler = new Handler();

    private void setHintText(int index) {
        // This bounds check guards against an index left over from a longer earlier list.
        if (hotWords != null && hintCount > 0 &&
            index >= 0 && index < hintCount && searchHint != null) {
            applyHotWord(hotWords.get(index));
        }
    }

    private void applyHotWord(HotWord hotWord) {
        // A null word or an empty word leaves the previous text in place.
        if (hotWord != null && !BaseUtils.isEmpty(hotWord.getWord())) {
            String fontColor;
            if (BaseUtils.isEmpty(hotWord.getFontColor())) {
                fontColor = "#FFb3b3b3";
            } else {
                fontColor = hotWord.getFontColor();
            }
            searchHint.setText(hotWord.getWord());
            try {
                // A malformed color string makes parseColor throw. The word is still shown and the
                // previous color is kept.
                searchHint.setTextColor(Color.parseColor(fontColor));
            } catch (IllegalArgumentException e) {
                LogMaker.debug("SearchBar", e.getMessage());
            }
            if (hotWord.getTagType() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.search_icon_red_fire);
                // setCompoundDrawables uses the drawable's bounds as given, so they have to be set
                // first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchHint.setCompoundDrawables(null, null, drawable, null);
                searchHint.setCompoundDrawablePadding(UIUtils.dpToPx(context, 4));
            } else {
                // The icon is cleared so a tagged word's fire icon does not stay on the next word.
                searchHint.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private Runnable hintRotator = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(hintRotator);
            // The index cycles through the words. With 3 words it goes 0, 1, 2, 0, and each tick
            // schedules the next one 4000 ms later.
            if (hintIndex < hintCount - 1) {
                hintIndex++;
            } else {
                hintIndex = 0;
            }
            setHintText(hintIndex);
            handler.postDelayed(hintRotator, 4000);
        }
    };

    /**
     * Resuming redraws the current word and keeps its position, not restarting from 0.
     */
    public void startHintRotation() {
        if (hotWords != null && hintCount > 0 && handler != null) {
            handler.removeCallbacks(hintRotator);
            setHintText(hintIndex);
            handler.postDelayed(hintRotator, 4000);
        }
    }

    public void stopHintRotation() {
        if (handler != null) {
            handler.removeCallbacks(hintRotator);
        }
    }

    /**
     * 切换内页面顶部搜索框背景颜色
     */
    public void setSearchBoxBackground(boolean isDefaultChange) {
        if (isDefaultChange) {
            searchHintLayout.setBackgroundResource(R.drawable.search_box);
            searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            // In non-default mode the box style follows the same alpha < 0.5 threshold as the
            // icons.
            if (alpha < 0.5) {
                searchHintLayout.setBackgroundResource(R.drawable.search_box_transvestite);
                searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                searchHintLayout.setBackgroundResource(R.drawable.search_box);
                searchTab.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 切换内页面顶部搜索框背景颜色
     */
    public void setSearchBoxNormalBackground(boolean isNormal) {
        if (isNormal) {
            searchHintLayout.setBackgroundResource(R.drawable.search_box);
        } else {
            if (alpha < 0.5) {
                searchHintLayout.setBackgroundResource(R.drawable.search_box_transvestite);
            } else {
                searchHintLayout.setBackgroundResource(R.drawable.search_box);
            }
        }
    }

    public void setTransparent() {
        searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }
}
