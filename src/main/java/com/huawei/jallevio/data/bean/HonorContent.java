/*
 * Binds BaseContent to the xUtils table "honorContent", the name also kept in
 * HonorChannel.TAB_NAME.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.BaseContent;

import org.xutils.db.annotation.Table;

@Table(name = "honorContent")
public class HonorContent extends BaseContent {

    private static final long serialVersionUID = 1L;
}
