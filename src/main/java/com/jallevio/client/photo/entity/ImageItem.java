/*
 * Describes one photo or video on the device as a Serializable record: ids, names, paths on disk
 * and for sharing and upload, size, media type, orientation, duration and grid position. initData
 * fills the image fields and derives the share path from the id. isVideo depends only on mediaType
 * equalling "video". indexOf uses each list entry's type to choose which path to compare, while
 * contains always compares image paths. getImageSize and getOrientation store "0" in place of null
 * when read.
 */
package com.jallevio.client.photo.entity;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.List;

import unnamed.MediaStorePaths;

/**
 * 调整Photo每一个实体界面存储的数据类.
 * 
 */
public class ImageItem implements Serializable {
    /**
     * Fixed, so serialized instances stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 6780382583947316900L;
    
    /**
     * The mediaType value that marks a video; any other value, or null, makes isVideo false.
     */
    public static final String VIDEO = "video";
    
    // 图片ID
    private String imageId;
    
    // 图片名称
    private String imageName;
    
    // 图片路径
    private String imagePath;
    
    /**
     * initData builds this from the MediaStorePaths image prefix followed by the id.
     */
    private String imageSharePath;
    
    private String  upLoadLargePath;
    
    private String  upLoadSmallPath;
    
    // 图片文件大小
    private String imageSize;

    //视频大小
    private Long videoSize = 0L;
    
    private String mediaType;
    
    // 图片添加的日期
    private long dateAdd;
    
    /**
     * Kept as text; PhotosAdapter parses it as a rotation in degrees.
     */
    private String orientation;

    private String videoPath;

    private boolean isVideoUpload;

    private int videoTime;

    /**
     * -1 until PhotosAdapter binds the item to a tile.
     */
    private int photoOrVideoPosition = -1;
    
    /**
     * Matches on image path only, even for videos, and a null imagePath never matches. An empty
     * list, as judged by BaseUtils.isListEmpty, gives false.
     */
    public boolean contains(List<ImageItem> items) {
        if (BaseUtils.isListEmpty(items)) {
            return false;
        }
        for(ImageItem item : items) {
             if(this.imagePath != null && this.imagePath.equals(item.getImagePath())) {
                 return true;
             }
        }
        return false;
    }
    
    public String getImageSize() {
        // The getter writes "0" into the field, so later reads and serialization see "0" rather
        // than null.
        if (imageSize == null) {
            imageSize = "0";
        }
        return imageSize;
    }

    public String getOrientation() {
        if (orientation == null){
            orientation = "0";
        }
        return orientation;
    }

    /**
     * Returns the first matching index, or -1. Example: a video entry at index 2 with the same
     * video path gives 2, even when the image paths differ.
     */
    public int indexOf(List<ImageItem> items) {
        for (int i = 0; i < items.size(); i ++) {
            if (items.get(i).isVideo()) {
                if (items.get(i).getVideoPath().equals(videoPath)) {
                    return i;
                }
            } else {
                if (items.get(i).getImagePath().equals(imagePath)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * mediaType is left untouched, so an item filled only here counts as an image until
     * setMediaType is called.
     */
    public void initData(String imageId, String imageName, String imagePath, String orientation, String imageSize,
        long dateAdd) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imagePath = imagePath;
        // String concatenation turns a null id into the text "null" at the end of the prefix.
        this.imageSharePath = MediaStorePaths.externalImageUriPrefix + imageId;
        this.orientation = orientation;
        this.imageSize = imageSize;
        this.dateAdd = dateAdd;
    }

    /**
     * The boxed overload stores the reference as given, and the primitive one autoboxes its value.
     */
    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageSharePath() {
        return imageSharePath;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getPhotoOrVideoPosition() {
        return photoOrVideoPosition;
    }

    public String getUpLoadLargePath() {
        return upLoadLargePath;
    }

    public String getUpLoadSmallPath() {
        return upLoadSmallPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Unboxes the stored Long into a primitive long.
     */
    public long getVideoSize() {
        return videoSize;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public boolean isVideo() {
        return mediaType == null ? false : mediaType.equals(VIDEO);
    }

    public boolean isVideoUpload() {
        return isVideoUpload;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSharePath(String imageSharePath) {
        this.imageSharePath = imageSharePath;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPhotoOrVideoPosition(int photoOrVideoPosition) {
        this.photoOrVideoPosition = photoOrVideoPosition;
    }

    public void setUpLoadLargePath(String upLoadLargePath) {
        this.upLoadLargePath = upLoadLargePath;
    }

    public void setUpLoadSmallPath(String upLoadSmallPath) {
        this.upLoadSmallPath = upLoadSmallPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUpload(boolean videoUpload) {
        isVideoUpload = videoUpload;
    }
}
