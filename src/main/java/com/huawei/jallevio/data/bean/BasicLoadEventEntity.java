/*
 * Extends EventEntity with one int target, read through obtainTarget and defaulting to 0.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.EventEntity;

public class BasicLoadEventEntity extends EventEntity {

    private int target;

    public int obtainTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

}
