/*
 * Process-wide cache of discover feed items, reached through getInstance. It keeps like state in
 * step across tabs and turns cached items into list-view data. Video-tab pages are stored per
 * numeric id through addVideoList and read back by getVideoContentDetailListWithId, which for
 * other tabs filters a tab's list down to playable videos; mixed-tab pages go into
 * contentDetailsMap through configPageContentDetails. The instance registers on the default
 * EventBus, and its two main-thread onEvent handlers change like flags and counts on the cached
 * objects in place, so every holder of those objects sees the change.
 */
package com.jallevio.client.discovernew.manager;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CardAttr;
import com.huawei.jallevio.data.bean.uikit.CardInfo;
import com.huawei.jallevio.data.bean.uikit.ContentViewData;
import com.huawei.jallevio.data.bean.uikit.DataSourceInfo;
import com.huawei.jallevio.data.bean.uikit.HeaderStyle;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogManager;
import com.jallevio.client.framework.parses.AbstractParse;

/**
 * 发现页数据缓存类
 *
 */
public class DiscoverSharedDataManager {
    private static final String TAG = "DiscoverSharedDataManager";

    /**
     * 推荐tab positionType
     */
    public int recommendTabPositionType = 301;
    /**
     * 视频tab positionType
     */
    public int videoTabPositionType = 302;
    /**
     * 种草tab positionType
     */
    public int deviceTabPositionType = 303;

    /**
     * Registers on the default EventBus so both onEvent methods receive LoginEventEntity and
     * Message posts; for the singleton this happens once, when Holder is first initialized.
     */
    public DiscoverSharedDataManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * 推荐tab 数据
     */
    private List<DiscoverContentDetail> recommendContentDetails = new ArrayList<>();


    /**
     * 视频tab 数据
     */
    private LinkedHashMap<Integer, List<DiscoverContentDetail>> videoContentDetailsMap = new LinkedHashMap<>();

    /**
     * 种草tab 数据
     */
    private List<DiscoverContentDetail> deviceContentDetails = new ArrayList<>();

    /**
     * 存放混合tab 数据
     */
    private SparseArray<List<DiscoverContentDetail>> contentDetailsMap = new SparseArray<>();

    private int curPageNumMix;
    /**
     * Last video page number, set by addVideoList and replaced by the per-id value in
     * getCurPageNumVideo when one exists.
     */
    private int curPageNumVideo;
    private int curPageNumDevice;

    /**
     * 视频tab 分页问题
     */
    private LinkedHashMap<Integer, Integer> curPageNumVideoMap = new LinkedHashMap<>();

    /**
     * ContentViewData
     */
    private ContentViewData videoContentViewData;

    /**
     * 单例持有类
     */
    public static class Holder {
        /**
         * The JVM initializes Holder lazily and exactly once, on first use in getInstance, so the
         * singleton needs no locking.
         */
        private static DiscoverSharedDataManager instance = new DiscoverSharedDataManager();
    }


    /**
     * 单例
     *
     * @return DiscoverSharedDataManager
     */
    public static DiscoverSharedDataManager getInstance() {
        return Holder.instance;
    }

    /**
     * 获取视频数据
     *
     * @param positionType positionType
     * @param id           id
     * @return List<DiscoverContentDetail>
     */
    public List<DiscoverContentDetail> getVideoContentDetailListWithId(int positionType, String id) {
        //视频缓存数据不为空时直接返回，否则按推荐tab、种草tab及混合tab处理
        if (null != getVideoTabList(positionType, id)) {
            // A cache hit is returned as the stored list itself, so a caller that modifies it
            // changes the cache; getVideoTabList runs twice, once for the test and once for the
            // result.
            return getVideoTabList(positionType, id);
        }

        List<DiscoverContentDetail> list;
        // The recommend and device position types use their own lists. Any other type, including
        // the video tab without a cached id, is looked up in contentDetailsMap, and a missing
        // entry becomes an empty list.
        if (positionType == recommendTabPositionType) {
            list = recommendContentDetails;
        } else if (positionType == deviceTabPositionType) {
            list = deviceContentDetails;
        } else {
            list = contentDetailsMap.get(positionType);
        }
        if (list == null) {
            list = new ArrayList<>();
        }

        // Returns a new list holding only non-null items with a non-empty video play URI and
        // content type 2; for example, an item of type 2 with no play URI is left out.
        List<DiscoverContentDetail> videoContentDetails = new ArrayList<>();
        for (DiscoverContentDetail contentDetail : list) {
            if (contentDetail != null && BaseUtils.isNotEmpty(contentDetail.getVideoPlayUri()) && contentDetail.getContentType() == 2) {
                videoContentDetails.add(contentDetail);
            }
        }
        return videoContentDetails;
    }

