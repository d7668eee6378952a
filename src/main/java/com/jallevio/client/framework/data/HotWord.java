/*
 * Serializable record for a single word entry with its id, type, count, ordering and channel
 * values and an optional activity URL. Fields change only through plain setters, and the class
 * adds a toString.
 */
package com.jallevio.client.framework.data;

import java.io.Serializable;

/**
 * HotWord
 *
 */
public class HotWord implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized HotWord objects readable as long as
     * later field changes stay compatible.
     */
    private static final long serialVersionUID = 5064728669166608368L;

    private long id;

    private String word;

    /**
     * searchCount is a String, not a number, so sorting or comparing by it needs parsing; priority
     * and saleChannel are ints and start at 0.
     */
    private String searchCount;

    private String wordType;

    private int priority;

    private int saleChannel;

    /**
     * An int rather than a boolean: the code gives no meaning to particular values, so each caller
     * decides how to test it, and it starts at 0.
     */
    private int isActivityWords;

    private String activityUrl;

    public HotWord() {

    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsActivityWords() {
        return isActivityWords;
    }

    public int getPriority() {
        return priority;
    }

    public int getSaleChannel() {
        return saleChannel;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public String getWord() {
        return word;
    }

    public String getWordType() {
        return wordType;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsActivityWords(int isActivityWords) {
        this.isActivityWords = isActivityWords;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    @Override
    public String toString() {
        return "HotWord{" + "id=" + id + ", word='" + word + '\'' + ", searchCount='" + searchCount + '\''
            + ", priority=" + priority + ", saleChannel=" + saleChannel + ", isActivityWords=" + isActivityWords
            + ", activityUrl='" + activityUrl + '\'' + '}';
    }
}
