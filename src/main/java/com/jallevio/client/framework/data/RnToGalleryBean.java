/*
 * Serializable bundle of gallery state: a list of image strings with a selected index, several
 * flags, three int fields that default to -1, and an optional RnPrdVideoBean. Every field is set
 * through a plain setter, and nothing here keeps the flags consistent with each other, for example
 * hasVideoInfo with whether videoInfo is non-null.
 */
package com.jallevio.client.framework.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 给gallery 传递数据
 */
public class RnToGalleryBean implements Serializable {
    private static final long serialVersionUID = 2412915625983944831L;
    private boolean clickPlay;

    private ArrayList<String> imageArrays;

    /**
     * Plain int with no bounds check against imageArrays; it starts at 0, while imageArrays starts
     * as null.
     */
    private int index;

    private boolean isRnMute;

    private boolean videoExit;

    /**
     * These three start at -1 rather than Java's default of 0, so a reader can tell an unset value
     * from a real 0; setting one back to -1 makes it look unset again.
     */
    private int videoInfoPosition = -1;

    private int videoInfoState = -1;

    private int videoInfoOrientation = -1;

    /**
     * RnPrdVideoBean is Serializable too, which this bean needs so that its own serialized form
     * can carry the video details.
     */
    private RnPrdVideoBean videoInfo;

    private boolean hasVideoInfo;

    private boolean isFromLand;

    public RnToGalleryBean() {

    }

    public ArrayList<String> getImageArrays() {
        return imageArrays;
    }

    public int getIndex() {
        return index;
    }

    public RnPrdVideoBean getVideoInfo() {
        return videoInfo;
    }

    public int getVideoInfoOrientation() {
        return videoInfoOrientation;
    }

    public int getVideoInfoPosition() {
        return videoInfoPosition;
    }

    public int getVideoInfoState() {
        return videoInfoState;
    }

    public boolean isClickPlay() {
        return clickPlay;
    }

    public boolean isFromLand() {
        return isFromLand;
    }

    public boolean isHasVideoInfo() {
        return hasVideoInfo;
    }

    public boolean isRnMute() {
        return isRnMute;
    }

    public boolean isVideoExit() {
        return videoExit;
    }

    public void setClickPlay(boolean clickPlay) {
        this.clickPlay = clickPlay;
    }

    public void setFromLand(boolean fromLand) {
        isFromLand = fromLand;
    }

    public void setHasVideoInfo(boolean hasVideoInfo) {
        this.hasVideoInfo = hasVideoInfo;
    }

    public void setImageArrays(ArrayList<String> imageArrays) {
        this.imageArrays = imageArrays;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRnMute(boolean rnMute) {
        isRnMute = rnMute;
    }

    public void setVideoExit(boolean videoExit) {
        this.videoExit = videoExit;
    }

    public void setVideoInfo(RnPrdVideoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoInfoOrientation(int videoInfoOrientation) {
        this.videoInfoOrientation = videoInfoOrientation;
    }

    public void setVideoInfoPosition(int videoInfoPosition) {
        this.videoInfoPosition = videoInfoPosition;
    }

    public void setVideoInfoState(int videoInfoState) {
        this.videoInfoState = videoInfoState;
    }
}
