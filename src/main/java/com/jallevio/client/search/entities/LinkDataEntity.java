/*
 * Keyword-suggestion response that LinkSearchRunnable parses: the typed keyword, its suggested
 * words and a success flag.
 */
package com.jallevio.client.search.entities;

import java.util.List;

public class LinkDataEntity {
    private boolean success;//是否请求成功
    private String keyword;//关键词
    private List<String> list;//联想词列表

    public LinkDataEntity() {
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * LinkSearchRunnable posts this entity only when this returns true; results reporting false
     * are dropped.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
