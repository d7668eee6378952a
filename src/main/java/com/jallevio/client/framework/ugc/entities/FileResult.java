package com.jallevio.client.framework.ugc.entities;

/**
 * One uploaded file in the answer of a UGC file upload: its name and the URL the server stored it under.
 */
public class FileResult {
    private String fileName;
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
