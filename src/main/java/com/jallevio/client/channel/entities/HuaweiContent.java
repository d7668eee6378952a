/*
 * Maps BaseContent onto the xUtils table "huaweiContent" and adds no fields; ChannelRunnable uses
 * it for sub-channel 1.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Table;

@Table(name = "huaweiContent")
public class HuaweiContent extends BaseContent {
    private static final long serialVersionUID = 1;
}
