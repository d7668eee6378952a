package com.huawei.jallevio.data.bean;

/**
 * QueryHotWordResp
 */
public class QueryHotWordResp {
}
