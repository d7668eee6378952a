package com.jallevio.client.framework.bean;

/**
 * 积分刷新事件.
 *
 */
public class RefreshPointEvent {
}
