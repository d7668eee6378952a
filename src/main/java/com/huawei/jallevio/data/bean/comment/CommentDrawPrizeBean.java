/*
 * A serializable request body that pairs an activity code with one nested comment record. It holds
 * no logic: callers fill it through setters and read it back through getters. The nested
 * CommentInfo carries the text, images, videos, score and order identifiers. Its videos list
 * reuses VideoReq from the same package, which must stay Serializable for the whole object graph
 * to serialize.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentDrawPrizeBean implements Serializable {
    /**
     * A fixed serial version lets Java serialization accept instances written earlier. Changing it
     * makes older serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4810204758119166753L;
    private String activityCode;
    private CommentInfo commentInfo;

    public String getActivityCode() {
        return this.activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public CommentInfo getCommentInfo() {
        return this.commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * A static nested class needs no enclosing instance, so it can be built and serialized on its
     * own and attached through setCommentInfo.
     */
    public static class CommentInfo implements Serializable {
        private static final long serialVersionUID = 3538053811576555204L;
        /**
         * Reads 0 unless setCommentType changes it, and the setter accepts any int.
         */
        private int commentType = 0;
        private String content;
        /**
         * Null until set. getImageList returns the stored list itself, so a caller's changes to it
         * show up in this object.
         */
        private List<String> imageList;
        private int isAnonymous;
        private String orderCode;
        private String pid;
        private int score;
        private String skuCode;
        /**
         * Each new instance starts at 3, which setUserClient can overwrite with any int without a
         * check.
         */
        private int userClient = 3;
        /**
         * Only stored as given. Nothing here compares it with the actual length of content.
         */
        private int validContentLength;
        /**
         * Elements are serialized along with this object, so the list must hold only serializable
         * VideoReq values.
         */
        private List<VideoReq> videos;

        public int getCommentType() {
            return this.commentType;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImageList() {
            return this.imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public int getIsAnonymous() {
            return this.isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getOrderCode() {
            return this.orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getPid() {
            return this.pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getScore() {
            return this.score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getSkuCode() {
            return this.skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getUserClient() {
            return this.userClient;
        }

        public void setUserClient(int userClient) {
            this.userClient = userClient;
        }

        public int getValidContentLength() {
            return this.validContentLength;
        }

        public void setValidContentLength(int validContentLength) {
            this.validContentLength = validContentLength;
        }

        public List<VideoReq> getVideos() {
            return this.videos;
        }

        public void setVideos(List<VideoReq> videos) {
            this.videos = videos;
        }
    }
}
