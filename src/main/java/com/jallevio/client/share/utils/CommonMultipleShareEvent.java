/*
 * Builds and manages a poster share dialog with one product image or a horizontal list of them, a
 * QR code for the WAP URL and a row of channel buttons. initialize stores the context and data,
 * then calls inflatePoster. inflatePoster picks a wide or narrow layout from the screen
 * breakpoint, creates the ShareChannelClickEvent, finds views, creates the dialog, lays out
 * images, applies channel visibility and binds clicks, in that order. showDialog then shows the
 * dialog, refresh rebuilds everything when the breakpoint class has changed, and destroy dismisses
 * it and asks the channel event to recycle its bitmap. All state lives in public fields that each
 * rebuild replaces.
 */
package com.jallevio.client.share.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.adapter.MultipleImageAdapter;
import com.jallevio.client.share.adapter.MultiplePosterSpaceDecoration;
import com.jallevio.client.share.bean.ShareData;

public class CommonMultipleShareEvent {
    public Context context;

    public Dialog dialog;

    public ShareData shareData;

    public View posterView;

    public ImageView posterCloseButton;

    public RelativeLayout multipleRootContainer;

    public RecyclerView multipleRecycler;

    public RelativeLayout singleImgContainer;

    public ImageView singleImage;

    public LinearLayout wxContainer;

    public LinearLayout wxMomentsContainer;

    public LinearLayout qqZoneContainer;

    public LinearLayout qqContainer;

    public LinearLayout saveImgContainer;

    public LinearLayout welinkContainer;

    public LinearLayout wbContainer;

    public ShareChannelClickEvent channelClickEvent;

    /**
     * QR code for the WAP URL, made during inflatePoster and used by both the single poster and
     * the multiple-image adapter. It stays null when the URL is empty on the first build.
     */
    public Bitmap qrBitmap;

    /**
     * Breakpoint class used when posterView was last inflated. refresh compares the current class
     * with it to choose between re-applying gravity and a full rebuild.
     */
    public boolean isPad = false;

    public void initialize(Context contextTips, ShareData shareDataTips) {
        context = contextTips;
        shareData = shareDataTips;
        // With null data nothing is built, dialog stays null and showDialog does nothing.
        if (shareData == null) {
            return;
        }
        inflatePoster();
    }

    public void showDialog() {
        // Does nothing when no dialog exists or it is already showing.
        if (null != dialog) {
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
        }
    }

    public void refresh() {
        // Acts only on a showing dialog with a context.
        if (null == dialog || !dialog.isShowing() || null == context) {
            return;
        }

        boolean isNewPad = isPadBreakpoint();
        // If the breakpoint class is unchanged, the existing view is kept and only the window is
        // laid out again. A switch, for example from a narrow phone window to a wide one, tears
        // down the dialog and inflates the other layout before showing again.
        if (isNewPad == isPad) {
            updateWindowGravity();
        } else {
            dismissDialog();
            inflatePoster();
            showDialog();
        }
    }

