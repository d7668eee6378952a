/*
 * Mutable record for one chunk of a file that has been split into pieces: it carries the file's
 * identifiers and names, the chunk counters and an end flag. All of these are set through plain
 * setters, with no checks and no logic linking one field to another.
 */
package com.jallevio.client.framework.data;

public class FileInfoBean {
    /**
     * currentChunk, chunkSize and totalChunk are Strings, so any numeric comparison must parse
     * them first; nothing here checks that currentChunk stays within totalChunk.
     */
    private String currentChunk;
    /**
     * 存储后名字
     */
    private String fileName;
    private String filePath;
    /**
     * 文件唯一标识
     */
    private String fileUUID;
    /**
     * Defaults to false; the accessor pair is isEnd() and setEnd(boolean), which java.beans
     * introspection reads as a boolean property named end.
     */
    private boolean isEnd;
    /**
     * 本地文件的名字
     */
    private String originFileName;
    /**
     * 分片大小
     */
    private String chunkSize;
    /**
     * 分片总数
     */
    private String totalChunk;

    public FileInfoBean() {

    }

    public String getChunkSize() {
        return chunkSize;
    }

    public String getCurrentChunk() {
        return currentChunk;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUUID() {
        return fileUUID;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public String getTotalChunk() {
        return totalChunk;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setCurrentChunk(String currentChunk) {
        this.currentChunk = currentChunk;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUUID(String fileUUID) {
        this.fileUUID = fileUUID;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    public void setTotalChunk(String totalChunk) {
        this.totalChunk = totalChunk;
    }
}
