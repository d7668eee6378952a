/*
 * A bottom dialog with save and cancel buttons that stores an image shown in an ImageView or found
 * at a file path into the pictures directory. show and showWithBackground go through showDialog,
 * which builds the dialog once and reuses it afterwards. A save click goes to saveImage, whose
 * saveBitmap copies the cached picture on the thread pool; rewriteImageFile then re-encodes that
 * copy, and showSaveResult posts a toast on the UI thread. Dismissal clears both image sources, so
 * a reused instance needs setImageView before it can save again.
 */
package com.jallevio.client.framework.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 功能描述  长按保存图片的dialog
 */
public class BottomSaveImgDialog {
    /**
     * Saving casts this to Activity, and the result toast appears only for an Activity, so saving
     * needs an Activity context.
     */
    public Context context;
    public Dialog dialog;
    /**
     * The first of two image sources: the save click checks it first and falls back to imagePath
     * only when it is null.
     */
    public ImageView imageView;
    public String imagePath;
    /**
     * May be null; it gets true with the dialog when shown and false when dismissed.
     */
    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * 创建dialog实例
     *
     * @param context  context
     * @param imageView   imageView
     * @param showChangeListener  IActivityDialogShowChangeListener
     */
    public BottomSaveImgDialog(Context context, ImageView imageView, IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.imageView = imageView;
        this.showChangeListener = showChangeListener;
    }

    public BottomSaveImgDialog(Context context, String path, IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.imagePath = path;
        this.showChangeListener = showChangeListener;
    }

    /**
     * Lets a caller supply a new image before reopening, because dismissal sets imageView to null.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void show() {
        LogMaker.Companion.info("BottomSaveImgDialog", "show");
        showDialog(false);
    }

    /**
     * 显示dialog
     */
    public void showWithBackground() {
        showDialog(true);
    }

