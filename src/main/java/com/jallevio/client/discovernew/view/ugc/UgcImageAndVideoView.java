/*
 * Builds editor items that show a photo or a video thumbnail with an optional description, and
 * handles their clicks. createImageLayout inflates an item, stores its path, type and views in
 * this instance's fields, and registers this object as the click handler for five of its views.
 * onClick then routes each click by view id. It can toggle the close button and red background,
 * open the description input dialog, ask to confirm deletion, or pass the path to the play
 * listener. Deletion and playback are handed out through the two listener interfaces, and the
 * dialogs share dismissReason, which each button overwrites before the dismiss callback reports
 * it.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ConfirmInputListener;
import unnamed.DialogStateListener;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.UgcUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;

/**
 * comment的静态图片视频view
 */
public class UgcImageAndVideoView implements View.OnClickListener {
    private static final String TAG = UgcImageAndVideoView.class.getSimpleName();
    private final Context mContext;
    private ImageView closeView;
    private DataImageView imageView;
    private ImageView imgEditPlay;
    private TextView tvEditAddDescription;
    private LinearLayout llEditDescription;
    private TextView tvEditDescription;
    /**
     * Tag for the next item; createImageLayout stores it on the item root and then increments it,
     * so tags count up from the constructor's viewIndex.
     */
    private int viewTagIndex;
    private LayoutInflater inflater;
    /**
     * Path and type of the most recently created item; type 23 is handled as a photo and any other
     * value as a video.
     */
    private String urlPath;
    private int pathType;
    private RelativeLayout rlEditImageView;
    private ImOnImageCloseClick listener;
    private ImOnImagePlayClick playListener;
    /**
     * Why the last dialog closed, read when it is dismissed; each dialog opening first sets it to
     * "back", so a close by neither button keeps that value.
     */
    private String dismissReason;

    /**
     * Only stores its arguments; no item view exists until createImageLayout is called.
     */
    public UgcImageAndVideoView(Context context, LayoutInflater layoutInflater, int viewIndex) {
        this.inflater = layoutInflater;
        this.mContext = context;
        this.viewTagIndex = viewIndex;
    }

    /**
     * 编辑描述点击事件
     */
    private void addDescriptionClick() {
        // tvEditDescription is set only by createImageLayout, so nothing happens before an item
        // has been created.
        if (tvEditDescription == null) {
            return;
        }
        dismissReason = "back";
        String ugcType = "";
        if (pathType == 23) {
            ugcType = "photo";
        } else {
            ugcType = "video";
        }
        // Reports the opening of the description dialog with the item's type before the dialog is
        // shown.
        UgcUtils.reportEvent(mContext, ugcType, null, "100510207");
        // The current description is prefilled into the input so the user edits it instead of
        // retyping it.
        String strContent = tvEditDescription.getText().toString();
        // The inner classes need an effectively final copy because ugcType is assigned more than
        // once.
        final String finalUgcType = ugcType;
        JallevioDialogHelper.createInputDialog(mContext, R.string.ugc_add_description,
                R.string.ugc_add_edit_description, R.string.ok,
                R.string.cancel, 100, strContent, new ConfirmInputListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onConfirmInput(Dialog dialogInfo, String text) {
                        int length;
                        // Length is measured on the trimmed text, but the untrimmed text is what
                        // gets stored, so "  ab  " counts as 2 and is saved with its spaces.
                        length = text.trim().length();
                        // Over 20 characters only shows the limit toast and returns without
                        // dismissing, so the dialog stays open; for example, 21 trimmed characters
                        // are rejected.
                        if (length > 20) {
                            Resources resources = mContext.getResources();
                            String content =
                                    resources.getString(R.string.ugc_maximum, 20);
                            ToastUtils.getInstance().showToast(mContext, content);
                            return;
                        } else {
                            // Empty or whitespace-only input is replaced by the photo or video
                            // default text instead of clearing the description, so the row always
                            // has text after a confirm.
                            if (length == 0) {
                                if (pathType == 23) {
                                    text = mContext.getResources().getString(R.string.ugc_pictures_description);
                                } else {
                                    text = mContext.getResources().getString(R.string.ugc_video_description);
                                }
                            } else {
                                LogMaker.Companion.info("LogMaker", "length大于0小余等于20");
                            }
                            tvEditDescription.setText(text);
                            // Set before dismiss because the dismiss callback reads dismissReason
                            // to report the event.
                            dismissReason = "confirm";
                            dialogInfo.dismiss();
                            // Shows the description row, then clears the selection look by hiding
                            // the close button and add-description text and removing the red
                            // background.
                            llEditDescription.setVisibility(View.VISIBLE);
                            isShowOtherBtn(false);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissReason = "cancel";
                        dialog.dismiss();
                    }
                }, new DialogStateListener() {
                    @Override
                    public void onDialogStateChanged(boolean state, DialogInterface dialog, EditText dialogText) {
                        // On show, the input gets focus and the soft keyboard; on dismiss, the
                        // close reason is reported.
                        handleDialogShow(state, dialogText, finalUgcType);}
                }).show();
    }