    /**
     * 处理数据
     *
     * @param positionType positionType
     * @param id           id
     * @return List<DiscoverContentDetail>
     */
    private List<DiscoverContentDetail> getVideoTabList(int positionType, String id) {
        List<DiscoverContentDetail> list = null;
        //视频TAB
        if (positionType == videoTabPositionType) {
            // Only the video tab consults the id map; any other position type yields null, which
            // sends the caller on to the per-tab lists.
            list = getVideoListFromMap(id);
            if (list != null) {
                return list;
            }
        }

        return list;
    }

    /**
     * 获取视频数据指定
     *
     * @param id id
     * @return List<DiscoverContentDetail>
     */
    private List<DiscoverContentDetail> getVideoListFromMap(String id) {
        List<DiscoverContentDetail> list;
        if (!TextUtils.isEmpty(id)) {
            if (videoContentDetailsMap != null && videoContentDetailsMap.size() > 0) {
                // id must be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise and nothing here catches it. A null or empty id,
                // an empty map or an absent key each give null.
                list = videoContentDetailsMap.get(Integer.parseInt(id));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * 缓存数据
     *
     * @param id           id
     * @param positionType positionType
     * @param list         list
     */
    private void addVideoTabList(String id, int positionType, List<DiscoverContentDetail> list) {
        // Only position type 302 with a non-empty id is stored; pages for other tabs are dropped
        // here.
        if (positionType == 302 && !TextUtils.isEmpty(id)) {
            addVideoListToMap(id, list);
        }
    }

    /**
     * 缓存数据
     *
     * @param id   id
     * @param list list
     */
    private void addVideoListToMap(String id, List<DiscoverContentDetail> list) {
        for (Map.Entry<Integer, List<DiscoverContentDetail>> entry : videoContentDetailsMap.entrySet()) {
            List<DiscoverContentDetail> value = entry.getValue();
            // New items are appended only to an existing non-empty list with the same id. If no
            // such entry exists, as for the first list, the list is stored under the new id.
            if (Integer.parseInt(id) == entry.getKey()) {
                if (!BaseUtils.isListEmpty(value)) {
                    value.addAll(list);
                    // Re-putting an existing key keeps its place in the LinkedHashMap's insertion
                    // order, and the return right after leaves the loop before it continues over
                    // the map.
                    videoContentDetailsMap.put(Integer.parseInt(id), value);
                    return;
                }
            }
        }
        // Also reached when the id's stored list is empty, and that list is then replaced. The
        // caller's list object itself is stored, so later pages for the same id are appended into
        // it.
        videoContentDetailsMap.put(Integer.parseInt(id), list);
    }

    /**
     * 新增数据
     *
     * @param id            id
     * @param positionType  positionType
     * @param list          list
     * @param curPageNumNew curPageNumNew
     */
    public void addVideoList(String id, int positionType, List<DiscoverContentDetail> list, int curPageNumNew) {
        // An empty or null page adds nothing to the cache, but the page number is still updated;
        // for example, an empty list with curPageNumNew 3 leaves the map as it was and sets
        // curPageNumVideo to 3.
        if (!BaseUtils.isListEmpty(list)) {
            addVideoTabList(id, positionType, list);
        }
        this.curPageNumVideo = curPageNumNew;
    }

    /**
     * 缓存分页数据：首页直接存放，否则从已缓存数据中移除相同内容
     *
     * @param list         list
     * @param positionType positionType
     */
    public void configPageContentDetails(List<DiscoverContentDetail> list, boolean isFirstPage, int positionType) {
        if (list == null) {
            return;
        }
        // A first page replaces the entry with the caller's list object. A later page is not
        // stored; instead it removes matching ids from the stored list, so stored A, B, C and a
        // page B, D leave A, C. A position type with no entry is ignored.
        if (isFirstPage) {
            contentDetailsMap.put(positionType, list);
        } else {
            List<DiscoverContentDetail> orignList = contentDetailsMap.get(positionType);
            if (orignList != null) {
                removeList(orignList, list);
            }
        }
    }

    /**
     * removeList
     *
     * @param orignList list
     * @param list      removeListList
     */
    public void removeList(List<DiscoverContentDetail> orignList, List<DiscoverContentDetail> list) {
        if (BaseUtils.isListEmpty(list) || BaseUtils.isListEmpty(orignList)) {
            return;
        }
        try {
            ArrayList<DiscoverContentDetail> removeList = new ArrayList<>();
            removeList.addAll(list);
            // orignList is changed in place through its iterator. Any listed exception stops the
            // pass and is only logged, such as NullPointerException from a null content id or
            // UnsupportedOperationException from a list that cannot remove, and removals already
            // made stay.
            Iterator<DiscoverContentDetail> it = orignList.iterator();
            removeList(removeList, it);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
            | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
            | NumberFormatException e) {
            LogManager.Companion.logDebug(TAG, "removeList getException");
        }

    }

    /**
     * For each original item, this scans removeList for an equal content id and removes the item
     * through the iterator, which avoids ConcurrentModificationException. break stops at the first
     * match, and the cost grows with the product of both list sizes.
     */
    private void removeList(ArrayList<DiscoverContentDetail> removeList, Iterator<DiscoverContentDetail> it) {
        while (it.hasNext()) {
            DiscoverContentDetail orignContentDetail = it.next();
            for (DiscoverContentDetail contentDetail : removeList) {
                if (orignContentDetail.getContentId().equals(contentDetail.getContentId())) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * parseContentDetail
     *
     * @param json josnStr
     * @return DiscoverContentDetail
     */
    public DiscoverContentDetail parseContentDetail(String json) {
        try {
            // A new Gson is made per call. Malformed JSON, raised as JsonParseException, or any
            // other listed exception is logged and null is returned, so callers must handle null.
            return new Gson().fromJson(json, DiscoverContentDetail.class);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
            | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
            | NumberFormatException e) {
            LogManager.Companion.logDebug(TAG, "parseContentDetail Exception occur");
        }
        return null;
    }

    /**
     * 用于端云适配数据
     *
     * @param contentDetailList contentDetailList
     */
    public List<ContentViewData> parseContentDetail2BaseUIData(List<DiscoverContentDetail> contentDetailList) {
        List<ContentViewData> contentViewDataList = new ArrayList<>();
        // Every item copies card and page fields from videoContentViewData, so without that
        // template the result is an empty list even for non-empty input.
        if (BaseUtils.isListEmpty(contentDetailList) || videoContentViewData == null) {
            return contentViewDataList;
        }
        if (BaseUtils.isListEmpty(contentDetailList)) {
            return contentViewDataList;
        }
        int index = 0;
        for (DiscoverContentDetail discoverContentDetail : contentDetailList) {
            ContentViewData contentViewData = new ContentViewData();
            // Indexes start at 1, so the first item gets index 1 and newIndex 1 and the third gets
            // 3.
            contentViewData.setIndex(++index);
            contentViewData.setNewIndex(index);
            contentViewData.setPositionType(videoContentViewData.getPositionType());
            contentViewData.setImgUrl(discoverContentDetail.getCoverUri());
            contentViewData.setId(discoverContentDetail.getContentId());
            contentViewData.setPageId(videoContentViewData.getPageId() + "");
            contentViewData.setSource(discoverContentDetail.getAuthorName());
            contentViewData.setUserIcon(discoverContentDetail.getAuthorAvatar());
            contentViewData.setDate(discoverContentDetail.getCreateTime() + "");
            // Source 0 or 2 maps to ccs item type 2 and source 1 maps to 1; any other source
            // leaves the ContentViewData default untouched.
            if (discoverContentDetail.getSource() == 0 || discoverContentDetail.getSource() == 2) {
                contentViewData.setCcsItemType(2);
            }
            if (discoverContentDetail.getSource() == 1) {
                contentViewData.setCcsItemType(1);
            }
            contentViewData.setCardComId(videoContentViewData.getCardComId());
            contentViewData.setCardId(videoContentViewData.getCardId());
            contentViewData.setCardLocation(videoContentViewData.getCardLocation());
            contentViewData.setCardType(videoContentViewData.getCardType());
            contentViewData.setRelatedPageId(AbstractParse.parseInt(videoContentViewData.getPageId()));
            contentViewData.setRelatedPageType(videoContentViewData.getRelatedPageType());
            contentViewData.setType(videoContentViewData.getType());

            contentViewData.setForwardType(discoverContentDetail.getForwardType());
            contentViewData.setAnonymous(discoverContentDetail.getAnonymous());
            contentViewData.setVoteupAmount(discoverContentDetail.getLikeCount());
            contentViewData.setHaveLiked(discoverContentDetail.isLike());
            // Scan, comment and share counts are set to the string -1 rather than taken from the
            // item.
            contentViewData.setScan("-1");
            contentViewData.setComment("-1");
            contentViewData.setShare("-1");
            contentViewData.setShowPlayIcon(discoverContentDetail.getContentType() == 2);
            contentViewData.setCardName(videoContentViewData.getCardName());

            // The whole item is kept as JSON in extra, alongside the fields copied above.
            String json = new Gson().toJson(discoverContentDetail);
            contentViewData.setExtra(json);

            // Runs after the fields above and adds icon size, routes, title and topic to the same
            // object.
            parseContentDetail2JsonBean(contentViewData, discoverContentDetail);

            contentViewDataList.add(contentViewData);
        }
        return contentViewDataList;
    }

    private void parseContentDetail2JsonBean(ContentViewData contentViewData, DiscoverContentDetail discoverContentDetail) {
        // A blank cover size is replaced by a ratio that BaseUtils.extractImageRatio derives from
        // the cover URI.
        if (BaseUtils.isBlankString(discoverContentDetail.getCoverSize())) {
            contentViewData.setIconSize(BaseUtils.extractImageRatio(discoverContentDetail.getCoverUri()));
        } else {
            contentViewData.setIconSize(discoverContentDetail.getCoverSize());
        }
        // The article route depends on content type. Type 0 with forward type 1 gets the
        // long-content route and other type 0 items use their outer link; type 1 gets the
        // short-content route and type 2 the video route, for example
        // contentId=c9&positionType=302 for item c9 with template position type 302. Other types
        // get no article URL.
        if (discoverContentDetail.getContentType() == 0) {
            if (discoverContentDetail.getForwardType() == 1) {
                contentViewData.setArticleUrl("jallevio://com.jallevio.client/discoverNew/longContent?contentId="
                    + discoverContentDetail.getContentId() + "&positionType=" + videoContentViewData.getPositionType());
            } else {
                contentViewData.setArticleUrl(discoverContentDetail.getOuterLinks());
            }
        }

        if (discoverContentDetail.getContentType() == 1) {
            contentViewData.setArticleUrl("jallevio://com.jallevio.client/discoverNew/shortContent?contentId="
                + discoverContentDetail.getContentId() + "&positionType=" + videoContentViewData.getPositionType());
        }

        if (discoverContentDetail.getContentType() == 2) {
            contentViewData.setArticleUrl("jallevio://com.jallevio.client/discoverNew/video?contentId="
                + discoverContentDetail.getContentId() + "&positionType=" + videoContentViewData.getPositionType());
        }

        contentViewData.configTitle(discoverContentDetail);

        contentViewData.setAnonymous(discoverContentDetail.getAnonymous());

        // Topic title and route are set only when the item has a topic, and the topic id goes into
        // the route unencoded.
        if (discoverContentDetail.getTopicDetail() != null) {
            contentViewData.setTopic(discoverContentDetail.getTopicDetail().getTitle());
            contentViewData.setTopicRoute("jallevio://com.jallevio.client/discoverNew/topic?topicId="
                + discoverContentDetail.getTopicDetail().getTopicId());
        }

        // Author name and avatar go through Uri.encode, since characters such as & or spaces would
        // otherwise break the query; uid and source are appended as they are.
        contentViewData.setUserRoute("jallevio://com.jallevio.client/discoverNew/account?uid="
            + discoverContentDetail.getUid() + "&nickName=" + Uri.encode(discoverContentDetail.getAuthorName())
            + "&headPictureURL=" + Uri.encode(discoverContentDetail.getAuthorAvatar()) + "&source=" + discoverContentDetail.getSource());
    }

    /**
     * Marks every cached item with the given content id as liked and raises its string count by
     * one through AbstractParse.parseInt, so 12 becomes 13. A null detail does nothing, and a null
     * content id throws NullPointerException to the caller.
     */
    private void contentDetail(ArrayList<DiscoverContentDetail> list, DiscoverContentDetail contentDetail) {
        if (contentDetail != null) {
            for (DiscoverContentDetail discoverContentDetail : list) {
                if (contentDetail.getContentId().equals(discoverContentDetail.getContentId())) {
                    discoverContentDetail.setLike(true);
                    discoverContentDetail.setLikeCount((AbstractParse.parseInt(discoverContentDetail.getLikeCount()) + 1) + "");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        // Flag 211 clears the like flag on every cached item across all tabs but leaves counts as
        // they are; every other flag is ignored.
        switch (event.obtainEventFlag()) {
            case 211:
                for (DiscoverContentDetail contentDetailTemplate : getLists()) {
                    contentDetailTemplate.setLike(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取数据
     *
     * @return ArrayList<DiscoverContentDetail>
     */
    private ArrayList<DiscoverContentDetail> getLists() {
        // Builds a new list that holds the same item objects, so changes to its elements reach the
        // caches. The order is video-map lists in insertion order, then the recommend and device
        // lists, then the mixed lists in ascending position-type order.
        ArrayList<DiscoverContentDetail> list = new ArrayList<>();
        if (videoContentDetailsMap != null && videoContentDetailsMap.size() > 0) {
            for (Map.Entry<Integer, List<DiscoverContentDetail>> entry : videoContentDetailsMap.entrySet()) {
                List<DiscoverContentDetail> value = entry.getValue();
                if (value != null) {
                    list.addAll(value);
                }
            }
        }
        if (recommendContentDetails != null) {
            list.addAll(recommendContentDetails);
        }
        if (deviceContentDetails != null) {
            list.addAll(deviceContentDetails);
        }
        list.addAll(getSparseArrayValues(contentDetailsMap));
        return list;
    }

    /**
     * 获取数据分类
     */
    private List<DiscoverContentDetail> getSparseArrayValues(SparseArray<List<DiscoverContentDetail>> contentDetailsMap) {
        ArrayList<DiscoverContentDetail> list = new ArrayList<>();
        if (contentDetailsMap == null) {
            return list;
        }
        int size = contentDetailsMap.size();
        for (int i = 0; i < size; i++) {
            // keyAt walks the keys in ascending order, and each stored value is added as it is.
            list.addAll(contentDetailsMap.get(contentDetailsMap.keyAt(i)));
        }
        return list;
    }

    /**
     * 发现混合点赞数据同步
     *
     * @param message message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Messages 209 and 210 are handled the same way, with arg1 selecting the action and obj
        // carrying its data; any other what value is ignored.
        switch (message.what) {
            case 209:
            case 210:
                Object obj = message.obj;
                int action = message.arg1;
                try {

                    // Built once per event; the updates below change the cached objects through
                    // this list.
                    ArrayList<DiscoverContentDetail> list = getLists();
                    // With action 3, obj carries the content as JSON. A parse failure gives null,
                    // which contentDetail ignores.
                    if (action == 3 && obj != null && obj instanceof String) {
                        DiscoverSharedDataManager manager = DiscoverSharedDataManager.getInstance();
                        String contentJson = (String) obj;
                        DiscoverContentDetail contentDetail = manager.parseContentDetail("" + contentJson);
                        contentDetail(list, contentDetail);
                    }

                    // With action 4, obj is compared as a content id, and each match is set to not
                    // liked with its count lowered by one.
                    if (action == 4) {
                        /*
                         * 取消点赞：同步点赞状态与点赞数
                         */
                        for (int i = 0; i < list.size(); i++) {
                            DiscoverContentDetail contentDetail = list.get(i);
                            if (contentDetail.getContentId().equals(obj)) {
                                contentDetail.setLike(false);
                                // The count is parsed and lowered by one, so 5 becomes 4. A
                                // NullPointerException from an item without a content id, or a
                                // listed NumberFormatException, stops the loop and is only logged.
                                contentDetail.setLikeCount((AbstractParse.parseInt(contentDetail.getLikeCount()) - 1) + "");
                            }
                        }
                    }

                } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                    | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
                    | NumberFormatException e) {
                    LogManager.Companion.logDebug(TAG, "onEvent getException");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取视频tab分页页码
     *
     * @param id id
     * @return curPageNumVideo
     */
    public int getCurPageNumVideo(String id) {
        // Also overwrites curPageNumVideo when id is present in curPageNumVideoMap. id must be
        // numeric.
        Integer pageNum = curPageNumVideoMap.get(Integer.parseInt(id));
        if (pageNum != null) {
            curPageNumVideo = pageNum;
        }
        // Without a per-id entry, this returns the value last set by addVideoList.
        return curPageNumVideo;
    }

    /**
     * 获取分页数据
     *
     * @return curPageNumMix
     */
    public int getCurPageNumMix() {
        return curPageNumMix;
    }

    /**
     * 获取数据
     *
     * @return curPageNumDevice
     */
    public int getCurPageNumDevice() {
        return curPageNumDevice;
    }

    /**
     * Builds a mock PageInfo for a load-more list. configDefaultPageInfo fills paging, header and
     * the data-source JSON first; then a single icon_text_list load-more card gets one data source
     * of the given type, icons shown at size 1, and notJump on its attribute.
     */
    public PageInfo getDefaultPageInfo(String type,String headTitle,boolean notJump) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setMock(true);
        configDefaultPageInfo(pageInfo, type, headTitle);
        pageInfo.setLoadMoreComponentType("icon_text_list");
        DataSourceInfo dataSourceInfo = new DataSourceInfo();
        dataSourceInfo.setDataSourceType(type);
        ArrayList<DataSourceInfo> dataSourceList = new ArrayList<>();
        dataSourceList.add(dataSourceInfo);
        CardInfo cardInfo = new CardInfo();
        cardInfo.setDataSourceList(dataSourceList);
        CardAttr attr = new CardAttr();
        attr.setIconShow(true);
        attr.setIconSize(1);
        attr.setbNotJump(notJump);
        cardInfo.setAttribute(attr);
        pageInfo.setLoadMoreCard(cardInfo);
        return pageInfo;
    }

    private void configDefaultPageInfo(PageInfo pageInfo, String type,String headTitle) {
        pageInfo.setCurrentPageIndex(0);
        pageInfo.setLoadMoreDataType(type);
        // Pages start at index 0 with 20 items each, and load-more is switched on.
        int pageSize = 20;
        pageInfo.setPageSize(pageSize);
        HeaderStyle headerStyle = new HeaderStyle();
        headerStyle.setHeadStyle("1");
        headerStyle.setHeadTitle(headTitle);
        pageInfo.setHeadStyles(headerStyle);

        pageInfo.setLoadMore(true);
        // The same data id is used both as the load-more data id and in the first layout block
        // below.
        String dataId = "DTR00001";
        pageInfo.setLoadMoreDtaId(dataId);
        // type is inserted without quotes, so it must itself be a JSON value such as a number for
        // the string to parse. The first OneColumnLayout block names the data with margins 0, 16,
        // 0, 16 and no vertical gap, and the second holds one moreDataView item.
        String loadMoreCardDataStr = "[\n" +
                "   {\n" +
                "      \"dataId\":" + "\"" + dataId + "\"" + ",\n" +
                "      \"dataSourceType\":" + type + ",\n" +
                "      \"items\":" + "\"" + "\"" + ",\n" +
                "      \"style\":{\n" +
                "         \"margin\":[\n" +
                "            0,\n" +
                "            16,\n" +
                "            0,\n" +
                "            16\n" +
                "         ],\n" +
                "         \"vGap\":0\n" +
                "      },\n" +
                "      \"type\":\"OneColumnLayout\"\n" +
                "   },\n" +
                "   {\n" +
                "      \"items\":[\n" +
                "         {\n" +
                "            \"cardLocation\":0,\n" +
                "            \"index\":0,\n" +
                "            \"newIndex\":0,\n" +
                "            \"relatedPageId\":0,\n" +
                "            \"type\":\"moreDataView\"\n" +
                "         }\n" +
                "      ],\n" +
                "      \"type\":\"OneColumnLayout\"\n" +
                "   }\n" +
                "]";
        pageInfo.setsDatasource(loadMoreCardDataStr);
    }
}
