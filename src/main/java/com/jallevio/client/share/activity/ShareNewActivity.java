/*
 * Shares a ShareEntity to Sina Weibo through SinaHelper, optionally with a bitmap. onCreate reads
 * the entity from the intent and chooses the bitmap from the in-memory share image, a bundled
 * drawable or a later download of the entity's picture URL. It then posts a delayed handler
 * message that starts the share. The isDownLoadImgTimeOut flag ensures gotoShare is called at most
 * once, whether from the download callback or the handler. SinaHelper reports the outcome back
 * through the ShareEventListener callbacks, each of which finishes the activity.
 */
package com.jallevio.client.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.share.RnShareEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsFind;
import com.jallevio.client.share.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AndroidVersion;
import unnamed.BitmapResultCallback;
import unnamed.ImageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.sina.SinaHelper;

/**
 * 微博分享界面
 */
public class ShareNewActivity extends BaseActivity implements ShareEventListener {
    private static final String TAG = "ShareNewActivity";
    private static final int DOWNLOAD_IMG_TIMEOUT = 1;
    private static final int INIT_WB_SDK_DELAY = 4;
    private Handler mHandler;
    private boolean isDownLoadImgTimeOut = false;
    private String imgUrl;
    private ShareEntity shareEntity;
    private Bitmap shareBitmap;
    /**
     * Defaults to "JPEG"; only the value "PNG" changes behaviour, in onComplete.
     */
    private String mImgType = "JPEG";
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        SinaHelper.getInstance().registerWeibo(this);
        mWebView = (WebView) findView(R.id.share_webview);
        init();
        // init leaves shareEntity null when the "share" extra is missing or cannot be cast, so the
        // activity closes before any handler or share is set up.
        if (shareEntity == null) {
            LogManager.Logger.warn(TAG, "shareEntity is null");
            finish();
            return;
        }
        imgUrl = shareEntity.getPictureSinaUrl();
        mHandler = new ShareActivityHandler(this);

