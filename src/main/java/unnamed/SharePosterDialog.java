/*
 * Builds a dialog that lays out a product poster from the client poster parameters in ShareData
 * (price, texts, QR code, product image), snapshots that layout into a bitmap, and hands the
 * bitmap to whichever share channel the user taps. init must run first: it inflates the layout,
 * looks up the views, creates and sizes the dialog, wires clicks and binds the data; show then
 * displays it. The snapshot is taken after the product image loads, or on a channel tap when none
 * exists yet, in which case that tap only starts the capture and a second tap is needed. The QQ,
 * QZone, WeLink and save paths write the bitmap to a file through saveBitmapToFile and act in its
 * callback. Dismissing the dialog nulls it and drops the bitmap.
 */
package unnamed;

import com.jallevio.client.share.utils.CommonShareShownUtils;
import com.jallevio.client.framework.sina.SinaHelper;
import com.bumptech.glide.Glide;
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

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hms.utils.IOUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * share poster image to different sns app
 */
public class SharePosterDialog implements View.OnClickListener {
    /**
     * Tapping it dismisses the dialog; adjustTipsPosition also raises its bottom margin when the
     * tips text would overlap the poster.
     */
    public RelativeLayout dismissLayout; // 点击消失的布局
    public RelativeLayout shareRootLayout;
    public TextView shareTipsText; // 文本内容
    public TextView posterMsgText; // 文本内容
    public TextView promptWordsText; // 营销文案
    public RelativeLayout posterLayout; // 分享海报布局
    public ScrollView posterScrollView; // 分享海报下半部分布局
    public ImageView productImage; // 商品主图
    public TextView teambuyPriceTipText; // 商品拼购价字
    public TextView salePriceText; // 商品售价
    public TextView originalPriceText; // 商品原价
    public LinearLayout weixinButton; // 微信按钮
    public LinearLayout wxMomentsButton; // 微信朋友圈
    public LinearLayout weiboButton; // 微博
    public TextView productNameText; // 商品名称
    public TextView keyInfoText; // 关键信息
    public ImageView qrCodeImage; // 二维码
    public LinearLayout qqZoneButton; // qq空间分享按钮
    public LinearLayout qqButton; // qq好友分享按钮
    /**
     * Set by init and nulled by release; many methods read it without a null check, so they expect
     * init to have run and release not yet.
     */
    public Context context;
    public ShareData shareData;
    public LinearLayout saveButton;
    /**
     * Taken from shareData in init; when null, init stops before any view or dialog exists, so
     * show later does nothing.
     */
    public PosterParam posterParam;
    /**
     * Inflated root of the poster layout; it becomes the dialog's content view and is the source
     * for every view lookup.
     */
    public View posterView;
    public LinearLayout welinkButton;
    /**
     * Snapshot of posterLayout that every share channel sends; null until loadPosterBitmap
     * succeeds and set back to null by recycleBitmap on dismiss or release.
     */
    public Bitmap posterBitmap;
    /**
     * Created once by initDialog; its dismiss listener sets this field to null, so after a
     * dismissal show has no effect until initDialog runs again.
     */
    public Dialog dialog;
    public HorizonScrollView channelScrollView;
    public LinearLayout channelContainer;
    /**
     * Path from the most recent save callback; each file-based channel overwrites it.
     */
    public String savedImagePath;
    public ImageView closeButton;


