/*
 * Holds one piece of edited content: its input text, a description, and a media path with its path
 * type, file size and video length in milliseconds. It has only getters and setters, and fields
 * that are never set stay null or 0.
 */
package com.jallevio.client.discovernew.view.ugc;

public class EditData {

    private String description;
    private long fileSize;
    private String inputStr;
    private String path;
    private int pathType;
    private long videoMillis;

    public void setPath(String path) {
        this.path = path;

    }

    /**
     * Sets the path and its type together; the one-argument setPath leaves the type as it was.
     */
    public void setPath(String path, int type) {
        setPath(path);
        setPathType(type);
    }

    public String getDescription() {
        return description;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getInputStr() {
        return inputStr;
    }

    public String getPath() {
        return path;
    }

    public int getPathType() {
        return pathType;
    }

    public long getVideoMillis() {
        return videoMillis;
    }

    public void setDescription(String des) {
        description = des;
    }

    public void setFileSize(long size) {
        fileSize = size;
    }

    public void setInputStr(String input) {
        inputStr = input;
    }

    public void setPathType(int type) {
        pathType = type;
    }

    public void setVideoMillis(long millis) {
        this.videoMillis = millis;
    }
}
