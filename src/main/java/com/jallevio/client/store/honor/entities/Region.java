/*
 * Response for a region lookup: a list of sub-unit name strings, a result code, and a type that
 * StoreRegionRunnable sets after parsing.
 */
package com.jallevio.client.store.honor.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class Region extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private List<String> subUnitLst;
    private int resultCode;
    /**
     * StoreRegionRunnable overwrites this with its constructor's type on every call, even for a
     * failed request, so it reflects the request made rather than the JSON.
     */
    private int type;
    public int getResultCode() {
        return resultCode;
    }
    public List<String> obtainSubUnitLst() {
       return subUnitLst;
    }
    public int obtainType() {
        return type;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setSubUnitLst(List<String> subUnitLst) {
        this.subUnitLst = subUnitLst;
    }
    public void setType(int type) {
        this.type = type;
    }

}
