package com.jallevio.client.monitor;

import unnamed.AnalyticsBean;

/**
 * 发现打点
 *
 */
public class HiAnalytcsDiscover extends HiAnalyticsContent {

    private static final long serialVersionUID = 7584598432269360703L;

    /**
     * 帖子审批流.
     */
    public static final String APPROVAL_STATUS = "approvalStatus";

    /**
     * 页面停留时间.
     */
    public static final String STAY_TIME = "stayTime";

    /**
     * 点击
     */
    public HiAnalytcsDiscover() {
        // Starts every report as a click. Constructors that chain to this one keep click=1, while
        // constructors that call map.clear() instead do not include it.
        map.clear();
        map.put("click", "1");
    }

    /**
     * 问题状态
     *
     * @param contentId  contentId
     * @param QuestionID QuestionID
     * @param state      状态
     */
    public HiAnalytcsDiscover(String contentId, String QuestionID, String state) {
        // Starts with no click key. Each null argument is left out.
        map.clear();
        if (contentId != null) {
            map.put("contentId", contentId);
        }
        if (QuestionID != null) {
            map.put("QuestionID", QuestionID);
        }
        if (state != null) {
            map.put("state", state);
        }
    }

    /**
     * 圈子
     *
     * @param contentId     contentId
     * @param presentStates 曝光
     */
    public HiAnalytcsDiscover(String contentId, String presentStates, boolean isPresent, boolean isPresentState) {
        map.clear();
        if (contentId != null) {
            map.put("contentId", contentId);
        }
        putExposure(presentStates);
    }

    /**
     * 内容数量
     *
     * @param catNum      contentNum
     * @param status      status
     * @param exposure    exposure
     * @param isExposure  isExposure
     * @param isBehavior  isBehavior
     */
    public HiAnalytcsDiscover(String catNum, String status, boolean exposure, boolean isExposure, boolean isBehavior) {
        // The catNum value is stored under the key contentNum.
        map.clear();
        if (catNum != null) {
            map.put("contentNum", catNum);
        }
    }

    /**
     * 内容类型的构造函数
     *
     * @param type        类型，-1时不上报
     * @param isParentRet topicID
     */
    public HiAnalytcsDiscover(Integer type, String isParentRet) {
        this();
        // type must not be null, because the comparison unboxes it. A value of -1 means the type
        // is not reported.
        if (-1 != type) {
            map.put("type", String.valueOf(type));
        }
        if (isParentRet != null) {
            map.put("topicID", isParentRet);
        }
    }

    /**
     * 位置和名称
     *
     * @param index 位置
     * @param name  名称
     */
    public HiAnalytcsDiscover(int index, String name) {
        this();
        // An index of 0 is treated as absent and left out.
        if (index != 0) {
            map.put("index", String.valueOf(index));
        }
        if (name != null) {
            map.put("name", name);
        }
    }

    /**
     * 主题查看 type1,type2,number
     *
     * @param type1 type1
     * @param type2 type2
     * @param type3 number
     */
    public HiAnalytcsDiscover(int type1, int type2, int type3) {
        // Each value that is 0 is left out; the third one uses the inherited number key.
        this();
        if (type1 != 0) {
            map.put("type1", String.valueOf(type1));
        }
        if (type2 != 0) {
            map.put("type2", String.valueOf(type2));
        }
        if (type3 != 0) {
            map.put(number, String.valueOf(type3));
        }
    }

    /**
     * 商品
     *
     * @param contentId    contentId
     * @param status       类型
     * @param skuNum       SKUNum
     * @param skuCodeValue SKU编码
     * @param locationValue 位置
     */
    public HiAnalytcsDiscover(String contentId, String status, String skuNum, String skuCodeValue, int locationValue) {
        // Chains through (String, String) and then (String). The map therefore starts with
        // click=1, contentId and type=status before the SKU fields are added.
        this(contentId, status);
        if (skuNum != null) {
            map.put("SKUNum", skuNum);
        }
        if (skuCodeValue != null) {
            map.put(skuCode, skuCodeValue);
        }
        if (0 != locationValue) {
            map.put(location, String.valueOf(locationValue));
        }
    }

    /**
     * 排行榜
     *
     * @param load  位置
     * @param load2 类型
     * @param load3 作者ID
     * @param load4 作者名称
     */
    public HiAnalytcsDiscover(String load, int load2, String load3, String load4){
        // Has no click key. A type of 0 is left out.
        map.clear();
        if (load != null) {
            map.put("load", load);
        }
        if (0 != load2) {
            map.put("type", String.valueOf((load2)));
        }
        if (load3 != null) {
            map.put("authorID", load3);
        }
        if (load4 != null) {
            map.put("authorName", load4);
        }
    }

    /**
     * 频道
     *
     * @param contentId contentId
     * @param channelId 频道ID
     * @param channel   频道
     */
    public HiAnalytcsDiscover(String contentId, int channelId, String channel){
        // Chains through the (String) constructor, so click=1 and contentId come first. A
        // channelId of 0 is left out.
        this(contentId);
        if (0 != channelId){
            map.put("channelID", String.valueOf((channelId)));
        }
        if (channel != null){
            map.put("channel", channel);
        }
    }

    /**
     * count is always put, even when it is 0, after the bean fields.
     */
    public HiAnalytcsDiscover addViewingParams(AnalyticsBean analyticsBean, int count) {
        addNewParams(analyticsBean);
        map.put("count", String.valueOf(count));
        return this;
    }

