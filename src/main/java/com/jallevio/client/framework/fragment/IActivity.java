package com.jallevio.client.framework.fragment;

/**
 * 活动
 */
public interface IActivity {
}
