/*
 * Starts the share-to-earn flow and shows the share dialog once its configuration is available.
 * shareMoney drops rapid repeat taps and records a click event. It then either starts login when
 * no uid is stored, or asks ShareMoneyManager for the configuration for that uid.
 * showShareMoneyDialog takes the configuration response and either shows ShareDialog with cid and
 * wi copied into the ShareEntity, shows a failure toast, or restarts login. Both login paths use
 * request code 11347.
 */
package com.jallevio.client.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jallevio.client.R;
import com.jallevio.client.common.utils.CommonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.ShareEntity;
import com.jallevio.client.login.LoginHelper;
import com.jallevio.client.share.entities.ShareMoneyConfig;
import com.jallevio.client.share.entities.ShareMoneyConfigRsp;
import com.jallevio.client.share.manager.ShareMoneyManager;
import com.jallevio.client.view.ShareDialog;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareUtils {


    public static void shareMoney(Activity activity, ShareEntity shareEntity) {
        // When isFastClick reports a fast repeat, the method returns before the analytics event
        // and any login or network call.
        if (CommonUtils.isFastClick(500L)) {
            return;
        }
        HashMap<String, Object> value = new HashMap<String, Object>();
        value.put("name", shareEntity.getShareMoneyTitle());
        value.put("URL", shareEntity.getProductUrl());
        value.put("click", "1");
        HiAnalyticsControl.onEvent(activity, "100000501", value);
        String uid = SharedPerformanceManager.newInstance(activity).getString("uid", "");
        // An empty stored uid is treated as logged out, so login starts instead of the
        // configuration request.
        if (BaseUtils.isEmpty(uid)) {
            LoginHelper.startLogin(activity, 11347);
        } else {
            ShareMoneyManager shareMoneyManager = new ShareMoneyManager(activity);
            // The configuration is requested with the uid read again from the same preference key.
            shareMoneyManager.getShareMoneyConfig(SharedPerformanceManager.newInstance(activity).getString("uid", ""));
        }
    }

    public static void showShareMoneyDialog(Activity activity, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity) {
        // shareMoneyConfigRsp must be non-null; only its data and code are read.
        ShareMoneyConfig shareMoneyConfig = shareMoneyConfigRsp.getData();
        if (shareMoneyConfig != null) {
            String cid = shareMoneyConfig.getCid();
            String wi = shareMoneyConfig.getWi();
            // Both cid and wi must be non-empty; if either one is empty, the failure toast is
            // shown and the dialog is not.
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(wi)) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, activity.getString(R.string.share_money_fail));
            } else {
                // The values are written into the caller's ShareEntity before the dialog is shown,
                // so the dialog gets them.
                shareEntity.setWi(wi);
                shareEntity.setCid(cid);
                ShareDialog.show(activity, shareEntity);
            }
        } else {
            /** 分享赚钱接口拦截失败，弹出登录 */
            if (TextUtils.equals(shareMoneyConfigRsp.getCode(), "login")) {
                // Uses the same request code as shareMoney.
                LoginHelper.startLogin(activity, 11347);
            } else {
                // Any other code, including null, shows the same failure toast as missing cid or
                // wi.
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(activity, activity.getString(R.string.share_money_fail));
            }
        }
    }

}
