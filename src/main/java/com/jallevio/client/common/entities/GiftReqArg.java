/*
 * Wraps one sbomCode string as a gift entry of an order item; the no-argument constructor leaves
 * it null until setSbomCode runs.
 */
package com.jallevio.client.common.entities;

public class GiftReqArg {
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
