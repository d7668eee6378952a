/*
 * A serializable response model. A result code and info text wrap a list of PrdDrawPrizeData
 * entries. Each entry pairs an sbomCode with one CommentDrawPrizeInfo, which in turn lists
 * DrawPrizeInfo entries. None of the classes compute or validate anything, so a reader walks
 * getData, then getCommentDrawPrizeInfo, then getPrizeList, checking each step for null. Every
 * nested class implements Serializable, which each needs for the outer object to serialize.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentDrawPrizeRes implements Serializable {
    private static final long serialVersionUID = 5834886984587559134L;
    /**
     * The explicit null matches the default. getData returns null until setData runs, so readers
     * must check it before iterating.
     */
    private List<PrdDrawPrizeData> data = null;
    private String info;
    /**
     * Kept as a String, so callers comparing codes must use equals rather than reference equality.
     */
    private String resultCode;

    /**
     * Static nested, so instances exist and serialize without an enclosing response.
     */
    public static class DrawPrizeInfo implements Serializable {
        private static final long serialVersionUID = 5141521904836848185L;
        private String prizeLevel;
        private String prizeName;
        /**
         * A plain int that reads 0 when the field is absent or unset, the same as an explicit 0.
         */
        private int quantity;

        public String getPrizeLevel() {
            return this.prizeLevel;
        }

        public void setPrizeLevel(String prizeLevel) {
            this.prizeLevel = prizeLevel;
        }

        public String getPrizeName() {
            return this.prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getQuantity() {
            return this.quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Static nested holder of one activity's settings, reached from PrdDrawPrizeData.
     */
    public static class CommentDrawPrizeInfo implements Serializable {
        private static final long serialVersionUID = -6434431246053313076L;
        private String activityCode;
        private String drawRuleInfo;
        /**
         * Both times stay raw strings with no parsing here, so any format check or ordering of
         * start and end falls to the caller.
         */
        private String endTime;
        /**
         * minEvaluateImages and minEvaluateWords are only stored. No code here checks a comment
         * against these limits.
         */
        private int minEvaluateImages;
        private int minEvaluateWords;
        private String name;
        /**
         * Null until set. getPrizeList hands back this same reference, so edits through it change
         * this object.
         */
        private List<DrawPrizeInfo> prizeList;
        private String startTime;
        private int type;

        public String getActivityCode() {
            return this.activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getDrawRuleInfo() {
            return this.drawRuleInfo;
        }

        public void setDrawRuleInfo(String drawRuleInfo) {
            this.drawRuleInfo = drawRuleInfo;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getMinEvaluateImages() {
            return this.minEvaluateImages;
        }

        public void setMinEvaluateImages(int minEvaluateImages) {
            this.minEvaluateImages = minEvaluateImages;
        }

        public int getMinEvaluateWords() {
            return this.minEvaluateWords;
        }

        public void setMinEvaluateWords(int minEvaluateWords) {
            this.minEvaluateWords = minEvaluateWords;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DrawPrizeInfo> getPrizeList() {
            return this.prizeList;
        }

        public void setPrizeList(List<DrawPrizeInfo> prizeList) {
            this.prizeList = prizeList;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Static nested element of the data list that links one sbomCode to its activity details.
     * Either field may be null.
     */
    public static class PrdDrawPrizeData implements Serializable {
        private static final long serialVersionUID = 7955950165235540138L;
        private CommentDrawPrizeInfo commentDrawPrizeInfo;
        private String sbomCode;

        public String getSbomCode() {
            return this.sbomCode;
        }

        public void setSbomCode(String sbomCode) {
            this.sbomCode = sbomCode;
        }

        public CommentDrawPrizeInfo getCommentDrawPrizeInfo() {
            return this.commentDrawPrizeInfo;
        }

        public void setCommentDrawPrizeInfo(CommentDrawPrizeInfo commentDrawPrizeInfo) {
            this.commentDrawPrizeInfo = commentDrawPrizeInfo;
        }
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<PrdDrawPrizeData> getData() {
        return this.data;
    }

    public void setData(List<PrdDrawPrizeData> data) {
        this.data = data;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
