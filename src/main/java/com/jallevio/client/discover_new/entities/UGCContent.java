/*
 * Holds one item of user-generated content picked for upload: its type, source path or Uri,
 * description, upload name and URL, upload state, result, video time and picture size. For types 2
 * and 5, getCompressPath derives a target path in the same folder as ugcPath and caches it in
 * compressPath, recording the source in rawUgcPath. removeCompressVideo later deletes that derived
 * file, puts ugcPath back and clears the cache. setName also derives upLoadName from the name's
 * extension.
 */
package com.jallevio.client.discover_new.entities;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.jallevio.client.framework.ugc.entities.FileResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import unnamed.CommonUtils2;
import unnamed.Logger2;

public class UGCContent {
    private int ugcType;

    private String ugcPath;

    private String name;

    private String upLoadUrl;

    /**
     * Cache for getCompressPath; "" or null until derived, and reset to "" by removeCompressVideo.
     */
    private String compressPath;

    /**
     * Written by setName for each non-empty name, or directly by setUpLoadName, whichever runs
     * last.
     */
    private String upLoadName;

    private String ugcDesc;

    private Uri ugcUri;

    private FileResult result;

    private int uploadState;

    private String videoTime;

    /**
     * The ugcPath seen when getCompressPath last derived a path; removeCompressVideo restores
     * ugcPath from it and skips deleting that file.
     */
    private String rawUgcPath;

    private String pictureSize;

    public String getCompressPath() {
        // Once derived, the cached path is returned even if ugcPath or the type changed later.
        if (CommonUtils2.isNotEmpty(compressPath)) {
            return compressPath;
        }
        if (ugcPath != null && (getUgcType() == 2 || getUgcType() == 5)) {
            rawUgcPath = ugcPath;
            // Example: "/storage/DCIM/my clip.mov" splits into "", "storage", "DCIM", "my
            // clip.mov"; the last part becomes the sanitized "my clip" plus ".mp4".
            String[] splitPaths = ugcPath.split("/");
            // A path without "/" has one part and keeps its name, so "clip.mov" yields
            // "/clip.mov".
            if (splitPaths.length > 1) {
                String[] splitName = splitPaths[splitPaths.length - 1].split("\\.");
                // A name made only of dots splits into an empty array and is left as is.
                if (splitName.length > 0) {
                    String sanitizedName = CommonUtils2.sanitize(splitName[0]);
                    if (sanitizedName.length() > 50) {
                        sanitizedName = sanitizedName.substring(0, 50);
                    }
                    splitPaths[splitPaths.length - 1] = sanitizedName + ".mp4";
                }
            }
            compressPath = "/";
            for (int i = 0; i < splitPaths.length; i++) {
                // Empty parts are skipped, so leading or doubled slashes collapse into the single
                // leading "/".
                if (CommonUtils2.isNotEmpty(splitPaths[i])) {
                    compressPath += splitPaths[i];
                    if (i != splitPaths.length - 1) {
                        compressPath += "/";
                    }
                }
            }
            return compressPath;
        } else {
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public String getPictureSize() {
        return pictureSize;
    }

    public FileResult getResult() {
        return result;
    }

    public String getUgcDesc() {
        return ugcDesc;
    }

    public String getUgcPath() {
        return ugcPath;
    }

    public int getUgcType() {
        return ugcType;
    }

    public Uri getUgcUri() {
        return ugcUri;
    }

    public String getUpLoadName() {
        return upLoadName;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public int getUploadState() {
        return uploadState;
    }

    public String getVideoTime() {
        return videoTime;
    }

    /**
     * Deletes the compressed file unless it is the file at rawUgcPath, puts back that path and clears the cache,
     * so the next getCompressPath derives the path again. Listed failures are logged, not thrown.
     */
    public void removeCompressVideo() {
        try {
            String compressPath = getCompressPath();
            if (getUgcType() == 2 || getUgcType() == 5) {
                if (CommonUtils2.isNotEmpty(compressPath)) {
                    File compressFile = new File(compressPath);
                    // Comparing absolute files keeps the source from being deleted when the
                    // derived path names the same file.
                    if (compressFile.exists() && !compressFile.getAbsoluteFile().equals(new File(rawUgcPath).getAbsoluteFile())) {
                        compressFile.delete();
                    }
                }
                ugcPath = rawUgcPath;
                this.compressPath = "";
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | OutOfMemoryError | NumberFormatException e) {
            Logger2.INSTANCE.error("UGCContent", "removeCompressVideo Exception occur");
        }
    }

    public void setName(String name) {
        this.name = name;
        // For a null or empty name the previous upLoadName is kept.
        if (!TextUtils.isEmpty(name)) {
            // names without an extension get none appended
            int dotIndex = name.lastIndexOf(".");
            // Example: "a.final.jpg" gives ".jpg", so upLoadName becomes millis_uuid.jpg; encoding
            // changes it only if the extension holds characters other than letters, digits, '.',
            // '-', '*' or '_'.
            String extend = dotIndex >= 0 ? name.substring(dotIndex) : "";
            try {
                upLoadName = URLEncoder.encode(System.currentTimeMillis() + "_" + UUID.randomUUID() + extend, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger2.INSTANCE.error("UGCContent", "UnsupportedEncodingException Exception occur");
            }
        }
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

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
