/*
 * Two constants mapped to the int codes 1 and 0, which getValue or the public devType field
 * returns.
 */
package com.jallevio.client.upgrade.constants;

public enum DevType {
    HUAWEI(1),

    NOT_HUAWEI(0);

    public int devType;

    DevType(int devType) {
        this.devType = devType;
    }

    public int getValue() {
        return devType;
    }
}
