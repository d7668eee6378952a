/*
 * A web view that sorts each scroll change into three cases, reached bottom, at top, or in
 * between, and reports it to one listener. That listener also receives size changes, except those
 * from a previous height of 0.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;

public class JallevioScrollWebView extends JallevioWebView
{
    private OnScrollListener scrollListener;

    public JallevioScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }

        // Bottom is when the scaled content height is within 1 px of height plus scrollY; e.g.
        // content 1000 at scale 1.5 is 1500, and height 600 with scrollY 900 also gives 1500. The
        // bottom test comes first, so content that exactly fits the view reports bottom at scrollY
        // 0.
        if(Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1.0f){
            scrollListener.onScrolledToBottom(l, t, oldl, oldt);
        }else if(getScrollY() == 0){
            scrollListener.onScrolledToTop(l, t, oldl, oldt);
        }else{
            scrollListener.onScrolledMiddle(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // An old height of 0 means the first sizing, which is not reported.
        if(oh != 0 && scrollListener != null){
            scrollListener.onWebSizeChanged(w, h, ow, oh);
        }
    }

    public interface OnScrollListener{
        void onScrolledToBottom(int l, int t, int oldl, int oldt);
        void onWebSizeChanged(int w, int h, int ow, int oh);
        void onScrolledMiddle(int l, int t, int oldl, int oldt);
        void onScrolledToTop(int l, int t, int oldl, int oldt);
    }
}
