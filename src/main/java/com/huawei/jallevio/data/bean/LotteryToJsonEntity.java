package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * LotteryToJsonEntity
 */
public class LotteryToJsonEntity implements Serializable {

    /**
     * activityCode
     */
    public String activityCode;

    /**
     * orderCodeList
     */
    public List<String> orderCodeList;
}
