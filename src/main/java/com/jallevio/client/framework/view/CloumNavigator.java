/*
 * Concrete tab bar whose tabs are equal-width TextViews added by addItem and kept in the inherited
 * items list. A click reads the NavItem stored as the view's tag and reports its index to an
 * optional OnItemClickListener. It then marks that tab selected through selectTab, which also
 * recolours the tabs. refresh selects the first tab, and single tabs can later be retitled, shown
 * or hidden by position.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager;

/**
 * CloumNavigator
 */
public class CloumNavigator extends BaseNavigator {

    public OnItemClickListener listener;

    public CloumNavigator(Context context) {
        this(context, null);
    }

    public CloumNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloumNavigator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * refresh
     */
    @Override
    public void refresh() {
        selectTab(navigatorContainer, 0);
    }

    /**
     * onWindowFocusChanged
     * @param hasWindowFocus hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }

    /**
     * selectTab
     * @param container container
     * @param index index
     */
    public void selectTab(LinearLayout container, int index) {
        if (container != null && items != null) {
            // Selection compares list positions with index, so an index past the end clears every
            // selection. Clicked NavItem indices match these positions only when items were added
            // in index order.
            for (int i = 0; i < items.size(); i++) {
                TextView textView = items.get(i).getView();
                textView.setSelected(index == i);
                // When index is 4 the selected flags still change but no tab is recoloured, so the
                // colours shown stay as they were.
                if (index != 4){
                    updateTextColor(textView);
                }
            }
        }

    }

    /**
     * onClick
     * @param view view
     */
    @Override
    public void onClick(View view) {
        // Clicks that BaseUtils reports as repeated are dropped before any state changes.
        if (BaseUtils.isRepeatClickDefault(2)) {
            return;
        }
        // A view that is not a TextView falls through with index 0, while a TextView without a
        // NavItem tag is ignored.
        int index = 0;
        if (view instanceof TextView) {
            NavItem navIt = ((TextView) view).getTag() instanceof NavItem ? (NavItem) ((TextView) view).getTag() : null;
            if (navIt == null) {
                return;
            }
            index = navIt.getIndex();
        }
        if (listener != null) {
            LogManager.getInstance().logError(TAG,"onItemClick");
            listener.onItemClick(index);
        }
        selectTab(navigatorContainer, index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one tab for item; the tabs share the bar's width equally and a click reports item's index.
     *
     * @param item item
     * @param count number of tabs the bar holds
     */
    public void addItem(NavItem item, int count) {
        titleCount = count;
        // Zero width with weight 1 makes the tabs split the bar's width equally; for example,
        // three tabs in a 300-pixel bar get 100 each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setSingleLine();
        textView.setText(item.title);
        // This colour is replaced by updateTextColor at the end, which picks one by selection
        // state.
        textView.setTextColor(textColor);
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTag(item);
        textView.setOnClickListener(this);
        // item.view must be set before the item joins items, since selectTab and the
        // position-based setters read it.
        item.view = textView;
        items.add(item);
        navigatorContainer.addView(textView);
        updateTextColor(textView);
    }

    /**
     * setTitleAt: replaces the text of the tab at index
     */
    public void setTitleAt(CharSequence title, int index) {
        // Null titles and out-of-range positions are ignored, and the NavItem title is kept in
        // step with the text shown.
        if (title != null && index >= 0 && index < items.size()) {
            items.get(index).title = title;
            items.get(index).getView().setText(title);
        }
    }

    public void showTab(int index) {
        if (index >= 0 && index < items.size()) {
            items.get(index).getView().setVisibility(View.VISIBLE);
        }
    }

    public void hideTab(int index) {
        if (index >= 0 && index < items.size()) {
            // GONE frees the tab's space, so the remaining weighted tabs widen to fill the bar.
            items.get(index).getView().setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }
}
