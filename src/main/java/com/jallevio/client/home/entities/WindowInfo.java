/*
 * Describes one carousel slide: name, image URL, target URL, client version, an int category and a
 * promotion line. toString prints every field for logs.
 */
package com.jallevio.client.home.entities;

/**
 * 轮播图实体.
 */
public class WindowInfo {

    /** 窗口名称. */
    private String windowName;

    /** 窗口图片url. */
    private String windowPicUrl;

    /** 窗口跳转url. */
    private String windowURL;

    /** 客户端版本. */
    private String clientVersion;

    /** 窗口类别. */
    private int windowCategory;

    /** 轮播图促销语. */
    private String microPromWord;

    /**
     * Kept as text; nothing here parses or compares versions.
     */
    public String getClientVersion() {
        return clientVersion;
    }

    public String getMicroPromWord() {
        return microPromWord;
    }

    /**
     * Returns 0 when the category was never set.
     */
    public int getWindowCategory() {
        return windowCategory;
    }

    /**
     * 获取窗口名称.
     * @return  windowName
     */
    public String getWindowName() {
        return windowName;
    }

    /**
     * 获取窗口图片url.
     * @return windowPicUrl . 窗口图片url
     */
    public String getWindowPicUrl() {
        return windowPicUrl;
    }

    /** 获取窗口跳转url.
     * @return windowURL . 窗口跳转url
     */
    public String getWindowURL() {
        // Returned as stored, with no URL check or encoding done here.
        return windowURL;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setMicroPromWord(String microPromWord) {
        this.microPromWord = microPromWord;
    }

    public void setWindowCategory(int windowCategory) {
        this.windowCategory = windowCategory;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public void setWindowPicUrl(String windowPicUrl) {
        this.windowPicUrl = windowPicUrl;
    }

    /**
     * Setters accept null and overwrite without checks.
     */
    public void setWindowURL(String windowURL) {
        this.windowURL = windowURL;
    }

    @Override
    public String toString() {
        // Quotes each string field and prints the category bare, so null strings appear as 'null'
        // inside the quotes. Example: name A, category 2 and the rest unset gives
        // WindowInfo{windowName='A', windowPicUrl='null', windowURL='null', clientVersion='null',
        // windowCategory=2, microPromWord='null'}.
        return "WindowInfo{"
                + "windowName='" + windowName + '\''
                + ", windowPicUrl='" + windowPicUrl + '\''
                + ", windowURL='" + windowURL + '\''
                + ", clientVersion='" + clientVersion + '\''
                + ", windowCategory=" + windowCategory
                + ", microPromWord='" + microPromWord + '\''
                + '}';
    }
}
