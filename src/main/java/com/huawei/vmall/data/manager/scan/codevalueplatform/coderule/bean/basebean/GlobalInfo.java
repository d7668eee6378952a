/*
 * A plain mutable holder for three integer options, set and read only through its setters and
 * getters. No defaults are assigned, so each option reads 0 until its setter runs.
 */
package com.huawei.vmall.data.manager.scan.codevalueplatform.coderule.bean.basebean;

public class GlobalInfo {
    private int priorityOpt;

    private int redirectMkt;

    private int reserveOpt;

    public int getPriorityOpt() {
        return priorityOpt;
    }

    public int getRedirectMkt() {
        return redirectMkt;
    }

    public int getReserveOpt() {
        return reserveOpt;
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
