/*
 * Holds one deposit promotion entry as plain fields with getters and setters, and prints all of
 * them in toString. The prices, the discount and the four time values are kept as strings, the
 * server time as a long and isSurePrice as an int.
 */
package com.jallevio.client.product.entities;

public class PromoDepositSku {

    private String depositPrice;

    /**
     * The four time fields start as empty strings, not null, so a read before any setter returns
     * "". depositPrice and discount have no initial value and stay null until set.
     */
    private String startTime = "";

    private String endTime = "";

    private String balanceStartTime = "";

    private String balanceEndTime = "";

    private String discount;

    /**
     * Reads 0 until setIsSurePrice is called, as serverTime does until setServerTime is called.
     */
    private int isSurePrice;

    private long serverTime;

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsSurePrice() {
        return isSurePrice;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsSurePrice(int isSurePrice) {
        this.isSurePrice = isSurePrice;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not. An unset price
        // therefore prints as 'null' and an unset time as ''.
        return "PromoDepositSku{"
                + "depositPrice='" + depositPrice + '\''
                + ", startTime='" + startTime + '\''
                + ", endTime='" + endTime + '\''
                + ", balanceStartTime='" + balanceStartTime + '\''
                + ", balanceEndTime='" + balanceEndTime + '\''
                + ", discount='" + discount + '\''
                + ", isSurePrice=" + isSurePrice
                + ", serverTime=" + serverTime
                + '}';
    }
}
