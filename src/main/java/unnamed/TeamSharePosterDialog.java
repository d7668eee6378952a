/*
 * Builds and runs a bottom share dialog for a team-buy poster. The constructor inflates the
 * layout, binds ShareData's poster fields into it and starts loading the product picture, whose
 * arrival renders the poster view into posterBitmap. Each channel click goes through onClick to a
 * shareTo method that checks the target app, makes sure posterBitmap exists via checkBitmapReady,
 * hands the bitmap on, reports the channel with ShareReportUtil and in most cases dismisses.
 * Channels that need a file first save the poster through savePosterIfActivity and continue in a
 * callback that stores posterPath. Dismissing nulls shareDialog and clears posterBitmap, so the
 * instance cannot be shown again.
 */
package unnamed;

import com.jallevio.client.framework.sina.SinaHelper;
import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.io.File;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PackageUtils;

public class TeamSharePosterDialog implements View.OnClickListener {
    public LinearLayout friendsContainer;
    public LinearLayout weixinContainer;
    public LinearLayout weiboContainer;
    public LinearLayout welinkContainer;
    public LinearLayout qqContainer;
    public LinearLayout qqZoneContainer;
    public LinearLayout saveContainer;
    /**
     * Null before initDialog and again after dismissDialog; showDialog and dismissDialog both test
     * it, so once dismissed this instance cannot reopen the dialog.
     */
    public Dialog shareDialog;

    public Context context;
    public View contentView;

    public ImageView productImage;
    public RelativeLayout dismissLayout;
    public RelativeLayout teamShareLayout;
    public TextView descriptionText;
    public TextView promptText;
    public TextView originalPriceText;
    public TextView salePriceText;
    public TextView productNameText;
    public RelativeLayout posterLayout;
    public ImageView qrCodeImage;
    public TextView keyInfoText;
    /**
     * Rendered poster shared by every share channel: set by createPosterBitmap, cleared by
     * recycleBitmap when the dialog is dismissed, and tested by checkBitmapReady before any share.
     */
    public Bitmap posterBitmap;
    /**
     * Last file path reported by a save callback. Each channel's callback overwrites it, and an
     * empty value stops that channel's follow-up share.
     */
    public String posterPath;
    public TextView peopleSizeText;
    public ShareData shareData;

    public LinearLayout channelsLayout;
    public HorizonScrollView channelScrollView;
    public ImageView closeButton;

