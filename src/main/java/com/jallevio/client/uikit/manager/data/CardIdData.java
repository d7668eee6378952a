package com.jallevio.client.uikit.manager.data;

/**
 * 布局id数据类(关联关系)
 */
public class CardIdData {

    /**
     * 下标
     */
    private int dataType;

    /**
     * 数据id
     */
    private String dataId;
}
