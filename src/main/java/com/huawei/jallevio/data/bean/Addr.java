package com.huawei.jallevio.data.bean;

/**
 * Addr: the address found for the user (by IP or from the account); type tells which request
 * asked, and an Addr with only a type says that none was found.
 */
public class Addr {
    private int type;

    public Addr() {
    }

    public Addr(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
