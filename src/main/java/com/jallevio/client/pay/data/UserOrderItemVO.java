package com.jallevio.client.pay.data;

import java.io.Serializable;

/**
 * One item of an order in UserOrderVO's ordItemList. Nothing of the app reads its fields.
 */
public class UserOrderItemVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
