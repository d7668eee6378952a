/*
 * Routes share requests to a share activity, a poster route or a shared dialog. toSharePage
 * unpacks loosely typed params and starts ShareNewActivity, unless the Weibo check in
 * uninstallSinaClientHandle blocks it. The commonShareMethod overloads show one CommonShareDialog
 * on the main thread and keep it in the static sCommonShareManager. A new dialog first releases
 * the old one, and releaseCommonShareDialog frees it only for the context it was shown with. The
 * money-share calls delegate to ShareUtils and ShareDialogHelper.
 */
package com.jallevio.client.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.activity.ShareNewActivity;
import com.jallevio.client.share.bean.ShareData;

import java.util.Map;

import unnamed.AndroidVersion;
import unnamed.CommonShareDialog;
import unnamed.LogManager.LogFacade;
import unnamed.MarketDialogHelper;
import unnamed.RequestCallback;
import unnamed.ShareDialogHelper;
import unnamed.ShareUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.sina.SinaHelper;

public class ComponentShareIn implements IComponentShare {
    private static final String TAG = "ComponentShareIn";

    /**
     * One dialog shared by all instances; null when none has been shown or after release.
     */
    public static CommonShareDialog sCommonShareManager;

    @Override
    public void init(Context context) {
    }

    /**
     * Each key is read only if present. share, cardShow and shareType must also have the expected
     * type, and a missing or mistyped key keeps its default: 0, null, false or null.
     */
    private VMRouteResponse handleIntent(Context context, Map<String, Object> params) {
        int requestCode = 0;
        com.jallevio.client.framework.share.ShareEntity shareEntity = null;
        boolean cardShow = false;
        String shareType = null;
        String imgType = null;
        try {
            if (params.get("share") != null
                && params.get("share") instanceof ShareEntity) {
                shareEntity = (ShareEntity) params.get("share");
            }

            if (params.get("cardShow") != null
                && params.get("cardShow") instanceof Boolean) {
                cardShow = (boolean) params.get("cardShow");
            }

            if (params.get("shareType") != null
                && params.get("shareType") instanceof String) {
                shareType = (String) params.get("shareType");
            }
            // requestCode and imgType are cast without a type check. A wrong type throws, the
            // catch logs it, and any later key keeps its default; for example, a bad requestCode
            // leaves imgType null.
            if (params.get("requestCode") != null) {
                requestCode = (int) params.get("requestCode");
            }

            if (params.get("imgType") != null) {
                imgType = (String) params.get("imgType");
            }
        } catch (Exception e) {
            LogFacade.e(TAG, Exception.class.getSimpleName());
        }
        // When the share needs Weibo and it is absent, nothing is started: a market dialog appears
        // if the session flag is set, otherwise a toast, and the result still reports true.
        if (uninstallSinaClientHandle(shareEntity, cardShow, context)) {
            if (BaseUtils.getSessionFlag()) {
                MarketDialogHelper.getInstance().showMarketDialog();
            } else {
                ToastUtils.getInstance().showToast(context, R.string.share_fail_uninstall_client);
            }
            return new VMRouteResponse(true);
        }

        Intent intent = new Intent();
        intent.setClass(context, ShareNewActivity.class);
        // Extras are added only when set, except cardShow, which is always written.
        if (shareEntity != null) {
            intent.putExtra("share", shareEntity);
        }
        intent.putExtra("cardShow", cardShow);

        if (shareType != null) {
            intent.putExtra("shareType", shareType);
        }
        if (imgType != null) {
            intent.putExtra("imgType", imgType);
        }
        // The cast means context must be an Activity when requestCode is non-zero; zero starts the
        // page in a new task from any context.
        if (requestCode != 0) {
            ActivitySkipUtils.startActivityForResultSafely((Activity) context, intent, requestCode);
        } else {
            ActivitySkipUtils.startActivityNewTask(context, intent);
        }
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse toSharePage(Context context, Map<String, Object> params) {
        // A null context or params, or a context whose class simple name ViewUtils3 flags as a
        // splash or ads activity, gives null rather than a response.
        if (context == null || params == null) {
            return null;
        }
        if (ViewUtils3.isSplashOrAdsActivity(context.getClass().getSimpleName())) {
            return null;
        } else {
            return handleIntent(context, params);
        }
    }

    @Override
    @ComponentMethod(snapshot = "poster")
    public VMRouteResponse toSharePosterPage(Context context, Map<String, String> params) {
        if (context != null && ViewUtils3.isSplashOrAdsActivity(context.getClass().getSimpleName())) {
            return null;
        }
        VMPostcard postcard = new VMPostcard("/share/poster");
        // Null params still navigate, with a postcard that has no extras; missing keys are passed
        // on as null.
        if (params != null) {
            postcard.withObject("share", params.get("share"));
            postcard.withString("poster_share_data", params.get("poster_share_data"));
            postcard.withString("share_lottery_tip", params.get("share_lottery_tip"));
            postcard.withString("share_lottery_flag", params.get("share_lottery_flag"));
        }
        VMRouter.navigation(context, postcard);
        return new VMRouteResponse(true);
    }

    @Override
    public void evaluateSuccessShare(Context context, String defEvaString) {
        // Builds the evaluation share JSON from the default text, then shows it through the dialog
        // path with no click callback.
        String baseShareData = new ShareData().createEvaShareDataJsonStr(defEvaString);
        commonShareMethod(context, baseShareData);
    }

    @Override
    public void commonShareMethod(Context context, String usrEditDataJsonStr, CommonShareClickWrap.IClickCallback clickCallBack) {
        // Both overloads end in showInMainThread; this one keeps the caller's click callback.
        showInMainThread(context, usrEditDataJsonStr, clickCallBack);
    }

    @Override
    public void commonShareMethod(Context context, String baseShareData) {
        showInMainThread(context, baseShareData, null);
    }

    private void showCommonShareDialog(Context context,  String usrEditDataJsonStr,
                                       CommonShareClickWrap.IClickCallback clickCallBack) {
        // Releases the previous dialog with its own context, so the identity check in
        // releaseCommonShareDialog passes, before replacing it.
        if (sCommonShareManager != null) {
            releaseCommonShareDialog(sCommonShareManager.getContext());
        }

        sCommonShareManager = new CommonShareDialog();
        sCommonShareManager.show(context, usrEditDataJsonStr, clickCallBack);
    }
    private void showInMainThread(Context context,  String usrEditDataJsonStr,
                                  CommonShareClickWrap.IClickCallback clickCallBack) {
        // A caller already on the main thread shows the dialog synchronously; other threads post
        // the call to the main thread, where UI work must run.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showCommonShareDialog(context, usrEditDataJsonStr, clickCallBack);
        } else {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showCommonShareDialog(context, usrEditDataJsonStr, clickCallBack);
                }
            });
        }
    }

    @Override
    public void notifyConfigureChg() {
        // Adjusts the layout, then calls destroy on the dialog. The reference stays set, so a
        // later show or release still goes through it.
        if (sCommonShareManager != null) {
            sCommonShareManager.adjustLayout();
            sCommonShareManager.destroy();
        }
    }

    @Override
    public void releaseCommonShareDialog(Context context) {
        // Acts only when the given context is the same object the dialog was shown with; any other
        // context leaves it open.
        if (sCommonShareManager != null && context == sCommonShareManager.getContext()) {
            sCommonShareManager.dismissDialog();
            sCommonShareManager.releaseResources(true);
            sCommonShareManager = null;
        }
    }

    @Override
    public void shareMoney(Activity activity, ShareEntity shareEntity, int requestCode, Callback<ShareMoneyConfigRsp> shareCallback) {
        // Only success is forwarded, and only when a callback was given; onFail does nothing, so
        // the caller hears nothing on failure.
        ShareUtils.startShareMoney(activity, shareEntity, requestCode, new RequestCallback<ShareMoneyConfigRsp>() {
            @Override
            public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
                if (shareCallback != null) {
                    shareCallback.onSuccess(shareMoneyConfigRsp);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public void showShareMoneyDialog(Activity activity,
                                     ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity,
                                     int requestCode, IActivityDialogShowChangeListener
                                             iActivityDialogShowChangeListener) {
        ShareUtils.showShareMoneyDialog(activity, shareMoneyConfigRsp, shareEntity,
                requestCode, iActivityDialogShowChangeListener);

    }

    @Override
    public Dialog showShareWebView(Activity activity, ShareEntity shareEntity,
                                   IActivityDialogShowChangeListener iActivityDialogShowChangeListener) {
        return ShareDialogHelper.createDialog(activity, shareEntity, iActivityDialogShowChangeListener);
    }

    /**
     * Returns true, which blocks the share in handleIntent, when entity and context are present,
     * Weibo is not installed, and one more case holds: init type 4, 4398, 4396 or 213, cardShow
     * with a non-null share image, or a non-empty Sina picture URL. For example, init type 0 with
     * cardShow false and no picture URL returns false.
     */
    private boolean uninstallSinaClientHandle(ShareEntity shareEntity, boolean cardShow, Context context) {
        if (shareEntity == null || context == null) {
            return false;
        }
        SinaHelper.getInstance();
        if (SinaHelper.isWeiboInstalled(context)) {
            return false;
        }

        int initType = shareEntity.getInitType();
        if (initType == 4) {
            return true;
        }

        if (initType == 4398) {
            return true;
        }
        if (initType == 4396) {
            return true;
        }
        if (cardShow && AndroidVersion.getShareImage() != null) {
            return true;
        }
        if (initType == 213) {
            return true;
        }
        return !TextUtils.isEmpty(shareEntity.getPictureSinaUrl());
    }
}
