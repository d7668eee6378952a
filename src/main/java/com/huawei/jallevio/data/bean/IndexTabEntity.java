/*
 * Serializable holder of the home-page tab list, compared by value.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 首页入口tab数据
 *
 */
public class IndexTabEntity implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -8270309249972445047L;

    private List<IndexTabInfo> indexTabInfo;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IndexTabEntity)) {
            return false;
        }
        IndexTabEntity that = (IndexTabEntity) object;
        // Objects.equals treats two null lists as equal and otherwise uses List.equals, which
        // compares elements in order. Equality therefore depends on IndexTabInfo.equals.
        return Objects.equals(indexTabInfo, that.indexTabInfo);
    }

    public List<IndexTabInfo> getIndexTabInfo() {
        return indexTabInfo;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent; a null
        // list hashes to a fixed value.
        return Objects.hash(indexTabInfo);
    }

    public void setIndexTabInfo(List<IndexTabInfo> indexTabInfo) {
        this.indexTabInfo = indexTabInfo;
    }
}
