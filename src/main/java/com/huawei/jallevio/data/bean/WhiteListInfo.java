/*
 * Serializable holder exposing a code string, a success flag and a WhiteListInfoData payload as
 * public fields.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class WhiteListInfo implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 4040518516767690876L;
    public String code;
    public WhiteListInfoData systemConfigInfos;
    public boolean success;

}
