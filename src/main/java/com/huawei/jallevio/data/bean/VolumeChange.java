/*
 * An empty class with no fields or methods; its instances carry only their type.
 */
package com.huawei.jallevio.data.bean;

public class VolumeChange {}
