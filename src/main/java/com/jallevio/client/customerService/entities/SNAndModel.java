/*
 * Stores two strings given at construction and logs them; it implements the method-free
 * IEmptyCallBack.
 */
package com.jallevio.client.customerService.entities;

import unnamed.Logger2;

public class SNAndModel implements IEmptyCallBack {
    private String SN;
    private String Model;

    /**
     * No accessor is declared, so the stored values cannot be read back through this class's own
     * methods.
     */
    public SNAndModel(String SN, String Model) {
        Logger2.INSTANCE.log(new Boolean(true), "SNAndModel", new StringBuffer().append("SNAndModel").append("[").append(SN).append("]").append("[").append(Model).append("]").toString());
        this.SN = SN;
        this.Model = Model;
    }
}
