/*
 * Launches external targets for RN calls and reports each outcome through an RnCallback: other
 * apps, WeChat or Alipay mini programs, and the browser. The app and applet paths first check that
 * the target is installed, then build prompt and toast text from PullUpParams and string
 * resources. They may ask the user to confirm before launching through JallevioDialogHelper or
 * WeiXinUtil. Consent is written as ActivitySkipUtils auth records, and needsAuthorization on
 * those records decides whether a prompt appears. One shared instance holds a single
 * AgreementDialog that adapterPad adjusts and releaseResource dismisses.
 */
package com.jallevio.client.pullup.manager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.framework.rn.vapi.VApiConstants;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.RnCallback;
import com.jallevio.client.framework.service.component.in.pullup.PullUpParams;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sp.AuthRecord;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.pullup.R;
import com.jallevio.client.pullup.constants.AppletType;

import unnamed.AgreementDialog;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;

/**
 * 拉起应用
 */
public class PullUpManager {
    private static final String TAG = "PullUpManager";

    /**
     * Agreement dialog for WeChat applet consent, created lazily in showAppletDialog and never
     * cleared, so a later prompt reuses the same object even after releaseResource has dismissed
     * it.
     */
    private AgreementDialog externalDialog;

    private PullUpManager() {
    }

    /**
     * The instance is created when Holder is first initialized, which happens on the first
     * getInstance call, and JVM class initialization runs that creation once.
     */
    public static class Holder{
        private static PullUpManager instance = new PullUpManager();
    }

    public static PullUpManager getInstance() {
        return Holder.instance;
    }

    /**
     * Acts only when the agreement dialog has already been created; before the first WeChat prompt
     * there is nothing to adjust.
     */
    public void adapterPad(Context context) {
        if (externalDialog != null) {
            externalDialog.adjustPad(context);
        }
    }

    /**
     * 尝试拉起第三方应用
     *
     * @param context 上下文
     * @param url     拉起协议url
     * @param tips    拉起时的提示
     * @param rnCallback   RN回调
     */
    private void tryStartThirdPartyApp(final Context context, String url, String tips, final RnCallback rnCallback) {
        // Launches through JallevioDialogHelper with the parsed url and toast text, and maps its
        // Boolean result to SUCCESS or FAILED via callBackToRn.
        JallevioDialogHelper.startThirdPartyApp(context, null, Uri.parse(url), tips,
                new CallBackListener<Boolean>() {
                    @Override
                    public void listener(Boolean result) {
                        callBackToRn(rnCallback, result);
                    }
                });
    }

    private void showAppletDialog(final Context context, boolean isShowTips, final String appId, final String tipsMsg, final CallBackListener<Boolean> listener) {
        // The prompt appears only when tips are requested and needsAuthorization returns true for
        // the MP record of appId; in every other case listener gets true at once and the launch
        // goes ahead without asking.
        if (isShowTips && ActivitySkipUtils.needsAuthorization(null, AuthRecord.AuthRecordType.MP, appId)) {
            if (externalDialog == null) {
                externalDialog = new AgreementDialog();
            }
            externalDialog.showAgreement(context, tipsMsg, isAgreed -> {
                if (isAgreed) {
                    // Agreement is saved before listener runs, so the record is stored even if the
                    // launch that follows fails.
                    ActivitySkipUtils.saveAuthRecord(AuthRecord.AuthRecordType.MP, appId);
                    listener.listener(true);
                } else {
                    listener.listener(false);
                }
            });
        } else {
            listener.listener(true);
        }
    }

