/*
 * Wraps a list of SpecificationItem entries under specifications; the list is stored and returned
 * as given, and it is null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * SpecificationEntity：字段为调用方读写的服务端 JSON 字段
 */
public class SpecificationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SpecificationItem> specifications;

    public List<SpecificationItem> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationItem> specifications) {
        this.specifications = specifications;
    }
}
