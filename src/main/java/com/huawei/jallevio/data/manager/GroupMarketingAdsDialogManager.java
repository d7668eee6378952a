/*
 * Runs the group marketing ads dialog flow and reports its outcome to a DialogProcessListener.
 * queryGroupAdsShowDialog checks context, login, the stored group id, the time since the last show
 * and the stored notification switch. When that switch is unknown, it asks MarketMessageManager
 * for sale config and resumes in onEvent. The ads request supplies picture and jump URLs, the
 * picture is loaded into the dialog, and onPrepareFinish tells the caller it may call showDialog.
 * Dismissal reports onFinish, and a failing step reports onCancel, both only when isNeedBack is
 * set. The constructor registers on EventBus when it has a context, and onRelease unregisters.
 */
package com.huawei.jallevio.data.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.framework.bean.SaleConfigVO;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.inter.IDialogInterface;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view3.GroupMarketingAdsDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogProcessListener;
import unnamed.GroupAdsRequest;
import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * Shows the group marketing ads dialog at most once a day to logged-in users that belong to a user group.
 */
public class GroupMarketingAdsDialogManager {

    private static final String TAG = "GroupMarketingAdsDialogManager";

    private Context context;

    /**
     * Set from the latest ads response that is not null, and read when the ad image is tapped.
     */
    private String groupAdsJumpUrl;

    /**
     * When false, onFinish and onCancel are suppressed, but onPrepareFinish is still sent once the
     * image loads.
     */
    private boolean isNeedBack;

    /**
     * Caller's tag, stored on each query and passed back in every listener callback.
     */
    private int from;

    private SharedPerformanceManager sharedPerformance;

    private MarketMessageManager manager;

    private DialogProcessListener showProcessListener;

    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * Built on the first ads response with a picture URL and reused on later queries. onRelease
     * dismisses it and clears it.
     */
    private GroupMarketingAdsDialog adsDialog;

