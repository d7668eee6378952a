/*
 * Reads a reply carrying a text info and an integer resultCode.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SearchRelatedProductResp {
    private String info;
    /**
     * A missing resultCode reads as 0, the same as a sent 0.
     */
    private int resultCode;

    public String getInfo() {
        return info;
    }

    public int getResultCode() {
        return resultCode;
    }
    
    public void setInfo(String info) {
        this.info = info;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
