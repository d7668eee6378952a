package com.jallevio.client.live.callback;

import com.jallevio.client.live.bean.LiveActivityCouponInfo;

/**
 * 优惠券祝贺彈框 领取回调
 *
 */

public interface CouponReceiveCallback {
    /**
     * 领取成功回调
     *
     * @param activityCouponInfo 祝贺弹框所需数据
     */
    void onCouponReceived(LiveActivityCouponInfo activityCouponInfo);
    
    /**
     * 领取失败回调
     *
     * @param activityCouponInfo 祝贺弹框所需数据
     */
    void onCouponReceiveFail(LiveActivityCouponInfo activityCouponInfo);
}
