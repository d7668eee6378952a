package com.jallevio.client.uikit.manager;

import com.jallevio.client.framework.utils.StringUtils;
import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

/**
 * 将 DiscoverContentDetail 转换为 DiscoverContentTargetBeen
 */
public class UIKitDataManager {

    private static final String TAG = "UIKitDataManager";

    /**
     * Sets the action link by content type: 1 is short content and 2 is video. For 0, forwardType
     * 1 gives long content and any other forwardType gives the outer link. Any other type leaves
     * the link unset. The content must not be null.
     */
    private void configCommonItem(DiscoverContentTargetBeen discoverContentTargetBeen, DiscoverContentDetail content, int positionType) {
        switch (content.getContentType()) {
            case 1:
                discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/shortContent?contentId=" + content.getContentId() + "&positionType=" + positionType);
                break;
            case 2:
                discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/video?contentId=" + content.getContentId() + "&positionType=" + positionType);
                break;
            default: // 其余 ArticleType
                // Among types other than 1 and 2, only type 0 gets a link.
                if (content.getContentType() == 0) {
                    if (content.getForwardType() == 1) {
                        discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/longContent?contentId=" + content.getContentId() + "&positionType=" + positionType);
                    } else {
                        discoverContentTargetBeen.setActionLinks(content.getOuterLinks());
                    }
                }
                break;
        }
        discoverContentTargetBeen.setIsHaveLiked(content.isLike());
        discoverContentTargetBeen.setTitle(content.getSummary());
        discoverContentTargetBeen.setType(content.getContent());
        discoverContentTargetBeen.setAnonymous(content.getAnonymous());
        discoverContentTargetBeen.setId(content.getContentId());
        discoverContentTargetBeen.setUserIcon(content.getAuthorAvatar());
        discoverContentTargetBeen.setRecommenderName(content.getAuthorName());

        if (content.getTopicDetail() != null) {
            discoverContentTargetBeen.setTopic(content.getTopicDetail().getTitle());
            discoverContentTargetBeen.setTopicRoute("jallevio://com.jallevio.client/discoverNew/topic?topicId=" + content.getTopicDetail().getTopicId());
        }
        // The play icon is shown only for video, which is type 2.
        discoverContentTargetBeen.setShowPlayIcon(content.getContentType() == 2);
        discoverContentTargetBeen.setCoverIcon(content.getCoverUri());

        discoverContentTargetBeen.setVoteupAmount(content.getLikeCount());
        discoverContentTargetBeen.setPublishTime(content.getCreateTime() + "");

        // A blank cover size falls back to a ratio extracted from the cover URI.
        if (BaseUtils.isBlankString(content.getCoverSize())) {
            discoverContentTargetBeen.setIconSize(BaseUtils.extractImageRatio(content.getCoverUri()));
        } else {
            discoverContentTargetBeen.setIconSize(content.getCoverSize());
        }
        discoverContentTargetBeen.setAuditStatus(content.getStatus());
        discoverContentTargetBeen.configTitle(content);
        // Keeps the full content as JSON in extra, so fields not copied above are still available.
        discoverContentTargetBeen.setExtra(new Gson().toJson(content));
    }

    /**
     * Returns null, not an empty list, for null or empty input. Null elements are skipped, so the
     * result can be shorter than the input.
     */
    public ArrayList<DiscoverContentTargetBeen> dataChangeList(List<DiscoverContentDetail> mContentDetailList, int positionType) {
        if (BaseUtils.isListEmpty(mContentDetailList)) {
            return null;
        }
        ArrayList<DiscoverContentTargetBeen> mDiscoverContentTargetBeen = new ArrayList<>();
        for (int i = 0; i < mContentDetailList.size(); i++) {
            DiscoverContentDetail content = mContentDetailList.get(i);
            if (content != null) {
                DiscoverContentTargetBeen discoverContentTargetBeen = new DiscoverContentTargetBeen();
                configCommonItem(discoverContentTargetBeen, content, positionType);
                discoverContentTargetBeen.setIsMyPublishTab(content.isMyPublishTab() ? 1 : 0);
                discoverContentTargetBeen.setViewAmount(content.getViewCount());
                discoverContentTargetBeen.setAccountDetail(content.isAccountDetailPage());
                // Only the nickname is encoded. The avatar and source are appended as they are.
                String userRoute = "jallevio://com.jallevio.client/discoverNew/account?uid=" + content.getUid() + "&nickName=" + StringUtils.encodeUrlParam(content.getAuthorName())
                        + "&headPictureURL=" + content.getAuthorAvatar() + "&source=" + content.getSource();
                // Items in the user's own publish tab get no user route.
                if (!content.isMyPublishTab()) {
                    discoverContentTargetBeen.setUserRoute(userRoute);
                }
                mDiscoverContentTargetBeen.add(discoverContentTargetBeen);
            }
        }
        return mDiscoverContentTargetBeen;
    }

    /**
     * Same mapping, but the view count comes from the exposure count. Only positionType -1000
     * marks the item as an account-detail page, and the user route is always set. Returns null for
     * null or empty input.
     */
    public List<DiscoverContentTargetBeen> oneColumnDataChange(List<DiscoverContentDetail> dataList, int positionType) {
        if (BaseUtils.isListEmpty(dataList)) {
            return null;
        }
        List<DiscoverContentTargetBeen> beenList = new ArrayList<>();
        for (DiscoverContentDetail content : dataList) {
            if (content != null) {
                DiscoverContentTargetBeen discoverContentTargetBeen = new DiscoverContentTargetBeen();
                configCommonItem(discoverContentTargetBeen, content, positionType);
                discoverContentTargetBeen.setAccountDetail(-1000 == positionType);
                discoverContentTargetBeen.setViewAmount(content.getExposureCount());
                String userRoute = "jallevio://com.jallevio.client/discoverNew/account?uid=" + content.getUid() + "&nickName=" + StringUtils.encodeUrlParam(content.getAuthorName())
                        + "&headPictureURL=" + content.getAuthorAvatar() + "&source=" + content.getSource();
                discoverContentTargetBeen.setUserRoute(userRoute);
                beenList.add(discoverContentTargetBeen);
            }
        }
        return beenList;
    }


    private UIKitDataManager() {
        LogManager.getInstance().logInfo(TAG, "UIKitDataManager");
    }

    /**
     * The instance is built when Holder is first loaded by getInstance. JVM class initialization
     * makes this lazy and thread-safe without locking.
     */
    public static class Holder {
        private static UIKitDataManager instance = new UIKitDataManager();
    }

    public static UIKitDataManager getInstance() {
        return UIKitDataManager.Holder.instance;
    }



}
