// Stand-in for the Huawei UI kit widget com.huawei.uikit.phone.hwcardview.widget.HwCardView: a plain CardView.
package com.huawei.uikit.phone.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

/**
 * Only forwards each constructor to CardView and adds no behavior.
 */
public class HwCardView extends CardView {
    public HwCardView(Context context) {
        super(context);
    }

    public HwCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
