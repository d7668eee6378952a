/*
 * Serves as the mine component's entry point, mapping each annotated snapshot key to a page. Home
 * goes through ShareNavigator, voucher and points go through PageUtils, and settings, about,
 * contact, notice and license each start their own activity. Every page method except home reports
 * success as soon as the launch is requested. The remaining methods forward configuration changes,
 * activity results and dismissal to the shared FeedbackDialog instance, and showing feedback is
 * posted to the main thread.
 */
package com.jallevio.client.mine;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.mine.fragment.AboutActivity;
import com.jallevio.client.mine.fragment.AboutLicenseActivity;
import com.jallevio.client.mine.fragment.AboutNoticeActivity;
import com.jallevio.client.mine.fragment.ContactCustomerServiceActivity;
import com.jallevio.client.mine.fragment.SettingActivity;

import java.util.Map;

import unnamed.FeedbackDialog;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.ShareNavigator;

/**
 * 组件间交互入口类
 *
 */
public class ComponentMineIn implements IComponentMine {
    private static final String TAG = "ComponentMineIn";

    @Override
    public void init(Context context) {

    }

    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse toHomePage(Context context, Map<String, String> param) {
        LogManager.getLogger().logInfo(TAG, "toHomePage");
        // The response is whatever ShareNavigator returns, rather than a fixed success.
        return ShareNavigator.navigateToHomeTab(context);
    }

    @ComponentMethod(snapshot = "voucher")
    @Override
    public VMRouteResponse toVoucherPage(Context context, Map<String, String> param) {
        // The voucher page opens a URL from URLConstants through the default product-page path
        // instead of a local activity.
        PageUtils.startActivityByPrdUrlDefault(context, URLConstants.getVoucherDetailMallUrl());
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "point")
    @Override
    public VMRouteResponse toMyPointPage(Context context, Map<String, String> param) {
        PageUtils.toMinePointPage(context);
        return new VMRouteResponse(true);
    }
    @ComponentMethod(snapshot = "setting")
    @Override
    public VMRouteResponse toSettingsPage(Context context, Map<String, String> param) {
        Intent intent = new Intent(context, SettingActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, so the flag lets callers pass any Context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "about")
    @Override
    public VMRouteResponse toAboutPage(Context context, Map<String, String> param) {
        // Uses the same launch pattern as the settings page, with the flag added for the same
        // reason.
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "contactus")
    @Override
    public VMRouteResponse toContactCustomerServicePage(Context context, Map<String, String> param) {
        Intent intent = new Intent(context, ContactCustomerServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "notice")
    @Override
    public VMRouteResponse toNoticePage(Context context, Map<String, String> param) {
        Intent intent = new Intent(context, AboutNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }
    @ComponentMethod(snapshot = "license")
    @Override
    public VMRouteResponse toLicensePage(Context context, Map<String, String> param) {
        Intent intent = new Intent(context, AboutLicenseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    @Override
    public void notifyConfigureChg(Context context) {
        // Configuration changes reach only the feedback dialog, whose adjustPad receives the
        // current context.
        FeedbackDialog.getInstance().adjustPad(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded unfiltered; picking out the relevant request codes is
        // left to the feedback dialog.
        FeedbackDialog.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void releaseDialog(Context context) {
        // The context argument is unused; the single shared dialog is dismissed whichever caller
        // asks.
        FeedbackDialog.getInstance().dismiss();
    }

    @Override
    public void showFeedBack(Context context) {
        // Posting to the main thread lets callers on any thread request the dialog, and the dialog
        // is shown later rather than before this method returns.
        JallevioThreadPool.submitToMain(new Runnable() {
            @Override
            public void run() {
                FeedbackDialog.getInstance().showFeedback(context);
            }
        });
    }
}
