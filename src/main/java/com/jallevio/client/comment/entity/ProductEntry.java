/*
 * Serializable holder for one product's review entry: text, score, tags, images, videos and the
 * order and SKU identifiers. Each field is reached through a plain getter and setter that store
 * and return the same reference with no checks or copies. Unset numbers read as 0 and unset
 * objects as null.
 */
package com.jallevio.client.comment.entity;

import android.text.Spanned;

import com.huawei.jallevio.data.bean.comment.PointGradesBean;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.comment.view.EvaluateTagViewGroup;
import com.jallevio.client.photo.entity.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductEntry implements Serializable {
    /**
     * Kept fixed so entries serialized earlier can still be read; changing it makes reading those
     * entries fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4627806582980432199L;
    private String commentTip;
    private String content;
    /**
     * The element types here, and the objects held in pointGrades, tagInfos and videos, must be
     * Serializable when non-null, or writing the entry throws NotSerializableException.
     */
    private ArrayList<ImageItem> imageItems;
    private String images;
    private int index;
    private String name;
    private String orderCode;
    private String pictureUrl;
    private String pid;
    private PointGradesBean pointGrades;
    private int score;
    private String skuCode;
    /**
     * Transient, so Java serialization skips it and it reads back as null after deserialization,
     * even when content is set.
     */
    private transient Spanned spanned;
    /**
     * Declared as List, so the list actually stored must itself be serializable for the entry to
     * be written.
     */
    private List<String> tagBeans;
    private List<EvaluateTagViewGroup.TagInfo> tagInfos;
    /**
     * Stored on its own; nothing here keeps it equal to any length of content.
     */
    private int validContentLength;
    private ArrayList<VideoReq> videos;

    public String getCommentTip() {
        return this.commentTip;
    }

    public String getContent() {
        return this.content;
    }

    public ArrayList<ImageItem> getImageItems() {
        // Returns the stored list itself, so changes the caller makes to it show up in this entry.
        return this.imageItems;
    }

    public String getImages() {
        return this.images;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public String getPid() {
        return this.pid;
    }

    public PointGradesBean getPointGrades() {
        return this.pointGrades;
    }

    public int getScore() {
        return this.score;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public Spanned getSpanned() {
        return this.spanned;
    }

    public List<String> getTagBeans() {
        return this.tagBeans;
    }

    public List<EvaluateTagViewGroup.TagInfo> getTagInfos() {
        return this.tagInfos;
    }

    public int getValidContentLength() {
        return this.validContentLength;
    }

    public ArrayList<VideoReq> getVideos() {
        return this.videos;
    }

    public void setCommentTip(String commentTip) {
        this.commentTip = commentTip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPointGrades(PointGradesBean pointGrades) {
        this.pointGrades = pointGrades;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }

    public void setTagBeans(List<String> tagBeans) {
        this.tagBeans = tagBeans;
    }

    public void setTagInfos(List<EvaluateTagViewGroup.TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public void setValidContentLength(int validContentLength) {
        this.validContentLength = validContentLength;
    }

    public void setVideos(ArrayList<VideoReq> videos) {
        this.videos = videos;
    }
}
