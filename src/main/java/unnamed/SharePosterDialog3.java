/*
 * Builds and shows a full-screen share dialog. It renders either a poster layout or, when
 * webShareType is "1", a product card with a picture, name, prices and a QR code of the product
 * URL. setShareEntity must run before the first show(), because show() inflates the dialog lazily
 * through createDialog and initView, and initView's updateLayoutMode reads webShareType. A share
 * click needs shareBitmap. If it is still null, the click id is stored in pendingClickId,
 * executeSave captures the visible layout into shareBitmap, and executePendingClick replays the
 * click. Dismissal clears the dialog and drops shareBitmap, so the next show inflates and captures
 * again.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.share.R;

import java.io.File;
import com.jallevio.client.framework.utils.AppUtils;

public class SharePosterDialog3 implements View.OnClickListener {
    public LinearLayout describeLayout;
    public TextView describeText;
    public Context context;

    /**
     * Receives the poster image when the share is not a product share.
     */
    public CircleBorderImageView posterImage;
    //普通商品分享的布局
    public RelativeLayout smShareLayout;
    public ImageView prdPicView;
    public TextView onSalePriceView;
    public TextView originalPriceView;
    public TextView skuNameView;
    /**
     * Null until createDialog runs and again after dismissal; show() rebuilds the dialog when it
     * finds null.
     */
    public Dialog dialog;
    public LinearLayout weixinButton;
    public LinearLayout friendsButton;
    public LinearLayout qqButton;
    public LinearLayout saveButton;
    public LinearLayout welinkButton;
    public RelativeLayout posterRootLayout;
    public RelativeLayout posterLayout;
    public ImageView posterDimensionView;
    //普通商品分享的二维码
    public ImageView smDimensionView;
    /**
     * Last path returned by an asynchronous save. The share callbacks treat an empty path as a
     * failed save.
     */
    public String savedPath;
    /*弹窗消失监听*/
    public IActivityDialogShowChangeListener dismissListener;
    /**
     * Source of every text, image and URL shown. The update methods return early or do nothing
     * when it is null.
     */
    public ShareEntity shareEntity;

    /*分享类型 1代表商品分享*/
    public String webShareType;
    /**
     * Poster captured from the visible layout. While it is null, every share click goes through
     * executeSave first.
     */
    public Bitmap shareBitmap;

    //记录点击的分享方式
    public int pendingClickId = -1;

    public SharePosterDialog3(Context context, IActivityDialogShowChangeListener dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
    }

    /**
     * Ids map to buttons as 1 weixinButton, 2 friendsButton, 3 qqButton, 4 saveButton, 5
     * welinkButton. callOnClick re-enters the click handling, which now finds shareBitmap set and
     * shares it. An unknown id is simply cleared.
     */
    public final void executePendingClick() {
        if (pendingClickId != -1) {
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
            // Reset after the replay so a stored click runs only once.
            pendingClickId = -1;
        }
    }

    /*跟新分享控制信息，包括分享奖励标题等内容*/
    public final void updateShareControlInfo() {
        // The order is share-money text, then poster or product card, then the poster QR code. All
        // three read shareEntity and the views set up in initView.
        updateShareMoney();
        updatePosterAndLabel_key();
        updateDimensionImg();
    }

    public final void updatePosterAndLabel_key() {
        if (shareEntity == null) {
            return;
        }
        if (!"1".equals(webShareType)) {
            // Non-product shares only load the poster image, after trimming the URL.
            ImageLoader.loadWithOptions(context, shareEntity.getPosterImage().trim(), posterImage, 0, false, false);
        } else {
            ImageLoader.loadWithOptions(context, shareEntity.obtainPictureUrl(), prdPicView, 0, false, false);
            if (!TextUtils.isEmpty(shareEntity.getProductSkuName())) {
                skuNameView.setText(shareEntity.getProductSkuName());
            }
            bindPriceView();
            if (!TextUtils.isEmpty(shareEntity.getProductUrl())) {
                // inJustDecodeBounds is false, so the logo is fully decoded into pixels and can be
                // drawn into the QR code.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // The product card's QR code is 80dp wide, while the poster's QR code in
                // updateDimensionImg is 72dp.
                int dimensionWidth = BaseUtils.dpToPx(context, 80);
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, options);
                Bitmap dimensionBitmap = QrCodeHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), dimensionWidth, logoBitmap, 2.857143F);

                // A null QR bitmap leaves the view's earlier image in place.
                if (dimensionBitmap != null) {
                    smDimensionView.setImageBitmap(dimensionBitmap);
                }
            }
        }
    }

    /**
     * With no original price, the no-price text is shown. If a sale price exists and differs, it
     * is shown with the original price struck through. Otherwise the original price is shown
     * alone. For example, original "199" with sale "159" shows sign+159 and a struck-through
     * sign+199. Original "199" with an empty sale price shows sign+199 and hides the
     * struck-through view.
     */
    public final void bindPriceView() {
        if (shareEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(shareEntity.getProductOriginalPrice())) {
            onSalePriceView.setText(onSalePriceView.getContext()
                    .getString(R.string.prd_no_price));
        } else {
            String currencySign = originalPriceView.getContext()
                    .getString(R.string.common_cny_signal);
            if (!shareEntity.getProductOriginalPrice().equals(
                    shareEntity.getProductSalesPrice())
                    && !TextUtils.isEmpty(shareEntity.getProductSalesPrice())) {
                onSalePriceView.setText(currencySign
                        + CommonUtils2.formatPrice(shareEntity.getProductSalesPrice()));
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceView.setText(currencySign
                        + CommonUtils2
                        .formatPrice(shareEntity.getProductOriginalPrice()));

            } else {
                onSalePriceView.setText(currencySign
                        + CommonUtils2.formatPrice(shareEntity.getProductOriginalPrice()));
                originalPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only ever makes the layout visible; it never hides it, so without content the layout keeps
     * its inflated visibility.
     */
    public final void updateShareMoney() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Binds the views, sets the button visibility and listeners, and picks the layout mode from
     * webShareType.
     */
    public final void initView(View view) {
        describeLayout = view.findViewById(R.id.describe_layout);
        describeText = view.findViewById(R.id.describe_tv);
        /*文案字号跟随字号*/
        FontUtils.setTextSizeScaledWithMax(describeText, 12, 1.75f);
        posterImage = view.findViewById(R.id.poster_image);
        //普通商品 图片、价格、标题
        smShareLayout = view.findViewById(R.id.sm_share_layout);
        prdPicView = view.findViewById(R.id.sm_prd_pic);
        onSalePriceView = view.findViewById(R.id.sm_poster_onSale_price);
        originalPriceView = view.findViewById(R.id.sm_poster_original_price);
        skuNameView = view.findViewById(R.id.sm_prd_sku_name);

        posterLayout = view.findViewById(R.id.poster_layout);
        describeText = view.findViewById(R.id.describe_tv);
        posterDimensionView = view.findViewById(R.id.poster_img_dimension);
        smDimensionView = view.findViewById(R.id.sm_img_dimension);
        View feedbackView = view.findViewById(R.id.share_no_screen);
        // The view is forced visible whatever the layout declares.
        feedbackView.setVisibility(View.VISIBLE);
        weixinButton = view.findViewById(R.id.view_share_weixin);
        friendsButton = view.findViewById(R.id.view_share_friends);
        qqButton = view.findViewById(R.id.view_share_qq);
        saveButton = view.findViewById(R.id.view_share_save);
        welinkButton = view.findViewById(R.id.view_share_welink);

        //适配welink分享功能
        if (AppUtils.isWeLinkInstalled(context)) {
            // The welinkButton is shown only when the app is installed, though the session-flag
            // check below can hide it again.
            welinkButton.setVisibility(View.VISIBLE);
        }

        // The share buttons get CommonShareClickWrap around this dialog, while posterRootLayout
        // below gets this directly.
        welinkButton.setOnClickListener(new CommonShareClickWrap(this));
        weixinButton.setOnClickListener(new CommonShareClickWrap(this));
        friendsButton.setOnClickListener(new CommonShareClickWrap(this));
        saveButton.setOnClickListener(new CommonShareClickWrap(this));
        qqButton.setOnClickListener(new CommonShareClickWrap(this));
        posterRootLayout = view.findViewById(R.id.poster_root_layout);
        posterRootLayout.setOnClickListener(this);

        //根据分享信息，确定分享样式（网页分享/商品分享）
        updateLayoutMode();

        // Runs after the install check, so when the session flag is set the qqButton, saveButton
        // and welinkButton stay hidden.
        if (BaseUtils.getSessionFlag()) {
            qqButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            welinkButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the layout and binds it through initView, then creates a full-screen dialog with a
     * translucent status bar.
     */
    @SuppressWarnings("checkstyle:MagicNumber")

    public void createDialog() {
        View view = View.inflate(context,
                R.layout.share_poster_dialog_layout, null);
        initView(view);
        dialog = new Dialog(context, R.style.shareDialog);
        dialog.setContentView(view);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // On any dismissal it notifies the listener with false, clears the dialog reference so
        // show() rebuilds it, and drops the captured bitmap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.mActivityDialogOnDismissListener(false, dialog);
                }
                SharePosterDialog3.this.dialog = null;
                recycleBitmap();
            }
        });
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(describeLayout);
        }
    }

    /**
     * With a bitmap, the dialog is dismissed right after the asynchronous save starts, and the
     * save already holds the bitmap. Without one, id 5 is stored and a capture is triggered. Any
     * other view id is only logged.
     */
    public final void clickWelinkShare(View view) {
        if (view.getId() == R.id.view_share_welink) {
            if (shareBitmap != null) {
                ShareUtil.reportShareClick(context, shareEntity, "1", "WeLink");
                ShareTrackUtils.trackShare(context, shareEntity, "WeLink", "1");
                shareToWelink(shareBitmap);
                dismissDialog();
            } else {
                pendingClickId = 5;
                executeSave();
            }
        } else {
            LogManager.logInfo("SharePosterEvent", "onClick else");
        }
    }

    /**
     * The reference is cleared only when the dialog was showing. recycleBitmap runs in both cases.
     */
    public void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        recycleBitmap();
    }

    /**
     * Each share branch captures first if needed, then reports the click and tracks the share with
     * a channel label before sharing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_share_weixin) {
            if (shareBitmap == null) {
                pendingClickId = 1;
                executeSave();
                return;
            }
            ShareUtil.reportShareClick(context, shareEntity, "1", "微信");
            ShareTrackUtils.trackShare(context, shareEntity, "微信", "1");
            // sendCard's boolean argument is the only difference from friendsButton's call. The
            // dialog is dismissed only on success, so it stays open after a failure.
            boolean isShare = WeiXinUtil.sendCard(context, true, shareBitmap);
            if (isShare) {
                dismissDialog();
            }

        } else if (v.getId() == R.id.view_share_friends) {
            if (shareBitmap == null) {
                pendingClickId = 2;
                executeSave();
                return;
            }
            ShareUtil.reportShareClick(context, shareEntity, "1", "朋友圈");
            ShareTrackUtils.trackShare(context, shareEntity, "朋友圈", "1");
            boolean isShareSuc = WeiXinUtil.sendCard(context, false, shareBitmap);
            if (isShareSuc) {
                dismissDialog();
            }
        } else if (v.getId() == R.id.view_share_save) {
            if (shareBitmap == null) {
                pendingClickId = 4;
                executeSave();
                return;
            }
            ShareUtil.reportShareClick(context, shareEntity, "1", "保存图片");

            // Saving shows a toast, keeps the dialog open and only records the saved path.
            saveBitmap(shareBitmap, true, new FileUtils.ResultCallback() {
                @Override
                public void onResult(String path) {
                    savedPath = path;
                }
            });
        } else if (v.getId() == R.id.poster_root_layout) {
            // A tap on the root layout closes the dialog, and the dismiss listener does the
            // cleanup.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.view_share_qq) {
            if (shareBitmap == null) {
                pendingClickId = 3;
                executeSave();
                return;
            }
            ShareUtil.reportShareClick(context, shareEntity, "1", "QQ");
            ShareTrackUtils.trackShare(context, shareEntity, "QQ", "1");
            // The dialog is not dismissed here; shareToQq does that after the image is saved.
            shareToQq(shareBitmap);
        } else {
            // Any other id, including the WeLink button, goes to clickWelinkShare.
            clickWelinkShare(v);
        }
    }

    /**
     * Only drops the reference, without calling recycle(), so the next share click captures a new
     * poster.
     */
    public final void recycleBitmap() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
    }

    /**
     * A product share captures smShareLayout and passes it to renderPosterBitmap to build the full
     * poster. Other shares capture posterLayout directly. The pending click is replayed only after
     * a fresh capture.
     */
    public final void executeSave() {
        if (shareBitmap == null) {
            if ("1".equals(webShareType)) {
                // 1. 捕获原始内容布局
                Bitmap originalBitmap = BaseUtils.captureViewBitmap(smShareLayout);
                // 2. 生成完整海报Bitmap
                shareBitmap = ShareUtils.renderPosterBitmap(context, originalBitmap);
            } else {
                shareBitmap = BaseUtils.captureViewBitmap(posterLayout);
            }
            // 捕获完成后立即执行待处理操作
            executePendingClick();
        }
    }

    //保存图片
    public void saveBitmap(Bitmap bitmap, boolean isShowToast, FileUtils.ResultCallback callback) {
        // 时间戳命名
        String fileName = "sharePoster_" + System.currentTimeMillis() + ".JPEG";

        // The save is asynchronous; the callback receives the path and the saves treat an empty
        // one as failure.
        FileUtils.saveBitmapAsync(context, bitmap, fileName, isShowToast, callback);
    }

    /**
     * A null entity leaves webShareType unchanged.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        if (this.shareEntity != null) {
            webShareType = shareEntity.getWebShareType();
        }
    }

    /**
     * Runs for both share types and puts a 72dp QR code of the product URL into
     * posterDimensionView.
     */
    public final void updateDimensionImg() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getProductUrl())) {
            int dimensionWidth = BaseUtils.dpToPx(context, 72);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, options);//二维码logo图片
            Bitmap dimensionBitmap = QrCodeHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), dimensionWidth, logoBitmap, 2.7692308F);

            if (dimensionBitmap != null) {
                posterDimensionView.setImageBitmap(dimensionBitmap);
            }
        }
    }

    public final void shareToQq(Bitmap bitmap) {
        // If the silent check fails, nothing happens and the dialog stays open.
        if (AppUtils.isQqAvailableSilent(context)) {
            // 先保存图片到本地
            saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
                @Override
                public void onResult(String path) {
                    savedPath = path;
                    if (TextUtils.isEmpty(savedPath)) {
                        //保存失败
                        return;
                    }
                    // The context is cast to Activity here, so this path requires the dialog to
                    // have been built with an Activity.
                    ThirdPartyShareManager.getInstance().shareLocalImageOnly((Activity) context, savedPath);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * The dialog is built only when missing, but the content is refreshed on every call before
     * showing.
     */
    public void show() {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            LogManager.logInfo("SharePosterEvent", "mDialog == null");
            createDialog();
        }
        updateShareControlInfo();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Only "1" selects the product card; any other value, including null, shows the poster layout.
     */
    public final void updateLayoutMode() {
        if (!"1".equals(webShareType)) {
            posterLayout.setVisibility(View.VISIBLE);
            smShareLayout.setVisibility(View.GONE);
        } else {
            posterLayout.setVisibility(View.GONE);
            smShareLayout.setVisibility(View.VISIBLE);
        }
    }

    //分享到welink
    public final void shareToWelink(Bitmap bitmap) {
        // 先保存图片到本地
        saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                savedPath = path;
                if (TextUtils.isEmpty(savedPath)) {
                    //保存失败
                    return;
                }
                // An ACTION_SEND image intent aimed at one package, with a share-target extra
                // naming the destination.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.setPackage("com.huawei.works");
                intent.putExtra("_welink_share_target", new String[]{"welink.im"});
                File file = new File(savedPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The activity is started as a new task.
                ActivitySkipUtils.startActivityNewTask(context, intent);
            }
        });

    }
}
