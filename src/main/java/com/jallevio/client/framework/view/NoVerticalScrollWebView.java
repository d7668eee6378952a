/*
 * WebView that measures itself to its full content height and keeps its vertical scroll pinned at
 * zero.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jallevio.client.framework.view.base.JallevioWebView;

/**
 * 按内容展开高度并禁止纵向滚动的WebView
 */
public class NoVerticalScrollWebView extends JallevioWebView {
    public NoVerticalScrollWebView(Context context) {
        super(context);
    }

    public NoVerticalScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoVerticalScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so AT_MOST lets the
        // height grow to the whole content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Resets any vertical scroll to 0 and keeps the horizontal offset.
        scrollTo(l, 0);
    }
}
