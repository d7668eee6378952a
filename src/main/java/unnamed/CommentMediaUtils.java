package unnamed;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CommentMediaUtils
 *
 */
public class CommentMediaUtils {
    /**
     * 计算媒体
     *
     * @param mediaCount 媒体总数
     * @param commentSize 要统计的评论数
     * @param commentsEntityList 评论列表
     * @return 媒体总数
     */
    public static int countCommentMedia(int mediaCount, int commentSize, List<CommentsEntity> commentsEntityList) {
        // Adds to mediaCount rather than starting from zero. Example: start 2, one comment with a
        // playable video and three images, two with a large URL, gives 5.
        int tempMedia = mediaCount;
        // commentSize must not exceed the list size, or get(i) throws.
        for (int i = 0; i < commentSize; i++) {
            List<Video> videoList = commentsEntityList.get(i).getVideos();
            List<ImagesEntity> imagesEntityList = commentsEntityList.get(i).getImages();
            if (!BaseUtils.isListEmpty(videoList)) {
                // Only the first video of a comment counts, so each comment adds at most one
                // video.
                Video video = videoList.get(0);
                if (!TextUtils.isEmpty(video.getVodUrl())
                        || !TextUtils.isEmpty(video.getVideoTempURL())) {
                    tempMedia++;
                }
            }
            if (!BaseUtils.isListEmpty(imagesEntityList)) {
                for (ImagesEntity imgEntity : commentsEntityList.get(i).getImages()) {
                    if (!TextUtils.isEmpty(imgEntity.getLarge())) {
                        tempMedia++;
                    }
                }
            }
        }
        return tempMedia;
    }

    /**
     * Whether a comment's video can be played: it has a play URL or a temporary one.
     *
     * @param video the comment's first video, may be null
     * @return true when the video takes a page in the comment viewer
     */
    public static boolean hasVideo(Video video) {
        return video != null
                && (!TextUtils.isEmpty(video.getVodUrl()) || !TextUtils.isEmpty(video.getVideoTempURL()));
    }

    /**
     * Appends the page of a comment's video, its cover with its play URL, when hasVideo allows it.
     *
     * @param commentPageEntityList 评论页列表, null for a new list
     * @param video the comment's first video
     * @return 评论页列表
     */
    public static List<CommentPageEntity> appendVideoPage(List<CommentPageEntity> commentPageEntityList, Video video) {
        List<CommentPageEntity> tempList = commentPageEntityList;
        if (tempList == null) {
            tempList = new ArrayList<CommentPageEntity>();
        }
        if (hasVideo(video)) {
            String playUrl = TextUtils.isEmpty(video.getVodUrl()) ? video.getVideoTempURL() : video.getVodUrl();
            tempList.add(new CommentPageEntity(video.getCoverUrl(), playUrl));
        }
        return tempList;
    }

    /**
     * 添加评论图片
     *
     * @param commentPageEntityList 评论页列表
     * @param imagesEntityList 评论图片
     * @return 评论页列表
     */
    public static List<CommentPageEntity> appendImagePages(List<CommentPageEntity> commentPageEntityList,
                                                    List<ImagesEntity> imagesEntityList) {
        // The given list is modified and returned; a new list is made only when it is null.
        List<CommentPageEntity> tempList = commentPageEntityList;
        if (tempList == null) {
            tempList = new ArrayList<CommentPageEntity>();
        }
        if (!BaseUtils.isListEmpty(imagesEntityList)) {
            for (int i = 0; i < imagesEntityList.size(); i++) {
                ImagesEntity imgEntity = imagesEntityList.get(i);
                // 防止出现大图为空的情况
                if (imgEntity != null && !TextUtils.isEmpty(imgEntity.getLarge())) {
                    CommentPageEntity commentPageEntity = new CommentPageEntity(imgEntity.getLarge());
                    tempList.add(commentPageEntity);
                }
            }
        }
        return tempList;
    }

    /**
     * The viewer's pages of the given comments: for each comment its video page, then its
     * pictures (the order countCommentMedia counts in), each page knowing its comment.
     *
     * @param commentsEntityList 评论列表
     * @return 评论页列表
     */
    public static List<CommentPageEntity> convertToPageEntities(List<CommentsEntity> commentsEntityList) {
        List<CommentPageEntity> pages = new ArrayList<CommentPageEntity>();
        if (BaseUtils.isListEmpty(commentsEntityList)) {
            return pages;
        }
        for (CommentsEntity comment : commentsEntityList) {
            List<CommentPageEntity> commentPages = new ArrayList<CommentPageEntity>();
            if (!BaseUtils.isListEmpty(comment.getVideos())) {
                appendVideoPage(commentPages, comment.getVideos().get(0));
            }
            appendImagePages(commentPages, comment.getImages());
            for (CommentPageEntity page : commentPages) {
                page.setCommentsEntity(comment);
            }
            pages.addAll(commentPages);
        }
        return pages;
    }
}
