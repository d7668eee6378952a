/*
 * Shake event carrying one integer target, read with obtainTarget and written with setTarget.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.common.entities.EventEntity;

/**
 * 摇一摇的事件
 *
 */
public class ShakeEventEntity extends EventEntity {
    private int target;

    public int obtainTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
