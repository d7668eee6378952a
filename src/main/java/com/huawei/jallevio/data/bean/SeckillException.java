/*
 * Declares an empty class with no fields, methods or explicit supertype.
 */
package com.huawei.jallevio.data.bean;

public class SeckillException {
}
