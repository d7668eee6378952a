/*
 * Shows a bottom sheet of share channels (WeChat chat, Weibo, WeChat Moments, save to storage) for
 * a card image, acting as the DialogEventListener of the card view. The card bitmap arrives
 * through onBitmapReady. A channel tapped before then records its number in pendingClickType and
 * calls dismissListener.onCancel to ask for the bitmap, and onBitmapReady replays that tap.
 * showDialog builds the dialog lazily and wires the buttons through initViews. dismissListener
 * must be set before any tap or dismissal, and shareEntity before a Weibo share, because both are
 * used without null checks.
 */
package com.jallevio.client.share.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.listener.DialogEventListener;
import com.jallevio.client.share.listener.DismissListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import com.jallevio.client.utils.Utils;

@SuppressWarnings("deprecation")
public class BottomShareDialog implements DialogEventListener {

    public Dialog dialog;

    public Button weixinButton;

    public Button sinaButton;

    public Button friendsButton;

    public Button saveButton;

    public ImageView cancelButton;

    public Context context;

    public DismissListener dismissListener;

    public ShareEntity shareEntity;

    public Bitmap bitmap;

    private final String LOG_TAG = "BottomShareDialog";

    // Button to click again once the card bitmap is ready, -1 for none
    public int pendingClickType = -1;

    public BottomShareDialog(Context context) {
        this.context = context;
    }

