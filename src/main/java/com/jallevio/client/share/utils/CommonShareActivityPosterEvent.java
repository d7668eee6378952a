/*
 * Builds and shows a share dialog for an activity poster: a remote poster image, a QR code for the
 * poster's web link, an optional description and a row of share-channel buttons. startShare stores
 * the context and ShareData, then runs initSingleton. That inflates the layout, stores every view
 * in the public fields, creates the dialog, hides channels the data does not allow, sizes the
 * poster on tablets and large screens, binds channel clicks, fills the content and scales fonts.
 * The poster image arrives later through a Glide callback, which may narrow the poster and then
 * tells the click handler the poster is loaded. showDialog only works after startShare has created
 * the dialog.
 */
package com.jallevio.client.share.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;

import java.math.BigDecimal;

/**
 * 共享活动海报事件
 *
 */
public class CommonShareActivityPosterEvent {

    /**
     * Base size in dp, used three ways: the portrait image height, the small-screen poster height,
     * and the width that an image's width/height ratio is multiplied by in setPosterImage.
     */
    private static final int CIRCLE_HEIGHT_SINGLE = 376;

    private static final float CIRCLE_HEIGHT_DOUBLE = 312f;

    private static final float CIRCLE_HEIGHT_HORIZONTAL = 300f;

    /**
     * Default poster width in dp for landscape; 235 / 296 ≈ 0.7939, the same ratio as
     * SCALE_HORIZONTAL.
     */
    private static final float CIRCLE_RADIO_DOUBLE = 235f;

    /**
     * Default poster width in dp for portrait.
     */
    private static final float CIRCLE_RADIO_SINGLE = 296f;

    /**
     * Poster container height in dp in landscape.
     */
    private static final float POSTER_HEIGHT_DOUBLE = 350f;

    /**
     * Poster container height in dp in portrait on screens that UIViewUtils does not treat as
     * small.
     */
    private static final float POSTER_HEIGHT_SINGLE = 440f;

    // 横屏宽度相对竖屏宽度的比例
    private static final float SCALE_HORIZONTAL = 0.7939189F;

    public Context mContext;

    /**
     * Channel button layouts; setShowChanle may hide them and setShareEvent binds their clicks, so
     * setViews must have filled them first.
     */
    public LinearLayout mFriendsLayout, mTimeLineLayout, mQQZoneLayout, mQQLayout, mCopyLayout, mWeLinkLayout;

    public LinearLayout mSinaLayout;//分享到微博布局

    public View mLayout;

    public TextView describeTv;

    public RelativeLayout mRootLayout;

    public ShareChannelClickEvent shareChannelClickEvent;

    public CircleBorderImageView mPosterImage;

    public ShareData mShareData;

    /**
     * Created by initDialog and set back to null when the dialog is dismissed, so show and hide
     * calls check it for null.
     */
    public Dialog dialog;

    public Bitmap bitmap;

    public LinearLayout posterLayout;

    public ImageView qrCodeIv;

    public RelativeLayout rlDesQr;

    public HorizonScrollView hsvChannelLine;

    public LinearLayout fourChannels;

    /**
     * Poster width in pixels computed by setPosterImage on tablets; while it stays 0,
     * setPadHVPoster uses its dp defaults instead.
     */
    public int fourChannelsWidth = 0;

    public ImageView ivClose;

    /**
     * Resizes the dialog only on tablets or large screens; on other devices the layout from
     * initDialog is kept. Large screens get their channel-row widths reset, with one variant for
     * tablets and another for the rest, and pass -1 as the dialog width. A tablet that is not a
     * large screen sizes the poster by orientation and passes the screen height in landscape, or
     * the width in portrait.
     */
    public void setPosterData() {
        if (DeviceUtils.isTablet(mContext) || DeviceUtils.isLargeScreen(mContext)) {
            // Returns when none of the three views was found, which happens when setViews ran
            // without an inflated layout.
            if (posterLayout == null && mPosterImage == null && fourChannels == null) {
                return;
            }
            ShareUtils.setDialogFullScreen(dialog, mContext);
            if (DeviceUtils.isLargeScreen(mContext)) {
                if (DeviceUtils.isTablet(mContext)) {
                    ShareUtils.resetLayoutWidths(fourChannels, describeTv, hsvChannelLine,mContext);
                } else {
                    ShareUtils.resetLayoutWidthsAligned(fourChannels, describeTv, hsvChannelLine,mContext);
                }
                ShareUtils.setDialogBottomWidth(dialog, mContext, mRootLayout, -1);
            } else {
                if (ViewUtils.isLandscape(mContext)) {
                    setPadHVPoster(true);
                    int radio = ViewUtils.getScreenHeightPx(mContext);
                    ShareUtils.setDialogBottomWidth(dialog, mContext, mRootLayout, radio);
                } else {
                    setPadHVPoster(false);
                    int radio = ViewUtils.getScreenWidthPx(mContext);
                    ShareUtils.setDialogBottomWidth(dialog, mContext, mRootLayout, radio);
                }
                ShareUtils.wrapContentCenter(hsvChannelLine);
            }

        }
    }

