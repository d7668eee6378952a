/*
 * Maps BaseContent onto the xUtils table "honorContent" and adds no fields; ChannelRunnable uses
 * it for the Honor sub-channel cache.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Table;

@Table(name = "honorContent")
public class HonorContent extends BaseContent {
    private static final long serialVersionUID = 1;
}
