package com.huawei.jallevio.data.bean;

/**
 * QueryTeamBuyBySbomResp
 */
public class QueryTeamBuyBySbomResp {
}