    /**
     * With a null context nothing is registered and sharedPerformance and manager stay null, so
     * queryGroupAdsShowDialog cancels at once.
     */
    public GroupMarketingAdsDialogManager(Context context,
        IActivityDialogShowChangeListener activityDialogShowChangeListener,
        DialogProcessListener showProcessListener) {
        LogManager.Logger.logInfo("groupDialog", TAG + " GroupMarketingAdsDialogManager  create");
        this.context = context;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        this.showProcessListener = showProcessListener;
        if (context != null) {
            sharedPerformance = SharedPerformanceManager.getInstance(context);
            manager = new MarketMessageManager();
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The picture URL starts empty, so a null response takes the cancel path. In that case
     * groupAdsJumpUrl keeps any value from an earlier response.
     */
    private RequestCallback<ScrollAds> queryGroupAdvertisementCallback = new RequestCallback<ScrollAds>() {
        @Override
        public void onSuccess(ScrollAds responseMessage) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdvertisementCallback");
            String groupAdsPictureUrl = "";
            if (responseMessage != null) {
                groupAdsPictureUrl = responseMessage.getAdPicUrl();
                groupAdsJumpUrl = responseMessage.getAdPrdUrl();
            }

            if (!TextUtils.isEmpty(groupAdsPictureUrl)) {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  queryGroupAdvertisementCallback  createDialog  loadUrlImage");
                // The dialog has to exist before the load starts, because the image callback
                // writes the drawable into adsDialog.
                createDialog();
                adsDialog.loadUrlImage(groupAdsPictureUrl, loadUrlImageCallBack);
            } else {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  queryGroupAdvertisementCallback  groupAdsPictureUrl is null ");
                noticeGroupDialogProcess(false);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            noticeGroupDialogProcess(false);
        }
    };

    private IDialogInterface loadUrlImageCallBack = new IDialogInterface() {
        @Override
        public void onError() {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  loadUrlImageCallBack  onError");
            noticeGroupDialogProcess(false);
        }

        @Override
        public void onSuccess(Drawable drawable) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  loadUrlImageCallBack  onSuccess");
            // A finishing or destroyed Activity cannot host a dialog, so the flow is cancelled
            // instead of signalling readiness.
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    LogManager.Logger.logInfo("groupDialog",
                        TAG + " GroupMarketingAdsDialogManager  loadUrlImageCallBack  Activity  finishing");
                    noticeGroupDialogProcess(false);
                    return;
                }
            }

            if (drawable != null && adsDialog != null) {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  loadUrlImageCallBack  adsDialog  setImageSrc");
                adsDialog.setAdsImageDrawable(drawable);
                if (showProcessListener != null) {
                    // Only signals readiness. Nothing is shown until the caller calls showDialog.
                    showProcessListener.onPrepareFinish(from);
                }

            } else {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  loadUrlImageCallBack    drawable is  null");
                noticeGroupDialogProcess(false);
            }
        }
    };

    /**
     * The listeners read fields when they fire, not when they are attached, so a reused dialog
     * reports with the latest from and isNeedBack.
     */
    private void createDialog() {
        LogManager.Logger.logInfo("groupDialog", TAG + " GroupMarketingAdsDialogManager  createDialog ");
        if (adsDialog == null) {
            LogManager.Logger.logInfo("groupDialog", TAG + " GroupMarketingAdsDialogManager  createDialog  new");
            adsDialog = new GroupMarketingAdsDialog(context);
            adsDialog.setCancelable(true);
            adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogManager.Logger.logInfo("groupDialog",
                        TAG + " GroupMarketingAdsDialogManager  createDialog  onDismiss");
                    if (activityDialogShowChangeListener != null) {
                        // The same listener method is called with true on show and false on
                        // dismiss.
                        activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, dialog);
                    }
                    // Every dismissal, including the one after an ad tap, ends the flow as
                    // finished rather than cancelled.
                    noticeGroupDialogProcess(true);
                }
            });
            adsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    LogManager.Logger.logInfo("groupDialog",
                        TAG + " GroupMarketingAdsDialogManager  createDialog  onShow");
                    if (activityDialogShowChangeListener != null) {
                        activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, dialog);
                    }
                }
            });
            adsDialog.setAdsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClickAdsDialog();
                }
            });
        }
    }

    /**
     * Single exit point of the flow: true maps to onFinish and false to onCancel. Example:
     * isNeedBack false with a logged-out user sends nothing to the listener.
     */
    private void noticeGroupDialogProcess(boolean isFinish) {
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  noticeGroupDialogProcess  isFinish  : " + isFinish
                + "; isNeedBack : " + isNeedBack);
        if (showProcessListener != null && isNeedBack) {
            if (isFinish) {
                showProcessListener.onFinish(from);
            } else {
                showProcessListener.onCancel(from);
            }
        }
    }

    private void queryGroupAdsData() {
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  queryGroupAdsData");
        GroupAdsRequest queryGroupAdsRequest = new GroupAdsRequest();
        // The sender receives only a WeakReference to the callback. The
        // queryGroupAdvertisementCallback field of this manager is what keeps the callback
        // strongly reachable.
        RequestSender.attachWeakCallback(queryGroupAdsRequest, new WeakReference<>(queryGroupAdvertisementCallback));

    }

    private void setClickAdsDialog() {
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  createDialog  imageIV onClick");
        // With no jump URL, the tap does nothing and the dialog stays open. A URL that
        // FilterUtil.isInUrlFilterList matches opens through the product-URL page route, and any
        // other URL opens in the browser.
        if (!TextUtils.isEmpty(groupAdsJumpUrl)) {
            if (!FilterUtil.isInUrlFilterList(groupAdsJumpUrl)) {
                PageUtils.startActivityByBrowser(context, groupAdsJumpUrl);
            } else {
                PageUtils.startActivityByPrdUrlDefault(context, groupAdsJumpUrl);
            }
            adsDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Only answers for page 8, the value queryGroupAdsShowDialog
     * passes to querySaleInfoCfg, are handled. Any other page returns without a callback, leaving
     * the flow waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaleQueryInfo saleQueryInfo) {
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  onEvent  SaleQueryInfo");
        if (saleQueryInfo == null) {
            noticeGroupDialogProcess(false);
            return;
        }
        if (saleQueryInfo.getWhichPage() == 8) {
            SaleConfigVO saleConfigVO = saleQueryInfo.getData();
            if (saleConfigVO != null && saleQueryInfo.isSuccess()) {
                String sysNoticeSwitch = saleConfigVO.getSendPushMsg();
                // Only an exact "0" cancels. Any other value, including null, goes on to the ads
                // query.
                if ("0".equals(sysNoticeSwitch)) {
                    LogManager.Logger.logInfo("groupDialog",
                        TAG + " GroupMarketingAdsDialogManager  onEvent  SaleQueryInfo  SendPushMsg  0  return");
                    noticeGroupDialogProcess(false);
                } else {
                    LogManager.Logger.logInfo("groupDialog",
                        TAG + " GroupMarketingAdsDialogManager  onEvent  SaleQueryInfo  queryGroupAdsData");
                    queryGroupAdsData();
                }
            } else {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  onEvent  SaleQueryInfo  saleQueryInfo is null or fail  return");
                noticeGroupDialogProcess(false);

            }
        }
    }

    /**
     * After this, late callbacks still run but reach no listener. A later queryGroupAdsShowDialog
     * cancels at once, because sharedPerformance is null.
     */
    public void onRelease() {
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  noticeGroupDialogProcess  onRelease ");
        EventBus.getDefault().unregister(this);
        this.showProcessListener = null;
        this.activityDialogShowChangeListener = null;
        this.sharedPerformance = null;
        this.manager = null;
        if (adsDialog != null) {
            adsDialog.dismiss();
            adsDialog = null;
        }
    }

    public void queryGroupAdsShowDialog(boolean isNeedBack, int from) {
        // from and isNeedBack are stored before any check, so every exit reports with this call's
        // values.
        this.from = from;
        LogManager.Logger.logInfo("groupDialog",
            TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  " + isNeedBack);
        this.isNeedBack = isNeedBack;
        if (context == null || sharedPerformance == null) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  return  0");
            noticeGroupDialogProcess(false);
            return;
        }

        if (!LoginUtils.isUserLoggedIn(context)) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  return  unLogin");
            noticeGroupDialogProcess(false);
            return;
        }

        // if groupId is null ,stop
        String groupId = sharedPerformance.getEncryptString("user_group_id", "");
        if (TextUtils.isEmpty(groupId)) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  return  groupId  null");
            noticeGroupDialogProcess(false);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int. A missing time defaults to 0,
        // so a first run passes. Example: last show 23 h ago gives 82,800,000, which is below the
        // limit, so the flow is cancelled.
        if (currentTime - sharedPerformance.getEncryptLong("group_ads_dialog_show_time", 0L) < 24 * 3600 * 1000) {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  return  showTime no enough");
            noticeGroupDialogProcess(false);
            return;
        }
        // A stored "0" cancels the flow. An empty value triggers a sale config query, whose answer
        // arrives in onEvent, which then runs the ads query.
        String sysNoticeSwitch = sharedPerformance.getEncryptString("market_message_system_notification", "");
        if (!TextUtils.isEmpty(sysNoticeSwitch)) {
            if ("0".equals(sysNoticeSwitch)) {
                LogManager.Logger.logInfo("groupDialog",
                    TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  return  sysNoticeSwitch no 0");
                noticeGroupDialogProcess(false);
                return;
            }
        } else {
            LogManager.Logger.logInfo("groupDialog",
                TAG + " GroupMarketingAdsDialogManager  queryGroupAdsShowDialog  querySaleInfoCfg");
            manager.querySaleInfoCfg(context, 8);
            return;
        }
        queryGroupAdsData();
    }

    /**
     * Does nothing if no dialog was built. The show time is saved only here, which starts the
     * one-day gap that queryGroupAdsShowDialog checks.
     */
    public void showDialog() {
        LogManager.Logger.logInfo("groupDialog", TAG + " GroupMarketingAdsDialogManager  showDialog");
        if (adsDialog != null) {
            adsDialog.show();
            if (sharedPerformance != null) {
                LogManager.Logger.logInfo("groupDialog", TAG + " GroupMarketingAdsDialogManager  showDialog  saveTime");
                sharedPerformance.putEncryptedLong(System.currentTimeMillis(), "group_ads_dialog_show_time");
            }
        }
    }
}
