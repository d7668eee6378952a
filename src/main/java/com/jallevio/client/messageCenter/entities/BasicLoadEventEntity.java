/*
 * Event that adds one integer load target, read through obtainTarget, to the fields EventEntity
 * already carries.
 */
package com.jallevio.client.messageCenter.entities;

import com.jallevio.client.common.entities.EventEntity;

public class BasicLoadEventEntity extends EventEntity {
    /**
     * 加载目标
     */
    private int target;

    public int obtainTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
