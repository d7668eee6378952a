/*
 * Builds a full-screen share dialog that turns either a poster image or a product card into one
 * bitmap and passes it to the weixin, friends, QQ, save or welink buttons. show builds the view
 * tree once through createDialog and initViews, and initViews picks the layout from webShareType,
 * so setShareEntity must run before the first show; each show then refreshes text, images and QR
 * codes through refreshContent. The first share click captures the visible layout into
 * posterBitmap in prepareBitmap, stores the button in pendingClickId and clicks it again, so the
 * second pass through onClick finds the bitmap and shares it. Targets that need a file go through
 * saveBitmap, which leaves the file path in savedPath. Dismissing clears dialog and posterBitmap,
 * so the next show rebuilds the views and the next click captures a new bitmap.
 */
package com.jallevio.client.share.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ShareUtil;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.share.R;
import com.jallevio.client.share.utils.SharePosterUtils;
import com.jallevio.client.share.utils.ShareUtils;
import com.jallevio.client.utils.Utils;

import java.io.File;

public class SharePosterDialog implements View.OnClickListener {
    /**
     * Used to inflate views, load images and show toasts; saveBitmap and shareToQQ cast it to
     * Activity, so the save, QQ and welink paths need an Activity context.
     */
    public Context context;
    public CircleBorderImageView posterImage;
    public ShareEntity shareEntity;
    public LinearLayout saveButton;
    /**
     * Built lazily by prepareBitmap on the first share click; while it is null, each share branch
     * in onClick captures the layout instead of sharing.
     */
    public Bitmap posterBitmap;
    /**
     * Written by saveBitmap only after a successful save and read by shareToWelink and shareToQQ,
     * so those methods must check the result of saveBitmap before they use it.
     */
    public String savedPath;
    /**
     * Null until createDialog runs and set back to null on dismiss, which is how show knows to
     * rebuild the views.
     */
    public Dialog dialog;
    public LinearLayout welinkButton;
    // Share button to click again once the poster bitmap has been created
    public int pendingClickId = -1;
    public LinearLayout qqButton;
    public LinearLayout describeLayout;
    public LinearLayout friendsButton;
    public TextView describeText;
    public LinearLayout weixinButton;
    public RelativeLayout posterLayout;
    public RelativeLayout smShareLayout;
    public ImageView productPic;
    public TextView onSalePrice;
    public TextView originalPrice;
    public TextView skuNameText;
    public ImageView posterQrImage;
    public ImageView smQrImage;
    public RelativeLayout rootLayout;
    public IActivityDialogShowChangeListener dismissListener;
    /**
     * Copied from the entity in setShareEntity; the value "1" selects the small product layout
     * (smShareLayout), and any other value, null included, selects the full poster layout.
     */
    public String webShareType;

    public SharePosterDialog(Context context, IActivityDialogShowChangeListener dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
    }

    /**
     * Codes are 1 weixin, 2 friends, 3 QQ, 4 save and 5 welink; for example a QQ click with no
     * bitmap sets 3, and this method then calls qqButton.callOnClick once the bitmap exists.
     */
    public final void performPendingClick() {
        if (pendingClickId == -1) {
            return;
        }
        switch (pendingClickId) {
            case 1:
                weixinButton.callOnClick();
                break;
            case 2:
                friendsButton.callOnClick();
                break;
            case 3:
                qqButton.callOnClick();
                break;
            case 4:
                saveButton.callOnClick();
                break;
            case 5:
                welinkButton.callOnClick();
                break;
            default:
                break;
        }
        // Reset after the click so that a later bitmap capture does not fire the same share a
        // second time.
        pendingClickId = -1;
    }

    public final void refreshContent() {
        updateDescribe();
        loadPosterImages();
        loadQrCode();
    }

