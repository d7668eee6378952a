/*
 * Top bar with a search hint and message, category and cart entries; it also cycles the hint
 * through a list of hot words. Clicks on the four entries are routed by view id to screen launches
 * or analytics events, and only while the network is available. Hot words arrive through setHint,
 * as a list or as JSON. A Handler runnable advances the shown word every 4 seconds, and each word
 * sets the hint's text, colour and optional fire icon. stopHintRotation and startHintRotation
 * pause and resume that loop; release ends it.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.HotWordReturnEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.category.activity.SubChannelCategoryActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.TabShowEventEntity;
import com.jallevio.client.search.activity.SearchActivity;
import com.jallevio.client.utils.UIUtils;

import java.util.List;

/**
 * Action Bar 顶部的搜索条
 * 
 */
@NBSInstrumented
public class HuaweiSearchBar extends RelativeLayout implements View.OnClickListener {
    /** 页面跳转用的Context */
    private Context context;
    
    // 以下控件由于要动态刷新其显示状态，所以部分组件设成成员变量
    /** 搜索按钮区(左) */
    private RelativeLayout searchTab;
    /** 新消息(中) */
    private RelativeLayout messageLayout;
    /** 新消息提示icon */
    private ImageView unreadMark;
    /** 购物车icon */
    private ImageView shopCartImage;
    /** 搜索区(中) */
    private TextView searchHint;
    /** 购物车(右) */
    private RelativeLayout shopCartLayout;
    /** 购物车商品数量 */
    private TextView shopCartNum;
    /** 分类icon */
    private ImageView categoryIcon;

    /** 轮询的热词 */
    private List<HotWord> hotWords;
    /** 当前轮询的热词下标（从0开始计数） */
    private int hintIndex;
    /** 热词总条目数 */
    private int hintCount;
    
    /** 所属页面 */
    private int page;
    
    /**
     * The Handler is bound to the looper of the thread that builds the view, so the rotation runs
     * there. release sets it to null, after which the rotation methods that check for null do
     * nothing.
     */
    private Handler handler = new Handler();

    /**
     * 构造函数
     */
    public HuaweiSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
    
    /**
     * 构造函数
     */
    public HuaweiSearchBar(Context context) {
        this(context, null);
    }
    
