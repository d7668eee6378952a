/*
 * Serializable holder for the address switch flag returned by RnAddressSwitchRequest.
 */
package com.jallevio.client.address.manager;

import java.io.Serializable;

/**
 * RnAddressSwitchResp
 */
public class RnAddressSwitchResp implements Serializable {
    private static final long serialVersionUID = -8993806136634247270L;

    /**
     * 收货地址判true,false
     */
    private Boolean rnSwitch;

    public Boolean getRnSwitch() {
        return rnSwitch;
    }

    public void setRnSwitch(Boolean rnSwitch) {
        this.rnSwitch = rnSwitch;
    }
}
