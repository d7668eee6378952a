/*
 * Serializable data holder for one product entry, with a name, picture link, order and SKU codes,
 * a score, free text and attached image and video lists. It has no logic: each getter returns its
 * stored field and each setter replaces it, and all but the image-item pair log a trace call.
 * Lists are stored and returned by reference, so a caller that changes a list after setting it
 * changes the entry too.
 */
package com.jallevio.client.localComment;

import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.localAlbum.entities.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.Logger2;

public class ProductEntry implements Serializable{
    /**
     * Fixed so that serialized entries still deserialize after compatible changes to this class;
     * changing it makes previously serialized forms fail to load.
     */
    private static final long serialVersionUID = 4627806582980432199L;
    private String name;
    private String content;
    private String pid;
    private String skuCode;
    private String orderCode;
    private String pictureUrl;
    /**
     * Primitive int fields such as this one default to 0 when never set, while the String and list
     * fields stay null.
     */
    private int score;
    private String images;
    /**
     * Java serialization writes the list elements as well, so VideoReq and ImageItem objects must
     * themselves be serializable, or writing a non-empty list throws NotSerializableException.
     */
    private ArrayList<VideoReq> videos;
    private int index;
    private ArrayList<ImageItem> imageItems;

    public ProductEntry() {
        Logger2.INSTANCE.trace("ProductEntry", "ProductEntry");
    }

    public String getContent() {
        Logger2.INSTANCE.trace("ProductEntry", "getContent");
        return content;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public String getImages() {
        Logger2.INSTANCE.trace("ProductEntry", "getImages");
        return images;
    }

    public int getIndex() {
        Logger2.INSTANCE.trace("ProductEntry", "getIndex");
        return index;
    }

    public String getName() {
        Logger2.INSTANCE.trace("ProductEntry", "getName");
        return name;
    }

    public String getOrderCode() {
        Logger2.INSTANCE.trace("ProductEntry", "getOrderCode");
        return orderCode;
    }

    public String getPictureUrl() {
        Logger2.INSTANCE.trace("ProductEntry", "getPictureUrl");
        return pictureUrl;
    }

    public String getPid() {
        Logger2.INSTANCE.trace("ProductEntry", "getPid");
        return pid;
    }

    public int getScore() {
        Logger2.INSTANCE.trace("ProductEntry", "getScore");
        return score;
    }

    public String getSkuCode() {
        Logger2.INSTANCE.trace("ProductEntry", "getSkuCode");
        return skuCode;
    }

    public ArrayList<VideoReq> getVideos() {
        Logger2.INSTANCE.trace("ProductEntry", "getVideos");
        return videos;
    }

    public void setContent(String content) {
        Logger2.INSTANCE.trace("ProductEntry", "setContent");
        this.content = content;
    }

    public void setImageItems(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public void setImages(String images) {
        Logger2.INSTANCE.trace("ProductEntry", "setImages");
        this.images = images;
    }

    public void setIndex(int index) {
        Logger2.INSTANCE.trace("ProductEntry", "setIndex");
        this.index = index;
    }

    public void setName(String name) {
        Logger2.INSTANCE.trace("ProductEntry", "setName");
        this.name = name;
    }

    public void setOrderCode(String orderCode) {
        Logger2.INSTANCE.trace("ProductEntry", "setOrderCode");
        this.orderCode = orderCode;
    }

    public void setPictureUrl(String pictureUrl) {
        Logger2.INSTANCE.trace("ProductEntry", "setPictureUrl");
        this.pictureUrl = pictureUrl;
    }

    public void setPid(String pid) {
        Logger2.INSTANCE.trace("ProductEntry", "setPid");
        this.pid = pid;
    }

    public void setScore(int score) {
        Logger2.INSTANCE.trace("ProductEntry", "setScore");
        this.score = score;
    }

    public void setSkuCode(String skuCode) {
        Logger2.INSTANCE.trace("ProductEntry", "setSkuCode");
        this.skuCode = skuCode;
    }

    public void setVideos(ArrayList<VideoReq> videos) {
        Logger2.INSTANCE.trace("ProductEntry", "setVideos");
        this.videos = videos;
    }
}
