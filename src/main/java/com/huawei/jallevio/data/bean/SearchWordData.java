/*
 * Holds a single search keyword string, null until set, with no trimming or checks.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SearchWordData：字段为调用方读写的服务端 JSON 字段
 */
public class SearchWordData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
