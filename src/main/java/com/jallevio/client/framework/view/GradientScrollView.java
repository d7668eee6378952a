/*
 * Caps a scroll view's height at the max_Height layout attribute, given in dp, and leaves the
 * height unlimited when that value is 0.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class GradientScrollView extends ScrollView {

    public int maxHeight;
    public Context context;

    public GradientScrollView(Context context) {
        this(context, null);
    }

    public GradientScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientScrollView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.GradientScrollView,defStyleAttr,0);
        // A missing attribute reads as 0, which onMeasure treats as no cap.
        maxHeight=typedArray.getInteger(R.styleable.GradientScrollView_max_Height,0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != 0) {
            // Replacing the parent's height spec with AT_MOST at the converted size lets content
            // shorter than the cap keep its own height, while taller content is cut to the cap and
            // scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(BaseUtils.dpToPx(context, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value in dp; it is read at the next measure pass, which this method does not
     * request.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
