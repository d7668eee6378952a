/*
 * Instance-based WeChat sender that owns its IWXAPI instead of sharing WeiXinUtil's cached one.
 * The constructor creates the client with signature checking on and hands registerApp to the
 * thread pool, so registration may still be pending when it returns. sendMessToWx scales a bitmap
 * and calls sendPage, which builds either a text or a webpage message and sends it with a
 * transaction tag. After realese the client is null, and the sending methods must not be called.
 */
package com.jallevio.client.framework.share.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.share.ShareEntity;

public class Weixin {

    private IWXAPI api;
    private static final int THUMB_SIZE = 150;
    private static final int TITLE_MAX_SIZE = 512;
    private static final int DESCRIPTION_MAX_SIZE = 1024;

    public Weixin(final Activity activity,final String appid) {
        api = WXAPIFactory.createWXAPI(activity, appid, true);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                api.registerApp(appid);
            }
        });
    }

    public void realese(){
        if(null!=api){
            api.unregisterApp();
            api.detach();
        }
        api = null;
    }

    /**
     * A null or recycled bitmap sends nothing. Otherwise a 150x150 copy becomes the thumbnail.
     */
    public void sendMessToWx(Bitmap bitmap, ShareEntity shareEntity, boolean isSession, String shareType) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            sendPage(isSession,shareEntity,bitmap, shareType);
            if (!bitmap.isRecycled()) {
                bitmap = null;
            }
        }
    }

    public void sendPage(boolean isSession, ShareEntity shareEntity, Bitmap image, String shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 该类型以文字形式分享
        if (shareEntity != null && shareEntity.getInitType() == 213) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareEntity.getShareContent();
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = shareEntity.getShareContent();
            req.transaction = WeiXinUtil.buildTransaction("text", "");
            req.message = msg;
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            if (shareEntity != null) {
                // 优先使用优惠券链接
                if (!TextUtils.isEmpty(shareEntity.getShareCouponBySbomUrl())){
                    webpage.webpageUrl = shareEntity.getShareCouponBySbomUrl();
                }else {
                    webpage.webpageUrl = shareEntity.getProductUrl();
                }
                msg.title = WeiXinUtil.formatString(shareEntity.getShareTitle(), TITLE_MAX_SIZE);
                msg.description = WeiXinUtil.formatString(shareEntity.getShareContent(), DESCRIPTION_MAX_SIZE);
            }
            if (image != null) {
                // May be null when getCompressedImage cannot get the thumbnail under 32 KB.
                msg.thumbData = WeiXinUtil.getCompressedImage(image);
            }
            // Appends shareType after the shareType_ literal, so the transaction records which
            // share type produced it.
            req.transaction = WeiXinUtil.buildTransaction("webpage", shareType);
            req.message = msg;
        }
        // The scene is set after both branches, so text and webpage messages alike go to chat when
        // isSession is true and to the timeline otherwise.
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * Uses WeiXinUtil's toast-on-missing check with this client. After realese the null client
     * makes it create a temporary one.
     */
    public boolean isInstallWXapp(Context context) {
        return WeiXinUtil.isInstallWXapp(context, api);
    }
}
