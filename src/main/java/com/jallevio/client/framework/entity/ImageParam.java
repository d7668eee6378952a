/*
 * Bundles the inputs for one image load: the source url, the target ImageView, a resource id for
 * the failure image, and flags for animation and cropping. The constructor sets all five together,
 * and each can be replaced through its setter afterwards.
 */
package com.jallevio.client.framework.entity;

import android.widget.ImageView;

public class ImageParam {

    /**
     * url
     */
    private String url;

    /**
     * imageview对象
     */
    private ImageView imageView;

    /**
     * 加载失败时的图片id
     */
    private int error;

    /**
     * 是否有加载动画
     */
    private boolean hasAnimation;

    /**
     * 是否裁剪
     */
    private boolean isCrop;

    /**
     * The super() call reaches Object and adds nothing beyond the implicit call.
     */
    public ImageParam(String url, ImageView imageView, int error, boolean hasAnimation, boolean isCrop) {
        super();
        this.url = url;
        this.imageView = imageView;
        this.error = error;
        this.hasAnimation = hasAnimation;
        this.isCrop = isCrop;
    }

    public int getError() {
        return error;
    }

    /**
     * Holds a strong reference to the view, so a live ImageParam keeps that view reachable.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public boolean isHasAnimation() {
        return hasAnimation;
    }

    /**
     * The setter drops the is prefix that the field and getter use.
     */
    public void setCrop(boolean isCrop) {
        this.isCrop = isCrop;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
