/*
 * Shows a centered popup with an image and text while a view is held, but only when
 * FontUtils.isFontScaled() is true at touch-down. ACTION_DOWN posts a task that opens the dialog
 * after 500 ms if scaleType is HOME. ACTION_UP or ACTION_CANCEL removes the pending task and
 * dismisses any open dialog, so a press released within 500 ms shows nothing. The dialog field is
 * the state shared by showDialog and dismissDialog.
 */
package com.jallevio.client.framework.utils2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import unnamed.LogManager;
import unnamed.ViewUtils3;

public class FontLongTouchListener implements View.OnTouchListener {
    /**
     * The Handler is built with no Looper argument, so it posts to the Looper of the thread that
     * constructs the listener, and that thread must have one.
     */
    public final Handler handler = new Handler();
    public Dialog dialog;
    public Runnable longPressTask;
    public FontScaleType scaleType;
    /**
     * A value of -1 keeps the image defined in the layout.
     */
    public int imageResId;
    /**
     * A null value keeps the text defined in the layout.
     */
    public String text;

    public FontLongTouchListener(FontScaleType scaleType, int imageResId, String text) {
        this.scaleType = scaleType;
        this.imageResId = imageResId;
        this.text = text;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (FontUtils.isFontScaled()) {
                    scheduleDialogShow(view.getContext());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressTask);
                dismissDialog();
                break;
            default:
                LogManager.Companion.i("FontLongTouchListener", "default");
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    public final void scheduleDialogShow(final Context context) {
        // Each call replaces this field. The removeCallbacks call in onTouch cancels the runnable
        // stored here.
        longPressTask = new Runnable() {
            @Override
            public void run() {
                // scaleType is checked when the task runs, not when it is scheduled.
                if (scaleType == FontScaleType.HOME) {
                    showDialog(context);
                }
            }
        };
        handler.postDelayed(longPressTask, 500);
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public enum FontScaleType {
        HOME;

        FontScaleType() {

        }
    }

    /**
     * Show  dialog
     *
     * @param context context
     */
    public final void showDialog(Context context) {
        // This guard stops a repeated long press from opening a second dialog over one that is
        // already showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_font_scale_click_long, null);
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // The transparent background and zero dim leave the screen behind fully visible, and a tap
        // outside the dialog closes it.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setDimAmount(0f);
        dialog.setCanceledOnTouchOutside(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialogWindow.setGravity(Gravity.CENTER);
        ImageView fontImageView = contentView.findViewById(R.id.font_image);
        TextView fontTextView = contentView.findViewById(R.id.font_text);
        View view = contentView.findViewById(R.id.ll_font_layout);

        // Sizes are applied only when the layout params are LinearLayout params; otherwise the
        // layout's own sizes stay.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The size tier sets the box and the text: extra large gives a 256dp box with 60dip
            // text, large gives 216dp with 36dip, and anything else gives 216dp with 32dip. Dip
            // units keep the text from being scaled again by the system font scale.
            if (FontUtils.isExtraLargeFont()) {
                params.width = ViewUtils3.dipToPx(context, 256f);
                params.height = ViewUtils3.dipToPx(context, 256f);
                fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60f);
            } else if (FontUtils.isLargeFont()) {
                params.width = ViewUtils3.dipToPx(context, 216f);
                params.height = ViewUtils3.dipToPx(context, 216f);
                fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
            } else {
                params.width = ViewUtils3.dipToPx(context, 216f);
                params.height = ViewUtils3.dipToPx(context, 216f);
                fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f);
            }
        }

        if (imageResId != -1) {
            fontImageView.setImageResource(imageResId);
        }
        if (text != null) {
            fontTextView.setText(text);
        }

    }

}
