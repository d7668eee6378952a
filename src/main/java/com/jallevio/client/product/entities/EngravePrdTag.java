/*
 * Carries selection flags and an SKU code for an engraving-related choice; the constructor sets
 * only the engraving flag, and the other fields are filled in by setters.
 */
package com.jallevio.client.product.entities;

/**
 * 标识是否选中手表贺词和是否选中了手表贺词送手表购买
 */
public class EngravePrdTag {

    private boolean isSelectEngrave;
    private String engvSkuCode;
    private boolean selectGiftBuy;
    private boolean isFromPop;

    /**
     * engvSkuCode stays null and selectGiftBuy and isFromPop stay false until their setters are
     * called.
     */
    public EngravePrdTag(boolean isSelectEngrave) {
        this.isSelectEngrave = isSelectEngrave;
    }

    public String getEngvSkuCode() {
        return engvSkuCode;
    }

    public boolean isFromPop() {
        return isFromPop;
    }

    public boolean isSelectEngrave() {
        return isSelectEngrave;
    }

    public boolean isSelectGiftBuy() {
        return selectGiftBuy;
    }

    public void setEngvSkuCode(String engvSkuCode) {
        this.engvSkuCode = engvSkuCode;
    }

    public void setFromPop(boolean fromPop) {
        isFromPop = fromPop;
    }

    public void setSelectEngrave(boolean selectEngrave) {
        isSelectEngrave = selectEngrave;
    }

    public void setSelectGiftBuy(boolean selectGiftBuy) {
        this.selectGiftBuy = selectGiftBuy;
    }
}
