/*
 * Quick-pay kinds accepted by payQuick; only one constant is defined.
 */
package com.jallevio.client.framework.service.component.in.pay;

public enum PayType {
    QUICK_PAY_BY_UNION_TM // 银联跳转
}
