/*
 * Lets the user switch marketing messages on or off for three channels: email, SMS and phone
 * notification. On create it reads an encrypted cached state from preferences and asks
 * MarketMessageManager to query the server configuration, using page code 2 when there is no cache
 * and 5 when there is one. Results come back as EventBus events on the main thread, and the page
 * codes decide which branch handles them. Switch changes send a set request only while
 * isNeedListener is true. During a request the switches stay unclickable, and a delayed handler
 * message shows a loading popup unless the reply arrives first.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.uikit.hwswitch.widget.HwSwitch;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.jallevio.client.framework.bean.MarketInfoDetail;
import com.jallevio.client.framework.bean.SaleConfigVO;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.UrlJumpUtils;
import unnamed.Logger2;

/**
 * news subscribe
 *
 */
public class MarketNewsSubscribe extends BaseActivity implements View.OnClickListener {

    private static final int DELAY_LOADING = 1;
    private static String TAG = "MarketNewsSubscribe";
    /**
     * Delay in milliseconds before the loading popup appears, so replies faster than one second
     * never show it.
     */
    private static int DELAYTIME = 1000;//延时显示loading
    private Context mContext;
    private Button freshBt;
    private LinearLayout parentView;
    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private RelativeLayout systemNotifyMsgLayout; // 手机通知
    private RelativeLayout shortMsgLayout; // 短信
    private RelativeLayout mailMsgLayout; // 邮箱
    private HwSwitch emailSwitch; // 邮箱按钮
    private HwSwitch systemNotifySwitch; // 手机通知按钮
    private HwSwitch smsSwitch; // 短信按钮
    /**
     * ON and OFF are the status strings the server config uses and the set request sends, for
     * example "1" for an enabled channel.
     */
    private String ON = "1";
    private String OFF = "0";
    private PopupWindow loadingPop;
    private View loadingView;
    private SharedPerformanceManager sharedPerformanceManager;
    /**
     * Starts false so that setChecked calls made while filling in server or cached state do not
     * fire set requests; it is set true once the switches show real state.
     */
    private boolean isNeedListener = false;
    private TextView detailTv;
    private String tipshrefurl;
    /**
     * Opens tipshrefurl only when it is non-empty, and turns off the default underline so the link
     * shows only its colour.
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            Logger2.logger.info(TAG, "tipshrefurl widget" + tipshrefurl);

            if (!TextUtils.isEmpty(tipshrefurl)) {
                UrlJumpUtils.jump(mContext, tipshrefurl);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    private MarketMessageManager manager;

    private MyHandler mHandler;
    private View mTopView;

    /**
     * Order must match the currentClick values in the switch listener (0 SMS, 1 email, 2
     * notification), because a failed set reverts the switch at that index.
     */
    private List<HwSwitch> switchNewList = new ArrayList<>();
    private int currentClick;
    /**
     * Kept from a successful page-5 query so that a failed page-6 set can still show the server
     * state.
     */
    private SaleConfigVO mSaleConfigVO;
    /**
     * Non-empty means a locally saved state exists; the page-6 success branch reads it as a
     * boolean string.
     */
    private String markInfoCachData;

    private void initHandler() {
        mHandler = new MyHandler(this);
    }


    /**
     * Static and holding only a weak reference, so a queued delayed message does not keep a closed
     * activity alive; the message is dropped if the activity was collected.
     */
    public static class MyHandler extends Handler {
        WeakReference<MarketNewsSubscribe> mActivityReference;

        MyHandler(MarketNewsSubscribe activity) {
            mActivityReference = new WeakReference<MarketNewsSubscribe>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MarketNewsSubscribe activity = mActivityReference.get();
            if (activity != null) {
                activity.handleMsg(msg);
            }
        }
    }

    private void handleMsg(Message message) {
        if (message.what == DELAY_LOADING) {
            showLoading();
        }
    }

