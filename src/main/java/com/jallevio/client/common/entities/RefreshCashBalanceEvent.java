/*
 * Empty marker event: its class alone is the signal, with no data.
 */
package com.jallevio.client.common.entities;

/**
 * RefreshCashBalanceEvent
 *
 */
public class RefreshCashBalanceEvent {
    public RefreshCashBalanceEvent() {
    }
}
