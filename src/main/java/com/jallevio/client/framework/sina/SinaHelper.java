/*
 * Shares text and an optional image to Weibo through the Weibo SDK and runs its authorization, all
 * through the single SinaHelper instance. registerWeibo must run first, because it is the only
 * place that creates wbApi; until then authorize, share and onActivityResult return without doing
 * anything. share builds a WeiboMultiMessage from buildTextObject and, when there is a bitmap,
 * buildImageObject, which may shrink the image with compressBitmap. The SDK later reports back
 * through onActivityResult, which passes the outcome to the same kind of ShareEventListener that
 * authorize uses.
 */
package com.jallevio.client.framework.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.hms.ui.SafeIntent;
import com.huawei.hms.utils.IOUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.io.ByteArrayOutputStream;

/**
 * 新浪分享
 *
 */
public class SinaHelper {
    public static final String appKey = AppIdsConstants.getUserAgreementUrl();

    public static final String oauthHost = HostUtils.getResourceString(R.string.api_weibo_oauth2_host);

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a half-built
     * object.
     */
    public static volatile SinaHelper instance;

    /**
     * Set only by registerWeibo and shared by authorize, share and onActivityResult, which all
     * return silently while it is null.
     */
    public IWBAPI wbApi;

    public static SinaHelper getInstance() {
        if (instance == null) {
            synchronized (SinaHelper.class) {
                if (instance == null) {
                    instance = new SinaHelper();
                }
            }
        }
        return instance;
    }

    private SinaHelper() {
    }

    /**
     * 检查微博是否安装，返回true表示安装，false表示未安装。
     *
     * @param context 上下文
     * @return 是否安装
     */
    public static boolean isWeiboInstalled(Context context) {
        // Builds its own IWBAPI instead of using wbApi, so it works before registerWeibo has been
        // called.
        return WBAPIFactory.createWBAPI(context).isWBAppInstalled();
    }

    /**
     * 本地保存的授权token是否有效
     *
     * @param activity activity
     * @return boolean
     */
    public boolean isSessionValid2(Activity activity) {
        // Reads the token the SDK keeps on the device, without going through wbApi.
        return AccessTokenHelper.readAccessToken(activity).isSessionValid();
    }

