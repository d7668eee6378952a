/*
 * Search history entry that pairs a keyword with the time it was recorded.
 */
package com.jallevio.client.framework.bean;

import java.util.Objects;

public class HistoryKeyWordBean {

    private String keyWord;
    private long historyTimeMillis;

    public HistoryKeyWordBean(long historyTimeMillis, String keyWord) {
        this.historyTimeMillis = historyTimeMillis;
        this.keyWord = keyWord;
    }
    /**
     * Equality and hashCode use only keyWord, so two entries with the same word and different
     * times are equal; adding the second one to a HashSet changes nothing and keeps the first
     * time. Objects.equals treats two null keywords as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HistoryKeyWordBean that = (HistoryKeyWordBean) o;
        return Objects.equals(keyWord, that.keyWord);
    }
    public long getHistoryTimeMillis() {
        return historyTimeMillis;
    }
    public String getKeyWord() {
        return keyWord;
    }
    @Override
    public int hashCode() {
        return Objects.hash(keyWord);
    }

    public void setHistoryTimeMillis(long historyTimeMillis) {
        this.historyTimeMillis = historyTimeMillis;
    }

    /**
     * Changing keyWord changes the hash, so change it only while the entry is outside any hashed
     * collection.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