    /**
     * 构造函数
     * 
     * @param context 页面跳转用的Context
     * @param attrs 属性
     */
    public HuaweiSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * 初始化各控件、加载布局 <br>
     * 
     * @param context 页面跳转用的Context
     */
    private void initViews(Context context) {
        // inflate布局
        inflate(context, R.layout.huawei_search_bar, this);
        
        // Kept for starting activities, sending analytics and showing toasts from onClick.
        this.context = context;

        // 取得控件对象
        searchTab = (RelativeLayout)findViewById(R.id.search_tab);
        messageLayout = (RelativeLayout)findViewById(R.id.message_layout);
        unreadMark = (ImageView)findViewById(R.id.unread_mark);
        shopCartImage = (ImageView)findViewById(R.id.shop_cart_image);
        searchHint = (TextView)findViewById(R.id.search_hint);
        shopCartLayout = (RelativeLayout)findViewById(R.id.shop_cart_layout);
        shopCartNum = (TextView)findViewById(R.id.shop_cart_num);
        categoryIcon = (ImageView)findViewById(R.id.category);

        // 设置OnClick监听
        messageLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);
        // All four listeners share onClick, which tells the views apart by id.
        categoryIcon.setOnClickListener(this);
    }
    
    /**
     * 设置当前页面、动态改变搜索条显示 <br>
     * 
     * @param page 1:首页、2:产品分类
     */
    public void setPage(int page) {
        this.page = page;
        // Only pages 1 and 2 show the message entry; any other value leaves its visibility as it
        // was, and nothing here ever hides it.
        switch (page) {
            case 1:
            case 2:
                messageLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    /**
     * 设置新消息提示icon的显隐 <br>
     * 
     * @param visibility 显隐
     */
    public void setUnReadMarkVisibility(int visibility) {
        unreadMark.setVisibility(visibility);
    }
    
    /**
     * 设置商品总数、显隐 <br>
     * 
     * @param num 商品总数
     */
    public void setShopCartNum(int num) {
        LogMaker.debug("SearchBar", "num = " + num);
        // 0 hides the badge but keeps its space; 1 to 99 show the number; anything else, including
        // a negative count, shows 99+, so 150 gives 99+.
        if (num == 0) {
            shopCartNum.setText("");
            shopCartNum.setVisibility(View.INVISIBLE);
        } else if ( 0 < num && 99 >= num) {
            shopCartNum.setText(num + "");
            shopCartNum.setVisibility(View.VISIBLE);
        } else {
            shopCartNum.setText("99+");
            shopCartNum.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    /**
     * 监听各控件单击事件
     */
    public void onClick(View v) {
        // Every path reaches onClickEventExit at the end, which keeps the instrumentation enter
        // and exit calls paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 断网判断
        if (BaseUtils.isNetworkAvailable(context)) {
        // Without network no branch runs, and a toast is shown instead.
        switch (v.getId()) {
            // 新消息区
            case R.id.message_layout:
                // The message entry only records an analytics event; it opens no screen here.
                HiAnalyticsControl.onEvent(context, "click events", "Click navmessage");
                break;
            // 分类区
            case R.id.category:
            	LogMaker.error("SearchBar", "onClick page = " + page);
                Intent subChannelCategoryIntent = new Intent(context, SubChannelCategoryActivity.class);
                // Page 1 gives category type 1; any other page gives 2, including the default 0
                // when setPage was never called.
                subChannelCategoryIntent.putExtra("category_type", page != 1 ? 2 : 1);
                context.startActivity(subChannelCategoryIntent);
				break;
            // 购物车区
            case R.id.shop_cart_layout:
                openCart(context);
                HiAnalyticsControl.onEvent(context, "click events", "Click navcart");
                HiAnalyticsControl.onEvent(context, "click events", "cart");
                break;
            // 搜索区
            case R.id.search_hint:
                Intent searchIntent=new Intent(context, SearchActivity.class);
                // The visible hint is passed as the keyword: either the current hot word or the
                // text the layout started with.
                searchIntent.putExtra("curKeyWord", searchHint.getText().toString());
                context.startActivity(searchIntent);
                HiAnalyticsControl.onEvent(context, "click events", "Click navsearch");
                break;
            default:
                break;
        }
        } else {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context ,  R.string.net_error_toast);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    
    /** 用于轮询的热词显示的Runnable */
    private Runnable hintRotationRunnable = new Runnable() {
        @Override
        public void run() {
            // 超出预定范围将热词列表循环一下
            if (hintIndex < hintCount - 1) {
                // The index wraps to the start after the last word: with 3 words it goes 0, 1, 2,
                // 0.
                hintIndex++;
            } else {
                hintIndex = 0;
            }
            // Any pending copy is cleared first, so at most one post stays queued after this run.
            handler.removeCallbacks(hintRotationRunnable);
            setHintText(hintIndex);
            // 4s轮询
            handler.postDelayed(hintRotationRunnable, 4000L);
        }
    };
    
    /**
     * 根据下标设置热词 <br>
     */
    private void setHintText(int index) {
        // An out-of-range index or an empty or missing list does nothing, and the previous hint
        // stays.
        if (hotWords != null && 0 < hintCount && 0 <= index && hintCount > index && searchHint != null) {
            LogMaker.debug("SearchBar", "setHintText index " + index);
            HotWord hotWord = hotWords.get(index);
            applyHotWord(hotWord);
        }
    }
    
    /**
     * 设置热词，字体颜色及红色icon等装修相关处理
     * 
     * @param hotWord
     */
    private void applyHotWord(HotWord hotWord) {
        // A word with empty text is skipped entirely, keeping the previous text, colour and icon.
        if (null != hotWord && !BaseUtils.isEmpty(hotWord.getWord())) {
            String textColor;
            if (BaseUtils.isEmpty(hotWord.getFontColor())) {
                // Fallback colour when the word carries none.
                textColor = "#FFb3b3b3";
            } else {
                textColor = hotWord.getFontColor();
            }
            // 显示热词和字体颜色设置
            searchHint.setText(hotWord.getWord());
            try {
                // parseColor rejects unknown formats with IllegalArgumentException; the word is
                // then still shown, in the previous colour.
                searchHint.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException e) {
                LogMaker.debug("SearchBar", e.getMessage());
            }
            // 设定红色icon，仅在类型为热词时显示
            if (1 == hotWord.getTagType()) {
                // Only tagType 1 gets the fire icon, drawn at the right end of the text.
                Drawable drawable = getResources().getDrawable(R.drawable.search_icon_red_fire);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchHint.setCompoundDrawables(null, null, drawable, null);
                // A 4 dp gap between text and icon, converted to pixels.
                searchHint.setCompoundDrawablePadding(UIUtils.dpToPx(context, 4.0F));
            } else {
                // Any other tag type clears an icon that a previous word may have set.
                searchHint.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 设置轮询播放的热词。缺省为第0条热词 <br>
     * 
     * @param hintValue 热词JSON字符串
     */
    public void setHint(String hintValue) {
        if (!TextUtils.isEmpty(hintValue)) {
            Gson gson = new Gson();
            try {
                // Gson parses the JSON through the instrumentation wrapper. A null result or an
                // empty list keeps the current words, and malformed JSON is only logged.
                HotWordReturnEntity hotParseEntity = NBSGsonInstrumentation.fromJson(gson, hintValue, HotWordReturnEntity.class);
                if ((null != hotParseEntity) && !BaseUtils.isListEmpty(hotParseEntity.getDefaultSearchWordsVO())) {
                    setHint(hotParseEntity.getDefaultSearchWordsVO());
                }
            } catch (JsonSyntaxException e) {
                LogMaker.error("SearchBar", e.getMessage());
            }
        }
    }

    
    /**
     * 设置轮询播放的热词。显示当前的第hintIndex条热词 <br>
     * 
     * @param hotWords 热词对象列表(hotWord类)
     */
    public void setHint(List<HotWord> hotWords) {
        // 停止轮询
        handler.removeCallbacks(hintRotationRunnable);
        
        // 影响轮询的基本数据初始化
        this.hotWords = hotWords;
        // Throws on a null list. hintIndex is kept while it fits the new list, else it restarts at 0.
        this.hintCount = hotWords.size();
        if (hintIndex >= hintCount) {
            hintIndex = 0;
        }
        
        // 设置第hintIndex条热词
        setHintText(hintIndex);
        
        // 启动轮询
        if (1 < hintCount) {
            // Rotation starts only with two or more words; a single word stays fixed.
            handler.postDelayed(hintRotationRunnable, 4000L);
        }
    }

    /** 停止热词轮播 */
    public void stopHintRotation() {
        if (handler != null) {
            handler.removeCallbacks(hintRotationRunnable);
        }
    }
    
    /** 开始热词轮播 */
    public void startHintRotation() {
        // Needs words from an earlier setHint. The current word shows at once and the next change
        // comes 4 seconds later. Unlike setHint, this schedules even for one word, which then
        // keeps re-showing index 0.
        if ((hotWords != null) && (hintCount > 0) && (handler != null)) {
            handler.removeCallbacks(hintRotationRunnable);
            setHintText(hintIndex);
            handler.postDelayed(hintRotationRunnable, 4000L);
        }
    }
    
    /**
     * 购物车跳转 <br>
     * 
     * @param context 传入到加载购物车的页面
     */
    private void openCart(Context context) {
        Intent intent = new Intent(context, JallevioWapActivity.class);
        // CLEAR_TOP reuses an existing JallevioWapActivity in the task and closes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        new TabShowEventEntity(111).sendToTarget();
    }

    /**
     * 释放资源
     *
     */
    public void release(){
        if(null != handler){
            // Passing null removes every pending runnable and message on this handler, which ends
            // the rotation; the handler is then dropped, so later start and stop calls do nothing.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

}
