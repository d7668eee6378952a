/*
 * Holds one piece of user content: its paths, name, sizes, video length and upload state. For
 * types 2 and 5, getCompressPath derives a sibling path ending in ".mp4" from ugcPath and
 * remembers the original in rawUgcPath; removeCompressVideo deletes that derived file and restores
 * ugcPath. setName also produces a unique upload name that keeps the file suffix.
 */
package com.jallevio.client.framework.ugc.entities;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import unnamed.LogManager;
import unnamed.StringCodec;

public class UGCContent {
    private String compressPath;
    private long fileSize;
    private String name;
    private String pictureSize;
    private String rawUgcPath;
    private FileResult result;
    private String ugcDesc;
    private String ugcPath;
    private int ugcType;
    private Uri ugcUri;
    private String upLoadName;
    private String upLoadUrl;
    private int uploadState;
    private long videoMillis;
    private String videoTime;

    /**
     * Rewrites the last segment to the upper-case hash of its part before the first dot, cut to 50
     * characters, plus ".mp4", then rejoins the non-empty segments under a leading "/". For
     * example "/sdcard/DCIM/clip.mov" splits to "", "sdcard", "DCIM", "clip.mov" and becomes
     * "/sdcard/DCIM/H.mp4", with H the hash of "clip"; a one-segment path such as "clip.mov" is
     * not renamed and only gains the leading slash.
     */
    private void buildCompressPath(String[] pathParts) {
        if (pathParts.length > 1) {
            String[] split = pathParts[pathParts.length - 1].split("\\.");
            if (split.length > 0) {
                String upperCaseHash = BaseUtils.toUpperCaseHash(split[0]);
                if (upperCaseHash.length() > 50) {
                    upperCaseHash = upperCaseHash.substring(0, 50);
                }
                pathParts[pathParts.length - 1] = upperCaseHash + ".mp4";
            }
        }
        this.compressPath = "/";
        for (int i = 0; i < pathParts.length; i++) {
            if (BaseUtils.isNotEmpty(pathParts[i])) {
                this.compressPath += pathParts[i];
                if (i != pathParts.length - 1) {
                    this.compressPath += "/";
                }
            }
        }
    }

    /**
     * Deletes only when the path is non-empty and the file exists.
     */
    private void deleteCompressFile(String path) {
        if (BaseUtils.isNotEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns the stored compressPath once it is set. Otherwise, for types 2 and 5 with a non-null
     * ugcPath, it saves ugcPath into rawUgcPath and builds the path; every other case returns ""
     * without storing anything. ugcPath itself is left unchanged.
     */
    public String getCompressPath() {
        String[] split;
        if (BaseUtils.isNotEmpty(this.compressPath)) {
            return this.compressPath;
        } else if (this.ugcPath == null) {
            return "";
        } else {
            if (getUgcType() == 2 || getUgcType() == 5) {
                rawUgcPath = ugcPath;
                split = rawUgcPath.split("/");
                buildCompressPath(split);
                return this.compressPath;
            }
            return "";
        }
    }

    /**
     * Deleting the file, restoring ugcPath from rawUgcPath and emptying compressPath lets the next
     * getCompressPath rebuild the path. For other types nothing changes, and the listed runtime
     * exceptions are only logged.
     */
    public void removeCompressVideo() {
        try {
            String compressPath = getCompressPath();
            if (getUgcType() == 2 || getUgcType() == 5) {
                deleteCompressFile(compressPath);
                this.ugcPath = rawUgcPath;
                this.compressPath = "";
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            LogManager.LogFacade.logDebug("UGCContent", "removeCompressVideo Exception occur");
        }
    }

    /**
     * Null or empty names leave upLoadName as it was. For "photo.jpg" the upload name is the
     * current milliseconds, "_", a random UUID and ".jpg", passed through StringCodec.encodeUrl;
     * if that throws, upLoadName also stays as it was.
     */
    public void setName(String name) {
        this.name = name;
        if (!TextUtils.isEmpty(name)) {
            // The suffix keeps the dot, starting from the last one in the name; a name without a dot has none.
            int dot = name.lastIndexOf(".");
            String suffix = dot >= 0 ? name.substring(dot) : "";
            try {
                upLoadName = StringCodec.encodeUrl(System.currentTimeMillis() + "_" + UUID.randomUUID() + suffix);
            } catch (UnsupportedEncodingException e) {
                LogManager.LogFacade.logError("UGCContent", "UnsupportedEncodingException Exception occur");
            }
        }
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getName() {
        return this.name;
    }

    public String getPictureSize() {
        return this.pictureSize;
    }

    public FileResult getResult() {
        return this.result;
    }

    public String getUgcDesc() {
        return this.ugcDesc;
    }

    public String getUgcPath() {
        return this.ugcPath;
    }

    public int getUgcType() {
        return this.ugcType;
    }

    public Uri getUgcUri() {
        return this.ugcUri;
    }

    public String getUpLoadName() {
        return this.upLoadName;
    }

    public String getUpLoadUrl() {
        return this.upLoadUrl;
    }

    public int getUploadState() {
        return this.uploadState;
    }

    public long getVideoMillis() {
        return this.videoMillis;
    }

    public String getVideoTime() {
        return this.videoTime;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setResult(FileResult result) {
        this.result = result;
    }

    public void setUgcDesc(String ugcDesc) {
        this.ugcDesc = ugcDesc;
    }

    public void setUgcPath(String ugcPath) {
        this.ugcPath = ugcPath;
    }

    public void setUgcType(int ugcType) {
        this.ugcType = ugcType;
    }

    public void setUgcUri(Uri ugcUri) {
        this.ugcUri = ugcUri;
    }

    public void setUpLoadName(String upLoadName) {
        this.upLoadName = upLoadName;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public void setVideoMillis(long videoMillis) {
        this.videoMillis = videoMillis;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