    /**
     * The argument is ignored: this only re-shows a dialog already built by showDialog and does
     * nothing before that.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * callOnClick needs API level 15, which the TargetApi annotation covers.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onBitmapReady(Bitmap bitmap1) {
        bitmap = bitmap1;
        // Replays the deferred tap using the numbers the listeners store: 1 WeChat chat, 2 Weibo,
        // 3 Moments, 4 save. The replayed listener now sees a non-null bitmap, so it shares
        // instead of deferring again.
        if (pendingClickType != -1) {
            LogMaker.Companion.info(LOG_TAG, "bitmapCreate");
            switch (pendingClickType) {
                case 1:
                    weixinButton.callOnClick();
                    break;
                case 2:
                    sinaButton.callOnClick();
                    break;
                case 3:
                    friendsButton.callOnClick();
                    break;
                case 4:
                    saveButton.callOnClick();
                    break;
                default:
                    break;
            }
            // Cleared after the replay so a later bitmap delivery does not repeat the share.
            pendingClickType = -1;
        }
    }

    public final void initViews(View view) {
        weixinButton = view.findViewById(R.id.view_share_weixin);
        sinaButton = view.findViewById(R.id.view_share_sina);
        friendsButton = view.findViewById(R.id.view_share_friends);
        saveButton = view.findViewById(R.id.view_share_save);
        cancelButton = view.findViewById(R.id.view_share_cancel);

        // Screen type 2 gets extra horizontal padding on the channel button row.
        if (2 == BaseApplication.getScreenType()) {
            ViewUtils.addHorizontalPadding(view.findViewById(R.id.camera_share_channel_button_root));
        }

        weixinButton.setOnClickListener(weixinClickListener);
        sinaButton.setOnClickListener(sinaClickListener);
        friendsButton.setOnClickListener(wxMomentsClickListener);
        saveButton.setOnClickListener(saveClickListener);
        cancelButton.setOnClickListener(cancelClickListener);

        // showDialog assigns dialog before calling initViews, so the dismiss forwarding is
        // attached there; calling initViews with no dialog skips it.
        if (null != dialog) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * 微信分享
     */
    public View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == bitmap) {
                // The pending type must be stored before onCancel. CardDialog.onCancel delivers
                // the bitmap synchronously, which re-enters this listener through onBitmapReady
                // while this call is still running.
                pendingClickType = 1;
                dismissListener.onCancel();
                return;
            }
            // The chat and Moments listeners differ only in this share type string and the boolean
            // passed to sendCard: true here, false for Moments.
            WeiXinUtil.setmWeiXinShareType("get sharesuccess_wx_card");
            WeiXinUtil.sendCard(context, true, bitmap);
            dismissDialog();
        }
    };

    /**
     * 微博分享
     */
    public View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Declared outside the try block so the finally block can close it on every exit path.
            ByteArrayOutputStream baos = null;
            try {
                if (null == bitmap) {
                    pendingClickType = 2;
                    dismissListener.onCancel();
                    return;
                }

                HashMap<String, Object> params = new HashMap<String, Object>();

                // The shareType entry is added only when the entity's report flag equals 1. For
                // example, business id "abc" gives "get sharesuccess_wb_abc".
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    params.put("shareType", "get sharesuccess_wb_" + shareEntity.getBusinessID());
                }
                params.put("share", shareEntity);
                params.put("cardShow", true);
                baos = new ByteArrayOutputStream();
                // The image goes to the share page as full-quality JPEG bytes stored through
                // Constants.setSignatureBytes, not inside params.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                Constants.setSignatureBytes(baos.toByteArray());

                // The share page is found by router path. If the result is not an IComponentShare,
                // nothing opens, but the dialog is still dismissed below.
                IComponent component = VMRouter.navigation("/component_share/share");
                if (component instanceof IComponentShare) {
                    ((IComponentShare) component).toSharePage(context, params);
                }
            } catch (OutOfMemoryError e) {
                // Compressing or copying a large bitmap can run out of memory. The return skips
                // dismissDialog, so the sheet stays open.
                LogMaker.Companion.info(LOG_TAG, "BottomShareDialog sinaClickListener OutOfMemoryError");
                return;
            } finally {
                // Also runs on the early return for a missing bitmap; baos is still null then, and
                // closeStream skips it.
                closeStream(baos);
            }
            dismissDialog();
        }
    };

    /**
     * 朋友圈分享
     */
    public View.OnClickListener wxMomentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == bitmap) {
                pendingClickType = 3;
                dismissListener.onCancel();
                return;
            }
            WeiXinUtil.setmWeiXinShareType("get sharesuccess_wxmoments_card");
            WeiXinUtil.sendCard(context, false, bitmap);
            dismissDialog();
        }
    };

    /**
     * 保存图片分享
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == bitmap) {
                pendingClickType = 4;
                dismissListener.onCancel();
                return;
            }

            // The sheet stays open when the save fails or a permission request is still pending,
            // so the user can retry.
            if (!saveCardImage()) {
                return;
            }
            dismissDialog();

        }
    };

    /**
     * 取消按钮
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != dialog) {
                // Dismissing also fires onDismissListener, which notifies dismissListener.
                dialog.dismiss();
            }
        }
    };

    public DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Fires on every dismissal, including after a successful share, so dismissListener
            // must be non-null by then.
            dismissListener.dismiss();
        }
    };

    public final void dismissDialog() {
        // Dismissal is skipped when the dialog was never built or is already hidden.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void closeStream(ByteArrayOutputStream baos) {
        if (null != baos) {
            try {
                baos.close();
            } catch (IOException ignore) {
                LogMaker.Companion.info(LOG_TAG, "closeExtracted");
            }
        }
    }

    public boolean saveCardImage() {
        // Storage permission is checked, with request code 4, only when the context is an
        // Activity. If it is not yet granted, this returns false and does not retry the save
        // itself.
        if (context instanceof Activity) {
            if (!PermissionUtils.checkAndRequestPermission((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE",
                    4)) {
                return false;
            }
        }
        String dirPath = BaseUtils.getPicturesDir(context);
        // The millisecond timestamp gives each save its own name, so repeated saves do not
        // overwrite each other.
        String fileName = "cardShow_" + System.currentTimeMillis();
        int result = Utils.saveBitmap(context, bitmap, dirPath, fileName);
        // Utils.saveBitmap result 0 means saved and shows the folder path. -1 shows the
        // create-path failure message, and any other value shows the general save failure.
        if (result == 0) {
            ToastUtils.getInstance().showLongToast(context, context.getString(R.string.share_save_path, dirPath));
            return true;
        } else if (result == -1) {
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.share_createpath_fail));
        } else {
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.share_save_fail));
        }
        return false;
    }

    public void showDialog() {
        // The view and dialog are built only once; later calls reuse them.
        if (null == dialog) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_share_dialog, null);
            dialog = BaseUtils.createDefaultDialog(context, view, R.style.bottomDialog_animation, null);
            initViews(view);
        }
        // Returning early when already showing means dismissListener.show fires once per opening.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        // Optional here, unlike in the click and dismiss handlers, which call dismissListener
        // without a check.
        if (null != dismissListener) {
            dismissListener.show();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
