/*
 * Shows a full-screen dialog that turns an AR shot plus the selected SKU's price, name and product
 * QR code into a poster, then shares it through WeiXinUtil or QQHelper or saves it to the pictures
 * folder. prepareShareEntity must run before showDialog, because showDialog fills the views
 * through refreshContent, which reads skuInfo and shareEntity. The poster bitmap is captured
 * lazily from shareLayout on the first share or save tap and cached in shareBitmap until the
 * dialog is dismissed, when the dialog and bitmap references are both cleared. QQ sharing goes
 * through the saved file, so it depends on the path recorded by saveBitmapToAlbum.
 */
package com.syvora.game.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.logmaker.LogMaker;
import com.syvora.game.R;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.share.utils.ShareUtils;
import com.jallevio.client.utils.Utils;

/**
 * AR拍摄图分享处理
 *
 */
public class PictureShareDialog implements View.OnClickListener {

    public Activity activity;

    /**
     * Non-null only between showDialog and dismissal; dismissDialog and the dismiss listener both
     * reset it to null, which lets the next showDialog build a new one.
     */
    public Dialog dialog;

    public ImageView closeButton;

    public Button weixinButton;

    public Button friendsButton;

    public Button qqButton;

    public LinearLayout saveLayout;

    /**
     * Displays the bitmap passed to showDialog; this is not the bitmap that gets shared.
     */
    public ImageView shareImageView;

    /**
     * Root of the poster content; prepareBitmap captures this view, so it must already hold the
     * filled-in price, name and QR code when a share tap arrives.
     */
    public RelativeLayout shareLayout;

    /**
     * Cached poster, built on first use by prepareBitmap and dropped by recycleBitmap; null means
     * the next share or save captures a new one.
     */
    public Bitmap shareBitmap;

    /**
     * Set by each saveBitmapToAlbum call that passes the permission check, even if the write then
     * fails; the QQ share reads it right after a successful save.
     */
    public String savedImagePath;

    public TextView priceTagView;

    public TextView salePriceView;

    public TextView originalPriceView;

    public TextView skuNameView;

    public ImageView qrCodeView;

    /**
     * Built by prepareShareEntity; here only its product URL is read, for the QR code.
     */
    public ShareEntity shareEntity;

    /**
     * Selected SKU, set by prepareShareEntity; refreshContent dereferences it without a null
     * check.
     */
    public SkuInfo skuInfo;

