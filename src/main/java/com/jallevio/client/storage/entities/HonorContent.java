/*
 * Maps honor page content to the xUtils database table honorContent and adds no fields to those of
 * BaseContent.
 */
package com.jallevio.client.storage.entities;

import org.xutils.db.annotation.Table;

/**
 * 荣耀页面数据
 *
 */
@Table(name = "honorContent")
public class HonorContent extends BaseContent{
    private static final long serialVersionUID = 1L;
}
