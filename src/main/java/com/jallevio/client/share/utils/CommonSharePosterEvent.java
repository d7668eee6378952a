/*
 * Shows a dialog holding a product share poster and a row of channel buttons, captures the poster
 * layout as a bitmap, and hands that bitmap to WeChat, Weibo, QQ, QQ Zone or WeLink, or saves it
 * to the pictures folder. show() inflates the layout, looks up the views and creates the dialog.
 * It then sizes the dialog for tablets and fold screens and fills in the price, text, QR code and
 * product image from the PosterParam in ShareData. showDialog() must be called separately to
 * display the result. When the product image finishes loading, it starts a capture of the poster
 * layout into posterBitmap, and every share and save action reads that field; if the bitmap is
 * still missing, the action only starts a capture and returns. Dismissing the dialog drops both
 * the dialog and the bitmap reference.
 */
package com.jallevio.client.share.utils;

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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hms.utils.IOUtils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sina.SinaHelper;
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
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.framework.view.base.JallevioDialogHelper;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import com.jallevio.client.utils.Utils;

/**
 * 公共分享图事件绑定
 */

public class CommonSharePosterEvent implements View.OnClickListener {

    private static final String TAG = "SharePosterEvent";

    public View posterView;

    public RelativeLayout rootLayout;

    public LinearLayout weixinView;

    public LinearLayout friendView;

    public LinearLayout saveView;

    public LinearLayout qqView;

    public LinearLayout qqZoneView;

    public LinearLayout welinkView;

    public LinearLayout weiboView;

    public RelativeLayout dismissLayout;

    public ScrollView scrollView;

    public ImageView productImage;

    public ImageView closeButton;

    /**
     * Captured poster image; it stays null until loadPosterBitmap succeeds, and recycleBitmap sets
     * it back to null on dismiss or destroy.
     */
    public Bitmap posterBitmap;

    /**
     * Built once by initDialog; its dismiss listener sets this to null, after which showDialog
     * does nothing until show runs again.
     */
    public Dialog dialog;

    public TextView describeTip;

    public TextView originalPriceTip;

    public TextView currentPriceView;

    public TextView teambuyPriceTip;

    public TextView productNameTextView;

    public TextView keyInfoView;

    public TextView prompWordsView;

    public RelativeLayout sharePicLayout;

    public ImageView qrcodeView;

    /**
     * Absolute path of the last poster written by savePosterFile; it changes only on a successful
     * save, and the QQ, QQ Zone and WeLink paths read it right after saving.
     */
    public String posterPath;

    public HorizonScrollView hsvChannel;

    public LinearLayout llChannel;

    /**
     * Poster content copied from ShareData in show; shareBitmapToWeibo reads it again for the
     * product link and card text.
     */
    public PosterParam posterParam;

    /**
     * savePosterFile and shareBitmapToQQ cast this to Activity, so it must be one for those paths;
     * destroy clears it.
     */
    public Context context;

    public ShareData shareData;

    public TextView posterMsgTV;

