/*
 * One star level and how many people chose it. Both values are Strings, so callers must parse them
 * before doing any arithmetic.
 */
package com.jallevio.client.search.entities;

public class StarNum {
    // 商品星级 与 星级数量对象
    public StarNum() {
    }

    /**
     * 商品星级
     */
    private String score;
    /**
     * 当前级别人数
     */
    private String personNum;

    public String getPersonNum() {
        return personNum;
    }

    public String getScore() {
        return score;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
