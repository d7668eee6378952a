/*
 * Serializable holder for a single groupTags string, read and written through the getter and
 * setter; serialVersionUID fixes the stream version.
 */
package com.jallevio.client.vevent.account.model;

import java.io.Serializable;

public class GroupData implements Serializable {
    private static final long serialVersionUID = 6947955258345646433L;

    private String groupTags;

    /**
     * 获取 groupTags
     *
     * @return groupTags
     */
    public String getGroupTags() {
        return groupTags;
    }

    /**
     * 设置 groupTags
     *
     * @param groupTags groupTags
     */

    public void setGroupTags(String groupTags) {

        this.groupTags = groupTags;

    }

}
