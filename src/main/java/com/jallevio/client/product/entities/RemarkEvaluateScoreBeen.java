/*
 * Groups a list of RemarkLabel entries and a list of RemarkLevel entries with a requestPrdId
 * string. All three are read through obtain-prefixed methods.
 */
package com.jallevio.client.product.entities;

import java.util.List;

public class RemarkEvaluateScoreBeen {
    private String requestPrdId;

    /**
     * Both lists stay null until their setters run, and each getter hands back the stored list
     * rather than a copy.
     */
    private List<RemarkLabel> remarkLabelList;

    private List<RemarkLevel> remarkLevelList;

    public List<RemarkLabel> obtainRemarkLabelList() {
        return this.remarkLabelList;
    }

    public List<RemarkLevel> obtainRemarkLevelList() {
        return this.remarkLevelList;
    }

    public String obtainRequestPrdId() {
        return this.requestPrdId;
    }

    public void setRemarkLabelList(List<RemarkLabel> remarkLabelList) {
        this.remarkLabelList = remarkLabelList;
    }

    public void setRemarkLevelList(List<RemarkLevel> remarkLevelList) {
        this.remarkLevelList = remarkLevelList;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }
}
