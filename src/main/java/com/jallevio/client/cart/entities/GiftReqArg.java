/*
 * Carries one sbomCode string as a request argument. Jackson skips unknown JSON properties when
 * reading it, and the no-arg constructor with its setter allows bean-style binding.
 */
package com.jallevio.client.cart.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 请求参数实体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftReqArg {
    /**
     * sbomCode
     */
    private String sbomCode;

    public GiftReqArg() {
    }

    public GiftReqArg(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }
}
