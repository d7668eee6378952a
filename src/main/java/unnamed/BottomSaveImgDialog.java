/*
 * Shows a bottom dialog that offers to save an image to the gallery, and reports its show and
 * dismiss events to an optional listener. The dialog is built on the first show and reused after
 * that. An instance works in one of two modes, chosen by its constructor. In view mode, Save reads
 * the big-image URL from the view's tag and the drawable's size, copies the matching cached file
 * to the gallery and re-encodes it on a pool thread, then shows a toast. In URL mode, Save hands
 * the URL to ImageUtils.saveEvaluationImage.
 */
package unnamed;

import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import com.jallevio.client.framework.utils2.ToastUtils;

public class BottomSaveImgDialog {

    /**
     * Null until the first showDialog call builds it; the same Dialog and listeners are reused on
     * every later show.
     */
    private Dialog dialog;

    /**
     * Saving needs this to be an Activity, because the Activity is used for the permission request
     * and for posting the result toast to the UI thread; any other Context makes Save do nothing.
     */
    private Context context;

    /**
     * Image source for view mode; every dismiss clears it, so a reused instance needs setImageView
     * before its next save.
     */
    private ImageView imageView;

    /**
     * May be null; it is told true with the dialog when shown and false when dismissed.
     */
    private IActivityDialogShowChangeListener showChangeListener;


    public BottomSaveImgDialog(Context context, ImageView imageView, IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.imageView = imageView;
        this.showChangeListener = showChangeListener;
    }

    /**
     * URL-mode source; it has no setter and every dismiss clears it, so an instance can save by
     * URL only on its first showing.
     */
    private String imageUrl;

    public BottomSaveImgDialog(Context context, String imageUrl, IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.showChangeListener = showChangeListener;
    }

    public void show() {
        LogManager.LogFacade.logInfo("BottomSaveImgDialog", "show");

        showDialog(false);
    }

    /**
     * The background flag is read only while the dialog is first built, so whichever of show or
     * showWithBackground runs first fixes the look for all later shows.
     */
    public void showWithBackground() {
        showDialog(true);
    }

