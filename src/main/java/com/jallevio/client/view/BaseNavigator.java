/*
 * Abstract horizontal tab strip. It inflates a container, turns each title string into a
 * TitleItem, and hands each item to the subclass to build and attach its view. Subclasses also
 * supply updateSelection, which marks one tab, and selectDefaultTab, which this class calls
 * whenever the window gains focus. The titles list and the views in the container stay in the same
 * order, and each item's index equals its position in titles.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.android.logmaker.LogMaker;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigator extends LinearLayout implements View.OnClickListener {
    protected final String logTag = this.getClass().getName();

    protected float textSize;
    protected int textColor;
    protected LinearLayout navigatorLayout;
    protected List<TitleItem> titles = new ArrayList<TitleItem>();
    protected int titleCount = 0;

    public static class TitleItem {
        private int index;
        private String name;
        private TextView textView;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView titleTV) {
            this.textView = titleTV;
        }

    }

    public BaseNavigator(Context context) {
        this(context, null);
    }

    public BaseNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavigator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseNavigator);
        // Text size comes from styleable index 1 as a pixel value, defaulting to 13 px; the text
        // colour comes from index 0, defaulting to 0, which is fully transparent.
        textSize = typedArray.getDimensionPixelOffset(1, 13);
        textColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.navigator_layout, this);
        // Container that subclasses add the tab views to.
        navigatorLayout = findViewById(R.id.navigator);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            selectDefaultTab();
        }

    }
    public abstract void selectDefaultTab();

    /**
     * 修改Item的选中样式
     * 
     * @param layout
     * @param currentPos
     */
    protected abstract void updateSelection(LinearLayout layout, int currentPos);

    protected abstract void addTitleLayout(TitleItem item);

    public void addTitles(List<String> titlelist) {
        if (titlelist != null) {
            for (int i = 0; i < titlelist.size(); i++) {
                LogMaker.error(logTag, "addTitle list");
                // titleCount becomes the size of this batch, not the running total: adding 2
                // titles to a strip of 3 leaves titleCount at 2 while titles holds 5.
                titleCount = titlelist.size();
                TitleItem titleItem = new TitleItem();
                // The index continues after the existing items, so the second of two titles added
                // to a strip of 3 gets index 4.
                titleItem.setIndex(titles.size());
                titleItem.setName(titlelist.get(i));
                // addTitleLayout runs before the item joins titles, so during that call
                // titles.size() still equals the new item's index.
                addTitleLayout(titleItem);
                titles.add(titleItem);
            }
        }
    }

    /**
     * 动态添加一个tab
     * @param titleItem
     */
    public void addTitle(TitleItem titleItem, int count) {
        // Here the caller sets titleCount, and the item's index is whatever addTitleLayout
        // assigns.
        this.titleCount = count;
        addTitleLayout(titleItem);
        titles.add(titleItem);
    }

    public void setTitleCount(int count) {
        this.titleCount = count;
    }

    protected void updateTextColor(TextView tvTitle) {
        if (tvTitle != null) {
            if (tvTitle.isSelected()) {
                // The colour follows the view's selected state, so updateSelection must set that
                // state before calling this.
                tvTitle.setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.time_title));
            }
        }
    }
}
