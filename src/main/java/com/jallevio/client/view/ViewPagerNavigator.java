/*
 * A tab strip that ties BaseNavigator's tabs to a ViewPager. Clicking a tab scrolls the pager and
 * marks that tab selected. syncSelection reads the pager's current page and re-marks the tabs; it
 * runs whenever the window regains focus. Tabs share the width equally with a computed minimum
 * width. Nothing happens on a click until setViewPager has been called.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.UIUtils;

public class ViewPagerNavigator extends BaseNavigator
{

    private ViewPager viewPager;

    public ViewPagerNavigator(Context context)
    {
        // Because the constructors chain, the one-argument form logs both its own message and the
        // three-argument one.
        this(context, null, 0);
        Logger.e("BaseNavigator", "ViewPagerColumnNavigator1");
    }

    public ViewPagerNavigator(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        Logger.e("BaseNavigator", "ViewPagerColumnNavigator2");
    }

    public ViewPagerNavigator(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        Logger.e("BaseNavigator", "ViewPagerColumnNavigator3");
    }

    @Override
    public final void syncSelection()
    {
        if (viewPager == null || viewPager.getCurrentItem() < 0)
        {
            return;
        }
        if (tabContainer == null)
        {
            return;
        }
        int position = viewPager.getCurrentItem();
        updateTabs(tabContainer, position);
    }

    private void updateTabs(LinearLayout container, int position)
    {
        if (null == container || null == tabs)
        {
            return;
        }
        // Exactly the tab whose index equals position is selected, and every tab is restyled so
        // the previously selected one loses its look.
        for (int i = 0; i < tabs.size(); i++)
        {
            TextView v = tabs.get(i).getTabView();
            v.setSelected(position == i);
            updateTabStyle(v);
        }
    }

    public final void setViewPager(ViewPager viewPager)
    {
        this.viewPager = viewPager;
    }

    /**
     * Empty names are ignored; position must be a valid index into tabs.
     */
    public final void setTabText(CharSequence name, int position)
    {
        if (TextUtils.isEmpty(name) || tabContainer == null)
        {
            return;
        }
        if (null != tabs)
        {
            final TextView tabView = tabs.get(position).getTabView();
            tabView.setText(name);
        }
    }

    @Override
    protected final void addTab(TabItem tabItem)
    {
        // The index is the current tab count, so tabs are numbered from 0 in the order they are
        // added; it is stored on the item, which becomes the view's tag for onClick.
        int index = tabs.size();
        tabItem.setIndex(index);
        TextView tabView = new TextView(getContext());
        // Zero width with weight 1 makes all tabs split the container width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        tabView.setLayoutParams(params);
        tabView.setText(tabItem.getText());
        tabView.setTextColor(textColor);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        tabView.setOnClickListener(this);
        tabView.setTag(tabItem);
        tabItem.setTabView(tabView);
        setupTab(tabView, index);
        tabContainer.addView(tabView);
        // Minimum width is two thirds of the screen less 32dp, split over visibleTabCount.
        // Example: a 1080px screen at density 3 gives (1080 - 96) * 2/3 = 656, and 656 / 4 tabs =
        // 164px.
        tabView.setMinWidth((int)((UIUtils.screenWidth(getContext()) - UIUtils.dpToPx(getContext(), 32f)) * 2f / 3f
                / visibleTabCount));
        onTabAdded(index);
    }

    @Override
    public void onClick(View view)
    {
        if (viewPager == null)
        {
            return;
        }
        if (view instanceof TextView)
        {
            int tabPosition = ((TabItem)((TextView)view).getTag()).getIndex();
            // Tabs are re-marked right away instead of waiting for the page change to finish.
            viewPager.setCurrentItem(tabPosition, true);
            updateTabs(tabContainer, tabPosition);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);

        // Regaining window focus resyncs the tabs with whatever page the pager shows now.
        if (hasWindowFocus)
        {
            syncSelection();
        }
    }
}
