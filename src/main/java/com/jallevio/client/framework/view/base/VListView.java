/*
 * A ListView that measures itself tall enough to lay out every item. It also catches an
 * IllegalStateException thrown during child layout and logs it instead of letting it propagate.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.LogManager;

public class VListView extends ListView
{
    public VListView(Context context)
    {
        super(context);
    }

    public VListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
     @Override
     public void layoutChildren() {
         try {
             // When this throws IllegalStateException, the exception is logged and that layout
             // pass is abandoned.
             super.layoutChildren();
         } catch (IllegalStateException e) {
             LogManager.LogFacade.logInfo("VListView", "IllegalStateException");
         }
     }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure with an effectively unbounded height so every item is laid out.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits. With AT_MOST, ListView
        // adds up the heights of all its items instead of stopping at the available height.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
