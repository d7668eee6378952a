package com.huawei.jallevio.network.upload;

import java.io.File;
import java.util.Map;

/**
 * upload entity
 */
public class UploadFileEntity {
    public File file;

    public String name;

    /**
     * Has no getter, so it is read only through this public field.
     */
    public String fileName;

    public Map<String, String> headers;

    /**
     * get file instance
     *
     * @return File
     */
    public File getFile() {
        return file;
    }

    /**
     * get name
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * get header
     *
     * @return Map
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * set the file instance for uploading
     *
     * @param file file
     * @return UploadFileEntity
     */
    public UploadFileEntity setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * upload name
     *
     * @param name name
     * @return UploadFileEntity
     */
    public UploadFileEntity setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * upload filename
     *
     * @param fileName fileName
     * @return UploadFileEntity
     */
    public UploadFileEntity setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * upload header
     *
     * @param headers headers
     */
    public void setHeaders(Map<String, String> headers) {
        // Returns void, unlike the other setters, so it must end a chain or stand as its own
        // statement.
        this.headers = headers;
    }
}
