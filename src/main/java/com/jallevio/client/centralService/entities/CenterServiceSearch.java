package com.jallevio.client.centralService.entities;

import org.xutils.db.annotation.Table;

/**
 * Maintenance center search result object class. The data is stored in its own table but has the
 * same structure, so it inherits from BaseCenterservice.
 * 维修中心搜索结果对象类。数据保存在单独的表中，但是结构是一样的，所以继承自BaseCenterservice。
 */
@Table(name = "centerservicesearch_tab")
public class CenterServiceSearch extends BaseCenterservice
{
}
