/*
 * Binds BaseContent to the xUtils table "huaweiContent" and adds only a serialization version.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.BaseContent;

import org.xutils.db.annotation.Table;

@Table(name = "huaweiContent")
public class HuaweiContent extends BaseContent {
    private static final long serialVersionUID = 1L;
}