    public TeamSharePosterDialog(Context poster, ShareData data) {
        this.context = poster;
        this.shareData = data;
        this.contentView = LayoutInflater.from(poster)
            .inflate(R.layout.common_teambuy_sharelayout, null);
        // Order matters: findViews fills the fields every later step reads, initDialog needs
        // contentView and teamShareLayout, and bindPosterData starts the image load whose callback
        // renders the poster from the views bound before it.
        findViews();
        initDialog();
        setListeners();
        setShareTargets();
        bindPosterData();
        setupTextStyles();
        // Posted so the margin pass runs after layout. adjustLayoutMargins reads getHeight and
        // getTop, which are zero before the views are measured and placed.
        posterLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustLayoutMarginsFor(TeamSharePosterDialog.this);
            }
        });
    }

    public final void findViews() {
        teamShareLayout = contentView.findViewById(R.id.rl_team_share);
        weixinContainer = contentView.findViewById(R.id.view_share_screen_weixin);
        friendsContainer = contentView.findViewById(R.id.view_share_screen_friends);
        welinkContainer = contentView.findViewById(R.id.view_share_screen_welink);
        qqContainer = contentView.findViewById(R.id.view_share_screnn_qq);
        qqZoneContainer = contentView.findViewById(R.id.view_share_qq_zone);
        weiboContainer = contentView.findViewById(R.id.ll_share_wb);
        saveContainer = contentView.findViewById(R.id.view_share_screen_save);
        dismissLayout = contentView.findViewById(R.id.rl_dialog_dismiss);
        keyInfoText = contentView.findViewById(R.id.tv_key_info);
        qrCodeImage = contentView.findViewById(R.id.qrcode_view);
        productImage = contentView.findViewById(R.id.prd_pic);
        originalPriceText = contentView.findViewById(R.id.tv_poster_original_price);
        productNameText = contentView.findViewById(R.id.prd_name);
        peopleSizeText = contentView.findViewById(R.id.people_size_tv);
        posterLayout = contentView.findViewById(R.id.rl_poster_share_layout);
        salePriceText = contentView.findViewById(R.id.tv_poster_sale_price);
        descriptionText = contentView.findViewById(R.id.tv_des);
        promptText = contentView.findViewById(R.id.tv_promp_words);
        channelsLayout = contentView.findViewById(R.id.four_channels);
        channelScrollView = contentView.findViewById(R.id.hsv_channel_line);
        closeButton = contentView.findViewById(R.id.share_close);
        // Only when the application reports id 2 does the poster get extra horizontal padding from
        // ViewUtils3; other ids keep the inflated layout.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(posterLayout);
        }
    }

    public final void setListeners() {
        // The seven share containers get this dialog wrapped in a CommonShareClickWrap, while the
        // dismiss area and close button take this directly; onClick then picks the action by view
        // id.
        weixinContainer.setOnClickListener(new CommonShareClickWrap(this));
        friendsContainer.setOnClickListener(new CommonShareClickWrap(this));
        welinkContainer.setOnClickListener(new CommonShareClickWrap(this));
        qqContainer.setOnClickListener(new CommonShareClickWrap(this));
        qqZoneContainer.setOnClickListener(new CommonShareClickWrap(this));
        weiboContainer.setOnClickListener(new CommonShareClickWrap(this));
        saveContainer.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void setupTextStyles() {
        // Every channel label gets the same size arguments, 12.0f and 2.0f. The description below
        // uses a tighter 1.3f second argument, and the title gets a plain scaled 20.0f.
        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_screen_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_weixin_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_friends_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_welink_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_qq_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.spl_qq_zone_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.spl_sina_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax((TextView)contentView.findViewById(R.id.ss_save_tv), 12.0f, 2.0f);

        FontUtils.setTextSizeScaledWithMax(descriptionText, 12.0f, 1.3f);

        FontUtils.setTextSizeScaled((TextView)contentView.findViewById(R.id.spl_title_tv), 20.0f);
    }

    public final void setShareTargets() {
        if (context == null || shareData == null) {
            LogManager.LogFacade facade = null;
            facade.logInfo(
                "CommonTeamSharePosterEvent",
                "shareData or context is null, no set shown"
            );
            return;
        }
        // The poster-share target string decides which channels show, and only the welink check
        // also receives the context. When the string is empty the method returns, and every
        // container keeps whatever visibility the layout gave it.
        String target = shareData.getPosterShareTo();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        ShareChannelUtils.showFriendsChannel(target, friendsContainer);
        ShareChannelUtils.showWeixinChannel(target, weixinContainer);
        ShareChannelUtils.showWeiboChannel(target, weiboContainer);
        ShareChannelUtils.showQqChannel(target, qqContainer);
        ShareChannelUtils.showQqZoneChannel(target, qqZoneContainer);
        ShareChannelUtils.showWelinkChannel(target, context, welinkContainer);
        ShareChannelUtils.showSaveChannel(target, saveContainer);
    }

    public final void bindPosterData() {
        ShareData data = shareData;
        // Without poster params nothing is bound and no image load starts. posterBitmap then stays
        // null until checkBitmapReady tries a render on the first share click.
        if (data == null || data.getClientPosterParam() == null) {
            return;
        }
        String tips = shareData.getShareTips();
        if (TextUtils.isEmpty(tips)) {
            // Empty tips use INVISIBLE (4), which keeps the description's space in the layout,
            // unlike the GONE (8) used for the other optional texts below.
            descriptionText.setVisibility(4);
        } else {
            descriptionText.setVisibility(0);
            descriptionText.setText(tips);
            ShareUtils.alignTextByLineCount(descriptionText);
        }

        PosterParam param = shareData.getClientPosterParam();
        String originalPrice = param.getOriginalPrice();
        if (!TextUtils.isEmpty(originalPrice)) {
            originalPriceText.setText(
                context.getString(R.string.common_cny_signal) + originalPrice
            );
            // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG. setFlags replaces the whole flag set, so
            // anti-aliasing is switched back on in the next line. Example: a price of 99 shows as
            // the currency-sign string followed by 99, struck through.
            originalPriceText.getPaint().setFlags(16);
            originalPriceText.getPaint().setAntiAlias(true);
        }

        String salePrice = param.getUnitPrice();
        if (!TextUtils.isEmpty(salePrice)) {
            // The sale price is shown as given, without the currency prefix added to the original
            // price; an empty value leaves whatever text the layout had.
            salePriceText.setText(salePrice);
        }

        String prdName = param.getPrdName();
        if (!TextUtils.isEmpty(prdName)) {
            // The product name is passed as the format argument of the team_buy_save string rather
            // than shown alone.
            productNameText.setText(context.getString(R.string.team_buy_save, prdName));
        }

        String iconText = param.getIconText();
        if (!TextUtils.isEmpty(iconText)) {
            peopleSizeText.setVisibility(0);
            peopleSizeText.setText(iconText);
        } else {
            peopleSizeText.setVisibility(8);
        }

        String keyInfo = param.getKeyInfo();
        if (TextUtils.isEmpty(keyInfo)) {
            keyInfoText.setVisibility(8);
        } else {
            keyInfoText.setVisibility(0);
            keyInfoText.setText(keyInfo);
        }

        // Loading the picture is what later triggers createPosterBitmap, so the snapshot carries
        // the text bound above.
        setPromptWords(param.getPromWords());
        String picUrl = param.getPrdPicUrl();
        loadProductImage(picUrl);
    }

    public final void setPromptWords(String content) {
        // Empty or null content hides the prompt with GONE so it takes no space; otherwise it is
        // shown with the given text.
        if (TextUtils.isEmpty(content)) {
            promptText.setVisibility(8);
            return;
        }
        promptText.setVisibility(0);
        promptText.setText(content);
    }

    public final void loadProductImage(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        // ARGB_8888 with hardware bitmaps disallowed keeps the decoded picture drawable on the
        // software canvas used by the view's drawing cache, which cannot draw hardware bitmaps.
        RequestOptions options = new RequestOptions()
            .fitCenter()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig();
        Glide.with(context)
            .asBitmap()
            .load(picUrl)
            .apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A null bitmap or missing view skips both the image update and the render,
                    // leaving posterBitmap as it was.
                    if (resource == null || productImage == null) {
                        return;
                    }
                    productImage.setImageBitmap(resource);
                    // Each successful load re-renders the poster, replacing posterBitmap with a
                    // snapshot that includes the picture just set.
                    createPosterBitmap();
                }
            });
    }

    public void setQrCodeImage(Bitmap image) {
        // A null image keeps the current QR code. The new code only reaches posterBitmap if a
        // render happens after this call, since posterBitmap is a snapshot.
        if (image != null) {
            qrCodeImage.setImageBitmap(image);
        }
    }

    public final void initDialog() {
        // The dialog is built only once, but the two width calls below run on every call.
        if (shareDialog == null) {
            shareDialog = new LoadingDialog(context, R.style.newNormalDialog);
            shareDialog.setContentView(contentView);
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissal from any path clears posterBitmap, so a later share on this
                    // instance would have to render again.
                    recycleBitmapOf(TeamSharePosterDialog.this);
                    LogManager.LogFacade facade = null;
                    facade.logInfo("CommonTeamSharePosterEvent", "poster team dialog dismiss");
                }
            });
        }
        ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, -1);
        ShareUtils.setDialogFullWidth(shareDialog, context);
    }

    public void showDialog() {
        // Does nothing after dismissDialog has nulled shareDialog, or while the dialog is already
        // showing.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    public void refreshLayout() {
        // Only tablets and fold devices are resized; phones, and layouts whose views failed to
        // bind, return untouched.
        if (!DeviceUtils.isTablet(context) && !DeviceUtils.isFoldDevice()) {
            return;
        }
        if (posterLayout == null || productImage == null || channelsLayout == null || channelScrollView == null) {
            return;
        }
        ShareUtils.setDialogFullWidth(shareDialog, context);

        // Fold devices restore or reset the channel layout depending on whether they currently
        // count as tablets, set the dialog width with -1, and return before the centering step at
        // the end.
        if (DeviceUtils.isFoldDevice()) {
            if (DeviceUtils.isTablet(context)) {
                ShareUtils.restoreShareLayout(channelsLayout, descriptionText, channelScrollView, context);
            } else {
                ShareUtils.resetLayoutWidths(channelsLayout, descriptionText, channelScrollView, context);
            }
            ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, -1);
            return;
        } else {
            // Non-fold tablets switch the poster to the matching size, then size the channels and
            // dialog to the device height on pad devices and to the device width otherwise.
            if (BaseUtils.isPadDevice(context)) {
                adjustPosterSize(true);
                ShareUtils.setCenteredViewWidth(channelsLayout, ViewUtils3.getDeviceHeight(context));
                ShareUtils.setViewWidth(descriptionText, ViewUtils3.getDeviceHeight(context));
                ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, ViewUtils3.getDeviceHeight(context));
            } else {
                adjustPosterSize(false);
                ShareUtils.setCenteredViewWidth(channelsLayout, ViewUtils3.getDeviceWidth(context));
                ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, ViewUtils3.getDeviceWidth(context));
            }
        }
        ShareUtils.alignViewCenter(channelScrollView);
    }

    public final void adjustPosterSize(boolean isTabletMode) {
        ViewGroup.LayoutParams posterParams = posterLayout.getLayoutParams();
        // Worked sizes: tablet mode gives a 235dp by 350dp poster with a 150dp square picture 8dp
        // from the top. Otherwise the poster is 296dp wide with wrap-content height (-2) and a
        // 200dp picture, or 136dp when UIViewUtils.isInMagicWindow is true, 22dp from the top.
        posterParams.width = BaseUtils.dpToPx(context, isTabletMode ? 235.0f : 296.0f);
        posterParams.height = isTabletMode ? BaseUtils.dpToPx(context, 350.0f) : -2;
        posterLayout.setLayoutParams(posterParams);

        ViewGroup.LayoutParams imageParams = productImage.getLayoutParams();
        // The picture is only resized when its params are RelativeLayout.LayoutParams, because
        // topMargin comes from that type.
        if (imageParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageParams;
            float imageSize = 200.0f;
            if (UIViewUtils.isInMagicWindow(context)) {
                imageSize = 136.0f;
            }
            params.width = BaseUtils.dpToPx(context, isTabletMode ? 150.0f : imageSize);
            params.height = BaseUtils.dpToPx(context, isTabletMode ? 150.0f : imageSize);
            params.topMargin = BaseUtils.dpToPx(context, isTabletMode ? 8.0f : 22.0f);
            productImage.setLayoutParams(params);
        }
    }

    /**
     * True only when share data, poster params and the MpScene all exist and the scene's team code
     * is non-empty; it picks the saved file's name prefix.
     */
    public final boolean hasTeamCode() {
        PosterParam.MpScene scene;
        if (shareData == null || shareData.getClientPosterParam() == null) {
            return false;
        }
        scene = shareData.getClientPosterParam().getMpScene();
        if (scene == null) {
            return false;
        }
        return !TextUtils.isEmpty(scene.getTeamCode());
    }

    public final void recycleBitmap() {
        // Drops the reference only when it is set and not already recycled, so the next
        // checkBitmapReady finds null and renders again.
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
    }

    // Renders the poster layout into a bitmap via its drawing cache.
    public Bitmap createPosterBitmap() {
        // Returns the plain copy of the cache, while posterBitmap ends up holding
        // ShareUtils.renderPosterBitmap's result, so the two can differ; the shown callers use
        // posterBitmap. The copy is needed because disabling the drawing cache destroys the view's
        // cached bitmap.
        Bitmap rendered;
        rendered = null;
        if (posterLayout != null) {
            posterLayout.setDrawingCacheEnabled(true);
            rendered = posterLayout.getDrawingCache();
            if (rendered != null) {
                rendered = Bitmap.createBitmap(rendered);
                posterBitmap = rendered;
                posterBitmap = ShareUtils.renderPosterBitmap(context, rendered);
                posterLayout.setDrawingCacheEnabled(false);
            }
        }
        return rendered;
    }

    public final boolean checkBitmapReady() {
        LogManager.LogFacade facade;
        facade = null;
        // Returns true only when a poster already exists. Otherwise it starts a render and still
        // returns false, so the current share is skipped and a repeat click finds the bitmap.
        if (posterBitmap != null) {
            return true;
        }
        facade.logInfo("CommonTeamSharePosterEvent", "share poster img is null");
        createPosterBitmap();
        return false;
    }

    public final void dismissDialog() {
        if (shareDialog != null) {
            // dismiss fires the dismiss listener, which clears posterBitmap; nulling the field
            // makes repeat calls no-ops.
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    public void savePosterIfActivity(Bitmap image, boolean flag, FileUtils.ResultCallback callback) {
        // Outside an Activity nothing is saved and the callback never runs, which also guards the
        // Activity cast in shareToOtherApp.
        if (context instanceof Activity) {
            savePosterImage(image, flag, callback);
        }
    }

    public final void savePosterImage(Bitmap image, boolean flag, FileUtils.ResultCallback callback) {
        if (image == null) {
            return;
        }
        LogManager.LogFacade facade = null;
        facade.logInfo("CommonTeamSharePosterEvent", "has path");
        // Example: with a team code the file is named TeamBuy followed by the current millis and
        // .JPEG; without one, PrdShow_ followed by the millis and .JPEG.
        String prefix = hasTeamCode() ? "TeamBuy" : "PrdShow_";
        String fileName = prefix + System.currentTimeMillis() + ".JPEG";
        FileUtils.savePosterWithCallback(context, image, fileName, flag, callback);
    }

    public final void saveToGallery() {
        // Only this path passes true as the save flag. It neither dismisses the dialog nor uses
        // the saved path beyond storing it, and the report is sent regardless of the save result.
        if (!checkBitmapReady()) {
            return;
        }
        savePosterIfActivity(posterBitmap, true, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                posterPath = path;
            }
        });
        ShareReportUtil.reportPosterShareData(
            "207",
            context.getString(R.string.save_pic),
            shareData,
            context
        );
    }

    public final void shareToOtherApp(Bitmap image) {
        // Returns when PackageUtils judges the context invalid. The save callback then shares the
        // stored path as an image only, and an empty path ends the share silently.
        if (!PackageUtils.isContextValid(context)) {
            return;
        }
        savePosterIfActivity(image, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                posterPath = path;
                if (TextUtils.isEmpty(posterPath)) {
                    return;
                }
                ThirdPartyShareManager.getInstance().shareLocalImageOnly((Activity)context, posterPath);
            }
        });
    }

    public final void shareToWelink() {
        LogManager.LogFacade facade = null;
        // The dialog is dismissed right after the save call; the callback uses only context and
        // posterPath, not the dialog's views.
        if (checkBitmapReady()) {
            sendToWelink(posterBitmap);
            ShareReportUtil.reportPosterShareData(
                "206",
                "WeLink",
                shareData,
                context
            );
            dismissDialog();
        }
        facade.logInfo("CommonTeamSharePosterEvent", "weLink share click");
    }

    public final void sendToWelink(Bitmap image) {
        savePosterIfActivity(image, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                posterPath = path;
                if (TextUtils.isEmpty(posterPath)) {
                    LogManager.LogFacade facade = null;
                    facade.logInfo("CommonTeamSharePosterEvent", "team poster path is empty");
                    return;
                }
                Intent welinkIntent = new Intent();
                welinkIntent.setAction("android.intent.action.SEND");
                welinkIntent.setType("image/*");
                welinkIntent.putExtra("_welink_share_target", new String[]{"welink.im"});
                welinkIntent.setPackage("com.huawei.works");
                File file = new File(posterPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".apkupdate.fileprovider",
                        file
                    );
                } else {
                    uri = Uri.fromFile(file);
                }
                welinkIntent.putExtra("android.intent.extra.STREAM", uri);
                ActivitySkipUtils.startActivityNewTask(context, welinkIntent);
            }
        });
    }

    public final void shareToWeixinMoments() {
        LogManager.LogFacade facade = null;
        // The install check comes first and shows a toast instead of sharing; nothing is reported
        // in that case.
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            facade.logInfo("CommonTeamSharePosterEvent", "shareWxMoment wx not installed");
            ToastUtils.getInstance().showToast(
                JallevioFrameworkApplication.getInstance2(),
                R.string.share_no_wx_tips
            );
            return;
        }
        if (checkBitmapReady()) {
            // The poster is compressed with a 120.0 target before sharing. The true flag here
            // versus false in shareToWeixinFriend is the only difference between the two calls.
            // The report is sent whatever shareBitmap returns, but the dialog closes only on
            // success.
            boolean success = WeiXinUtil.shareBitmap(
                BaseUtils.compressBitmapToSize(posterBitmap, 120.0),
                true,
                context
            );
            ShareReportUtil.reportPosterShareData(
                "201",
                context.getString(R.string.moments),
                shareData,
                context
            );
            if (success) {
                dismissDialog();
            }
        }
    }

    public final void shareToWeixinFriend() {
        LogManager.LogFacade facade = null;
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            facade.logInfo("CommonTeamSharePosterEvent", "shareWxFriend wx not installed");
            ToastUtils.getInstance().showToast(
                JallevioFrameworkApplication.getInstance2(),
                R.string.share_no_wx_tips
            );
            return;
        }
        if (checkBitmapReady()) {
            // Same flow as the moments share, differing only in the false flag and in the report
            // code and label.
            boolean success = WeiXinUtil.shareBitmap(
                BaseUtils.compressBitmapToSize(posterBitmap, 120.0),
                false,
                context
            );
            ShareReportUtil.reportPosterShareData(
                "202",
                context.getString(R.string.weixin),
                shareData,
                context
            );
            if (success) {
                dismissDialog();
            }
        }
    }

    public final void shareToWeibo() {
        LogManager.LogFacade facade = null;
        // When the session flag is set, the market dialog replaces the whole Weibo flow, even
        // before the install check.
        if (BaseUtils.getSessionFlag()) {
            MarketDialogHelper.getInstance().showMarketDialog();
            return;
        }
        SinaHelper.getInstance();
        if (!SinaHelper.isWeiboInstalled(context)) {
            facade.logInfo("CommonTeamSharePosterEvent", "wb not install for team share");
            ToastUtils.getInstance().showToast(
                JallevioFrameworkApplication.getInstance2(),
                R.string.share_no_wb_tips
            );
            return;
        }
        // Unlike the Weixin shares, the dialog closes unconditionally here once a poster exists.
        if (checkBitmapReady()) {
            WeiboPosterShare.sharePosterBitmap(posterBitmap, shareData, context);
            ShareReportUtil.reportPosterShareData(
                "203",
                context.getString(R.string.sina_weibo),
                shareData,
                context
            );
            dismissDialog();
        }
        facade.logInfo("CommonTeamSharePosterEvent", "sina wb share click");
    }

    public final void shareToQqFriend() {
        LogManager.LogFacade facade = null;
        // QQ friend sharing goes through shareToOtherApp, so it also needs an Activity context and
        // a non-empty saved path before anything is sent.
        if (!AppUtils.isQqAvailableSilent(context)) {
            facade.logInfo("CommonTeamSharePosterEvent", "shareQQFriend qq not install");
            ToastUtils.getInstance().showToast(
                JallevioFrameworkApplication.getInstance2(),
                R.string.share_no_qq_tips
            );
            return;
        }
        if (checkBitmapReady()) {
            shareToOtherApp(posterBitmap);
            ShareReportUtil.reportPosterShareData(
                "204",
                context.getString(R.string.qq),
                shareData,
                context
            );
            dismissDialog();
        }
    }

    public final void shareToQqZone() {
        LogManager.LogFacade facade = null;
        if (!AppUtils.isQqAvailableSilent(context)) {
            facade.logInfo("CommonTeamSharePosterEvent", "shareQQZone qq not install");
            ToastUtils.getInstance().showToast(
                JallevioFrameworkApplication.getInstance2(),
                R.string.share_no_qq_tips
            );
            return;
        }
        if (checkBitmapReady()) {
            // Shares through shareBitmapToQqZone, which hands on the saved file path rather than
            // the bitmap.
            shareBitmapToQqZone(posterBitmap);
            ShareReportUtil.reportPosterShareData(
                "205",
                context.getString(R.string.q_zone),
                shareData,
                context
            );
            dismissDialog();
        }
        facade.logInfo("CommonTeamSharePosterEvent", "qqZone share click");
    }

    public final void shareBitmapToQqZone(Bitmap image) {
        savePosterIfActivity(image, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                posterPath = path;
                // An empty path stops silently. Unlike the QQ friend path, this share takes a
                // plain Context, not an Activity cast.
                if (TextUtils.isEmpty(posterPath)) {
                    return;
                }
                ThirdPartyShareManager.getInstance().shareImageToQzone(context, posterPath);
            }
        });
    }

    public void release() {
        // recycleBitmap runs before dismissDialog, whose listener clears the same field again; the
        // Weixin helper is released in between.
        recycleBitmap();
        WeiXinUtil.relase();
        dismissDialog();
        LogManager.LogFacade facade = null;
        facade.logInfo("CommonTeamSharePosterEvent", "release src");
    }

    /**
     * Static bridge used by the Runnable posted in the constructor.
     */
    public static void adjustLayoutMarginsFor(TeamSharePosterDialog dialog) {
        dialog.adjustLayoutMargins();
    }

    public final void adjustLayoutMargins() {
        if (!descriptionText.isShown()) {
            return;
        }
        int posterHeight = posterLayout.getHeight();
        // Worked example: a poster 800px tall in a 1400px dismiss area gives 800 + (1400 - 800) /
        // 2 = 1100. A description top of 1000 is at or above that point, so margins are added,
        // while a top of 1200 returns with nothing changed. Integer division truncates odd
        // differences.
        int positionBottom = posterHeight + (dismissLayout.getHeight() - posterHeight) / 2;
        int description = descriptionText.getTop();
        if (positionBottom < description) {
            return;
        }
        ViewGroup.LayoutParams params1 = descriptionText.getLayoutParams();
        if (params1 instanceof ViewGroup.LayoutParams) {
            ((RelativeLayout.LayoutParams)params1).bottomMargin = BaseUtils.dpToPx(context, 6.0f);
        }
        descriptionText.setLayoutParams(params1);
        // Once the description reaches that point, it gets 6dp vertical and 12dp horizontal
        // padding.
        int verticalPadding = BaseUtils.dpToPx(context, 6.0f);
        int horizontalPadding = BaseUtils.dpToPx(context, 12.0f);
        descriptionText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        int diff = positionBottom - description;
        ViewGroup.LayoutParams params2 = dismissLayout.getLayoutParams();
        if (params2 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)params2;
            // Continuing the example, diff is 1100 - 1000 = 100px, so the dismiss area's bottom
            // margin becomes 100px plus 12dp. A description top equal to 1100 still lands here,
            // with diff 0.
            p.bottomMargin = diff + BaseUtils.dpToPx(context, 12.0f);
            dismissLayout.setLayoutParams(p);
        }
    }

    /**
     * Static bridge used by the dialog's dismiss listener.
     */
    public static void recycleBitmapOf(TeamSharePosterDialog dialog) {
        dialog.recycleBitmap();
    }

    public static ImageView getProductImage(TeamSharePosterDialog dialog) {
        return dialog.productImage;
    }

    public static String getPosterPath(TeamSharePosterDialog dialog) {
        return dialog.posterPath;
    }

    /**
     * Stores the path and returns it unchanged, so a caller can assign and use it in one
     * expression.
     */
    public static String setPosterPath(TeamSharePosterDialog dialog, String path) {
        dialog.posterPath = path;
        return path;
    }

    public static Context getContext(TeamSharePosterDialog dialog) {
        return dialog.context;
    }

    @Override
    public void onClick(View v) {
        // The repeat-click check runs before dispatch, so a click it flags does nothing at all,
        // including closing. Ids not listed below are ignored.
        if (BaseUtils.isRepeatClickDefault(9)) {
            return;
        }
        int id = v.getId();
        // The friends container starts the moments share, and the weixin container starts the
        // friend share.
        if (id == R.id.view_share_screen_friends) {
            shareToWeixinMoments();
        } else if (id == R.id.view_share_screen_weixin) {
            shareToWeixinFriend();
        } else if (id == R.id.view_share_screen_save) {
            saveToGallery();
        } else if (id == R.id.view_share_screnn_qq) {
            shareToQqFriend();
        } else if (id == R.id.view_share_screen_welink) {
            shareToWelink();
        } else if (id == R.id.view_share_qq_zone) {
            shareToQqZone();
        } else if (id == R.id.ll_share_wb) {
            shareToWeibo();
        } else if (id == R.id.rl_dialog_dismiss || id == R.id.share_close) {
            dismissDialog();
        }
    }
}
