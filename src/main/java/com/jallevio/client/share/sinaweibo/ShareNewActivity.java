/*
 * Shares a product entity to Weibo through the Weibo SDK and closes when the share ends. onCreate
 * reads the entity and picks an image from assets or from card bytes. It then either signs the
 * user in or goes straight on to sharing. When a picture URL is set and no image is ready yet, the
 * image is downloaded first. The download callbacks, the handler message and onDownloadTimeout all
 * pass through the isShare flag, so each of them shares at most once. Share and sign-in results
 * come back through the SDK callbacks that onActivityResult forwards to.
 */
package com.jallevio.client.share.sinaweibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.jallevio.data.bean.ShareEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.share.utils.BitmapUtils;
import com.jallevio.client.utils.cache.ImageUtils;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.x;

@NBSInstrumented
public class ShareNewActivity extends BaseActivity implements WbAuthListener, WbShareCallback {
    private final String logTag = getClass().getName();

    /**
     * Used here only to resume WebView timers in onResume.
     */
    private WebView webView;
    private String shareType;
    //分享的商品实体类
    private ShareEntity shareEntity;

    //微博接口
    private WbShareHandler shareHandler;

    //标记是否已经启动分享
    private boolean isShare = false;
    //分享图片url
    private String pictureUrl;
    /**
     * Bitmap attached to the share. It comes from an asset, from card bytes or from a download,
     * may be replaced by a compressed copy, and is recycled in onDestroy.
     */
    private Bitmap image;
    /**
     * Delivers message 1 to onDownloadTimeout; it is created only after the share entity passes
     * the null check.
     */
    private Handler oHandler;

    /**
     * Fourteen characters long, and that length is taken off the 140-character budget in
     * buildTextObject.
     */
    private final String shareSuffix = " @ExampleShop ";

    //登录认证对象
    private SsoHandler mSsoHandler;

    //授权认证所需要的信息
    private Oauth2AccessToken mAccessToken;

