/*
 * Shows or hides a new-user ad image for display position "4" and remembers which ads the user has
 * closed. Ad data comes either from getAdData's request through the manager or as a TargetMarket
 * posted on the EventBus, and both paths end in onEvent, which filters by position. initView must
 * run first to find the views and register on the bus, and release unregisters. Showing posts
 * HideViewMsg(4) and hiding posts HideViewMsg(2); clicks on the image and on the close area each
 * send an analytics event.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.home.entities.TargetMarketingAd;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.mine.R;
import com.jallevio.client.common.entities.HideViewMsg;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.ImageLoader;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

/**
 * 新用户礼包广告事件处理
 *
 */

public class MineGiftAdsEvent extends UserCenterLogicEvent {
    private static final String TAG = "MineGiftAdsEvent";
    /**
     * Together with NEWUSER_IMG_WIDTH this gives the 72:324 ratio used to derive the image height
     * from its width.
     */
    private static final int NEWUSER_IMG_HEIGHT = 72;
    private static final int NEWUSER_IMG_WIDTH = 324;

    private UserCenterManager mManager;
    private final Context mContext;

    private View newUserAdsContent;

    //位置标识
    private String displayPosition = "4";

    //newuser
    private ImageView newUserImgAd;
    /**
     * Its click records the ad as closed and hides it.
     */
    private View adCloseLayout;

    public MineGiftAdsEvent(Context context,UserCenterManager manager) {
        mContext = context;
        mManager = manager;
    }

    /**
     * The container is hidden only when it was found, but HideViewMsg(2) is posted on every call.
     */
    private void hide() {
        if (newUserAdsContent != null) {
            newUserAdsContent.setVisibility(View.GONE);
        }

        HideViewMsg hideViewMsg = new HideViewMsg(2);
        EventBus.getDefault().post(hideViewMsg);
    }

    private void onAdCloseClick(final String userSp,final long targetAdId,final TargetMarketingAd targetAd) {
        // Without a stored value holding a colon, the value is replaced by the uid, or "guest"
        // when none is stored, a colon and the id, e.g. "guest:101"; otherwise the id is appended
        // after a comma, so closing 205 next stores "guest:101,205".
        if (TextUtils.isEmpty(userSp) || !userSp.contains(":")) {
            String uid = SharedPerformanceManager.getInstance(mContext).getEncryptString("uid", "");
            if (TextUtils.isEmpty(uid)) {
                uid = "guest";
            }
            SharedPerformanceManager.getInstance(mContext).putEncryptedString("usercenter_target_ads_img_set_value", uid + ":" + targetAdId);
            Logger2.INSTANCE.d(TAG, "targetAdId=" + targetAdId);
        } else {
            //userSp  uniqueIdentify:targetAdId,targetAdId,targetAdId,uniqueIdentify:targetAdId,targetAdId,targetAdId,
            SharedPerformanceManager.getInstance(mContext).putEncryptedString("usercenter_target_ads_img_set_value", userSp + "," + targetAdId);
        }

        hide();

        // The close is reported with the same event id as a click, but with "2" as the last
        // argument.
        String picUrl = targetAd.obtainAdPicUrl();
        String linkUrl = targetAd.getAdPrdUrl();
        HiAnalyticsUserCenter center = new HiAnalyticsUserCenter();
        center.setHiAnalyticsUserCenter(picUrl, linkUrl, "1", "2");
        HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100142501", center, analytcsCommon);

    }


    private void reSizeNewUserAdImg() {
        // A found image that is not on screen, whether hidden itself or through an ancestor, is
        // left unchanged; a missing image makes the method do nothing.
        if ((newUserImgAd != null) && (!newUserImgAd.isShown())) {
            return;
        }
        if (newUserImgAd != null) {
            ViewGroup.LayoutParams newUserLayoutParams = newUserImgAd.getLayoutParams();

            //x方向上间隔18dp
            newUserLayoutParams.height = (((CommonUtils2.getScreenWidth(mContext) - UIUtils.dpToPx(mContext, 36)) * NEWUSER_IMG_HEIGHT / NEWUSER_IMG_WIDTH));
            newUserImgAd.setLayoutParams(newUserLayoutParams);
        }

    }

