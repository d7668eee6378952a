/*
 * Builds, shows and runs a product share-poster dialog: the caller sets prices, share entity and
 * SKU through setShareData, then showShareDialog inflates the layout once per dialog lifetime,
 * binds price, product text, image and a QR code, and shows it. The poster bitmap is made lazily:
 * the first tap on a share target stores a code in pendingShareAction, captures shareLayout, wraps
 * it in the window_scene_poster frame, and then fires the stored button's click again. Dismissing
 * the dialog clears both the dialog field and the bitmap reference, so the next show rebuilds the
 * views and the next share captures a fresh poster.
 */
package com.jallevio.client.share.utils;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioDialogHelper;
import com.jallevio.client.share.R;

import java.io.File;
import com.jallevio.client.utils.Utils;

public class SharePosterEvent implements View.OnClickListener{
    /**
     * Null until the first showShareDialog; the dismiss listener sets it back to null, so each new
     * show inflates and binds a fresh view tree.
     */
    public Dialog dialog = null;
    public TextView originalPriceText;
    public TextView onSalePriceText;
    public ImageView productImage;
    public ImageView qrImage;
    public ShareEntity shareEntity;
    public SkuInfo skuInfo;
    public TextView skuNameText;
    public TextView promoWordText;
    public Context context;
    public ScrollView scrollView;
    public RelativeLayout shareLayout;
    public RelativeLayout dismissLayout;
    public LinearLayout qqButton;
    public LinearLayout welinkButton;
    public LinearLayout weixinButton;
    public LinearLayout friendsButton;
    public LinearLayout saveButton;
    public String salePrice;
    public String originalPrice;
    public String imageUrl;
    /**
     * Null until generatePoster runs; while it is null every share target first captures the
     * poster instead of sharing.
     */
    public Bitmap posterBitmap;
    /**
     * Set only by a successful savePoster, as directory, "/", name and ".JPEG"; the QQ and welink
     * shares send the file at this path.
     */
    public String posterPath;
    public ViewGroup teamShareLayout;
    /**
     * Chooses the QR content in bindProductInfo, so it must be set before showShareDialog to take
     * effect.
     */
    public boolean sbomUrlEnabled = false;
    public LinearLayout describeLayout;
    public TextView describeText;

    /**
     * 待点击的分享平台按钮，截图完成后再执行点击分享平台按钮方法
     */
    public int pendingShareAction = -1;
    public SharePosterEvent(Context context) {
        this.context = context;
    }

    /**
     * 截图完成后，点击需要点击的分享按钮
     */
    public final void clickPendingShareButton() {
        // Codes match those set by the tap handlers: 1 weixin, 2 friends, 3 QQ, 4 save, 5 welink;
        // -1 or any other value clicks nothing.
        switch (pendingShareAction) {
            case 1:
                // 点击微信
                weixinButton.callOnClick();
                break;
            case 2:
                // 点击朋友圈
                friendsButton.callOnClick();
                break;
            case 3:
                // 点击QQ
                qqButton.callOnClick();
                break;
            case 4:
                // 点击保存图片
                saveButton.callOnClick();
                break;
            case 5:
                // 点击welink
                welinkButton.callOnClick();
                break;
            default:
                break;
        }
        // Reset after the click so a stale code is not replayed by a later capture; the replayed
        // click itself finds posterBitmap set and does not store a new code.
        if (pendingShareAction != -1) {
            //  action恢复初始值
            pendingShareAction = -1;
        }
    }

