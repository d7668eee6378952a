/*
 * Describes a package made of DIYSbomGroup groups, with its unit price and package code stored as
 * strings.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * DIYPackage：字段为调用方读写的服务端 JSON 字段
 */
public class DIYPackage implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DIYSbomGroup> groupList;

    /**
     * groupShowList is separate from groupList, and nothing here derives one from the other.
     */
    private List<DIYSbomGroup> groupShowList;

    /**
     * unitPrice is a String, so any arithmetic needs the caller to parse it, and a non-numeric
     * value is stored as given.
     */
    private String unitPrice;

    private String packageCode;

    public List<DIYSbomGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<DIYSbomGroup> groupList) {
        this.groupList = groupList;
    }

    public List<DIYSbomGroup> getGroupShowList() {
        return groupShowList;
    }

    public void setGroupShowList(List<DIYSbomGroup> groupShowList) {
        this.groupShowList = groupShowList;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }
}
