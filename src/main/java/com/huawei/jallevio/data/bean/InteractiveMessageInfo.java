/*
 * Pairs an optional GetInteractMsgReq with an int type. The one-argument constructor leaves the
 * entity null, and with no setters neither value changes after construction.
 */
package com.huawei.jallevio.data.bean;

/**
 * 请求参数
 *
 */
public class InteractiveMessageInfo {
    private GetInteractMsgReq entity;

    private int type;

    public InteractiveMessageInfo(int type) {
        this.type = type;
    }

    public InteractiveMessageInfo(GetInteractMsgReq entity, int type) {
        this(type);
        this.entity = entity;
    }

    public GetInteractMsgReq obtainEntity() {
        return entity;
    }

    public int obtainType() {
        return type;
    }
}