    /**
     * Dismissing triggers the listener set in showShareDialog, which also nulls this field and the
     * poster bitmap.
     */
    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Returns without doing anything when no context was given; context is also cast to Activity
     * by the save and share paths, so it must be an Activity there.
     */
    public void showShareDialog() {
        if (this.context == null) {
            return;
        }
        // Views and listeners are built only when no dialog exists; an already-open dialog is
        // reused and only rebound.
        if (this.dialog == null) {
            LogMaker.Companion.info("SharePosterEvent", "mShareDialog == null");
            View view = View.inflate(this.context, R.layout.share_poster_layout, null);
            initViews(view);
            this.dialog = new  CustomJallevioDialog(this.context, R.style.shareDialog);
            this.dialog.setContentView(view);
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ShareUtils.setDialogFullScreen(this.dialog, this.context);
            ShareUtils.setDialogBottomWidth(this.dialog, this.context, this.teamShareLayout, -1);
            // Clearing the field here is what makes the next showShareDialog inflate again;
            // clearing the bitmap forces a new capture that matches the rebound content.
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                    releasePosterBitmap();
                }

            });
            if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
                ViewUtils.addHorizontalPadding(describeLayout);
            }
        }
        // Binding runs on every call, so values passed to setShareData after the dialog was built
        // still appear on the next show.
        bindContent();
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        // Only for a tablet in portrait inside a magic window: the product image becomes a 136 dp
        // square and the share area 376 dp high; each size is changed only when the parent gives
        // the expected layout-params type.
        if (DeviceUtils.isTablet(this.context) && !ViewUtils.isLandscape(context) && UIViewUtils.isInMagicWindow(this.context)) {
            ViewGroup.LayoutParams layoutParams = this.productImage.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.width = UIUtils.dpToPx(this.context, 136f);
                relativeLayoutParams.height = UIUtils.dpToPx(this.context, 136f);
                this.productImage.setLayoutParams(relativeLayoutParams);
            }
            ViewGroup.LayoutParams shareLayoutParams = this.shareLayout.getLayoutParams();
            if (shareLayoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) shareLayoutParams;
                layoutParams1.height = UIUtils.dpToPx(this.context, 376f);
                this.shareLayout.setLayoutParams(layoutParams1);
            }
        }
    }

    /**
     * Must be called before showShareDialog for content to show; imageUrl changes only when
     * shareEntity is non-null, so a null entity keeps the previous image URL.
     */
    public void setShareData(String salePrice, String originalPrice, ShareEntity shareEntity, SkuInfo skuInfo) {
        this.salePrice = salePrice;
        this.originalPrice = originalPrice;
        this.shareEntity = shareEntity;
        this.skuInfo = skuInfo;
        if (shareEntity != null) {
            this.imageUrl = shareEntity.getPictureSinaUrl();
        }
    }

    /**
     * Looks up every view the other methods use, so it must run before any bind or click method.
     */
    public final void initViews(View view) {
        describeLayout = view.findViewById(R.id.describe_layout);
        teamShareLayout = view.findViewById(R.id.rl_team_share);
        describeText = view.findViewById(R.id.describe_tv);
        FontUtils.setTextSizeScaledWithMax(describeText, 12.0F, 1.3F);
        this.shareLayout = view.findViewById(R.id.sm_share_layout);
        this.scrollView = view.findViewById(R.id.sm_scrollView);
        this.productImage = view.findViewById(R.id.sm_prd_pic);
        this.onSalePriceText = view.findViewById(R.id.sm_poster_onSale_price);
        this.originalPriceText = view.findViewById(R.id.sm_poster_original_price);
        this.skuNameText = view.findViewById(R.id.sm_prd_sku_name);
        this.promoWordText = view.findViewById(R.id.sm_prd_sku_promo_word);
        this.qrImage = view.findViewById(R.id.sm_img_dimension);
        LinearLayout shareNoScreenLayout = view.findViewById(R.id.share_no_screen);
        LinearLayout shareScreenLayout = view.findViewById(R.id.ll_share_screen);
        // Only the non-screenshot bar is used; its buttons are the fields clicked by
        // clickPendingShareButton.
        shareNoScreenLayout.setVisibility(View.VISIBLE); // 只显示非截屏分享栏
        shareScreenLayout.setVisibility(View.GONE);
        this.weixinButton = view.findViewById(R.id.view_share_weixin);
        this.friendsButton = view.findViewById(R.id.view_share_friends);
        this.qqButton = view.findViewById(R.id.view_share_qq);
        this.saveButton = view.findViewById(R.id.view_share_save);
        this.welinkButton = view.findViewById(R.id.view_share_welink);
        // With the privacy flag set, only the weixin and friends buttons stay as the layout
        // declares them.
        if (BaseUtils.isPrivacyChecked()) {
            qqButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            welinkButton.setVisibility(View.GONE);
        }
        // The welink button is made visible only without the privacy flag and with the app
        // installed; otherwise it keeps the layout's visibility.
        if (!BaseUtils.isPrivacyChecked() && AppUtils.isWeLinkInstalled(this.context)) {
            this.welinkButton.setVisibility(View.VISIBLE);
        }
        // Share buttons go through the wrapper, while the close icon and the backdrop below call
        // onClick on this object directly.
        this.welinkButton.setOnClickListener(new CommonShareClickWrap(this));
        this.weixinButton.setOnClickListener(new CommonShareClickWrap(this));
        this.friendsButton.setOnClickListener(new CommonShareClickWrap(this));
        this.saveButton.setOnClickListener(new CommonShareClickWrap(this));
        this.qqButton.setOnClickListener(new CommonShareClickWrap(this));
        ImageView closeImg = view.findViewById(R.id.share_close);
        this.dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        closeImg.setOnClickListener(this);
        this.dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        this.dismissLayout.setOnClickListener(this);
        bindSnsTexts(view); // 处理分享到微信等字体大小
    }

    /**
     * Each step only sets values present in the current data; none clears text left from an
     * earlier bind.
     */
    public final void bindContent() {
        // 更新/显示邀请用户返现文案
        bindMoneyContent();

        bindPriceText();
        bindProductInfo();
    }

    /**
     * Text and QR are set only when their source values are non-empty, and the promo words only
     * when an SKU name is present.
     */
    public final void bindProductInfo() {
        if (!TextUtils.isEmpty(this.imageUrl)) {
            GlideUtils.loadWithAnimation(this.context, this.imageUrl, this.productImage, 0, false, false);

        }
        if (this.skuInfo != null && ! TextUtils.isEmpty(this.skuInfo.getSbomName())){
            this.skuNameText.setText(this.skuInfo.getSbomName());
            if(! TextUtils.isEmpty(this.skuInfo.getMicroPromWords())) {
                this.promoWordText.setText(this.skuInfo.getMicroPromWords());
            }
        }

        if(this.shareEntity != null){
            String productQrContent = "";
            // With sbomUrlEnabled the QR encodes the share-coupon URL, otherwise the product URL;
            // an empty result leaves the QR view unchanged.
            if (sbomUrlEnabled) {
                productQrContent = this.shareEntity.getShareCouponBySbomUrl();
            } else {
                productQrContent = this.shareEntity.getProductUrl();
            }
            if (!TextUtils.isEmpty(productQrContent)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // The QR is built at 80 dp with a logo decoded from resources; a null result
                // leaves the previous image.
                Bitmap qrCode = QRHelper.createQrCodeWithLogo(productQrContent,
                        BaseUtils.dpToPxFloat(this.context,80f),
                        BitmapFactory.decodeResource(this.context.getResources(),
                                R.drawable.qclogo_small, options), 2.857143F);
                if(null != qrCode){
                    this.qrImage.setImageBitmap(qrCode);
                }
            }
        }
        // Made visible only after binding, so the capture in generatePoster sees the filled
        // content.
        this.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Three cases: an empty original price shows the no-price text; an original equal to the sale
     * price or an empty sale price shows one price; otherwise both. Example: original "199", sale
     * "159" shows the sign plus "199" struck through and the sign plus "159" as the sale price.
     */
    public final void bindPriceText() {
        if (TextUtils.isEmpty(this.originalPrice)) {
            this.onSalePriceText.setText(this.onSalePriceText.getContext().getString(R.string.prd_no_price));
        } else {
            String signal = this.originalPriceText.getContext().getString(R.string.common_cny_signal);
            if (this.originalPrice.equals(this.salePrice) || TextUtils.isEmpty(salePrice)) {
                this.originalPriceText.setVisibility(View.GONE);
                this.onSalePriceText.setText(signal + StringUtils.trimTrailingZeros(this.originalPrice));
            } else {
                this.originalPriceText.setVisibility(View.VISIBLE);
                this.originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                this.originalPriceText.setText(signal + StringUtils.trimTrailingZeros(this.originalPrice));
                this.onSalePriceText.setText(signal + StringUtils.trimTrailingZeros(this.salePrice));
            }
        }
    }

    /**
     * Each share label gets base size 12 with a cap argument of 2, including the labels of the
     * hidden screenshot bar; the title uses size 20 without a cap.
     */
    public final void bindSnsTexts(View mainView) {
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.sns_wx_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.sns_qq_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.sns_friends_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.sns_save_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.sns_welink_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_friends_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_screen_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_weixin_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_qq_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_welink_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaledWithMax(mainView.findViewById(R.id.ss_save_tv), 12.0f, 2f);
        FontUtils.setTextSizeScaled(mainView.findViewById(R.id.spl_title_tv), 20.0f);

    }

    /**
     * Returns true only when the permission is already granted and Utils.saveBitmap returns 0;
     * without permission it requests it and returns false, so the user must tap again once it is
     * granted. The time-based name gives each save its own file.
     */
    public boolean savePoster(Bitmap bitmap, boolean showToast) {
        // 检查并申请存储写权限
        if (!PermissionUtils.checkAndRequestPermission((Activity) context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }
        String sharePosterAbsoluteDirPath = BaseUtils.getPicturesDir(context);
        String sharePosterName = "sharePoster_" + System.currentTimeMillis();
        // 返回0表示保存成功，-1表示创建目录失败
        int ret = Utils.saveBitmap(context, bitmap, sharePosterAbsoluteDirPath, sharePosterName);
        if (ret == 0) {
            if (showToast) {
                ToastUtils.getInstance().showShortToastResId(context,
                        com.jallevio.client.framework.R.string.save_success);
            }
            // Built by hand, so it points to the written file only if saveBitmap writes name plus
            // ".JPEG" in that directory.
            this.posterPath = sharePosterAbsoluteDirPath + "/" + sharePosterName + ".JPEG";
            return true;
        } else {
            if (showToast) {
                if (ret == -1) {
                    ToastUtils.getInstance().showShortToastResId(context,
                            com.jallevio.client.framework.R.string.share_createpath_fail);
                } else {
                    ToastUtils.getInstance().showShortToastResId(context,
                            com.jallevio.client.framework.R.string.share_save_fail);
                }
            }
            return false;
        }
    }

    /**
     * Each share branch either captures the poster and returns, leaving the share to the replayed
     * click, or shares the existing bitmap and reports the channel.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_share_weixin  || id == R.id.view_share_screen_weixin) {
            if (this.posterBitmap == null) {
                pendingShareAction = 1;
                generatePoster();
                return;
            }
            // The dialog is closed only when sendCard returns true; otherwise it stays open.
            boolean isSwitchShareModel = WeiXinUtil.sendCard(context, true,this.posterBitmap);
            ReportManager.reportProductShareMoney(context, this.shareEntity, this.skuInfo, "1", "微信", "2", "3");
            if (isSwitchShareModel) {
                dismissDialog();
            }
        } else if (id == R.id.view_share_friends  || id == R.id.view_share_screen_friends) {
            if (this.posterBitmap == null) {
                pendingShareAction = 2;
                generatePoster();
                return;
            }
            boolean isSwitchShareModel = WeiXinUtil.sendCard(context, false, this.posterBitmap);
            ReportManager.reportProductShareMoney(context, this.shareEntity, this.skuInfo, "1", "朋友圈", "2", "3");
            if (isSwitchShareModel) {
                dismissDialog();
            }
        } else if (id == R.id.rl_dialog_dismiss  || id == R.id.share_close) {
            dismissDialog();
        } else if (id == R.id.view_share_save  || id == R.id.view_share_screen_save) {
            if (this.posterBitmap == null) {
                pendingShareAction = 4;
                generatePoster();
                return;
            }
            savePoster(this.posterBitmap, true);
            ReportManager.reportProductShareMoney(context, this.shareEntity, this.skuInfo, "1", "保存图片", "2", "3");
        } else if (id == R.id.view_share_welink  || id == R.id.view_share_screen_welink) {
            shareWelinkWhenReady();
        } else {
            // Any id not matched above, including the QQ button, ends here.
            shareQqWhenReady();
        }
    }

    /**
     * Code 3 makes clickPendingShareButton click the QQ button after capture.
     */
    public final void shareQqWhenReady() {
        if (this.posterBitmap == null) {
            pendingShareAction = 3;
            generatePoster();
            return;
        }
        shareQqWithBitmap(this.posterBitmap);
    }

    /**
     * Code 5 makes clickPendingShareButton click the welink button after capture.
     */
    public final void shareWelinkWhenReady() {
        if (this.posterBitmap == null) {
            pendingShareAction = 5;
            generatePoster();
            return;
        }
        shareWelinkWithBitmap(this.posterBitmap);
    }

    /**
     * Only drops the reference; the next share then captures again.
     */
    public final void releasePosterBitmap() {
        if (this.posterBitmap != null && !this.posterBitmap.isRecycled()) {

            this.posterBitmap = null;
        }
    }

    /**
     * Capture must happen while shareLayout is laid out on screen; the null check means an
     * existing poster is never recaptured.
     */
    public final void generatePoster() {
        if (this.posterBitmap == null) {
            this.posterBitmap = BaseUtils.captureViewBitmap(this.shareLayout);
            composePoster();
            // 截屏完成后，再执行其它操作
            clickPendingShareButton();
        }
    }

    /**
     * The report is sent before the permission check, so it is recorded even when permission is
     * missing.
     */
    public final void shareWelinkWithBitmap(Bitmap bitmap) {
        ReportManager.reportProductShareMoney(this.context, this.shareEntity, this.skuInfo, "1", "WeLink", "2", "3");
        if (!PermissionUtils.checkAndRequestPermission((Activity) context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return;
        }

        // Saved without a toast; the path check below stops the share when posterPath is empty.
        savePoster(bitmap, false);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.huawei.works");
        // 分享范围限制为welink.im
        String[] SHARE_RANGE = new String[] {"welink.im"};
        intent.putExtra("_welink_share_target", SHARE_RANGE);
        if (BaseUtils.isEmpty(posterPath)) {
            return;
        }
        File file = new File(posterPath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".apkupdate.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");

        // The dialog is closed right after the send intent is started.
        ActivitySkipUtils.startActivitySafely(context, intent, null);
        dismissDialog();
    }

    /**
     * Reports first; with the privacy flag set it opens the market dialog instead of sharing, and
     * when QQ is unavailable it does nothing more.
     */
    public final void shareQqWithBitmap(Bitmap bitmap) {
        ReportManager.reportProductShareMoney(this.context, this.shareEntity, this.skuInfo, "1", "QQ", "2", "3");
        if (BaseUtils.isPrivacyChecked()) {
            JallevioDialogHelper.getInstance().toMarketDialog();
            return;
        }
        if (AppUtils.isQqAvailableSilent(context)) {
            if (!PermissionUtils.checkAndRequestPermission((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                return;
            }
            // Sharing uses posterPath, so it goes ahead only when this save succeeded.
            if (!savePoster(bitmap, false)) {
                return;
            }
            QQHelper.getInstance().shareLocalImage((Activity) context, this.posterPath);
            dismissDialog();
        }
    }

    /**
     * The frame is never attached to a window, so it is measured and laid out by hand at the
     * bitmap's exact size; a 1080x1600 capture yields a 1080x1600 framed poster that replaces
     * posterBitmap. If the inflated root is not a RelativeLayout, the raw capture stays.
     */
    public final void composePoster() {
        if (this.posterBitmap == null) {
            return;
        }
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.window_scene_poster, null);
        if(contentView instanceof RelativeLayout){
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.window_scene_poster, null);
            ImageView html5ScreenPoster = layout.findViewById(R.id.poster_img);
            html5ScreenPoster.setImageBitmap(this.posterBitmap);
            int width = this.posterBitmap.getWidth();
            int height = this.posterBitmap.getHeight();
            layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, width, height);
            this.posterBitmap = BaseUtils.captureViewBitmap(layout);
        }
    }

    /**
     * Only shows the block when the text is non-empty; it is never hidden again by this method.
     */
    public final void bindMoneyContent() {
        if (this.shareEntity != null &&
                !TextUtils.isEmpty(this.shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(this.shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Read only in bindProductInfo, so it must be set before showShareDialog.
     */
    public void setSbomUrlEnabled(boolean enabled) {
        this.sbomUrlEnabled = enabled;
    }
}
