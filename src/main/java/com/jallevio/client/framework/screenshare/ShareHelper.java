/*
 * Shares a web page described by a JSON string through the message-sharing service. share rejects
 * repeat clicks, requires an Activity and calls initShareHandler, which reuses a stored handler or
 * asks the share manager for one; the boolean outcome reaches the caller on the main thread
 * through notifyResult. On success loadEntityAndShare parses the JSON into a ShareEntity and
 * fetches its thumbnail, and buildAndSend scales that to 120 by 120 pixels before sending through
 * the stored handler. The handler is shared state, set when initialization succeeds and cleared on
 * release.
 */
package com.jallevio.client.framework.screenshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.caas.messageservice.HwCaasShareCallBack;
import com.huawei.caas.messageservice.HwCaasShareHandler;
import com.huawei.caas.messageservice.HwCaasShareManager;
import com.huawei.caas.messageservice.HwShareUtils$SendResultEnum;
import com.huawei.caas.messageservice.WebPageShareMsg;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.glide.GlideInterface;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;

public class ShareHelper {

    /**
     * instance is created when Holder is first initialized, not when ShareHelper itself loads.
     */
    public static class Holder {
        public static ShareHelper instance = new ShareHelper();

        public static ShareHelper getInstance() {
            return instance;
        }
    }

    public static ShareHelper getInstance() {
        return Holder.getInstance();
    }

    public HwCaasShareManager shareManager;
    public HwCaasShareHandler shareHandler;

    private ShareHelper() {
        LogMaker.Companion.debug("ShareHelper", "ShareHelper");
    }

    public void initShareHandler(Context ac, final CallBackInterface<Boolean> callback) {
        // An existing handler skips setup; the caller still gets true, delivered asynchronously on
        // the main thread.
        if (null != shareHandler) {
            LogMaker.Companion.info("ShareHelper", "mShareHandler !is null");
            notifyResult(callback, true);
            return;
        }
        shareManager = HwCaasShareManager.n();
        shareManager.o(ac, new HwCaasShareCallBack() {
            @Override
            public void b(HwCaasShareHandler shareHandler) {
                // A null handler only logs, so the caller's callback is never invoked in this case
                // and no share follows.
                if (null == shareHandler) {
                    LogMaker.Companion.error("ShareHelper", "initSuccess error");
                    return;
                }
                ShareHelper.this.shareHandler = shareHandler;
                notifyResult(callback, true);
                LogMaker.Companion.info("ShareHelper", "initSuccess");
            }

            // 消息分享操作结果回调。结果包括分享成功、分享失败和分享取消。
            @Override
            public void d(HwShareUtils$SendResultEnum sendResultEnum) {
                switch (sendResultEnum) {
                    case SEND_SUCCESS:
                        LogMaker.Companion.info("ShareHelper", "SEND_SUCCESS");
                        break;
                    case SEND_FAIL:
                        LogMaker.Companion.info("ShareHelper", "SEND_FAIL");
                        break;
                    case SEND_CANCEL:
                        LogMaker.Companion.info("ShareHelper", "SEND_CANCEL");
                        break;
                    default:
                }
            }

            // 初始化失败时的回调。
            @Override
            public void a(int retCode) {
                notifyResult(callback, false);
                LogMaker.Companion.error("ShareHelper", "initFail retCode: " + retCode);
            }

            // 分享服务释放成功时的回调。
            @Override
            public void c() {
                // Clearing the handler makes the next initShareHandler go through setup again.
                LogMaker.Companion.info("ShareHelper", "releaseSuccess");
                shareHandler = null;
            }
        });
    }

    public final void notifyResult(CallBackInterface<Boolean> callback, boolean flag) {
        if (null != callback) {
            // The result always goes through the main-thread queue, even when initShareHandler
            // answers immediately.
            JallevioThreadPool.submitToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onNext(flag);
                }
            });
        }
    }

    public void release() {
        if (null != shareManager) {
            LogMaker.Companion.info("ShareHelper", "release");
            shareManager.p();
        }
        // Cleared whether or not a manager exists, so a later share re-runs initialization.
        shareHandler = null;
    }

    public void share(Context context, String shareStr) {
        // Returns silently when BaseUtils.isRepeatClick(800, 73) reports a repeat.
        if (BaseUtils.isRepeatClick(800, 73)) {
            return;
        }
        if (context instanceof Activity) {
            initShareHandler(context, new CallBackInterface<Boolean>() {
                @Override
                public void onNext(Boolean integer) {
                    // A false init result ends the flow with nothing shared.
                    if (integer) {
                        loadEntityAndShare(context, shareStr);
                    }
                }
            });
        } else {
            LogMaker.Companion.error("ShareHelper", "-----context非法");
        }
    }

    public final void loadEntityAndShare(Context context, String shareStr) {
        ShareEntity shareEntity = null;
        try {
            // Malformed JSON is caught, and Gson returns null for a null or empty string, so both
            // cases stop at the null check below.
            shareEntity = new Gson().fromJson(shareStr, ShareEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("ShareHelper", "JsonSyntaxException");
        }
        if (shareEntity == null) {
            LogMaker.Companion.error("ShareHelper", "shareEntity is null");
            return;
        }
        final ShareEntity entity = shareEntity;
        // Both thumbnail callbacks continue with buildAndSend, so the share proceeds with whatever
        // bitmap arrives, possibly null.
        GlideUtils.fetchThumbnail(context, entity.obtainPictureUrl(), new GlideInterface() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                LogMaker.Companion.error("ShareHelper", "onFailed");
                buildAndSend(entity, bitmap);
            }

            @Override
            public void onBitmapChanged(Bitmap result) {
                LogMaker.Companion.info("ShareHelper", "onSuccess");
                buildAndSend(entity, result);
            }
        });

    }

    public final void buildAndSend(ShareEntity shareEntity, Bitmap bitmap) {
        if (bitmap == null) {
            // A null thumbnail falls back to the bundled logo3_0 drawable.
            bitmap = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.drawable.logo3_0);
        }
        // 将图片压缩 为120*120px
        Bitmap result = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        // createScaledBitmap can return the source itself when the size already matches, so the
        // source is recycled only when its size differs; e.g. a 300x200 image is recycled, a
        // 120x120 one is not.
        if (bitmap.getWidth() != result.getWidth() || bitmap.getHeight() != result.getHeight()) {
            // 回收原始图片
            bitmap.recycle();
        }
        WebPageShareMsg shareMsg = new WebPageShareMsg.Builder()
                .d(shareEntity.getShareTitle()).e(shareEntity.getProductUrl())
                .i(shareEntity.getShareContent()).j(result).h();
        LogMaker.Companion.info("ShareHelper", "send");
        // Without a handler, e.g. after release, the built message is dropped.
        if (null != shareHandler) {
            shareHandler.b(1, shareMsg);
        }
    }
}
