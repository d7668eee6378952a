/*
 * Wraps exactly one child declared in XML and switches between that content and three state views:
 * empty, error and loading. Each constructor calls initAttributes, which inflates the three state
 * views from layout attributes (or built-in defaults), fills in their images and texts, and hides
 * them. When XML inflation ends, onFinishInflate takes the single child as the content view and
 * adds the state views after it. showContent, showEmpty and showLoading each leave one of the four
 * visible and set the others to GONE.
 */
package com.jallevio.client.framework.view2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;

/**
 * 全局加载状态view
 */
public class RootCustomView extends FrameLayout {

    /**
     * Drawable for the empty state's image, taken from empty_img and falling back to icon_no_pic
     * when the attribute is absent.
     */
    public int emptyImageRes;

    /**
     * Empty-state text, or null when the attribute is absent; in that case the text already in the
     * layout is kept.
     */
    public String emptyText;

    public int errorImageRes;

    public String errorText;

    public String loadingText;

    /**
     * The one child declared in XML, assigned in onFinishInflate and null before then, so the show
     * methods depend on XML inflation having finished.
     */
    public View contentView;

    /**
     * The three state views are created in initAttributes, start GONE, and become children of this
     * view only in onFinishInflate.
     */
    public View emptyView;

    public View errorView;

    public View loadingView;

    /**
     * @param context context
     */
    public RootCustomView(final Context context) {
        super(context);
        // With a null attribute set, every lookup below returns its default, so the default
        // layouts and drawables are used.
        initAttributes(context, null);
    }

    /**
     * @param context context
     * @param attrs   attr
     */
    public RootCustomView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * @param context  context
     * @param attrs    attr
     * @param defStyle defStyle
     */
    public RootCustomView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(final Context context, @Nullable final AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RootCustomView, 0, 0);
        // A custom layout must contain the ids looked up below (tv_loading, img_error, tv_error,
        // img_empty, tv_empty) with matching view types, or the casts and setter calls fail.
        int emptyLayoutId = typedArray.getResourceId(R.styleable.RootCustomView_emptyLayout, R.layout.common_rc_empty);
        int errorLayoutId = typedArray.getResourceId(R.styleable.RootCustomView_errorLayout,
                R.layout.common_rc_network_error);
        int loadingLayoutId = typedArray.getResourceId(R.styleable.RootCustomView_loadingLayout,
                R.layout.common_rc_progress);
        // Inflated without a parent, so each view gets its layout params only when addView
        // attaches it.
        emptyView = View.inflate(context, emptyLayoutId, null);
        errorView = View.inflate(context, errorLayoutId, null);
        loadingView = View.inflate(context, loadingLayoutId, null);
        // Hidden at first so that the content child shows alone until a show method runs.
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorImageRes = typedArray.getResourceId(R.styleable.RootCustomView_error_img, R.drawable.error_img);
        errorText = typedArray.getString(R.styleable.RootCustomView_error_text);
        emptyImageRes = typedArray.getResourceId(R.styleable.RootCustomView_empty_img, R.drawable.icon_no_pic);
        emptyText = typedArray.getString(R.styleable.RootCustomView_empty_text);
        loadingText = typedArray.getString(R.styleable.RootCustomView_loading_text);
        // Recycled only after every value has been read; the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();
        // Each override is applied only when its attribute gave a value; otherwise the layout's
        // own text or image stays.
        if (loadingText != null) {
            ((TextView) loadingView.findViewById(R.id.tv_loading)).setText(loadingText);
        }
        if (errorImageRes != 0) {
            ((ImageView) errorView.findViewById(R.id.img_error)).setImageResource(errorImageRes);
        }
        if (errorText != null) {
            ((TextView) errorView.findViewById(R.id.tv_error)).setText(errorText);
        }
        if (emptyImageRes != 0) {
            ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(emptyImageRes);
        }
        if (emptyText != null) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(emptyText);
        }
    }

    /**
     * showContent
     */
    public void showContent() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    /**
     * showEmpty
     */
    public void showEmpty() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        contentView.setVisibility(GONE);
    }

    /**
     * showLoading
     */
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        contentView.setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        // Children declared in XML exist only after super.onFinishInflate; having no child or more
        // than one throws.
        super.onFinishInflate();
        final int count = getChildCount();
        if (count == 0) {
            throw new IllegalStateException("LoadingLayout can host only one direct child");
        } else if (count > 1) {
            throw new IllegalStateException("LoadingLayout can host only one direct child");
        }
        // The content is read at index 0 before the state views are added, so it is always the XML
        // child. Because a FrameLayout draws later children on top, the state views appear above
        // it.
        contentView = getChildAt(0);
        addView(emptyView);
        addView(errorView);
        addView(loadingView);
    }

    /**
     * getEmptyView
     *
     * @return View
     */
    public View getEmptyView() {
        return emptyView;
    }

    /**
     * getErrorView
     *
     * @return View
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * getLoadingView
     *
     * @return View
     */
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * setOnErrorListener
     *
     * @param listener listener
     */
    public void setOnErrorListener(final OnClickListener listener) {
        // Set on the root of the error view, so a tap anywhere inside it fires the listener.
        errorView.setOnClickListener(listener);
    }
}
