/*
 * Holds one vote choice's result: its code and text, a selected marker, the voter count and the
 * share as a percentage. Every member is a plain getter or setter.
 */
package com.huawei.jallevio.data.bean.discover;

/**
 * 投票选项结果
 */
public class VoteChoiceResultInfo {

    private String choiceCode;

    private String choiceContent;

    /**
     * A String rather than a boolean, so callers compare it with a choice code instead of testing
     * a flag.
     */
    private String selected;  //用户已经选过的编码

    private int voterNum; //选项人数

    /**
     * Received as a preformatted String and never computed from voterNum here, so the two can
     * disagree if they are set separately.
     */
    private String voterPercent;//所占百分比

    public String getChoiceCode() {
        return choiceCode;
    }

    public String getChoiceContent() {
        return choiceContent;
    }

    public String getSelected() {
        return selected;
    }

    public int getVoterNum() {
        return voterNum;
    }

    public String getVoterPercent() {
        return voterPercent;
    }

    public void setChoiceCode(String choiceCode) {
        this.choiceCode = choiceCode;
    }

    public void setChoiceContent(String choiceContent) {
        this.choiceContent = choiceContent;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setVoterNum(int voterNum) {
        this.voterNum = voterNum;
    }

    public void setVoterPercent(String voterPercent) {
        this.voterPercent = voterPercent;
    }
}
