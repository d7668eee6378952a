/*
 * Jackson-mapped holder for a point weight and a result code, with unknown JSON fields ignored.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointWeight {
    /**
     * Defaults to "1" when the JSON omits the field; an explicit null in the JSON replaces it with
     * null through the setter.
     */
    private String pointWeight = "1";
    private String resultCode;

    /**
     * @return the pointWeight
     */
    public String getPointWeight() {
        return pointWeight;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * @param pointWeight
     *            the pointWeight to set
     */
    public void setPointWeight(String pointWeight) {
        this.pointWeight = pointWeight;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}
