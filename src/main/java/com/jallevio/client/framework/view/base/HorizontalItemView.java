/*
 * Builds a horizontal scroller around one horizontal LinearLayout filled with itemCount
 * placeholder ViewStubs and hides both scrollbars. Adapter has no members and getAdapter returns
 * null.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalItemView extends HorizontalScrollView {
    /**
     * Field initialisers run after super() and before initViews, so 8 stubs are made; changing the
     * field later adds none.
     */
    public int itemCount = 8;
    
    public LinearLayout container;

    public HorizontalItemView(Context context) {
        super(context);
        initViews();
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorizontalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public abstract static class Adapter {

    }

    public Adapter getAdapter() {
        return null;
    }


    /**
     * Called once from each constructor; a second call would add a second direct child, which
     * HorizontalScrollView rejects with an exception.
     */
    public final void initViews() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(container, layoutParams);

        for (int i = 0; i < itemCount; i++) {
            ViewStub viewStub = new ViewStub(getContext());
            container.addView(viewStub);
        }

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
