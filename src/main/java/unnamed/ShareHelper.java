/*
 * Shares a web page card through HwCaasShareManager from a single held instance. share() ignores
 * repeated taps and non-Activity contexts, then calls init, which either reuses a connected
 * shareHandler or asks the manager to connect, and reports the outcome on the main thread. On
 * success, shareFromJson parses the JSON into a ShareEntity, loads its picture and passes it to
 * doSendShare. doSendShare falls back to the app logo, scales the picture to 120 by 120 and sends
 * the message through the handler. shareHandler is the shared state: the connect callback sets it,
 * and release() and the release callback clear it.
 */
package unnamed;

import com.jallevio.client.framework.callback.CallBackInterface;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.caas.messageservice.HwCaasShareCallBack;
import com.huawei.caas.messageservice.HwCaasShareHandler;
import com.huawei.caas.messageservice.HwCaasShareManager;
import com.huawei.caas.messageservice.HwShareUtils$SendResultEnum;
import com.huawei.caas.messageservice.WebPageShareMsg;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager.LogFacade;

public class ShareHelper {
    public HwCaasShareManager shareApi;
    /**
     * Non-null only between a successful connect and a release, and init treats non-null as
     * already connected.
     */
    public HwCaasShareHandler shareHandler;

    public ShareHelper() {
        LogFacade.debug("ShareHelper", "ShareHelper");
    }

    public static ShareHelper getInstance() {
        return InstanceHolder.get();
    }

    public void init(Context context, final CallBackInterface<Boolean> resultCallback5) {
        if (this.shareHandler != null) {
            LogFacade.i("ShareHelper", "mShareHandler !is null");
            notifyCallback(resultCallback5, true);
            return;
        }
        HwCaasShareManager manager = HwCaasShareManager.n();
        this.shareApi = manager;
        // The manager reports through this callback: b hands over the handler, a gives a failure
        // code, c marks a finished release, and d gives a send result, which is only logged.
        manager.o(context, new HwCaasShareCallBack() {
            @Override
            public void b(HwCaasShareHandler shareClient) {
                // A null handler is logged but the caller is never notified, so a pending share
                // simply does not happen.
                if (shareClient == null) {
                    LogFacade.e("ShareHelper", "initSuccess error");
                    return;
                }
                ShareHelper.this.shareHandler = shareClient;
                ShareHelper.this.notifyCallback(resultCallback5, true);
                LogFacade.i("ShareHelper", "initSuccess");
            }

            @Override
            public void a(int retCode) {
                ShareHelper.this.notifyCallback(resultCallback5, false);
                LogFacade.e("ShareHelper", "initFail retCode: " + retCode);
            }

            @Override
            public void c() {
                LogFacade.i("ShareHelper", "releaseSuccess");
                ShareHelper.this.shareHandler = null;
            }

            @Override
            public void d(HwShareUtils$SendResultEnum sendResult) {
                switch (sendResult) {
                    case SEND_SUCCESS:
                        LogFacade.i("ShareHelper", "SEND_SUCCESS");
                        break;
                    case SEND_FAIL:
                        LogFacade.i("ShareHelper", "SEND_FAIL");
                        break;
                    case SEND_CANCEL:
                        LogFacade.i("ShareHelper", "SEND_CANCEL");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void release() {
        if (this.shareApi != null) {
            LogFacade.i("ShareHelper", "release");
            this.shareApi.p();
        }
        // Cleared at once rather than waiting for callback c, so a share started after release()
        // connects again.
        this.shareHandler = null;
    }

    public void share(final Context context, final String json) {
        // Taps that BaseUtils judges to be repeats are ignored before any connection work starts.
        if (BaseUtils.isRepeatClick(800L, 73)) {
            return;
        }
        if (!(context instanceof Activity)) {
            LogFacade.e("ShareHelper", "-----context非法");
        } else {
            init(context, new CallBackInterface<Boolean>() {
                @Override
                public void onNext(Boolean bool) {
                    // A failed connection delivers false here, and the share is dropped without
                    // further notice.
                    if (bool) {
                        ShareHelper.this.shareFromJson(context, json);
                    }
                }
            });
        }
    }

    public final void shareFromJson(Context context, String json) {
        ShareEntity shareEntity;
        try {
            shareEntity = new Gson().fromJson(json, ShareEntity.class);
        } catch (JsonSyntaxException e) {
            LogFacade.e("ShareHelper", "JsonSyntaxException");
            shareEntity = null;
        }
        // Malformed JSON and a null parse result both stop here, so no picture is loaded and
        // nothing is sent.
        if (shareEntity == null) {
            LogFacade.e("ShareHelper", "shareEntity is null");
            return;
        }
        final ShareEntity shareEntity2 = shareEntity;
        // Both outcomes send the share. On failure the bitmap passed in may be null, and
        // doSendShare replaces it with the app logo.
        ImageLoader.loadBitmap120(context, shareEntity2.obtainPictureUrl(), new BitmapCallback() {
            @Override
            public void onFailed(Bitmap bitmap) {
                LogFacade.e("ShareHelper", "onFailed");
                ShareHelper.this.doSendShare(shareEntity2, bitmap);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                LogFacade.i("ShareHelper", "onSuccess");
                ShareHelper.this.doSendShare(shareEntity2, bitmap);
            }
        });
    }

    public final void doSendShare(ShareEntity shareEntity, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(AppGlobals.getApplication().getResources(), R.drawable.logo3_0);
        }
        // For example, a 300 by 200 picture gives a new 120 by 120 bitmap and the source is
        // recycled, while a 120 by 120 source is kept.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        // Only recycle the source when scaling produced a separate bitmap.
        if (bitmap.getWidth() != createScaledBitmap.getWidth() || bitmap.getHeight() != createScaledBitmap.getHeight()) {
            bitmap.recycle();
        }
        WebPageShareMsg message = new WebPageShareMsg.Builder().d(shareEntity.getShareTitle()).e(shareEntity.getProductUrl()).i(shareEntity.getShareContent()).j(createScaledBitmap).h();
        LogFacade.i("ShareHelper", "send");
        HwCaasShareHandler shareClient = this.shareHandler;
        // If the handler was cleared after init reported success, the message is built but not
        // sent, and nothing reports that.
        if (shareClient != null) {
            shareClient.b(1, message);
        }
    }

    /**
     * submitToMain makes onNext run on the main thread even when the result arrives on another
     * thread. A null callback is skipped.
     */
    public final void notifyCallback(final CallBackInterface<Boolean> resultCallback, final boolean result) {
        if (resultCallback != null) {
            JallevioThreadPool.submitToMain(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    resultCallback.onNext(result);
                }
            });
        }
    }

    /**
     * The instance is created when this holder class is first used, normally through getInstance.
     */
    public static class InstanceHolder {
        public static ShareHelper instance = new ShareHelper();

        public static ShareHelper get() {
            return instance;
        }
    }
}
