package com.jallevio.client.framework.view2;

/**
 * Contract for a pager indicator: attach and detach hooks plus the scroll, selection and
 * scroll-state callbacks of a pager.
 */
public interface IPagerNavigator {
    /**
     * 附加指示器方法
     */
    public void onAttach();

    /**
     * 剥离指示器方法
     */
    public void onDetach();

    /**
     * 滑动事件
     *
     * @param position position
     * @param positionOffset positionOffset
     * @param positionOffsetPixels positionOffsetPixels
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 选中事件
     *
     * @param location location
     */
    public void onPageSelected(int location);

    /**
     * 滑动状态改变
     *
     * @param state state
     */
    public void onPageScrollStateChanged(int state);
}
