/*
 * Two string keys, pay_params and pay_type, kept as shared constants.
 */
package com.jallevio.client.pay.constant;

public class PayConstants {
    public static final String PAY_PARAMS = "pay_params";

    public static final String PAY_TYPE = "pay_type";
}
