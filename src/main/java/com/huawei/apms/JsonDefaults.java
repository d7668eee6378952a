/*
 * Supplies defaults for null values before they go into JSON arrays: NaN for numbers, false for
 * booleans and the text "null" for strings.
 */
package com.huawei.apms;

public class JsonDefaults {
    public static final Number defaultNumber = Float.NaN;
    public static final Boolean defaultBoolean = Boolean.FALSE;

    public static Boolean orDefaultBoolean(Boolean flag) {
        return flag == null ? defaultBoolean : flag;
    }

    public static Number orDefaultNumber(Number number) {
        return number == null ? defaultNumber : number;
    }

    public static String orNullString(String value) {
        return value == null ? "null" : value;
    }
}
