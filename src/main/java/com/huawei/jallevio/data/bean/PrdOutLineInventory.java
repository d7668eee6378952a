/*
 * Holds an inventory query result: a code, a success flag, and a list of entries that each pair an
 * sbom code with a has-inventory flag.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class PrdOutLineInventory {

    private String code;
    /**
     * Defaults to false when never set, so an absent flag reads as failure.
     */
    private boolean success;
    /**
     * Stays null until setStoreInventoryList is called; the list is kept by reference.
     */
    private List<StoreInventoryListBean> storeInventoryList;

    public String getCode() {
        return code;
    }

    public List<StoreInventoryListBean> getStoreInventoryList() {
        return storeInventoryList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStoreInventoryList(List<StoreInventoryListBean> storeInventoryList) {
        this.storeInventoryList = storeInventoryList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so entries can be built without an outer instance; hasInventory defaults to
     * false.
     */
    public static class StoreInventoryListBean {

        private String sbomCode;
        private boolean hasInventory;

        public String getSbomCode() {
            return sbomCode;
        }

        public boolean isHasInventory() {
            return hasInventory;
        }

        public void setHasInventory(boolean hasInventory) {
            this.hasInventory = hasInventory;
        }

        public void setSbomCode(String sbomCode) {
            this.sbomCode = sbomCode;
        }
    }
}
