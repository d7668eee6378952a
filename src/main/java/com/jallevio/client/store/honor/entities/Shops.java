/*
 * Response for both the store list and the nearby store requests: a list of Shop, a total row
 * count and a result code.
 */
package com.jallevio.client.store.honor.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 门店列表实体
 */
public class Shops extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private List<Shop> shops;
    private int totalrows;
    private int resultCode;
    public int getResultCode() {
        return resultCode;
    }
    /**
     * Null on a failed request, because StoreRunnable and StoreNearListRunnable then post a new
     * empty Shops with only the request flag set.
     */
    public List<Shop> obtainShops() {
        return shops;
    }
    public int obtainTotalrows() {
        return totalrows;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }
    public void setTotalrows(int totalrows) {
        this.totalrows = totalrows;
    }

}
