/*
 * Wraps the result of a sale-configuration query: a result code, a SaleConfigVO payload and a page
 * number.
 */
package com.jallevio.client.framework.bean;

public class SaleQueryInfo {

    private int resultCode;

    private boolean success;

    private SaleConfigVO data;

    private int whichPage;

    public boolean isSuccess() {
        // success is recomputed on every call from resultCode alone, overwriting any stored value:
        // 200000 gives true, while 200001 or the default 0 gives false.
        if (resultCode == 200000) {
            success = true;
        } else {
            success = false;
        }
        return success;
    }

    public SaleConfigVO getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getWhichPage() {
        return whichPage;
    }

    public void setData(SaleConfigVO data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }
}
