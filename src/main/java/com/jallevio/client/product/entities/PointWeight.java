/*
 * JSON bean pairing a result code with a point weight; unknown fields are ignored.
 */
package com.jallevio.client.product.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointWeight {
    private String resultCode;
    /**
     * Stays "1" when the JSON carries no pointWeight value.
     */
    private String pointWeight = "1";

    public String getPointWeight() {
        return pointWeight;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setPointWeight(String pointWeight) {
        this.pointWeight = pointWeight;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
