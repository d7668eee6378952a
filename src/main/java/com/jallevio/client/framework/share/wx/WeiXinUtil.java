/*
 * Wraps the WeChat Open SDK for sharing webpages, images and mini program cards, and for launching
 * mini programs. Most senders go through getWXApi, which lazily builds one process-wide IWXAPI
 * registered with the channel app id and keeps it until relase clears it. openMiniProgram, and the
 * two-argument isInstallWXapp when given null, create a separate client instead. Senders fill a
 * WXMediaMessage, shrink any thumbnail, and pass a SendMessageToWX.Req to sendReq. The static
 * share-type marker is written by the click listeners just before a share and read back through
 * its getter.
 */
package com.jallevio.client.framework.share.wx;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.EnvConstants;

public class WeiXinUtil {

    public static final int THUMB_SIZE = 150;
    private static final int DESCRIPTION_MAX_SIZE = 1024;
    private static final int TITLE_MAX_SIZE = 512;
    /**
     * Volatile, so the unlocked null check in getWXApi sees a fully built instance once another
     * thread has published it.
     */
    private static volatile IWXAPI api;
    private static final String TAG = "WeiXinUtil";
    /**
     * Changed only through setmWeiXinShareType. The click listeners either set it or clear it to
     * empty before each share.
     */
    private static String mWeiXinShareType = "";
    /**
     * openMiniProgram returns the literals 0, 1 and 2 rather than these names, and also returns -1
     * when there is no network.
     */
    public static final int OPEN_MINI_CODE_SUCCESS_OR_ERROR_NET = 0;
    public static final int OPEN_MINI_CODE_ERROR_NO_WEIXIN = 1;
    private static final int OPEN_MINI_CODE_ERROR_OTHER = 2;

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the bytes, or null if compression
     * throws. With needRecycle the source is recycled right after compressing, so callers must not
     * use it afterwards.
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = null;
        byte[] result = null;
        try {
            output = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }

