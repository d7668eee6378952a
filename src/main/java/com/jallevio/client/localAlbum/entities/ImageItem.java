/*
 * Serializable record for one album entry, either an image or a video. isVideo is true only when
 * mediaType equals "video". getOrientation and getImageSize store "0" in place of null. contains
 * matches by imagePath, and indexOf matches video elements by videoPath and other elements by
 * imagePath. initData sets the core fields and derives imageSharePath from the share prefix and
 * imageId. photoOrVideoPosition stays -1 until an adapter records a position.
 */
package com.jallevio.client.localAlbum.entities;

import java.io.Serializable;
import java.util.List;

import unnamed.FileProviderConstants;

public class ImageItem implements Serializable {
    /**
     * mediaType must equal this value exactly, with case sensitivity, for isVideo to return true.
     */
    public static final String VIDEO = "video";

    /**
     * Java serialization checks this id, so changing it makes previously serialized items
     * unreadable.
     */
    private static final long serialVersionUID = 6780382583947316900L;

    private String imageId;

    private String imageName;

    private String imagePath;

    private String imageSharePath;

    private String orientation;

    private String dateAdd;

    private String imageSize;

    private String upLoadLargePath;

    private String upLoadSmallPath;

    /**
     * 视频文件的时长
     */
    private int videoTime;

    /**
     * video的真实视频路径
     */
    private String videoPath;

    /**
     * video的真实大小
     */
    private Long videoSize = 0L;

    /**
     * 区分image 还是 video
     */
    private String mediaType;

    /**
     * 是否为视频--> 上传类
     */
    private boolean isVideoUpload;


    /**
     * item(图片或视频资源)在列表中的原始位置
     */
    private int photoOrVideoPosition = -1;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns true on the first element whose imagePath equals this one. A null imagePath on this
     * item never matches, and the list and its elements must be non-null.
     */
    public boolean contains(List<ImageItem> items) {
        for (ImageItem item: items) {
            if (imagePath != null && imagePath.equals(item.getImagePath())) {
                return true;
            }
        }
        return false;
    }

    public String getDateAdd() {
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

    public String getImageSize() {
        // A null size is replaced by "0" and kept, so later calls return the same "0" instance.
        if (this.imageSize == null) {
            this.imageSize = "0";
        }
        return imageSize;
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * The "0" default lets callers such as PhotosAdapter parse the value without a null check.
     */
    public String getOrientation() {
        if (this.orientation == null) {
            this.orientation = "0";
        }
        return orientation;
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
     * Unboxes the stored Long, so this throws if setVideoSize(Long) was given null.
     */
    public long getVideoSize() {
        return videoSize;
    }

    public int getVideoTime() {
        return videoTime;
    }

    /**
     * The element's own type decides the comparison: video elements compare videoPath, others
     * compare imagePath, and the element's path must be non-null. For example, an image with path
     * p searched in [video v, image p] returns 1, and no match returns -1.
     */
    public int indexOf(List<ImageItem> items) {

        for (int i = 0; i < items.size(); i++) {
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

    public void initData(String imageId, String imageName, String imagePath, String orientation,
        String imageSize, String dateAdd) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imagePath = imagePath;
        // String concatenation turns a null imageId into the text "null" after the prefix.
        this.imageSharePath = FileProviderConstants.SHARE_PATH_PREFIX + imageId;
        this.orientation = orientation;
        this.imageSize = imageSize;
        this.dateAdd = dateAdd;
    }

    /**
     * 判断当前是否为 视频资源
     *
     * @return isVideo
     */
    public boolean isVideo() {
        // A null mediaType counts as an image.
        if (mediaType == null)
            return false;
        return mediaType.equals(VIDEO);
    }

    /**
     * @return isVideoUpload
     */

    public boolean isVideoUpload() {
        return isVideoUpload;
    }

    public void setDateAdd(String dateAdd) {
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

    /**
     * @param photoOrVideoPosition the photoOrVideoPosition to set
     */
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

    /**
     * Autoboxes into the Long field; the Long overload below stores its argument as given,
     * including null.
     */
    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * @param isVideoUpload the isVideoUpload to set
     */
    public void setVideoUpload(boolean isVideoUpload) {
        this.isVideoUpload = isVideoUpload;
    }

}
