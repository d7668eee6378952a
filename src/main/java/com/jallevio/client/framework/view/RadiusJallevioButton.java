/*
 * Button whose background is one of eight rounded drawables chosen by a style number in setStyle.
 * Inflating through the two-argument constructor applies style 3 after the superclass has read the
 * attributes, so it replaces any background given in XML. The other constructors leave the
 * background to the attributes or theme.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.jallevio.client.framework.R;

/**
 * jallevio 圆角背景按钮
 *
 */
public class RadiusJallevioButton extends Button {
    
    public RadiusJallevioButton(Context context) {
        // Chains straight to the three-argument constructor, so buttons built in code this way get
        // no default style.
        this(context, null, 0);
    }

    public RadiusJallevioButton(Context context, AttributeSet attrs) {
        // applyDefaultStyle runs after super has applied attrs, which is why it overrides an XML
        // background.
        this(context, attrs, 0);
        applyDefaultStyle();
    }

    public RadiusJallevioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 默认使用3即可
     */
    private void applyDefaultStyle() {
        setStyle(3);
    }
    /**
     * 设置背景样式
     * 0：左侧圆角橙色
     * 1：右侧圆角红色
     * 2：两侧圆角橙色
     * 3：两侧圆角红色
     * 4：两侧圆角灰色
     * 5：两侧圆角透明+红色
     * 6：两侧圆角渐变红色
     * 7：两侧圆角透明40%的红色
     *
     */
    public void setStyle(int style) {
        // Values outside 0 to 7 fall to default and leave the current background unchanged.
        switch (style) {
        // 左侧圆角橙色
        case 0:
            setBackgroundResource(R.drawable.left_radius_orange);
            break;
        // 右侧圆角红色
        case 1:
            setBackgroundResource(R.drawable.right_radius_red);
            break;
        // 两侧圆角橘色
        case 2:
            setBackgroundResource(R.drawable.left_right_radius_orange);
            break;
        // 两侧圆角红色
        case 3:
            setBackgroundResource(R.drawable.left_right_radius_red);
            break;
        // 灰色
        case 4:
            setBackgroundResource(R.drawable.left_right_radius_gray);
            break;
        // 透明+红色
        case 5:
            setBackgroundResource(R.drawable.left_right_radius_alpha_red);
            break;
        // 渐变红色
        case 6:
            setBackgroundResource(R.drawable.left_right_radius_gradient_red);
            break;
        // 透明40%的红色
        case 7:
            setBackgroundResource(R.drawable.left_right_radius_red_p40);
            break;
        default:
            break;
        }
    }
}
