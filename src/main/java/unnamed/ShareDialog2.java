/*
 * Shows a bottom dialog whose weixin, sina, friends and save buttons act on a card bitmap that
 * arrives later through onBitmap. A press made before the bitmap exists only stores its id in
 * pendingClickType and calls shareSheet.prepare(). onBitmap then stores the bitmap and replays
 * that press with callOnClick, so the listener runs its real path. showDialog inflates and binds
 * the views once, and onResult shows the dialog when loading reports back. Dismissing the dialog
 * by any route also dismisses shareSheet, which setShareSheet supplies.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import com.jallevio.client.framework.utils2.ToastUtils;

public class ShareDialog2 implements ImageLoadListener {
    /**
     * Context
     */
    public Context context;

    /**
     * Dialog
     */
    public Dialog dialog;

    /**
     * bitmap
     */
    public Bitmap bitmap;


    /**
     * Holds the id of the button pressed while no bitmap existed, or DEFAULT_EVENT_ID when nothing
     * waits; a second early press overwrites the first, so only the last one is replayed.
     */
    public int pendingClickType = DEFAULT_EVENT_ID;

    private static final int DEFAULT_EVENT_ID = -1;
    /**
     * 点击微信卡片的id
     */
    private static final int WEIXIN_CARD_ID = 1;
    /**
     * 点击新浪卡片的id
     */
    private static final int SINA_CARD_ID = 2;

    /**
     * 点击微信朋友圈卡片的id
     */
    private static final int FRIENDS_CARD_ID = 3;

    /**
     * 点击保存卡片的id
     */
    private static final int SAVE_CARD_ID = 4;

    /**
     * shareSheet
     */
    public Overlay shareSheet;

    /**
     * 微信按钮
     */
    public Button weixinButton;

    /**
     * 新浪按钮
     */
    public Button sinaButton;

    /**
     * 朋友圈按钮
     */
    public Button friendsButton;

    /**
     * 保存按钮
     */
    public Button saveButton;

    /**
     * 取消按钮
     */
    public ImageView cancelView;


    /**
     * Read only by sinaClickListener, for its report flag, business id and as the share payload,
     * so it is set through setShareEntity before that button is used.
     */
    public ShareEntity shareEntity;



    /**
     * 微信click事件
     */
    public OnClickListener weixinClickListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // Without a bitmap the press is deferred rather than ignored; onBitmap calls this
            // listener again once the bitmap arrives.
            if (null == bitmap) {
                pendingClickType = WEIXIN_CARD_ID;
                shareSheet.prepare();
                return;
            }
            // 发送微信朋友会话
            WeiXinUtil.setmWeiXinShareType("get sharesuccess_wx_card");//回显上报，微信分享为get sharesuccess_wx+业务标记
            // The boolean is the only difference from friendsClickListener, which passes false to
            // the same call.
            WeiXinUtil.sendCard(context, true, bitmap);
            hideDialog();
        }
    };


    /**
     * 新浪click事件
     */
    public OnClickListener sinaClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null == bitmap) {
                pendingClickType = SINA_CARD_ID;
                shareSheet.prepare();
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // The shareType entry is added only when the report flag equals 1; otherwise the map
            // carries just the entity and cardShow.
            if (1 == shareEntity.getSuccessClickReportBI()) { //回显上报，微博分享为get sharesuccess_wb+业务标记
                params.put("shareType", "get sharesuccess_wb_" + shareEntity.getBusinessID());
            }
            params.put("share", shareEntity);
            params.put("cardShow", true);
            ByteArrayOutputStream output = null;
            try {
                output = new ByteArrayOutputStream();
                // JPEG at quality 100 into memory; the bytes reach the share page through
                // Constants.setSignatureBytes, not through the params map.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                Constants.setSignatureBytes(output.toByteArray());
                IComponent component = VMRouter
                        .navigation("/component_share/share");
                // If the router returns anything other than an IComponentShare, no page opens, yet
                // the dialog is still hidden below.
                if (component instanceof IComponentShare) {
                    ((IComponentShare) component).toSharePage(context, params);
                }
            } catch (OutOfMemoryError error) {
                // Compressing a full-size bitmap can exhaust memory; the error is logged and the
                // method returns, with finally still closing the stream.
                LogManager.Logger.logInfo("BottomShareDialog", "BottomShareDialog sinaClickListener OutOfMemoryError");
                return;
            } finally {
                // output is still null if the stream was never created, which closeStream
                // tolerates.
                closeStream(output);
            }
            // Skipped after an OutOfMemoryError, so the dialog stays open when nothing was shared.
            hideDialog();

        }
    };

    /**
     * 朋友圈click事件
     */
    public OnClickListener friendsClickListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (null == bitmap) {
                pendingClickType = FRIENDS_CARD_ID;
                shareSheet.prepare();
                return;
            }
            // 发送微信朋友圈
            WeiXinUtil.setmWeiXinShareType("get sharesuccess_wxmoments_card");//回显上报，微信朋友圈分享为get sharesuccess_wxmoments+业务标记
            WeiXinUtil.sendCard(context, false, bitmap);
            hideDialog();
        }
    };

    /**
     * Closing a ByteArrayOutputStream has no effect, so the IOException branch only logs.
     */
    public final void closeStream(ByteArrayOutputStream output) {
        if (null != output) {
            try {
                output.close();
            } catch (IOException e) {
                LogManager.Logger.logInfo("BottomShareDialog", "closeExtracted");
            }
        }
    }

    /**
     * 保存click事件
     */
    public OnClickListener saveClickListener = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (null == bitmap) {
                pendingClickType = SAVE_CARD_ID;
                shareSheet.prepare();
                return;
            }
            // saveCardImage returns false in every case, so this branch does not hide the dialog;
            // the toast from its callback reports the outcome while the dialog stays open.
            if (saveCardImage()) {
                hideDialog();
            }
        }
    };

    /**
     * dismiss取消的dialog监听
     */
    public OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs for every dismissal, whether from hideDialog, the cancel view or the system, so
            // the share sheet closes together with the dialog.
            shareSheet.dismiss();

        }
    };

    /**
     * 点击取消隐藏对话框
     */
    public OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 隐藏对话框
     */
    public final void hideDialog() {
        // Checking isShowing lets hideDialog be called from any listener, including a replayed
        // click, without dismissing a dialog that is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 构造方法
     * @param context context
     */
    public ShareDialog2(Context context) {
        this.context = context;
    }

    /**
     * 获取图片异步回调
     * @param result result
     */
    @Override
    public void onResult(boolean result) {
        // Shows the dialog whether result is true or false, and does nothing until showDialog has
        // created it.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 获取bitmap
     * @param bitmap bitmap
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onBitmap(Bitmap bitmap) {
        // The bitmap is stored before the replay, so the re-invoked listener passes its null check
        // and does not defer again.
        this.bitmap = bitmap;
        if (pendingClickType != DEFAULT_EVENT_ID) {
            LogManager.Logger.logInfo("BottomShareDialog", "bitmapCreate");
            switch (pendingClickType) {
                case WEIXIN_CARD_ID:
                    weixinButton.callOnClick();
                    break;
                case SINA_CARD_ID:
                    sinaButton.callOnClick();
                    break;
                case FRIENDS_CARD_ID:
                    friendsButton.callOnClick();
                    break;
                case SAVE_CARD_ID:
                    saveButton.callOnClick();
                    break;
                default:
                    break;
            }
            // Reset after the replay so a later bitmap delivery does not repeat the same action.
            pendingClickType = DEFAULT_EVENT_ID;
        }
    }

    /**
     * 初始化对话框view
     * 
     * @param view view
     */
    public final void bindViews(View view) {
        weixinButton = view.findViewById(R.id.view_share_weixin);
        sinaButton = view.findViewById(R.id.view_share_sina);
        friendsButton = view.findViewById(R.id.view_share_friends);
        saveButton = view.findViewById(R.id.view_share_save);
        cancelView = view.findViewById(R.id.view_share_cancel);
        // Screen type 2 adds horizontal padding to the channel row; any other value keeps the
        // layout as inflated.
        if (2 == AppGlobals.getScreenType()) {
            View shareTypeGrop =
                    view.findViewById(R.id.camera_share_channel_button_root);
            ViewUtils3.addHorizontalPadding(shareTypeGrop);
        }
        weixinButton.setOnClickListener(weixinClickListener);
        sinaButton.setOnClickListener(sinaClickListener);
        friendsButton.setOnClickListener(friendsClickListener);
        saveButton.setOnClickListener(saveClickListener);
        cancelView.setOnClickListener(cancelClickListener);
        // When reached from showDialog the dialog has just been created, so the dismiss listener
        // is attached.
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * 保存卡到本地
     *
     * @return false
     */
    public final boolean saveCardImage() {
        // The millisecond timestamp keeps each saved file name distinct, as
        // cardShow_<millis>.JPEG.
        String filename = "cardShow_" + System.currentTimeMillis() + ".JPEG";
        // 保存卡到本地处理结果回调
        FileUtils.saveBitmapWithCallback(context, bitmap, filename, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String result) {
                String tmp;
                if (!TextUtils.isEmpty(result)) {
                    // Keeps only the folder part of the returned path: a result of a/b/c.JPEG
                    // shows a/b in the toast.
                    int index = result.lastIndexOf("/");
                    String saveToGalleryResult = result.substring(0, index);
                    tmp = context.getString(R.string.share_save_path, saveToGalleryResult);
                } else {
                    tmp = context.getString(R.string.share_save_fail);
                }
                ToastUtils.getInstance().showToast(context, tmp);
            }
        });
        // The return value does not depend on whether the callback reports a path or a failure.
        return false;
    }

    /**
     * 展示对话框布局
     */
    public void showDialog() {
        // The dialog and its views are built on the first call only; later calls reuse the same
        // bound instance.
        if (dialog == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.card_share_dialog, null);
            dialog = BaseUtils.createDefaultDialog(context, view, R.style.bottomDialog_animation, null);
            bindViews(view);
        }

        // An already showing dialog returns early, so the share sheet is not shown a second time.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        // The click listeners and dismissListener call shareSheet directly, so it is expected to
        // be set before the dialog is used.
        if (shareSheet != null) {
            shareSheet.show();
        }

    }

    /**
     * 设置ShareEntity
     *
     * @param shareEntity shareEntity
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * 设置shareSheet
     *
     * @param shareSheet shareSheet
     */
    public void setShareSheet(Overlay shareSheet) {
        this.shareSheet = shareSheet;
    }

}
