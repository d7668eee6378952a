/*
 * Helpers for a comment-detail view. countMediaItems counts the displayable videos and images in
 * the first count comments and adds that to a running total. appendLargeImages turns each image's
 * large URL into a page entry, appending to a caller-supplied list.
 */
package com.jallevio.client.mine.utils;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CommentDetailUtils
 */
public class CommentDetailUtils {

    /**
     * 返回最近 的 commentsEntityList中，多媒体的个数(图片和视频都计入)
     *
     * @param mediaCount mediaCount
     * @param count      count
     * @param mComments  mComments
     * @return 个数
     */
    public static int countMediaItems(int mediaCount, int count, List<CommentsEntity> mComments) {
        // count must not exceed mComments.size(). For example, mediaCount 2, comment 0 with a
        // video that has a vodUrl, and comment 1 with two images, one of which has a large URL,
        // gives 1 + 1 + 2 = 4.
        int imgSize = 0;
        for (int k = 0; k < count; k++) {
            List<Video> videoList = mComments.get(k).getVideos();
            List<ImagesEntity> imagesEntityList = mComments.get(k).getImages();
            if (!BaseUtils.isListEmpty(videoList)) {
                // Only the first video of a comment is counted, and only if it has either of its
                // two URLs.
                Video video = videoList.get(0);
                if (!TextUtils.isEmpty(video.getVodUrl()) || !TextUtils.isEmpty(video.getVideoTempURL())) {
                    ++imgSize;
                }
            }
            if (!BaseUtils.isListEmpty(imagesEntityList)) {
                for (ImagesEntity imagesEntity : mComments.get(k).getImages()) {
                    if (!TextUtils.isEmpty(imagesEntity.getLarge())) {
                        ++imgSize;
                    }
                }
            }
        }
        return imgSize + mediaCount;
    }

    /**
     * 添加大图到集合中
     *
     * @param imagesEntityList imagesEntityList
     * @param backList         backList
     * @return List<CommentPageEntity>
     */
    public static List<CommentPageEntity> appendLargeImages(List<CommentPageEntity> backList,
                                                            List<ImagesEntity> imagesEntityList) {
        // A null list is replaced by a new one. Otherwise the given list is appended to in place
        // and the same instance is returned.
        if (backList == null) {
            backList = new ArrayList<>();
        }
        if (BaseUtils.isListEmpty(imagesEntityList)) {
            return backList;
        }
        for (int k = 0; k < imagesEntityList.size(); k++) {
            ImagesEntity images = imagesEntityList.get(k);
            // Null images and images without a large URL are skipped, so the list can grow by
            // fewer than imagesEntityList.size() entries.
            if (images == null || TextUtils.isEmpty(images.getLarge())) {
                continue;
            }
            backList.add(new CommentPageEntity(images.getLarge()));
        }
        return backList;
    }
}
