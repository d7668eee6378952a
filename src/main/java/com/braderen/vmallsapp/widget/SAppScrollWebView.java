/*
 * A WebView that, when needIntercept is set, keeps parent views from taking touches that start on
 * a banner band at the top of the page, and that hides the soft keyboard when the keyboard's go,
 * done, send or search action is pressed. Each press rebuilds the banner area from the screen
 * width and a banner-height dimension, then compares the touch Y with it, shifted by the current
 * scroll.
 */
package com.braderen.vmallsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import com.braderen.vmallsapp.R;

import unnamed.DensityUtil;
import unnamed.TouchArea;

public class SAppScrollWebView extends BaseFilterCrashWebView {
    private DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    private TouchArea bannerArea;
    private boolean needIntercept;

    public SAppScrollWebView(Context context) {
        super(context);
    }

    public SAppScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getHTMLPosition() {
        // The area spans the full screen width, from the top down to the web_banner_height
        // dimension; the touch check subtracts scrollY from its bottom.
        bannerArea = new TouchArea(0, 0, DensityUtil.getScreenWidth(getContext()), (int) (getContext().getResources().getDimension(R.dimen.web_banner_height)));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // When WebView gives no connection, none is wrapped; otherwise a second connection is
        // wrapped so editor actions pass through EditorActionConnection.
        if (super.onCreateInputConnection(outAttrs) == null) {
            return null;
        }
        return new EditorActionConnection(super.onCreateInputConnection(outAttrs),
                true);
    }

    /**
     * 重写了 滑动 变化的函数
     * <p>
     * l 是当前位置 到 X 轴的位移
     * t 是当前位置到 Y 轴的位移
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //WebView的总高度
        boolean refresh = Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1;
        if (!refresh) {
            getScrollY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Without needIntercept, touches go straight to WebView and parents may intercept as
        // usual.
        if (needIntercept) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getHTMLPosition();
                    int newCount = this.getScrollY();
                    if (bannerArea != null) {
                        int pointY_Top = bannerArea.top;
                        // Example: banner bottom 400 and scrollY 150 give 250, so a press at y 200
                        // is inside and parents are told not to intercept, while a press at y 300
                        // lets them intercept again.
                        int pointY_Bottom = bannerArea.bottom - newCount;
                        //在页面的banner区域内时不让父布局拦截事件
                        if (y > pointY_Top && y < pointY_Bottom) {
                            // WebView is a ViewGroup, so this request travels up to its parents.
                            requestDisallowInterceptTouchEvent(true);
                        } else {
                            requestDisallowInterceptTouchEvent(false);
                        }
                    }

                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    /**
     * Inner non-static class, so getContext and getWindowToken refer to the enclosing web view.
     */
    class EditorActionConnection extends InputConnectionWrapper {

        public EditorActionConnection(InputConnection target, boolean mutable) {
            super(target, mutable);

        }

        @Override
        public boolean performEditorAction(int editorAction) {
            switch (editorAction) {
                // These four actions close the keyboard if the input method is active; the action
                // is still passed on to the wrapped connection.
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_SEARCH:
                    InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mInputMethodManager.isActive()) {
                        mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    break;
            }
            return super.performEditorAction(editorAction);
        }
    }
}
