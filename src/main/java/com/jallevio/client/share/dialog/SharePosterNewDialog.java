/*
 * Builds a full-screen dialog that shows a product share poster (picture, name, promotion words,
 * price, QR code of the product URL) and shares it to WeChat chat, WeChat Moments, QQ, a local
 * image file or WeLink. A caller sets the data with setShareData and then calls show, which lazily
 * inflates the views through createDialog and refreshes every bound field through updateContent.
 * The first channel tap captures the on-screen poster into posterBitmap, records the tapped
 * channel in pendingAction, and replays the tap once the bitmap exists. QQ and WeLink first save
 * the poster to the pictures directory and share the saved file. Dismissing the dialog notifies
 * the activity listener and drops the bitmap.
 */
package com.jallevio.client.share.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.utils.ReportManager;
import com.jallevio.client.share.utils.ShareUtils;
import com.jallevio.client.utils.Utils;

import java.io.File;

public class SharePosterNewDialog implements View.OnClickListener {

    public Context context;

    public Dialog posterDialog;

    public RelativeLayout shareLayout;

    public LinearLayout describeLayout;

    public TextView describeText;

    public ImageView productPic;

    public TextView promWordsText;

    public TextView originalPriceText;

    public TextView onSalePriceText;

    public TextView skuNameText;

    public ImageView qrImage;

    public LinearLayout fourChannelsLayout;

    public LinearLayout weixinLayout;

    public LinearLayout friendsLayout;

    public LinearLayout qqLayout;

    public LinearLayout saveLayout;

    public LinearLayout welinkLayout;

    public RelativeLayout posterRootLayout;

    /**
     * Rendered poster shared by every channel; null means the next channel tap must capture it
     * first, and dismissing or resetting the dialog clears it.
     */
    public Bitmap posterBitmap;

    public ShareEntity shareEntity;

    /**
     * Told when the dialog is dismissed so the hosting activity can react.
     */
    public IActivityDialogShowChangeListener activityListener;

    public SkuInfo skuInfo;

    /**
     * Channel waiting for the poster capture: 1 WeChat chat, 2 Moments, 3 QQ, 4 save, 5 WeLink, -1
     * none.
     */
    public int pendingAction = -1;
    /**
     * Page type copied into the share entity and used to pick the fallback promotion text; 5 and 6
     * are the only values with special handling here.
     */
    public int pageType = 5;
    /**
     * Full path of the last successfully saved poster, read by the QQ and WeLink shares right
     * after savePoster returns true.
     */
    public String savedPicPath;

    /**
     * 执行挂起的点击事件
     * 执行完成后要将 pendingAction 置为 -1
     */
    public final void performPendingClick() {
        // Each code replays the click on the matching channel view, so onClick runs again and now
        // finds posterBitmap set and takes the share branch.
        if (pendingAction != -1) {
            LogMaker.Companion.info("SharePosterEvent", "bitmapCreate111");
            switch (pendingAction) {
                case 1:
                    weixinLayout.callOnClick();
                    break;
                case 2:
                    friendsLayout.callOnClick();
                    break;
                case 3:
                    qqLayout.callOnClick();
                    break;
                case 4:
                    saveLayout.callOnClick();
                    break;
                case 5:
                    LogMaker.Companion.info("SharePosterEvent", "bitmapCreate222");
                    welinkLayout.callOnClick();
                    break;
                default:
                    break;
            }
            // Cleared after the replay so a later tap cannot trigger a second share for the same
            // capture.
            pendingAction = -1;
        }
    }

    /**
     * Order matters for the QR code: loadQrCode runs after bindProductInfo, so when both produce a
     * bitmap the 72dp code from loadQrCode is the one left in qrImage.
     */
    public final void updateContent() {
        updateShareMoney();

        bindProductInfo();

        loadQrCode();

        updateSkuInfo();

    }

