/*
 * Draws a white ring with a filled white disc inside it, both centred and sized from the view's
 * shorter side, so a view that is not square still draws round.
 */
package com.jallevio.client.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter button of the in-app camera (photo mode): a white disc in a white ring.
 */
public class TakePhotoView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TakePhotoView(Context context) {
        this(context, null);
    }

    public TakePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float ring = radius / 8.0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        // A stroke is centred on its path, so radius - ring / 2 keeps the ring inside the view: in
        // a 100 px view the radius is 50 and the ring 6.25, stroked from 43.75 to 50.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius - ring / 2.0f, paint);
        paint.setStyle(Paint.Style.FILL);
        // The disc's radius is radius - 2 * ring, 37.5 in the same 100 px view, leaving a 6.25 px
        // gap inside the ring.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius - ring * 2.0f, paint);
    }
}
