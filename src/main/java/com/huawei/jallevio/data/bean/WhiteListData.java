/*
 * Serializable config pair whose public key and value both start as empty strings, not null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class WhiteListData implements Serializable {
    private static final long serialVersionUID = 8424146594734393016L;

    public String systemConfigKey = "";

    public String systemConfigValue = "";
}