    /**
     * 拉起第三方应用
     *
     * @param context  上下文
     * @param params   拉起协议参数
     * @param rnCallback RN回调
     */
    public void jumpOtherApp(Context context, PullUpParams params, RnCallback rnCallback) {
        final String url = params.getUrl();
        final String appName = params.getAppName();
        // 如果没有安装，只弹框提示没有安装指定app
        if (!resolveActivity(context, url)) {
            // A blank appName becomes an empty name in the toast text, and RN then receives
            // APP_NOT_INSTALL rather than SUCCESS or FAILED.
            ToastUtils.getInstance().showToast(context, context.getString(R.string.install_app_tips, BaseUtils.isBlankString(appName) ? "" : appName));
            callBackToRn(rnCallback, VApiConstants.IRnMessage.APP_NOT_INSTALL.getCode(), VApiConstants.IRnMessage.APP_NOT_INSTALL.getMessage());
            return;
        }
        // 是否如引导提示语，appName有用则使用提示语，否则使用默认提示语
        final String showMsg;
        final String toastMsg;
        if (BaseUtils.isBlankString(appName)) {
            showMsg = context.getString(R.string.to_third_party_msg_other);
            toastMsg = context.getString(R.string.to_third_party_toast_other);
        } else {
            showMsg = context.getString(R.string.to_third_party_msg, appName);
            toastMsg = context.getString(R.string.to_third_party_toast, appName);
        }

        if (params.isShowTips()) {
            // The dialog shows showMsg, while the launch toast uses toastMsg; a decline is
            // reported to RN as SUCCESS through callBackToRn(true).
            JallevioDialogHelper.showThirdPartyConfirm(context, url, showMsg, isStart -> {
                if (isStart) {
                    tryStartThirdPartyApp(context, url, toastMsg, rnCallback);
                } else {
                    callBackToRn(rnCallback, true);
                }
            });
        } else {
            //无需提示语，直接启动第三方应用
            tryStartThirdPartyApp(context, url, toastMsg, rnCallback);
        }
    }

    /**
     * 拉起小程序
     *
     * @param context  上下文
     * @param params   拉起协议参数
     * @param rnCallback RN回调
     */
    public void jumpMiniProgram(Context context, PullUpParams params, RnCallback rnCallback) {
        String appletType = params.getType();
        // A null type falls back to WeChat. The comparison is exact and case-sensitive, so
        // "WeChat" or an unknown value such as "qq" gets APPLET_UNSUPPORTED.
        if (appletType == null || appletType.equals(AppletType.WECHAT.getValue())) {
            toWxApplet(context, params, rnCallback);
        } else if (appletType.equals(AppletType.ALI.getValue())) {
            toAliApplet(context, params, rnCallback);
        } else {
            callBackToRn(rnCallback, VApiConstants.IRnMessage.APPLET_UNSUPPORTED.getCode(), VApiConstants.IRnMessage.APPLET_UNSUPPORTED.getMessage());
            LogManager.Logger.logInfo(TAG, "toApplet else");
        }
    }

