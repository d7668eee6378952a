/*
 * Rounds a latitude or longitude given as text to six decimal places for request messages.
 */
package com.jallevio.client.serviceCenter.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 经纬度的报文格式：保留6位小数的十进制数
 */
public final class CoordinateFormatter {

    private CoordinateFormatter() {
    }

    /**
     * @param coordinate 经度或纬度
     * @return 保留6位小数的十进制串；不是数字时原样返回
     */
    public static String format(String coordinate) {
        try {
            // Rounds half up and prints in plain notation, e.g. " 116.3974656 " becomes
            // "116.397466".
            return new BigDecimal(coordinate.trim()).setScale(6, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return coordinate;
        }
    }
}