    private void showLoading() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {// 如果当前activity已经销毁，不再重现该弹窗
            return;
        }
        // A new view is inflated on each call, but the popup is built only once and then reused
        // until onDestroy clears it.
        loadingView = View.inflate(mContext, R.layout.loading_view, null);
        if (loadingPop == null) {
            loadingPop = new PopupWindow(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Guards against showing the popup twice when both the delayed message and the refresh
        // button call this method.
        if (!(loadingPop.isShowing())) {
            loadingPop.showAtLocation(parentView, Gravity.CENTER, 0, 0);// 显示弹窗
        }
    }

    private void closeLoad() {
        if (loadingPop != null) {
            if (loadingPop.isShowing()) {
                loadingPop.dismiss();
            }
        }
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    private static void initJoinPoints() {
        // Built once in the static initializer; onCreate and onDestroy pass these join points to
        // PageMonitorAspect before running their own work.
        Factory factory = new Factory("MarketNewsSubscribe.java", MarketNewsSubscribe.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.mine.fragment.MarketNewsSubscribe", "android.os.Bundle", "savedInstanceState", "", "void"), 136);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.mine.fragment.MarketNewsSubscribe", "", "", "", "void"), 518);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is passed as both this and target, with the bundle as the only argument.
        JoinPoint onCreate = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(onCreate);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketnewssubscribe);
        mContext = this;
        sharedPerformanceManager = SharedPerformanceManager.getInstance(mContext);
        // Registration must come before getData so that no query reply is missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initActionBar();
        initView();
        getData();
        // The handler is created after getData; that is enough because only toggle handling and
        // event handlers use it, and those run after onCreate returns.
        initHandler();
    }

