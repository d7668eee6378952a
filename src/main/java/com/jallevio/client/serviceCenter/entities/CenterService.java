package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Table;

/**
 * 附近手机中心字段的实体类
 * 
 */
@Table(name = ConstData.TABLE_CENTERSERVICE_NAME)
public class CenterService extends BaseCenterservice {

}
