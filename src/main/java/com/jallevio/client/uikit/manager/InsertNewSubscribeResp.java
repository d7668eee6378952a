/*
 * Response bean that adds one string field, newCode, with its getter and setter, to what
 * BaseHttpResp carries.
 */
package com.jallevio.client.uikit.manager;

import com.huawei.jallevio.data.bean.BaseHttpResp;

/**
 *
 * 添加资讯收藏的返回数据类
 *
 */
@SuppressWarnings("serial")
public class InsertNewSubscribeResp extends BaseHttpResp
{
    private String newCode;

    public String getNewCode()
    {
        return newCode;
    }

    public void setNewCode(String newCode)
    {
        this.newCode = newCode;
    }
}
