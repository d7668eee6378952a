/*
 * Wraps a list of per-product review counts (RemarkNum) with a success flag. Until set, success is
 * false and the list is null, so readers should check isSuccess before touching the list.
 */
package com.jallevio.client.search.entities;

import java.util.ArrayList;

public class PrdRemarkNumList {
    private ArrayList<RemarkNum> prdRemarkNumList; // 加载结果

    public PrdRemarkNumList() {
        // 空构造 便于解析
    }

    public ArrayList<RemarkNum> getPrdRemarkNumList() {
        return prdRemarkNumList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPrdRemarkNumList(ArrayList<RemarkNum> prdRemarkNumList) {
        this.prdRemarkNumList = prdRemarkNumList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 加载是否成功
     */
    private boolean success;

}