    public final void bindProductInfo() {
        if (shareEntity == null) {
            return;
        }
        // The picture and the texts below are applied only when present; an empty name or
        // promotion text leaves whatever the view already showed.
        GlideUtils.loadWithAnimation(context, shareEntity.obtainPictureUrl(), productPic, 0, false, false);
        if (!TextUtils.isEmpty(shareEntity.getProductSkuName())) {
            skuNameText.setText(shareEntity.getProductSkuName());
        }

        if (!TextUtils.isEmpty(shareEntity.getPromWords())) {
            promWordsText.setText(shareEntity.getPromWords());
        }

        updatePrice();

        if (!TextUtils.isEmpty(shareEntity.getProductUrl())) {
            Resources res = context.getResources();
            final float reportSize = 80.0f;
            // An 80dp target side, converted to pixels for the current screen density.
            int size = BaseUtils.dpToPx(context, reportSize);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.qclogo_small, opts);
            // Ratio passed to QRHelper together with the logo; its meaning is defined by
            // createQrCodeWithLogo.
            float proPortion = 2.857143f;
            Bitmap bitmap = QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), size, logo, proPortion);
            // A null result leaves the previous QR image in place.
            if (bitmap != null) {
                qrImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Shows one price, or a sale price with the original struck through. Example: original
     * "99.00", sales "79.00" shows the currency sign plus the trimmed "79.00" and a struck-through
     * original; sales equal to "99.00" or empty shows only the original and hides the
     * original-price view. An empty original shows the no-price string and leaves the original
     * view's visibility unchanged.
     */
    public final void updatePrice() {
        if (shareEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(shareEntity.getProductOriginalPrice())) {
            onSalePriceText.setText(onSalePriceText.getContext().getString(R.string.prd_no_price));
        } else {
            String cnySignalText = originalPriceText.getContext().getString(R.string.common_cny_signal);
            if (shareEntity.getProductOriginalPrice().equals(shareEntity.getProductSalesPrice()) || TextUtils.isEmpty(shareEntity.getProductSalesPrice())) {
                onSalePriceText.setText(cnySignalText + StringUtils.trimTrailingZeros(shareEntity.getProductOriginalPrice()));
                originalPriceText.setVisibility(View.GONE);
            } else {
                onSalePriceText.setText(cnySignalText + StringUtils.trimTrailingZeros(shareEntity.getProductSalesPrice()));
                originalPriceText.setVisibility(View.VISIBLE);
                // Strike-through marks the original price as replaced; anti-alias is passed along
                // because setFlags replaces the whole flag set.
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceText.setText(cnySignalText + StringUtils.trimTrailingZeros(shareEntity.getProductOriginalPrice()));
            }
        }
    }

    public final void updateShareMoney() {
        // The describe strip is only ever made visible here; with no share-money text it keeps the
        // visibility set in the layout.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Looks up every view, wires all channel views and the root layout to this listener, and
     * applies channel visibility rules. Must run before any update method, since those dereference
     * these fields.
     */
    public final void initViews(View layout) {
        describeLayout = layout.findViewById(R.id.describe_layout);
        describeText = layout.findViewById(R.id.describe_tv);
        shareLayout = layout.findViewById(R.id.sm_share_layout);
        productPic = layout.findViewById(R.id.sm_prd_pic);
        originalPriceText = layout.findViewById(R.id.sm_poster_original_price);
        onSalePriceText = layout.findViewById(R.id.sm_poster_onSale_price);
        skuNameText = layout.findViewById(R.id.sm_prd_sku_name);
        promWordsText = layout.findViewById(R.id.sm_prd_sku_word);
        qrImage = layout.findViewById(R.id.sm_img_dimension);
        fourChannelsLayout = layout.findViewById(R.id.four_channels);
        // Lets ShareUtils adjust the channel row's layout for this context before the channels are
        // configured.
        ShareUtils.adjustShareChannelLayout(context, fourChannelsLayout);
        View shareNoscreen = layout.findViewById(R.id.share_no_screen);
        shareNoscreen.setVisibility(View.VISIBLE);
        weixinLayout = layout.findViewById(R.id.view_share_weixin);
        friendsLayout = layout.findViewById(R.id.view_share_friends);
        qqLayout = layout.findViewById(R.id.view_share_qq);
        saveLayout = layout.findViewById(R.id.view_share_save);
        welinkLayout = layout.findViewById(R.id.view_share_welink);
        // WeLink is offered only when that app is installed on the device.
        if (AppUtils.isWeLinkInstalled(context)) {
            welinkLayout.setVisibility(View.VISIBLE);
        }
        welinkLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        posterRootLayout = layout.findViewById(R.id.poster_root_layout);
        // A tap on the root area outside the poster dismisses the dialog.
        posterRootLayout.setOnClickListener(this);
        shareLayout.setVisibility(View.VISIBLE);
        // When the session flag is set only the two WeChat channels remain; this runs after the
        // WeLink check, so it hides WeLink even when installed.
        if (BaseUtils.getSessionFlag()) {
            qqLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            welinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The context must be an Activity for saving and QQ sharing, because those paths cast it. The
     * QQ SDK is initialised with the application instance up front so the QQ share can run later.
     */
    public SharePosterNewDialog(Context activity, IActivityDialogShowChangeListener activityListener) {
        this.context = activity;
        this.activityListener = activityListener;
        QQHelper.getInstance().initTencent(JallevioFrameworkApplication.getInstance());
    }

    /**
     * Creates the dialog with the share style at full width and height (-1 is MATCH_PARENT) and a
     * translucent status bar.
     */
    public final void createDialog() {
        View layout = View.inflate(context, R.layout.share_poster_new_dialog_layout, null);
        initViews(layout);
        posterDialog = new Dialog(context, R.style.shareDialog);
        posterDialog.setContentView(layout);
        posterDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        posterDialog.getWindow().setLayout(-1, -1);
        LogMaker.Companion.info("SharePosterEvent", "dialog set listener");
        // The dismiss handler runs for every dismissal, whether by a root tap or by resetDialog,
        // so the listener always hears about it and the next show rebuilds the dialog from
        // scratch.
        posterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activityListener != null) {
                    LogMaker.Companion.info("SharePosterEvent", "dialog set activity listener");
                    activityListener.mActivityDialogOnDismissListener(false, dialog);
                }

                posterDialog = null;
                releaseBitmap();
            }
        });
        LogMaker.Companion.info("SharePosterEvent", "dialog over");

        // Extra horizontal padding on the describe strip applies only to the app whose id is 2.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils.addHorizontalPadding(describeLayout);
        }
    }

    /**
     * Fallback branch of onClick for the WeLink view; it follows the same capture-then-replay
     * pattern as the other channels using code 5.
     */
    public void handleWeLinkClick(View view) {
        if (view.getId() == R.id.view_share_welink) {
            if (posterBitmap == null) {
                pendingAction = 5;
                capturePoster();
            } else {
                shareToWeLink(posterBitmap);
            }
        } else {
            LogMaker.Companion.info("SharePosterEvent", "onClick else");
        }
    }

    /**
     * Called after a successful share. Dismissing fires the dismiss handler, which already nulls
     * the dialog and releases the bitmap; the explicit steps here also cover a dialog that is not
     * showing.
     */
    public void resetDialog() {
        if (posterDialog != null && posterDialog.isShowing()) {
            posterDialog.dismiss();
            posterDialog = null;
            LogMaker.Companion.info("SharePosterEvent", "dialog reset");
        }
        releaseBitmap();
    }

    public final void releaseBitmap() {
        LogMaker.Companion.info("SharePosterEvent", "releaseBitmap-581");
        // Only a live bitmap is dropped, so the next share captures a fresh poster.
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
    }

    /**
     * Capture order: snapshot the visible poster area, re-render that snapshot through
     * layoutPosterView, then replay the pending channel tap. An existing bitmap makes the whole
     * method a no-op.
     */
    public final void capturePoster() {
        if (posterBitmap == null) {
            posterBitmap = BaseUtils.captureViewBitmap(shareLayout);
            layoutPosterView();
            performPendingClick();
        }
    }

    /**
     * savePoster.
     *
     * @param bitmap      Bitmap
     * @param showSuccess 是否显示提示
     * @return 保存成功返回 true
     */
    public boolean savePoster(Bitmap bitmap, boolean showSuccess) {
        if (!PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }
        String dir = BaseUtils.getPicturesDir(context);
        // A millisecond timestamp gives each save its own file name.
        String shareImageName = "sharePoster_" + System.currentTimeMillis();
        int res = Utils.saveBitmap(context, bitmap, dir, shareImageName);
        // saveBitmap reports 0 for success, -1 when the target path could not be created, and any
        // other value for a write failure.
        if (res == 0) {
            //保存成功
            if (showSuccess) {
                ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.save_success);
            }
            // The path is built from the same directory and name with a ".JPEG" extension.
            savedPicPath = dir + "/" + shareImageName + ".JPEG";
            return true;
        } else {
            if (showSuccess) {
                if (res == -1) {
                    ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.share_createpath_fail);
                } else {
                    ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.share_save_fail);
                }
            }
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Each share channel below follows one pattern: without a bitmap it stores its pending
        // code and captures; with a bitmap it reports the share and sends. WeChat shares close the
        // dialog only when sendCard returns true.
        if (view.getId() == R.id.view_share_weixin) {
            if (posterBitmap == null) {
                pendingAction = 1;
                capturePoster();
            } else {
                ReportManager.reportProductShareMoney(context, shareEntity, skuInfo, "1", "微信", shareEntity.obtainShareType(), shareEntity.getPageType());
                if (WeiXinUtil.sendCard(context, true, posterBitmap)) {
                    resetDialog();
                }
            }
        } else if (view.getId() == R.id.view_share_friends) {
            if (posterBitmap == null) {
                pendingAction = 2;
                capturePoster();
            } else {
                ReportManager.reportProductShareMoney(context, shareEntity, skuInfo, "1", "朋友圈", shareEntity.obtainShareType(), shareEntity.getPageType());
                if (WeiXinUtil.sendCard(context, false, posterBitmap)) {
                    resetDialog();
                }
            }
        } else if (view.getId() == R.id.view_share_save) {
            if (posterBitmap == null) {
                pendingAction = 4;
                capturePoster();
            } else {
                ReportManager.reportProductShareMoney(context, shareEntity, skuInfo, "1", "保存图片", shareEntity.obtainShareType(), shareEntity.getPageType());
                // Saving keeps the dialog open so the user can still pick another channel.
                savePoster(posterBitmap, true);
            }
        } else if (view.getId() == R.id.poster_root_layout) {
            if (posterDialog != null) {
                posterDialog.dismiss();
            }
        } else if (view.getId() == R.id.view_share_qq) {
            if (posterBitmap == null) {
                pendingAction = 3;
                capturePoster();
            } else {
                ReportManager.reportProductShareMoney(context, shareEntity, skuInfo, "1", "QQ", shareEntity.obtainShareType(), shareEntity.getPageType());
                shareToQq(posterBitmap);
            }
        } else {
            handleWeLinkClick(view);
        }
    }

    /**
     * Must be called before show, since every update method returns early while shareEntity is
     * null.
     */
    public void setShareData(ShareEntity entity, int pageType) {
        this.shareEntity = entity;
        this.pageType = pageType;
    }

    /**
     * Regenerates the 72dp QR code for the product URL with a real decoded logo and replaces the
     * image set by bindProductInfo; a null result keeps the previous one.
     */
    public final void loadQrCode() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getProductUrl())) {
            int size = BaseUtils.dpToPx(context, 72f);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            Resources res = context.getResources();
            Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.qclogo_small, opts);
            Bitmap bitmap = QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), size, logo, 2.7692308f);
            if (bitmap != null) {
                qrImage.setImageBitmap(bitmap);
            }
        }
    }

    public final void shareToQq(Bitmap bitmap) {
        // When QQ is not available nothing happens and the dialog stays open. The poster is saved
        // silently first because the QQ share takes a file path, not a bitmap.
        if (AppUtils.isQqAvailableSilent(context)) {
            if (!savePoster(bitmap, false)) {
                return;
            }
            QQHelper.getInstance().shareLocalImage((Activity) context, savedPicPath);
            resetDialog();
        }
    }

    public final void shareToWeLink(Bitmap bitmap) {
        // The share is reported before saving, so a failed save or blank path still counts as a
        // WeLink attempt.
        ReportManager.reportProductShareMoney(context, shareEntity, skuInfo, "1", "WeLink", shareEntity.obtainShareType(), shareEntity.getPageType());
        if (!savePoster(bitmap, false)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.huawei.works");
        intent.setType("image/*");
        // Extra read by WeLink to choose its chat target for the shared image.
        intent.putExtra("_welink_share_target", new String[]{"welink.im"});
        if (BaseUtils.isBlankString(savedPicPath)) {
            return;
        }
        LogMaker.Companion.info("SharePosterEvent", "shareWeLink 分享海报11");
        File imgFile = new File(savedPicPath);
        Uri imageUri = null;
        // From Android 7.0 a plain file URI cannot be handed to another app, so the file goes
        // through the FileProvider registered under this package's ".apkupdate.fileprovider"
        // authority; older versions use the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName()
                    + ".apkupdate.fileprovider", imgFile);
        } else {
            imageUri = Uri.fromFile(imgFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        ActivitySkipUtils.startActivityNewTask(context, intent);
        resetDialog();
    }

    /**
     * Safe to call repeatedly: content is refreshed on every call, the dialog is built only when
     * missing, and show is skipped when it is already visible.
     */
    public void show() {
        if (context == null) {
            return;
        }
        if (posterDialog == null) {
            LogMaker.Companion.info("SharePosterEvent", "dialog == null");
            createDialog();
        }
        updateContent();
        if (posterDialog.isShowing()) {
            return;
        }
        LogMaker.Companion.info("SharePosterEvent", "show dialog");
        posterDialog.show();
    }

    /**
     * Draws the captured bitmap into the poster template, lays that view out at exactly the
     * bitmap's width and height without attaching it to a window, and captures it again, replacing
     * posterBitmap with the templated image.
     */
    public void layoutPosterView() {
        if (posterBitmap == null) {
            return;
        }

        //inflate layout with same poster size
        View view = LayoutInflater.from(context).inflate(R.layout.window_scene_poster, null);
        // Guards against a poster_img view that is not an ImageView; in that case the template is
        // captured without the bitmap.
        if (view.findViewById(R.id.poster_img) instanceof ImageView) {
            ImageView posterImage = view.findViewById(R.id.poster_img);
            posterImage.setImageBitmap(posterBitmap);
        }

        // layout view
        int width = posterBitmap.getWidth();
        int height = posterBitmap.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);

        //capture View
        posterBitmap = BaseUtils.captureViewBitmap(view);
    }

    /**
     * Writes the page type into the entity as a string and builds a fresh SkuInfo from the SKU
     * code and name; both are read later by the share reports.
     */
    public final void updateSkuInfo() {
        if (shareEntity == null) {
            return;
        }
        shareEntity.setPageType(pageType + "");
        skuInfo = new SkuInfo();
        skuInfo.setSbomCode(shareEntity.getProductSkuCode());
        skuInfo.setSbomName(shareEntity.getProductSkuName());

        if (!TextUtils.isEmpty(shareEntity.getPromWords())) {
            promWordsText.setText(shareEntity.getPromWords());
        } else if (pageType == 5) {
            promWordsText.setVisibility(View.INVISIBLE);
        } else if (pageType == 6) {
            promWordsText.setText(R.string.pay_share_prom);
        }
    }
}
