/*
 * Callback contract for a live-room coupon: implementers get the coupon info when it is selected
 * and again when it is deselected.
 */
package unnamed;

import com.jallevio.client.live.bean.LiveActivityCouponInfo;

/**
 * 直播间优惠券监听器
 */
public interface CouponListener {
    /**
     * 优惠券被选中处理
     *
     * @param liveActivityCouponInfo 优惠券信息
     */
    void onCouponSelected(LiveActivityCouponInfo liveActivityCouponInfo);

    void onCouponDeselected(LiveActivityCouponInfo liveActivityCouponInfo);
}
