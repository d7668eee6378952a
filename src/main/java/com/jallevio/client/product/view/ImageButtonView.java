/*
 * Shows one of three installment-state drawables as the view's background, chosen by an integer
 * type that comes either from the image_type XML attribute or from a call to setType.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallevio.client.product.R;

public class ImageButtonView extends View {

    public ImageButtonView(Context context) {
        super(context);
    }

    public ImageButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor reads image_type, which defaults to 2, the disabled drawable; the
     * two-argument constructor delegates here, and the one-argument constructor never calls
     * setType. The TypedArray is recycled once the value has been read.
     */
    public ImageButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ImageButtonView, defStyleAttr, 0);
        int imageTypr = ta.getInteger(R.styleable.ImageButtonView_image_type, 2);
        ta.recycle();
        setType(imageTypr);
    }

    /**
     * Type 1 selects the selected drawable, 2 the disabled one and 3 the unselected one; any other
     * value leaves the current background unchanged.
     */
    public void setType(int imageType) {
        switch (imageType) {
            case 1:
                setBackground(getResources().getDrawable(R.drawable.jallevio_hm_installment_selected));
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.jallevio_hm_installment_disabled));
                break;
            case 3:
                setBackground(
                        getResources().getDrawable(R.drawable.jallevio_hm_installment_unselected));
                break;
            default:

                break;
        }
    }
}
