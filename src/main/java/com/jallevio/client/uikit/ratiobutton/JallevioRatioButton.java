/*
 * Draws a view whose only visual is a background drawable chosen by an integer state, read from
 * the check_state attribute or set later through setType.
 */
package com.jallevio.client.uikit.ratiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallevio.client.uikit.R;

public class JallevioRatioButton extends View {
    public JallevioRatioButton(Context context) {
        super(context);
    }

    public JallevioRatioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioRatioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JallevioRatioButton, defStyleAttr, 0);
        // defaults to the disabled state (2)
        int type = typedArray.getInteger(R.styleable.JallevioRatioButton_check_state, 2);
        typedArray.recycle();
        // The two-argument constructor delegates here to read the attribute; the one-argument
        // constructor leaves the background unset.
        setType(type);
    }

    public final void setType(int type){
        // 1 picks the selected, 2 the disabled and 3 the unselected drawable; any other value
        // leaves the current background unchanged.
        switch (type){
            case 1:
                this.setBackground(getResources().getDrawable(R.drawable.jallevio_hm_installment_selected));
                break;
            case 2:
                this.setBackground(getResources().getDrawable(R.drawable.jallevio_hm_installment_disabled));
                break;
            case 3:
                this.setBackground(getResources().getDrawable(R.drawable.jallevio_hm_installment_unselected));
                break;
            default:
                break;
        }
    }

}
