package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.entity.ScrollEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.view.UsercenterScrollView;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.utils.QueryUnReadMsgNumUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.LoginChecker;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.desknum.DeskNumUtils;

/**
 * Always-visible top bar of the user center. It fades the title with scrolling and shows the
 * unread badge. The constructor registers it on the default EventBus; release() unregisters it.
 */
public class UserCenterAlwaysTitleEvent extends BasicUserCenterEvent implements View.OnClickListener {
    private Activity mContext;
    private SharedPerformanceManager spManager;
    private TextView mBtnAction;
    private ImageView mUserIcon, mUserIconShadow;
    private View normalTopLayout;
    private ImageView mBtnMessage;
    private TextView mMsgNumTv;

    /**
     * Index passed to login when checkLogin starts it. The message button sets it to 71, which
     * checkOpenMessageCenter matches.
     */
    private int activityIndex = 2;

    private UsercenterScrollView scroll;
    /**
     * Scroll distance of 175dp over which the title fades in. It stays 0 when no fragment is
     * given.
     */
    private int height;
    private Handler mHandler = new Handler();
    private View mTopView;
    private float alphaLocal = 0;
    private float lastAplha;

    public UserCenterAlwaysTitleEvent(UsercenterScrollView scroll, AbstractFragment fragment,
        SharedPerformanceManager spManager, UserCenterManager userCenterManager) {
        if (scroll != null) {
            this.scroll = scroll;
        }
        if (spManager != null) {
            this.spManager = spManager;
        }
        if (fragment != null) {
            this.mContext = fragment.getActivity();
            height = UIUtils.dpToPx(mContext, 175.0F);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Skips the work when alpha is unchanged within 1e-6. Because lastAplha starts at 0, a first
     * call with 0 does nothing. Any alpha above 0 shows the icon, shadow and name; 0 hides them.
     */
    private void dealWithAlpha(float aplha, float scrollAlpha) {
        if (Math.abs(lastAplha - aplha) < 0.000001) {
            return;
        }
        lastAplha = aplha;
        int visible;
        if (aplha > 0) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        mUserIcon.setVisibility(visible);
        mBtnAction.setVisibility(visible);
        mUserIconShadow.setVisibility(visible);
        normalTopLayout.setAlpha(aplha);
        mUserIcon.setAlpha(scrollAlpha);
        mUserIconShadow.setAlpha(scrollAlpha);
        mBtnAction.setAlpha(scrollAlpha);
    }

    private void openMessageCenter() {
        Bundle params = new Bundle();
        String uid = spManager.getEncryptString("uid", "");
        params.putString("uid", uid);
        String siteId = spManager.getEncryptString("site_id", "");
        params.putString("siteID", siteId);
        VMRouter.navigation(mContext, new VMPostcard("/message/index").with(params));
    }

    private void refreshUnReadMsg(int messageCount) {
        mBtnMessage.setImageResource(R.drawable.icon_message_white);
        setMsgNum(messageCount);
    }

    /**
     * The icon's tag holds the last loaded URL so the same URL is not loaded again. An empty URL
     * clears the tag and shows the default head.
     */
    private void setHeadImage(String headImgUrl) {
        if (TextUtils.isEmpty(headImgUrl)) {
            mUserIcon.setTag("");
            ImageLoader.loadCircleCrop(mContext, "", mUserIcon, R.drawable.icon_head_default);
        } else {
            if (!String.valueOf(mUserIcon.getTag()).equals(headImgUrl)) {
                mUserIcon.setTag(headImgUrl);
                ImageLoader.loadCircleCrop(mContext, headImgUrl, mUserIcon, R.drawable.icon_head_default);
            }
        }
    }

    private int showMsgNum;

    /**
     * 0 hides the badge. A count equal to the shown one returns early. Above 99 shows "99+";
     * 10..99 and 1..9 use different backgrounds sized for their digit count.
     */
    private void setMsgNum(int messageCount) {
        if (messageCount == 0) {
            mMsgNumTv.setVisibility(View.GONE);
            showMsgNum = 0;
        } else {
            if (messageCount == showMsgNum) {
                return;
            }
            showMsgNum = messageCount;
            mMsgNumTv.setTextColor(Color.parseColor("#ca141d"));
            mMsgNumTv.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                mMsgNumTv.setText("99+");
                mMsgNumTv.setBackgroundResource(R.drawable.order_num_digitss_white_bg);
            } else if (messageCount > 9) {
                mMsgNumTv.setText(String.valueOf(messageCount));
                mMsgNumTv.setBackgroundResource(R.drawable.order_num_digits_white_bg);
            } else {
                mMsgNumTv.setText(String.valueOf(messageCount));
                mMsgNumTv.setBackgroundResource(R.drawable.order_num_digit_white_bg);
            }
        }
    }

    @Override
    public boolean checkLogin(boolean hasJumpLogin) {
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            if (hasJumpLogin) {
                toLogin(mContext, activityIndex);
            }
            return false;
        }
        return true;
    }

