/*
 * Serializable key/value pair of two public string fields, both starting as the empty string
 * rather than null.
 */
package com.jallevio.client.framework.data.whitelist;

import java.io.Serializable;

public class WhiteListData implements Serializable {
    private static final long serialVersionUID = 8424146594734393016L;

    /**
     * systemConfigKey
     */
    public String systemConfigKey = "";

    /**
     * systemConfigValue
     */
    public String systemConfigValue = "";
}