    /**
     * The dialog is built only when dialog is null, so background only matters on the first call;
     * after show(), a later showWithBackground() reuses the window without the background
     * drawable.
     */
    public final void showDialog(boolean background) {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_save_image,
                    null);
            dialog = new Dialog(context, R.style.bottom_save_img_diglog);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (background) {
                window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_dialog));
            }
            window.setGravity(Gravity.BOTTOM);

            // The window is MATCH_PARENT, so a tap on the root view, outside the buttons, closes
            // the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            initButtons(view);

        }
        // Returns early so an already visible dialog is not shown a second time.
        if (dialog.isShowing()) {
            return;
        }
        // 如果activity已经回收，则不再弹dialog
        if (context instanceof Activity && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())) {
            return;
        }
        dialog.show();
    }

    /**
     * 初始化按钮
     * @param view  view
     */
    public final void initButtons(View view) {
        TextView saveBtn = initSaveButton(view);
        FontUtils.setTextSizeScaled(saveBtn, 15.0F);

        TextView cancel = view.findViewById(R.id.btn_cancel);
        FontUtils.setTextSizeScaled(cancel, 15.0F);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // initButtons runs only while the dialog is first built, so these listeners are attached
        // once per dialog.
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
                // Both sources are dropped on every dismissal, including the one that follows a
                // save click.
                imageView = null;
                imagePath = null;
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });

        // When the application reports screen mode 2, both buttons get 24dp side margins, with 8dp
        // below save and 16dp below cancel.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenMode()) {
            int paddingY = BaseUtils.dpToPxFloat(context, 8.0F);
            int lastPaddingY = BaseUtils.dpToPxFloat(context, 16.0F);
            int paddingX = BaseUtils.dpToPxFloat(context, 24.0F);

            UIUtils.applyViewMargins(saveBtn, paddingX, 0,
                    paddingX, paddingY);
            UIUtils.applyViewMargins(cancel, paddingX, 0,
                    paddingX, lastPaddingY);
        }
        //设置横竖屏的位置
    }

    public final TextView initSaveButton(View view) {
        TextView saveBtn = view.findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ImageView, something is saved only when its drawable is a BitmapDrawable
                // and its big_img_url tag is non-empty; the intrinsic size is passed on to find
                // the cached copy. Otherwise the click only dismisses.
                if (imageView != null) {
                    Object urlTag = imageView.getTag(R.id.big_img_url);
                    Drawable drawable = imageView.getDrawable();
                    String imgUrl = null;
                    LogMaker.Companion.info("BottomSaveImgDialog", "onClick tag: imgUrl:");
                    if (drawable instanceof BitmapDrawable) {
                        int imgWidth = drawable.getIntrinsicWidth();
                        int imgHeight = drawable.getIntrinsicHeight();
                        if (urlTag != null && BaseUtils.isNotEmpty(urlTag.toString())) {
                            imgUrl = urlTag.toString();
                            saveImage(imgUrl, imgWidth, imgHeight);
                        }
                    }
                } else if (imagePath != null) {
                    saveImageToDir(imagePath);
                } else {
                    LogMaker.Companion.error("","");
                }
                // The dialog closes on every branch; the url and size were already handed to
                // saveImage, so clearing the fields on dismiss does not affect the save.
                dialog.dismiss();
            }
        });

        return saveBtn;
    }


    /**
     * Save Image
     *
     * @param url   图片地址
     * @param width 图片宽
     * @param height 图片高
     */
    public final void saveImage(String url, int width, int height) {
        // Saving goes ahead only when the permission check returns true; a click that instead
        // triggers the request (code 1001) saves nothing.
        if(PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)){
            // The name has no extension yet. saveBitmap appends "." plus the url's last dot
            // segment, giving PrdShow_<millis>.<segment>.
            final String path = BaseUtils.getPicturesDir(context) + "/PrdShow_" + System.currentTimeMillis();
            LogMaker.Companion.info("BottomSaveImgDialog", "saveBitmap path:");
            saveBitmap(context,url, width, height, path);
        }
    }

    public final void saveImageToDir(String url) {
        // The path source skips copying and re-encoding and hands the file straight to ImageUtils
        // with the pictures directory.
        if(PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)){
            ImageUtils.saveImageToDir(url, BaseUtils.getPicturesDir(context)) ;
        }
    }

    /**
     * Save Image to SDcard
     *
     * @param url    the url of image
     * @param width  the width of image
     * @param height the height of image
     * @param dir    the target file path without the suffix
     */
    public static void saveBitmap(final Context context, final String url, final int width, final int height, final String dir) {
        LogMaker.Companion.info("BottomSaveImgDialog", "saveBitmap url: " + width + " " + height);
        // The same segment serves as the file extension and selects the re-encode format in
        // rewriteImageFile. A last path segment without a dot gives no extension.
        String type = url.lastIndexOf(".") > url.lastIndexOf("/") ? StringUtils.getLastDotSegment(url) : "";
        final String suffix = type;
        final String path = type.isEmpty() ? dir : dir + "." + type;
        try {
            final File file = new File(path);
            // A path rejected here ends the save with no toast.
            if (!FileUtils.isSafePath(file.getPath())) {
                return;
            }
            // The copy is queued only if the parent folder exists or can be created; otherwise the
            // method returns with no toast.
            if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
                CommonUtils.changeFilePermission(file);
                JallevioThreadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The cached file is looked up by url and the requested size; an empty
                            // result leaves rt false, which leads to the failure toast.
                            String tempPath = BaseUtils.getCachedPicPath(context, url, width, height);
                            boolean rt = false;
                            if (BaseUtils.isNotEmpty(tempPath)) {
                                rt = FileUtils.copyFile(tempPath, path);
                            }
                            // Re-encoding runs only on a successful copy.
                            if (rt) {
                                rewriteImageFile(file,suffix,context);
                            }
                            // The toast shows dir, which is the path without the extension.
                            showSaveResult(rt, context, suffix, dir);
                        } catch (RuntimeException e) {
                            // Failures inside the worker, such as an IOException thrown while
                            // closing in rewriteImageFile, are only logged, and no toast is shown
                            // for them.
                            LogMaker.Companion.info("BottomSaveImgDialog", "savePic exception " + " RuntimeException");
                        } catch (Exception e) {
                            LogMaker.Companion.info("BottomSaveImgDialog", "savePic exception");
                        }
                    }
                });
            }
        } catch (RuntimeException e) {
            LogMaker.Companion.info("BottomSaveImgDialog", "saveBitmap()" + "RuntimeException");
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.share_save_fail));
        } catch (Exception e) {
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.share_save_fail));
        }
    }

    public static void showSaveResult(final boolean success, final Context context, final String suffix, final String dir) {

        // With a non-Activity context, nothing is shown.
        if (context instanceof Activity) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogMaker.Companion.info("BottomSaveImgDialog", "run1 success2:" + success + " suffix:" + suffix);
                    if (success) {
                        ToastUtils.getInstance().showLongToast(context, context.getString(R.string.share_save_path, dir));
                    } else {
                        ToastUtils.getInstance().showShortToast(context, context.getString(R.string.share_save_fail));
                    }
                }
            });
        }
    }

    /**
     * Re-encodes the copied image in the format of its suffix and writes it back to the file.
     */
    public static void rewriteImageFile(File file, String suffix, Context mContext) throws IOException {
        FileOutputStream out = null;
        Bitmap image = null;
        LogMaker.Companion.info("BottomSaveImgDialog","copy file success");
        try {
            // getCanonicalPath may throw IOException, and decoding a large image may throw
            // OutOfMemoryError; both leave image null, so no encoding happens below.
            image = BitmapFactory.decodeFile(file.getCanonicalPath());
            image = ViewUtils.withWhiteBackground(image, Bitmap.Config.ARGB_8888);
        }  catch (IOException | OutOfMemoryError e) {
            LogMaker.Companion.info("BottomSaveImgDialog","IOException | OutOfMemoryError");
            image = null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // This unbraced if guards the whole chain, so a null image or empty suffix leaves bos
        // empty. Suffix matching ignores case, so "JPG" encodes as JPEG, and any other suffix such
        // as "gif" encodes as PNG at quality 100 while the file keeps its name.
        if (image != null && BaseUtils.isNotEmpty(suffix))
        if ("jpg".equals(suffix.toLowerCase(Locale.getDefault())) || "jpeg".equals(suffix.toLowerCase(Locale.getDefault()))) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } else if ("webp".equals(suffix.toLowerCase(Locale.getDefault()))) {
            image.compress(Bitmap.CompressFormat.WEBP, 100, bos);
        } else {
            image.compress(Bitmap.CompressFormat.PNG, 100, bos);
        }
        try {
            // The file is overwritten only when encoding produced bytes; otherwise the copied
            // original stays as it is.
            if (bos.size() > 0) {
                out = new FileOutputStream(file);
                out.write(bos.toByteArray());
            }
        } catch (FileNotFoundException e) {
            LogMaker.Companion.info("BottomSaveImgDialog","exception1 FileNotFoundException");
        } catch (IOException e2) {
            LogMaker.Companion.info("BottomSaveImgDialog","exception2 IOException");
        } finally {
            // An IOException from close is not caught here and reaches the caller.
            if (out != null) {
                out.close();
            }
            bos.close();
        }
        // The file goes to the media scan even when no re-encoded bytes were written.
        BaseUtils.scanMediaFile(mContext, file);
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