    public void checkOpenMessageCenter(int resultCode) {
        if (71 == resultCode) {
            openMessageCenter();
        }
    }

    /**
     * Falls back from nickName to accountName. If both are empty, the logged-out UI is shown.
     */
    public void freshPartUserInfo() {
        String name = spManager.getEncryptString("nickName", "");
        if (TextUtils.isEmpty(name)) {
            name = spManager.getEncryptString("accountName", "");
        }
        if (TextUtils.isEmpty(name)) {
            refreshUnLogin();
        } else {
            String headImgUrl = spManager.getEncryptString("headPictureURL", "");
            setHeadImage(headImgUrl);
            mBtnAction.setText(name);
        }
    }

    @Override
    public void initView(View view) {
        int statusBarHeight = ViewUtils.getStatusBarHeight(mContext);
        // Bar height is 40dp plus the status bar. Example: at density 3 with a 72px status bar,
        // 120 + 72 = 192px. Each bar is padded down by the status bar height.
        int tops = CommonUtils2.dp2px(mContext, 40.0F) + statusBarHeight;
        RelativeLayout alwaysTop = view.findViewById(R.id.always_top_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alwaysTop.getLayoutParams();
        layoutParams.height = tops;
        alwaysTop.setLayoutParams(layoutParams);
        normalTopLayout = view.findViewById(R.id.normal_top_layout);
        if (alwaysTop.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alwaysTop.getLayoutParams();
            params.height = tops;
            // normalTopLayout receives the same LayoutParams object as alwaysTop, so a later
            // change to one affects both.
            normalTopLayout.setLayoutParams(params);
        }
        normalTopLayout.setPadding(normalTopLayout.getPaddingLeft(), statusBarHeight, normalTopLayout
            .getPaddingRight(), 0);
        RelativeLayout settingTop = view.findViewById(R.id.settings_top_layout);
        if (settingTop.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) settingTop.getLayoutParams();
            params.height = tops;
            settingTop.setLayoutParams(params);
        }
        settingTop.setPadding(settingTop.getPaddingLeft(), statusBarHeight, 0, 0);
        View mBtnMessageLayout = view.findViewById(R.id.btn_always_message_layout);
        mBtnMessageLayout.setOnClickListener(this);
        View mSettingView = view.findViewById(R.id.layout_always_settings);
        mSettingView.setOnClickListener(this);
        mUserIcon = view.findViewById(R.id.normal_user_icon);
        mUserIconShadow = view.findViewById(R.id.normal_user_icon_shadow);
        mBtnAction = view.findViewById(R.id.btn_normal_action);
        mBtnMessage = view.findViewById(R.id.btn_always_message);
        mMsgNumTv = view.findViewById(R.id.msg_num);
        // Device mode 2 adds an 8dp right margin to the message button.
        boolean x86 = JallevioFrameworkApplication.getInstance().getAppId() == 2;
        if (x86) {
            UIUtils.setViewMargins(mBtnMessageLayout, 0, 0, UIUtils.dpToPx(mContext, 8.0F), 0);
        }
        // Relies on height already being set in the constructor.
        UserCenterScrollEvent scrollListener = new UserCenterScrollEvent(mContext, height);
        scroll.initOnScrollListener(scrollListener.obtainNewScrollListener());
        mBtnAction.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);

