/*
 * Outer Gson target for the logistics reply. Gson fills the detail object from the JSON key
 * "data", because it maps field names and not the getDetailEntity/setDetailEntity names.
 */
package com.jallevio.client.logistics.entities;

public class LogisticsEntity
{
    // 是否成功
    boolean success;
    // 物流详情对象
    LogisticsDetailEntity data;

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public boolean isSuccess()
    {
        return this.success;
    }

    public void setDetailEntity(LogisticsDetailEntity data)
    {
        this.data = data;
    }

    public LogisticsDetailEntity getDetailEntity()
    {
        return this.data;
    }
}