    public final void loadPosterImages() {
        if (shareEntity == null) {
            return;
        }
        // The full poster layout only needs the poster image from the entity; getPosterImage must
        // not return null here, because trim is called on it.
        if (!"1".equals(webShareType)) {
            GlideUtils.loadWithAnimation(context, shareEntity.getPosterImage().trim(), posterImage,
                            0, false, false);
            return;
        }
        // The product layout is filled field by field: picture, SKU name, prices and an 80 dp QR
        // code for the product URL with the small logo drawn in its centre.
        GlideUtils.loadWithAnimation(context, shareEntity.obtainPictureUrl(), productPic, 0, false, false);
        if (!TextUtils.isEmpty(shareEntity.getProductSkuName())) {
            skuNameText.setText(shareEntity.getProductSkuName());
        }
        updatePriceText();
        if (!TextUtils.isEmpty(shareEntity.getProductUrl())) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            int size = BaseUtils.dpToPx(context, 80.0f);
            Bitmap bitmap = QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), size,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small,
                    options), 2.857143f);
            if (bitmap != null) {
                smQrImage.setImageBitmap(bitmap);
            }
        }
    }

    public final void updatePriceText() {
        if (shareEntity == null) {
            return;
        }
        // Without an original price the sale slot shows the no-price string, and originalPrice
        // keeps whatever visibility it had before.
        if (TextUtils.isEmpty(shareEntity.getProductOriginalPrice())) {
            onSalePrice.setText(onSalePrice.getContext().getString(R.string.prd_no_price));
        } else {
            String moneySymbol = originalPrice.getContext().getString(R.string.common_cny_signal);
            // With original "99.00" and sale "79.00", the sale slot shows the currency sign plus
            // the trimmed "79.00" and the original price is shown struck through; when the two are
            // equal or the sale price is empty, only the original price appears, in the sale slot.
            if (shareEntity.getProductOriginalPrice().equals(shareEntity.getProductSalesPrice()) || TextUtils.isEmpty(shareEntity.getProductSalesPrice())) {
                onSalePrice.setText(moneySymbol + StringUtils.trimTrailingZeros(shareEntity.getProductOriginalPrice()));
                originalPrice.setVisibility(View.GONE);
            } else {
                onSalePrice.setText(moneySymbol + StringUtils.trimTrailingZeros(shareEntity.getProductSalesPrice()));
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setText(moneySymbol + StringUtils.trimTrailingZeros(shareEntity.getProductOriginalPrice()));
            }
        }
    }

    public final void updateDescribe() {
        // Only ever makes the row visible; because the dialog is reused, an entity with no content
        // leaves the earlier text visible.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    public final void initViews(View view) {
        describeLayout = view.findViewById(R.id.describe_layout);
        describeText = view.findViewById(R.id.describe_tv);
        // Base size 12 sp, with font scaling limited by the 1.75 factor given to FontUtils.
        FontUtils.setTextSizeScaledWithMax(describeText, 12.0f, 1.75f);
        posterImage = view.findViewById(R.id.poster_image);
        smShareLayout = view.findViewById(R.id.sm_share_layout);
        productPic = view.findViewById(R.id.sm_prd_pic);
        onSalePrice = view.findViewById(R.id.sm_poster_onSale_price);
        originalPrice = view.findViewById(R.id.sm_poster_original_price);
        skuNameText = view.findViewById(R.id.sm_prd_sku_name);
        posterLayout = view.findViewById(R.id.poster_layout);
        describeText = view.findViewById(R.id.describe_tv);
        posterQrImage = view.findViewById(R.id.poster_img_dimension);
        smQrImage = view.findViewById(R.id.sm_img_dimension);
        View share_no_screen = view.findViewById(R.id.share_no_screen);
        share_no_screen.setVisibility(View.VISIBLE);
        weixinButton = view.findViewById(R.id.view_share_weixin);
        friendsButton = view.findViewById(R.id.view_share_friends);
        qqButton = view.findViewById(R.id.view_share_qq);
        saveButton = view.findViewById(R.id.view_share_save);
        welinkButton = view.findViewById(R.id.view_share_welink);
        // The welink button is shown only when the app is installed; the layout presumably hides
        // it otherwise.
        if (AppUtils.isWeLinkInstalled(context)) {
            welinkButton.setVisibility(View.VISIBLE);
        }
        // Each share button gets its own CommonShareClickWrap around this dialog, and
        // performPendingClick clicks these same buttons again.
        welinkButton.setOnClickListener(new CommonShareClickWrap(this));
        weixinButton.setOnClickListener(new CommonShareClickWrap(this));
        friendsButton.setOnClickListener(new CommonShareClickWrap(this));
        saveButton.setOnClickListener(new CommonShareClickWrap(this));
        qqButton.setOnClickListener(new CommonShareClickWrap(this));
        rootLayout = view.findViewById(R.id.poster_root_layout);
        // A tap on the root layout outside the content reaches onClick and closes the dialog.
        rootLayout.setOnClickListener(this);
        // Chosen from webShareType when the views are built; a reused dialog keeps this layout
        // until it is dismissed and rebuilt.
        updatePosterVisibility();
        // This runs after the isWeLinkInstalled check so that it also hides a share button that check has
        // just made visible.
        if (BaseUtils.getSessionFlag()) {
            qqButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            welinkButton.setVisibility(View.GONE);
        }
    }

    public void createDialog() {
        // initViews must run before refreshContent, because every view field it fills stays null
        // until then.
        View view = View.inflate(context, R.layout.share_poster_dialog_layout, null);
        initViews(view);
        dialog = new Dialog(context, R.style.shareDialog);
        dialog.setContentView(view);
        // Translucent status bar plus match-parent size make the dialog window cover the whole
        // screen.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.mActivityDialogOnDismissListener(false, dialog);
                }
                // Clearing the field and the bitmap here makes the next show rebuild the views and
                // the next share capture a new poster, however the dialog was closed.
                SharePosterDialog.this.dialog = null;
                recycleBitmap();
            }
        });

        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            ViewUtils.addHorizontalPadding(describeLayout);
        }
    }

    public void dismissDialog() {
        // Calls dismiss only on a showing dialog; recycleBitmap still runs when the dialog is
        // already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        recycleBitmap();
    }

    public final void recycleBitmap() {
        if (posterBitmap != null) {
            if (!posterBitmap.isRecycled()) {
                posterBitmap = null;
            }
        }
    }

    /**
     * Does nothing while a bitmap exists; the layout must already be laid out on screen, because
     * its current drawing is what gets captured.
     */
    public final void prepareBitmap() {
        if (posterBitmap == null) {
            // In the product layout the captured card goes through ShareUtils.createPosterBitmap;
            // the full poster is captured as it is.
            if ("1".equals(webShareType)) {
                Bitmap map = BaseUtils.captureViewBitmap(smShareLayout);
                posterBitmap = ShareUtils.createPosterBitmap(context, map);
            } else {
                posterBitmap = BaseUtils.captureViewBitmap(posterLayout);
            }
            // The capture runs synchronously, so the click stored in pendingClickId is replayed
            // straight away with posterBitmap set.
            performPendingClick();
        }
    }

    public boolean saveBitmap(Bitmap bitmap, boolean showTip) {
        // When the storage-permission check fails, nothing is saved and false is returned, so
        // callers stop before they read savedPath.
        if (!PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                0)) {
            return false;
        }
        String saveDir = BaseUtils.getPicturesDir(context);
        // The millisecond timestamp gives each save a new name, for example sharePoster_<millis>,
        // stored as sharePoster_<millis>.JPEG in the pictures directory.
        String saveFileName = "sharePoster_" + System.currentTimeMillis();
        int isSaveSuccess = Utils.saveBitmap(context, bitmap, saveDir, saveFileName);
        // Utils.saveBitmap returns 0 on success and -1 when the path could not be created; any
        // other value counts as a failed write.
        if (isSaveSuccess == 0) {
            if (showTip) {
                ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.save_success);
            }
            savedPath = saveDir + "/" + saveFileName + ".JPEG";
            return true;
        } else if (showTip) {
            if (isSaveSuccess == -1) {
                ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.share_createpath_fail);
            } else {
                ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.share_save_fail);
            }
        }
        return false;
    }

    @Override
    public void onClick(View clickView) {
        if (clickView.getId() == R.id.view_share_weixin) {
            // The same pattern is used by every share branch: with no bitmap yet, store the button
            // code, capture, and let prepareBitmap click again.
            if (posterBitmap == null) {
                pendingClickId = 1;
                prepareBitmap();
                return;
            }
            ShareUtil.trackShare(context, shareEntity, "1", "微信");
            SharePosterUtils.reportInviteGift(context, shareEntity, "微信", "1");
            // The dialog closes only when sendCard returns true, so a failed send leaves it open
            // to try again.
            if (WeiXinUtil.sendCard(context, true, posterBitmap)) {
                dismissDialog();
            }
        } else if (clickView.getId() == R.id.view_share_friends) {
            if (posterBitmap == null) {
                pendingClickId = 2;
                prepareBitmap();
                return;
            }
            ShareUtil.trackShare(context, shareEntity, "1", "朋友圈");
            SharePosterUtils.reportInviteGift(context, shareEntity,
                "朋友圈", "1");

            if (WeiXinUtil.sendCard(context, false, posterBitmap)) {
                dismissDialog();
            }
        } else if (clickView.getId() == R.id.view_share_save) {
            if (posterBitmap == null) {
                pendingClickId = 4;
                prepareBitmap();
                return;
            }
            ShareUtil.trackShare(context, shareEntity, "1", "保存图片");
            // Saving shows a toast and keeps the dialog open, unlike the other targets.
            saveBitmap(posterBitmap, true);
        } else if (clickView.getId() == R.id.poster_root_layout) {
            // The dismiss listener clears the dialog and bitmap, so a field check is enough here.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (clickView.getId() == R.id.view_share_qq) {
            if (posterBitmap == null) {
                pendingClickId = 3;
                prepareBitmap();
                return;
            }
            ShareUtil.trackShare(context, shareEntity, "1", "QQ");
            SharePosterUtils.reportInviteGift(context, shareEntity, "QQ", "1");
            shareToQQ(posterBitmap);
        } else {
            // Any other view id goes to handleWelinkClick, which handles the welink button and
            // logs every other id.
            handleWelinkClick(clickView);
        }
    }

    public final void handleWelinkClick(View clickView) {
        if (clickView.getId() == R.id.view_share_welink) {
            if (posterBitmap == null) {
                pendingClickId = 5;
                prepareBitmap();
                return;
            }
            ShareUtil.trackShare(context, shareEntity, "1", "WeLink");
            SharePosterUtils.reportInviteGift(context, shareEntity, "WeLink", "1");
            shareToWelink(posterBitmap);
            dismissDialog();
        } else {
            LogMaker.Companion.info("SharePosterEvent", "onClick else");
        }
    }

    public final void shareToWelink(Bitmap bitmap) {
        // Saves silently (showTip false), because the intent needs a file path; on failure nothing
        // is sent.
        if (!saveBitmap(bitmap, false)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Restricts the send intent to a single package, and the extra names the share target
        // inside that app.
        intent.setPackage("com.huawei.works");
        intent.putExtra("_welink_share_target", new String[]{"welink.im"});

        File file = new File(savedPath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Started as a new task, so the call also works when it is not made from an Activity
        // stack.
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    public void setShareEntity(ShareEntity entity) {
        shareEntity = entity;
        if (shareEntity != null) {
            // A null entity leaves webShareType as it was, so the layout choice stays that of the
            // previous entity.
            webShareType = shareEntity.getWebShareType();
        }

    }

    public void show() {
        // With a null context nothing is built or shown.
        if (context == null) {
            return;
        }
        if (dialog == null) {
            LogMaker.Companion.info("SharePosterEvent", "mDialog == null");
            createDialog();
        }
        // Runs on every show, so a new entity set on a reused dialog updates text, images and QR
        // codes, but not the layout choice.
        refreshContent();
        // The isShowing check keeps a second show call from showing the same window twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void loadQrCode() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getProductUrl())) {
            // The full poster's QR code is 72 dp and is always built when a product URL exists,
            // even in the product layout, which has its own 80 dp code.
            int size = BaseUtils.dpToPx(context, 72.0f);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmap = QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), size,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, options),
                2.7692308f);
            if (bitmap != null) {
                posterQrImage.setImageBitmap(bitmap);
            }
        }
    }

    public final void updatePosterVisibility() {
        // Exactly one of the two layouts is visible, and prepareBitmap captures the same one, so
        // the shared image matches the screen.
        if (!"1".equals(webShareType)) {
            posterLayout.setVisibility(View.VISIBLE);
            smShareLayout.setVisibility(View.GONE);
        } else {
            posterLayout.setVisibility(View.GONE);
            smShareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without saving or dismissing when AppUtils.isQqAvailableSilent is false. The context must be an
     * Activity.
     */
    public final void shareToQQ(Bitmap bitmap) {
        if (!AppUtils.isQqAvailableSilent(context)) {
            return;
        }
        if (!saveBitmap(bitmap, false)) {
            return;
        }
        // savedPath here is the file just written by saveBitmap above.
        QQHelper.getInstance().shareLocalImage((Activity) context, savedPath);
        dismissDialog();
    }
}
