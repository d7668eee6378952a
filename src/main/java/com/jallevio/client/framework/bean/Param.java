/*
 * Mutable key/value pair, both fields null until set; LaunchExtra keeps a list of these as its
 * params.
 */
package com.jallevio.client.framework.bean;

/**
 * One key/value of a launch extra.
 */
public class Param {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
