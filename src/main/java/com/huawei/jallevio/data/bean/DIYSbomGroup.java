/*
 * Holds one group of DIYSbomPackageInfo entries together with a group id, a group name, a minimum
 * quantity and an open flag. The getters return the stored references, and the setters replace
 * them without copying or checking.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * DIYSbomGroup：字段为调用方读写的服务端 JSON 字段
 */
public class DIYSbomGroup implements Serializable {
    /**
     * Kept at 1. Java serialization rejects a stream whose serialVersionUID differs from this
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both lists have the same element type, but nothing here keeps packageShowList in step with
     * packageList, so a caller that changes one must update the other.
     */
    private List<DIYSbomPackageInfo> packageList;

    /**
     * Reads 0 until set, since int fields default to zero.
     */
    private int minQuantiry;

    private List<DIYSbomPackageInfo> packageShowList;

    private String groupId;

    /**
     * Stays false until setOpen(true) is called.
     */
    private boolean open;

    private String groupName;

    public List<DIYSbomPackageInfo> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<DIYSbomPackageInfo> packageList) {
        this.packageList = packageList;
    }

    public int getMinQuantiry() {
        return minQuantiry;
    }

    public void setMinQuantiry(int minQuantiry) {
        this.minQuantiry = minQuantiry;
    }

    public List<DIYSbomPackageInfo> getPackageShowList() {
        return packageShowList;
    }

    public void setPackageShowList(List<DIYSbomPackageInfo> packageShowList) {
        this.packageShowList = packageShowList;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