    /**
     * Puts back the view that the dismiss listener cleared, which turns view-mode saving back on
     * for the next show.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * 展示Dialog
     */
    private void showDialog(boolean isShadow) {
        // Everything in this block runs once per instance, so isShadow takes effect only on the
        // first call.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_save_image, null);
            dialog = new Dialog(context, R.style.bottom_save_img_diglog);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // The window fills the screen, so taps anywhere outside the buttons land on the root
            // view, whose click listener below dismisses the dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (isShadow) {
                window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_dialog));

            }

            window.setGravity(Gravity.BOTTOM);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            setupButtons(view);
        }
        // A second show call while the dialog is visible does nothing.
        if (dialog.isShowing()) {
            return;
        }
        // No window is attached to an Activity that is finishing or already destroyed; the call
        // returns quietly instead.
        if ((context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        dialog.show();
    }

    /**
     * Sets both buttons to a scaled 15-point text size, wires Cancel to dismiss, and registers the
     * listener callbacks. Only when the app id is 2 do the buttons get 24dp side padding, with 8dp
     * bottom padding for Save and 16dp for Cancel.
     */
    private void setupButtons(View view) {
        TextView btnSave = bindSaveClick(view);
        FontUtils.setTextSizeScaled(btnSave, 15.0f);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        FontUtils.setTextSizeScaled(btnCancel, 15.0f);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing both sources means the closed dialog holds no view or URL; the next
                // Save click falls through to the error log unless setImageView is called first.
                imageView = null;
                imageUrl = null;
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            btnSave.setPadding(BaseUtils.dpToPx(context, 24.0f), 0, BaseUtils.dpToPx(context, 24.0f), BaseUtils.dpToPx(context, 8.0f));
            btnCancel.setPadding(BaseUtils.dpToPx(context, 24.0f), 0, BaseUtils.dpToPx(context, 24.0f), BaseUtils.dpToPx(context, 16.0f));
        }
    }


    /**
     * Save prefers the view over the URL when both are set. In view mode nothing is saved unless
     * the drawable is a BitmapDrawable and the big_img_url tag is non-empty. In every case the
     * dialog is dismissed afterwards.
     */
    private TextView bindSaveClick(View layout) {
        TextView btnSave = layout.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageView != null) {
                    Object tab = imageView.getTag(R.id.big_img_url);
                    Drawable drawable = imageView.getDrawable();
                    LogManager.LogFacade.logInfo("BottomSaveImgDialog", "onClick tag: imgUrl:");
                    if (drawable instanceof BitmapDrawable) {
                        // The intrinsic size goes with the URL to getCachedPicPath. For example,
                        // an 800x600 drawable asks for the cached file stored for that URL at
                        // 800x600.
                        int cacheWidth = drawable.getIntrinsicWidth();
                        int cacheHeight = drawable.getIntrinsicHeight();
                        if (tab != null && BaseUtils.isNotEmpty(tab.toString())) {
                            saveProductImage(tab.toString(), cacheWidth, cacheHeight);
                        }
                    }
                } else if (imageUrl != null) {
                    saveToGallery(imageUrl);
                } else {
                    LogManager.LogFacade.logError("", "");
                }
                dialog.dismiss();
            }
        });

        return btnSave;
    }

    /**
     * Below Android Q the click saves only if WRITE_EXTERNAL_STORAGE is already held; otherwise
     * the permission is requested with code 1001 and this click ends without saving.
     */
    private void saveProductImage(String imgUrl, int cacheWidth, int cacheHeight) {
        if (!(context instanceof Activity)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1001)) {
            return;
        }
        // Names the gallery copy PrdShow_<current millis>.JPEG, so repeated saves don't collide.
        String fileName = "PrdShow_" + System.currentTimeMillis() + ".JPEG";
        saveImage(context, imgUrl, cacheWidth, cacheHeight, fileName);

    }


    /**
     * Can also be called statically. The suffix after the URL's last dot later picks the encoding.
     * The outer catch covers only a failed submit and shows the fail toast on the calling thread;
     * failures inside the task are only logged and show no toast.
     */
    public static void saveImage(final Context context, final String imgUrl, final int cacheWidth, final int cacheHeight, final String fileName) {
        LogManager.LogFacade.logInfo("BottomSaveImgDialog", "saveBitmap url: " + cacheWidth + " " + cacheHeight);
        final String suffix = StringUtils.getLastDotSegment(imgUrl);
        try {
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean savePicPath = false;
                        // An empty cache path leaves savePicPath false, which ends in the fail
                        // toast.
                        String picPath = BaseUtils.getCachedPicPath(context, imgUrl, cacheWidth, cacheHeight);
                        String savePath = "";
                        if (BaseUtils.isNotEmpty(picPath)) {
                            File appDir = new File(picPath);
                            // A non-empty returned path means the copy succeeded and is also the
                            // file that gets rewritten below.
                            savePath = FileUtils.saveImageFileToGallery(context, appDir, fileName);
                            savePicPath = !TextUtils.isEmpty(savePath);
                        }
                        if (savePicPath) {
                            File file = new File(savePath);
                            // Re-encodes the copied file in place; the suffix comes from the URL,
                            // so the new content format can differ from the .JPEG in the name.
                            writeBitmapToFile(file, suffix, context);
                        }

                        if (!TextUtils.isEmpty(savePath)) {
                            // Drops the extension for the toast text, so "/x/PrdShow_5.JPEG"
                            // becomes "/x/PrdShow_5". A path with no dot would throw here and end
                            // in the RuntimeException log, with no toast.
                            savePath = savePath.substring(0, savePath.lastIndexOf("."));
                        }
                        showSaveResult(savePicPath, context, suffix, savePath);
                    } catch (RuntimeException e) {
                        LogManager.LogFacade.logInfo("BottomSaveImgDialog", "savePic exception  RuntimeException");
                    } catch (Exception e) {
                        LogManager.LogFacade.logInfo("BottomSaveImgDialog", "savePic exception");
                    }
                }
            });
        } catch (RuntimeException e) {
            LogManager.LogFacade.logInfo("BottomSaveImgDialog", "saveBitmap()RuntimeException");
            ToastUtils.getInstance().showToast(context, context.getString(R.string.share_save_fail));
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.share_save_fail));
        }

    }

    /**
     * Decodes the gallery copy, makes an opaque ARGB_8888 bitmap of it, compresses that into
     * memory, and overwrites the file only when bytes were produced. A failed decode or
     * OutOfMemoryError leaves the bitmap null, so the copy stays as it was. An IOException from
     * closing the streams escapes to saveImage's catch.
     */
    private static void writeBitmapToFile(File dest, String suffix, Context context) throws IOException {
        LogManager.LogFacade.logInfo("BottomSaveImgDialog", "copy file success");
        Bitmap opaqueBitmap = null;
        //文件输出流
        FileOutputStream fileOutputStream = null;
        try {
            opaqueBitmap = ViewUtils3.toOpaqueBitmap(BitmapFactory.decodeFile(dest.getCanonicalPath()), Bitmap.Config.ARGB_8888);
        } catch (IOException | OutOfMemoryError e) {
            LogManager.LogFacade.logInfo("BottomSaveImgDialog", "IOException | OutOfMemoryError");
        }
        // 将bitmap对象转换位流传输类
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The format follows the URL suffix: "jpg" or "jpeg" gives JPEG, "webp" gives WEBP, and
        // anything else gives PNG, all at quality 100.
        if (opaqueBitmap != null && BaseUtils.isNotEmpty(suffix)) {
            // Lower-casing first lets "JPG" or "WebP" match as well.
            if ("jpg".equals(suffix.toLowerCase(Locale.getDefault())) || "jpeg".equals(suffix.toLowerCase(Locale.getDefault()))) {
                //压缩图像
                opaqueBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else if ("webp".equals(suffix.toLowerCase(Locale.getDefault()))) {
                opaqueBitmap.compress(Bitmap.CompressFormat.WEBP, 100, baos);
            } else {
                //压缩图像
                opaqueBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
        }
        try {
            // The buffer is empty when there is no bitmap or no suffix, and then the copied file
            // is not touched.
            if (baos.size() > 0) {
                fileOutputStream = new FileOutputStream(dest);
                fileOutputStream.write(baos.toByteArray());
            }
        } catch (FileNotFoundException e) {
            LogManager.LogFacade.logInfo("BottomSaveImgDialog", "exception1 FileNotFoundException");
        } catch (IOException e) {
            LogManager.LogFacade.logInfo("BottomSaveImgDialog", "exception2 IOException");
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            baos.close();
        }
        // Runs even when nothing was rewritten, so the plain copy is still registered; it is
        // skipped only if a close call above threw.
        BaseUtils.scanMediaFile(context, dest);

    }

    /**
     * Posts the toast to the UI thread because saveImage's task runs on a pool thread.
     * Non-Activity contexts get no toast, and on success savePath fills share_save_path.
     */
    private static void showSaveResult(final boolean success, final Context context, final String suffix, final String savePath) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogManager.LogFacade.logInfo("BottomSaveImgDialog", "run1 success2:" + success + " suffix:" + suffix);
                    if (success) {//保存成功
                        ToastUtils.getInstance().showToast(context, context.getString(R.string.share_save_path, savePath));
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getString(R.string.share_save_fail));
                    }
                }
            });
        }
    }


    /**
     * Uses the same Activity and pre-Q permission checks as saveProductImage, then lets ImageUtils
     * do the whole save.
     */
    private void saveToGallery(String imgUrl) {

        if (!(context instanceof Activity)) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1001)) {
            return;
        }

        ImageUtils.saveEvaluationImage(context, imgUrl);
    }


}