    /**
     * QQHelper is set up only when QQ is installed (checked without a toast). It is given the application
     * context rather than the activity.
     */
    public PictureShareDialog(Activity activity) {
        this.activity = activity;
        if (AppUtils.isQqAvailable(this.activity, true)) {
            QQHelper.getInstance().initTencent(this.activity.getApplicationContext());
        }
    }


    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        // The guard makes repeated calls harmless; the dismiss listener set in showDialog also
        // restores activity alpha and clears the same fields.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            recycleBitmap();
        }
    }

    public final void refreshContent() {
        String price = skuInfo.obtainSkuPrice();
        String originalPrice = skuInfo.obtainSkuPrice();
        // An empty price shows the no-price text and hides the currency tag; every other case ends
        // by showing the tag with the currency sign.
        if (TextUtils.isEmpty(price)) {
            salePriceView.setText(salePriceView.getContext().getString(R.string.prd_no_price));
            priceTagView.setVisibility(View.GONE);
        } else {
            String signal = originalPriceView.getContext().getString(R.string.common_cny_signal);
            // When the two prices match, or no original price is known, only the sale price is
            // shown, with trailing zeros trimmed by StringUtils.
            if (price.equals(originalPrice) || TextUtils.isEmpty(originalPrice)) {
                originalPriceView.setVisibility(View.GONE);
                salePriceView.setText(StringUtils.trimTrailingZeros(price));
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                TextPaint textPaint = originalPriceView.getPaint();
                // setFlags replaces all flags the paint had, leaving exactly strike-through plus
                // anti-aliasing on this view.
                textPaint.setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceView.setText(signal + StringUtils.trimTrailingZeros(price));

                salePriceView.setText(StringUtils.trimTrailingZeros(originalPrice));
            }

            priceTagView.setText(signal);
            priceTagView.setVisibility(View.VISIBLE);

        }

        if (!TextUtils.isEmpty(this.skuInfo.getSbomName())) {
            this.skuNameView.setText(this.skuInfo.getSbomName());
        }

        // The QR code is drawn only when a product URL exists. A null result from createQrCodeWithLogo
        // leaves the view as the layout set it.
        if (this.shareEntity != null) {
            String productUrl = this.shareEntity.getProductUrl();
            if (!TextUtils.isEmpty(productUrl)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes the full logo image rather than only its bounds, because its pixels are
                // passed on to QRHelper.
                options.inJustDecodeBounds = false;
                Bitmap qrBitmap = BitmapFactory.decodeResource(this.activity.getResources(),
                        R.drawable.qclogo_small, options);
                // The code size is 80 dp converted to pixels for this activity's display density.
                Bitmap dimensionBitmap = QRHelper.createQrCodeWithLogo(productUrl,
                        BaseUtils.dpToPx(this.activity, 80.0f), qrBitmap, 80f / 28f);
                if (dimensionBitmap != null) {
                    qrCodeView.setImageBitmap(dimensionBitmap);
                }
            }
        }
    }

    /**
     * Only drops the reference, so the next prepareBitmap captures a fresh poster; Bitmap.recycle
     * is not called here.
     */
    public final void recycleBitmap() {
        if (this.shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
    }

    public final void prepareBitmap() {
        if (null == shareBitmap) {
            // Captures whatever shareLayout currently shows, then passes it to
            // ShareUtils.createPosterBitmap, whose result replaces the raw capture in the field.
            shareBitmap = BaseUtils.captureViewBitmap(shareLayout);
            shareBitmap = ShareUtils.createPosterBitmap(this.activity, shareBitmap);
        }
    }

    /**
     * Returns false without writing when the storage permission is missing. Success means
     * Utils.saveBitmap returned 0, and only then is the toast shown. The millisecond timestamp gives
     * each save its own file name.
     */
    public final boolean saveBitmapToAlbum(Bitmap bitmap) {
        // When the permission is not yet granted the caller gets false, and in the QQ branch that
        // stops the share.
        if (!PermissionUtils.checkAndRequestPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }

        boolean saveSuccessful = false;
        String path_name = BaseUtils.getPicturesDir(this.activity);
        String file_name = "AR_Share_" + System.currentTimeMillis();

        // Recorded before the write so the QQ branch in onClick can pass it to QQHelper; it joins
        // the same folder and file name given to Utils.saveBitmap, with a .JPEG suffix.
        savedImagePath = path_name + "/" + file_name + ".JPEG";
        if (Utils.saveBitmap(this.activity,
                bitmap, path_name, file_name) == 0) {
            saveSuccessful = true;
        }

        if (saveSuccessful) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        }

        return saveSuccessful;
    }

    /**
     * 生成分享信息
     *
     * @param productBasicInfoLogic
     */
    public void prepareShareEntity(ProductBasicInfoLogic productBasicInfoLogic) {
        // Every field set here comes from the currently selected SKU, so calling this again after
        // the selection changes rebuilds both skuInfo and the share entity.
        skuInfo = productBasicInfoLogic.obtainSelectedSkuInfo();
        // This URL is the link passed to ShareEntity.initData below.
        String shareUrl = PageUtils.getProductDetailUrl(
                skuInfo.getDisPrdId(),
                productBasicInfoLogic.obtainSelectedSkuCode(),
                productBasicInfoLogic.getBasicInfo().getProductPageType(),
                true
        );
        ShareEntity shareEntity = new ShareEntity();
        // The promotion words are passed in two separate parameter positions, and the image URL is
        // built from the SKU photo path and photo name.
        shareEntity.initData(3, skuInfo.getSbomName(),
                shareUrl, skuInfo.obtainPromWords(),
                BaseImageUtils.buildImageUrl(skuInfo.getPhotoPath(), "428_428_",
                        skuInfo.getPhotoName()), skuInfo.obtainPromWords(), productBasicInfoLogic.imgSinaUrl
        );
        // The product id comes from the basic info, while the URL above uses the SKU's display
        // product id.
        shareEntity.setPrdId(productBasicInfoLogic.obtainBasicInfo().getDisPrdId());
        shareEntity.setProductSkuCode(skuInfo.getSbomCode());
        shareEntity.setButtonId(String.valueOf(skuInfo.productButton().obtainButtonMode()));
        this.shareEntity = shareEntity;
    }

    public void showDialog(Bitmap dialogImageBitmap) {

        // 处于显示状态，直接返回
        if (dialog != null && dialog.isShowing()) {
            // Returning here keeps the open dialog and its views, and the new bitmap argument is
            // ignored.
            return;
        }


        // Inflated fresh on each show, so every view field is rebound to the new layout.
        View dialogView = View.inflate(this.activity, R.layout.arglass_picture_share_dialog, null);
        this.closeButton = dialogView.findViewById(R.id.share_close);
        this.weixinButton = dialogView.findViewById(R.id.view_share_weixin);
        this.friendsButton = dialogView.findViewById(R.id.view_share_friends);
        this.qqButton = dialogView.findViewById(R.id.view_share_qq);
        this.saveLayout = dialogView.findViewById(R.id.view_share_save);
        this.shareImageView = dialogView.findViewById(R.id.share_image);
        this.shareImageView.setImageBitmap(dialogImageBitmap);

        this.closeButton.setOnClickListener(this);

        shareLayout = dialogView.findViewById(R.id.share_layout);
        this.priceTagView = dialogView.findViewById(R.id.poster_price_tag);
        this.salePriceView = dialogView.findViewById(R.id.poster_sale_price);
        this.originalPriceView = dialogView.findViewById(R.id.poster_original_price);
        this.skuNameView = dialogView.findViewById(R.id.prd_sku_name);
        this.qrCodeView = dialogView.findViewById(R.id.img_dimension);
        // Runs after all poster views are bound and before show, so refreshContent can write to
        // them and a later capture sees the filled-in poster.
        refreshContent();

        this.weixinButton.setOnClickListener(this);

        friendsButton.setOnClickListener(this);

        qqButton.setOnClickListener(this);

        saveLayout.setOnClickListener(this);

        dialog = new Dialog(this.activity, R.style.newNormalDialog);
        dialog.setContentView(dialogView);
        // Makes the dialog window fill the screen in both directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Runs for every dismissal, including back key and dismissDialog. It undoes the
        // ViewUtils.updateActivityAlpha(activity, true) call made after show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ViewUtils.updateActivityAlpha(activity, false);
                dialog = null;
                recycleBitmap();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
            // The activity is dimmed only after show; the dismiss listener reverses it.
            ViewUtils.updateActivityAlpha(this.activity, true);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every share or save branch calls prepareBitmap first, so the cached poster is built
        // before it is handed on.
        if (id == R.id.share_close) {
            dismissDialog();
        } else if (id == R.id.view_share_weixin) {
            prepareBitmap();
            // The boolean is the only difference between the two WeiXinUtil.sendCard calls: true
            // here, false for the friends button.
            WeiXinUtil.sendCard(this.activity, true, shareBitmap);
        } else if (id == R.id.view_share_friends) {
            prepareBitmap();
            WeiXinUtil.sendCard(this.activity, false, shareBitmap);
        } else if (id == R.id.view_share_qq) {
            // When QQ is not installed, the tap does nothing. Otherwise the poster is shared as a
            // file: it is saved first, and the path from that save goes to QQHelper.
            if (!AppUtils.isQqAvailableSilent(this.activity)) {
                return;
            }
            prepareBitmap();
            if (!saveBitmapToAlbum(shareBitmap)) {
                return;
            }
            QQHelper.getInstance().shareLocalImage(this.activity, savedImagePath);
        } else if (id == R.id.view_share_save) {
            prepareBitmap();
            // The result is ignored; saveBitmapToAlbum shows the success toast itself.
            saveBitmapToAlbum(shareBitmap);
        } else {
            LogMaker.Companion.debug("GlassPictureShareDialog", "unknown click id.");
        }
    }

    public boolean isDialogShowing() {
        // A null dialog, as before the first show or after dismissal, counts as not showing.
        return dialog == null ? false : dialog.isShowing();
    }
}
