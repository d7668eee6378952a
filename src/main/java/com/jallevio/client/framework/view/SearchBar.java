package com.jallevio.client.framework.view;

import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.VMRouter;
import unnamed.PageUtils;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.analytics.AnalyticsContent;
import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.huawei.jallevio.data.bean.ToLoginEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppGlobals;
import com.jallevio.client.framework.analytics.AnalyticsControl;
import unnamed.ImageLoader;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Search Bar
 */
public class SearchBar extends RelativeLayout implements View.OnClickListener {


    private View divider;
    private String relatedPageType;
    private Context context;
    private int unreadCount = -1;
    private TextView searchHint, msgNum;
    private ImageView msgImage, scanCodeButton;
    private int minAlpha = 0xE5;
    private Handler hintHandler = new Handler();
    private List<HotWord> hotWords;
    private TextView titleText;
    private LinearLayout adLayout;
    private RelativeLayout titleLayout;
    private int hintIndex, hintCount;
    protected ViewStub loadProgressStub;
    private ImageView searchIcon;
    private RelativeLayout msgLayout;
    private float alpha;
    private int backgroundAlpha;
    private LinearLayout searchTab;
    private RelativeLayout allLayout;
    private LinearLayout searchHintLayout;
    private int searchType;
    private String adImageUrl;
    private String adId;
    private ImageView adImage;
    private boolean darkMode;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void loadImage(int drawableId, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(drawableId).apply(options).into(imageView);
    }

