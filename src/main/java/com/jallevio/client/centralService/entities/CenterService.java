package com.jallevio.client.centralService.entities;

import org.xutils.db.annotation.Table;

/**
 * 维修中心对象类。
 */
@Table(name = "centerservice_tab")
public class CenterService extends BaseCenterservice
{
}