        boolean isCardShow = getIntent().getBooleanExtra("cardShow", false);
        // The decoded image is used only for card shares or init type 4399. An OutOfMemoryError
        // leaves shareBitmap null, so handleShare may fall back to downloading imgUrl.
        if ((isCardShow || shareEntity.getInitType() == 4399) && AndroidVersion.getShareImage() != null) {
            try {
                shareBitmap = BitmapFactory.decodeByteArray(AndroidVersion.getShareImage(), 0,
                        AndroidVersion.getShareImage().length);
            } catch (OutOfMemoryError e) {
                LogManager.Logger.warn(TAG, "oomError");
            }
        }
        if (shareEntity.getInitType() == 4398 && TextUtils.isEmpty(imgUrl)) {
            setDefaultSharePicture();
        }
        // For init type 4396 this replaces any bitmap chosen above with an RGB_565 copy of the
        // bundled drawable.
        if (shareEntity.getInitType() == 4396) {
            Drawable drawable = getResources().getDrawable(R.drawable.jallevio_discover_share);
            if (drawable != null) {
                shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
            } else {
                shareBitmap = null;
            }
        }
        initExtracted();
    }

    private void init() {
        Intent intent = getIntent();
        try {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        } catch (Exception e) {
            LogManager.Logger.info(TAG, "get intent data error");
        }
        if (intent.getStringExtra("imgType") != null) {
            mImgType = intent.getStringExtra("imgType");
        }
    }

    /**
     * @param msg 用于处理下载图片超时的msg
     */
    public void handleMessage(Message msg) {
        LogManager.Logger.debug(TAG, "downloadImg TimeOut");
        // A what of INIT_WB_SDK_DELAY (4) starts the share flow. Any other value, such as
        // DOWNLOAD_IMG_TIMEOUT (1), shares with whatever bitmap is present, unless a share has
        // already been started.
        if (msg.what != INIT_WB_SDK_DELAY) {
            if (!isDownLoadImgTimeOut) {
                gotoShare();
                isDownLoadImgTimeOut = true;
            }
        } else {
            handleShare();
        }
    }

    private void handleShare() {
        // Downloads only when a URL exists and no bitmap was prepared. For example, init type 4398
        // with an empty URL already holds the default picture, so it shares directly.
        if (!TextUtils.isEmpty(imgUrl) && shareBitmap == null) {
            downloadImg();
        } else {
            gotoShare();
        }
    }

    private void onResourceReadyExtracted() {
        try {
            // Sets the flag after gotoShare, so the DOWNLOAD_IMG_TIMEOUT message sent next finds
            // it true when handled and does not share a second time.
            mHandler.removeMessages(DOWNLOAD_IMG_TIMEOUT);
            if (!isDownLoadImgTimeOut) {
                gotoShare();
                isDownLoadImgTimeOut = true;
            }
            mHandler.sendEmptyMessage(DOWNLOAD_IMG_TIMEOUT);
        } catch (ClassCastException e) {
            LogManager.Logger.logErrorFlagged(true, TAG, "ClassCastException");
        }
    }

    private void downloadImg() {
        ImageUtils.getBitmap(imgUrl, false, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap resource) {
                // A null result still shares, without the downloaded image, unless a share was
                // already started.
                if (resource != null) {
                    shareBitmap = resource;
                    onResourceReadyExtracted();
                } else {
                    mHandler.removeMessages(DOWNLOAD_IMG_TIMEOUT);
                    if (!isDownLoadImgTimeOut) {
                        gotoShare();
                        isDownLoadImgTimeOut = true;
                    }
                }
            }
        });
    }

    private void gotoShare() {
        // Passes the current bitmap, which may be null, so the share can go out without an image.
        SinaHelper.getInstance().share(this, this.shareBitmap, this.shareEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message so handleShare cannot run on a destroyed activity.
        // mHandler is null here when onCreate finished early.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        try {
            // Only clears the reference; the bitmap is not recycled.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap = null;
            }
        } catch (Exception e) {
            LogManager.Logger.logException(TAG, "com.jallevio.client.share.sinaweibo.ShareNewActivity#onDestroy");
        }
    }

    /**
     * Holds the activity weakly so queued delayed messages do not keep it alive. Messages arriving
     * after it is collected are ignored.
     */
    public static class ShareActivityHandler extends Handler {
        public WeakReference<ShareNewActivity> activityRef;

        public ShareActivityHandler(ShareNewActivity shareActivity) {
            activityRef = new WeakReference<ShareNewActivity>(shareActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ShareNewActivity shareActivity = activityRef.get();
            if (shareActivity != null) {
                shareActivity.handleMessage(msg);
            }
        }
    }

    /**
     * 分享成功时调用
     */
    @Override
    public void onComplete() {
        LogManager.Logger.debug(TAG, "onWbShareSuccess");
        // PNG shares report success with an EventBus RnShareEntity(0) event instead of a toast.
        if (mImgType != null && mImgType.equals("PNG")) {
            EventBus.getDefault().post(new RnShareEntity(0));
        } else {
            ToastUtils.getInstance().showToast(this, R.string.share_ok);
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        // The analytics report for init type 4397 is sent after finish() has been requested;
        // finish does not stop this method.
        if (shareEntity.getInitType() == 4397) {
            HiAnalyticsControl.reportEvent(this, "100360403", new HiAnalyticsFind(shareEntity.getCid(), "3",
                    "新浪微博",0, 1));
        }
    }

    /**
     * 取消分享时调用
     */
    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * 发生错误时调用
     */
    @Override
    public void onError() {
        LogManager.Logger.debug(TAG, "onWbShareFail");
        ToastUtils.getInstance().showToast(this, R.string.share_fail);
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resumeTimers();
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // The scroll reset is skipped while a dialog is showing.
        if (!mActivityDialogIsShow) {
            if (mWebView != null) {
                mWebView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SinaHelper receives this activity as the ShareEventListener, so the result of the Weibo
        // activity can come back through onComplete, onCancel or onError.
        SinaHelper.getInstance().onActivityResult(this, requestCode, resultCode, data, this);
    }

    /**
     * 设置默认分享图片
     */
    private void setDefaultSharePicture() {
        Drawable drawable = getResources().getDrawable(R.drawable.jallevio_discover_share);
        if (drawable != null) {
            // The bundled drawable is cast to BitmapDrawable and copied as a mutable RGB_565
            // bitmap, the same way onCreate does for init type 4396.
            shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
        } else {
            shareBitmap = null;
        }
    }

    /**
     * This must run after mHandler is created in onCreate, because it posts to that handler.
     */
    private void initExtracted() {
        // handleShare runs 300 ms after onCreate, once SinaHelper.registerWeibo has been called.
        mHandler.sendEmptyMessageDelayed(INIT_WB_SDK_DELAY, 300);
    }
}
