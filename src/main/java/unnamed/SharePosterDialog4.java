/*
 * Shows a bottom dialog with a product poster and share buttons. setShareData and setUseSbomUrl
 * store the data first. show() then builds the dialog once, and refreshViews fills the
 * description, prices, picture, name and QR code. A share button needs posterBitmap: if it is
 * missing, the click is stored in pendingAction and ensurePosterBitmap captures shareLayout. That
 * capture is re-rendered through the window_scene_poster layout, and the click is replayed so it
 * runs with the bitmap. Dismissing the dialog drops both the dialog and the bitmap, so the next
 * show() rebuilds the views.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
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

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;

import java.io.File;
import com.jallevio.client.framework.utils.AppUtils;

public class SharePosterDialog4 implements View.OnClickListener {
    public Context context;

    public LinearLayout describeLayout;
    public ViewGroup teamShareLayout;
    public TextView describeText;

    public RelativeLayout shareLayout;
    public RelativeLayout dismissLayout;
    public ScrollView scrollView;
    public ImageView prdPicView;
    public TextView onSalePriceView;
    public TextView originalPriceView;
    public TextView skuNameView;
    public TextView promoWordView;
    public ImageView dimensionImage;

    public LinearLayout weixinButton;
    public LinearLayout friendsButton;
    public LinearLayout saveButton;
    public LinearLayout qqButton;
    public LinearLayout welinkButton;

    /**
     * This stays null until the first show() and is reset to null on dismiss. show() uses null to
     * decide whether to inflate and bind a fresh layout.
     */
    public Dialog shareDialog;

    public String pictureUrl;
    public String onSalePrice;
    public String originalPrice;
    public ShareEntity shareEntity;
    public SkuInfo skuInfo;
    /**
     * Holds the path from the most recent save callback, overwritten by every save, gallery or
     * temporary.
     */
    public String savedImagePath;

    /**
     * Chooses which shareEntity URL the QR code encodes: the sbom coupon URL when true, the
     * product URL otherwise.
     */
    public boolean useSbomUrl = false;
    /**
     * Records which share click is waiting for the bitmap: 1 weixin, 2 friends, 3 qq, 4 save, 5
     * welink. -1 means nothing is waiting.
     */
    public int pendingAction = -1;
    /**
     * Captured the first time a share needs it and reused by later shares until the dialog is
     * dismissed.
     */
    public Bitmap posterBitmap;

    public SharePosterDialog4(Context context) {
        this.context = context;
    }

    /**
     * Re-fires the stored click through the listener that bindViews set on that button. The value
     * is reset only after the click, so a later ensurePosterBitmap does not replay it again. Any
     * other value, including -1, clicks nothing.
     */
    public final void performPendingClick() {
        switch (pendingAction) {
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
        }
        pendingAction = -1;
    }

    public final void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * fillPosterData runs last because it also makes scrollView visible once the content is
     * filled.
     */
    public final void refreshViews() {
        fillShareMoney();
        fillPriceViews();
        fillPosterData();
    }

    public final void fillPosterData() {
        // 商品主图
        if (!TextUtils.isEmpty(pictureUrl)) {
            // An empty URL skips loading, so prdPicView keeps whatever image it already showed.
            ImageLoader.loadWithOptions(context, pictureUrl, prdPicView, 0, false, false);
        }

        // skuName 及促销语
        if (skuInfo != null && !TextUtils.isEmpty(skuInfo.getSbomName())) {
            skuNameView.setText(skuInfo.getSbomName());
            if (!TextUtils.isEmpty(skuInfo.getMicroPromWords())) {
                promoWordView.setText(skuInfo.getMicroPromWords());
            }
        }

        // 二维码图片
        if (shareEntity != null) {
            String url;
            // With useSbomUrl true and an empty coupon URL, no QR code is drawn, even if a product
            // URL exists.
            if (useSbomUrl) {
                url = shareEntity.getShareCouponBySbomUrl();
            } else {
                url = shareEntity.getProductUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // The logo bitmap is decoded from a resource and embedded in a QR code whose size
                // is 80dp converted to pixels for this screen.
                Bitmap logoBm = BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, options);
                Bitmap bitmap = QrCodeHelper.createQrCodeWithLogo(url,
                        BaseUtils.dpToPx(context, 80),
                        logoBm, 2.857143f);

                // If QR creation returns null, dimensionImage keeps its previous content.
                if (bitmap != null) {
                    dimensionImage.setImageBitmap(bitmap);
                }
            }
        }

        // 滚动窗口显示
        scrollView.setVisibility(View.VISIBLE);
    }

    // 价格
    public final void fillPriceViews() {
        // originalPrice drives the choice. Empty means the no-price text, whatever onSalePrice
        // holds. For original "100" with sale "80", both prices show and the original is struck
        // through. For original "100" with sale "100" or an empty sale price, only "100" shows, in
        // onSalePriceView.
        if (TextUtils.isEmpty(originalPrice)) {
            // 无售价
            onSalePriceView.setText(onSalePriceView.getContext().getString(R.string.prd_no_price));
        } else {
            String priceUnit = originalPriceView.getContext().getString(R.string.common_cny_signal);

            if (originalPrice.equals(onSalePrice) || TextUtils.isEmpty(onSalePrice)) {
                // 展示售价
                originalPriceView.setVisibility(View.GONE);
                onSalePriceView.setText(priceUnit + CommonUtils2.formatPrice(originalPrice));
            } else {
                // 原价
                originalPriceView.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing is listed together with the
                // strike-through flag to keep it.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceView.setText(priceUnit + CommonUtils2.formatPrice(originalPrice));
                onSalePriceView.setText(priceUnit + CommonUtils2.formatPrice(onSalePrice));
            }
        }
    }

    // 赚钱表述
    public final void fillShareMoney() {
        // The description layout is only ever made visible here. With no money text it keeps the
        // visibility it had before.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Must run before any fill method, because those methods write to the views assigned here.
     * show() calls it once for each newly inflated layout.
     */
    public final void bindViews(View view) {
        describeLayout = view.findViewById(R.id.describe_layout);
        teamShareLayout = view.findViewById(R.id.rl_team_share);
        describeText = view.findViewById(R.id.describe_tv);
        FontUtils.setTextSizeScaledWithMax(describeText, 12f, 1.3f);

        shareLayout = view.findViewById(R.id.sm_share_layout);
        scrollView = view.findViewById(R.id.sm_scrollView);
        prdPicView = view.findViewById(R.id.sm_prd_pic);
        onSalePriceView = view.findViewById(R.id.sm_poster_onSale_price);
        originalPriceView = view.findViewById(R.id.sm_poster_original_price);
        skuNameView = view.findViewById(R.id.sm_prd_sku_name);
        promoWordView = view.findViewById(R.id.sm_prd_sku_promo_word);
        dimensionImage = view.findViewById(R.id.sm_img_dimension);

        LinearLayout mNoScreenLayout = view.findViewById(R.id.share_no_screen);
        LinearLayout mScreenLayout = view.findViewById(R.id.ll_share_screen);

        // The layout without the screen variant is shown. The screen-variant ids handled in
        // onClick belong to the hidden layout.
        mNoScreenLayout.setVisibility(View.VISIBLE);
        mScreenLayout.setVisibility(View.GONE);

        weixinButton = view.findViewById(R.id.view_share_weixin);
        friendsButton = view.findViewById(R.id.view_share_friends);
        qqButton = view.findViewById(R.id.view_share_qq);
        saveButton = view.findViewById(R.id.view_share_save);
        welinkButton = view.findViewById(R.id.view_share_welink);

        // With the session flag set, only weixinButton and friendsButton stay visible.
        if (BaseUtils.getSessionFlag()) {
            qqButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            welinkButton.setVisibility(View.GONE);
        }

        // This runs after the session-flag hide and leaves welinkButton hidden while that flag is
        // set.
        if (!BaseUtils.getSessionFlag() && AppUtils.isWeLinkInstalled(context)) {
            welinkButton.setVisibility(View.VISIBLE);
        }

        // Each share button gets its own wrapper around this dialog. The close icon and the
        // dismiss area register this directly.
        welinkButton.setOnClickListener(new CommonShareClickWrap(this));
        weixinButton.setOnClickListener(new CommonShareClickWrap(this));
        friendsButton.setOnClickListener(new CommonShareClickWrap(this));
        saveButton.setOnClickListener(new CommonShareClickWrap(this));
        qqButton.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        ImageView cancelLayout = view.findViewById(R.id.share_close);
        cancelLayout.setOnClickListener(this);
        dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        dismissLayout.setOnClickListener(this);
        applySnsTextStyles(view);
    }

    /**
     * If the bitmap is missing, the qq code is stored and capture starts. The capture replays this
     * click, and the second pass reaches shareQqBitmap.
     */
    public final void shareQq() {
        if (posterBitmap == null) {
            pendingAction = 3;
            ensurePosterBitmap();
            return;
        }
        shareQqBitmap(posterBitmap);
    }

    public final void shareWeLink() {
        if (posterBitmap == null) {
            pendingAction = 5;
            ensurePosterBitmap();
            return;
        }
        shareWeLinkBitmap(posterBitmap);
    }

    @Override
    public void onClick(View v) {
        // Each branch accepts two ids: the button in the layout without the screen variant and its
        // counterpart in the screen layout.
        if (v.getId() == R.id.view_share_weixin || v.getId() == R.id.view_share_screen_weixin) {
            if (posterBitmap == null) {
                pendingAction = 1;
                ensurePosterBitmap();
                return;
            }
            // The dialog closes only when sendCard returns true. Otherwise it stays open so
            // another option can be chosen.
            boolean installed = WeiXinUtil.sendCard(context, true, posterBitmap);
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "1", "微信", "2", "3");

            if (installed) {
                dismissDialog();
            }
        } else if (v.getId() == R.id.view_share_friends || v.getId() == R.id.view_share_screen_friends) {
            if (posterBitmap == null) {
                pendingAction = 2;
                ensurePosterBitmap();
                return;
            }
            boolean installed = WeiXinUtil.sendCard(context, false, posterBitmap);
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "1", "朋友圈", "2", "3");
            if (installed) {
                dismissDialog();
            }
        } else if (v.getId() == R.id.view_share_save || v.getId() == R.id.view_share_screen_save) {
            if (posterBitmap == null) {
                pendingAction = 4;
                ensurePosterBitmap();
                return;
            }
            // Saving to the gallery leaves the dialog open. The callback only stores the returned
            // path.
            saveBitmap(posterBitmap, true, new FileUtils.ResultCallback() {
                @Override
                public void onResult(String path) {
                    savedImagePath = path;
                }
            });
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "1", "保存图片", "2", "3");
        } else if (v.getId() == R.id.rl_dialog_dismiss || v.getId() == R.id.share_close) {
            dismissDialog();
        } else if (v.getId() == R.id.view_share_welink || v.getId() == R.id.view_share_screen_welink) {
            shareWeLink();
        } else {
            shareQq();
        }
    }

    /**
     * Drops the reference so the next share click recaptures the poster. A bitmap that is already
     * recycled is left in the field.
     */
    public final void clearBitmap() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
    }

    /**
     * The order matters. renderPosterLayout needs posterBitmap to be set, and the pending click
     * must be replayed last so onClick sees a non-null bitmap.
     */
    public final void ensurePosterBitmap() {
        if (posterBitmap == null) {
            posterBitmap = BaseUtils.captureViewBitmap(shareLayout);
            renderPosterLayout();
            performPendingClick();
        }
    }

    // 设置文字样式
    public final void applySnsTextStyles(View view) {
        // Each share label gets base size 12 with the cap argument 2f. The title below uses size
        // 20 through the uncapped variant.
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.sns_wx_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.sns_qq_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.sns_friends_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.sns_save_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.sns_welink_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_friends_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_screen_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_weixin_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_qq_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_welink_tv), 12f, 2f);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.ss_save_tv), 12f, 2f);
        FontUtils.setTextSizeScaled((TextView) view.findViewById(R.id.spl_title_tv), 20f);
    }

    public void saveBitmap(Bitmap bitmap, boolean inGallery, final FileUtils.ResultCallback callback) {
        // The name is "sharePoster_" plus the current time in milliseconds plus ".JPEG". Two saves
        // within the same millisecond get the same name.
        String fileName = "sharePoster_" + System.currentTimeMillis() + ".JPEG";
        FileUtils.saveBitmapWithCallback(context, bitmap, fileName, inGallery, callback);
    }

    /**
     * Only stores the data; the views pick it up on the next refreshViews, which show() runs. A
     * null shareEntity leaves pictureUrl at its previous value.
     */
    public void setShareData(String onSalePrice, String originalPrice, ShareEntity shareEntity, SkuInfo skuInfo) {
        this.onSalePrice = onSalePrice;
        this.originalPrice = originalPrice;
        this.shareEntity = shareEntity;
        this.skuInfo = skuInfo;
        if (shareEntity != null) {
            this.pictureUrl = shareEntity.getPictureSinaUrl();
        }
    }

    public final void shareQqBitmap(Bitmap bitmap) {
        // The share is reported before the session check, so it is counted even when the market
        // dialog blocks it.
        ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "1", "QQ", "2", "3");
        if (BaseUtils.getSessionFlag()) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return;
        }
        // If the availability check fails, nothing is saved or shared and the dialog stays open.
        if (AppUtils.isQqAvailableSilent(context)) {
            saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
                @Override
                public void onResult(String path) {
                    savedImagePath = path;
                    if (TextUtils.isEmpty(savedImagePath)) {
                        return;
                    }
                    // The cast needs context to be an Activity; any other Context throws
                    // ClassCastException here.
                    Activity activity = (Activity) context;
                    ThirdPartyShareManager.getInstance().shareLocalImageOnly(activity, savedImagePath);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * There is no availability check on this path. The bitmap is saved to a temporary file, and an
     * empty or blank path ends the callback without sending.
     */
    public final void shareWeLinkBitmap(Bitmap bitmap) {
        ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "1", "WeLink", "2", "3");
        saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                savedImagePath = path;
                if (BaseUtils.isBlankString(savedImagePath)) {
                    return;
                }
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // setPackage limits the ACTION_SEND intent to that single package, so no chooser
                // is shown.
                i.setPackage("com.huawei.works");
                i.putExtra("_welink_share_target", new String[]{"welink.im"});

                File file = new File(savedImagePath);
                i.putExtra(Intent.EXTRA_STREAM, android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", file) : Uri.fromFile(file));
                i.setType("image/*");
                ActivitySkipUtils.startActivityNewTask(context, i);
                dismissDialog();
            }
        });
    }

    /**
     * Only the first call, or the first after a dismiss, inflates and binds the views. Every call
     * refreshes the content and shows the dialog if it is not already showing.
     */
    public void show() {
        if (context == null) {
            return;
        }
        if (shareDialog == null) {
            LogManager.Companion.logInfo("SharePosterEvent", "mShareDialog == null");
            View customView = View.inflate(context, R.layout.share_poster_layout, null);
            bindViews(customView);
            shareDialog = new CustomJallevioDialog(context, R.style.shareDialog);
            shareDialog.setContentView(customView);
            // 启用全局浸入式
            shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ShareUtils.setDialogFullWidth(shareDialog, context);
            ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, -1);
            // Clearing shareDialog makes the next show() rebuild the views, and clearBitmap forces
            // a fresh capture with the new data.
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    shareDialog = null;
                    clearBitmap();
                }
            });

            if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
                ViewUtils3.addHorizontalPadding(describeLayout);
            }
        }

        refreshViews();

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }

        // The picture and share area are resized after show, and only on a tablet in the
        // magic-window scene outside multi-window mode. Each change is applied only when the
        // layout params have the expected parent type.
        if (DeviceUtils.isTablet(context) && !ViewUtils3.isInMultiWindowMode(context) && UIViewUtils.isInMagicWindow(context)) {
            // 如果是平板的魔窗场景，则需要重新调整图片区域的大小
            ViewGroup.LayoutParams lp = prdPicView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) lp;
                lp1.width = BaseUtils.dpToPx(context, 136);
                lp1.height = BaseUtils.dpToPx(context, 136);
                prdPicView.setLayoutParams(lp1);
            }

            ViewGroup.LayoutParams lp2 = shareLayout.getLayoutParams();
            if (lp2 instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) lp2;
                lp3.height = BaseUtils.dpToPx(context, 376);
                shareLayout.setLayoutParams(lp3);
            }
        }
    }

    /**
     * Renders the captured poster into the window_scene_poster layout without attaching it to a
     * window. The layout is measured and laid out at exactly the bitmap's size, for example 1080
     * by 1920 pixels, and then captured again, replacing posterBitmap. If the root is not a
     * RelativeLayout, posterBitmap stays as the direct capture.
     */
    public final void renderPosterLayout() {
        if (posterBitmap == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.window_scene_poster, null);
        if (view instanceof RelativeLayout) {
            RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.window_scene_poster, null);
            // 将海报图片设置到imageView
            ImageView mPosterImage = mRelativeLayout.findViewById(R.id.poster_img);
            mPosterImage.setImageBitmap(posterBitmap);
            // 按海报尺寸重新测量布局
            int width = posterBitmap.getWidth();
            int height = posterBitmap.getHeight();

            mRelativeLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            mRelativeLayout.layout(0, 0, width, height);
            // 截取layout为位图
            posterBitmap = BaseUtils.captureViewBitmap(mRelativeLayout);
        }
    }

    /**
     * Takes effect on the next refreshViews, so it should be set before show() or followed by
     * another show().
     */
    public void setUseSbomUrl(boolean useSbomUrl) {
        this.useSbomUrl = useSbomUrl;
    }
}
