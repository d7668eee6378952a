// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.upload.api;

import android.net.Uri;

/**
 * A file part of an upload: the form name, the file name sent, where to read it, and the part of
 * it to send (from offset, length bytes; -1 for the rest).
 */
public class FileEntity {
    private final String name;
    private final String fileName;
    private final Uri uri;
    private final long offset;
    private final long length;

    public FileEntity(String name, String fileName, Uri uri, long offset, long length) {
        this.name = name;
        this.fileName = fileName;
        this.uri = uri;
        this.offset = offset;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }
}
