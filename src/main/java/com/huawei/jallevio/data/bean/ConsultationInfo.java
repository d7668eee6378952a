/*
 * Consultation record that adds answer details, author data and a notify flag to the fields of
 * BaseConsultationInfo.
 */
package com.huawei.jallevio.data.bean;

public class ConsultationInfo extends BaseConsultationInfo {
    /**
     * A fixed serialVersionUID keeps serialized consultations compatible while the fields stay the
     * same.
     */
    private static final long serialVersionUID = 4562346776395643760L;
    private String answer;
    /**
     * answerTime and createTime are held as long values. No unit or conversion is applied here.
     */
    private long answerTime;
    private String answerUid;
    private long createTime;
    private String email;
    /**
     * gradeCode is a long here, unlike the string grade codes of ActivityPromRule.
     */
    private long gradeCode;
    /**
     * isSendMsg is an int flag, passed through without any check of its range.
     */
    private int isSendMsg;
    private String userName;

    public String getAnswer() {
        return this.answer;
    }

    public long getAnswerTime() {
        return this.answerTime;
    }

    public String getAnswerUid() {
        return this.answerUid;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getEmail() {
        return this.email;
    }

    public long getGradeCode() {
        return this.gradeCode;
    }

    public int getIsSendMsg() {
        return this.isSendMsg;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGradeCode(long gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
