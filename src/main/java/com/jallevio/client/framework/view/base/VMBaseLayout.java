/*
 * An abstract RelativeLayout. Each constructor inflates the subclass's layout into this view and
 * then calls initViews, so subclasses supply getLayoutId and look up their children in initViews.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public abstract class VMBaseLayout<T> extends RelativeLayout {
    public VMBaseLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public VMBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public VMBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutId(), this);
        // This runs inside the constructor chain, before the subclass's field initialisers. Any
        // subclass field assigned in initViews can therefore be overwritten once the subclass's
        // initialisers run.
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
