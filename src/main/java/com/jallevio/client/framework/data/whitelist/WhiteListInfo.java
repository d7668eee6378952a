/*
 * Serializable result holder with public fields: a success flag, a code string and a
 * WhiteListInfoData of named configuration entries.
 */
package com.jallevio.client.framework.data.whitelist;

import java.io.Serializable;

/**
 * 官网数据
 *
 */
public class WhiteListInfo implements Serializable {
    private static final long serialVersionUID = 4040518516767690876L;

    /**
     * systemConfigInfos
     */
    public WhiteListInfoData systemConfigInfos;

    /**
     * code
     */
    public String code;

    /**
     * success
     */
    public boolean success;
}