    /**
     * Returns a frame of the video at path to use as the thumbnail, or null when the source cannot
     * be set.
     */
    private Bitmap getVideoThumb(String path) {
        android.media.MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path, new HashMap<>());
            // Without a time argument the retriever chooses the frame; the finally block still
            // releases the retriever before the value reaches the caller.
            return media.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            LogMaker.Companion.error(TAG, "getVideoThumb IllegalArgumentException");
        } finally {
            try {
                media.release();
            } catch (IOException ex) {
                LogMaker.Companion.error(TAG, "getVideoThumb IO IOException");
            }
        }
        // Reached only after the exception path, so the caller sets a null bitmap.
        return null;
    }
    private void handleDialogShow(boolean state, EditText dialogText, String type) {
        if (state) {
            dialogText.requestFocus();
            InputMethodManager inputMethodManager = null;
            // The instanceof check avoids a bad cast when the service is missing or of another
            // type; the keyboard is then simply not shown.
            if (dialogText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) (dialogText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
            }
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(dialogText, 0);
            }
        } else {
            UgcUtils.reportEvent(mContext, type, dismissReason, "100510208");
        }
    }

    /**
     * 是否点击除视频图标，其他位置，显示删除按钮
     * @param isGone true 显示， false 隐藏
     */
    private void isShowOtherBtn(boolean isGone) {
        // true shows the close button and add-description text and marks the frame with the red
        // background; false hides them and clears the background with resource 0.
        if (isGone) {
            closeView.setVisibility(View.VISIBLE);
            tvEditAddDescription.setVisibility(View.VISIBLE);
            rlEditImageView.setBackgroundResource(R.drawable.bg_back_red);
        } else {
            closeView.setVisibility(View.GONE);
            tvEditAddDescription.setVisibility(View.GONE);
            rlEditImageView.setBackgroundResource(0);
        }
    }

    /**
     * layout is the item root taken from onClick; only the delete branch uses it.
     */
    private void onclickEvent(final LinearLayout layout, int viewId) {
        if (viewId == R.id.image_edit_close) {
            deletePicturesClick(layout);
        } else if (viewId == R.id.edit_imageView) {
            // Tapping the media toggles selection, based on whether the close button is currently
            // visible.
            if (closeView.getVisibility() == View.VISIBLE) {
                isShowOtherBtn(false);
            } else {
                isShowOtherBtn(true);
            }
        } else if (viewId == R.id.img_edit_play) {
            playListener.onImagePlayClickListener(urlPath);
        } else if (viewId == R.id.ll_edit_description || viewId == R.id.tv_edit_add_edit_description) {//编辑描述
            addDescriptionClick();
        } else {
            LogMaker.Companion.info("UgcImageAndVideoView", "other onclick");
        }
    }

    /**
     * Inflates one item and points this instance's fields at its views and media. Each call
     * overwrites those fields, so clicks and the description dialog act on the most recently
     * created item. Returns null when the inflated root is not a LinearLayout.
     */
    public LinearLayout createImageLayout(EditData editData) {
        View itemView = inflater.inflate(R.layout.edit_imageview, null);
        LinearLayout subView = null;
        if (itemView instanceof LinearLayout) {
            subView = (LinearLayout) itemView;
            // Items made by one instance are tagged in creation order.
            subView.setTag(viewTagIndex++);
            urlPath = editData.getPath();
            pathType = editData.getPathType();
            closeView = subView.findViewById(R.id.image_edit_close);
            imageView = subView.findViewById(R.id.edit_imageView);
            imgEditPlay = subView.findViewById(R.id.img_edit_play);
            tvEditAddDescription = subView.findViewById(R.id.tv_edit_add_edit_description);
            llEditDescription = subView.findViewById(R.id.ll_edit_description);
            tvEditDescription = subView.findViewById(R.id.tv_edit_description);
            rlEditImageView = itemView.findViewById(R.id.rl_edit_imageView);

            // This instance handles clicks on all five views; onClick finds the item through the
            // clicked view's grandparent.
            closeView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            imgEditPlay.setOnClickListener(this);
            llEditDescription.setOnClickListener(this);
            tvEditAddDescription.setOnClickListener(this);

            // Only non-blank text shows the description row; otherwise the row keeps the
            // visibility set in the layout.
            if (!BaseUtils.isBlankString(editData.getDescription())) {
                llEditDescription.setVisibility(View.VISIBLE);
                tvEditDescription.setText(editData.getDescription());
            }

            // Photos are loaded by XRichText from the path with the play icon hidden; any other
            // type is stored as 24 and shown as a thumbnail with the play icon over a black
            // background.
            if (editData.getPathType() == 23) {
                imageView.setUrl(editData.getPath(), 23);
                imageView.setFileSize(editData.getFileSize());
                imgEditPlay.setVisibility(View.GONE);
                XRichText.getInstance().loadImage(editData.getPath(), imageView);
            } else {
                imageView.setUrl(editData.getPath(), 24);
                imageView.setFileSize(editData.getFileSize());
                imgEditPlay.setVisibility(View.VISIBLE);
                // The thumbnail is read from the file on the calling thread; a null result leaves
                // only the black background.
                Bitmap modeThumbnail = getVideoThumb(editData.getPath());
                imageView.setImageBitmap(modeThumbnail);
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            }
        }
        FontUtils.applyTextScale(mContext, tvEditAddDescription);
        FontUtils.setTextSizeScaled(tvEditDescription, 12.0F);
        return subView;
    }

    public void deletePicturesClick(final LinearLayout picturesView) {
        // Reset so a close by neither button is reported as "back".
        dismissReason = "back";
        String ugcType = "";
        int title;
        int content;
        // The type is read from the item given, which RichTextEditor's backspace may hand to the
        // helper of a later item.
        DataImageView picturesImage = picturesView.findViewById(R.id.edit_imageView);
        // The title and message follow the given item's own DataImageView type: 23 gives the photo
        // texts, and any other value gives the video texts.
        if (picturesImage.getUrlType() == 23) {
            ugcType = "photo";
            title = R.string.ugc_delete_pictures;
            content = R.string.ugc_delete_pictures_sure;
        } else {
            ugcType = "video";
            title = R.string.ugc_delete_video;
            content = R.string.ugc_delete_video_sure;
        }
        final String finalUgcType = ugcType;
        DialogEntity dialogEntity =
                new DialogEntity.Builder().setContent(content)
                        .setTitleID(title)
                        .setPositiveButtonTextID(R.string.hwpush_delete)
                        .setNegativeButtonTextID(R.string.cancel)
                        .setPositiveButtonStyle(19)
                        .setNegativeButtonStyle(100)
                        .build();
        JallevioDialogHelper.createTitledDialog(mContext, dialogEntity,
                new DialogInterface.OnClickListener() { // 确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal is delegated to the close listener with the item root; this
                        // class never removes the view itself.
                        listener.onImageCloseClickListener(picturesView);
                        // Set before dismiss so the dismiss callback below reports "delete".
                        dismissReason = "delete";
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() { // 取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissReason = "cancel";
                        dialog.dismiss();
                    }
                }, new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean state, DialogInterface dialog) {
                        // A false state means the dialog closed; the report fires on every close,
                        // with the reason left by the button that ran, or "back".
                        if (!state) {
                            //进行取消埋点上报
                            UgcUtils.reportEvent(mContext, finalUgcType, dismissReason, "100510206");
                        }
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {
        // The clickable views sit two levels under the item root, so the grandparent is the item;
        // clicks whose grandparent is not a LinearLayout are ignored.
        if (view.getParent().getParent() instanceof LinearLayout) {
            onclickEvent((LinearLayout) view.getParent().getParent(), view.getId());
        }
    }

    /**
     * Must be set before a delete is confirmed, since the positive button calls it directly.
     */
    public void setOnImageCloseClick(ImOnImageCloseClick listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the play icon is tapped, since onclickEvent calls it directly.
     */
    public void setOnImagePlayClick(ImOnImagePlayClick listener) {
        this.playListener = listener;
    }

    /**
     * 关闭接口
     */
    public interface ImOnImageCloseClick {
        /**
         * Receives the root of the item whose deletion was confirmed; removing it is left to the
         * implementer.
         */
        void onImageCloseClickListener(LinearLayout layout);
    }

    /**
     * 播放接口
     */
    public interface ImOnImagePlayClick {
        /**
         * Receives the stored media path to play.
         */
        void onImagePlayClickListener(String url);
    }
}
