/*
 * Receives requests and responses from the WeChat open SDK and turns them into in-app navigation
 * or a share-result broadcast. onCreate hands the launching intent to the SDK, which calls back
 * onReq or onResp on this activity. A show-message request first tries the JSON in messageExt,
 * which can open a page directly. Failing that, it routes through VMRouter using the extInfo of an
 * app-extend object. A successful share response takes the share type from the transaction and
 * broadcasts it. onStop and onRestart park and restore the intent, and getIntent always wraps it
 * in a SafeIntent.
 */
package com.jallevio.client.wxapi;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Intent;
import android.net.Uri;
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
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.splash.fragment.StartAdsActivity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.LogManager;
import unnamed.StringCodec;
import unnamed.ViewUtils3;

/**
 * 微信接入界面
 */
public class WXEntryActivity extends SafeActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate with the channel code as the app id; handleIntent uses it to call back
     * onReq or onResp.
     */
    public IWXAPI wxApi;

    public Intent pendingIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Android 8.0上不设置界面方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            initOrientation();
        }
        try {
            wxApi = WXAPIFactory.createWXAPI(this, AppIdsConstants.getChannelCode());
            // When handleIntent returns false the activity closes at once. An exception during
            // setup is only logged, and the activity stays open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            LogManager.getInstance().logError("WXEntryActivity", "SuperFuzz");
        }
    }

    /**
     * 设置页面的显示方式
     */
    public final void initOrientation() {
        // Special devices always pass true; other devices pass whether they are tablets.
        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, DeviceUtils.isTablet(this));
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq == null){
            return;
        }
        LogManager.getInstance().logInfo("WXEntryActivity", "BaseReq : " + baseReq.getType());
        // Only show-message commands that carry a ShowMessageFromWX.Req are handled; other
        // requests are logged and ignored without finishing here.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            LogManager.getInstance().logInfo("WXEntryActivity", "BaseReq 1: ");
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                handleShowMessage(showReq);
            }
        }
    }

    /**
     * 查看和跳转处理，微信端用户操作时调用
     */
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.message;
        // messageExt routing wins: once it returns true, the extInfo routing below is skipped.
        if (handleExtInfo(msg.messageExt)) {
            return;
        }
        WXMediaMessage.IMediaObject mediaObject = msg.mediaObject;
        // Stays empty unless the media object is a WXAppExtendObject. It is also passed on
        // unparsed as nimi_program_params.
        String result = "";
        if (mediaObject instanceof WXAppExtendObject) {
            WXAppExtendObject extendObject = (WXAppExtendObject) msg.mediaObject;
            result = extendObject.extInfo;
        }
        LogManager.getInstance().logInfo("WXEntryActivity", "BaseReq 1:result");
        String action = "miniprogram.to.com.jallevio.client.home";
        try {
            // If parsing fails or the map cannot be read, the exception is caught and the home
            // action is kept.
            Map<String, String> map = new Gson().fromJson(result, Map.class);
            String prdId = map.get("prdId");
            String skuCode = map.get("skuCode");
            // Concatenating with an empty string turns a missing type into the text null, so the
            // equals calls below cannot throw.
            String type = "" + map.get("type");
            // For example, extInfo {'type':'30','skuCode':'A1'} picks the product action because a
            // skuCode is present. The webpage action needs type 30 with neither id present.
            if (type.equals("20") || prdId != null || skuCode != null) {
                action = "miniprogram.to.com.jallevio.client.prd";
            } else if (type.equals("30")) {
                action = "miniprogram.to.com.jallevio.client.webpage";
            }
        } catch (JsonSyntaxException e) {
            LogManager.getInstance().logError("WXEntryActivity", "wxentry_jemp_JsonSyntaxException error:");
        } catch (Exception e) {
            LogManager.getInstance().logError("WXEntryActivity", "wxentry_jemp_error:");
        }
        VMPostcard postcard = new VMPostcard("/common/start");
        postcard.action = action;
        postcard.withString("nimi_program_params", result);
        VMRouter.navigation(this, postcard);
        finish();
    }

    /**
     * 解析msg.messageExt，做业务处理
     */
    public final boolean handleExtInfo(String messageExtInfo) {
        // Returns false so the caller falls back to extInfo routing on empty input, on a missing
        // type or url, or on a parse or encoding error.
        if (TextUtils.isEmpty(messageExtInfo)) {
            return false;
        }
        try {
            JSONObject extInfo = new JSONObject(messageExtInfo);
            String type = "";
            String url = "";
            if (extInfo.has("type")) {
                type = extInfo.getString("type");
            }
            if (extInfo.has("url")) {
                url = extInfo.getString("url");
            }
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
                return false;
            }
            if ("pcode".equals(type)) {
                String jallevioUrlHead = "jallevio://com.jallevio.client/commonh5/singlepage?url=";
                // If decoding leaves the url unchanged, it is treated as not yet encoded and is
                // encoded once. That way an already encoded url is not encoded twice when it
                // becomes the url query value.
                if (url.equals(StringCodec.decodeUrl(url))) {
                    url = StringCodec.encodeUrl(url);
                }
                url = jallevioUrlHead + url;
                openPage(url, true);
            } else if ("common".equals(type)) {
                openPage(url, false);
            } else {
                // An unknown type still returns true below, so the caller does no fallback
                // routing.
                LogManager.getInstance().logInfo("WXEntryActivity", "no known type");
            }
            return true;
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            LogManager.getInstance().logError("WXEntryActivity", "wx pull up apk json parse fail or encode fail");
            return false;
        }
    }

    public final void openPage(String url, boolean needCheckLogin) {
        Intent jallevioIntent = new Intent(this, StartAdsActivity.class);
        jallevioIntent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only the app scheme and https become intent data; any other url launches
        // StartAdsActivity with no data.
        if ("jallevio".equals(scheme) || "https".equals(scheme)) {
            jallevioIntent.setData(uri);
        }
        if (needCheckLogin) {
            jallevioIntent.putExtra("needCheckLogin", true);
        }
        ActivitySkipUtils.startActivitySafely(this, jallevioIntent, null);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogManager.getInstance().logInfo("WXEntryActivity", "share resp = " + (baseResp == null ? null : baseResp.errCode));
        // Only a successful response broadcasts; failed or null responses just close the activity.
        if (baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String shareType = null;
            String transaction = baseResp.transaction;
            LogManager.getInstance().logInfo("WXEntryActivity", "share transaction = ");
            if (!TextUtils.isEmpty(transaction)) {
                // 分享类型带在transactionId尾部
                if (transaction.contains("shareType_")) {
                    // A marker anywhere in the transaction makes shareType empty rather than null,
                    // even when nothing follows the marker.
                    shareType = "";
                }
                String type = "shareType_";
                int typeLength = type.length();
                int index = transaction.indexOf("shareType_");
                // For example, transaction abc_shareType_moments has the marker at index 4, so
                // substring(14) yields moments. A transaction that starts with the marker fails
                // index > 0 and keeps the empty type.
                if (index > 0 && index <= transaction.length() - typeLength) {
                    shareType = transaction.substring(index + typeLength);
                }
            }
            sendShareBroadcast(shareType);
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 分享成功后发送广播
     * @param shareType 分享类型
     */
    public final void sendShareBroadcast(String shareType) {
        LogManager.getInstance().logInfo("WXEntryActivity", "sendBroadCast = shareType");
        // Receivers must register for this exact action string. The extra is null when no marker
        // was found and may be empty.
        Intent intent = new Intent("com.jallevio.client.broadcast.SHARE_RESP");
        // A local broadcast, so only receivers in this process get it; the intent carries the
        // share type as an extra.
        intent.putExtra("shareType", shareType);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (pendingIntent != null) {
            setIntent(pendingIntent);
        }
    }

    @Override
    public void onStop() {
        // The real intent is parked and replaced by an empty one while the activity is stopped, so
        // getIntent returns a blank intent until onRestart restores it.
        pendingIntent = getIntent();
        setIntent(new Intent());
        super.onStop();
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the current intent in a new SafeIntent, including the calls from
        // onCreate and onStop, so pendingIntent holds such a wrapper.
        return new SafeIntent(super.getIntent());
    }
}
