/*
 * A vertical LinearLayout with scroll bars off. At construction it adds itemCount empty ViewStub
 * placeholders. getAdapter returns null, and Adapter declares no members.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.LinearLayout;

public class VerticalItemView extends LinearLayout
{
    /**
     * This is read during construction, after this initialiser has already run. Changing it later
     * adds or removes no stubs.
     */
    public int itemCount = 5;

    public VerticalItemView(Context context)
    {
        super(context);
        initChildViews();
    }

    public VerticalItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initChildViews();
    }

    public VerticalItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initChildViews();
    }
    
    public final void initChildViews()
    {
        setOrientation(LinearLayout.VERTICAL);
        
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        
        for(int i = 0; i < itemCount; i++)
        {
            // Each stub is created without a layout resource.
            ViewStub child =new ViewStub(getContext());
            addView(child);
        }
    }
    
    public Adapter getAdapter()
    {
        return null;
    }
    
    public static abstract class Adapter
    {
    }
}
