package com.jallevio.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jallevio.client.R;
import com.jallevio.client.utils.UIUtils;

/**
 * ScrollView whose height can be capped by an attribute given in dp.
 */
public class GradientScrollView extends ScrollView {
    private Context context;
    /** 最大高度(dp)，为0时不限制 */
    private int heightDp;
    
    /**
     * Instantiates a new Gradient ScrollView.
     * 
     * @param context The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public GradientScrollView(Context context) {
        this(context, null);
    }
    
    /**
     * Instantiates a new Gradient ScrollView.
     * 
     * @param context The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public GradientScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Instantiates a new Gradient ScrollView.
     * 
     * @param context The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public GradientScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.GradientScrollView, defStyle, 0);
        // Index 0 of the GradientScrollView styleable. The default of 0 means no cap.
        this.heightDp = type.getInteger(0, 0);
        type.recycle();
        
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap set, the parent's height spec is replaced entirely by AT_MOST of the cap
        // converted to pixels.
        super.onMeasure(widthMeasureSpec, heightDp == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(
                UIUtils.dpToPx(context, heightDp), MeasureSpec.AT_MOST));
    }
    
}