            // The bytes come from the stream, not the bitmap, so this still works after the bitmap
            // has been recycled.
            result = output.toByteArray();
        } catch (RuntimeException e) {
            LogManager.Logger.e("WeiXinUtil", "error");
        } catch (Exception e) {
            LogManager.Logger.e("WeiXinUtil",
                    "WeiXinUtil#bmpToByteArray; Exception");
        } finally {
            if (null != output) {
                try {
                    output.close();

                } catch (IOException e) {
                    LogManager.Logger.e("WeiXinUtil", "close IOException");
                }

            }
        }

        return result;
    }

    /**
     * The tag is the type followed by the current time in milliseconds, such as img followed by
     * the clock digits. A null type gives the bare number.
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Caps a string at a UTF-8 byte length. Null or empty input gives an empty string, and input
     * within the limit is returned unchanged. Longer input keeps only length - 1 bytes: a 600-byte
     * title with length 512 is cut to bytes 0 through 510 and decoded again.
     */
    public static String formatString(String src, int length) {
        String result = "";
        try {
            if (src == null || "".equals(src)) {
                return result;
            }
            byte[] data = src.getBytes("utf-8");
            if (data.length <= length) {
                return src;
            } else {
                byte[] lengthData = Arrays.copyOfRange(data, 0, length - 1);
                src = new String(lengthData, "utf-8");
                return src;
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.Logger.e("WeiXinUtil",
                    "UnsupportedEncodingException");
        }
        return result;
    }

    /**
     * Shrinks a thumbnail until its JPEG form is under 32 KB, re-measuring after each resize. An
     * image already small enough is encoded at its own size. Otherwise it resizes to 150, then
     * 140, 130 and so on. After the 10x10 attempt len reaches 150 and it returns null, so callers
     * may end up setting a null thumbnail.
     */
    public static byte[] getCompressedImage(Bitmap image) {
        int len = 0;
        Bitmap bitMap = image;
        while (getPictrueSize(bitMap) >= 32) {
            bitMap = BaseUtils.resizeBitmap(bitMap, THUMB_SIZE - len,
                    THUMB_SIZE - len);
            len = len + 10;
            if (len == THUMB_SIZE) {
                return null;
            }
            LogManager.Logger.i("WeiXinUtil", "reduceSize:" + len);
        }
        return bmpToByteArray(bitMap, false);

    }

    /**
     * Whole kilobytes via integer division: 33,000 bytes gives 32, which already fails the
     * under-32 test in getCompressedImage. Each call does a full JPEG encode.
     */
    public static int getPictrueSize(Bitmap image) {
        return bmpToByteArray(image, false).length / 1024;
    }

    /**
     * Wraps an assembled message with a fresh transaction tag. It picks the chat session scene
     * when shareToSession is true and the timeline otherwise.
     */
    @NotNull
    private static SendMessageToWX.Req getReq(boolean shareToSession,
                                              WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        if (shareToSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return req;
    }

    /**
     * Double-checked creation: the first test skips locking once the client exists, and the
     * second, inside the lock, stops two threads from both creating and registering one. The
     * application context is passed so the cached client does not keep an Activity.
     */
    public static IWXAPI getWXApi(Context context) {
        if (api != null) {
            return api;
        }
        String appId = AppIdsConstants.getChannelCode();
        synchronized (WeiXinUtil.class) {
            // 避免多次new
            if (api == null) {
                // Created with signature checking off and registered at once with the same app id,
                // before it is published to the field.
                IWXAPI mWXApi = WXAPIFactory
                        .createWXAPI(context.getApplicationContext(), appId,
                                false);
                mWXApi.registerApp(appId);
                api = mWXApi;
                return api;
            }
            return api;
        }

    }

    /**
     * 封装成 WXMediaMessage 对象
     *
     * @param miniProgramObj 小程序对象
     * @return WXMediaMessage
     */
    private static WXMediaMessage getWXMediaMessage(WXMiniProgramObject miniProgramObj,
                                                    MiniProgramShareEntity miniProgramShareEntity) {
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = miniProgramShareEntity.getTitle();
        msg.description = miniProgramShareEntity.getDescription();
        Bitmap bmp = miniProgramShareEntity.getBmp();
        if (bmp != null) {
            byte[] bytes = BaseUtils.bitmapToBytes(bmp, 120);
            msg.thumbData = bytes;
        }
        return msg;
    }

    /**
     * Checks through the cached client and shows the not-installed toast on false, so callers can
     * simply return.
     */
    public static boolean isInstallWXapp(Context context) {
        if (getWXApi(context).isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.getInstance().showToast(context, R.string.weixin_not_installed);
            return false;
        }
    }

    /**
     * 跳转小程序
     *
     * @param path
     * @param userName
     * @return -1:无网络 0:跳转成功 1:未安装微信 2:跳转失败
     */
    public static int openMiniProgram(Context mContext, String path, String userName, String toastMsg) {
        // Checks run in order, network first (-1) and then installation (1), before any request is
        // built. This uses a newly created client, not the cached one, and does not call
        // registerApp on it.
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
            return -1;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), AppIdsConstants.getChannelCode());
        if (!api.isWXAppInstalled()) {
            LogManager.Logger.e(TAG, "WeiXinUtil==openMiniProgram==not install");
            ToastUtils.getInstance().showToast(mContext,
                    mContext.getString(R.string.install_app_tips,
                            mContext.getString(R.string.weixin)));
            return 1;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // An empty userName falls back to the brand code.
        req.userName = TextUtils.isEmpty(userName)?AppIdsConstants.getBrandCode() : userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // A userName other than the brand code launches as type 0. The brand code or an empty name
        // uses type 2 outside release mode and the SDK release constant in release mode.
        if (!TextUtils.isEmpty(userName) && !AppIdsConstants.getBrandCode().equals(userName)) {
            req.miniprogramType = 0;
        } else {
            if (!EnvConstants.isReleaseMode()) {
                req.miniprogramType = 2;
            } else {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }
        }

        // The toast is shown before sending, so it appears even when sendReq then fails and 2 is
        // returned.
        if (!BaseUtils.isBlankString(toastMsg)) {
            ToastUtils.getInstance().showToast(mContext, toastMsg);
        } else {
            ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.to_third_party_toast,
                    mContext.getString(R.string.wx_applet_name)));
        }

        boolean success = api.sendReq(req);
        LogManager.Logger.d(TAG, "success = " + success);
        if (success) {
            return 0;
        } else {
            LogManager.Logger.e(TAG, "WeiXinUtil==openMiniProgram==success false");
            return 2;
        }
    }


    /**
     * Unregisters, detaches and clears the cached client, so the next getWXApi call builds and
     * registers a new one.
     */
    public static void relase() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    /**
     * Sends an image to chat or the timeline. A false return only means WeChat was missing,
     * because the result of sendReq is ignored.
     */
    public static boolean sendCard(Context context, boolean shareToSession,
                                   Bitmap bitmap) {
        if (!isInstallWXapp(context)) {
            return false;
        }
        IWXAPI wxApi = getWXApi(context);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        if (bitmap != null) {
            // Reassigning the local leaves the original bitmap in the WXImageObject; the
            // compressed copy feeds only the thumbnail.
            bitmap = BaseUtils.compressBitmapToSize(bitmap, 32.0);
            byte[] bytes = BaseUtils.bitmapToBytes(bitmap, 32);
            msg.thumbData = bytes;
        }
        SendMessageToWX.Req req = getReq(shareToSession, msg, "img");
        wxApi.sendReq(req);
        return true;
    }

    /**
     * A null or already recycled bitmap returns without sending. Otherwise a 150x150 scaled copy
     * becomes the page thumbnail.
     */
    public static void sendMessToWx(Context context, Bitmap bitmap, ShareEntity shareEntity, boolean isSession) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            sendPage(context.getApplicationContext(), isSession, shareEntity, bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = null;
            }
        }
    }

    /**
     * 通过Glide加载分享图片后再分享
     *
     * @param context
     * @param shareEntity 分享实体
     * @param isSession   true分享到聊天，false分享到朋友圈
     */
    public static void sendPage(final Context context, final boolean isSession, final ShareEntity shareEntity) {
        LogManager.Logger.i(TAG, "sendPage, request bitmap then share");
        if (shareEntity == null) {
            LogManager.Logger.w(TAG, "shareEntity is null");
            return;
        }
        // The share happens only in onResourceReady after Glide delivers the picture; a load that
        // never delivers sends nothing and reports nothing to the caller.
        Glide.with(context).asBitmap().load(shareEntity.obtainPictureUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogManager.Logger.i(TAG, "onResourceReady");
                WeiXinUtil.sendPage(context, isSession, shareEntity, resource);
            }
        });


    }


    /**
     * 分享小程序的卡片
     *
     * @param miniProgramShareEntity
     * @param context
     * @return 是否已发起分享
     */
    public static boolean sendToMiniProgram(MiniProgramShareEntity miniProgramShareEntity, Context context) {
        // Always targets the chat session scene. The card's userName comes from
        // AppIdsConstants.getRegion(), not from the entity.
        if (miniProgramShareEntity == null) {
            return false;
        }
        if (!isInstallWXapp(context)) {
            return false;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = miniProgramShareEntity.getWebpageUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = AppIdsConstants.getRegion();     // 原始id
        miniProgramObj.path = miniProgramShareEntity.getPath();            // 小程序路径

        // Outside release mode the card uses type 1, while openMiniProgram launches with type 2 in
        // that case.
        if (!EnvConstants.isReleaseMode()) {
            miniProgramObj.miniprogramType = 1;
        } else {
            miniProgramObj.miniprogramType = 0; // 正式版:0，测试版:1，体验版:2
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        // getWXMediaMessage copies the title and description and adds a thumbnail from
        // BaseUtils.bitmapToBytes with 120 when the entity carries a bitmap.
        req.message = getWXMediaMessage(miniProgramObj, miniProgramShareEntity);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WeiXinUtil.getWXApi(context).sendReq(req);
        return true;
    }


    /**
     * The thumbnail is a 150x150 scaled copy, encoded at quality 100 and then recycled. The scene
     * is set only when shareToTimeline is true; otherwise it stays at the request's default.
     */
    public static boolean shareBitmap(Bitmap bitmap, boolean shareToTimeline,
                                      Context context) {
        if (!isInstallWXapp(context)) {
            return false;
        }
        IWXAPI wxApi = getWXApi(context);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                THUMB_SIZE, true);
        byte[] buffer = bmpToByteArray(thumbBmp, true);
        msg.thumbData = buffer;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (shareToTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
        return true;
    }

    /**
     * 分享图片到微信
     *
     * @param context
     * @param isSession   true分享到聊天，false分享到朋友圈
     * @param title
     * @param description
     * @param bitmap
     * @return
     */
    public static boolean weChatShare(Context context, boolean isSession,
                                      String title, String description, Bitmap bitmap) {
        // Same flow as sendCard, with a title and description added to the message.
        if (!isInstallWXapp(context)) {
            return false;
        }
        IWXAPI wxApi = getWXApi(context);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;

        msg.mediaObject = imgObj;
        if (bitmap != null) {
            bitmap = BaseUtils.compressBitmapToSize(bitmap, 32.0);
            byte[] bytes = BaseUtils.bitmapToBytes(bitmap, 32);
            msg.thumbData = bytes;
        }
        SendMessageToWX.Req req = getReq(isSession, msg, "img");
        wxApi.sendReq(req);
        return true;
    }

    /**
     * 生成唯一标识
     *
     * @param type
     * @return
     */
    public static String buildTransaction(String type, String shareType) {
        // Concatenates the type, the millisecond time, the literal shareType_ and shareType. With
        // text and an empty share type this gives text, the digits, then shareType_ with nothing
        // after it. Weixin.sendPage uses this form so the share type travels inside the
        // transaction.
        StringBuilder typeStr = new StringBuilder(type);
        typeStr.append(System.currentTimeMillis());
        typeStr.append("shareType_");
        typeStr.append(shareType);
        return typeStr.toString();
    }

    /**
     * A null client is replaced by a temporary one, created without registering, just for this
     * check. The toast uses the application context.
     */
    public static boolean isInstallWXapp(Context context, IWXAPI iwxapi) {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(),
                    AppIdsConstants.getChannelCode(), false);
        }
        if (iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.getInstance().showToast(context.getApplicationContext(),
                    R.string.weixin_not_installed);
            return false;
        }

    }

    /**
     * 分享网页
     *
     * @param context
     * @param isSession   true分享到聊天，false分享到朋友圈
     * @param shareEntity
     * @param image
     */
    public static void sendPage(Context context, boolean isSession,
                                ShareEntity shareEntity, Bitmap image) {
        // Sends a webpage card. With an entity, the URL, a title capped at 512 bytes and a
        // description capped at 1024 bytes come from it; a null entity sends an empty webpage
        // message. The thumbnail may be null if getCompressedImage gives up.
        LogManager.Logger.i(TAG, "sendPage");
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (shareEntity != null) {
            webpage.webpageUrl = shareEntity.getProductUrl();
            msg.title = WeiXinUtil.formatString(shareEntity.getShareTitle(),
                    TITLE_MAX_SIZE);
            msg.description = WeiXinUtil.formatString(shareEntity.getShareContent(),
                    DESCRIPTION_MAX_SIZE);
        }
        if (image != null) {
            msg.thumbData = WeiXinUtil.getCompressedImage(image);
        }
        SendMessageToWX.Req req = getReq(isSession, msg, "webpage");
        IWXAPI mWBAPI = getWXApi(context);
        mWBAPI.sendReq(req);
    }

    /**
     * Chat-only variant that returns the result of sendReq. Title and description are set only
     * when both are non-null, so a title with null content is dropped as well.
     */
    public static boolean sendPage(Context context, String mUrl, Bitmap mBmp,
                                   String mTitle, String mContent) {
        LogManager.Logger.i(TAG, "sendPage");
        WXWebpageObject webpage = new WXWebpageObject();
        if (mUrl != null) {
            webpage.webpageUrl = mUrl;
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (mTitle != null && mContent != null) {
            msg.title = formatString(mTitle, TITLE_MAX_SIZE);
            msg.description = formatString(mContent, DESCRIPTION_MAX_SIZE);
        }
        if (mBmp != null) {
            msg.thumbData = WeiXinUtil.getCompressedImage(mBmp);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return getWXApi(context).sendReq(req);
    }

    /**
     * Returns the last value stored by setmWeiXinShareType, or the initial empty string.
     */
    public static String getmWeiXinShareType() {
        return mWeiXinShareType;
    }

    /**
     * Like isInstallWXappNoToast, this checks through the cached client and, unlike
     * isInstallWXapp, shows no toast.
     */
    public static boolean isInstallWXAppRn(Context mContext) {
        IWXAPI api = getWXApi(mContext);
        return api.isWXAppInstalled();
    }

    public static boolean isInstallWXappNoToast(Context mContext) {
        IWXAPI api = getWXApi(mContext);
        return api.isWXAppInstalled();
    }

    public static void setmWeiXinShareType(String mWeiXinShareType) {
        WeiXinUtil.mWeiXinShareType = mWeiXinShareType;
    }
}
