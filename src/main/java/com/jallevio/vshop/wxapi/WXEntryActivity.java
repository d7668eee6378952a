/*
 * Receives callbacks from the WeChat SDK: onCreate builds an IWXAPI and hands it the launch
 * intent, and the SDK then calls onReq or onResp. For a show-message request from a mini program,
 * the extInfo JSON picks a router action, the activity routes to the start page and then closes. A
 * successful response sends a local share broadcast, and every response closes the activity.
 * onStop and onRestart share pendingIntent to blank the intent while stopped and put it back
 * afterwards.
 */
package com.jallevio.vshop.wxapi;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.activity.SafeActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.Map;

import unnamed.LogManager;

/**
 * 处理分享回到源应用的通知，以及从小程序跳转到应用的功能。
 */
public class WXEntryActivity extends SafeActivity implements IWXAPIEventHandler {
    /**
     * Holds the intent saved by onStop and stays null until the first stop, so onRestart restores
     * only after a stop has happened.
     */
    public Intent pendingIntent;

    /**
     * 回调处理类
     */
    public IWXAPI wxApi;

    @Override
    public Intent getIntent() {
        // Each call wraps the current intent afresh, so both the intent given to handleIntent in
        // onCreate and the one saved in onStop are SafeIntent wrappers.
        return new SafeIntent(super.getIntent());
    }

    public final void handleShowMessage(final ShowMessageFromWX.Req req) {
        WXMediaMessage mediaMessage = req.message;
        // Stays empty unless the message carries a WXAppExtendObject; Gson then yields null and
        // the home action is kept.
        String extInfo = "";
        if (mediaMessage != null && mediaMessage.mediaObject instanceof WXAppExtendObject) {
            WXAppExtendObject appData = (WXAppExtendObject) mediaMessage.mediaObject;
            extInfo = appData.extInfo;
        }
        LogManager.Companion.info("WXEntry", "result");

        String action = "miniprogram.to.com.jallevio.client.home";
        try {
            Gson gson = new Gson();
            Map<String, String> assembleParams = gson.fromJson(extInfo, Map.class);
            // Gson returns null for empty input; keep the default action then
            if (assembleParams != null) {
                String prdId = assembleParams.get("prdId");
                String skuCode = assembleParams.get("skuCode");
                // Concatenation turns a missing type into the string "null", so the equals checks
                // below never see a null.
                String type = "" + assembleParams.get("type");
                // The product page wins when type is 20 or when either id is present, so
                // {"skuCode":"A1","type":"30"} still gets the product action; type 30 with no ids
                // selects the web page.
                if (type.equals("20") || (prdId != null ||  skuCode != null)) {
                    action = "miniprogram.to.com.jallevio.client.prd";
                } else if (type.equals("30")) {
                    action = "miniprogram.to.com.jallevio.client.webpage";
                }
            }
        } catch (JsonSyntaxException jsonException) {
            LogManager.Companion.error("WXEntry", "wxentry error jsonException:");
        }

        // The raw extInfo is forwarded unchanged whatever action was chosen, including after a
        // JSON error.
        VMPostcard postcard = new VMPostcard("/common/start");
        postcard.action = action;
        postcard.withString("nimi_program_params", extInfo);
        VMRouter.navigation(this, postcard);
        WXEntryActivity.this.finish();
    }

    public final void sendShareResultBroadcast(String shareType) {
        LogManager.Companion.info("WXEntry", "sendBroadCast type:");
        Intent intent = new Intent("com.jallevio.client.broadcast.SHARE_RESP");
        intent.putExtra("shareType", shareType);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LogManager.Companion.info("WXEntry", "onCreate");
        try {

            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(this, AppIdsConstants.getChannelCode());
            wxApi.handleIntent(getIntent(), this);
        } catch (IllegalStateException e) {
            LogManager.Companion.error("WXEntry", "SuperFuzz");
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (req == null) {
            return;
        }
        LogManager.Companion.info("WXEntry", "onReq=" + req.getType());
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            LogManager.Companion.info("WXEntry", "COMMAND_SHOWMESSAGE_FROM_WX");
            if (req instanceof ShowMessageFromWX.Req) {
                handleShowMessage((ShowMessageFromWX.Req) req);
            }

        }
    }

    @Override
    public void onResp(BaseResp resp) {
        String shareType = null;
        LogManager.Companion.info("WXEntry", "resp:" + (resp == null ?  null : resp.errCode));
        // Only ERR_OK leads to a broadcast; any other code, or a null response, just closes the
        // activity.
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String transAction = resp.transaction;
            LogManager.Companion.info("WXEntry", "transaction:");
            if (!TextUtils.isEmpty(transAction)) {
                if (transAction.contains("shareType_")){
                    shareType = "";
                }
                // The share type is the text after the 10-character marker: for "img_shareType_1"
                // the index is 4, and 4 <= 15 - 10, so substring(14) gives "1". A marker at index
                // 0 fails the > 0 test and leaves shareType as the empty string set above.
                int shareTypeStart = transAction.indexOf("shareType_");
                if(shareTypeStart > 0 && shareTypeStart <= transAction.length() - 10){
                    shareType = transAction.substring(shareTypeStart + 10);
                }
            }
            sendShareResultBroadcast(shareType);
        }
        finish();
        // Zero resources drop the closing animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogManager.Companion.info("WXEntry", "onRestart");
        if (null != pendingIntent) {
            setIntent(pendingIntent);
        }
    }

    @Override
    public void onStop() {
        // The intent is saved before it is blanked, so getIntent returns an empty intent while the
        // activity is stopped and onRestart restores the saved one.
        pendingIntent = getIntent();
        LogManager.Companion.info("WXEntry", "onStop");
        setIntent(new Intent());
        super.onStop();
    }
}
