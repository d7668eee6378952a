package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * Page：字段为调用方读写的服务端 JSON 字段
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;

    private String totalPage;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
