/*
 * Builds and runs a bottom share dialog for a product poster. It inflates a layout, fills it from
 * the poster parameters in ShareData, loads the product picture with Glide and, once that arrives,
 * captures the poster view into posterBitmap. The constructor runs the setup steps in a fixed
 * order and posts a tip-position adjustment until after layout. Channel taps go through onClick to
 * share methods that need posterBitmap. File-based channels first save that bitmap, which sets the
 * shared posterPath read by the QQ, QZone and intent shares. Dismissing drops the dialog reference
 * and the poster bitmap is released when the dialog closes.
 */
package com.jallevio.client.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sina.SinaHelper;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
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

import java.io.File;
import com.jallevio.client.utils.Utils;

/**
 * Listener for the dismiss area and close button, and the target of the CommonShareClickWrap
 * wrappers on the channel buttons, so every tap in the dialog ends in onClick.
 */
public class CommonTeamSharePosterEvent implements View.OnClickListener {
    /**
     * Size limit passed to BaseUtils.compressBitmapToSize before a WeChat share; its unit is
     * whatever that method expects.
     */
    private static final float IMAGE_MAX_SIZE = 120;
    private static final String TAG = "CommonTeamSharePosterEvent";
    public View contentView;
    public Context context;
    public Dialog shareDialog;
    public ShareData shareData;
    public ImageView productImage;
    public TextView keyInfoText;
    public LinearLayout weixinLayout;
    public LinearLayout friendsLayout;
    public LinearLayout welinkLayout;
    public LinearLayout wbLayout;
    public LinearLayout qqLayout;
    public LinearLayout qqZoneLayout;
    public LinearLayout saveLayout;
    public RelativeLayout dismissLayout;
    public RelativeLayout posterLayout;
    public RelativeLayout teamShareLayout;
    public ImageView qrcodeView;
    /**
     * Set only by savePosterBitmap after a save that returns 0; the QQ, QZone and intent shares
     * read it as the file to send.
     */
    public String posterPath;
    public TextView prdNameText;
    public TextView originalPriceText;
    public TextView salePriceText;

