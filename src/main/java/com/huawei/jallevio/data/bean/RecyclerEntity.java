/*
 * Read-only holder for a recycler portal result: the code, success flag and URL have getters but
 * no setters, so nothing in this class assigns them.
 */
package com.huawei.jallevio.data.bean;

/**
 * 第三方回收门户请求信息
 */
public class RecyclerEntity
{
    /**
     * 返回码
     */
    private String code;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 第三方回收门户链接
     */
    private String recyclerUrl;

    public String getCode()
    {
        return code;
    }

    public String getRecyclerUrl()
    {
        return recyclerUrl;
    }

    public boolean isSuccess()
    {
        return success;
    }

}