    /**
     * Dismisses a dialog that is showing, drops the bitmap reference and releases the context, so
     * no method that uses context should run after this.
     */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        recycleBitmap();
        context = null;
    }

    /**
     * Only the field reference is dropped, so the next share recaptures the poster; the bitmap
     * object itself is left to the garbage collector.
     */
    public final void recycleBitmap() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
    }

    /**
     * The eight channel labels use a 12 sp base with a max factor of 2.0, the share tip a 12 sp
     * base with 1.3, and the title a 20 sp base through the helper that takes no cap.
     */
    public final void applyFonts() {
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_screen_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_weixin_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_friends_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_welink_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_qq_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.spl_qq_zone_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.spl_sina_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) posterView.findViewById(R.id.ss_save_tv), 12, 2.0F);
        FontUtils.setTextSizeScaledWithMax(describeTip, 12, 1.3F);
        FontUtils.setTextSizeScaled((TextView) posterView.findViewById(R.id.spl_title_tv), 20);
    }

    /**
     * Returns true only when the permission check passes and Utils.saveBitmap reports 0. A missing
     * permission returns false with no toast, because the check also issues the request. The toast
     * flag only controls whether the user sees the outcome, and the file name is sharePoster_
     * followed by the millisecond clock.
     */
    public boolean savePosterFile(Bitmap bitmap, boolean toast) {
        if (!PermissionUtils.checkAndRequestPermission((Activity) context,
            "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
            return false;
        }
        int result;
        String path = BaseUtils.getPicturesDir(context);
        String fileName = "sharePoster_" + System.currentTimeMillis();
        result = Utils.saveBitmap(context, bitmap, path, fileName);
        // A result of 0 means success; -1 selects the create-path message, and any other non-zero
        // code selects the generic save-failure message.
        if (result == 0) {
            if (toast) {
                ToastUtils.getInstance().showShortToastResId(context, com.jallevio.client.framework.R.string.save_success);
            }
            // The path is assembled here as directory, slash, name and .JPEG rather than returned
            // by the save call; a failed save leaves the earlier value in place.
            posterPath = path
                + "/"
                + fileName + ".JPEG";
            return true;
        }
        if (toast) {
            if (result == -1) {
                ToastUtils.getInstance().showShortToastResId(context,
                    com.jallevio.client.framework.R.string.share_createpath_fail);
            } else {
                ToastUtils.getInstance().showShortToastResId(context, com.jallevio.client.framework.R.string.share_save_fail);
            }
        }
        return false;
    }

    /**
     * Needs both a ready poster and storage permission; the report is sent whatever the save
     * result, and the dialog stays open.
     */
    public final void savePicture() {
        if (!isPosterReady() || !ShareUtils.hasStoragePermission(context)) {
            return;
        }
        savePosterFile(posterBitmap, true);
        // Each channel reports its own code with its label: 201 moments, 202 WeChat friends, 203
        // Weibo, 204 QQ, 205 QQ Zone, 206 WeLink, 207 save.
        ReportManager.reportPosterShare("207",
            context.getString(R.string.save_pic),
            shareData, context);
    }

    /**
     * 显示公共分享图
     *
     * @param context 上下文
     * @param shareData 分享参数
     */
    public void show(Context context, ShareData shareData) {
        // Stores the inputs first, because every later step reads these fields rather than the
        // parameters.
        this.context = context;
        this.shareData = shareData;
        // When this is null, show returns before inflating, so no dialog exists and a following
        // showDialog does nothing on first use.
        posterParam = shareData.getClientPosterParam();

        if (null == posterParam) {
            return;
        }

        // 加载分享图布局
        posterView = View.inflate(this.context, R.layout.common_share_poster_layout, null);

        // 初始化界面，注册控件
        findViews();
        // Order matters: findViews fills the view fields that every later step reads, and
        // initDialog must create the dialog before adjustLayoutForDevice resizes it.
        initDialog();
        adjustLayoutForDevice();
        bindClickListeners();
        applyFonts();
        showShareChannels(shareData);
        bindShareTips(shareData);
        // Runs last because bindProductInfo starts the image load, and its callback captures the
        // poster from the views filled in just before.
        bindShareData(shareData);
        // 调整提示的位置
        sharePicLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when sharePicLayout, dismissLayout and
                // describeTip have real heights and positions; run directly, these would read as
                // zero.
                adjustTipsPosition();
            }
        });
    }

    /**
     * Landscape fixes the poster card at 235 by 350 dp, with a 150 dp image and an 8 dp top
     * margin. Portrait uses a 296 dp width with wrap-content height and a 200 dp image (136 dp on
     * small screens) with a 22 dp top margin. The channel row and tip are sized against the screen
     * height in landscape and the screen width in portrait.
     */
    public final void adjustLayoutForOrientation(boolean isLandscape) {
        ViewGroup.LayoutParams layoutParams = sharePicLayout.getLayoutParams();
        layoutParams.width = isLandscape ? UIUtils.dpToPx(context, 235) : UIUtils.dpToPx(context, 296);
        layoutParams.height = isLandscape ? UIUtils.dpToPx(context, 350) : ViewGroup.LayoutParams.WRAP_CONTENT;
        sharePicLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams imgLayoutParams = productImage.getLayoutParams();
        // The cast needs RelativeLayout params; any other params leave the image at its layout
        // size.
        if (imgLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgLayoutParams;
            int picWidth = 200;
            if (UIViewUtils.isSmallScreen(context)) {
                picWidth = 136;
            }
            layoutParams1.width = UIUtils.dpToPx(context, isLandscape ? 150 : picWidth);
            layoutParams1.height = UIUtils.dpToPx(context, isLandscape ? 150 : picWidth);
            layoutParams1.topMargin = UIUtils.dpToPx(context, isLandscape ? 8 : 22);
            productImage.setLayoutParams(layoutParams1);
        }
        ShareUtils.centerHorizontalWidth(llChannel, isLandscape ? ViewUtils.getScreenHeightPx(context) : ViewUtils.getScreenWidthPx(context));
        ShareUtils.setViewWidth(describeTip, isLandscape ? ViewUtils.getScreenHeightPx(context)
                : ViewUtils.getScreenWidthPx(context));
    }

    /**
     * An empty or null position returns at once, so every channel keeps the visibility set by the
     * layout and by findViews; otherwise each helper gets the same position string and decides for
     * its own view.
     */
    public final void showShareChannels(ShareData shareData) {
        String sharePosition = shareData.getPosterShareTo();
        if (TextUtils.isEmpty(sharePosition)) {
            return;
        }
        CommonShareShownUtils.setFriendsVisibility(sharePosition, friendView);
        CommonShareShownUtils.setWeixinVisibility(sharePosition, weixinView);
        CommonShareShownUtils.setWeiboVisibility(sharePosition, weiboView);
        CommonShareShownUtils.setQqVisibility(sharePosition, qqView);
        CommonShareShownUtils.setQqZoneVisibility(sharePosition, qqZoneView);
        CommonShareShownUtils.setWelinkVisibility(sharePosition, context, welinkView);
        CommonShareShownUtils.setSaveVisibility(sharePosition, saveView);
    }

    public final void shareToWeixinMoments() {
        // The install check comes before the poster check, so a missing app gets a toast without
        // starting a capture.
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogMaker.Companion.info(TAG, "manageShareWxMoments wx not installed");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
            return;
        }
        if (!isPosterReady()) {
            return;
        }
        // Moments passes false and friends passes true; apart from that flag and the report code
        // the two methods match, and the dialog closes only when sendCard reports success.
        boolean isShared = WeiXinUtil.sendCard(context, false, posterBitmap);

        ReportManager.reportPosterShare("201",
            context.getString(R.string.moments),
            shareData, context);

        if (isShared) {
            dismissDialog();
        }
    }

    public final void shareToWeixinFriends() {
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogMaker.Companion.info(TAG, "manageShareWxFriends wx not installed");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
            return;
        }
        if (!isPosterReady()) {
            return;
        }
        boolean isShared = WeiXinUtil.sendCard(context, true, posterBitmap);
        ReportManager.reportPosterShare("202",
            context.getString(R.string.weixin),
            shareData, context);

        if (isShared) {
            dismissDialog();
        }
    }

    /**
     * WeLink, QQ and QQ Zone share a saved file rather than the bitmap, so they also need storage
     * permission; here the report and dismissal happen even if shareBitmapToWeLink returns early.
     */
    public final void shareToWeLink() {
        if (!isPosterReady() || !ShareUtils.hasStoragePermission(context)) {
            return;
        }
        shareBitmapToWeLink(posterBitmap);
        ReportManager.reportPosterShare("206",
                "WeLink",
            shareData, context);
        dismissDialog();
    }

    public final void shareToWeibo() {
        // When isPrivacyChecked is true, the market dialog replaces the share; findViews also
        // hides the Weibo button in that case.
        if (BaseUtils.isPrivacyChecked()) {
            JallevioDialogHelper.getInstance().toMarketDialog();
            return;
        }
        if (!SinaHelper.getInstance().isWeiboInstalled(context)) {
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wb_tips);
            LogMaker.Companion.info(TAG, "wb not install for common share");
            return;
        }
        if (!isPosterReady()) {
            return;
        }
        shareBitmapToWeibo(posterBitmap);
        ReportManager.reportPosterShare("203",
                context.getString(R.string.sina_weibo),
            shareData, context);
        dismissDialog();
    }

    public final void shareToQQ() {
        // QQ and QQ Zone use the same availability check and messages, then need the poster and
        // storage permission because both share through a saved file.
        if (!AppUtils.isQqAvailableWithToast(context)) {
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            LogMaker.Companion.info(TAG, "manageShareQQFriends qq not install");
            return;
        }
        if (!isPosterReady() || !ShareUtils.hasStoragePermission(context)) {
            return;
        }
        shareBitmapToQQ(posterBitmap);
        ReportManager.reportPosterShare("204",
                context.getString(R.string.qq),
            shareData, context);
        dismissDialog();
    }

    public final void shareToQZone() {
        if (!AppUtils.isQqAvailableWithToast(context)) {
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            LogMaker.Companion.info(TAG, "manageShareQZone qq not install");
            return;
        }
        if (!isPosterReady() || !ShareUtils.hasStoragePermission(context)) {
            return;
        }

        shareBitmapToQZone(posterBitmap);
        ReportManager.reportPosterShare("205",
                context.getString(R.string.q_zone),
            shareData, context);
        dismissDialog();
    }

    public final void shareBitmapToWeLink(Bitmap shareBmp) {
        // Save result is not checked here; the empty-path check below is the only stop before
        // building the launch.
        savePosterFile(shareBmp, false);

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra("_welink_share_target", new String[] {"welink.im"});
        i.setPackage("com.huawei.works");
        if (TextUtils.isEmpty(posterPath)) {
            LogMaker.Companion.info(TAG, "common poster path is empty");
            return;
        }
        File galleryImage = new File(posterPath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogMaker.Companion.info(TAG, "shareWeLink");
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", galleryImage);
        } else {
            imageUri = Uri.fromFile(galleryImage);
        }
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, imageUri);
        ActivitySkipUtils.startActivityNewTask(context, i);
    }

    public final void shareBitmapToQZone(Bitmap bitmapPoter) {
        savePosterFile(bitmapPoter, false);

        // Hands QQHelper the path written by the save just above.
        QQHelper.getInstance().shareImageUrl(context, posterPath);
    }

    public final void shareBitmapToQQ(Bitmap bitmapPoter) {
        // Stops before calling QQ when the save fails, so QQ is only handed a freshly written
        // file.
        if (!savePosterFile(bitmapPoter, false)) {
            return;
        }
        QQHelper.getInstance().shareLocalImage((Activity) context, posterPath);
    }

    /**
     * Builds the map the share component reads: a ShareEntity with card text (an empty string when
     * the product name is missing) and, for scan-code type "1", the product wap URL, plus cardShow
     * true and requestCode 7002. The poster bytes are stored through Constants.setSignatureBytes
     * rather than placed in the map.
     */
    public final void shareBitmapToWeibo(Bitmap bitmapPoter) {
        HashMap<String, Object> shareMap = new HashMap<String, Object>();
        ShareEntity shareEntity = new ShareEntity();
        // 扫码类型为1时，需要单独传入商品链接
        if ("1".equalsIgnoreCase(posterParam.getScanCodeType())) {
            shareEntity.setProductUrl(posterParam.getWapUrl());
        }

        String prdname = posterParam.getPrdName();
        prdname = TextUtils.isEmpty(prdname) ? "" : prdname;
        shareEntity.setCardText(prdname);

        shareMap.put("share", shareEntity);
        shareMap.put("cardShow", true);

        Bitmap bitmap = bitmapPoter;
        ByteArrayOutputStream baos = null;
        try {
            bitmap = BaseUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            baos = new ByteArrayOutputStream();
            // Encoded as JPEG at quality 100 after resizing to the poster's own width and height.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            Constants.setSignatureBytes(baos.toByteArray());
        } catch (OutOfMemoryError e) {
            LogMaker.Companion.info(TAG, "SharePosterActivity sinaClickListener " +
                "OutOfMemoryError");
        } finally {
            IOUtils.closeQuietly(baos);
            LogMaker.Companion.info(TAG, "bit close");
        }
        shareMap.put("requestCode", 7002);
        IComponent shareComponent = VMRouter.navigation("/component_share/share");
        // The router result may be null or another component type; instanceof is false in both
        // cases, so the page opens only for an IComponentShare.
        if (shareComponent instanceof IComponentShare) {
            ((IComponentShare) shareComponent).toSharePage(context, shareMap);
        }
    }

    /**
     * 显示分享弹框
     */
    public void showDialog() {
        // Does nothing when show never created a dialog (for example, when posterParam was null)
        // or after dismissal cleared it, and skips a second show call on a dialog already visible.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Moves the share tip toward the midpoint between the card's bottom and dismissLayout's bottom
     * by growing dismissLayout's bottom margin. Example: a card height of 600 px and a
     * dismissLayout height of 1000 px give centerY = 600 + (1000 - 600) / 2 = 800. With the tip's
     * top at 700, topMargin is 100, so the bottom margin becomes 100 plus 12 dp in px.
     */
    public final void adjustTipsPosition() {
        // 隐藏提示后不进行后续布局调整
        if (!describeTip.isShown()) {
            return;
        }
        int picHeight = sharePicLayout.getHeight();
        int centerY = picHeight + (dismissLayout.getHeight() - picHeight) / 2;
        // The tip already starts below the midpoint, so no adjustment is made.
        if (centerY < describeTip.getTop()) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = describeTip.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = BaseUtils.dpToPxFloat(context, 6);
        }
        // Reapplied even when the params are not RelativeLayout params, which then carry no new
        // margin.
        describeTip.setLayoutParams(layoutParams);

        int bottomMarginPx = BaseUtils.dpToPxFloat(context, 6);
        int sidePaddingPx = BaseUtils.dpToPxFloat(context, 12);
        // Gives the tip 6 dp of vertical and 12 dp of horizontal padding.
        describeTip.setPadding(sidePaddingPx, bottomMarginPx, sidePaddingPx, bottomMarginPx);

        // 提示的topMargin
        int topMargin = centerY - describeTip.getTop();
        layoutParams = dismissLayout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            // dissmissLayout的bottomMargin作为paddingBottom（防越顶）
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin =
                topMargin + BaseUtils.dpToPxFloat(context, 12);
            dismissLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * The dialog is created only while the field is null; later calls reuse it but still reapply
     * the full-screen and width settings. The dismiss listener nulls the field and the bitmap, so
     * the next show builds a fresh dialog around a newly inflated view.
     */
    public final void initDialog() {
        if (dialog == null) {
            LogMaker.Companion.info(TAG, "mDialog is null, init dialog");
            dialog = new CustomJallevioDialog(context, R.style.shareDialog);
            dialog.setContentView(posterView);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LogMaker.Companion.info(TAG, "dialog dismiss");
                    CommonSharePosterEvent.this.dialog = null;
                    recycleBitmap();
                }
            });
        }
        ShareUtils.setDialogFullScreen(dialog, context);
        ShareUtils.setDialogBottomWidth(dialog, context, rootLayout, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Channel buttons get a CommonShareClickWrap around this object, while the backdrop and close
     * button use this directly; the id checks in onClick cover both groups.
     */
    public final void bindClickListeners() {
        weiboView.setOnClickListener(new CommonShareClickWrap(this));
        welinkView.setOnClickListener(new CommonShareClickWrap(this));
        weixinView.setOnClickListener(new CommonShareClickWrap(this));
        friendView.setOnClickListener(new CommonShareClickWrap(this));
        saveView.setOnClickListener(new CommonShareClickWrap(this));
        qqView.setOnClickListener(new CommonShareClickWrap(this));
        qqZoneView.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Only tablets and fold screens are adjusted; phones keep the layout sizes. The view null
     * checks return early if findViews has not run.
     */
    public void adjustLayoutForDevice() {
        if (context == null
            || (!DeviceUtils.isTablet(context)
            && !DeviceUtils.isFoldScreen())) {
            return;
        }
        if (sharePicLayout == null
            || productImage == null
            || llChannel == null
            || hsvChannel == null) {
            return;
        }
        // 平板和折叠屏
        ShareUtils.setDialogFullScreen(dialog, context);
        // Fold screens choose the reset helper by whether they also count as tablets and use a
        // full-width dialog. Plain tablets size the card by orientation and pass the screen height
        // in landscape or the screen width in portrait as the dialog width.
        if (DeviceUtils.isFoldScreen()) {
            if (DeviceUtils.isTablet(context)) {
                ShareUtils.resetLayoutWidths(llChannel, describeTip, hsvChannel, context);
            } else {
                ShareUtils.resetLayoutWidthsAligned(llChannel, describeTip, hsvChannel, context);
            }

            ShareUtils.setDialogBottomWidth(this.dialog, context, rootLayout, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            if (ViewUtils.isLandscape(context)) {
                adjustLayoutForOrientation(true);
                ShareUtils.setDialogBottomWidth(this.dialog, context, rootLayout, ViewUtils.getScreenHeightPx(context));
            } else {
                adjustLayoutForOrientation(false);
                ShareUtils.setDialogBottomWidth(this.dialog, context, rootLayout, ViewUtils.getScreenWidthPx(context));
            }
            ShareUtils.wrapContentCenter(hsvChannel);
        }
    }

    /**
     * A null bitmap starts loadPosterBitmap and returns false without waiting, so the tapped
     * action is dropped and must be repeated once the capture lands.
     */
    public final boolean isPosterReady() {
        if (posterBitmap == null) {
            LogMaker.Companion.info(TAG, "common share poster img is empty");
            loadPosterBitmap();
            return false;
        }

        return true;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            // Dismissal fires the listener set in initDialog, which clears dialog and
            // posterBitmap.
            dialog.dismiss();
        }
    }

    public final void bindShareData(ShareData shareData) {
        // Reads the poster parameters from the argument rather than the field, and stops silently
        // when they are missing.
        PosterParam posterParam = shareData.getClientPosterParam();
        if (posterParam == null) {
            return;
        }
        bindPrice(posterParam);
        bindPromptWords(posterParam);
        bindPosterMsg(posterParam);
        bindProductInfo(posterParam);
    }

    public final void bindPrice(PosterParam posterParam) {
        // The value from getOriginalPrice is treated as the current price and getUnitPrice as the
        // sale price. With no current price, the no-price text is shown, and the price view is
        // hidden for the wapSubscribe position. A missing or equal sale price shows a single
        // price; a different one shows the current price struck through with the currency sign and
        // the sale price as the main figure.
        String currentPrice = posterParam.getOriginalPrice();
        if (TextUtils.isEmpty(currentPrice)) {
            // 处理未返回销售价的情况
            currentPriceView.setText(currentPriceView.getContext().getString(R.string.prd_no_price));
            teambuyPriceTip.setVisibility(View.GONE);
            if ("wapSubscribe".equals(shareData.getSharePosition())) {
                currentPriceView.setVisibility(View.GONE);
            }
            return;
        }

        String yuan = context.getString(R.string.common_cny_signal);
        // 处理团购价逻辑
        String salePrice = posterParam.getUnitPrice();
        if (TextUtils.isEmpty(salePrice) || currentPrice.equals(salePrice)) {
            originalPriceTip.setVisibility(View.GONE);
            teambuyPriceTip.setVisibility(View.VISIBLE);
            currentPriceView.setText(StringUtils.trimTrailingZeros(currentPrice));
            return;
        }

        originalPriceTip.setVisibility(View.VISIBLE);
        // 加删除线
        originalPriceTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
            | Paint.ANTI_ALIAS_FLAG);
        originalPriceTip.setText(yuan + StringUtils.trimTrailingZeros(currentPrice));
        currentPriceView.setText(StringUtils.trimTrailingZeros(salePrice));
        teambuyPriceTip.setVisibility(View.VISIBLE);
    }

    public final void bindPromptWords(PosterParam posterParam) {
        String promptWords = posterParam.getPromWords();
        // Visibility is set on both branches, so a view hidden earlier is shown again when text
        // arrives.
        if (TextUtils.isEmpty(promptWords)) {
            prompWordsView.setVisibility(View.GONE);
            return;
        }

        prompWordsView.setVisibility(View.VISIBLE);
        prompWordsView.setText(promptWords);
    }

    public final void bindPosterMsg(PosterParam posterParam) {
        String posterMsg = posterParam.getPosterMsg();
        // Same pattern as the prompt words: hidden when empty, otherwise shown with the text.
        if (TextUtils.isEmpty(posterMsg)) {
            posterMsgTV.setVisibility(View.GONE);
        } else {
            posterMsgTV.setVisibility(View.VISIBLE);
            posterMsgTV.setText(posterMsg);
        }
    }

    public final void bindProductInfo(PosterParam posterParam) {
        // 绑定产品信息。

        // 商品名称
        String prdName = posterParam.getPrdName();
        // An empty name leaves whatever text the layout holds.
        if (!TextUtils.isEmpty(prdName)) {
            productNameTextView.setText(prdName);
        }

        // 关键信息
        String keyInfo = posterParam.getKeyInfo();
        if (!TextUtils.isEmpty(keyInfo)) {
            keyInfoView.setVisibility(View.VISIBLE);
            keyInfoView.setText(keyInfo);
        } else {
            keyInfoView.setVisibility(View.GONE);
        }

        // Only scan-code type "1" draws a QR code: the wap URL with the cid parameter appended, 80
        // dp wide, with the small logo in the middle. A null result leaves the QR view as it was.
        if ("1".equalsIgnoreCase(posterParam.getScanCodeType())) {
            String qrContent = ShareUtils.appendCidParam(posterParam.getWapUrl(),9);
            if (!TextUtils.isEmpty(qrContent)) {
                BitmapFactory.Options logoOptions = new BitmapFactory.Options();
                // False is also the default, so the logo is fully decoded rather than just
                // measured.
                logoOptions.inJustDecodeBounds = false;
                Bitmap qrCodeBitmap = QRHelper.createQrCodeWithLogo(qrContent, BaseUtils.dpToPxFloat(context, 80),
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, logoOptions),
                        2.857143F);
                if (qrCodeBitmap != null) {
                    qrcodeView.setImageBitmap(qrCodeBitmap);
                    LogMaker.Companion.info(TAG, "qrCode set success");
                }
            }
        }
        // 最后才显示
        scrollView.setVisibility(View.VISIBLE);
        // The image callback triggers the poster capture; with an empty URL no capture starts
        // here, and the first share tap triggers it through isPosterReady.
        loadProductImage(posterParam.getPrdPicUrl());
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are swallowed before dispatch.
        if (BaseUtils.isRepeatClickDefault(9)) {
            // 快速连续点击，直接return
            return;
        }
        if (view.getId() == R.id.view_share_screen_weixin) {
            shareToWeixinFriends();
        } else if (view.getId() == R.id.view_share_screen_friends) {
            shareToWeixinMoments();
        } else if (view.getId() == R.id.view_share_screen_save) {
            savePicture();
        } else if (view.getId() == R.id.rl_dialog_dismiss || view.getId() == R.id.share_close) {
            dismissDialog();
        } else if (view.getId() == R.id.view_share_screen_welink) {
            shareToWeLink();
        } else if (view.getId() == R.id.view_share_qq_zone) {
            shareToQZone();
        } else if (view.getId() == R.id.ll_share_wb) {
            shareToWeibo();
        } else if (view.getId() == R.id.view_share_screnn_qq) {
            shareToQQ();
        }
    }

    public final void findViews() {
        // Every lookup goes through posterView, so show must inflate it before this runs.
        rootLayout = posterView.findViewById(R.id.rl_share_prd_root);
        describeTip = posterView.findViewById(R.id.describe_tv);
        prompWordsView = posterView.findViewById(R.id.tv_promp_words);
        posterMsgTV = posterView.findViewById(R.id.tv_poster_msg);
        sharePicLayout = posterView.findViewById(R.id.rl_poster_share_layout);
        scrollView = posterView.findViewById(R.id.sm_scrollView);
        productImage = posterView.findViewById(R.id.prd_pic);
        teambuyPriceTip = posterView.findViewById(R.id.teambuy_price_tip);
        currentPriceView = posterView.findViewById(R.id.tv_poster_sale_price);
        originalPriceTip = posterView.findViewById(R.id.tv_poster_original_price);
        weixinView = posterView.findViewById(R.id.view_share_screen_weixin);
        friendView = posterView.findViewById(R.id.view_share_screen_friends);
        productNameTextView = posterView.findViewById(R.id.prd_name);
        keyInfoView = posterView.findViewById(R.id.tv_key_info);
        qrcodeView = posterView.findViewById(R.id.qrcode_view);
        qqZoneView = posterView.findViewById(R.id.view_share_qq_zone);
        qqView = posterView.findViewById(R.id.view_share_screnn_qq);
        saveView = posterView.findViewById(R.id.view_share_screen_save);
        welinkView = posterView.findViewById(R.id.view_share_screen_welink);
        weiboView = posterView.findViewById(R.id.ll_share_wb);
        dismissLayout = posterView.findViewById(R.id.rl_dialog_dismiss);
        hsvChannel = posterView.findViewById(R.id.hsv_channel_line);
        llChannel = posterView.findViewById(R.id.four_channels);
        closeButton = posterView.findViewById(R.id.share_close);

        // When isPrivacyChecked is true, the QQ, QQ Zone, save, WeLink and Weibo buttons are
        // hidden here, leaving only the two WeChat buttons.
        if (BaseUtils.isPrivacyChecked()) {
            qqZoneView.setVisibility(View.GONE);
            qqView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
            welinkView.setVisibility(View.GONE);
            weiboView.setVisibility(View.GONE);
        }
    }

    public final void loadProductImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Decodes a fit-centre ARGB_8888 bitmap and disallows hardware bitmaps, which keeps the
        // image drawable on a software canvas.
        RequestOptions options = new RequestOptions().fitCenter()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();

        GlideApp.withContext(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The capture follows setting the image so the poster includes the product
                        // picture; with no failure callback, a failed load leaves the capture to
                        // isPosterReady.
                        productImage.setImageBitmap(resource);
                        loadPosterBitmap();
                    }
                });
    }

    /**
     * 截取分享图布局生成海报，截取失败时等布局完成后重试
     */
    public final void loadPosterBitmap() {
        // Captures sharePicLayout. A null result, for example before layout, registers a one-shot
        // global layout listener that removes itself and retries, repeating until a capture
        // succeeds; success replaces the raw capture with the output of
        // ShareUtils.createPosterBitmap.
        Bitmap bitmap = BaseUtils.captureViewBitmap(sharePicLayout);
        // Stores the raw capture or null first, so a share tap in between sees either the
        // unprocessed image or a missing poster.
        posterBitmap = bitmap;
        if (bitmap == null) {
            sharePicLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    sharePicLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    loadPosterBitmap();
                }
            });
        } else {
            posterBitmap = ShareUtils.createPosterBitmap(context, bitmap);
        }
    }

    public final void bindShareTips(ShareData data) {
        // 设置分享描述文字，若无描述则隐藏描述文字
        String describeString = data.getShareTips();
        // Hiding the tip also makes adjustTipsPosition return early, because it checks isShown;
        // otherwise the text is set and its alignment waits for the pre-draw pass.
        if (TextUtils.isEmpty(describeString)) {
            describeTip.setVisibility(View.GONE);
        } else {
            describeTip.setText(describeString);
            describeTip.setVisibility(View.VISIBLE);
            // 描述文字居中
            ShareUtils.alignTextOnPreDraw(describeTip);
        }
    }
}
