/*
 * Serializable value object for one search hot word: its text, its display and ranking attributes,
 * and for activity words a font color and a target URL. Numeric fields start at 0, so an unset id,
 * priority, saleChannel, tagType or isActivityWords reads as 0, while the string fields read as
 * null until set. Each accessor reads or writes its field directly.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class HotWord implements Serializable {
    
    private long id = 0;
    
    private String word;
    
    /**
     * Kept as a String, so the count is passed on as supplied instead of being parsed into a
     * number.
     */
    private String searchCount;
    
    private int priority = 0;
    
    private int saleChannel = 0;
    
    // 搜索框热词字体颜色
    private String fontColor;
    
    private int tagType = 0;
    
    /**
     * Stored as an int rather than a boolean; the setter writes any value without checking its
     * range.
     */
    private int isActivityWords = 0;
    
    // 活动热词点击跳转路径
    private String activityUrl;
    
    /**
     * The id is a long and starts at 0.
     */
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public String getWord() {
        return word;
    }
    
    public void setWord(String word) {
        this.word = word;
    }
    
    public String getSearchCount() {
        return searchCount;
    }
    
    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }
    
    public int getPriority() {
        return priority;
    }
    
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public int getSaleChannel() {
        return saleChannel;
    }
    
    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }
    
    public String getFontColor() {
        return fontColor;
    }
    
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
    
    public int getTagType() {
        return tagType;
    }
    
    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
    
    public int getIsActivityWords() {
        return isActivityWords;
    }
    
    public void setIsActivityWords(int isActivityWords) {
        this.isActivityWords = isActivityWords;
    }
    
    public String getActivityUrl() {
        return activityUrl;
    }
    
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * wordType as the server sends it; the search page tags each hot word view with it
     */
    private String wordType;

    public String getWordType() {
        return wordType;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }
    
    /**
     * Builds a one-line debug form in which string fields are wrapped in single quotes, so a null
     * word prints as word='null' and an empty one as word=''.
     */
    @Override
    public String toString() {
        return "HotWord{" + "id=" + id + ", word='" + word + '\'' + ", searchCount='" + searchCount + '\''
                + ", priority=" + priority + ", saleChannel=" + saleChannel + ", fontColor='" + fontColor + '\''
                + ", tagType=" + tagType + ", isActivityWords=" + isActivityWords + ", activityUrl='" + activityUrl
                + '\'' + '}';
    }
}
