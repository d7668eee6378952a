/*
 * Read-only paging state: pageNumber and totalPage have no setters, so both read 0 unless
 * something else fills them.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ContentPage：字段为调用方读写的服务端 JSON 字段
 */
public class ContentPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNumber;

    private int totalPage;

    public int obtainPageNumber() {
        return pageNumber;
    }

    public int obtainTotalPage() {
        return totalPage;
    }
}
