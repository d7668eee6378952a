package com.jallevio.client.framework.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义文字跑马灯实现
 * 
 */
public class MarqueeTextView extends TextView
{

    /**
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * @param context context
     * @param attrs attrs
     */
    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * @param context context
     */
    public MarqueeTextView(Context context)
    {
        super(context);
    }

    /**
     * TextView runs its marquee only while focused or selected. Always reporting focus keeps the
     * text scrolling without it really holding focus.
     */
    @Override
    public boolean isFocused()
    {
        return true;
    }

}
