package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * One area (province, city, district or street) of an address answer: its code and its name.
 */
public class AreaInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long code;

    private String name;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
