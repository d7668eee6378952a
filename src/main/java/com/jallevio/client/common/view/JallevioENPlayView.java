/*
 * Play button that replaces the parent's vector drawing with a bitmap. onDraw never calls
 * super.onDraw, so only a play or pause image is drawn, and the same state is mirrored onto the
 * ImageView passed to setBtnAction. onSizeChanged still calls the parent first, then records
 * quarter-size offsets for the bitmap. setBtnAction must be called before the view first draws,
 * because onDraw calls setImageResource on that field.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.common.R;

import unnamed.Logger2;

@NBSInstrumented
public class JallevioENPlayView extends ENPlayView {
    private static final int STATE_PLAY = 0;
    private static final int STATE_PAUSE = 1;
    private Paint bitmapPaint;
    private ImageView btnAction;
    /**
     * Starts in the pause state, so onDraw shows the play icons.
     */
    private int playState = STATE_PAUSE;
    private int offsetX;
    private int offsetY;

    public JallevioENPlayView(Context context) {
        super(context);
        Logger2.instance.log(true, "JallevioENPlayView", "JallevioENPlayView[" + context + "]");

    }

    public JallevioENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.instance.log(true, "JallevioENPlayView", "JallevioENPlayView[" + context + "]" + "[" + attrs + "]");

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ImageView getBtnAction() {
        Logger2.instance.trace("JallevioENPlayView", "getBtnAction");
        return btnAction;
    }

    public void setBtnAction(ImageView btnAction) {
        Logger2.instance.log(true, "JallevioENPlayView", "setBtnAction[" + btnAction + "]");
        this.btnAction = btnAction;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger2.instance.log(true, "JallevioENPlayView", "onSizeChanged[" + w + "][" + h + "][" + oldw + "][" + oldh + "]");
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap's top-left corner sits a quarter in from each edge: a 200x160 view gives
        // offsets 50 and 40, so an image half the view's size is centered.
        offsetX = w / 4;
        offsetY = h / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger2.instance.log(true, "JallevioENPlayView", "onDraw[" + canvas + "]");
        if (playState == STATE_PLAY) {
            // Decodes the resource on every draw through the instrumented BitmapFactory wrapper.
            canvas.drawBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R
                    .drawable.icon_en_pause), offsetX, offsetY, bitmapPaint);
            btnAction.setImageResource(R.drawable.icon_pause);
        } else {
            canvas.drawBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R
                    .drawable.icon_en_play), offsetX, offsetY, bitmapPaint);
            btnAction.setImageResource(R.drawable.icon_play);
        }
    }
}