    /**
     * 授权认证，获取token
     *
     * @param activity      activity
     * @param shareListener listener
     */
    public void authorize(Activity activity, final ShareEventListener shareListener) {
        if (wbApi == null) {
            return;
        }
        // The token handed to onComplete is not kept here; the listener only learns which of the
        // three outcomes happened.
        wbApi.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken value) {
                if (shareListener != null) {
                    LogMaker.Companion.warn("SinaHelper", "onComplete");
                    shareListener.onComplete();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (shareListener != null) {
                    LogMaker.Companion.error("SinaHelper", "onError");
                    shareListener.onError();
                }
            }

            @Override
            public void onCancel() {
                if (shareListener != null) {
                    LogMaker.Companion.warn("SinaHelper", "onCancel");
                    shareListener.onCancel();
                }
            }
        });
    }

    /**
     * 按比例缩放压缩到maxSize
     *
     * @param bitmap  bitmap
     * @param maxSize 最大size
     * @return bitmap
     */
    public final Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null || maxSize <= 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 measures the largest JPEG size, which decides whether any scaling is needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Bitmap retBitmap = null;
        int jpegQuality = 100;
        if (baos.toByteArray().length > maxSize) {
            try {
                // JPEG size grows roughly with pixel count, and pixel count with the square of the
                // scale, hence the square root: an 8 MB JPEG with maxSize 2 MB gives sqrt(0.25) =
                // 0.5, halving each side.
                float bitmapRatio = (float) Math.sqrt((float) maxSize / baos.toByteArray().length);
                Matrix matrix = new Matrix();
                matrix.setScale(bitmapRatio, bitmapRatio);
                retBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                baos.reset();
                retBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baos);
                // Each further pass shrinks both sides to 90% of the last result (about 81% of the
                // pixels) until the JPEG fits.
                while (baos.toByteArray().length > maxSize) {
                    // 仍大于maxSize时继续缩小
                    float bitmapRatio2 = 0.9F;
                    matrix.setScale(bitmapRatio2, bitmapRatio2);
                    retBitmap = Bitmap.createBitmap(retBitmap, 0, 0, retBitmap.getWidth(), retBitmap.getHeight(), matrix, true);
                    baos.reset();
                    retBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baos);
                }
                return retBitmap;
            } catch (IllegalArgumentException e) {
                LogMaker.Companion.warn("SinaHelper", "execute fun compressBitmap error");
            } finally {
                IOUtils.closeQuietly(baos);
            }
        } else {
            // A bitmap that already fits is returned unchanged, not a re-encoded copy.
            return bitmap;
        }
        return retBitmap;
    }

    /**
     * Wraps a bitmap for the share message and is called from share only when there is a bitmap.
     */
    public final ImageObject buildImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        if (WeiXinUtil.getPictrueSize(bitmap) >= 2048) {
            LogMaker.Companion.warn("SinaHelper", "shareBitmap 大于2M");
            // The limit is 2 * 1024 * 1024 = 2097152 bytes of JPEG output, as measured by
            // compressBitmap.
            bitmap = compressBitmap(bitmap, 2 * 1024 * 1024);
        }
        bitmap = ViewUtils.tintBitmap(-1, bitmap);
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * Builds the post text, choosing the first matching case: card mode from the launching intent,
     * then stored Weibo content, then init types 2, 4396 and 213, then the default text.
     */
    public final TextObject buildTextObject(Activity activity, ShareEntity shareEntity) {
        TextObject textObject = new TextObject();
        if (shareEntity == null) {
            return null;
        }
        String link;
        // A coupon link takes priority over the product link, and a missing link becomes "" so it
        // can be appended without printing "null".
        if (TextUtils.isEmpty(shareEntity.getShareCouponBySbomUrl())) {
            link = shareEntity.getProductUrl();
        } else {
            link = shareEntity.getShareCouponBySbomUrl();
        }
        link = TextUtils.isEmpty(link) ? "" : link;
        String appData = activity.getString(R.string.mall_weibo);
        boolean isCardShow = false;
        try {
            // A failure while reading the launching intent is logged and treated as card mode
            // being off.
            SafeIntent intent = new SafeIntent(activity.getIntent());
            isCardShow = intent.getBooleanExtra("cardShow", false);
        } catch (Exception e) {
            LogMaker.Companion.error("SinaHelper", "getBooleanExtra Exception");
        }
        if (isCardShow) {
            String msgcxt = shareEntity.getCardText();
            //如果数量大于限制，则截取限制数量左右的字符串长度
            int subIndex = 140 - appData.length();
            subIndex = link.startsWith("http") ? subIndex - 10 : subIndex - link.length() / 2;
            if (msgcxt.length() > subIndex) {
                //截取到subIndex位
                msgcxt = shareEntity.getCardText().substring(0, subIndex) + "...";
            }
            msgcxt = msgcxt + appData + link;
            textObject.text = msgcxt;
        } else if (shareEntity.getWeiboShareContent() != null) {
            textObject.text = shareEntity.getWeiboShareContent() + appData + link;
        } else if (shareEntity.getInitType() == 2) {
            textObject.text = shareEntity.getShareSinaContent() + " " + link;
        } else if (shareEntity.getInitType() == 4396) {
            textObject.text = shareEntity.getShareTitle() + "，" + shareEntity.getShareSinaContent() + "。" + appData + link;
        } else if (shareEntity.getInitType() == 213) {
            // Type 213 leaves the link out.
            textObject.text = shareEntity.getShareContent() + appData;
        } else {
            textObject.text = shareEntity.getShareSinaContent() + appData + link;
        }
        return textObject;
    }

    /**
     * share
     *
     * @param activity    activity
     * @param bmp         bmp
     * @param shareEntity entity
     */
    public void share(Activity activity, Bitmap bmp, ShareEntity shareEntity) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        weiboMultiMessage.textObject = buildTextObject(activity, shareEntity);
        // Init type 4398 with no bitmap uses a bundled drawable, copied as a mutable RGB_565
        // bitmap.
        if (bmp == null && shareEntity.getInitType() == 4398) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.jallevio_discover_share);
            bmp = drawable != null ? ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true) : null;
        }
        if (bmp != null) {
            weiboMultiMessage.imageObject = buildImageObject(bmp);
        }
        // The message is built even without a registered API, but it is only sent once
        // registerWeibo has set wbApi.
        if (wbApi == null) {
            return;
        }
        wbApi.shareMessage(activity, weiboMultiMessage, false);
    }

    /**
     * 向新浪注册WeiboApi
     *
     * @param context Context
     */
    public void registerWeibo(Context context) {
        // Creates the SDK client and registers it with the app key, the OAuth host and the
        // requested permission scopes; this must run before any other call that uses wbApi.
        AuthInfo authInfo = new AuthInfo(context, appKey, oauthHost, "email,direct_messages_read," + "direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write");
        wbApi = WBAPIFactory.createWBAPI(context);
        wbApi.registerApp(context, authInfo);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, final ShareEventListener shareListener) {
        if (wbApi == null) {
            return;
        }
        try {
            // Request code 32973 goes to the SDK's authorization handler, whose result reaches the
            // WbAuthListener given in authorize; any other code is treated as a share result.
            if (requestCode == 32973) {
                wbApi.authorizeCallback(activity, requestCode, resultCode, data);
            } else {
                wbApi.doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onComplete() {
                        if (shareListener != null) {
                            shareListener.onComplete();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        if (shareListener != null) {
                            shareListener.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (shareListener != null) {
                            shareListener.onCancel();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogMaker.Companion.error("SinaHelper", "onActivityResult Exception");
        }
    }
}
