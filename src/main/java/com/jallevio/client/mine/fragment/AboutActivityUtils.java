/*
 * Static helpers for the about screen: they route the browser and license row clicks, build the
 * confirmation dialog shown before leaving for the wx app, launch that app, and navigate to router
 * pages. The dialog's confirm button launches the app and then saves an authorization record for
 * the same type and package that AboutActivity.showWXDialog checks with needsAuthorization before
 * deciding to show the dialog. Policy pages go through the "/common/police" route with an int
 * "flag", which the caller or the clickable span chooses.
 */
package com.jallevio.client.mine.fragment;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sp.AuthRecord;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.mine.R;

import unnamed.Logger2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;

public class AboutActivityUtils {
    /**
     * Computed once, when the class is initialized, so a later change behind AppIdsConstants is
     * not picked up.
     */
    private static final String WEIBO_URL = AppIdsConstants.getPrivacyPolicyUrl();

    /**
     * Handles ids that AboutActivity does not handle itself; any id other than wb_layout or
     * about_open is only logged.
     */
    public static void performClick(Context context, int viewId) {
        if (viewId == R.id.wb_layout) {
            PageUtils.showPageByBrowser(context, WEIBO_URL);
        } else if (viewId == R.id.about_open) {
            gotoLicenseActivity(context);
        } else {
            Logger2.INSTANCE.w("performClick", "unknow id");
        }
    }

    public static Dialog createWXDialog(final Context context, final IActivityDialogShowChangeListener listener) {
        String content = context.getString(R.string.to_third_party_msg, context.getString(R.string.weixin));
        // Confirm opens the app, dismisses the dialog and then saves the authorization record;
        // cancel only dismisses, so no record is saved.
        return JallevioDialogHelper.createCustomDialog(context, content, R.string.cancel, R.string.hwpush_dialog_limit_ok,
                12, 12,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoWX(context);
                        dialog.dismiss();
                        ActivitySkipUtils.saveAuthRecord(AuthRecord.AuthRecordType.APP, "com.tencent.mm");
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                true, true, listener);
    }

    /**
     * Opens the "/common/police" page with the given flag; gotoTmsActivity builds the same
     * postcard with its own argument.
     */
    public static void gotoPlatformActivity(Context context, int privacyStr) {
        VMPostcard postcard = new VMPostcard("/common/police");
        postcard.withInt("flag", privacyStr);
        VMRouter.navigation(context, postcard);
    }

    public static void gotoTmsActivity(Context context, int tmsStr) {
        VMPostcard postcard = new VMPostcard("/common/police");
        postcard.withInt("flag", tmsStr);
        VMRouter.navigation(context, postcard);
    }

    public static void gotoWX(Context context) {
        // Targets the launcher activity explicitly, in a new task; if the app is not installed,
        // only the wx_go_failed toast shows.
        if (WeiXinUtil.isInstallWXappNoToast(context)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            ActivitySkipUtils.startActivityNewTask(context, intent);
        } else {
            ToastUtils.getInstance().showToast(context, R.string.wx_go_failed);
        }
    }

    public static void gotoQualificationActivity(Context context) {
        VMRouter.navigation(context, "jallevio://com.jallevio.client/home/activity?pn=license");
    }

    public static void gotoLicenseActivity(Context context) {
        VMRouter.navigation(context, new VMPostcard("/mine/license"));
    }

    /**
     * Example: index 1 opens the policy page with flag 2 and index 2 with flag 0; any other index
     * is logged and still navigates, with no flag set. A null context makes the click do nothing.
     */
    public static ClickableSpan createClickableSpan(final Context context, final int index) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (context == null) {
                    return;
                }
                VMPostcard postcard = new VMPostcard("/common/police");
                if (1 == index) {
                    postcard.withInt("flag", 2);
                } else if (2 == index) {
                    postcard.withInt("flag", 0);
                } else {
                    Logger2.INSTANCE.w("createClickableSpan", "unknow index");
                }
                VMRouter.navigation(context, postcard);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Keeps the base span colouring but removes the underline.
                textPaint.setUnderlineText(false);
            }
        };
    }
}
