/*
 * Implements MainPageCallback and further main-page methods with bodies that only write log lines
 * under TAG and return fixed values: null for the inner fragment list, 0 for the page number and
 * false for the smart-home tab check. No method reads its arguments or keeps any state, and
 * handleEvent does nothing at all, so these methods can be called in any order with no effect
 * beyond logging.
 */
package com.jallevio.client.home.fragment;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

import unnamed.Logger2;
import unnamed.MainPageCallback;

public class BaseMainPageFragment extends AbstractFragment implements MainPageCallback {
    private static final String TAG = "BaseMainPageFragment";

    /**
     * Only logs, and stays argument-free because Android recreates fragments through a public
     * no-argument constructor.
     */
    public BaseMainPageFragment() {
        Logger2.logger.info(TAG, "BaseMainPageFragment");
    }

    /**
     * list of inner fragments
     *
     * @return
     */
    @Override
    public List<AbstractFragment> obtainFragments() {
        Logger2.logger.info(TAG, "obtainFragments");
        // Returns null, not an empty list, so a caller must check the result before iterating it.
        return null;
    }

    /**
     * the number of current page
     */
    @Override
    public int currentPageNum() {
        Logger2.logger.info(TAG, "currentPageNum");
        // Reports page 0 regardless of what is shown.
        return 0;
    }

    /**
     * to the top.
     */
    @Override
    public void moveTop() {
        Logger2.logger.info(TAG, "moveTop");
        Logger2.logger.info(TAG, "moveTop");
    }

    /**
     * launch screen
     */
    public void screenOpen() {
        Logger2.logger.info(TAG, "screenOpen");
        Logger2.logger.info(TAG, "screenOpen");
    }

    /**
     * Neither remindValue nor isLogin is read, so no reminder layout changes.
     */
    public void updateHomeRemindLayout(int remindValue, boolean isLogin) {
        Logger2.logger.info(TAG, "updateHomeRemindLayout");
        Logger2.logger.info(TAG, "updateHomeRemindLayout");
    }

    /**
     * Accepts any object, including null, and ignores it without a log line.
     */
    public void handleEvent(Object object) {
    }

    /**
     * do screen_ad
     */
    public void doScreenAd(boolean updateShow) {
        Logger2.logger.info(TAG, "doScreenAd");
        Logger2.logger.info(TAG, "doScreenAd");
    }

    public void dealFloat(boolean fullSrcNo, boolean isLeave) {
        Logger2.logger.info(TAG, "dealFloat");
        Logger2.logger.info(TAG, "dealFloat");
    }

    /**
     * 展示弹窗广告
     */
    public void showPopAdsEnable() {
        Logger2.logger.info(TAG, "showPopAdsEnable");
        Logger2.logger.info(TAG, "showPopAdsEnable");
    }

    /**
     * set if the upgrade is displayed.
     */
    public void setUpdateShowing(boolean isUpdate) {
        Logger2.logger.info(TAG, "setUpdateShowing");
        Logger2.logger.info(TAG, "setUpdateShowing");
    }

    public void loginOrOut() {
        Logger2.logger.info(TAG, "loginOrOut");
        Logger2.logger.info(TAG, "loginOrOut1");
    }

    /**
     * 更新购物车商品数量
     *
     * @param num 商品数量
     */
    public void notifyReactCartNum(int num) {
        // num is not read, and no cart count is stored or shown.
        Logger2.logger.info(TAG, "notifyReactCartNum");
        Logger2.logger.info(TAG, "notifyReactCartNum");
    }

    public void singleMainClick(boolean isSingleClick) {
        Logger2.logger.info(TAG, "singleMainClick");
        Logger2.logger.info(TAG, "singleMainClick");
    }

    public void doubleToRefresh() {
        Logger2.logger.info(TAG, "doubleToRefresh");
        Logger2.logger.info(TAG, "doubleToRefresh");
    }

    /**
     * 更新消息中心未读消息数量
     *
     * @param unReadNum 未读消息数量
     */
    public void notifyReactMessageNum(int unReadNum) {
        // unReadNum is ignored in the same way.
        Logger2.logger.info(TAG, "notifyReactMessageNum");
        Logger2.logger.info(TAG, "notifyReactMessageNum");
    }

    public void notifyReactLoginStatus(boolean isLogin) {
        Logger2.logger.info(TAG, "notifyReactLoginStatus");
        Logger2.logger.info(TAG, "notifyReactMessageNum");
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        Logger2.logger.info(TAG, "stopCountDown");
        Logger2.logger.info(TAG, "stopCountDown");
    }

    /**
     * 用于判断当前tab是智能家居
     */
    public boolean isSmartHomeTab() {
        // Always false, so any caller that branches on it takes the non-smart-home path.
        Logger2.logger.info(TAG, "isSmartHomeTab");
        return false;
    }

    public void notifyLeave() {
        Logger2.logger.info(TAG, "notifyLeave");
        Logger2.logger.info(TAG, "notifyLeave");
    }
}
