/*
 * Play/pause button view whose onDraw never calls the superclass drawing; it draws only a play or
 * pause bitmap. It also sets a linked ImageView's icon and content description to match. playState
 * drives both, and the show methods request a redraw only when the state changes.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jallevio.client.common.view.ENPlayView;
import com.jallevio.client.product.R;

public class JallevioENPlayView extends ENPlayView {
    /**
     * Null when built with the one-argument constructor.
     */
    public Paint iconPaint;
    // 1：显示播放，0：显示暂停
    public int playState;
    public ImageView btnAction;
    public int iconX, iconY;

    public JallevioENPlayView(Context context) {
        super(context);
        playState = 1;
    }

    public JallevioENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playState = 1;
    }

    /**
     * 显示播放
     */
    public void showPlayIcon() {
        // Repeated calls with the state already set skip invalidate, so no redundant redraws
        // occur.
        if (playState != 1) {
            playState = 1;
            invalidate();
        }
    }

    /**
     * 显示暂停
     */
    public void showPauseIcon() {
        if (playState != 0) {
            playState = 0;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until setBtnAction is called, nothing is drawn at all. setBtnAction itself does not
        // invalidate, so the icon appears at the next redraw.
        if (btnAction == null) {
            return;
        }
        if (playState == 0) {
            // The bitmap is decoded from resources on every draw.
            Bitmap enPause = BitmapFactory.decodeResource(getContext().getResources(),
                    R.drawable.icon_en_pause);
            canvas.drawBitmap(enPause,
                    iconX,
                    iconY,
                    iconPaint);

            // The external button is updated inside the draw pass, so it follows whichever state
            // was last drawn.
            btnAction.setImageResource(R.drawable.icon_pause);
            btnAction.setContentDescription("暂停");
        } else {
            Bitmap enPlay = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_en_play);
            canvas.drawBitmap(enPlay,
                    iconX,
                    iconY,
                    iconPaint);

            btnAction.setImageResource(R.drawable.icon_ijk_play);
            btnAction.setContentDescription("播放");
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap's top-left sits at a quarter of each dimension, e.g. a 120 px view puts it at
        // 30, 30.
        iconX = w / 4;
        iconY = h / 4;
    }

    public ImageView getBtnAction() {
        return btnAction;
    }

    public void setBtnAction(ImageView btnAction) {
        this.btnAction = btnAction;
    }
}
