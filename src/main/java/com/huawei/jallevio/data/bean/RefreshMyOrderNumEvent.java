/*
 * Empty marker type; an instance carries no data, only its type.
 */
package com.huawei.jallevio.data.bean;

public class RefreshMyOrderNumEvent
{
}
