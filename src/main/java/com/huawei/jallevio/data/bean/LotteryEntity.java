/*
 * Exposes public fields with no accessors, so callers read and write them directly.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * LotteryEntity：字段为调用方读写的服务端 JSON 字段
 */
public class LotteryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean success;

    public String msg;

    public int type;

    public String appPrizeTip;

    public String appNotPrizeTip;

    /**
     * An int that reads 0 until set.
     */
    public int availableDrawNum;
}
