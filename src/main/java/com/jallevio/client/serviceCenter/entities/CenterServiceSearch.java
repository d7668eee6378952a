package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Table;

/**
 * 查询手机中心字段的实体类
 */
@Table(name=ConstData.TABLE_CENTERSERVICESEARCH_NAME)
public class CenterServiceSearch extends BaseCenterservice {
}
