/*
 * A WebView, built on BaseFilterCrashWebView, that cancels every horizontal scroll so content only
 * moves vertically.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jallevio.client.framework.view.BaseFilterCrashWebView;

/**
 * 横向滚动位置始终保持为0的WebView
 *
 */
public class ScrollHorizontalWebView extends BaseFilterCrashWebView {
    public ScrollHorizontalWebView(Context context) {
        super(context);
    }

    public ScrollHorizontalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollHorizontalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollHorizontalWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldl, int oldt) {
        super.onScrollChanged(left, top, oldl, oldt);
        // Snaps back to left 0 while keeping top, so (120, 300) becomes (0, 300); the nested
        // callback then targets the current position, and the repeat stops.
        scrollTo(0, top);
    }
}
