/*
 * Carries a vote query result: a success flag, a code, a participation marker, the server time,
 * the vote activity and the per-choice results. VoteActivityInfo describes the vote itself, with
 * its time window, title, description and offered choices. VoteChoiceResultInfo holds the counts
 * for each choice, and both choice types carry choiceCode and choiceContent. Every member is a
 * plain getter or setter, and nothing here derives or checks a value.
 */
package com.huawei.jallevio.data.bean.discover;

import java.util.List;

/**
 * 返回发现内容投票详情
 */
public class QueryVoteDetailResponse {

    private boolean success;

    /**
     * A String code, whereas the content and topic responses in this package use an int code.
     */
    private String code;

    /**
     * Kept as a String rather than a boolean, so callers compare text.
     */
    private String participated;

    /**
     * Held as a long, like VoteActivityInfo's startTime and endTime; these classes do no unit
     * conversion.
     */
    private long serverTime;

    private VoteActivityInfo voteActivityInfo;

    /**
     * Stored and returned as the same list reference, and null until it is set.
     */
    private List<VoteChoiceResultInfo> voteChoiceResultInfos;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getParticipated() {
        return participated;
    }

    public long getServerTime() {
        return serverTime;
    }

    public VoteActivityInfo getVoteActivityInfo() {
        return voteActivityInfo;
    }

    public List<VoteChoiceResultInfo> getVoteChoiceResultInfos() {
        return voteChoiceResultInfos;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setParticipated(String participated) {
        this.participated = participated;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setVoteActivityInfo(VoteActivityInfo voteActivityInfo) {
        this.voteActivityInfo = voteActivityInfo;
    }

    public void setVoteChoiceResultInfos(List<VoteChoiceResultInfo> voteChoiceResultInfos) {
        this.voteChoiceResultInfos = voteChoiceResultInfos;
    }

    /**
     * Static nested, so it can be created without an outer response instance.
     */
    public static class VoteActivityInfo {

        /**
         * voteType and activityStatus are plain strings, and no values are interpreted in this
         * class.
         */
        private String voteType;

        private String activityCode;

        private String activityName;

        private String activityStatus;

        /**
         * Stored as given; this class does not enforce that startTime comes before endTime.
         */
        private long endTime;

        private long startTime;

        private String voteTitle;

        private String voteDesc;

        /**
         * The options as offered, each with a code and text but no counts.
         */
        private List<VoteChoiceInfo> voteChoiceInfoList;

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<VoteChoiceInfo> getVoteChoiceInfoList() {
            return voteChoiceInfoList;
        }

        public String getVoteDesc() {
            return voteDesc;
        }

        public String getVoteTitle() {
            return voteTitle;
        }

        public String getVoteType() {
            return voteType;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setVoteChoiceInfoList(List<VoteChoiceInfo> voteChoiceInfoList) {
            this.voteChoiceInfoList = voteChoiceInfoList;
        }

        public void setVoteDesc(String voteDesc) {
            this.voteDesc = voteDesc;
        }

        public void setVoteTitle(String voteTitle) {
            this.voteTitle = voteTitle;
        }

        public void setVoteType(String voteType) {
            this.voteType = voteType;
        }

        /**
         * One offered option; the matching voter numbers sit in VoteChoiceResultInfo.
         */
        public static class VoteChoiceInfo {
            private String choiceCode;

            private String choiceContent;

            public String getChoiceCode() {
                return choiceCode;
            }

            public String getChoiceContent() {
                return choiceContent;
            }

            public void setChoiceCode(String choiceCode) {
                this.choiceCode = choiceCode;
            }

            public void setChoiceContent(String choiceContent) {
                this.choiceContent = choiceContent;
            }
        }
    }
}
