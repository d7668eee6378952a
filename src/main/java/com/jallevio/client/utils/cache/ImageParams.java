/*
 * Holds the request for one image load: its URL, an optional target width, whether a placeholder
 * is shown, and the display effect that runs after loading.
 */
package com.jallevio.client.utils.cache;

import com.jallevio.client.common.view.display.DefaultImageDisplay;
import com.jallevio.client.common.view.display.ImageDisplay;

/**
 * 图片请求参数
 */
public class ImageParams {
	/*
	 * 网络地址
	 */
	private String url = null;
	/*
	 * 图片宽度 =0 should be null or original size of image
	 */
	private int width = 0;
	/*
	 * 是否有默认背景
	 */
	private boolean hasDefaultPic = true;
	// 图片异步加载完显示动画
    private ImageDisplay mImageDisplay = new DefaultImageDisplay();

	public ImageDisplay getImageDisplay() {
        return mImageDisplay;
    }

    public String getUrl() {
		return url;
	}

	/**
	 * ImageWorker calls zoom only when this is not 0.
	 */
	public int getWidth() {
		return width;
	}

	public boolean isHasDefaultPic() {
		return hasDefaultPic;
	}

	public void setHasDefaultPic(boolean hasDefaultPic) {
		this.hasDefaultPic = hasDefaultPic;
	}

	public void setImageDisplay(ImageDisplay imageDisplay) {
        this.mImageDisplay = imageDisplay;
    }

    public void setUrl(String url) {
		this.url = url;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * ImageWorker uses this string as the cache key and to detect empty requests, so it must stay
	 * equal to the URL.
	 */
	@Override
	public String toString() {
		return url;
	}

}