    /**
     * The install check comes first, so a missing app only shows a toast and does not start a
     * poster capture.
     */
    public final void shareToWxFriends() {
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogManager.Logger.logInfo("SharePosterEvent", "manageShareWxFriends wx not installed");
            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wx_tips);
            return;
        }
        if (!checkPosterReady()) {
            return;
        }
        // The boolean passed here is true, while shareToWxMoments passes false; apart from the
        // report code and log text, that flag is the only difference between the two methods.
        boolean sendCard = WeiXinUtil.sendCard(context, true, posterBitmap);
        // The report is sent whether or not sendCard succeeded.
        ShareReportUtil.reportPosterShareData("202", context.getString(R.string.weixin),
                shareData, context);
        // On failure the dialog stays open, so the user can try another channel.
        if (sendCard) {
            dismissShareDialog();
        }
    }

    public final void shareToWxMoments() {
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogManager.Logger.logInfo("SharePosterEvent", "manageShareWxMoments wx not installed");
            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wx_tips);
            return;
        }
        if (!checkPosterReady()) {
            return;
        }
        boolean sendCard = WeiXinUtil.sendCard(context, false, posterBitmap);
        ShareReportUtil.reportPosterShareData("201", context.getString(R.string.moments),
                shareData, context);
        if (sendCard) {
            dismissShareDialog();
        }
    }


    /**
     * release
     */
    public void release() {
        // Dismissing also fires the dismiss listener, which nulls the field and calls
        // recycleBitmap; a dialog that exists but is not showing keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        recycleBitmap();
        context = null;
    }

    /**
     * Drops the poster reference when one is present and not yet recycled, so the next
     * checkPosterReady captures a fresh snapshot; recycle is not called on the bitmap here.
     */
    public final void recycleBitmap() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
    }

    /**
     * Each channel label gets base size 12 with limit 2.0 passed to FontUtils; the tips text gets
     * the tighter limit 1.3, and the title at 20 goes through setTextSizeScaled, which takes no
     * limit.
     */
    public final void applyTextStyles() {
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_screen_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_weixin_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_friends_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_welink_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_qq_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.spl_qq_zone_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.spl_sina_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(posterView.findViewById(R.id.ss_save_tv), 12.0F,
                2.0F);
        FontUtils.setTextSizeScaledWithMax(shareTipsText, 12.0F,
                1.3F);
        FontUtils.setTextSizeScaled(posterView.findViewById(R.id.spl_title_tv), 20.0F);
    }

    /**
     * save image to a file
     */
    public void saveBitmapToFile(final Bitmap bitmap, final boolean isNeedScanImageFile,
                                 final FileUtils.ResultCallback resultCallback) {
        // The millisecond timestamp keeps file names distinct across saves made at different
        // times.
        String imageName = "sharePoster_" + System.currentTimeMillis() + ".JPEG";
        // Only savePicture passes true for isNeedScanImageFile; the channel paths pass false and
        // use the file only as a source for sharing.
        FileUtils.saveBitmapWithCallback(context, bitmap, imageName, isNeedScanImageFile, resultCallback);
    }

    /**
     * save image to gallery
     */
    public final void savePicture() {
        // On the first tap with no snapshot, this starts the capture and returns, so the user taps
        // again to save.
        if (!checkPosterReady()) {
            return;
        }
        //保存为bitmap，扫描到相册
        FileUtils.ResultCallback resultCallback = new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                // Only records the path; nothing is shown to the user here.
                savedImagePath = path;
            }
        };
        saveBitmapToFile(posterBitmap, true, resultCallback);
        // The report is sent without waiting for the save callback.
        ShareReportUtil.reportPosterShareData("207", context.getString(R.string.save_pic),
                shareData, context);
    }

    /**
     * Order matters: findViews fills the fields every later step reads, and initDialog must create
     * the dialog before setupDialogLayout resizes it.
     */
    public void init(Context context, ShareData shareData) {
        this.context = context;
        this.shareData = shareData;
        posterParam = shareData.getClientPosterParam();
        // With no poster parameters, no views are built and dialog stays null, so show does
        // nothing.
        if (posterParam == null) {
            return;
        }
        posterView = View.inflate(this.context, R.layout.common_share_poster_layout, null);
        findViews();
        initDialog();
        setupDialogLayout();
        bindClickListeners();
        applyTextStyles();
        showChannels(shareData);
        bindShareTips(shareData);
        bindPosterParam(shareData);
        // Posting defers the check until posterLayout has been laid out, so the heights and tops
        // read in adjustTipsPosition are real values instead of zero.
        posterLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustTipsPosition();
            }
        });

    }

    /**
     * In landscape the poster is 235 by 350 dp; in portrait it is 296 dp wide with wrap-content
     * height. The product image is 150 dp square with an 8 dp top margin in landscape, otherwise
     * 200 dp (136 dp in a magic window) with a 22 dp margin.
     */
    public final void adjustLayoutSize(boolean isLandscape) {
        ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
        layoutParams.width = BaseUtils.dpToPx(context, isLandscape ? 235.0F : 296.0F);
        layoutParams.height = isLandscape ? BaseUtils.dpToPx(context, 350.0F) : ViewGroup.LayoutParams.WRAP_CONTENT;
        posterLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams productLayoutParams = productImage.getLayoutParams();
        if (productLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productLayoutParams;
            float defaultSize = UIViewUtils.isInMagicWindow(context) ? 136.0F : 200.0F;
            params.width = BaseUtils.dpToPx(context, isLandscape ? 150.0F : defaultSize);
            params.height = BaseUtils.dpToPx(context, isLandscape ? 150.0F : defaultSize);
            params.topMargin = BaseUtils.dpToPx(context, isLandscape ? 8.0F : 22.0F);
            productImage.setLayoutParams(params);
        }

        // In landscape the channel row and tips text are sized to the device height, and in
        // portrait to the device width.
        ShareUtils.setCenteredViewWidth(channelContainer,
                isLandscape ? ViewUtils3.getDeviceHeight(context) : ViewUtils3.getDeviceWidth(context));
        ShareUtils.setViewWidth(shareTipsText,
                isLandscape ? ViewUtils3.getDeviceHeight(context) : ViewUtils3.getDeviceWidth(context));
    }

    /**
     * choose channel according to response
     */
    public final void showChannels(ShareData shareData) {
        // An empty value keeps the layout defaults, plus any buttons findViews already hid;
        // otherwise each setter decides the visibility of one button from the same string.
        final String posterShareTo = shareData.getPosterShareTo();
        if (TextUtils.isEmpty(posterShareTo)) {
            return;
        }
        CommonShareShownUtils.setFriendsVisibility(posterShareTo, wxMomentsButton);
        CommonShareShownUtils.setWeixinVisibility(posterShareTo, weixinButton);
        CommonShareShownUtils.setWeiboVisibility(posterShareTo, weiboButton);
        CommonShareShownUtils.setQqVisibility(posterShareTo, qqButton);
        CommonShareShownUtils.setQqZoneVisibility(posterShareTo, qqZoneButton);
        CommonShareShownUtils.setWelinkVisibility(posterShareTo, context, welinkButton);
        CommonShareShownUtils.setSaveVisibility(posterShareTo, saveButton);
    }


    /**
     * Builds the argument map for the share component: a ShareEntity whose link is the wap URL
     * only when scanCodeType is "1" (case-insensitive), a card text that is never null, cardShow
     * true and requestCode 7002.
     */
    public final void shareToSinaPage(Bitmap bitmap) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        ShareEntity shareEntity = new ShareEntity();
        if ("1".equalsIgnoreCase(posterParam.getScanCodeType())) {
            // 使用微站url作为链接
            shareEntity.setProductUrl(posterParam.getWapUrl());
        }
        String prdName = posterParam.getPrdName();
        shareEntity.setCardText(TextUtils.isEmpty(prdName) ? "" : prdName);
        map.put("share", shareEntity);
        map.put("cardShow", true);
        ByteArrayOutputStream outPutStream = null;
        try {
            // The resize uses the bitmap's own width and height, and the JPEG bytes at quality 100
            // are passed to AndroidVersion.saveBytes before navigation.
            Bitmap resizeBitmap = BaseUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            outPutStream = new ByteArrayOutputStream();
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPutStream);
            AndroidVersion.saveBytes(outPutStream.toByteArray());
        } catch (OutOfMemoryError e) {
            LogManager.Logger.logInfo("SharePosterEvent", "SharePosterActivity sinaClickListener OutOfMemoryError");
        } finally {
            IOUtils.closeQuietly(outPutStream);
            LogManager.Logger.logInfo("SharePosterEvent", "bit close");
        }
        map.put("requestCode", 7002);
        // If the route does not resolve to an IComponentShare, nothing is shared and no message is
        // shown.
        IComponent iComponent = VMRouter.navigation("/component_share/share");
        if (iComponent instanceof IComponentShare) {
            ((IComponentShare) iComponent).toSharePage(context, map);
        }
    }

    /**
     * show dialog
     */
    public void show() {
        // Does nothing when init returned early or when a dismissal has nulled dialog.
        if (null != dialog) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * adjust floating text position
     */
    public final void adjustTipsPosition() {
        // Moves the tips text when it would overlap the poster. Example: dismissLayout 1000 px
        // high and poster 700 px gives margin (1000-700)/2 = 150 and distance 850; a tips top of
        // 800 gives diff 50, so dismissLayout's bottom margin becomes 50 px plus 12 dp. A top of
        // 900 exceeds 850 and returns with no change; a top equal to distance proceeds with diff
        // 0.
        if (!shareTipsText.isShown()) {
            return;
        }
        int posterBottom = posterLayout.getHeight();
        int dismissLayoutMarginBottom = (dismissLayout.getHeight() - posterBottom) / 2;
        int distance = posterBottom + dismissLayoutMarginBottom;
        int textTop = shareTipsText.getTop();
        if (distance < textTop) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = shareTipsText.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.bottomMargin = BaseUtils.dpToPx(context, 6.0F);
        }
        // setLayoutParams runs even when the params are not RelativeLayout ones, so the padding
        // change below still leads to a relayout.
        shareTipsText.setLayoutParams(layoutParams);
        int verticalPadding = BaseUtils.dpToPx(context, 6.0F);
        int sidePadding = BaseUtils.dpToPx(context, 12.0F);
        shareTipsText.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);

        int diff = distance - textTop;
        ViewGroup.LayoutParams dismissLayoutParams = dismissLayout.getLayoutParams();
        if (dismissLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) dismissLayoutParams;
            relativeLayoutParams.bottomMargin = diff + BaseUtils.dpToPx(context, 12.0F);
            dismissLayout.setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * fold device, through width, center channel
     */
    public void setupDialogLayout() {
        // tablet or fold device
        if (null != context && (DeviceUtils.isTablet(context) || DeviceUtils.isFoldDevice())) {
            // If any of these views is missing, the dialog keeps only its earlier sizing.
            if (null == posterLayout || null == productImage || null == channelContainer || null == channelScrollView) {
                return;
            }
            ShareUtils.setDialogFullWidth(dialog, context);
            // Fold devices use full-width bottom sizing and skip the orientation branch; a fold
            // device that also reports as a tablet gets restoreShareLayout, otherwise
            // resetLayoutWidths.
            if (DeviceUtils.isFoldDevice()) {
                if (DeviceUtils.isTablet(context)) {
                    ShareUtils.restoreShareLayout(channelContainer, shareTipsText, channelScrollView, context);
                } else {
                    ShareUtils.resetLayoutWidths(channelContainer, shareTipsText, channelScrollView, context);
                }
                ShareUtils.setDialogBottomWidth(dialog, context, shareRootLayout, ViewGroup.LayoutParams.MATCH_PARENT);
                return;
            }
            // size by screen orientation
            if (DeviceUtils.isLandscape(context)) {
                adjustLayoutSize(true);
                ShareUtils.setDialogBottomWidth(dialog, context, shareRootLayout, ViewUtils3.getDeviceHeight(context));
            } else {
                adjustLayoutSize(false);
                ShareUtils.setDialogBottomWidth(dialog, context, shareRootLayout, ViewUtils3.getDeviceWidth(context));
            }
            ShareUtils.alignViewCenter(channelScrollView);
        }
    }

    /**
     * Returning false while starting a capture makes the first tap on any channel do nothing
     * visible when no snapshot exists; the next tap finds the bitmap ready.
     */
    public final boolean checkPosterReady() {
        if (posterBitmap == null) {
            LogManager.Logger.logInfo("SharePosterEvent", "common share poster img is empty");
            loadPosterBitmap();
            return false;
        }
        return true;
    }

    public final void shareToWeibo() {
        // When the session flag is set, a market dialog replaces the share; findViews also hides
        // this button in that case.
        if (BaseUtils.getSessionFlag()) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return;
        }
        SinaHelper.getInstance();
        if (!SinaHelper.isWeiboInstalled(context)) {
            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wb_tips);
            LogManager.Logger.logInfo("SharePosterEvent", "wb not install for common share");
            return;
        }
        if (!checkPosterReady()) {
            return;
        }
        // The dialog is dismissed right after navigation starts, whatever the share page does.
        shareToSinaPage(posterBitmap);
        ShareReportUtil.reportPosterShareData("203",
                context.getString(R.string.sina_weibo), shareData, context);
        dismissShareDialog();
    }

    /**
     * Unlike the other channels, there is no install check here; the dialog closes as soon as the
     * file save starts.
     */
    public final void shareToWeLink() {
        if (!checkPosterReady()) {
            return;
        }
        shareImageToWeLink(posterBitmap);
        ShareReportUtil.reportPosterShareData("206", "WeLink",
                shareData, context);
        dismissShareDialog();
    }

    public final void dismissShareDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the parameters from the argument rather than the posterParam field, and binds nothing
     * when they are null.
     */
    public final void bindPosterParam(ShareData shareData) {
        PosterParam posterParam = shareData.getClientPosterParam();
        if (posterParam != null) {
            bindPrice(posterParam);
            bindPromWords(posterParam);
            bindPosterMsg(posterParam);
            bindProductInfo(posterParam);
        }
    }

    /**
     * The dialog is created only once, but both width settings are applied on every call.
     */
    public final void initDialog() {
        if (null == dialog) {
            // create dialog
            LogManager.Logger.logInfo("SharePosterEvent", "mDialog is null, init dialog");
            dialog = new LoadingDialog(context, R.style.shareDialog);
            dialog.setContentView(posterView);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogManager.Logger.logInfo("SharePosterEvent", "dialog dismiss");
                    // The listener's parameter is also named dialog, so the outer field is reached
                    // through SharePosterDialog.this; nulling it lets release and show see that
                    // the dialog is gone.
                    SharePosterDialog.this.dialog = null;
                    recycleBitmap();
                }
            });
        }
        ShareUtils.setDialogFullWidth(dialog, context);
        ShareUtils.setDialogBottomWidth(dialog, context, shareRootLayout, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onClick(View v) {
        // The repeat-click check runs before any dispatch, so rapid taps on any of the views
        // routed here are ignored.
        if (BaseUtils.isRepeatClickDefault(9)) {
            return;
        }
        if (v.getId() == R.id.view_share_screen_weixin) {
            shareToWxFriends();
        } else if (v.getId() == R.id.view_share_screen_friends) {
            shareToWxMoments();
        } else if (v.getId() == R.id.view_share_screen_save) {
            savePicture();
        } else if (v.getId() == R.id.rl_dialog_dismiss || v.getId() == R.id.share_close) {
            dismissShareDialog();
        } else if (v.getId() == R.id.view_share_screen_welink) {
            shareToWeLink();
        } else if (v.getId() == R.id.view_share_qq_zone) {
            shareToQZone();
        } else if (v.getId() == R.id.ll_share_wb) {
            shareToWeibo();
        } else if (v.getId() == R.id.view_share_screnn_qq) {
            shareToQq();
        }
    }

    /**
     * Each of the seven channel buttons gets its own CommonShareClickWrap around this listener;
     * the dismiss area and close button call onClick directly.
     */
    public final void bindClickListeners() {
        weiboButton.setOnClickListener(new CommonShareClickWrap(this));
        wxMomentsButton.setOnClickListener(new CommonShareClickWrap(this));
        weixinButton.setOnClickListener(new CommonShareClickWrap(this));
        qqButton.setOnClickListener(new CommonShareClickWrap(this));
        saveButton.setOnClickListener(new CommonShareClickWrap(this));
        welinkButton.setOnClickListener(new CommonShareClickWrap(this));
        qqZoneButton.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void bindPosterMsg(PosterParam posterParam) {
        String posterMsg = posterParam.getPosterMsg();
        // Empty or null text hides the message view, so it takes no space in the poster.
        if (TextUtils.isEmpty(posterMsg)) {
            posterMsgText.setVisibility(View.GONE);
        } else {
            posterMsgText.setVisibility(View.VISIBLE);
            posterMsgText.setText(posterMsg);
        }
    }

    /**
     * An empty name leaves the text from the layout; empty key info hides its view.
     */
    public final void bindProductInfo(PosterParam posterParam) {
        String prdName = posterParam.getPrdName();
        if (!TextUtils.isEmpty(prdName)) {
            productNameText.setText(prdName);
        }
        String keyInfo = posterParam.getKeyInfo();
        if (!TextUtils.isEmpty(keyInfo)) {
            keyInfoText.setVisibility(View.VISIBLE);
            keyInfoText.setText(keyInfo);
        } else {
            keyInfoText.setVisibility(View.GONE);
        }
        // The QR code is drawn only when scanCodeType is "1" (case-insensitive) and the wap URL is
        // non-empty after appending the share cid; it is 80 dp square with a small logo in the
        // middle.
        if ("1".equalsIgnoreCase(posterParam.getScanCodeType())) {
            String wapUrl = ShareUtils.appendShareCid(posterParam.getWapUrl(), 9);
            // generate QR code
            if (!TextUtils.isEmpty(wapUrl)) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = false;
                Bitmap qrCodeBitmap = QrCodeHelper.createQrCodeWithLogo(wapUrl, BaseUtils.dpToPx(context, 80.0F),
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, option),
                        2.857143F);
                // A null QR bitmap leaves the image view with whatever the layout set.
                if (qrCodeBitmap != null) {
                    qrCodeImage.setImageBitmap(qrCodeBitmap);
                    LogManager.Logger.logInfo("SharePosterEvent", "qrCode set success");
                }
            }
        }
        posterScrollView.setVisibility(View.VISIBLE);
        // load product image
        loadProductImage(posterParam.getPrdPicUrl());
    }

    /**
     * Three cases: empty original price shows the no-price text and hides the tip (and hides the
     * price too for the "wapSubscribe" position); empty or equal unit price shows only the
     * formatted original as sale price; otherwise, e.g. original "99" and unit "79", the
     * struck-through original shows the currency sign plus 99 and the sale price shows 79.
     */
    public final void bindPrice(PosterParam posterParam) {
        String originalPriceStr = posterParam.getOriginalPrice();
        if (TextUtils.isEmpty(originalPriceStr)) {
            salePriceText.setText(salePriceText.getContext().getString(R.string.prd_no_price));
            teambuyPriceTipText.setVisibility(View.GONE);
            if ("wapSubscribe".equals(shareData.getSharePosition())) {
                salePriceText.setVisibility(View.GONE);
            }
            return;
        }
        String signal = context.getString(R.string.common_cny_signal);
        String unitPriceStr = posterParam.getUnitPrice();
        if (TextUtils.isEmpty(unitPriceStr) || originalPriceStr.equals(unitPriceStr)) {
            originalPriceText.setVisibility(View.GONE);
            teambuyPriceTipText.setVisibility(View.VISIBLE);
            salePriceText.setText(CommonUtils2.formatPrice(originalPriceStr));
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with just strike-through and anti-aliasing.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceText.setText(signal + CommonUtils2.formatPrice(originalPriceStr));
            salePriceText.setText(CommonUtils2.formatPrice(unitPriceStr));
            teambuyPriceTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same show-or-hide rule as bindPosterMsg, applied to the promotion words.
     */
    public final void bindPromWords(PosterParam posterParam) {
        String promWords = posterParam.getPromWords();
        if (TextUtils.isEmpty(promWords)) {
            promptWordsText.setVisibility(View.GONE);
        } else {
            promptWordsText.setVisibility(View.VISIBLE);
            promptWordsText.setText(promWords);
        }
    }

    /**
     * init share poster image
     */
    public final void loadPosterBitmap() {
        // A non-null capture is passed through renderPosterBitmap before being stored; a null
        // capture leaves posterBitmap null and retries after the next layout pass.
        Bitmap captureViewBitmap = BaseUtils.captureViewBitmap(posterLayout);
        posterBitmap = captureViewBitmap;
        if (captureViewBitmap != null) {
            posterBitmap = ShareUtils.renderPosterBitmap(context, captureViewBitmap);
            return;
        }
        posterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes each retry one-shot; left in place, it would
                // capture again on every later layout pass.
                posterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadPosterBitmap();
            }
        });
    }

    public final void bindShareTips(ShareData shareData) {
        String shareTips = shareData.getShareTips();
        // Hidden tips also make adjustTipsPosition return early, since the view is not shown.
        if (TextUtils.isEmpty(shareTips)) {
            shareTipsText.setVisibility(View.GONE);
        } else {
            shareTipsText.setText(shareTips);
            shareTipsText.setVisibility(View.VISIBLE);
            ShareUtils.alignTextByLineCount(shareTipsText);
        }
    }

    /**
     * Must run after posterView is inflated and before any method that reads these fields.
     */
    public final void findViews() {
        shareRootLayout = posterView.findViewById(R.id.rl_share_prd_root);
        shareTipsText = posterView.findViewById(R.id.describe_tv);
        promptWordsText = posterView.findViewById(R.id.tv_promp_words);
        posterMsgText = posterView.findViewById(R.id.tv_poster_msg);
        posterLayout = posterView.findViewById(R.id.rl_poster_share_layout);
        posterScrollView = posterView.findViewById(R.id.sm_scrollView);
        productImage = posterView.findViewById(R.id.prd_pic);
        teambuyPriceTipText = posterView.findViewById(R.id.teambuy_price_tip);
        salePriceText = posterView.findViewById(R.id.tv_poster_sale_price);
        originalPriceText = posterView.findViewById(R.id.tv_poster_original_price);
        weixinButton = posterView.findViewById(R.id.view_share_screen_weixin);
        wxMomentsButton = posterView.findViewById(R.id.view_share_screen_friends);
        productNameText = posterView.findViewById(R.id.prd_name);
        keyInfoText = posterView.findViewById(R.id.tv_key_info);
        qrCodeImage = posterView.findViewById(R.id.qrcode_view);
        qqZoneButton = posterView.findViewById(R.id.view_share_qq_zone);
        qqButton = posterView.findViewById(R.id.view_share_screnn_qq);
        saveButton = posterView.findViewById(R.id.view_share_screen_save);
        welinkButton = posterView.findViewById(R.id.view_share_screen_welink);
        weiboButton = posterView.findViewById(R.id.ll_share_wb);
        dismissLayout = posterView.findViewById(R.id.rl_dialog_dismiss);
        channelScrollView = posterView.findViewById(R.id.hsv_channel_line);
        channelContainer = posterView.findViewById(R.id.four_channels);
        closeButton = posterView.findViewById(R.id.share_close);
        // With the session flag set, only the two WeiXin buttons remain among the channels.
        if (BaseUtils.getSessionFlag()) {
            qqZoneButton.setVisibility(View.GONE);
            qqButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            welinkButton.setVisibility(View.GONE);
            weiboButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL skips loading, so no capture happens here and the first channel tap starts it
     * instead.
     */
    public final void loadProductImage(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // A bitmap with a hardware config cannot be drawn into a software Canvas, so
        // disallowHardwareConfig keeps the product image drawable if the poster is captured that
        // way.
        RequestOptions options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        Glide.with(context).asBitmap().load(imgUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                productImage.setImageBitmap(resource);
                // Capturing right after the image is set makes the snapshot include the product
                // picture.
                loadPosterBitmap();
            }
        });
    }

    public final void shareToQq() {

        // Same order as the other channels: app check, then snapshot check, then share, report and
        // dismiss.
        if (!AppUtils.isQqAvailableSilent(context)) {
            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_qq_tips);
            LogManager.Logger.logInfo("SharePosterEvent", "manageShareQQFriends qq not install");
            return;
        }

        if (!checkPosterReady()) {
            return;
        }

        shareImageToQq(posterBitmap);
        ShareReportUtil.reportPosterShareData("204", context.getString(R.string.qq),
                shareData, context);
        dismissShareDialog();
    }

    public final void shareToQZone() {

        if (!AppUtils.isQqAvailableSilent(context)) {
            ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_qq_tips);
            LogManager.Logger.logInfo("SharePosterEvent", "manageShareQZone qq not install");
            return;
        }

        if (!checkPosterReady()) {
            return;
        }

        shareImageToQZone(posterBitmap);
        ShareReportUtil.reportPosterShareData("205",
                context.getString(R.string.q_zone), shareData, context);
        dismissShareDialog();
    }

    /**
     * The context must be an Activity, because the callback casts it before sharing the saved
     * file.
     */
    public final void shareImageToQq(Bitmap bitmap) {
        FileUtils.ResultCallback resultCallback = new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                savedImagePath = path;
                // An empty path means there is no file to share, so the callback stops.
                if (TextUtils.isEmpty(savedImagePath)) {
                    return;
                }
                ThirdPartyShareManager.getInstance().shareLocalImageOnly((Activity) context, savedImagePath);
            }
        };
        saveBitmapToFile(bitmap, false, resultCallback);
    }

    /**
     * Same flow as shareImageToQq, but the QZone share takes the plain context, so no Activity is
     * required.
     */
    public final void shareImageToQZone(Bitmap bitmap) {
        FileUtils.ResultCallback callback = new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                savedImagePath = path;
                if (TextUtils.isEmpty(savedImagePath)) {
                    return;
                }
                ThirdPartyShareManager.getInstance().shareImageToQzone(context, savedImagePath);
            }
        };
        saveBitmapToFile(bitmap, false, callback);
    }

    /**
     * Sends the saved file to one target package through an ACTION_SEND intent, with an extra that
     * names the share target.
     */
    public final void shareImageToWeLink(Bitmap bitmap) {
        FileUtils.ResultCallback resultCallback = new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                savedImagePath = path;
                if (TextUtils.isEmpty(savedImagePath)) {
                    LogManager.Logger.logInfo("SharePosterEvent", "common poster path is empty");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra("_welink_share_target", new String[]{"welink.im"});
                intent.setPackage("com.huawei.works");
                File file = new File(savedImagePath);
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LogManager.Logger.logInfo("SharePosterEvent", "shareWeLink");
                    data = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".apkupdate.fileprovider", file);
                } else {
                    data = Uri.fromFile(file);
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, data);
                // The activity is started as a new task, since context need not be an Activity.
                ActivitySkipUtils.startActivityNewTask(context, intent);
            }
        };
        saveBitmapToFile(bitmap, false, resultCallback);
    }
}
