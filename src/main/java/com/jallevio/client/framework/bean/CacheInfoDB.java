/*
 * Cached page record made of a key, a parameter value, a timestamp and content. The four constants
 * hold the names key, paramValue, timeStamp and content, matching the fields.
 */
package com.jallevio.client.framework.bean;

/**
 * CacheInfoDB
 *
 */
public class CacheInfoDB {

    public static final String KEY_URL_KEY = "key";
    public static final String KEY_PARAM_VALUE = "paramValue";
    public static final String KEY_TIME_STAMP = "timeStamp";
    public static final String KEY_PAGE_CONTENT = "content";
    private int id;

    private String key;

    private String paramValue;

    private long timeStamp;

    private String content;

    public CacheInfoDB() {

    }

    /**
     * The no-arg constructor leaves the strings null and timeStamp 0; id stays 0 with either
     * constructor.
     */
    public CacheInfoDB(String key, String paramValue, long timeStamp, String content) {
        this.key = key;
        this.paramValue = paramValue;
        this.timeStamp = timeStamp;
        this.content = content;
    }


    public String getContent() {
        return content;
    }

    public String getParamValue() {
        return paramValue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
