/*
 * Names the device kinds the app tells apart; each constant carries the lowercase string in value,
 * and PAD is sent as "tablet", not as its own name.
 */
package com.jallevio.client.framework.constant;

/**
 * 设备维度枚举
 */
public enum DeviceKindEnum {

    /**
     * 手机
     */
    PHONE("phone"),

    /**
     * 平板
     */
    PAD("tablet"),

    /**
     * 折叠
     */
    FOLD("fold"),

    /**
     * PC
     */
    PC("pc");

    public final String value;

    DeviceKindEnum(String value) {
        this.value = value;
    }

    /**
     * 获取当前枚举对应的字段值
     *
     * @return 当前枚举对应的字段值
     */
    public String getValue() {
        return value;
    }
}
