/*
 * Shows a full-screen share card with a picture, text and a QR code built from the product URL,
 * and scales the card between an expanded and a collapsed state. showCard builds the dialog once,
 * then bindViews fills the views from shareEntity and wires the taps. setShareEntity and
 * setCallback must be called first, because binding reads the entity and collapsing through a tap
 * reports onResult(true) to the callback. The Overlay methods show and dismiss collapse or expand
 * the card and report the change to the listener. prepare captures the share layout once, renders
 * a poster from it and passes that to callback.onBitmap.
 */
package unnamed;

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

import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.share.R;

public class CardShareDialog implements Overlay {
    public Context context;
    public Dialog dialog;
    public RelativeLayout shareLayout;
    public CircleBorderImageView cardImage;
    public TextView cardText;
    public ImageView cardDimensionImage;
    public ShareEntity shareEntity;
    public ImageView closeButton;
    public Bitmap cardBitmap;
    /**
     * True while the card is at full size. The card starts expanded, and the share-layout tap
     * reads this flag to pick the next state.
     */
    public boolean expanded = true;
    /**
     * Also acts as prepare's run-once flag: once it is set, later calls do nothing.
     */
    public Bitmap blurBitmap;
    public ImageLoadListener callback;
    public IActivityDialogShowChangeListener listener;
    /**
     * Toggles the card: a collapse reports onResult(true), an expand reports nothing.
     */
    public View.OnClickListener onCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (expanded) {
                collapseCard();
                callback.onResult(true);
            } else {
                expandCard();
            }
        }
    };
    public View.OnClickListener onCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };
    /**
     * Tapping the picture always collapses the card and reports, even when it is already
     * collapsed.
     */
    public View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            collapseCard();
            callback.onResult(true);
        }
    };

    public CardShareDialog(Context context, IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void prepare() {
        if (blurBitmap == null) {
            // blurBitmap first holds the raw capture and is then replaced by the rendered poster,
            // which is the value kept and passed on. The capture needs bindViews to have run,
            // because shareLayout is assigned there.
            Bitmap raw = blurBitmap = BaseUtils.captureViewBitmap(shareLayout);
            Bitmap bitmap = blurBitmap = ShareUtils.renderPosterBitmap(context, raw);
            callback.onBitmap(bitmap);
        }
    }

    public final void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the root to the display's full pixel width and height, but only when its params are
     * margin params; otherwise its size is left as it is.
     */
    public final void adjustDialogLayout(View rootView) {
        if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams());
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
            rootView.setLayoutParams(layoutParams);
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void bindViews(View rootView) {
        shareLayout = rootView.findViewById(R.id.share_layout);
        cardImage = rootView.findViewById(R.id.card_img);
        cardText = rootView.findViewById(R.id.card_txt);
        cardDimensionImage = rootView.findViewById(R.id.card_img_dimension);
        cardDimensionImage.setPadding(0, 0, 0, 0);
        closeButton = rootView.findViewById(R.id.share_close);

        shareLayout.setOnClickListener(onCardClickListener);
        closeButton.setOnClickListener(onCloseClickListener);
        cardImage.setOnClickListener(onImageClickListener);

        cardText.setText(shareEntity.getCardText());
        // Posting to a Handler on the current thread defers building the QR code until the current
        // work finishes. The code is a square with dipToPx(50) on each side.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                cardBitmap = QrCodeHelper.createQrCode(shareEntity.getProductUrl(), ViewUtils3.dipToPx(context, 50.0F), ViewUtils3.dipToPx(context, 50.0F));
                cardDimensionImage.setImageBitmap(cardBitmap);
            }
        };
        handler.post(runnable);

        cardImage.setBackgroundResource(R.color.transparent);
        // Example: a device width of 1080 with dipToPx(40) returning 120 gives a 960 by 960
        // picture, and the same size is used when loading the image.
        int size = ViewUtils3.getDeviceWidth(context) - ViewUtils3.dipToPx(context, 40.0F);
        if (cardImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) cardImage.getLayoutParams());
            layoutParams.width = size;
            layoutParams.height = size;
            cardImage.setLayoutParams(layoutParams);
        }

        // With a null or empty card picture nothing is loaded, and the transparent background
        // stays.
        if (!TextUtils.isEmpty(shareEntity.getCardPic())) {
            //配置图片
            ImageParam param = new ImageParam(shareEntity.getCardPic().trim(), cardImage, 0, true, false);
            ImageLoader.loadImageParamSized(context, size, size, param);
        }

        if (2 == AppGlobals.getScreenType()) {
            closeButton.setPadding(0, ViewUtils3.dipToPx(context, 18.0F), ViewUtils3.dipToPx(context, 26.0F), 0);
        }
    }

    public final void expandCard() {
        expanded = true;
        // clearAnimation first stops any running scale. setFillAfter keeps the enlarged scale
        // after the animation ends instead of snapping back.
        shareLayout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.card_scale_large);
        animation.setFillAfter(true);
        shareLayout.startAnimation(animation);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog and its views are built only on the first call. Later calls reuse them and return
     * early if the dialog is already showing.
     */
    public void showCard() {
        if (dialog == null) {
            dialog = new FullScreenDialog(context, R.style.bottomDialog);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            params.gravity = Gravity.CENTER_HORIZONTAL;

            window.setAttributes(params);
            window.getDecorView().setBackgroundColor(context.getResources().getColor(R.color.black_sixty));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

            // A root inflated with no parent gets layout params only once setContentView attaches
            // it, which is why adjustDialogLayout runs afterwards.
            View rootView = LayoutInflater.from(context).inflate(R.layout.card_dialog, null);
            dialog.setContentView(rootView);
            bindViews(rootView);
            adjustDialogLayout(rootView);
        }

        if (dialog.isShowing()) {
            return;
        }

        dialog.show();
    }

    public final void collapseCard() {
        expanded = false;
        shareLayout.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.card_scale_small);
        animation.setFillAfter(true);
        shareLayout.startAnimation(animation);
        // INVISIBLE hides the close button but keeps its space in the layout.
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Collapses the card and tells the listener it is showing (true); dismiss expands the card and
     * reports false.
     */
    @Override
    public void show() {
        collapseCard();
        if (listener != null) {
            listener.mActivityDialogOnDismissListener(true, null);
        }
    }

    @Override
    public void dismiss() {
        expandCard();
        if (listener != null) {
            listener.mActivityDialogOnDismissListener(false, null);
        }
    }

    public void setCallback(ImageLoadListener callback) {
        this.callback = callback;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Sets its window to match the parent in both directions in onCreate, after the base setup has
     * run.
     */
    public static class FullScreenDialog extends Dialog {

        public FullScreenDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
