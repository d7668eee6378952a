/*
 * Maps channel page content to the xUtils table huaweiContent, reusing the fields of BaseContent
 * unchanged.
 */
package com.jallevio.client.storage.entities;

import org.xutils.db.annotation.Table;

/**
 * 华为频道页面数据
 *
 */
@Table(name = "huaweiContent")
public class HuaweiContent extends BaseContent{
    private static final long serialVersionUID = 1L;
}