    private void toWxApplet(Context context, PullUpParams params, RnCallback rnCallback) {
        LogManager.Logger.logInfo(TAG, "toWxApplet");
        // 是否如引导提示语，appName有用则使用提示语，否则使用默认提示语
        String appId = BaseUtils.isBlankString(params.getAppId()) ? AppIdsConstants.getBrandCode() : params.getAppId();
        final String showMsg;
        final String toastMsg;
        // Three wording cases. With appName blank and appId "wx1", the text uses the generic
        // WeChat applet name. With both blank, it uses the app_name resource while appId above
        // falls back to AppIdsConstants.getBrandCode(). Otherwise it formats the given appName
        // with the WeChat name.
        if (BaseUtils.isBlankString(params.getAppName()) && !BaseUtils.isBlankString(params.getAppId())) {
            showMsg = context.getString(R.string.to_third_party_msg, context.getString(R.string.wx_applet_name));
            toastMsg = context.getString(R.string.to_third_party_toast, context.getString(R.string.wx_applet_name));
        } else {
            String appName;
            if (BaseUtils.isBlankString(params.getAppName()) && BaseUtils.isBlankString(params.getAppId())) {
                appName = context.getString(R.string.app_name);
            } else {
                appName = params.getAppName();
            }
            showMsg = String.format(context.getString(R.string.applet_dialog_tips), appName, context.getString(R.string.weixin));
            toastMsg = String.format(context.getString(R.string.applet_toast_tips), appName, context.getString(R.string.weixin));
        }

        // A non-blank popWindowMsg or toastMsg from params replaces the computed text.
        String showDialog = BaseUtils.isBlankString(params.getPopWindowMsg()) ? showMsg : params.getPopWindowMsg();
        String showToast = BaseUtils.isBlankString(params.getToastMsg()) ? toastMsg : params.getToastMsg();

        // WXAPI is created with the channel code rather than appId and is used here only for the
        // install check, which runs before any consent prompt, so a missing WeChat never triggers
        // the agreement dialog.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppIdsConstants.getChannelCode());
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.install_app_tips, context.getString(R.string.weixin)));
            callBackToRn(rnCallback, VApiConstants.IRnMessage.APP_NOT_INSTALL.getCode(), VApiConstants.IRnMessage.APP_NOT_INSTALL.getMessage());
            return;
        }

        // A decline reports SUCCESS. Acceptance, or no prompt needed, opens the mini program with
        // the params path and the resolved appId.
        showAppletDialog(context, params.isShowTips(), appId, showDialog, isAgreed -> {
            if (!isAgreed) {
                callBackToRn(rnCallback, true);
                return;
            }
            int openResId = WeiXinUtil.openMiniProgram(context, params.getPath(), appId, showToast);
            toWxCallBack(rnCallback, openResId);
        });
    }

    /**
     * 支付宝小程序拉起
     *
     * @param context  上下文
     * @param params   拉起协议参数
     * @param rnCallback RN回调
     */
    private void toAliApplet(final Context context, PullUpParams params, RnCallback rnCallback) {
        LogManager.Logger.logInfo(TAG, "toAliApplet");
        // The Alipay applet is launched by the URL in params path, not by appId; appId only
        // selects which auth record gates the prompt.
        final String url = params.getPath();
        if (!resolveActivity(context, url)) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.install_app_tips, context.getString(R.string.alipay_name)));
            callBackToRn(rnCallback, VApiConstants.IRnMessage.APP_NOT_INSTALL.getCode(), VApiConstants.IRnMessage.APP_NOT_INSTALL.getMessage());
            return;
        }
        // 是否如引导提示语，appName有用则使用提示语，否则使用默认提示语
        final String showTips;
        final String toastMsg;
        if (BaseUtils.isBlankString(params.getAppName()) && !BaseUtils.isBlankString(params.getAppId())) {
            showTips = context.getString(R.string.to_third_party_msg, context.getString(R.string.alipay_applet_name));
            toastMsg = context.getString(R.string.to_third_party_toast, context.getString(R.string.alipay_applet_name));
        } else {
            String appName;
            if (BaseUtils.isBlankString(params.getAppName()) && BaseUtils.isBlankString(params.getAppId())) {
                appName = context.getString(R.string.app_name);
            } else {
                appName = params.getAppName();
            }
            showTips = String.format(context.getString(R.string.applet_dialog_tips), appName, context.getString(R.string.alipay_name));
            toastMsg = String.format(context.getString(R.string.applet_toast_tips), appName, context.getString(R.string.alipay_name));
        }
        String showDialog = BaseUtils.isBlankString(params.getPopWindowMsg()) ? showTips : params.getPopWindowMsg();
        String showToast = BaseUtils.isBlankString(params.getToastMsg()) ? toastMsg : params.getToastMsg();
        boolean isNeedTips = isNeedShowThirdDialog(params.getAppId());

        // The confirm dialog needs both showTips and a needsAuthorization hit. If either is false,
        // the launch happens directly and no auth record is written.
        if (params.isShowTips() && isNeedTips) {
            JallevioDialogHelper.showThirdPartyConfirm(context, url, showDialog, isStart -> {
                if (isStart) {
                    JallevioDialogHelper.startThirdPartyApp(context, null, Uri.parse(url), showToast, isStartSuccess -> {
                        callBackToRn(rnCallback, isStartSuccess);
                        // The record is written after the launch result arrives, whatever its
                        // value, so a confirmed but failed launch still writes it.
                        updateShowDialogInfo(params.getAppId());
                    });
                } else {
                    callBackToRn(rnCallback, true);
                }
            });
        } else {
            JallevioDialogHelper.startThirdPartyApp(context, null, Uri.parse(url), showToast,
                    isStartSuccess -> callBackToRn(rnCallback, isStartSuccess));
        }
    }

    /**
     * Maps a launch result to the SUCCESS or FAILED code and message; with a null callback both
     * branches do nothing.
     */
    private void callBackToRn(RnCallback rnCallback, boolean isStartSuccess) {
        if (isStartSuccess) {
            if (rnCallback != null) {
                rnCallback.listener(VApiConstants.IRnMessage.SUCCESS.getCode(), VApiConstants.IRnMessage.SUCCESS.getMessage());
            }
        } else if (rnCallback != null) {
            rnCallback.listener(VApiConstants.IRnMessage.FAILED.getCode(), VApiConstants.IRnMessage.FAILED.getMessage());
        }
    }

    /**
     * Sends a raw code and message, used for APP_NOT_INSTALL, APPLET_UNSUPPORTED and nonzero
     * WeChat results; a null callback is ignored.
     */
    private void callBackToRn(RnCallback rnCallback, int message, String msg) {
        if (rnCallback != null) {
            rnCallback.listener(message, msg);
        }
    }

    /**
     * Reports whether any activity can handle an ACTION_VIEW intent for the url, which is how
     * installation of the target app is judged; nothing is launched here.
     */
    private boolean resolveActivity(Context context, String jumpUrl) {
        Uri uri = Uri.parse(jumpUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }


    /**
     * Writes the same key that isNeedShowThirdDialog reads: the APP record "com.alipay.sdk" for a
     * blank appId, the MP record for appId otherwise.
     */
    private void updateShowDialogInfo(String appId) {
        if (BaseUtils.isBlankString(appId)) {
            ActivitySkipUtils.saveAuthRecord(AuthRecord.AuthRecordType.APP, "com.alipay.sdk");
        } else {
            ActivitySkipUtils.saveAuthRecord(AuthRecord.AuthRecordType.MP, appId);
        }
    }


    /**
     * An openMiniProgram result of 0 means success. Any other value is passed to RN unchanged as
     * the code, so 2 is sent as code 2 with the FAILED message.
     */
    private void toWxCallBack(RnCallback rnCallback, int message) {
        if (message == 0) {
            // 成功回调
            callBackToRn(rnCallback, true);
        } else {
            // 失败回调
            callBackToRn(rnCallback, message, VApiConstants.IRnMessage.FAILED.getMessage());
        }
    }

    /**
     * 拉起浏览器接口
     * @param context     上下文
     * @param params      拉起协议参数
     * @param rnCallback  RN回调
     */
    public void jumpBrowser(Context context, PullUpParams params, RnCallback rnCallback) {
        // The browser launch skips both the install check and the confirm dialog; the toast names
        // the browser resource and the result maps to SUCCESS or FAILED.
        String url = params.getUrl();
        String toastMsg = context.getString(R.string.to_third_party_toast, context.getString(R.string.browser_name));
        tryStartThirdPartyApp(context, url, toastMsg, rnCallback);
    }

    /**
     * A blank appId falls back to the APP record "com.alipay.sdk", so every Alipay launch without
     * an appId shares one consent record.
     */
    private boolean isNeedShowThirdDialog(String appId) {
        if (BaseUtils.isBlankString(appId)) {
            return ActivitySkipUtils.needsAuthorization(null, AuthRecord.AuthRecordType.APP, "com.alipay.sdk");
        }
        return ActivitySkipUtils.needsAuthorization(null, AuthRecord.AuthRecordType.MP, appId);
    }

    /**
     * Dismisses the shared dialog without clearing the field, and does nothing when no dialog was
     * ever created.
     */
    public void releaseResource() {
        if (externalDialog != null) {
            externalDialog.dismiss();
        }
    }

}
