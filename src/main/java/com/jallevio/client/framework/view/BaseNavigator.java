/*
 * Base for a horizontal tab bar made of TextViews. The constructor reads a text size and colour
 * from the BaseNavigator styleable attributes. It then inflates navigator_layout into the view
 * itself and keeps the inner LinearLayout with id navigator as the container that subclasses fill.
 * Each tab is a NavItem pairing an index and title with its TextView. Whenever the window gains
 * focus the subclass's refresh runs, and updateTextColor colours a tab red when selected and with
 * the time_title colour otherwise.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseNavigator
 */
public abstract class BaseNavigator extends LinearLayout implements View.OnClickListener {
    /**
     * TAG
     */
    public static final String TAG = BaseNavigator.class.getName();

    /**
     * items
     */
    public List<NavItem> items = new ArrayList<>();

    /**
     * navigatorContainer
     */
    public LinearLayout navigatorContainer;

    /**
     * titleCount
     */
    public int titleCount = 0;

    /**
     * textSize
     */
    public float textSize;

    /**
     * textColor
     */
    public int textColor;

    /**
     * BaseNavigator
     *
     * @param context context
     */
    public BaseNavigator(Context context) {
        this(context, null);
    }

    /**
     * BaseNavigator
     *
     * @param context context
     * @param attrs   attrs
     */
    public BaseNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * BaseNavigator
     *
     * @param context context
     * @param attrs   attrs
     * @param defStyle defStyle
     */
    public BaseNavigator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseNavigator);
        // Falls back to 13 pixels when the attribute is absent; the offset call truncates the
        // dimension to whole pixels.
        textSize = a.getDimensionPixelOffset(R.styleable.BaseNavigator_textSize, 13);
        textColor = a.getColor(R.styleable.BaseNavigator_textColor, 0);
        // The TypedArray must be recycled once read. Both values are read before initView, so they
        // are set before any tab can be made.
        a.recycle();
        initView();
    }

    /**
     * refresh
     */
    public abstract void refresh();

    /**
     * initView
     */
    public final void initView() {
        // The inflated children are attached to this view, which is what lets the container lookup
        // below succeed; every method that adds tabs depends on navigatorContainer being set here.
        LinearLayout.inflate(getContext(), R.layout.navigator_layout, this);//先把库里面的布局文件引入进来
        navigatorContainer = findViewById(R.id.navigator);
    }

    /**
     * updateTextColor
     *
     * @param textView textView
     */
    public void updateTextColor(TextView textView) {
        if (textView != null) {
            // Only the selected flag decides the colour, so callers must set the selection before
            // calling this.
            if (textView.isSelected()) {
                textView.setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            } else {
                textView.setTextColor(getResources().getColor(R.color.time_title));
            }
        }
    }

    /**
     * onWindowFocusChanged
     *
     * @param hasWindowFocus hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus does nothing; gaining it re-runs the subclass's refresh, which may reset
        // the selection.
        if (hasWindowFocus) {
            refresh();
        }
    }

    /**
     * setTitleCount
     *
     * @param count count
     */
    public void setTitleCount(int count) {
        titleCount = count;
    }

    /**
     * NavItem内部导航类
     */
    public static class NavItem {
        /**
         * index
         */
        public int index;

        /**
         * view
         */
        public TextView view;

        /**
         * getIndex
         *
         * @return int
         */
        public int getIndex() {
            return index;
        }

        /**
         * 获取TextView
         *
         * @return return
         */
        public TextView getView() {
            return view;
        }

        /**
         * title shown by the tab that addItem makes for this item
         */
        public CharSequence title;

        /**
         * index is what a click on this item's tab reports, so it should be set before the item is
         * added.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }
    }
}
