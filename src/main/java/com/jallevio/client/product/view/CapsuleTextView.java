/*
 * Item text view for the capsule row. It reports its x position shifted by half the gap between
 * its width and the screen width.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.framework.utils.BaseUtils;

public class CapsuleTextView extends AppCompatTextView {

    public CapsuleTextView(Context context) {
        super(context);
    }

    public CapsuleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapsuleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取相对父布局的X轴坐标
     */
    public float getMeasureX() {
        float parentX = 0;
        // Adds the grandparent's x only when the grandparent is a LinearLayout. Inside
        // CapsuleLinearLayout the grandparent is a FrameLayout, so this stays 0.
        if (getParent() instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) getParent();
            if (linearLayout.getParent() instanceof LinearLayout) {
                //父布局的X轴坐标
                parentX = ((LinearLayout) (linearLayout.getParent())).getX();
            }
        }
        //布局宽度
        int measuredWidth = getMeasuredWidth();
        int screenWidth = BaseUtils.getScreenWidth();
        if (measuredWidth > screenWidth) {
            //虽然不用居中，但还是要加上父布局的X轴坐标
            return getX() + parentX;
        } else {
            // Subtracting half the spare width gives the offset at which the view would sit
            // centered on screen: x 300, width 200 and screen 1080 give 300 − 440 = −140.
            return getX() + parentX + (measuredWidth - screenWidth) / 2.0F;
        }
    }
}