    public final void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so showDialog does nothing until
        // inflatePoster makes a new dialog.
        dialog = null;
    }

    public final void createDialog() {
        // Uses posterView, so inflation and findViews must come first. The window is set to full
        // width, and its gravity follows isPad.
        dialog = new CustomJallevioDialog(context, R.style.shareDialog);
        dialog.setContentView(posterView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        updateWindowGravity();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogMaker.info("CommonMultipleShareEvent", "setOnDismissListener");
            }
        });
    }

    public final void updateImageLayout() {
        // With no product list there is no QR code, and neither image area is filled.
        if (shareData.getClientPosterParam().getMutilPrds() == null) {
            return;
        }

        // Made before either image path because both read qrBitmap.
        createQrCode();

        // Exactly one URL uses the single image view; any other count, including zero, uses the
        // recycler.
        boolean isSingleImage = shareData.getClientPosterParam().getMutilPrds().size() == 1;
        if (isSingleImage) {
            singleImgContainer.setVisibility(View.VISIBLE);
            multipleRecycler.setVisibility(View.GONE);
            loadSingleImage();
        } else {
            singleImgContainer.setVisibility(View.GONE);
            multipleRecycler.setVisibility(View.VISIBLE);
            setupMultipleImages();
        }
    }

    public final void bindChannelViews() {
        channelClickEvent.bindWeChat(wxContainer);
        channelClickEvent.bindMoments(wxMomentsContainer);
        channelClickEvent.bindQZone(qqZoneContainer);
        channelClickEvent.bindQQFriend(qqContainer);
        channelClickEvent.bindSave(saveImgContainer);
        channelClickEvent.bindWeLink(welinkContainer);
        channelClickEvent.bindSina(wbContainer);
        channelClickEvent.bindCloseClick(posterCloseButton);
    }

    public final void createQrCode() {
        String wapUrl = shareData.getClientPosterParam().getWapUrl();
        // An empty URL leaves qrBitmap as it was.
        if (TextUtils.isEmpty(wapUrl)) {
            return;
        }

        // The code is a 36dp square, and the URL first goes through ShareUtils.appendCidParam with
        // 9.
        int qrCodeSize = BaseUtils.dpToPxFloat(context, 36.0f);
        String qrCodeUrl = ShareUtils.appendCidParam(wapUrl, 9);
        this.qrBitmap = QRHelper.generateQrBitmap(qrCodeUrl, qrCodeSize, qrCodeSize);
    }

    public final void setupMultipleImages() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        multipleRecycler.setLayoutManager(layoutManager);

        // For exactly two images, the edge margin is half the difference between the two widths.
        // On a wide layout, 480dp minus 352dp leaves 128dp, giving 64dp. On a phone 1080 px wide
        // at density 3, 1080 minus 936 leaves 144 px, giving 72 px. If the difference is not over
        // 32dp, or the count is not two, the margin is a fixed 24dp.
        boolean isImageCountMatched = shareData.getClientPosterParam().getMutilPrds().size() == 2;

        int screenWidth = 0;

        if (isImageCountMatched) {
            int multRootWidthP;

            int multRootWidthL;

            if (isPad) {
                multRootWidthP = BaseUtils.dpToPxFloat(context, 480.0f);
                multRootWidthL = BaseUtils.dpToPxFloat(context, 352.0f);
            } else {
                multRootWidthP = BaseUtils.getScreenWidth();
                multRootWidthL = BaseUtils.dpToPxFloat(context, 312.0f);
            }
            screenWidth = multRootWidthP - multRootWidthL;
        }

        int contentMargin;
        final int fixSpace = BaseUtils.dpToPxFloat(context, 24.0f);
        if (isImageCountMatched && screenWidth > BaseUtils.dpToPxFloat(context, 32.0f)) {
            contentMargin = screenWidth / 2;
        } else {
            contentMargin = fixSpace;
        }

        // The computed margin and a 12dp spacing go to the item decoration, which is added to this
        // recycler once per inflatePoster.
        final int contentMarginIn = BaseUtils.dpToPxFloat(context, 12.0f);

        final MultiplePosterSpaceDecoration itemDecoration = new MultiplePosterSpaceDecoration(contentMargin,
            contentMarginIn);
        multipleRecycler.addItemDecoration(itemDecoration);

        final MultipleImageAdapter adapter = new MultipleImageAdapter(context, channelClickEvent,
            shareData.getClientPosterParam().getMutilPrds(), qrBitmap);

        multipleRecycler.setAdapter(adapter);

        // Turns off change cross-fades so that updating an item does not make it flash.
        if (multipleRecycler.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) multipleRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public final void loadSingleImage() {
        // Only the first URL is used; an empty one leaves the single image blank.
        String url = shareData.getClientPosterParam().getMutilPrds().get(0);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Software ARGB_8888 decoding keeps the bitmap usable for Canvas drawing and pixel reads,
        // which hardware bitmaps do not allow.
        final RequestOptions options = new RequestOptions().fitCenter()
            .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();

        GlideApp.withContext(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A missing or recycled bitmap is logged and skipped, leaving both the image
                    // view and the channel poster unset.
                    if (resource == null || resource.isRecycled()) {
                        LogMaker.Companion.error("CommonMultipleShareEvent", "poster bitmap get error");
                        return;
                    }

                    // The composed poster is both shown and handed to the channel event.
                    final Bitmap imageBitmap = SharePosterUtils.drawPoster(context, resource, qrBitmap);
                    singleImage.setImageBitmap(imageBitmap);
                    if (null != channelClickEvent) {
                        channelClickEvent.setPosterBitmap(imageBitmap);
                    }
                }
            });
    }

    public final void findViews() {
        // Needs posterView from inflatePoster; without it, every view field keeps its previous
        // value.
        if (null == posterView) {
            return;
        }
        posterCloseButton = posterView.findViewById(R.id.iv_poster_close);

        multipleRootContainer = posterView.findViewById(R.id.rl_multiple_root_container);

        multipleRecycler = posterView.findViewById(R.id.rv_multiple_img);

        singleImgContainer = posterView.findViewById(R.id.rl_single_img_container);

        singleImage = posterView.findViewById(R.id.iv_single_img);

        wxContainer = posterView.findViewById(R.id.ll_wx_container);

        wxMomentsContainer = posterView.findViewById(R.id.ll_wx_moments);

        qqZoneContainer = posterView.findViewById(R.id.ll_qq_zone_container);

        qqContainer = posterView.findViewById(R.id.ll_qq_container);

        saveImgContainer = posterView.findViewById(R.id.ll_save_img_container);

        welinkContainer = posterView.findViewById(R.id.ll_welink_container);

        wbContainer = posterView.findViewById(R.id.ll_wb_container);
    }

    public final boolean isPadBreakpoint() {
        // Screen width and height are converted from px to dp before the breakpoint system decides
        // whether a wide layout applies.
        int screenDp = UIViewUtils.px2dp(context, UIViewUtils.getScreenWidth(context));
        int screenDpHeight = UIViewUtils.px2dp(context, UIViewUtils.getScreenHeight(context));
        return JallevioBreakpointSystem.shouldUseWideLayout(screenDp, screenDpHeight);
    }

    public final void inflatePoster() {
        // Without poster parameters nothing is inflated or created, so dialog stays null.
        if (shareData.getClientPosterParam() == null) {
            return;
        }
        isPad = isPadBreakpoint();
        if (isPad) {
            posterView = View.inflate(context, R.layout.common_multiple_poster_layout_pad, null);
        } else {
            posterView = View.inflate(context, R.layout.common_multiple_poster_layout, null);
        }
        // The close callback dismisses this dialog. The channel event is created before images
        // load because both the single-image callback and the adapter use it.
        channelClickEvent = new ShareChannelClickEvent(context, shareData, new CloseCallBack() {
            @Override
            public void onClose() {
                dismissDialog();
            }
        });
        // Order matters: views must exist before the dialog takes posterView, the image and
        // visibility steps use those views, and clicks are bound last.
        findViews();
        createDialog();
        updateImageLayout();
        applyShownChannels();
        bindChannelViews();
    }

    public final void updateWindowGravity() {
        if (null != dialog && null != context) {
            // Full-screen settings are applied first, then gravity is set to centre for the wide
            // layout and bottom for the phone layout.
            ShareUtils.setDialogFullScreen(dialog, context);
            final Window window = dialog.getWindow();
            if (null == window) {
                return;
            }
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (isPad) {
                attributes.gravity = Gravity.CENTER;
            } else {
                attributes.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(attributes);
        }
    }

    public void destroy() {
        // Dismisses and drops the dialog, then lets the channel event recycle its bitmap.
        dismissDialog();
        cancelChannelEvent();
    }

    public final void cancelChannelEvent() {
        if (null != channelClickEvent) {
            channelClickEvent.recycleBitmap();
        }
    }

    public final void applyShownChannels() {
        if (null == shareData || null == context) {
            LogMaker.Companion.debug("CommonMultipleShareEvent", "shareData or context is null, no set shown");
            return;
        }
        String posterShareTo = shareData.getPosterShareTo();
        // An empty posterShareTo leaves every channel at its layout visibility; otherwise each
        // channel's visibility is set from that string.
        if (!TextUtils.isEmpty(posterShareTo)) {
            CommonShareShownUtils.setFriendsVisibility(posterShareTo, wxMomentsContainer);
            CommonShareShownUtils.setWeixinVisibility(posterShareTo, wxContainer);
            CommonShareShownUtils.setWeiboVisibility(posterShareTo, wbContainer);
            CommonShareShownUtils.setQqVisibility(posterShareTo, qqContainer);
            CommonShareShownUtils.setQqZoneVisibility(posterShareTo, qqZoneContainer);
            CommonShareShownUtils.setWelinkVisibility(posterShareTo, context, welinkContainer);
            CommonShareShownUtils.setSaveVisibility(posterShareTo, saveImgContainer);
        }
    }
}
