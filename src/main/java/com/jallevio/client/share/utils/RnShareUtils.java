/*
 * Static helpers that carry share, message-count and hot-word requests from the React Native side
 * to native services. Network work goes through HttpManager.download or
 * JallevioDataManager.cancelRequestWithCallback, and results come back only through the anonymous
 * callbacks. Those callbacks either log, forward to a caller-supplied IRnNetworkCallback, or push
 * a count to the React Native host and VEventSend. The share helpers hand a bitmap to WeChat, a
 * share component or QQ, and two of them return fixed int codes to the caller.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.mine.UserHisSessionNoticeNumRequest;
import com.huawei.jallevio.data.requests.product.QueryHotWordRequest;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.bean.ShopMessageNumberEntity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ImageFileCache;
import com.jallevio.client.rn.network.IRnNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class RnShareUtils {

    /**
     * Starts a download of url, tagged with the cache file path that ImageFileCache derives from
     * that url. All three callbacks only log, so the caller gets no result or error. An empty url
     * does nothing.
     */
    public static void downloadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cacheFilePath = ImageFileCache.getCacheFilePath(url);
        HttpManager.download(new HttpRequest().setUrl(url).setTag(cacheFilePath), new HttpProgressCallback() {
            @Override
            public void progressing(long bytesRead, long contentLength) {
                LogMaker.Companion.info("RnShareUtils", "progressing");
            }

            @Override
            public void onFail(int retCode, Object errorMsg) {
                LogMaker.Companion.info("RnShareUtils", "onFail");
            }

            @Override
            public void onSuccess(HttpResponse httpResponse) {
                LogMaker.Companion.info("RnShareUtils", "onSuccess");
            }

        });
    }


    /**
     * Fetches the unread notice count and publishes a number to the React Native host looked up as
     * "cp" and to VEventSend. Every outcome publishes a value: the computed total on a "success"
     * reply, otherwise 0, so listeners get a value after a failure too.
     */
    public static void requestMessageNum() {
        LogMaker.Companion.info("RnShareUtils", "requestMessageNum");
        JallevioDataManager.cancelRequestWithCallback(new UserHisSessionNoticeNumRequest(),
                new Callback<ShopMessageNumberEntity>() {
                    @Override
                    public void onFail(int errorCode, String error) {
                        RnNotifyJsUtils.getInstance()
                                .notifyMessageNumChange(JallevioRnManager.getInstance()
                                        .getLocalHostByName("cp"), 0);
                        VEventSend.getInstance().emitRefreshMsgNum(0);
                        LogMaker.Companion.info("RnShareUtils", "requestMessageNum failed code: " + errorCode);
                    }

                    @Override
                    public void onSuccess(ShopMessageNumberEntity shopMessageNumberEntity) {
                        // The reply counts only when msg equals "success" exactly. A null entity,
                        // a null msg or any other text takes the zero branch.
                        if (shopMessageNumberEntity != null && shopMessageNumberEntity.getMsg() != null
                                && shopMessageNumberEntity.getMsg().equals("success")) {
                            // The total adds the locally stored encrypted count under
                            // "sp_unread_msg" (0 when absent) to the server notice count. For
                            // example, 3 notices plus a stored 2 gives 5, and that total is also
                            // stored under "firstMessage".
                            int msgNum = SharedPerformanceManager.getDefaultInstance()
                                    .getEncryptInt("sp_unread_msg", 0);
                            int num = shopMessageNumberEntity.getNoticeNum() + msgNum;
                            SharedPerformanceManager.getDefaultInstance().putEncryptedInt(num, "firstMessage");
                            RnNotifyJsUtils.getInstance()
                                    .notifyMessageNumChange(JallevioRnManager.getInstance()
                                            .getLocalHostByName("cp"), num);
                            VEventSend.getInstance().emitRefreshMsgNum(num);
                        } else {
                            RnNotifyJsUtils.getInstance()
                                    .notifyMessageNumChange(JallevioRnManager.getInstance()
                                            .getLocalHostByName("cp"), 0);
                            VEventSend.getInstance().emitRefreshMsgNum(0);
                            LogMaker.Companion.info("RnShareUtils", "requestMessageNum onSuccess -> else");
                        }
                    }
                });

    }

    /**
     * Runs the hot-word query with the given end-to-end id and API flag, using the application
     * context. A null callback is allowed, because both paths check it before forwarding.
     */
    public static void queryHotWord(IRnNetwork.IRnNetworkCallback callback, String e2eid, boolean api) {
        QueryHotWordRequest queryHotWordRequest = new QueryHotWordRequest();
        queryHotWordRequest.setmE2eId(e2eid);
        queryHotWordRequest.setNewApi(api);
        queryHotWordRequest.setContext(BaseApplication.getApplication());
        JallevioDataManager.cancelRequestWithCallback(queryHotWordRequest,
                new Callback<String>() {
                    @Override
                    public void onFail(int code, String error) {
                        LogMaker.Companion.info("RnShareUtils", "onFail");
                        if (callback != null) {
                            // The int code is turned into a string with code + "", so the callback
                            // receives, for example, "404" rather than a number.
                            callback.onNetworkFailed(code + "", error);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogMaker.Companion.info("RnShareUtils", "onSuccess " + Thread.currentThread().getId());
                        if (callback == null) {
                            return;
                        }
                        callback.onNetworkSuccess(data);
                    }

                });
    }

    /**
     * Sends bitmap as a WeChat card. shareCode "weChatFShare" passes false to sendCard, and any
     * other code, null included, passes true. ShareChannelClickEvent uses false for moments and
     * true for friends. The return value is always 5.
     */
    public static int shareWeChatCard(String shareCode,
            Bitmap bitmap, Context context) {
        if ("weChatFShare".equals(shareCode)) {
            WeiXinUtil.sendCard(context, false, bitmap);
        } else {
            WeiXinUtil.sendCard(context, true, bitmap);
        }
        return 5;
    }

    /**
     * Encodes bitmap as JPEG at quality 100, stores the bytes with Constants.setSignatureBytes,
     * then opens the share component page with a ShareEntity and an options map. An
     * OutOfMemoryError during encoding is logged and the page still opens without new bytes being
     * stored. The stream is closed in finally either way. The method always returns 2.
     */
    public static int shareWeiBoImg(Bitmap bitmap, String shareCode, String detailUrl,
            Context context) {
        ByteArrayOutputStream baos = null;
        HashMap<String, Object> map = new HashMap<>();
        ShareEntity shareEntity = new ShareEntity();
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            Constants.setSignatureBytes(baos.toByteArray());
        } catch (OutOfMemoryError e) {
            LogMaker.Companion.error("RnShareUtils", "RnShareUtils shareWeiBoImg OutOfMemoryError");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    LogMaker.Companion.error("RnShareUtils", "IOException");
                }
            }
        }
        // shareCode goes into the picture URL field and detailUrl into the card text. The map keys
        // below are what toSharePage receives together with context.
        shareEntity.setInitType(4399);
        shareEntity.setPictureSinaUrl(shareCode);
        shareEntity.setCardText(detailUrl);
        map.put("imgType", "PNG");
        map.put("share", shareEntity);
        map.put("cardShow", true);
        map.put("requestCode", 7002);
        // The page opens only when the routed service implements IComponentShare. A null or other
        // result skips it.
        IComponent componentService = VMRouter.navigation("/component_share/share");
        if (componentService instanceof IComponentShare) {
            IComponentShare iComponent = (IComponentShare) componentService;
            iComponent.toSharePage(context, map);
        }
        return 2;
    }

    /**
     * Passes the share type and content straight to QQHelper.shareByType without checking them.
     */
    public static void shareQQ(String shareType, String shareContent, Context context) {
        QQHelper.getInstance().shareByType(context, shareType, shareContent);
    }
}