    private void getData() {
        // An empty default selects page code 2 (plain query) and a stored value selects 5 (query,
        // then compare with the cache).
        markInfoCachData = sharedPerformanceManager.getEncryptString("market_message_state", "");

        if (TextUtils.isEmpty(markInfoCachData)) {
            getManager().querySaleInfoCfg(mContext, 2);
        } else {
            getManager().querySaleInfoCfg(mContext, 5);
        }
        // Sent with every config query, including the one made by the refresh button.
        getManager().quearyPLaceHodler(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        JoinPoint onDestroy = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(onDestroy);
        super.onDestroy();
        // Unregistering and removing any pending DELAY_LOADING message stop replies or the delayed
        // popup from touching this finished activity.
        EventBus.getDefault().unregister(this);
        closeLoad();
        loadingPop = null;
        if (mHandler != null) {
            if (mHandler.hasMessages(DELAY_LOADING)) {
                mHandler.removeMessages(DELAY_LOADING);
            }
            mHandler = null;
        }
    }

    private void initActionBar() {
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                onBackPressed();
            }
        });
        mJallevioActionBar.setTitle(R.string.activity_push);
    }

    private void initView() {
        mTopView = findViewById(R.id.top_view_market);
        ViewUtils.setViewHeightToStatusBar(this, mTopView);
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setWindowStatusBarTranslucent(getWindow(),true);
        ViewUtils.setActivityStatusBarTranslucent(this,true);

        parentView = (LinearLayout) findViewById(R.id.market_parent_view);
        contentLayout = findViewById(R.id.contentLayout);

        //消息通知
        systemNotifyMsgLayout = findViewById(R.id.id_system_notify_layout);
        shortMsgLayout = (RelativeLayout) findView(R.id.id_message_layout);
        mailMsgLayout = (RelativeLayout) findView(R.id.id_mail_layout);
        errorLayout = findViewById(R.id.exception_layout);
        detailTv = findViewById(R.id.detail_tv);

        // Only device type 2 gets the extra padding and margin layout.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            initRingLayout();
        }

        systemNotifySwitch = findViewById(R.id.switch_system_notify);
        smsSwitch = findViewById(R.id.switch_sms);
        emailSwitch = findViewById(R.id.switch_email);

        //设置按钮监听事件
        emailSwitch.setOnCheckedChangeListener(checkedChangeListener);
        systemNotifySwitch.setOnCheckedChangeListener(checkedChangeListener);
        smsSwitch.setOnCheckedChangeListener(checkedChangeListener);

        switchNewList.add(smsSwitch);
        switchNewList.add(emailSwitch);
        switchNewList.add(systemNotifySwitch);

        freshBt = findViewById(R.id.fresh_bt);
        freshBt.setOnClickListener(this);
    }

    private void initRingLayout() {

        ViewUtils.addHorizontalPadding(systemNotifyMsgLayout);
        ViewUtils.addHorizontalPadding(shortMsgLayout);
        ViewUtils.addHorizontalPadding(mailMsgLayout);
        ViewUtils.addHorizontalPadding((View) errorLayout);
        ViewGroup.LayoutParams params = detailTv.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            // Sets 24dp left and right margins and a 16dp top margin with no bottom margin, and
            // only when the parent is a LinearLayout.
            layoutParams.setMargins(UIUtils.dpToPx(this, 24.0F), UIUtils.dpToPx(this, 16.0F),
                    UIUtils.dpToPx(this, 24.0F), 0);
            detailTv.setLayoutParams(layoutParams);
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Drops changes made by code while filling in state, and also the revert made after a
            // failed set, because isNeedListener is still false at that point.
            if (!isNeedListener) {
                return;
            }
            SetSaleInfoReq saleInfoReq = new SetSaleInfoReq();
            saleInfoReq.setSaleinfoConfirm("1");
            int id = buttonView.getId();
            if (id == R.id.switch_sms) {
                // Records which switch changed so the page-7 failure branch knows which one to
                // flip back.
                currentClick = 0;
                clickEvent(saleInfoReq);
            } else if (id == R.id.switch_email) {
                currentClick = 1;
                clickEvent(saleInfoReq);
            } else if (id == R.id.switch_system_notify) {
                currentClick = 2;
                clickEvent(saleInfoReq);
            } else {
                Logger2.logger.warn(TAG, "unknow id");
            }
        }
    };

    private void clickEvent(SetSaleInfoReq saleInfoReq) {
        // Queued before the request; the MarketInfoBeen handler removes it, so the popup shows
        // only if the reply takes more than DELAYTIME.
        mHandler.sendEmptyMessageDelayed(DELAY_LOADING, DELAYTIME);
        // Sends the current state of all three switches, not just the one that changed, so the
        // request carries the full configuration.
        saleInfoReq.setSendEmail(changeData(emailSwitch.isChecked()));
        saleInfoReq.setSendPushMsg(changeData(systemNotifySwitch.isChecked()));
        saleInfoReq.setSendSms(changeData(smsSwitch.isChecked()));
        // 站内信始终开启
        saleInfoReq.setSendInnerMsg(ON);
        getManager().setSaleInfoRcvCfg2(mContext, 7, saleInfoReq, currentClick);
        // Locks the switches until the page-7 reply makes them clickable again, so only one set
        // request is pending at a time.
        isNeedListener = false;
        emailSwitch.setClickable(false);
        systemNotifySwitch.setClickable(false);
        smsSwitch.setClickable(false);
    }

    private String changeData(boolean isCheck) {
        return isCheck ? ON : OFF;
    }

    /**
     * Created lazily and then reused for every query and set request from this screen.
     */
    private MarketMessageManager getManager() {
        if (manager == null) {
            manager = new MarketMessageManager();
        }
        return manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketInfoBeen marketInfoBeen) {

        // Runs before the null check, so even an empty event cancels the pending popup and closes
        // any popup already shown.
        if (mHandler.hasMessages(DELAY_LOADING)) {
            mHandler.removeMessages(DELAY_LOADING);
        }
        closeLoad();
        if (marketInfoBeen == null)
            return;

        // Page 6 is the set request that sends the cached state; page 7 is a set request started
        // by a user toggle.
        if (marketInfoBeen.getWhitchPage() == 6) {
            if (marketInfoBeen.isSuccess()) {

                if (!TextUtils.isEmpty(markInfoCachData)) { // 有缓存数据才需要刷新

                    contentLayout.setVisibility(View.VISIBLE);
                    detailTv.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Boolean.valueOf gives true only for "true" ignoring case, so a cache of
                    // "true" turns all three switches on and any other text turns them off.
                    String status = Boolean.valueOf(markInfoCachData) ? ON : OFF; // 判断短信和邮箱同时控制
                    String status1 = Boolean.valueOf(markInfoCachData) ? ON : OFF;
                    showSwitchState(status, emailSwitch);
                    showSwitchState(status1, smsSwitch);
                    showSwitchState(status, systemNotifySwitch);
                    isNeedListener = true;
                }
            } else {// 接口调用失败用查询接口的数据展示按钮状态，如果查询接口没有数据按钮展示打开状态。清除缓存数据

                Logger2.logger.info(TAG, "接口调用失败用查询接口的数据展示按钮状态，如果查询接口没有数据按钮展示打开状态。清除缓存数据");
                contentLayout.setVisibility(View.VISIBLE);
                detailTv.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // Falls back to the state from the last page-5 query; if that was null, dealData
                // turns every switch on.
                dealData(mSaleConfigVO);
                // With both keys removed, the next getData finds no cache and uses the plain
                // page-2 query.
                sharedPerformanceManager.remove("market_message_state");
                sharedPerformanceManager.remove("market_message_state_time");
            }
        } else if (marketInfoBeen.getWhitchPage() == 7) {//set四个字段
            if (!marketInfoBeen.isSuccess()) {
                // The size check keeps currentClick inside switchNewList.
                if (!CommonUtils2.isEmpty(switchNewList) && switchNewList.size() > currentClick) {
                    // 获得该开关的开启或者关闭状态监理即将调用set接口，如果set接口调用失败就还原
                    boolean open = switchNewList.get(currentClick).isChecked();
                    ToastUtils.getInstance().showToast(mContext, R.string.service_error_new);
                    switchNewList.get(currentClick).setChecked(!open);
                }
            }
            // Runs on success and on failure alike, so the screen always accepts input again after
            // a page-7 reply.
            isNeedListener = true;
            emailSwitch.setClickable(true);
            systemNotifySwitch.setClickable(true);
            smsSwitch.setClickable(true);
        } else {
            Logger2.logger.warn(TAG, "unknow page");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarketInfoDetail marketInfoDetail) {
        if (marketInfoDetail == null) {
            return;
        }
        // Appending an empty string turns a null field into the text "null" instead of throwing.
        String tipsTile = marketInfoDetail.getTipstile() + "";
        String tipsText = marketInfoDetail.getTipstext() + "";
        String tipsHrefText = marketInfoDetail.getTipshreftext() + "";
        tipshrefurl = marketInfoDetail.getTipshrefurl();
        String content = tipsTile + tipsText + tipsHrefText;
        SpannableString styleSpan = new SpannableString(content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.coupon_corlor3));
        // The colour covers only the link text at the end. For example, title "ab", text "cde" and
        // link "fg" make "abcdefg", and the span runs from index 5 to 7.
        styleSpan.setSpan(blueSpan, tipsText.length() + tipsTile.length(), styleSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(tipshrefurl)) {
            // LinkMovementMethod is needed for the ClickableSpan to get taps; without a URL the
            // link text is only coloured.
            detailTv.setMovementMethod(LinkMovementMethod.getInstance());
            styleSpan.setSpan(clickableSpan, tipsText.length() + tipsTile.length(), styleSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        detailTv.setText(styleSpan);
        Logger2.logger.info(TAG, "tipshrefurl " + tipshrefurl);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaleQueryInfo saleConfigVO) {
        Logger2.logger.info(TAG, "saleConfigVO");
        // Closes the popup without removing a pending DELAY_LOADING message, so a reply slower
        // than nothing can still let the delayed popup appear later.
        closeLoad();
        if (saleConfigVO == null) {
            return;
        }
        // On success this branch returns; on failure it falls through to the error layout at the
        // end of the method.
        if (saleConfigVO.getWhichPage() == 2) {// 无缓存数据 查询接口
            if (saleConfigVO.isSuccess()) { // 调用成功如果有数据根据数据展示按钮状态，如果没有数据按钮全部打开
                Logger2.logger.info(TAG, "无缓存数据，查询接口调用成功，有数据根据数据展示状态，无数据按钮全部打开");
                contentLayout.setVisibility(View.VISIBLE);
                detailTv.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                dealData(saleConfigVO.getData());
                return;
            } else { // 接口调用失败，展示异常页面
                Logger2.logger.info(TAG, "无缓存数据，查询接口调用失败，展示异常页面");
            }
        } else if (saleConfigVO.getWhichPage() == 5) { // 有缓存数据 查询接口
            if (saleConfigVO.isSuccess()) {
                mSaleConfigVO = saleConfigVO.getData();
                // Defaults to 0 when no time was saved, so any parsed server date counts as newer.
                Long cacheTime = sharedPerformanceManager.getEncryptLong("market_message_state_time", 0L);
                if (mSaleConfigVO == null) {
                    Logger2.logger.info(TAG, "有缓存数据，查询接口调用成功，但是无返回数据，用缓存数据调set接口");
                    // Page code 6 means the cached state is sent to the server, and its reply goes
                    // to the page-6 branch of the MarketInfoBeen handler.
                    getManager().setSaleInfoRcvCfg2(mContext, 6);
                    return;
                }
                try {
                    if (TextUtils.isEmpty(mSaleConfigVO.getUpdateDate())) {
                        Logger2.logger.info(TAG, "有缓存数据，查询接口调用成功，但是无返回时间数据，用缓存数据调set接口");
                        getManager().setSaleInfoRcvCfg2(mContext, 6);
                        return;
                    } else if (cacheTime <= DateUtil.parseTimeToLong(mSaleConfigVO.getUpdateDate())) {
                        Logger2.logger.info(TAG, "有缓存数据 服务器时间较新");
                        contentLayout.setVisibility(View.VISIBLE);
                        detailTv.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        sharedPerformanceManager.remove("market_message_state");
                        sharedPerformanceManager.remove("market_message_state_time");
                        dealData(mSaleConfigVO);
                        return;
                    } else {
                        Logger2.logger.info(TAG, "有缓存数据 本地时间较新");
                        getManager().setSaleInfoRcvCfg2(mContext, 6);
                        return;
                    }
                } catch (ParseException e) {
                    Logger2.logger.error(TAG, e.toString());
                    return;
                }
            }
        } else {
            Logger2.logger.warn(TAG, "unknow page");
            return;
        }
        // Reached only when a page-2 or page-5 query fails; it swaps the content for the error
        // layout, which holds the refresh button.
        contentLayout.setVisibility(View.GONE);
        detailTv.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void dealData(SaleConfigVO saleConfigData) {
        String sendEmailStatus;
        String sendPushMsgStatus;
        String sendSmsStatus;
        Logger2.logger.info(TAG, "设置按钮的状态");
        if (saleConfigData != null) {
            sendEmailStatus = saleConfigData.getSendEmail();
            sendSmsStatus = saleConfigData.getSendSms();
            sendPushMsgStatus = saleConfigData.getSendPushMsg();

            showSwitchState(sendEmailStatus, emailSwitch);
            showSwitchState(sendSmsStatus, smsSwitch);
            showSwitchState(sendPushMsgStatus, systemNotifySwitch);

            // Saves the notification setting for use elsewhere, with an empty value stored as "1"
            // to match the switch, which treats empty as on.
            if (TextUtils.isEmpty(sendPushMsgStatus)) {
                sharedPerformanceManager.putEncryptedString("market_message_system_notification", "1");
            } else {
                sharedPerformanceManager.putEncryptedString("market_message_system_notification", sendPushMsgStatus);
            }

        } else {
            showSwitchState(ON, emailSwitch);
            showSwitchState(ON, smsSwitch);
            showSwitchState(ON, systemNotifySwitch);
        }
        // Set only after all three switches are filled in, so those setChecked calls send no
        // requests.
        isNeedListener = true;
        // Only the email switch is checked, and all three switches are then made visible together.
        if (emailSwitch.getVisibility() != View.VISIBLE) {
            emailSwitch.setVisibility(View.VISIBLE);
            smsSwitch.setVisibility(View.VISIBLE);
            systemNotifySwitch.setVisibility(View.VISIBLE);
        }
    }

    private void showSwitchState(String state, Switch s) {
        // Empty counts as on and "0" as off; any other value leaves the switch as it is and only
        // logs a warning.
        if (TextUtils.isEmpty(state) || state.equals(ON)) {
            s.setChecked(true);
        } else if (state.equals(OFF)) {
            s.setChecked(false);
        } else {
            Logger2.logger.warn(TAG, "unknow status");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fresh_bt) {
            // The popup is shown at once here, not after DELAYTIME, because the error layout is
            // being hidden and no content is showing yet.
            showLoading();
            errorLayout.setVisibility(View.GONE);
            getData();
        }
    }

}
