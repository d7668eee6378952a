package com.jallevio.client.rn.analytics;

/**
 * 分析统计
 */
public interface IRnAnalytics {

}
