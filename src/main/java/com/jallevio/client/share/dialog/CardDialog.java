/*
 * Shows a full-screen card with an image, a caption and a QR code of the product URL, and acts as
 * the DismissListener for the share sheet while sending events back through a DialogEventListener.
 * Tapping the full-size card or its image shrinks it and asks the listener to show the sheet. The
 * sheet's show and dismiss calls shrink or restore the card and report the state to the
 * IActivityDialogShowChangeListener. When the sheet needs an image, onCancel captures the card
 * layout once, turns it into a poster bitmap and hands it over through onBitmapReady.
 * setShareEntity and setEventListener must come before showCardDialog and any tap.
 */
package com.jallevio.client.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.share.R;
import com.jallevio.client.share.listener.DialogEventListener;
import com.jallevio.client.share.listener.DismissListener;
import com.jallevio.client.share.utils.ShareUtils;

public class CardDialog implements DismissListener {

    public Context context;

    public Bitmap cardBitmap;

    public RelativeLayout layout;

    public CircleBorderImageView cardImage;

    public TextView cardText;

    public ImageView dimensionImage;

    public Bitmap qrBitmap;

    public ShareEntity shareEntity;

    public ImageView closeButton;

    public DialogEventListener eventListener;

    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * True while the card is full size; scaleDown and scaleUp are the only methods that change it.
     */
    public boolean visible = true;

    public Dialog dialog;

    public View.OnClickListener layoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A full-size card shrinks and asks for the sheet. A shrunken card only grows back and
            // does not tell the listener.
            if (visible) {
                scaleDown();
                eventListener.onVisibilityChanged(true);
            } else {
                scaleUp();
            }
        }
    };

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissCardDialog();
        }
    };

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike a tap on the layout, a tap on the image always shrinks the card and asks for
            // the sheet, even when the card is already small.
            scaleDown();
            eventListener.onVisibilityChanged(true);
        }
    };

    public final void dismissCardDialog() {
        // The dialog field is set only by showCardDialog, which must have run before this.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public CardDialog(Context context, IActivityDialogShowChangeListener showChangeListener) {
        this.context = context;
        this.showChangeListener = showChangeListener;
    }

    @Override
    public void onCancel() {
        // The poster is built only once. A later call does nothing and does not call onBitmapReady
        // again, because the sheet keeps the first bitmap.
        if (null == cardBitmap) {
            Bitmap bitmap = BaseUtils.captureViewBitmap(layout);
            cardBitmap = ShareUtils.createPosterBitmap(context, bitmap);
            eventListener.onBitmapReady(cardBitmap);
        }
    }

    @Override
    public void dismiss() {
        // Restores the card to full size and reports false, meaning closed, to the activity
        // listener.
        scaleUp();
        if (null != showChangeListener) {
            showChangeListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    public final void initViews(View view) {
        layout = view.findViewById(R.id.share_layout);
        cardImage = view.findViewById(R.id.card_img);
        cardText = view.findViewById(R.id.card_txt);
        dimensionImage = view.findViewById(R.id.card_img_dimension);
        dimensionImage.setPadding(0, 0, 0, 0);
        closeButton = view.findViewById(R.id.share_close);

        layout.setOnClickListener(layoutClickListener);
        closeButton.setOnClickListener(closeClickListener);
        cardImage.setOnClickListener(imageClickListener);

        cardText.setText(shareEntity.getCardText());
        // The QR code, 50dp square, is made in a runnable posted to the current thread's looper,
        // so it runs after initViews returns.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                qrBitmap = QRHelper.generateQrBitmap(shareEntity.getProductUrl(), ViewUtils.dipToPx(context, 50f), ViewUtils.dipToPx(context, 50f));
                dimensionImage.setImageBitmap(qrBitmap);
            }
        };
        new Handler().post(task);

        cardImage.setBackgroundResource(R.color.transparent);

        // Despite its name, this is the image's side length: screen width minus 40dp. For example,
        // a 1080px-wide screen at density 3 gives 1080 - 120 = 960px.
        int padding = ViewUtils.getScreenWidthPx(context) - ViewUtils.dipToPx(context, 40);

        if (cardImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardImage.getLayoutParams();
            params.width = padding;
            params.height = padding;
            cardImage.setLayoutParams(params);
        }

        // The image loads only when the card picture URL is non-empty, and the URL is trimmed
        // first.
        if (!TextUtils.isEmpty(shareEntity.getCardPic())) {
            ImageParam imageParam = new ImageParam(shareEntity.getCardPic().trim(), cardImage, 0, true, false);
            GlideUtils.loadParamWithSize(context, padding, padding, imageParam);
        }

        if (2 == BaseApplication.getScreenType()) {
            // On screen type 2, the close button gets 18dp top and 26dp right padding.
            ViewUtils.setViewPaddingsCompat(closeButton, 0, ViewUtils.dipToPx(context, 18), ViewUtils.dipToPx(context, 26), 0);
        }
    }

    public final void scaleDown() {
        visible = false;
        // Clearing first replaces any running scale. setFillAfter keeps the final scale after the
        // animation ends, so the card stays at that size.
        layout.clearAnimation();
        Animation scaleAnimation =
                AnimationUtils.loadAnimation(context, R.anim.card_scale_small);
        scaleAnimation.setFillAfter(true);
        layout.startAnimation(scaleAnimation);
        // The close button is hidden while the card is small and shown again by scaleUp.
        closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        // Called when the sheet opens: the card shrinks and true, meaning shown, is reported to
        // the activity listener.
        scaleDown();
        if (null != showChangeListener) {
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    public final void scaleUp() {
        visible = true;
        layout.clearAnimation();
        Animation scaleAnimation =
                AnimationUtils.loadAnimation(context, R.anim.card_scale_large);
        scaleAnimation.setFillAfter(true);
        layout.startAnimation(scaleAnimation);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showCardDialog() {
        // The window is set up only on first use: fully opaque, centered horizontally, dim decor
        // background, no padding, and a minimum width equal to the screen width.
        if (dialog == null) {
            dialog = new CardDialog2(context, R.style.bottomDialog);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.alpha = 1f;
            windowAttributes.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(windowAttributes);
            window.getDecorView().setBackgroundColor(context.getResources().getColor(R.color.black_sixty));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

            View view = LayoutInflater.from(context).inflate(R.layout.card_dialog, null);
            dialog.setContentView(view);
            // initViews reads shareEntity, so it must be set before this point. setupDialogLayout
            // runs after setContentView, once the view has layout params.
            initViews(view);
            setupDialogLayout(view);
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public final void setupDialogLayout(View view) {
        // The root is stretched to the full display size in pixels only when it has margin layout
        // params; otherwise its size is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams clpMargin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            clpMargin.width = context.getResources().getDisplayMetrics().widthPixels;
            clpMargin.height = context.getResources().getDisplayMetrics().heightPixels;
            view.setLayoutParams(clpMargin);
        }
        // Touching outside the card does not close it, so the close button is the way out.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setEventListener(DialogEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public static class CardDialog2 extends Dialog {

        public CardDialog2(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs when the dialog is first shown. It makes the window fill the screen in both
            // directions, on top of the setup done in showCardDialog.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

    }
}
