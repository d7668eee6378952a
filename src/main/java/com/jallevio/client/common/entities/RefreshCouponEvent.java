/*
 * Empty marker event with no fields; only its type carries meaning.
 */
package com.jallevio.client.common.entities;

/**
 * RefreshCouponEvent
 *
 */
public class RefreshCouponEvent {
    public RefreshCouponEvent() {
    }
}