        mTopView = view.findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(mContext, mTopView);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        HiAnalyticsUserCenter hiAnalytics;
        if (vId == R.id.normal_user_icon) {
            if (checkLogin(true)) {
                redirctIntent(URLConstants.getPersonalInfoUrl());
            }
            hiAnalytics = new HiAnalyticsUserCenter("1");
            HiAnalyticsControl.onEvent(mContext, "100141301", hiAnalytics);
        } else if (vId == R.id.btn_normal_action) {
            if (checkLogin(true)) {
                redirctIntent(URLConstants.getPersonalInfoUrl());
            }
            hiAnalytics = new HiAnalyticsUserCenter("1");
            HiAnalyticsControl.onEvent(mContext, "100141301", hiAnalytics);
        } else if (vId == R.id.layout_always_settings) {// 我的界面顶部设置按钮
            Intent intent = new Intent();
            intent.setClass(mContext, SettingActivity.class);
            ActivitySkipUtils.startActivityNewTask(mContext, intent);
            hiAnalytics = new HiAnalyticsUserCenter("1");
            HiAnalyticsControl.onEvent(mContext, "100141101", hiAnalytics);

        } else if (vId == R.id.btn_always_message_layout) {// 我的界面顶部消息按钮
            // Set before checkLogin so login is started with index 71.
            activityIndex = 71;
            if (checkLogin(true)) {
                openMessageCenter();
            }
            hiAnalytics = new HiAnalyticsUserCenter("1");
            HiAnalyticsControl.onEvent(mContext, "100141201", hiAnalytics);
        } else {
            Logger2.logger.debug("UserCenterAlwaysTitleEvent", "unknow id");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNumberEntity messageEntity) {
        // Updates three places: the in-bar badge, the app badge, and the stored unread count.
        if (messageEntity != null) {
            int unreadNum = messageEntity.getUnreadMsgNum();
            refreshUnReadMsg(unreadNum);
            DeskNumUtils.setBadgeNumberIfAllowed(mContext, unreadNum);
            // 更新未读状态
            SharedPerformanceManager.getInstance(mContext).putEncryptedInt(unreadNum, "sp_unread_msg");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ScrollEvent event) {
        // Only tag 8 is handled. The work runs 50ms later on this handler.
        if (event != null && event.getTag() == 8) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int scrollExec = event.getScrollY();
                    boolean hasSetFlag = false;
                    float exactAlpha = setGuideAlpha(scrollExec);
                    // mTopView alpha is applied in three cases: the first value, any value while
                    // the stored alpha is 0, and a drop of more than 0.03. Smaller changes and
                    // rises from a nonzero value are not applied. dealWithAlpha still runs every
                    // time.
                    if (alphaLocal == 0) {
                        alphaLocal = exactAlpha;
                        hasSetFlag = true;
                    } else if (alphaLocal - exactAlpha > 0.03) {
                        alphaLocal = exactAlpha;
                        hasSetFlag = true;
                    }
                    if (hasSetFlag) {
                        if (mTopView.getAlpha() == exactAlpha) {
                            return;
                        }
                        mTopView.setAlpha(exactAlpha);
                    }
                }
            }, 50);
        }
    }

    public void redirctIntent(String prefixUrl) {
        PageUtils.startActivityByUrl(mContext, prefixUrl);
    }

    @Override
    public void refreshHasLoginData(boolean isHasToken, boolean isEntryUc) {
        if (isHasToken) {
            // 刷新数据
            QueryUnReadMsgNumUtil.queryUnReadMsgNum();
        }
    }

    /* 刷新用户中心新UI */
    @Override
    public void refreshHasLoginUI() {
        String headImgUrl = spManager.getEncryptString("headPictureURL", "");
        String name = spManager.getEncryptString("nickName", "");
        if (TextUtils.isEmpty(name)) {
            name = spManager.getEncryptString("accountName", "");
        }
        // With an invalid user state and no name, login is started with index 2 instead of drawing
        // the UI.
        if (!LoginChecker.isVisitorMode() && TextUtils.isEmpty(name)) { // 去登录界面
            LoginComponentUtils.nativeLoginForResult(mContext, 2);
        } else {
            mBtnAction.setText(name);
            setHeadImage(headImgUrl);
        }
    }

    @Override
    public void refreshUnLogin() {
        // Clearing the tag makes the next setHeadImage reload even the same URL.
        mUserIcon.setTag("");
        mUserIcon.setImageResource(R.drawable.icon_head_default);
        mBtnAction.setText(R.string.btn_login_register);
        mBtnMessage.setImageResource(R.drawable.icon_message_white);
        mMsgNumTv.setVisibility(View.GONE);
        showMsgNum = 0;
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The int becomes a float alpha: 0 is transparent and 1 is opaque.
     */
    public void setAlpha(int alpha) {
        normalTopLayout.setAlpha(alpha);
    }

    /**
     * 设置引导页透明度(顶部压层)
     *
     * @param scrollExec 滑动距离
     * @return float
     */
    public float setGuideAlpha(int scrollExec) {
        // Below 1dp of scroll both alphas are 0. At or beyond height both are 1. In between, aplha
        // = (scroll - 1dp) / height. scrollAlpha stays 0 until height - 80dp and then rises
        // linearly. Example at density 3: height 525, 1dp 3, 80dp 240; scroll 400 gives 397/525 ≈
        // 0.76 and (400-285)/240 ≈ 0.48.
        float aplha = 1;
        float scrollAlpha = 1;
        int headerHeightExec = UIUtils.dpToPx(mContext, 1.0F);
        if (scrollExec < headerHeightExec) {
            aplha = 0;
            scrollAlpha = 0;
        } else if (scrollExec >= headerHeightExec && scrollExec < height) {
            aplha = (float) (scrollExec - headerHeightExec) / height;
            int scrollHeight = UIUtils.dpToPx(mContext, 80.0F);
            int actualScrol = height - scrollHeight;
            if (scrollExec < actualScrol) {
                scrollAlpha = 0;
            } else if (scrollExec >= actualScrol) {
                scrollAlpha = (float) (scrollExec - actualScrol) / scrollHeight;
            }
        }
        dealWithAlpha(aplha, scrollAlpha);
        return aplha;
    }

    /**
     * 跳转登录
     *
     * @param context context
     * @param index index
     */
    public void toLogin(Context context, int index) {
        LoginComponentUtils.nativeLoginForResult(context, index);
    }
}
