package com.jallevio.client.framework.view;

import com.jallevio.client.framework.entity.PositionData;

import java.util.List;

/**
 * The indicator drawn under a CommonNavigator strip: it follows the pager and is given the
 * bounds of every title after each layout. Written from its callers.
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void setPositionDataList(List<PositionData> dataList);
}
