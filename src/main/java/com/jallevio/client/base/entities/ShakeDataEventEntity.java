/*
 * Response bean that carries a string-to-string map and a request flag; the flag lives in its own
 * field, overriding the parent's accessors.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.Map;

public class ShakeDataEventEntity extends ResponseBean {
    
    private static final long serialVersionUID = 2347883955641999132L;

    private Map<String, String> shakeMap;

    private int requestFlag;
    
    @Override
    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    @Override
    public int getRequestFlag() {
        return requestFlag;
    }

    public void setShakeMap(Map<String, String> shakeMap) {
        this.shakeMap = shakeMap;
    }

    public Map<String, String> obtainShakeMap() {
        return shakeMap;
    }
}
