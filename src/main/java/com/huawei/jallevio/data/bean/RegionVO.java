/*
 * A single region entry made of a long id and a name.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * RegionVO：字段为调用方读写的服务端 JSON 字段
 */
public class RegionVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private long id;

    public RegionVO() {
    }

    /**
     * The two-argument constructor takes id first, then name; the no-argument one leaves id at 0
     * and name null until setters fill them.
     */
    public RegionVO(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
