/*
 * Bean for a launch extra: an id, a type, a url, a ps string and a list of key/value Param
 * entries, with isEmpty telling whether any of them was filled.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

/**
 * Extra of a pull-up launch: the page to open and its params.
 */
public class LaunchExtra {
    private int id;
    private int type;
    private String url;
    private String ps;
    private List<Param> params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public boolean isEmpty() {
        // True only when both ints are 0, both strings are null and params is null or has no
        // entries; any one set value makes it false.
        return id == 0 && type == 0 && url == null && ps == null && (params == null || params.isEmpty());
    }
}