    private void initView(Context context) {
        // Content is inflated into this view, so the finds below search the search_bar layout.
        inflate(context, R.layout.search_bar, this);
        this.context = context;
        allLayout = findViewById(R.id.rel_all);
        ViewGroup.LayoutParams params = allLayout.getLayoutParams();
        // The bar extends under the status bar, so its height is the status bar height plus 40 dp
        // of content.
        params.height = ViewUtils.getStatusBarHeight(context) + CommonUtils2.dpToPx(context, 40.0F);
        allLayout.setLayoutParams(params);
        searchTab = findViewById(R.id.search_tab);
        msgImage = findViewById(R.id.msg_image);
        searchHint = findViewById(R.id.search_hint);
        searchHintLayout = findViewById(R.id.ll_search_hint);
        msgLayout = findViewById(R.id.msg_layout);
        scanCodeButton = findViewById(R.id.scan_code_bt);
        msgNum = findViewById(R.id.msg_num);
        loadProgressStub = findViewById(R.id.web_load_progress);
        searchIcon = findViewById(R.id.iv_search);
        adImage = findViewById(R.id.iv_ad);
        adLayout = findViewById(R.id.ll_ad);
        titleText = findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.rl_title);
        divider = findViewById(R.id.view);
        scanCodeButton.setVisibility(GONE);
        searchHintLayout.setOnClickListener(this);
        searchHint.setOnClickListener(this);
        msgLayout.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        scanCodeButton.setOnClickListener(this);
        adLayout.setOnClickListener(this);
        // Must follow the finds above, because the overridden setAlpha uses searchTab,
        // searchHintLayout's background and the message views. It also hides the badge:
        // unreadCount is still -1, so setMsgNum stores 0.
        setAlpha(0f);
        adjustTitlePadding();
    }

    /**
     * showHint
     *
     * @param hotWord HotWord
     */
    private void showHint(HotWord hotWord) {
        if (hotWord == null || CommonUtils2.isEmpty(hotWord.getWord())) {
            return;
        }
        searchHint.setText(hotWord.getWord());
    }

    /**
     * getMsgBackground
     *
     * @param msgNumCount msgNumCount
     * @return int
     */
    private int getMsgBackground(int msgNumCount) {
        // Below half opacity the bar is see-through, so the white badge variants are used.
        boolean shouldSwitchBackground = (alpha < 0.5);
        // Badge width follows the text length: 5 shows "5" (digit), 42 shows "42" (digits), and
        // 150 shows "99+" (digitss).
        if (msgNumCount > 99) {
            return shouldSwitchBackground ? R.drawable.order_num_digitss_white_bg
                : R.drawable.order_num_digitss_bg;
        } else if (msgNumCount > 9) {
            return shouldSwitchBackground ? R.drawable.order_num_digits_white_bg
                : R.drawable.order_num_digits_bg;
        } else {
            return shouldSwitchBackground ? R.drawable.order_num_digit_white_bg
                : R.drawable.order_num_digit_bg;
        }
    }

    /**
     * checkLogin
     *
     * @param requestCode requestCode
     */
    private boolean checkLogin(int requestCode) {
        // When logged out, a login request carrying the caller's code is posted and false is
        // returned, so the caller stops.
        if (BaseUtils.isLoggedIn(context)) {
            return true;
        }
        EventBus.getDefault().post(new ToLoginEntity(requestCode));
        return false;
    }

    /**
     * adjustTitlePadding
     */
    private void adjustTitlePadding() {
        if (2 == AppGlobals.getScreenType()) {
            titleLayout.setPadding(CommonUtils2.dpToPx(context, 8.0F), 0, CommonUtils2.dpToPx(context, 8.0F), 0);
        }
    }

    /**
     * setHintText
     *
     * @param index index
     */
    private void setHintText(int index) {
        // An index beyond the current list is ignored. After setHint swaps in a shorter list, the
        // old text stays until the runnable wraps hintIndex back to 0.
        if (hotWords != null && hintCount > 0 && index >= 0 && index < hintCount) {
            if (searchHint != null) {
                showHint(hotWords.get(index));
            }
        }
    }

    /**
     * setMsgNum
     *
     * @param num num
     */
    private void setMsgNum(int num) {
        if (num > 0) {
            this.unreadCount = num;
            msgNum.setVisibility(View.VISIBLE);
            msgNum.setBackgroundResource(getMsgBackground(num));
            RelativeLayout.LayoutParams layoutParams = null;
            if (msgNum.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams) msgNum.getLayoutParams();
            }
            if (num > 99) {
                this.msgNum.setText("99+");
            } else {
                this.msgNum.setText(String.valueOf(num));
            }
            if (layoutParams != null) {
                msgNum.setLayoutParams(layoutParams);
            }
        } else {
            this.unreadCount = 0;
            msgNum.setVisibility(View.GONE);
        }
    }

    /**
     * setScanCodeBtVisibility
     *
     * @param type channel type
     */
    private void setScanCodeBtVisibility(int type) {
        // Shown only for channel type 0. An event page also shows it, where it acts as the
        // calendar entry.
        if (type == 0 && (CommonUtils2.isScanSupported() || CommonUtils2.isScanAvailable(context) || isEventPage())) {
            scanCodeButton.setVisibility(VISIBLE);
        } else {
            scanCodeButton.setVisibility(GONE);
        }
    }


    public void reportAdClick() {
        PageUtils.startActivityByPrdUrlDefault(context, adId);
        String code;
        AnalyticsContent analyticsContent;
        if (scanCodeButton.getVisibility() == View.VISIBLE) {
            code = "100012201";
            analyticsContent = new AnalyticsContent(adImageUrl, adId, "1");
        } else {
            code = "100109801";
            analyticsContent = new AnalyticsContent(adImageUrl, adId, "1");
        }
        AnalyticsControl.onEventWithContent(context, code, analyticsContent);
    }

    public void setChannelType(int type) {
        this.searchType = type;
        setScanCodeBtVisibility(type);
    }

    public void setAdImage(String src, String link) {
        adId = link;
        adImageUrl = src;
        if (TextUtils.isEmpty(src)) {
            adImage.setVisibility(GONE);
        } else {
            ImageLoader.loadString(context, src, adImage);
            adImage.setVisibility(VISIBLE);
        }
    }

    public void setSearchBoxStyle(boolean isHotFragment) {
        if (isHotFragment) {
            searchHintLayout.setBackgroundResource(R.drawable.search_box);
            searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            // Uses the same 0.5 opacity threshold as the icons in setUnreadShow, so the box and
            // icons switch together.
            if (alpha < 0.5f) {
                searchHintLayout.setBackgroundResource(R.drawable.search_box_transvestite);
                searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                searchHintLayout.setBackgroundResource(R.drawable.search_box);
                searchTab.setBackgroundColor(context.getResources().getColor(R.color.jallevio_white));
            }
        }
    }

    public void onMessageClick() {
        AnalyticsControl.onEventWithContent(context, "100012604", new AnalyticsContent(null, null, null, "1"));
        if (!checkLogin(111)) {
            return;
        }
        EventBus.getDefault().post(new ToLoginEntity(112));

    }

    public void onScanClick() {
        // On an event page the scan button shows the calendar icon, so it routes to the message
        // action instead of scanning.
        if (isEventPage()) {
            onMessageClick();
            return;
        }
        AnalyticsControl.onEventWithContent(context, "100011801", new AnalyticsContent(null, null, null, "1"));

        if (!checkLogin(33)) {
            return;
        }
        EventBus.getDefault().post(new ToLoginEntity(68));

    }

    public void onAccountClick() {
        AnalyticsControl.onEventWithContent(context, "100010201", new AnalyticsContent(null, null, null, "1"));
        if (!checkLogin(32)) {
            return;
        }
        Bundle dataBundle = new Bundle();
        dataBundle.putString("userId", SharedPerformanceManager.getInstance(context).getEncryptString("uid", ""));
        new StartActivityEventEntity(5, 61, dataBundle).sendToTarget();

    }

    public void onSearchHintClick() {
        Map<String, String> map = new HashMap<>();
        // The hint currently shown is passed to search as the current keyword.
        map.put("curKeyWord", searchHint.getText().toString());
        VMRouter.navigation(context, new VMPostcard("/search/index").withString("curKeyWord", map.get("curKeyWord")));
        if (searchType == 3) {
            AnalyticsControl.onEventWithContent(context, "100100101", new AnalyticsContent(null, null, null, "1"));
        } else {
            AnalyticsControl.onEventWithContent(context, "100010101", new AnalyticsContent(null, null, null, "1"));
        }

    }

    public void startHintRotation() {
        if (hotWords == null || hintCount <= 0 || hintHandler == null) {
            return;
        }
        // Removing first prevents a second timer chain when rotation is started twice.
        hintHandler.removeCallbacks(hintRunnable);
        setHintText(hintIndex);
        hintHandler.postDelayed(hintRunnable, 4000);

    }

    public void stopHintRotation() {
        if (hintHandler != null) {
            hintHandler.removeCallbacks(hintRunnable);
        }

    }

    public void setTransparentBackground() {
        searchTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        allLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

    }

    public void showTitleOnly() {
        scanCodeButton.setVisibility(GONE);
        searchHintLayout.setVisibility(GONE);
        searchIcon.setVisibility(GONE);
        adImage.setVisibility(GONE);
        divider.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
    }

    @Override
    public void setAlpha(float alpha) {

        this.alpha = alpha;
        searchTab.setAlpha(alpha);
        int iAlpha = (int) alpha * 0xFF;
        // The box background never drops below minAlpha (0xE5), so it stays almost opaque over
        // content.
        if (iAlpha < minAlpha) {
            backgroundAlpha = minAlpha;
        } else {
            backgroundAlpha = iAlpha;
        }
        searchHintLayout.getBackground().setAlpha(backgroundAlpha);
        setUnreadShow(unreadCount);
    }

    public void setHint(String json) {
        // The default hint string is not JSON, so it is skipped rather than parsed.
        if (context.getResources().getString(R.string.search_product).equals(json)) {
            return;
        }
        try {
            Gson gson = new Gson();
            QueryHotWordResp hotWord = gson.fromJson(json, QueryHotWordResp.class);
            if (hotWord != null) {
                List<HotWord> hotWordList = hotWord.getHotWordList();
                if (!CommonUtils2.isListEmpty(hotWordList)) {
                    setHint(hotWordList);
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.LOG.error("SearchBar", e.getMessage());
        }
    }

    /**
     * setHint
     *
     * @param hotWordList hotWords
     */
    public void setHint(List<HotWord> hotWordList) {
        // An empty list keeps the previous words.
        if (CommonUtils2.isListEmpty(hotWordList)) {
            return;
        }
        Logger2.LOG.info("SearchBar", "hintValue " + hotWordList);
        hintHandler.removeCallbacks(hintRunnable);
        // The caller's list is kept as given, not copied, so later changes to it affect the
        // rotation.
        hotWords = hotWordList;
        hintCount = hotWords.size();
        setHintText(hintIndex);
        // A single word needs no rotation timer.
        if (hintCount > 1) {
            hintHandler.postDelayed(hintRunnable, 4000);
        }
    }

    /**
     * isEventPage depends on this value, so scan button visibility is re-evaluated here.
     */
    public void setRelatedPageType(String pageType) {
        this.relatedPageType = pageType;
        setScanCodeBtVisibility(searchType);
    }

    public void setUnreadShow(int rowNumber) {
        if (alpha < 0.5) {
            msgImage.setBackgroundResource(R.drawable.notice_white);
            scanCodeButton.setImageResource(R.drawable.scan);
            msgNum.setTextColor(Color.parseColor("#ca141d"));
            darkMode = false;

        } else {
            msgImage.setBackgroundResource(R.drawable.notice_black);
            scanCodeButton.setImageResource(R.drawable.scan_black);
            msgNum.setTextColor(Color.parseColor("#FFFFFF"));
            darkMode = true;

        }
        //预告页改变扫一扫按钮属性
        if (isEventPage()) {
            scanCodeButton.setContentDescription(context.getResources().getString(R.string.event_page));
            loadImage(R.drawable.event_calender_icn, scanCodeButton);
        }
        setMsgNum(rowNumber);
    }

    /***
     * 是否是预告页
     */
    public boolean isEventPage() {
        // TextUtils.equals tolerates null, so an unset page type is not an event page.
        return TextUtils.equals(relatedPageType, "4");
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside 800 ms are dropped.
        if (CommonUtils2.isFastClick(800L, context.hashCode())) {
            return;
        }
        // Every action, including search, is blocked while offline.
        if (!CommonUtils2.isNetworkAvailable(context)) {
            ToastUtils.getInstance().showToast(context, R.string.info_common_outnetwork_clickwarning);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_search_hint || id == R.id.search_hint) {
            onSearchHintClick();
        } else if (id == R.id.msg_layout || id == R.id.msg_image) {
            onAccountClick();
        } else if (id == R.id.scan_code_bt) {
            onScanClick();
        } else if (id == R.id.ll_ad) {
            reportAdClick();
        } else {
            Logger2.LOG.error("", "");
        }
    }

    /**
     * rotation for hint
     */
    private Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any pending copy so each tick schedules exactly one next tick.
            hintHandler.removeCallbacks(hintRunnable);
            // Cycles through the list: with 3 words, 0→1→2→0, one step every 4000 ms.
            if (hintIndex < hintCount - 1) {
                hintIndex++;

            } else {
                hintIndex = 0;
            }
            setHintText(hintIndex);
            hintHandler.postDelayed(hintRunnable, 4000);
        }
    };
}