    /**
     * 图片加载超时后直接分享
     *
     * @param message 图片加载超时message
     */
    public void onDownloadTimeout(Message message) {
        // Runs whenever message 1 is handled, including the one sent after a successful download;
        // by then isShare is true, so only the log line runs.
        LogMaker.info(logTag, "downloadImg TimeOut");
        if (!isShare) {
            shareToWeibo();
            isShare = true;
        }
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive; if the activity is already gone, the message is dropped.
     */
    private static class TimeoutHandler extends Handler {
        WeakReference<ShareNewActivity> wrf;

        TimeoutHandler(ShareNewActivity pager) {
            wrf = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (wrf.get() != null) {
                wrf.get().onDownloadTimeout(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        webView = (WebView) findView(R.id.share_webview);

        // The "share" entity is required; "shareType" is stored but not read elsewhere in this
        // class.
        Intent intent = getIntent();
        shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        shareType = intent.getStringExtra("shareType");
        //判断要分享的对象
        if (shareEntity == null) {
            LogMaker.debug(logTag, "shareEntity is null");
            // Without an entity there is nothing to share, so the activity closes; the trace is
            // ended before the early return, just as at the normal exit.
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        pictureUrl = shareEntity.getPictureSinaUrl();
        oHandler = new TimeoutHandler(this);
        //微博授权的sso对象，传入添加的activity
        mSsoHandler = new SsoHandler(this);
        // A token saved by an earlier sign-in lets the share skip authorization.
        mAccessToken = AccessTokenKeeper.readAccessToken(this);

        // Init type 4 uses a bundled asset image instead of the entity's picture.
        if (shareEntity.getInitType() == 4) {//如果是公测报名页面的分享
            image = ImageUtils.getImageFromAssetsFile(this, "openTestListImg.png");
        }

        // Card shares decode the shared byte array; this runs after the asset branch, so card
        // bytes replace an asset image.
        if (getIntent().getBooleanExtra("cardShow", false)) {
            if (Constants.shareBytes != null) {
                image = NBSBitmapFactoryInstrumentation.decodeByteArray(Constants.shareBytes, 0, Constants.shareBytes.length);
            }
        }

        // A download is needed only when a picture URL exists and no image is loaded yet;
        // otherwise sharing starts at once.
        if (mAccessToken.isSessionValid()) {
            if (!TextUtils.isEmpty(pictureUrl) && image == null) {
                loadShareImage();
            } else {
                shareToWeibo();
            }
        } else {
            // The sign-in result arrives in onComplete(Oauth2AccessToken), onError or onCancel,
            // after onActivityResult hands the activity result to mSsoHandler.
            mSsoHandler.authorize(this);
        }
        NBSTraceEngine.exitMethod();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Skips an image that is already recycled; an exception is logged rather than thrown
            // out of onDestroy.
            if (image != null && !image.isRecycled()) {
                image.recycle();
            }
        } catch (Exception e) {
            LogMaker.error(logTag, "shareBitmap recyle error:" + e.toString());
        }
    }

    private void loadShareImage() {
        // Callbacks from the image loader decide when the share happens; a null Cancelable means
        // the request did not start and is handled below.
        Callback.Cancelable mCancelable = x.image().loadDrawable(pictureUrl, null, new Callback.CommonCallback<Drawable>() {

            @Override
            public void onSuccess(Drawable drawable) {
                LogMaker.info(logTag, "downloadImg onSuccess");
                // The drawable is taken to be a BitmapDrawable so that its bitmap can be attached.
                image = ((BitmapDrawable) drawable).getBitmap();
                // A pending message 1 is removed before sharing; the message sent afterwards then
                // finds isShare already true.
                oHandler.removeMessages(1);
                if (!isShare) {
                    shareToWeibo();
                    isShare = true;
                }
                oHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A failed download still shares, but with text only, because image is still null
                // in this path.
                oHandler.removeMessages(1);
                if (!isShare) {
                    shareToWeibo();
                    isShare = true;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
        // When the loader returns no Cancelable, no callback is expected, so the share goes ahead
        // at once.
        if (mCancelable == null) {
            LogMaker.info(logTag, "downloadImg mCancelable is null");
            oHandler.removeMessages(1);
            if (!isShare) {
                shareToWeibo();
                isShare = true;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void shareToWeibo() {
        // Assigning shareHandler here is what makes onError treat later errors as share failures
        // rather than sign-in failures; the app is registered before each message is sent.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = buildTextObject();
        // The image part is optional; without a bitmap only text is sent.
        if (image != null) {
            weiboMessage.imageObject = buildImageObject();
        }
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象
     */
    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        // Returns null before reading any entity fields; onCreate has already finished the
        // activity when the entity is null.
        if (shareEntity == null) {
            return null;
        }
        if (getIntent().getBooleanExtra("cardShow", false)) {
            int maxWeiboLength;
            String cardText = shareEntity.getCardText();
            // Example: an http URL with a 120-character card text gives a budget of 140 - 14 - 10
            // = 116, so the text is cut to 116 characters plus "...".
            if (shareEntity.getProductUrl().startsWith("http")) {
                //网址按10个字符计算
                //返回 剩余可容纳字符的长度
                maxWeiboLength = 140 - shareSuffix.length() - 10;
            } else {
                //其他链接按一半长度计算
                maxWeiboLength = 140 - shareSuffix.length() - shareEntity.getProductUrl().length() / 2;
            }
            if (cardText.length() > maxWeiboLength) {
                cardText = shareEntity.getCardText().substring(0, maxWeiboLength) + "...";
            }
            textObject.text = cardText + shareSuffix + shareEntity.getProductUrl();
        } else if (shareEntity.getWeiboShareContent() != null) {
            textObject.text = shareEntity.getWeiboShareContent() + shareSuffix + shareEntity.getProductUrl();
        } else {
            // Init type 2 leaves out the suffix, so the content is followed directly by the URL.
            if (shareEntity.getInitType() == 2) {
                textObject.text = shareEntity.getShareSinaContent() + shareEntity.getProductUrl();
            } else {
                textObject.text = shareEntity.getShareSinaContent() + shareSuffix + shareEntity.getProductUrl();
            }
        }
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // Bitmaps over 2048 KB are replaced with the compressed result, so onDestroy recycles the
        // compressed bitmap.
        if (BitmapUtils.getBitmapSizeKb(image) > 2 * 1024) {
            LogMaker.debug(logTag, "shareBitmap 大于2M");
            image = ImageCompressor.compress(image);
        }
        imageObject.setImageData(image);
        return imageObject;
    }

    @Override
    public void onComplete() {
        // The analytics event is logged only for card shares; the success toast and RESULT_OK are
        // used for every share.
        if (getIntent().getBooleanExtra("cardShow", false)) {
            HiAnalyticsControl.onEvent(this, "get events", "get sharesuccess_wb_card");
        }
        LogMaker.info(logTag, "onWbShareSuccess");
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.share_ok);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCancel() {
        // A cancelled share closes without setting a result.
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        // Sign-in and share errors both arrive here; before a share has started it is the sign-in's.
        if (shareHandler == null) {
            onFailure(uiError);
            return;
        }
        LogMaker.info(logTag, "onWbShareFail");
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.share_fail);
        finish();
    }

    @Override
    public void onComplete(final Oauth2AccessToken oauth2AccessToken) {
        LogMaker.info(logTag, "auth onSuccess");
        // The token is handled on the UI thread, because the image load and the share touch
        // activity state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccessToken = oauth2AccessToken;
                // Only a valid token is saved and continues on the same image-or-share path as
                // onCreate.
                if (mAccessToken.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(ShareNewActivity.this, mAccessToken);
                    if (!TextUtils.isEmpty(pictureUrl) && image == null) {
                        loadShareImage();
                    } else {
                        shareToWeibo();
                    }
                }
            }
        });
    }

    /**
     * The error details go unused; the activity simply closes.
     */
    private void onFailure(UiError uiError) {
        LogMaker.info(logTag, "auth failure");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDK handlers need the activity result: the SSO handler for sign-in, and the share
        // handler once a share has started.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // shareHandler exists only after shareToWeibo, and results without data are not passed on.
        if (null != shareHandler && data != null) {
            shareHandler.doResultIntent(data, this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle overrides only report events to the tracing agent around the superclass
        // calls.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
