/*
 * Plain holder pairing a keyword string with an int array of indexes, both exposed as public
 * fields.
 */
package com.android.logmaker.beans;

public class SensitiveBean {
    public String keyword;
    public int[] indexes;

    public SensitiveBean(String keyword, int[] indexes) {
        this.keyword = keyword;
        this.indexes = indexes;
    }

    public String getKeyword() {
        return keyword;
    }

    public int[] getIndexes() {
        return indexes;
    }
}
