package com.jallevio.client.framework.view;

/**
 * One title of a CommonNavigator strip. Written from its callers: the navigator tells the title
 * view of index when it is selected or deselected and, while the pager scrolls, how far it is
 * entering or leaving (0..1).
 */
public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
