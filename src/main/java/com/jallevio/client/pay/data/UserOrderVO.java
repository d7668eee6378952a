/*
 * Serializable order bean that carries only a list of UserOrderItemVO items through a getter and
 * setter; the list is null until it is set.
 */
package com.jallevio.client.pay.data;

import java.io.Serializable;
import java.util.List;

/**
 * UserOrderVO
 *
 */
public class UserOrderVO implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1019164032902614047L;

    /**
     * ordItemList
     */
    private List<UserOrderItemVO> ordItemList;

    public List<UserOrderItemVO> getOrdItemList() {
        return ordItemList;
    }

    public void setOrdItemList(List<UserOrderItemVO> ordItemList) {
        this.ordItemList = ordItemList;
    }
}
