/*
 * Mutable bean of six window properties, five strings and an int category. Each property has a
 * getter and setter that pass values through unchanged, plus a toString that prints all six.
 */
package com.huawei.jallevio.data.bean;

public class WindowInfo {
    private String clientVersion;
    private String microPromWord;
    /**
     * Defaults to 0 when never set, and setWindowCategory accepts any int without checking.
     */
    private int windowCategory;
    private String windowName;
    private String windowPicUrl;
    private String windowURL;

    public String getClientVersion() {
        return clientVersion;
    }

    public String getMicroPromWord() {
        return microPromWord;
    }

    public int getWindowCategory() {
        return windowCategory;
    }

    public String getWindowName() {
        return windowName;
    }

    public String getWindowPicUrl() {
        return windowPicUrl;
    }

    public String getWindowURL() {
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

    public void setWindowURL(String windowURL) {
        this.windowURL = windowURL;
    }

    /**
     * Prints the fields in a different order from their declarations. A null string concatenates
     * as null inside the quotes, so windowName "A", category 2 and all other fields null give
     * WindowInfo{windowName='A', windowPicUrl='null', windowURL='null', clientVersion='null',
     * windowCategory=2, microPromWord='null'}.
     */
    @Override
    public String toString() {
        return "WindowInfo{" +
                "windowName='" + windowName + '\'' +
                ", windowPicUrl='" + windowPicUrl + '\'' +
                ", windowURL='" + windowURL + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", windowCategory=" + windowCategory +
                ", microPromWord='" + microPromWord + '\'' +
                '}';
    }
}
