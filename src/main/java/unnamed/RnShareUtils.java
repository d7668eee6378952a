/*
 * Static helpers for share and messaging actions. They download an image for a URL, fetch the
 * unread message count and push it through RnNotifyJsUtils and VEventSend, run a hot-word query
 * for an IRnNetwork callback, and start WeChat, Weibo and QQ sharing. Each method builds its own
 * request or share payload and returns at once. Request results arrive later through anonymous
 * callbacks, which log and forward data rather than return it. The integers returned by the share
 * methods are fixed codes, not outcomes.
 */
package unnamed;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.mine.UserHisSessionNoticeNumRequest;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jallevio.client.framework.bean.ShopMessageNumberEntity;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.rn.network.IRnNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class RnShareUtils {

    /**
     * 下载url对应的图片到其缓存路径
     *
     * @param url 图片地址
     */
    public static void shareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The cache file path for the URL is set as the request tag. The progress callbacks only
        // log.
        String picPath = ImageFileCache.getCacheFilePath(url);
        HttpProgressCallback prdImgCallBack = new HttpProgressCallback() {

            @Override
            public void onSuccess(HttpResponse response) {
                LogManager.getLogger().logInfo("RnShareUtils", "onSuccess");

            }

            @Override
            public void onFail(int errorCode, Object errorObject) {
                LogManager.getLogger().logInfo("RnShareUtils", "onFail");

            }

            @Override
            public void progressing(long count, long current) {
                LogManager.getLogger().logInfo("RnShareUtils", "progressing");

            }

            @Override
            public String[] getFileExtWhiteList() {
                return ContentFlags.getLabels(this);
            }
        };
        HttpRequest loadRequest = new HttpRequest();
        loadRequest.setUrl(url).setTag(picPath);
        HttpManager.download(loadRequest, prdImgCallBack);
    }

    /**
     * 请求消息数量
     */
    public static void requestMessageNum() {
        LogManager.getLogger().logInfo("RnShareUtils", "requestMessageNum");
        UserHisSessionNoticeNumRequest messageNumberRequest = new UserHisSessionNoticeNumRequest();
        RequestCallback<ShopMessageNumberEntity> messageNumberCallback = new RequestCallback<ShopMessageNumberEntity>() {
            @Override
            public void onSuccess(ShopMessageNumberEntity info) {
                // Only a response whose msg equals "success" counts. The total is the stored
                // "sp_unread_msg" count plus the server's notice number: for example, 3 stored and
                // 2 new gives 5. That total is passed to putEncryptedInt with "firstMessage" and
                // then sent to the "cp" host and the refresh event.
                if (info != null && info.getMsg() != null && info.getMsg().equals("success")) {
                    int shopNumMsg = SharedPerformanceManager.getDefaultInstance().getEncryptInt("sp_unread_msg", 0);
                    int msgCount = info.getNoticeNum();
                    int firstMessage = shopNumMsg + msgCount;
                    SharedPerformanceManager.getDefaultInstance().putEncryptedInt(firstMessage, "firstMessage");
                    RnNotifyJsUtils.getInstance()
                            .notifyMessageNumChange(JallevioRnManager.getInstance().getLocalHostByName(
                                    "cp"), firstMessage);
                    VEventSend.getInstance().emitRefreshMsgNum(firstMessage);
                } else {
                    // Any other response, including a missing one, resets the shown count to 0 on
                    // both channels, as a failure does.
                    RnNotifyJsUtils.getInstance()
                            .notifyMessageNumChange(JallevioRnManager.getInstance().getLocalHostByName(
                                    "cp"), 0);
                    VEventSend.getInstance().emitRefreshMsgNum(0);
                    LogManager.getLogger().logInfo("RnShareUtils", "requestMessageNum onSuccess -> else");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                RnNotifyJsUtils.getInstance()
                        .notifyMessageNumChange(JallevioRnManager.getInstance().getLocalHostByName(
                                "cp"), 0);
                VEventSend.getInstance().emitRefreshMsgNum(0);
                LogManager.getLogger().logInfo("RnShareUtils", "requestMessageNum failed code: " + errorCode);
            }
        };
        // The request and its callback are passed together to
        // JallevioDataManager.cancelRequestWithCallback, and nothing is returned.
        JallevioDataManager.cancelRequestWithCallback(messageNumberRequest, messageNumberCallback);
    }

    public static void requestNetwork(final IRnNetwork.IRnNetworkCallback networkCallback, String e2eId, boolean newApi) {
        // Builds a hot-word query carrying the end-to-end id and API flag, with its context taken
        // from AppGlobals.getApplication().
        QueryHotWordRequest request = new QueryHotWordRequest();
        request.setmE2eId(e2eId);
        request.setNewApi(newApi);
        request.setContext(AppGlobals.getApplication());
        // 回调
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogManager.getLogger().logInfo("RnShareUtils", "onSuccess " + Thread.currentThread().getId());
                // A null networkCallback is allowed, in which case results are only logged. On
                // failure the error code is passed on as a string.
                if (networkCallback == null) {
                    return;
                }
                networkCallback.onNetworkSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogManager.getLogger().logInfo("RnShareUtils", "onFail");
                if (networkCallback != null) {
                    networkCallback.onNetworkFailed(errorCode + "", msg);
                }
            }
        };
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * 分享到微信
     * @param shareType  分享类型, weChatFShare 或其他
     * @param bitmap  分享图片
     * @param context   上下文
     * @return 5
     */
    public static int shareToWeChat(String shareType,Bitmap bitmap,Context context){
        Boolean isShare = true;
        // Only "weChatFShare" sends with isShare false; any other type, null included, sends with
        // true. The method returns 5 in every case.
        if ("weChatFShare".equals(shareType)) {
            isShare = false;
        } else {
            isShare = true;
        }
        WeiXinUtil.sendCard(context, isShare, bitmap);
        return 5;
    }

    /**
     * 分享到微博
     * @param bitmap 分享图片
     * @param contentSinaUrl 微博图片地址
     * @param cardText 卡片文本
     * @param context 上下文
     * @return 2
     */
    public static int shareWeiBo(Bitmap bitmap,String contentSinaUrl,String cardText,Context context){
        ByteArrayOutputStream isBm = null;
        try {
            isBm = new ByteArrayOutputStream();
            // Compresses at JPEG quality 100 into memory and hands the bytes to
            // AndroidVersion.setShareImage. An OutOfMemoryError skips that hand-off, is logged,
            // and the share still proceeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, isBm);
            byte[] bytes = isBm.toByteArray();
            AndroidVersion.setShareImage(bytes);
        } catch (OutOfMemoryError e) {
            LogManager.getLogger().logError("RnShareUtils","RnShareUtils shareWeiBoImg OutOfMemoryError");
        } finally {
            try {
                if (isBm != null) {
                    isBm.close();
                    isBm = null;
                }
            } catch (IOException e) {
                LogManager.getLogger().logError("RnShareUtils","IOException");
            }
        }

        // Payload map holding a ShareEntity with init type 4399, the Sina picture URL and the card
        // text, plus "imgType", "cardShow" and request code 7002. It is sent only if the router
        // returns an IComponentShare for "/component_share/share"; 2 is returned either way.
        HashMap<String, Object> childShareHashMap = new HashMap<String, Object>();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setInitType(4399);
        shareEntity.setPictureSinaUrl(contentSinaUrl);
        shareEntity.setCardText(cardText);
        childShareHashMap.put("imgType", "PNG");
        childShareHashMap.put("share", shareEntity);
        childShareHashMap.put("cardShow", true);
        childShareHashMap.put("requestCode", 7002);
        IComponent componentShare = VMRouter.navigation("/component_share/share");
        if (componentShare instanceof IComponentShare) {
            ((IComponentShare) componentShare).toSharePage(context, childShareHashMap);
        }

        return 2;
    }

    /**
     * 分享链接
     * @param shareText 分享文本
     * @param image 图片
     * @param context 上下文
     */
    public static void shareLink(String shareText,String image,Context context){
        // Hands the text and image to the third-party share manager's QQ share.
        ThirdPartyShareManager.getInstance()
                .shareToQq(context, shareText, image);
    }
}
