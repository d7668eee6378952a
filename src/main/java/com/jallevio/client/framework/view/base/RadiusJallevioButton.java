/*
 * Button whose look is chosen by an integer style code, each mapped to a rounded background
 * drawable and a text color.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.jallevio.client.framework.R;

public class RadiusJallevioButton extends Button {
    public RadiusJallevioButton(Context context, AttributeSet attrs) {
        // Only this constructor, the one layout inflation uses, applies the medium sans-serif font
        // and style 3; the other two leave the default Button look.
        this(context, attrs, 0);
        applyStyle();
    }

    public RadiusJallevioButton(Context context) {
        this(context, null, 0);
    }

    public RadiusJallevioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void applyStyle() {
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        setStyle(3);
    }

    /**
     * 设置按钮背景样式
     *
     * @param style 样式类型
     */
    public void setStyle(int style) {
        // Text color c25 is set first and overridden only by codes 4, 5, 8 and 9. Codes outside 0
        // to 10 keep the current background but still reset the text color. For example,
        // setStyle(5) gives c25_40 text on left_right_radius_alpha_red.
        setTextColor(getResources().getColor(R.color.color_c25));
        switch (style) {
            case 0:
                setBackgroundResource(R.drawable.left_radius_orange);
                break;
            case 1:
                setBackgroundResource(R.drawable.right_radius_red);
                break;
            case 2:
                setBackgroundResource(R.drawable.left_right_radius_orange);
                break;
            case 3:
                setBackgroundResource(R.drawable.left_right_radius_red);
                break;
            case 4:
                setTextColor(getResources().getColor(R.color.color_c13));
                setBackgroundResource(R.drawable.left_right_radius_gray);
                break;
            case 5:
                setTextColor(getResources().getColor(R.color.color_c25_40));
                setBackgroundResource(R.drawable.left_right_radius_alpha_red);
                break;
            case 6:
                setBackgroundResource(R.drawable.left_right_radius_gradient_red);
                break;
            case 7:
                setBackgroundResource(R.drawable.left_right_radius_red_p40);
                break;
            case 8:
                setTextColor(getResources().getColor(R.color.color_c25_40));
                setBackgroundResource(R.drawable.bg_left_orange_40);
                break;
            case 9:
                setTextColor(getResources().getColor(R.color.color_c25_40));
                setBackgroundResource(R.drawable.bg_right_c45_40);
                break;
            case 10:
                setBackgroundResource(R.drawable.left_right_radius_red_hm);
                break;
            default:
        }
    }
}
