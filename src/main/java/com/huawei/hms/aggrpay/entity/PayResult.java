/*
 * Mutable holder for a payment outcome. Callers fill it through setters and read it back through
 * getters, with no validation or copying in between.
 */
package com.huawei.hms.aggrpay.entity;

public class PayResult {

    public static final int SELECT_PETAL_PAY_TYPE = 0;

    public static final int SELECT_THIRD_PAY_TYPE = 1;

    public static final String KEY = "PayResult";

    private String payload;

    /**
     * Null until setPickerResult is called, and nothing here ties it to selectPayType.
     */
    private PickerResult pickerResult;

    private String returnCode;

    private String returnMsg;

    /**
     * Defaults to 0, which equals SELECT_PETAL_PAY_TYPE. setSelectPayType stores any int as given,
     * so values other than the two constants are kept too.
     */
    private int selectPayType = 0;

    public String getReturnCode() {
        return returnCode;
    }

    public String getPayload() {
        return payload;
    }

    public PickerResult getPickerResult() {
        return pickerResult;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public int getSelectPayType() {
        return selectPayType;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPickerResult(PickerResult pickerResult) {
        this.pickerResult = pickerResult;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setSelectPayType(int selectPayType) {
        this.selectPayType = selectPayType;
    }
}
