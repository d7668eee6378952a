// Stand-in for the Huawei UI kit widget com.huawei.uikit.hwsubtab.widget.HwSubTabWidget: a plain
// horizontal LinearLayout with one TextView per sub tab; a tap selects the tab and tells its listener.
package com.huawei.uikit.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub tabs live in a list kept index-aligned with the child views: addSubTab inserts both at the
 * same position, renumbers every tab, then may select. selectSubTab marks only the child at the
 * tab's position as selected, then calls onSubTabUnselected for the previous tab and
 * onSubTabSelected for the new one, or only onSubTabReselected for the current tab, each with null
 * as the second argument. Scroll offsets are stored and never read.
 */
public class HwSubTabWidget extends LinearLayout {
    private final List<HwSubTab> subTabs = new ArrayList<>();

    private HwSubTab selectedSubTab;

    private int scrollPosition;

    private float scrollOffset;

    public HwSubTabWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public HwSubTab newSubTab(CharSequence text, HwSubTabListener listener, Object tag) {
        return new HwSubTab(this, text, listener, tag);
    }

    public void addSubTab(HwSubTab subTab, boolean setSelected) {
        addSubTab(subTab, subTabs.size(), setSelected);
    }

    public void addSubTab(final HwSubTab subTab, int position, boolean setSelected) {
        subTabs.add(position, subTab);
        TextView tabView = new TextView(getContext());
        tabView.setText(subTab.getText());
        tabView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setMinWidth(4 * padding);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSubTab(subTab);
            }
        });
        addView(tabView, position, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        updatePositions();
        if (setSelected) {
            selectSubTab(subTab);
        }
    }

    public void removeAllSubTabs() {
        subTabs.clear();
        selectedSubTab = null;
        removeAllViews();
    }

    public HwSubTab getSubTabAt(int position) {
        return position >= 0 && position < subTabs.size() ? subTabs.get(position) : null;
    }

    public TextView getSubTabViewAt(int position) {
        return (TextView) getChildAt(position);
    }

    public int getSubTabCount() {
        return subTabs.size();
    }

    public int getSelectedSubTabPostion() {
        return selectedSubTab == null ? -1 : selectedSubTab.getPosition();
    }

    public void selectSubTab(HwSubTab subTab) {
        if (subTab == null) {
            return;
        }
        if (subTab == selectedSubTab) {
            if (subTab.getSubTabListener() != null) {
                subTab.getSubTabListener().onSubTabReselected(subTab, null);
            }
            return;
        }
        HwSubTab previous = selectedSubTab;
        selectedSubTab = subTab;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == subTab.getPosition());
        }
        if (previous != null && previous.getSubTabListener() != null) {
            previous.getSubTabListener().onSubTabUnselected(previous, null);
        }
        if (subTab.getSubTabListener() != null) {
            subTab.getSubTabListener().onSubTabSelected(subTab, null);
        }
    }

    public void setSubTabScrollingOffsets(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
    }

    private void updatePositions() {
        for (int i = 0; i < subTabs.size(); i++) {
            subTabs.get(i).position = i;
        }
    }
}