    private void setOnViewListener(final TargetMarketingAd targetAd) {
        if (newUserImgAd == null) {
            return;
        }

        newUserImgAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps post toast entity 28 and return before any navigation or analytics.
                if (!CommonUtils2.isNetworkAvailable(mContext)) {
                    ShowToastEventEntity toastEventEntity = new ShowToastEventEntity(28);
                    toastEventEntity.sendToTarget();
                    return;
                }

                //登录跳转
                if (LoginUtils.isUserLoggedIn(mContext)) {
                    // Logged-in users open the product page through the default variant; others go
                    // through the variant called with true and 10001.
                    PageUtils.startActivityByPrdUrlDefault(mContext, targetAd.getAdPrdUrl());
                } else {
                    PageUtils.startActivityByPrdUrl(mContext, targetAd.getAdPrdUrl(), true, 10001);
                }

                String picUrl = targetAd.obtainAdPicUrl();
                String linkUrl = targetAd.getAdPrdUrl();
                HiAnalyticsUserCenter center = new HiAnalyticsUserCenter();
                // The click is reported with "1" and "1" as the last two arguments.
                center.setHiAnalyticsUserCenter(picUrl, linkUrl, "1", "1");
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100142501", center, analytcsCommon);

            }
        });
    }



    /**
     * Makes the container visible first, because reSizeNewUserAdImg skips an image that is not
     * shown. It then loads the picture with a white placeholder, posts HideViewMsg(4) and wires
     * both click handlers.
     */
    private void showAdImg(final TargetMarketingAd targetAd,final long targetAdId ,final String userSp){
        if (newUserAdsContent != null) {
            newUserAdsContent.setVisibility(View.VISIBLE);
        }

        //重置图片大小
        reSizeNewUserAdImg();
        ImageLoader.loadWithOptions(mContext, targetAd.obtainAdPicUrl(), newUserImgAd, R.drawable.placeholder_white, false, false);
        HideViewMsg hideViewMsg = new HideViewMsg(4);
        EventBus.getDefault().post(hideViewMsg);

        //监听
        if (newUserAdsContent != null) {
            setOnViewListener(targetAd);

        }

        //统计
        if (adCloseLayout != null) {
            // userSp is the value that updateView read when the ad was shown, so closing appends
            // to that snapshot.
            adCloseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdCloseClick(userSp,targetAdId,targetAd);
                }
            });
        }
    }

    private void updateView(TargetMarketingAd targetAd) {

        // onEvent has already rejected a null id before it is unboxed into a long here.
        long targetAdId = targetAd.obtainAdActivityId();

        //已关闭过的广告不再显示
        String usersp = SharedPerformanceManager.getInstance(mContext).getEncryptString("usercenter_target_ads_img_set_value", "");
        // An ad listed in the closed-ads value is hidden; any other ad is shown.
        if (isTargetAdShown(targetAdId, usersp)) {
            hide();
        } else {
            showAdImg(targetAd,targetAdId,usersp);
        }
    }

    /**
     * Whether the closed-ads value ("uid:id1,id2,...", as onAdCloseClick stores it) names this ad.
     */
    private boolean isTargetAdShown(long targetAdId, String userSp) {
        if (TextUtils.isEmpty(userSp) || !userSp.contains(":")) {
            return false;
        }
        // Only text after the first colon is compared: for "guest:101,205" the parts are "101" and
        // "205", so id 205 matches and 20 does not. Trimming ignores spaces around an id.
        for (String adId : userSp.substring(userSp.indexOf(':') + 1).split(",")) {
            if (String.valueOf(targetAdId).equals(adId.trim())) {
                return true;
            }
        }
        return false;
    }

    public void getAdData() {
        // Requests the marketing data for this event's display position.
        mManager.getTargetMarketData(displayPosition,new RequestCallback() {
            public void onTargetMarket(TargetMarket targetMarket) {
                // Results that arrive after the Activity is finishing or destroyed are dropped
                // before any view is touched.
                if (mContext instanceof Activity
                        && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                    return;
                }
                onEvent(targetMarket);
            }

            @Override
            public void onSuccess(Object result) {
                onTargetMarket((TargetMarket) result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Must run before any ad is shown; the views it finds may be null, which the other methods
     * check. Registering here means release must be called to unregister.
     */
    protected void initView(View rootView) {
        newUserAdsContent = rootView.findViewById(R.id.new_user_gift_content);
        newUserImgAd = rootView.findViewById(R.id.new_user_gift_img);
        adCloseLayout = rootView.findViewById(R.id.close_layout);
        EventBus.getDefault().register(this);
    }

    /**
     * Called by EventBus on the main thread and directly from getAdData. Ignores null input and
     * markets for other positions; an ad that is missing or has no activity id hides the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetMarket targetMarket) {
        Logger2.INSTANCE.i(TAG, "TargetMarketEventEntity onEvent in");
        if (targetMarket == null || !displayPosition.equals(targetMarket.getDisplayPosition())) {
            return;
        }
        TargetMarketingAd targetAd = targetMarket.obtainTargetAd();
        if (targetAd == null || targetAd.obtainAdActivityId() == null) {
            hide();
        } else {
            updateView(targetAd);
        }
    }

    /**
     * Lets callers recompute the image height, for example after the screen width changes.
     */
    public void refreshViewSize() {
        reSizeNewUserAdImg();
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
