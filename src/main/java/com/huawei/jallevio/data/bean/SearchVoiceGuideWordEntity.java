/*
 * Wraps the guide words for voice search as a plain list of strings; the list is kept as given and
 * stays null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * SearchVoiceGuideWordEntity：字段为调用方读写的服务端 JSON 字段
 */
public class SearchVoiceGuideWordEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> resultList;

    public List<String> getResultList() {
        return resultList;
    }

    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }
}
