/*
 * ImageView whose drawing catches any Exception from the normal draw, logs a fixed message and
 * returns, so such an exception does not propagate to the caller.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.ErrorLog;

public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			ErrorLog.log("MyImageView", "MyImageView onDraw Exception");
		}
	}

}
