package unnamed;

import java.util.List;

/**
 * The outcome of redeeming a coupon code on the coupon list: the names of the coupons it gave, or
 * the server's error code, message and tip.
 */
public interface ExchangeCallback {
    void onSuccess(List<String> message);

    void onFailure(String errorCode, String errorMsg, String errorTips);
}