    /**
     * Wraps the inflated layout and uses mRootLayout, so setViews must have run first. The dismiss
     * listener clears dialog and the bitmap reference, so a dismissed instance cannot be shown
     * again until startShare rebuilds it.
     */
    public final void initDialog() {
        dialog = new CustomJallevioDialog(mContext, R.style.shareDialog);
        dialog.setContentView(mLayout);
        // 设置宽度为屏幕的宽度
        ShareUtils.setDialogBottomWidth(dialog, mContext, mRootLayout, -1);
        ShareUtils.setDialogFullScreen(dialog, mContext);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog = null;
                bitmapRecycle();
            }
        });
    }

    /**
     * Binds each channel layout to a ShareChannelClickEvent built from the current context and
     * ShareData; its close callback routes to hideDialog, so the handler closes the dialog through
     * the same path as any other dismissal.
     */
    public final void setShareEvent() {
        shareChannelClickEvent = new ShareChannelClickEvent(mContext, mShareData, new CloseCallBack() {
            @Override
            public void onClose() {
                hideDialog();
            }
        });
        // The poster layout is handed to the click handler before any channel is bound.
        shareChannelClickEvent.setView(posterLayout);
        //微信好友事件
        shareChannelClickEvent.bindWeChat(mFriendsLayout);
        //微信时间线事件
        shareChannelClickEvent.bindMoments(mTimeLineLayout);
        //QQ空间事件
        shareChannelClickEvent.bindQZone(mQQZoneLayout);
        //QQ好友事件
        shareChannelClickEvent.bindQQFriend(mQQLayout);
        //本地保存事件
        shareChannelClickEvent.bindSave(mCopyLayout);
        //WeLink分享事件
        shareChannelClickEvent.bindWeLink(mWeLinkLayout);
        //分享新浪微博事件
        shareChannelClickEvent.bindSina(mSinaLayout);
        // Both the root layout and the close icon are bound as close targets.
        shareChannelClickEvent.bindCloseClick(mRootLayout);
        shareChannelClickEvent.bindCloseClick(ivClose);
    }

    /**
     * Looks up every view from mLayout; does nothing when mLayout is null, leaving all view fields
     * null for the later steps.
     */
    public final void setViews() {
        if (mLayout == null) {
            return;
        }
        describeTv = mLayout.findViewById(R.id.describe_tv);
        posterLayout = mLayout.findViewById(R.id.poster_layout);
        mPosterImage = mLayout.findViewById(R.id.poster_image);
        qrCodeIv = mLayout.findViewById(R.id.iv_poster_qr);
        //微信好友
        mFriendsLayout = mLayout.findViewById(R.id.view_share_screen_weixin);
        //朋友圈
        mTimeLineLayout = mLayout.findViewById(R.id.view_share_screen_friends);
        //QQ空间
        mQQZoneLayout = mLayout.findViewById(R.id.view_share_qq_zone);
        //QQ
        mQQLayout = mLayout.findViewById(R.id.view_share_screnn_qq);
        //本地保存
        mCopyLayout = mLayout.findViewById(R.id.view_share_screen_save);
        //WeLink
        mWeLinkLayout = mLayout.findViewById(R.id.view_share_screen_welink);
        //分享到微博的布局
        mSinaLayout = mLayout.findViewById(R.id.ll_share_wb);
        mRootLayout = mLayout.findViewById(R.id.dismiss_root_layout);
        hsvChannelLine = mLayout.findViewById(R.id.hsv_channel_line);
        fourChannels = mLayout.findViewById(R.id.four_channels);
        rlDesQr = mLayout.findViewById(R.id.rl_des_qr);
        ivClose = mLayout.findViewById(R.id.share_close);
    }

    /**
     * Runs the set-up steps in the order they depend on: views must exist before the dialog, the
     * visibility and sizing steps read them, and setShareEvent must come before
     * setPosterDataContent because the poster image callback calls
     * shareChannelClickEvent.loadPoster.
     */
    public final void initSingleton() {
        mLayout = View.inflate(mContext, R.layout.common_share_activity_poster_layout, null);
        setViews();
        initDialog();
        setShowChanle();
        setPosterData();
        setShareEvent();
        setPosterDataContent();
        setFont();
    }

    /**
     * Dismisses only a showing dialog; the dismiss listener then clears dialog and the bitmap
     * reference.
     */
    public final void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike hideDialog, clears the dialog field itself and drops the bitmap reference even when
     * no dialog is showing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        bitmapRecycle();
    }

    /**
     * Drops this object's reference to bitmap when it holds one not yet recycled.
     */
    public final void bitmapRecycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
    }

    /**
     * Applies the same FontUtils values to every channel label, a smaller second value to the
     * description and setTextSizeScaled with 20 to the title; every lookup goes through mLayout.
     */
    public final void setFont() {
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_screen_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_friends_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_weixin_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_welink_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.spl_qq_zone_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_qq_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.ss_save_tv), 12f, 2f);
        FontUtils.setScaledTextSize((TextView) mLayout.findViewById(R.id.spl_sina_tv), 12f, 2f);
        FontUtils.setScaledTextSize(describeTv, 12f, 1.75f);
        FontUtils.setTextSizeScaled((TextView) mLayout.findViewById(R.id.spl_title_tv), 20f);
    }

    /**
     * Applies per-channel visibility from the poster's shareTo string; when that string is empty,
     * every channel keeps the visibility set in the layout.
     */
    public final void setShowChanle() {
        if (mShareData == null || mContext == null) {
            LogMaker.Companion.info("CommonShareActivityPosterEvent", "mShareData or mContext is null, no set shown");
            return;
        }
        String shareTo = mShareData.getPosterShareTo();
        if (!TextUtils.isEmpty(shareTo)) {
            CommonShareShownUtils.setWeixinVisibility(shareTo, mTimeLineLayout);
            CommonShareShownUtils.setFriendsVisibility(shareTo, mFriendsLayout);
            CommonShareShownUtils.setWeiboVisibility(shareTo, mSinaLayout);
            CommonShareShownUtils.setQqVisibility(shareTo, mQQLayout);
            CommonShareShownUtils.setQqZoneVisibility(shareTo, mQQZoneLayout);
            CommonShareShownUtils.setWelinkVisibility(shareTo, mContext, mWeLinkLayout);
            CommonShareShownUtils.setSaveVisibility(shareTo, mCopyLayout);
        }
    }

    /**
     * Loads the poster as an ARGB_8888 bitmap with hardware bitmaps disallowed; an empty URL
     * leaves the poster image unset and loadPoster is not called from this class.
     */
    public final void setPosterImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        RequestOptions options = new RequestOptions().fitCenter()
            .format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        GlideApp.withContext(mContext)
            .asBitmap()
            .load(imageUrl)
            .apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A zero-sized result is ignored, which also keeps the division below from
                    // dividing by zero.
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    if (width == 0 || height == 0) {
                        return;
                    }

                    //宽/高
                    BigDecimal ratio = new BigDecimal(width).divide(new BigDecimal(height),3, BigDecimal.ROUND_DOWN);
                    // Only images whose width/height is below 0.787 narrow the poster; 0.787 × 376
                    // ≈ 296 dp, the default portrait width. The ratio is cut to three decimals and
                    // floored at 0.6. A 600×1000 image gives 0.600 × 376 = 225.6, so 225 dp;
                    // 400×1000 is raised to 0.6 and also gives 225 dp; 800×1000 gives 0.800 and
                    // keeps the layout's width.
                    if (ratio.compareTo(new BigDecimal("0.787"))<0) {
                        int layoutWidthValue=CIRCLE_HEIGHT_SINGLE;
                        if (ratio.compareTo(new BigDecimal("0.6"))<0) {
                            ratio = new BigDecimal("0.6");
                        }
                        BigDecimal layoutWidth = ratio.multiply(new BigDecimal(layoutWidthValue));
                        // On tablets the width is stored in pixels and the whole poster is re-laid
                        // out for the current orientation; on other devices only posterLayout's
                        // width changes.
                        if (DeviceUtils.isTablet(mContext)) {
                            fourChannelsWidth = UIUtils.dpToPx(mContext,layoutWidth.intValue());
                            setPadHVPoster(ViewUtils.isLandscape(mContext));
                        } else {
                            ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
                            layoutParams.width = UIUtils.dpToPx(mContext,layoutWidth.intValue());
                            posterLayout.setLayoutParams(layoutParams);
                        }

                    }
                    // The image is set for every ratio, and loadPoster runs only after it is in
                    // place.
                    mPosterImage.setImageBitmap(resource);
                    shareChannelClickEvent.loadPoster();
                }
            });
    }

    /**
     * Gives the poster layout, image and QR/description row one width: fourChannelsWidth in
     * portrait or 0.7939 of it in landscape (600 px gives 476 px), or, when it is 0, 296 dp
     * portrait or 235 dp landscape. Heights are a 350 dp poster with a 300 dp image in landscape,
     * otherwise 440 and 376 dp, or 376 and 312 dp on small screens.
     */
    public final void setPadHVPoster(final boolean isHorizontal) {
        int circleRadio = 0;
        if (fourChannelsWidth != 0) {
            circleRadio = isHorizontal ? (int) (fourChannelsWidth * SCALE_HORIZONTAL) : fourChannelsWidth;
        }
        int defaultWidth = UIUtils.dpToPx(mContext, isHorizontal ? CIRCLE_RADIO_DOUBLE : CIRCLE_RADIO_SINGLE);

        ViewGroup.LayoutParams layoutParams = posterLayout.getLayoutParams();
        //重置宽高
        layoutParams.width = (circleRadio == 0) ? defaultWidth : circleRadio;
        float posterHeight = POSTER_HEIGHT_SINGLE;
        float circleHeight = CIRCLE_HEIGHT_SINGLE;
        if (UIViewUtils.isSmallScreen(mContext)) {
            posterHeight = CIRCLE_HEIGHT_SINGLE;
            circleHeight = CIRCLE_HEIGHT_DOUBLE;
        }
        layoutParams.height = UIUtils.dpToPx(mContext, isHorizontal ? POSTER_HEIGHT_DOUBLE : posterHeight);
        posterLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageParams = mPosterImage.getLayoutParams();
        if (imageParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageParams;
            linearParams.width = (circleRadio == 0) ? defaultWidth : circleRadio;
            //重置高度
            linearParams.height = UIUtils.dpToPx(mContext, isHorizontal ? CIRCLE_HEIGHT_HORIZONTAL : circleHeight);
            mPosterImage.setLayoutParams(linearParams);
        }

        ViewGroup.LayoutParams desQrParams = rlDesQr.getLayoutParams();
        if (desQrParams instanceof ViewGroup.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) desQrParams;
            param.width = (circleRadio == 0) ? defaultWidth : circleRadio;
        }
        // Centres the channel row and sizes the description against the screen height in landscape
        // and the screen width in portrait.
        ShareUtils.centerHorizontalWidth(fourChannels, isHorizontal ? ViewUtils.getScreenHeightPx(mContext) : ViewUtils.getScreenWidthPx(mContext));
        ShareUtils.setViewWidth(describeTv, isHorizontal ? ViewUtils.getScreenHeightPx(mContext) : ViewUtils.getScreenWidthPx(mContext));
    }

    /**
     * Fills the description, QR code and poster image from ShareData. A null ShareData stops
     * before anything is set; a null PosterParam stops after the description, so neither the QR
     * code nor the poster image is loaded.
     */
    public final void setPosterDataContent() {
        if (mShareData == null) {
            LogMaker.Companion.info("CommonShareActivityPosterEvent", "share data is empty");
            return;
        }
        String description = mShareData.getShareTips();
        if (!TextUtils.isEmpty(description)) {
            //设置描述
            describeTv.setVisibility(View.VISIBLE);
            describeTv.setText(description);
            ShareUtils.alignTextOnPreDraw(describeTv);
        } else {
            describeTv.setVisibility(View.GONE);
        }
        PosterParam param = mShareData.getClientPosterParam();
        if (param == null) {
            LogMaker.Companion.info("CommonShareActivityPosterEvent", "poster param is empty");
            return;
        }
        String qrContent = param.getWapUrl();
        if (!TextUtils.isEmpty(qrContent)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Full decoding, so decodeResource returns the logo bitmap rather than only its
            // bounds.
            options.inJustDecodeBounds = false;
            int barCodeMaxWidth = BaseUtils.dpToPx(mContext, 80);
            // The QR content is the web URL passed through ShareUtils.appendCidParam with 9; the
            // code is at most 80 dp wide and embeds the small logo.
            String barCodeUrlContent = ShareUtils.appendCidParam(qrContent, 9);
            Bitmap avatarBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qclogo_small, options);
            Bitmap qrCodeBitmap = QRHelper.createQrCodeWithLogo(barCodeUrlContent, barCodeMaxWidth, avatarBitmap, 20f / 7f);

            // When QR creation returns null, the image view keeps its layout content.
            if (qrCodeBitmap != null) {
                qrCodeIv.setImageBitmap(qrCodeBitmap);
            }
        }
        // The poster image is requested last, after the QR code, and loads asynchronously.
        setPosterImage(param.getActivityPicUrl());
    }
    /**
     * Entry point: replaces the context and data and rebuilds every view and the dialog from
     * scratch; call showDialog afterwards to display it.
     */
    public void startShare(Context context, ShareData shareData) {
        this.mContext = context;
        this.mShareData = shareData;
        initSingleton();
    }

    /**
     * Shows the dialog created by the last startShare; does nothing after a dismissal until
     * startShare runs again.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
