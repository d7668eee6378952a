/*
 * Groups search labels under one category: labelContentMap maps a key to its list of label
 * strings. The map is stored as given, null until set, and nothing here checks for duplicate or
 * empty lists.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * SearchLabel：字段为调用方读写的服务端 JSON 字段
 */
public class SearchLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String category;

    private Map<String, List<String>> labelContentMap;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Map<String, List<String>> getLabelContentMap() {
        return labelContentMap;
    }

    public void setLabelContentMap(Map<String, List<String>> labelContentMap) {
        this.labelContentMap = labelContentMap;
    }
}
