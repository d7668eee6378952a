/*
 * Collects one feedback record: image paths, a type, the text content, a contact string and an
 * error time.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * FeedBackInfo：字段为调用方读写的服务端 JSON 字段
 */
public class FeedBackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds path strings only, not image data, and the list is null until set.
     */
    private List<String> imgPaths;

    private String type;

    private String content;

    private String contact;

    /**
     * A long that defaults to 0 until set. This class fixes no unit for it.
     */
    private long errorTime;

    public List<String> getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }
}
