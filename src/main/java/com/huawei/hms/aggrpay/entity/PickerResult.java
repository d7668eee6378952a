/*
 * Mutable bean carrying a client token, a payload and a selected payment type as strings.
 * PayResult can hold one through setPickerResult.
 */
package com.huawei.hms.aggrpay.entity;

public class PickerResult {

    private String clientToken;

    private String payload;

    /**
     * Free text, unlike the int constants PayResult uses for its pay type.
     */
    private String selectedPaymentType;

    public String getClientToken() {
        return clientToken;
    }

    public String getPayload() {
        return payload;
    }

    public String getSelectedPaymentType() {
        return selectedPaymentType;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSelectedPaymentType(String selectedPaymentType) {
        this.selectedPaymentType = selectedPaymentType;
    }
}