    /**
     * A null bean leaves the map unchanged. A non-null topicId overwrites any topicID already put
     * by a constructor.
     */
    public HiAnalytcsDiscover addNewParams(AnalyticsBean analyticsBean) {
        if (analyticsBean == null) {
            return this;
        }
        if (analyticsBean.getAccountId() != null) {
            map.put("accountid", analyticsBean.getAccountId());
        }
        if (analyticsBean.getContentType() != null) {
            map.put("contenttype", analyticsBean.getContentType());
        }
        if (analyticsBean.getContentConcreteType() != null) {
            map.put("contentconcretetype", analyticsBean.getContentConcreteType());
        }
        if (analyticsBean.getContentFrom() != null) {
            map.put("contentfrom", analyticsBean.getContentFrom());
        }
        if (analyticsBean.getTopicId() != null) {
            map.put("topicID", analyticsBean.getTopicId());
        }
        if (analyticsBean.getDirectToDetailPage() != null) {
            map.put("directtodetailpage", analyticsBean.getDirectToDetailPage());
        }
        return this;
    }


    /**
     * 投票
     *
     * @param analyticsBean analyticsBean
     * @param voteId        voteId
     * @param voteType      投票类型
     * @param choice        选项
     */
    public HiAnalytcsDiscover addVoteParams(AnalyticsBean analyticsBean, String voteId, String voteType, String choice) {
        addNewParams(analyticsBean);
        if (voteId != null) {
            map.put("voteid", voteId);
        }
        if (voteType != null) {
            map.put("votetype", voteType);
        }
        if (choice != null) {
            map.put("choice", choice);
        }
        return this;
    }

    /**
     * 页面停留时间
     *
     * @param contentId contentId
     * @param status    停留时间，大于0时上报
     */
    public HiAnalytcsDiscover(String contentId, long status) {
        // Both keys are added together or not at all. They need a non-null contentId and a stay
        // time greater than 0, so 0 or a negative value reports nothing.
        map.clear();
        if (contentId != null && status > 0) {
            map.put("contentId", contentId);
            map.put("stayTime", String.valueOf(status));
        }
    }

    /**
     * 内容与加载
     *
     * @param contentId contentId
     * @param load      load
     */
    public HiAnalytcsDiscover(String contentId, Integer load) {
        // Has no click key; load is stored as its decimal string.
        map.clear();
        if (contentId != null) {
            map.put("contentId", contentId);
        }
        if (load != null) {
            map.put("load", String.valueOf(load));
        }
    }

    /**
     * 内容点击
     *
     * @param contentId contentId
     */
    public HiAnalytcsDiscover(String contentId) {
        this();
        if (contentId != null) {
            map.put("contentId", contentId);
        }
    }

    /**
     * 内容点击+类型
     *
     * @param contentId contentId
     * @param type      类型
     */
    public HiAnalytcsDiscover(String contentId, String type) {
        this(contentId);
        if (type != null) {
            map.put("type", type);
        }
    }

    /**
     * 作者
     *
     * @param authorID     authorID
     * @param authorName   authorName
     * @param authorHandle authorHandle
     */
    public HiAnalytcsDiscover(String authorID, String authorName, boolean authorHandle) {
        this();
        if (authorID != null) {
            map.put("authorID", authorID);
        }
        if (authorName != null) {
            map.put("authorName", authorName);
        }
    }

    /**
     * 作者+类型
     *
     * @param authorID     authorID
     * @param authorName   authorName
     * @param type1        类型
     * @param authorHandle authorHandle
     */
    public HiAnalytcsDiscover(String authorID, String authorName, String type1, boolean authorHandle) {
        this();
        if (authorID != null) {
            map.put("authorID", authorID);
        }
        if (authorName != null) {
            map.put("authorName", authorName);
        }
        if (type1 != null) {
            map.put("type", type1);
        }
    }

    /**
     * 类型点击
     *
     * @param type           类型
     * @param isPresentState isPresentState
     */
    public HiAnalytcsDiscover(String type, boolean isPresentState) {
        this();
        if (type != null) {
            map.put("type", type);
        }
    }

    /**
     * 帖子点击
     *
     * @param click     click
     * @param contentId contentID
     * @param index     位置
     * @param isPresent isPresent
     * @param isContentId isContentId
     */
    public HiAnalytcsDiscover(String click, String contentId, String index, boolean isPresent, boolean isContentId) {
        // Unlike the other constructors, this one puts all three values without null checks. Its
        // key is contentID, spelled differently from contentId elsewhere.
        map.clear();
        map.put("click", click);
        map.put("contentID", contentId);
        map.put("index", index);
    }

    /**
     * 商品
     *
     * @param skuId SKUID
     * @param skuNo SKUNO
     */
    public HiAnalytcsDiscover(String skuId, int skuNo) {
        // SKUNO is always put, including 0, while SKUID is skipped when it is null.
        this();
        map.put("SKUNO", String.valueOf(skuNo));
        if (skuId != null) {
            map.put("SKUID", skuId);
        }
    }

    /**
     * addApprovalStatus
     *
     * @param approvalStatus approvalStatus
     * @return HiAnalytcsDiscover
     */
    public HiAnalytcsDiscover addApprovalStatus(int approvalStatus) {
        // Overwrites any approvalStatus put earlier.
        map.put(APPROVAL_STATUS, String.valueOf(approvalStatus));
        return this;
    }
}
