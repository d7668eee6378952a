/*
 * Tab positions 0 to 4 and shortcut extra keys for the main page, plus the methods an implementing
 * host provides for bottom-bar visibility, its fragment list and the current page.
 */
package com.jallevio.client.common.entities;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

/**
 * 主页一些常量
 *
 */
public interface IndexConstants {
    public static final int TAB_INDEX_HOME = 0;//首页

    public static final int TAB_INDEX_CATEGORY = 1;//分类

    public static final int TAB_INDEX_CONTENT = 2; //内容

    public static final int TAB_INDEX_SHOPCART = 3; //购物车

    public static final int TAB_INDEX_MINE = 4;//我的


    public static final String SHORT_INDEX = "short_index";

    public static final String SHORT_URL = "short_url";

    void bottomVisible();

    void ScreenVisible();

    boolean bottomGone();

    List<AbstractFragment> obtainFragments();

    int obtainCurrentPage();

    boolean currentIsIndex();
}
