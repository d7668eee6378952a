package com.huawei.jallevio.data.bean;

/**
 * SearchRankingEntity
 */
public class SearchRankingEntity {
}
