package com.jallevio.client.framework.entity;

/**
 * 关闭商详页面
 *
 *
 */
public class CloseRnCarDetailActivityEventEntity {

}