    /**
     * Processed poster snapshot from ShareUtils.createPosterBitmap; it stays null until the
     * product image has loaded and a capture has succeeded.
     */
    public Bitmap posterBitmap;
    public TextView promptText;
    public TextView peopleSizeText;
    public TextView desText;
    // 4个分享渠道所在父布局
    public LinearLayout channelsLayout;
    // 一行渠道的滚动视图
    public HorizonScrollView channelScroll;
    public ImageView closeButton;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param data    分享请求参数
     */
    public CommonTeamSharePosterEvent(Context context, ShareData data) {
        this.context = context;
        shareData = data;
        // Inflated with no parent, so the root's layout params come from the dialog once
        // initDialog sets this as its content view.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.common_teambuy_sharelayout, null);
        // 初始化布局
        initViews();
        // dialog实例创建
        initDialog();
        // 绑定点击事件
        bindClickListeners();
        // 设置分享渠道
        initShareChannels();
        // 绑定页面数据
        bindPosterData();
        // 计算字号
        initFonts();
        // 绘制调整完毕适配提示布局
        posterLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustTipsLayout();
            }
        });
    }

    /**
     * Pushes the tips text below the poster by raising the dismiss area's bottom margin. For
     * example, dismiss area 1000px and poster 800px give gap 100 and tipsHeight 900; with the tips
     * top at 850, moveDistance is 50 and bottomMargin becomes 12dp in pixels plus 50.
     */
    public final void adjustTipsLayout() {
        // Tips made INVISIBLE by bindPosterData for empty text are skipped, so only shown text
        // changes the layout.
        if (!this.desText.isShown()) {
            return;
        }
        // 海报图 layout(含二维码、价格等)距离底部的距离
        int gap = (this.dismissLayout.getHeight() - this.posterLayout.getHeight()) / 2;
        // 海报图layout的高度，即海报图layout距离分享dialog顶部的高度
        int posterHeight = this.posterLayout.getHeight();
        // 海报图 + 海报图距离分享dialog底部的间距，即提示语textView的顶部距离分享dialog顶部的距离
        int tipsHeight = posterHeight + gap;
        // 提示语textView的顶部距离分享dialog顶部的距离
        int tipsTop = this.desText.getTop();
        // Tips that already start below the poster line need no change.
        if (tipsHeight < tipsTop) {
            return;
        }
        // Sets a 6dp gap under the tips and 6dp/12dp padding before moving anything, so the text
        // keeps its spacing after the shift.
        ViewGroup.LayoutParams paramsTxt = this.desText.getLayoutParams();
        int tipGap = BaseUtils.dpToPx(this.context, 6.0f);
        // 提示语距离海报图的间距
        if (paramsTxt instanceof ViewGroup.LayoutParams) {
            ((RelativeLayout.LayoutParams) paramsTxt).bottomMargin = tipGap;
        }
        this.desText.setLayoutParams(paramsTxt);
        // 提示语字号的一个额外padding,高度增高
        int tipSizePad = BaseUtils.dpToPx(this.context, 6f);
        int pad = BaseUtils.dpToPx(this.context, 12f);
        this.desText.setPadding(pad, tipSizePad, pad, tipSizePad);

        // 提示语文本移动，采用修改间距的方式， 即动态改变dialog距离底部的间距,
        int moveDistance = tipsHeight - tipsTop;
        // 设置海报响应式 底部弹窗的返回按钮的底部margin
        ViewGroup.LayoutParams params = this.dismissLayout.getLayoutParams();
        // Only RelativeLayout params get the new margin; the 12dp base is kept and the move
        // distance is added on top of it.
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
            int baseButtomMargin = BaseUtils.dpToPx(this.context, 12f);
            params1.bottomMargin = baseButtomMargin + moveDistance;
            this.dismissLayout.setLayoutParams(params1);
        }
    }

    /**
     * 更新dialog 适配，包括宽度、渠道
     */
    public void updateDialogLayout() {
        // Only tablets and fold screens are resized here; on phones the layout keeps the widths
        // set in initDialog.
        if (!DeviceUtils.isTablet(context) && !DeviceUtils.isFoldScreen()) {
            return;
        }
        // Any missing view stops the whole update, so widths are never changed for only part of
        // the dialog.
        if (this.posterLayout == null || this.productImage == null) {
            return;
        }
        if (this.channelsLayout == null || this.channelScroll == null) {
            return;
        }
        ShareUtils.setDialogFullScreen(shareDialog, context);
        // Fold screens get widths from ShareUtils, with a separate aligned variant for folds that
        // are not tablets. The bottom width uses -1, as initDialog does.
        if (DeviceUtils.isFoldScreen()) {
            if (DeviceUtils.isTablet(context)) {
                ShareUtils.resetLayoutWidths(channelsLayout, desText, channelScroll, context);
            } else {
                ShareUtils.resetLayoutWidthsAligned(channelsLayout, desText, channelScroll, context);
            }
            ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, -1);
            return;
        }

        // In landscape the screen height, the shorter side, serves as the width of the channel
        // row, the tips and the dialog bottom. In portrait the screen width is used instead and
        // the tips width is left as it is.
        if (ViewUtils.isLandscape(context)) {
            // 固定每个控件的宽度，避免填不满
            updateLayoutSize(true);
            ShareUtils.centerHorizontalWidth(channelsLayout, ViewUtils.getScreenHeightPx(context));
            ShareUtils.setViewWidth(desText, ViewUtils.getScreenHeightPx(context));
            ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, ViewUtils.getScreenHeightPx(context));
        } else {
            // 固定每个控件的宽度，避免填不满
            updateLayoutSize(false);
            ShareUtils.centerHorizontalWidth(channelsLayout, ViewUtils.getScreenWidthPx(context));
            ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, ViewUtils.getScreenWidthPx(context));
        }
        ShareUtils.wrapContentCenter(channelScroll);
    }

    public final void bindPosterData() {
        // 判断当前是否有分享参数
        boolean paramsNull = shareData != null && shareData.getClientPosterParam() != null;
        if (!paramsNull) {
            return;
        }

        // 设置提示语
        String shareTips = shareData.getShareTips();
        // INVISIBLE rather than GONE keeps the tips' space in the layout, and adjustTipsLayout
        // then skips the move.
        if (TextUtils.isEmpty(shareTips)) {
            desText.setVisibility(View.INVISIBLE);
        } else {
            desText.setVisibility(View.VISIBLE);
            desText.setText(shareTips);
            // 对设置的文本预处理对齐
            ShareUtils.alignTextOnPreDraw(desText);
        }
        PosterParam param = shareData.getClientPosterParam();
        // 原价
        String originalPrice = param.getOriginalPrice();
        if (!TextUtils.isEmpty(originalPrice)) {
            // The currency sign string is placed before the raw price text.
            originalPriceText.setText(context.getString(R.string.common_cny_signal) + originalPrice);
            // 添加删除线
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.getPaint().setAntiAlias(true);
        }

        // 售价
        String st = param.getUnitPrice();
        if (!TextUtils.isEmpty(st)) {
            salePriceText.setText(st);
        }
        // 产品名称
        String name = param.getPrdName();
        if (!TextUtils.isEmpty(name)) {
            // The name is inserted into the team_buy_save format string rather than shown alone.
            prdNameText.setText(context.getString(R.string.team_buy_save, name));
        }
        // 拼团的成团人数
        String size = param.getIconText();
        // GONE removes the size badge from the layout when there is no text, so nothing else
        // reserves room for it.
        if (!TextUtils.isEmpty(size)) {
            peopleSizeText.setVisibility(View.VISIBLE);
            peopleSizeText.setText(size);
        } else {
            peopleSizeText.setVisibility(View.GONE);
        }
        // 带货富媒体介绍
        String keyInfo = param.getKeyInfo();
        if (TextUtils.isEmpty(keyInfo)) {
            keyInfoText.setVisibility(View.GONE);
        } else {
            keyInfoText.setVisibility(View.VISIBLE);
            keyInfoText.setText(keyInfo);
        }
        // 营销类型提示资源
        String promptWord = param.getPromWords();
        setPromptWords(promptWord);
        // 加载图片，会更新产品图复制给分享海报
        loadProductImage(param.getPrdPicUrl());
    }

    public final void setPromptWords(String promptWord) {
        if (TextUtils.isEmpty(promptWord)) {
            promptText.setVisibility(View.GONE);
        } else {
            promptText.setVisibility(View.VISIBLE);
            promptText.setText(promptWord);
        }
    }

    /**
     * True only when the poster parameters carry an MpScene with a non-empty team code;
     * savePosterBitmap uses it to pick the file name prefix.
     */
    public final boolean isTeamBuy() {
        if (shareData != null && shareData.getClientPosterParam() != null) {
            PosterParam.MpScene scene = shareData.getClientPosterParam().getMpScene();
            if (scene == null) {
                return false;
            }
            return !TextUtils.isEmpty(scene.getTeamCode());
        }
        return false;
    }

    /**
     * Captures the poster view through its drawing cache. The raw copy is returned, while
     * posterBitmap holds the result that ShareUtils.createPosterBitmap derives from that copy. It
     * returns null when the layout or its cache is missing.
     */
    public Bitmap createPosterBitmap() {
        Bitmap temp = null;
        if (posterLayout != null) {
            posterLayout.setDrawingCacheEnabled(true);
            Bitmap posterBitmap = posterLayout.getDrawingCache();
            if (posterBitmap != null) {
                // A copy is taken because disabling the drawing cache next frees the cached
                // bitmap.
                temp = Bitmap.createBitmap(posterBitmap);
                this.posterBitmap = temp;
                this.posterBitmap = ShareUtils.createPosterBitmap(context, temp);
                posterLayout.setDrawingCacheEnabled(false);
            }
        }
        return temp;
    }

    public final void loadProductImage(String picUrl) {
        // With no URL no image loads and no capture runs here, so posterBitmap stays null until a
        // share tap triggers a capture through checkPosterBitmap.
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        // 加载原图
        RequestOptions shareOption = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        GlideApp.withContext(context)
                .asBitmap()
                .load(picUrl)
                .apply(shareOption)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The capture runs right after the image is set, so the poster is taken
                        // with the product picture in place.
                        if (resource != null && productImage != null) {
                            productImage.setImageBitmap(resource);
                            createPosterBitmap();
                        }
                    }
                });
    }

    /**
     * The dialog is created only once, and its dismiss listener drops the poster bitmap. Sizing
     * below runs on every call, even when the dialog already existed.
     */
    public final void initDialog() {
        if (shareDialog == null) {
            shareDialog = new CustomJallevioDialog(context, R.style.newNormalDialog);
            shareDialog.setContentView(contentView);
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    recycleBitmap();
                    LogMaker.Companion.info(TAG, "poster team dialog dismiss");
                }
            });

        }
        ShareUtils.setDialogBottomWidth(shareDialog, context, teamShareLayout, -1);
        ShareUtils.setDialogFullScreen(shareDialog, context);
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        // Every view used by the other methods is looked up here, so this must run before any
        // binding or click wiring; the constructor keeps that order.
        teamShareLayout = contentView.findViewById(R.id.rl_team_share);
        weixinLayout = contentView.findViewById(R.id.view_share_screen_weixin);
        friendsLayout = contentView.findViewById(R.id.view_share_screen_friends);
        welinkLayout = contentView.findViewById(R.id.view_share_screen_welink);
        qqLayout = contentView.findViewById(R.id.view_share_screnn_qq);
        qqZoneLayout = contentView.findViewById(R.id.view_share_qq_zone);
        wbLayout = contentView.findViewById(R.id.ll_share_wb);
        saveLayout = contentView.findViewById(R.id.view_share_screen_save);
        dismissLayout = contentView.findViewById(R.id.rl_dialog_dismiss);
        keyInfoText = contentView.findViewById(R.id.tv_key_info);
        qrcodeView = contentView.findViewById(R.id.qrcode_view);
        productImage = contentView.findViewById(R.id.prd_pic); // 产品图
        originalPriceText = contentView.findViewById(R.id.tv_poster_original_price); // 原价
        prdNameText = contentView.findViewById(R.id.prd_name); // 产品名称
        peopleSizeText = contentView.findViewById(R.id.people_size_tv); // 活动文案
        posterLayout = contentView.findViewById(R.id.rl_poster_share_layout);
        salePriceText = contentView.findViewById(R.id.tv_poster_sale_price);
        desText = contentView.findViewById(R.id.tv_des);
        promptText = contentView.findViewById(R.id.tv_promp_words);
        channelsLayout = contentView.findViewById(R.id.four_channels);
        channelScroll = contentView.findViewById(R.id.hsv_channel_line);
        closeButton = contentView.findViewById(R.id.share_close);
        // 特定屏幕模式下海报添加左右间距
        if (2 == JallevioFrameworkApplication.getInstance().getScreenMode()) {
            ViewUtils.addHorizontalPadding(posterLayout);
        }
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        // Each channel button is wrapped in a CommonShareClickWrap around this listener. The
        // dismiss area and close button use this listener directly.
        weixinLayout.setOnClickListener(new CommonShareClickWrap(this));
        friendsLayout.setOnClickListener(new CommonShareClickWrap(this));
        welinkLayout.setOnClickListener(new CommonShareClickWrap(this));
        qqLayout.setOnClickListener(new CommonShareClickWrap(this));
        qqZoneLayout.setOnClickListener(new CommonShareClickWrap(this));
        wbLayout.setOnClickListener(new CommonShareClickWrap(this));
        saveLayout.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public final void initShareChannels() {
        // Without context or data every channel keeps the visibility set in the layout file.
        if (context == null || shareData == null) {
            LogMaker.Companion.info(TAG, "shareData or context is null, no set shown");
            return;
        }
        String allowedShows = shareData.getPosterShareTo();
        // An empty allowed-channel string also leaves the layout defaults; otherwise each helper
        // reads the same string to decide its own button.
        if (!TextUtils.isEmpty(allowedShows)) {
            CommonShareShownUtils.setFriendsVisibility(allowedShows, friendsLayout);
            CommonShareShownUtils.setWeixinVisibility(allowedShows, weixinLayout);
            CommonShareShownUtils.setWeiboVisibility(allowedShows, wbLayout);
            CommonShareShownUtils.setQqVisibility(allowedShows, qqLayout);
            CommonShareShownUtils.setQqZoneVisibility(allowedShows, qqZoneLayout);
            CommonShareShownUtils.setWelinkVisibility(allowedShows, context, welinkLayout);
            CommonShareShownUtils.setSaveVisibility(allowedShows, saveLayout);
        }
    }

    /**
     * Landscape fixes the poster at 235 by 350 dp with a 150dp image and an 8dp top margin.
     * Portrait uses a 296dp width with wrapped height, a 200dp image (136dp in magic-window mode)
     * and a 22dp top margin.
     */
    public final void updateLayoutSize(boolean isHorizontal) {
        ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
        layoutParams.width = UIUtils.dpToPx(context, isHorizontal ? 235 : 296);
        layoutParams.height = isHorizontal ? UIUtils.dpToPx(context, 350) : WindowManager.LayoutParams.WRAP_CONTENT;
        posterLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams photoParams = productImage.getLayoutParams();
        if (photoParams instanceof RelativeLayout.LayoutParams) {
            // 魔窗模式下产品图为136，否则为200
            int photoSize = UIViewUtils.isInMagicWindow(context) ? 136 : 200;
            ((RelativeLayout.LayoutParams) photoParams).width = UIUtils.dpToPx(context, isHorizontal ? 150 : photoSize);
            ((RelativeLayout.LayoutParams) photoParams).height = UIUtils.dpToPx(context, isHorizontal ? 150 : photoSize);
            ((RelativeLayout.LayoutParams) photoParams).topMargin = UIUtils.dpToPx(context, isHorizontal ? 8 : 22);
            productImage.setLayoutParams(photoParams);
        }
    }

    /**
     * onClick事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Taps rejected by BaseUtils.isRepeatClickDefault with argument 9 are ignored before the
        // view id is read.
        if (BaseUtils.isRepeatClickDefault(9)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.view_share_screen_friends) { // 朋友圈
            shareToWxMoment();
        } else if (id == R.id.view_share_screen_weixin) { // 微信好友
            shareToWxFriend();
        } else if (id == R.id.view_share_screen_save) { // 保存图片
            saveToAlbum();
        } else if (id == R.id.view_share_screnn_qq) { // QQ好友
            shareToQQFriend();
        } else if (id == R.id.view_share_screen_welink) { // welink
            shareToWeLink();
        } else if (id == R.id.view_share_qq_zone) { // QQ空间
            shareToQQZone();
        } else if (id == R.id.ll_share_wb) { // 微博
            shareToWeibo();
        } else if (id == R.id.rl_dialog_dismiss || id == R.id.share_close) { // dismiss
            dismissDialog();
        }
    }

    /**
     * The reference is cleared after dismissing, so later dismiss calls do nothing and showDialog
     * cannot show this dialog again.
     */
    public final void dismissDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    public void showDialog() {
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * When the bitmap is missing it starts a capture and still returns false, so the current tap
     * shares nothing and a later tap can use the new bitmap.
     */
    public final boolean checkPosterBitmap() {
        if (posterBitmap == null) {
            LogMaker.Companion.info(TAG, "share poster img is null");
            createPosterBitmap();
            return false;
        }
        return true;
    }

    public final void shareToWeibo() {
        // When BaseUtils.isPrivacyChecked returns true, the market dialog is shown and no share
        // happens.
        if (BaseUtils.isPrivacyChecked()) {
            JallevioDialogHelper.getInstance().toMarketDialog();
            return;
        }
        SinaHelper sinaHelper = SinaHelper.getInstance();
        boolean canShareWb = sinaHelper.isWeiboInstalled(context);
        if (!canShareWb) {
            LogMaker.Companion.info(TAG, "wb not install for team share");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wb_tips);
            return;
        }
        // Weibo gets the bitmap directly through CommonShareChannelUtils, without saving a file
        // first.
        if (checkPosterBitmap()) {
            CommonShareChannelUtils.sharePoster(posterBitmap, shareData, context);
            ReportManager.reportPosterShare("203", context.getString(R.string.sina_weibo), shareData, context);
            dismissDialog();
        }
        // Logged on every path that gets past the install check, whether or not a share was sent.
        LogMaker.Companion.info(TAG, "sina wb share click");
    }

    public final void shareToQQZone() {
        if (!AppUtils.isQqAvailableWithToast(context)) {
            LogMaker.Companion.info(TAG, "shareQQZone qq not install");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            return;
        }
        // Both checks must pass; if the bitmap is missing, the storage check is not reached.
        if (checkPosterBitmap() && ShareUtils.hasStoragePermission(context)) {
            shareImageToQZone(posterBitmap);
            ReportManager.reportPosterShare("205", context.getString(R.string.q_zone), shareData, context);
            dismissDialog();
        }
        LogMaker.Companion.info(TAG, "qqZone share click");
    }

    public final void shareToQQFriend() {
        if (!AppUtils.isQqAvailableWithToast(context)) {
            LogMaker.Companion.info(TAG, "shareQQFriend qq not install");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            return;
        }
        if (checkPosterBitmap() && ShareUtils.hasStoragePermission(context)) {
            shareImageToQQ(posterBitmap);
            ReportManager.reportPosterShare("204", context.getString(R.string.qq), shareData, context);
            dismissDialog();
        }
    }

    /**
     * The channel code passed to ReportManager is given as is. The dialog closes only when
     * WeiXinUtil reports success, while the report is sent either way.
     */
    public final void shareToWxMoment() {
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogMaker.Companion.info(TAG, "shareWxMoment wx not installed");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
            return;
        }
        if (checkPosterBitmap()) {
            // Compressed to IMAGE_MAX_SIZE before sending; the same applies to the friend share,
            // which differs only in the false flag passed to shareBitmap.
            Bitmap scaleBitmap = BaseUtils.compressBitmapToSize(posterBitmap, IMAGE_MAX_SIZE);
            boolean isSuccess = WeiXinUtil.shareBitmap(scaleBitmap, true, context);
            ReportManager.reportPosterShare("201", context.getString(R.string.moments), shareData, context);
            if (isSuccess) {
                dismissDialog();
            }
        }
    }

    public final void shareToWxFriend() {
        if (!WeiXinUtil.isInstallWXappNoToast(context)) {
            LogMaker.Companion.info(TAG, "shareWxFriend wx not installed");
            ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
            return;
        }
        if (checkPosterBitmap()) {
            Bitmap scaleBitmap = BaseUtils.compressBitmapToSize(posterBitmap, IMAGE_MAX_SIZE);
            boolean isSuccess = WeiXinUtil.shareBitmap(scaleBitmap, false, context);
            ReportManager.reportPosterShare("202", context.getString(R.string.weixin), shareData, context);
            if (isSuccess) {
                dismissDialog();
            }
        }
    }

    public final void saveToAlbum() {
        if (checkPosterBitmap() && ShareUtils.hasStoragePermission(context)) {
            // Only this path asks for a result toast, because the saved file is what the user
            // wanted. The dialog stays open afterwards.
            checkStoragePermissionAndSave(posterBitmap, true);
            ReportManager.reportPosterShare("207", context.getString(R.string.save_pic), shareData, context);
        }
    }

    public final void shareToWeLink() {
        if (checkPosterBitmap() && ShareUtils.hasStoragePermission(context)) {
            shareWithWeLinkIntent(posterBitmap);
            ReportManager.reportPosterShare("206", "WeLink", shareData, context);
            dismissDialog();
        }
        LogMaker.Companion.info(TAG, "weLink share click");
    }

    /**
     * Saves the poster first so posterPath names a file, then sends it through an ACTION_SEND
     * image intent. It returns without launching when the path is empty.
     */
    public final void shareWithWeLinkIntent(Bitmap bitmap) {
        checkStoragePermissionAndSave(bitmap, false);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // welink分享目标
        intent.putExtra("_welink_share_target", new String[]{"welink.im"});
        // welink的包名
        intent.setPackage("com.huawei.works");
        if (TextUtils.isEmpty(posterPath)) {
            LogMaker.Companion.info(TAG, "team poster path is empty");
            return;
        }
        File file = new File(posterPath);
        Uri uri;
        // From API 24 a file URI passed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used. Its authority must match the provider declared for
        // this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Started as a new task, since the context may not be an Activity.
        ActivitySkipUtils.startActivityNewTask(context, intent);
    }

    /**
     * 设置二维码图片
     */
    public void setQrcodeBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the previous QR image stays.
        if (bitmap != null) {
            this.qrcodeView.setImageBitmap(bitmap);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clears the poster bitmap, releases WeiXinUtil, then dismisses the dialog.
        recycleBitmap();
        WeiXinUtil.relase();
        dismissDialog();
        LogMaker.Companion.info(TAG, "release src");
    }

    public final void recycleBitmap() {
        // Only drops the reference and does not call recycle, so a later createPosterBitmap can
        // set a new bitmap.
        if (this.posterBitmap != null && !this.posterBitmap.isRecycled()) {
            this.posterBitmap = null;
        }
    }

    public final void initFonts() {
        // Channel labels are scaled from 12 with a cap of 2, the tips from 12 with a cap of 1.3,
        // and the title from 20 with no cap argument.
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_screen_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_weixin_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_friends_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_welink_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_qq_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.spl_qq_zone_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.spl_sina_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) this.contentView.findViewById(R.id.ss_save_tv), 12.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax(this.desText, 12.0F, 1.3F);
        FontUtils.setTextSizeScaled((TextView) this.contentView.findViewById(R.id.spl_title_tv), 20.0F);
    }

    /**
     * 检查或者获取外部存储空间读写权限，没有授权时，申请授权
     *
     * @param bitmap  图片
     * @param isToast 是否需要Toast保存结果
     */
    public void checkStoragePermissionAndSave(Bitmap bitmap, boolean isToast) {
        // Nothing is saved unless the context is an Activity, so posterPath keeps its previous
        // value in that case.
        if (context instanceof Activity) {
            // When permission is not yet granted, the request runs with request code 0 and this
            // call saves nothing.
            boolean hasPermission = PermissionUtils.checkAndRequestPermission((Activity) context,
                    "android.permission.WRITE_EXTERNAL_STORAGE", 0);
            if (hasPermission) {
                savePosterBitmap(bitmap, isToast);
            } else {
                LogMaker.Companion.info(TAG, "没有权限");
            }
        }
    }

    /**
     * Saves under the pictures directory with a time-based name. For example, a team-buy poster
     * saved at 1700000000000 ms in /x/Pictures gives posterPath
     * /x/Pictures/TeamBuy1700000000000.JPEG. A non-team poster would get PrdShow_ instead.
     */
    public final void savePosterBitmap(Bitmap bitmap, boolean isToast) {
        // 获取保存路径
        String path = BaseUtils.getPicturesDir(context);
        LogMaker.Companion.info(TAG, "has path");
        // 根据海报类型选择保存文件前缀
        String prefix = isTeamBuy() ? "TeamBuy" : "PrdShow_";

        String fileName = prefix + System.currentTimeMillis();
        // 保存图片文件
        if (bitmap != null) {
            int result = Utils.saveBitmap(context, bitmap, path, fileName);
            // Result 0 is success and -1 is a failure to create the path; any other value is a
            // save failure. Only success updates posterPath.
            if (result == 0) {
                if (isToast) {
                    ToastUtils.getInstance().showShortToastResId(context, com.jallevio.client.framework.R.string.save_success);
                }
                // The .JPEG suffix must match the file name Utils.saveBitmap writes, or the share
                // methods point at a file that does not exist.
                posterPath = path + "/" + fileName + ".JPEG";
            } else if (result == -1) {
                if (isToast) {
                    ToastUtils.getInstance().showShortToastResId(context, com.jallevio.client.framework.R.string.share_createpath_fail);
                }
            } else {
                if (isToast) {
                    ToastUtils.getInstance().showShortToastResId(context, com.jallevio.client.framework.R.string.share_save_fail);
                }
            }
        }
    }

    /**
     * 分享图片到 QZone
     *
     * @param bitmap 图片资源
     */
    public final void shareImageToQZone(Bitmap bitmap) {
        // Saving first makes posterPath name the newly saved file before QQHelper is given the
        // path.
        checkStoragePermissionAndSave(bitmap, false);
        QQHelper.getInstance().shareImageUrl(context, posterPath);
    }

    /**
     * 分享图片到 QQ
     *
     * @param bitmap 图片资源
     */
    public final void shareImageToQQ(Bitmap bitmap) {
        // Checked without a toast; the caller has already checked with a toast.
        if (!AppUtils.isQqAvailableSilent(context)) {
            return;
        }
        // posterPath changes only on a successful save, so a failed save ends the share here.
        posterPath = null;
        checkStoragePermissionAndSave(bitmap, false);
        if (TextUtils.isEmpty(posterPath)) {
            return;
        }
        // posterPath is non-empty here only if the Activity branch of
        // checkStoragePermissionAndSave saved the file, so the context is an Activity when the
        // cast runs.
        QQHelper.getInstance().shareLocalImage((Activity) context, posterPath);
    }
}
