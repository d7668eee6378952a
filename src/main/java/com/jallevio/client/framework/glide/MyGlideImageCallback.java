package com.jallevio.client.framework.glide;

import com.jallevio.client.framework.view.JallevioPhotoView;

/**
 * 异步回调加载图片
 */
public interface MyGlideImageCallback {

    /**
     * 图片视图回调
     *
     * @param photoView photoView
     */
    void onPhotoViewReady(JallevioPhotoView photoView);
}
