/*
 * Holds three int options in a mutable bean with getters and setters and no other logic; each
 * field stays 0 until its setter is called.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean;

public class GlobalInfo {
    /**
     * No SerializedName annotations here, so Gson would use these field names as written.
     */
    private int priorityOpt;
    private int redirectMkt;
    private int reserveOpt;

    public int getPriorityOpt() {
        return this.priorityOpt;
    }

    public int getRedirectMkt() {
        return this.redirectMkt;
    }

    public int getReserveOpt() {
        return this.reserveOpt;
    }

    public void setPriorityOpt(int priorityOpt) {
        this.priorityOpt = priorityOpt;
    }

    public void setRedirectMkt(int redirectMkt) {
        this.redirectMkt = redirectMkt;
    }

    public void setReserveOpt(int reserveOpt) {
        this.reserveOpt = reserveOpt;
    }
}
