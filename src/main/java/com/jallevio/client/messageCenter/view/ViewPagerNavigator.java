/*
 * Builds a row of equally weighted tab titles for a ViewPager on top of BaseNavigator.
 * addTitleLayout creates a clickable title TextView for each navigator item and tags it with that
 * item. onClick reads the item's index from the tag, switches the pager and marks the chosen title
 * as selected. refreshTitle and scrollToCurrentItem keep the selected title in step with the
 * pager, including when the window regains focus.
 */
package com.jallevio.client.messageCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.framework.view.BaseNavigator;

import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

public class ViewPagerNavigator extends BaseNavigator {
    private ViewPager viewPager;

    public ViewPagerNavigator(Context context) {
        this(context, null, 0);
        Logger2.Companion.info("ViewPagerNavigator", "ViewPagerNavigator");
        Logger2.Companion.error(tag, "ViewPagerColumnNavigator1");
    }

    public ViewPagerNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.Companion.info("ViewPagerNavigator", "ViewPagerNavigator");
        Logger2.Companion.error(tag, "ViewPagerColumnNavigator2");
    }

    public ViewPagerNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.Companion.info("ViewPagerNavigator", "ViewPagerNavigator");
        Logger2.Companion.error(tag, "ViewPagerColumnNavigator3");
    }

    /**
     * Until a pager is set, onClick and scrollToCurrentItem do nothing.
     */
    public void setViewPager(ViewPager viewPager) {
        Logger2.Companion.info("ViewPagerNavigator", "setViewPager");
        this.viewPager = viewPager;
    }

    @Override
    public void scrollToCurrentItem() {
        Logger2.Companion.info("ViewPagerNavigator", "scrollToCurrentItem");
        if (viewPager != null && viewPager.getCurrentItem() >= 0 && titleLayout != null) {
            int currentItem = viewPager.getCurrentItem();
            refreshTitle(titleLayout, currentItem);
        }
    }

    @Override
    public void addTitleLayout(BaseNavigator.NavigatorItem columnNavigatorItem) {
        Logger2.Companion.info("ViewPagerNavigator", "addTitleLayout");
        // The index is items.size() at the time of the call; onClick later passes it to the pager
        // as the page number.
        int index = items.size();
        if (columnNavigatorItem != null) {
            columnNavigatorItem.setIndex(index);

            TextView titleTextView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setText(columnNavigatorItem.getTitle());
            titleTextView.setTextColor(textColor);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            titleTextView.setSingleLine();
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            titleTextView.setOnClickListener(this);
            titleTextView.setTag(columnNavigatorItem);
            columnNavigatorItem.setTitleView(titleTextView);
            titleLayout.addView(titleTextView);
            // The minimum width spreads two thirds of the screen width minus 32 dp over
            // visibleColumnCount columns; e.g. a 1080 px screen at density 3 (96 px margin) with 4
            // columns gives (1080 - 96) * 2 / 3 / 4 = 164 px.
            titleTextView.setMinWidth((int) ((UIUtils.getScreenWidth(getContext())
                    - UIUtils.dpToPx(getContext(), 32)) * 2f / 3f / visibleColumnCount));
        }
    }

    @Override
    public void refreshTitle(LinearLayout container, int index) {
        Logger2.Companion.info("ViewPagerNavigator", "refreshTitle");
        // Every item must already have a title view from addTitleLayout, because the loop uses it
        // without a null check.
        if ((container == null) || (items == null)) {
            return;
        }

        TextView textView;
        for (int i = 0; i < items.size(); i++) {
            textView = items.get(i).getTitleView();
            // Only the title at index is marked selected, and then each title goes through
            // updateTitleStyle.
            textView.setSelected((index == i));
            updateTitleStyle(textView);
        }
    }

    @Override
    public void onClick(View v) {
        Logger2.Companion.info("ViewPagerNavigator", "onClick");
        if (viewPager != null) {
            // A TextView whose tag is not a NavigatorItem keeps index 0, so clicking it selects
            // the first page.
            int index = 0;
            if (v instanceof TextView) {
                TextView anchor = (TextView) v;
                if (anchor.getTag() instanceof BaseNavigator.NavigatorItem) {
                    index = ((BaseNavigator.NavigatorItem) anchor.getTag()).getIndex();
                }
                if (index > -1) {
                    viewPager.setCurrentItem(index, true);
                    refreshTitle(titleLayout, index);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger2.Companion.info("ViewPagerNavigator", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus re-syncs the highlighted title with the pager's current page.
        if ((hasFocus)) {
            scrollToCurrentItem();
        }
    }
}
