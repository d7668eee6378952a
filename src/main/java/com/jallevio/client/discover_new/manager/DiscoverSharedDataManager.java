/*
 * Holds the discover lists of DiscoverContentDetail items in memory so that several pages and
 * players can share them, together with each tab's current page number. The tabs are recommend
 * (301), video (302, stored per numeric page id), device (303) and any other position type, which
 * goes in a sparse array. Data arrives in two ways: PageInfo data sources of type
 * content_recommend or video_recommend, whose item extras are decoded with Gson, and pages that
 * push their lists in directly. Readers take video-only lists and page numbers, and
 * parseContentDetail2BaseUIData turns details back into ContentViewData cards, using the first
 * video_recommend item as the template. EventBus messages for like, unlike and login walk every
 * stored list through getLists and change the shared detail objects in place; the subscribers run
 * on the main thread and the shown code takes no locks.
 */
package com.jallevio.client.discover_new.manager;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CardAttr;
import com.huawei.jallevio.data.bean.uikit.CardInfo;
import com.huawei.jallevio.data.bean.uikit.ContentViewData;
import com.huawei.jallevio.data.bean.uikit.DataSourceInfo;
import com.huawei.jallevio.data.bean.uikit.HeaderStyle;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.CommonUtils;
import unnamed.MoreTypeParser;
import com.jallevio.client.framework.utils.BaseUtils;

public class DiscoverSharedDataManager {
    /**
     * First item of the latest video_recommend data source, set by dealContent. It supplies the
     * card, page and position fields for every card built by parseContentDetail2BaseUIData, which
     * returns an empty list while this is still null.
     */
    private ContentViewData videoContentViewData;
    /**
     * Current page indexes, 0 until set. The mix index is written by dealContent for
     * content_recommend, the video index by dealContent, addVideoList and getCurPageNumVideo, and
     * the device index by configDeviceList.
     */
    private int curPageNum_mix, curPageNum_video,curPageNum_device;
    /**
     * The same list object is kept for the manager's lifetime; dealContent clears and refills it
     * in place rather than replacing it.
     */
    private List<DiscoverContentDetail> recommendContentDetails = new ArrayList<>();
    /**
     * Keyed by numeric page id, with insertion order preserved, and getLists follows that order.
     * Values are either lists built by dealContent or the caller's own list from addVideoList.
     */
    private LinkedHashMap<Integer, List<DiscoverContentDetail>> videoContentDetailsMap = new LinkedHashMap<>();
    /**
     * Replaced wholesale by configDeviceList, so it may become null; getLists and
     * getVideoContentDetailListWithId both check for that.
     */
    private List<DiscoverContentDetail> deviceContentDetails = new ArrayList<>();
    /**
     * Keyed by position type; configPageContentDetails stores the caller's list reference, and
     * removal edits that stored list in place.
     */
    private SparseArray<List<DiscoverContentDetail>> contentDetailsMap = new SparseArray<>();
    private static final String TAG = "DiscoverSharedDataManager";


    /**
     * getCurPageNum and addVideoList2 compare against the numbers 301, 302 and 303 directly rather
     * than reading these fields, while the lookup methods use the fields.
     */
    public int recommendTabPositionType = 301;
    public int videoTabPositionType = 302;
    public int deviceTabPositionType = 303;

    /**
     * Page index per video page id. Only dealContent writes it; getCurPageNumVideo reads it.
     */
    private LinkedHashMap<Integer, Integer> curPageNumVideoMap = new LinkedHashMap<>();

    /**
     * Lazy holder: the instance is created when Holder is first initialised, which happens on the
     * first getInstance call, and JVM class initialisation runs that construction once.
     */
    public static class Holder {
        private static DiscoverSharedDataManager instance = new DiscoverSharedDataManager();
    }

    public DiscoverSharedDataManager() {
        EventBus.getDefault().register(this);
    }

    public static DiscoverSharedDataManager getInstance() {
        return Holder.instance;
    }


    /**
     * With isNeedAdd true, the list reference is stored under posType, replacing any earlier one.
     * With false, every item whose content id occurs in list is removed from the stored list; for
     * example, stored [A,B,C] minus [B] leaves [A,C]. A null list is ignored.
     */
    public void configPageContentDetails(List<DiscoverContentDetail> list, boolean isNeedAdd, int posType) {
        if (list == null) {
            return;
        }
        if (isNeedAdd) {
            contentDetailsMap.put(posType, list);
        } else {
            List<DiscoverContentDetail> list1 = contentDetailsMap.get(posType);
            if (list1 != null) {
                removeList(list1, list);
            }
        }
    }

    public void configDeviceList(List<DiscoverContentDetail> deviceContentDetails,int curPageNum) {
        this.deviceContentDetails = deviceContentDetails;
        this.curPageNum_device = curPageNum;
    }

    /**
     * The video page number is updated even when the list is empty or null, while the items are
     * appended only when there are any.
     */
    public void addVideoList(String pageId,int videoTabPositionType,List<DiscoverContentDetail> list,int curPageNum) {
        if (!BaseUtils.isListEmpty(list)) {
            addVideoList2(pageId, videoTabPositionType, list);
        }
        curPageNum_video = curPageNum;
    }

    private void addVideoList2(String pageId, int videoTabPositionType,List<DiscoverContentDetail> list) {
        // The parameter shadows the field of the same name, so the tab is checked against the
        // literal 302; an empty page id is dropped before Integer.parseInt could throw on it.
        if (videoTabPositionType != 302 || TextUtils.isEmpty(pageId)) {
            return;
        }
        addVideoListToMap(pageId, list);
    }

    private void addVideoListToMap(String pageId, List<DiscoverContentDetail> list) {
        // Appends to an existing, non-empty list for the page, for example {5:[A]} plus "5" and
        // [B] gives {5:[A,B]}. An existing but empty entry falls through and is replaced by the
        // given list. pageId must parse as an int, or NumberFormatException is thrown.
        for (Map.Entry<Integer, List<DiscoverContentDetail>> entry : videoContentDetailsMap.entrySet()) {
            List<DiscoverContentDetail> tempList = entry.getValue();
            if (Integer.parseInt(pageId) == entry.getKey() && !BaseUtils.isListEmpty(tempList)) {
                tempList.addAll(list);
                // Re-putting an existing key leaves the LinkedHashMap order unchanged and is not a
                // structural change, and the immediate return ends the iteration anyway.
                videoContentDetailsMap.put(Integer.parseInt(pageId), tempList);
                return;
            }
        }
        // A new page id, the first one included, stores the list as given, by reference.
        videoContentDetailsMap.put(Integer.parseInt(pageId), list);
    }

    /**
     * pageId is used only for the video tab, where it must be numeric. Any other position type is
     * logged and yields 0.
     */
    public int getCurPageNum(String pageId,int positionType) {
        if (positionType == 301) {
            return getCurPageNumMix();
        }
        if (positionType == 302) {
            return getCurPageNumVideo(pageId);
        }
        if (positionType == 303) {
            return  getCurPageNumDevice();
        }
        Logger2.INSTANCE.error(TAG, "getCurPageNum else");
        return 0;
    }

    public int getCurPageNumDevice() {
        return curPageNum_device;
    }

    public int getCurPageNumVideo(String pageId) {
        // The page id must be numeric. An entry, which dealContent adds, also overwrites
        // curPageNum_video; without one the last value is returned.
        Integer pageNum = curPageNumVideoMap.get(Integer.parseInt(pageId));
        if (pageNum != null) {
            curPageNum_video = pageNum;
        }
        return curPageNum_video;
    }

    public int getCurPageNumMix() {
        return curPageNum_mix;
    }

    /**
     * For the video tab, a list stored for the page id is returned as is, being the stored object,
     * neither copied nor filtered. Every other case builds a new list holding only items of
     * content type 2 that have a play URI, taken from the recommend list, the device list or the
     * sparse array entry for positionType. A video tab with no page entry therefore falls back to
     * contentDetailsMap.get(302).
     */
    public List<DiscoverContentDetail> getVideoContentDetailListWithId(int positionType,String pageIdStr) {
        List<DiscoverContentDetail> videoContentDetailList = getDiscoverContentDetails2(positionType, pageIdStr);
        if (videoContentDetailList != null) {
            return videoContentDetailList;
        }
        List<DiscoverContentDetail> videoContentDetails3;
        if (positionType == recommendTabPositionType) {
            videoContentDetails3 = recommendContentDetails;
        } else if (positionType == deviceTabPositionType) {
            videoContentDetails3 = deviceContentDetails;
        } else {
            videoContentDetails3 = contentDetailsMap.get(positionType);
        }
        List<DiscoverContentDetail> list = new ArrayList<>();
        if (videoContentDetails3 != null) {
            for (DiscoverContentDetail discoverContentDetail : videoContentDetails3) {
                // keep only video contents that have a play address
                if (BaseUtils.isNotEmpty(discoverContentDetail.getVideoPlayUri()) && discoverContentDetail.getContentType() == 2) {
                    list.add(discoverContentDetail);
                }

            }
        }
        return list;
    }

    /**
     * Returns null unless the position is the video tab and a list exists for the page id; null
     * tells the caller to use the fallback lists.
     */
    private List<DiscoverContentDetail> getDiscoverContentDetails2(int positionType, String pageIdStr) {
        if (positionType == videoTabPositionType) {
            List<DiscoverContentDetail> videoContentDetails2 = getDiscoverContentDetails3(pageIdStr);
            if (videoContentDetails2 != null) {
                return videoContentDetails2;
            }
        }
        return null;
    }

    private List<DiscoverContentDetail> getDiscoverContentDetails3(String pageIdStr) {
        List<DiscoverContentDetail> videoContentDetails2;
        if (!TextUtils.isEmpty(pageIdStr) && videoContentDetailsMap != null && videoContentDetailsMap.size() > 0) {
            // The non-empty check above guards parseInt against an empty id, but a non-numeric id
            // still throws NumberFormatException.
            videoContentDetails2 = videoContentDetailsMap.get(Integer.parseInt(pageIdStr));

            if (videoContentDetails2 != null) {
                return videoContentDetails2;
            }
        }
        return null;
    }


    /**
     * Builds one card per detail, in list order, mixing per-item fields from the detail with
     * card-level fields copied from videoContentViewData. Each call creates new ContentViewData
     * objects.
     */
    public List<ContentViewData> parseContentDetail2BaseUIData(List<DiscoverContentDetail> list) {
        List<ContentViewData> result = new ArrayList<>();
        if (BaseUtils.isListEmpty(list) || videoContentViewData == null) {
            return result;
        }
        //如果都为空,则返回
        if (BaseUtils.isListEmpty(list)) {
            return result;
        }
        int i = 0;
        for (DiscoverContentDetail discoverContentDetail : list) {
            ContentViewData contentViewData = new ContentViewData();
            // Incremented before use, so indexes are 1-based: the first card gets 1 and the third
            // gets 3.
            i++;
            contentViewData.setIndex(i);
            contentViewData.setNewIndex(i);
            contentViewData.setPositionType(videoContentViewData.getPositionType());
            contentViewData.setImgUrl(discoverContentDetail.getCoverUri());
            contentViewData.setId(discoverContentDetail.getContentId());
            contentViewData.setPageId("" + videoContentViewData.getPageId());
            contentViewData.setSource(discoverContentDetail.getAuthorName());
            contentViewData.setUserIcon(discoverContentDetail.getAuthorAvatar());
            contentViewData.setDate("" + discoverContentDetail.getCreateTime());
            // Sources 0 and 2 map to ccs item type 2 and source 1 maps to 1; any other source
            // leaves the type at the ContentViewData default.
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
            contentViewData.setRelatedPageId(MoreTypeParser.parseInt(videoContentViewData.getPageId()));
            contentViewData.setRelatedPageType(videoContentViewData.getRelatedPageType());
            contentViewData.setType(videoContentViewData.getType());
            contentViewData.setForwardType(discoverContentDetail.getForwardType());
            contentViewData.setAnonymous(discoverContentDetail.getAnonymous());
            contentViewData.setVoteupAmount(discoverContentDetail.getLikeCount());
            contentViewData.setHaveLiked(discoverContentDetail.isLike());
            contentViewData.setScan("-1");
            contentViewData.setComment("-1");
            contentViewData.setShare("-1");
            contentViewData.setShowPlayIcon(discoverContentDetail.getContentType() == 2);
            contentViewData.setCardName(videoContentViewData.getCardName());
            // Extra carries the full detail as JSON. dealContent and parseContentDetail decode it
            // back into DiscoverContentDetail, so the detail survives the round trip through the
            // card.
            String contentStr = new Gson().toJson(discoverContentDetail);
            contentViewData.setExtra(contentStr);

            parseContentDetail2JsonBean(contentViewData, discoverContentDetail);


            result.add(contentViewData);

        }
        return result;
    }

    /**
     * Fills the routes and sizes of a card. The icon size comes from the detail, or from the cover
     * URI when no size is given. Reached only from parseContentDetail2BaseUIData, which has
     * already checked that videoContentViewData is non-null.
     */
    private void parseContentDetail2JsonBean(ContentViewData contentViewData, DiscoverContentDetail discoverContentDetail) {
        if (BaseUtils.isEmpty(discoverContentDetail.getCoverSize())) {
            contentViewData.setIconSize(CommonUtils.getImageSize(discoverContentDetail.getCoverUri()));
        } else {

            contentViewData.setIconSize(discoverContentDetail.getCoverSize());
        }
        if (discoverContentDetail.getContentType() == 0) {
            String url1 = discoverContentDetail.getForwardType() == 1 ? "jallevio://com.jallevio.client/discoverNew/longContent" + "?" + "contentId" + "=" + discoverContentDetail.getContentId()
                    + "&" + "positionType" + "=" + videoContentViewData.getPositionType() : discoverContentDetail.getOuterLinks();
            contentViewData.setArticleUrl(url1);

        }
        if (discoverContentDetail.getContentType() == 1) {
            // The content id is appended without encoding, unlike the nickname and avatar in the
            // user route below.
            String url1 = "jallevio://com.jallevio.client/discoverNew/shortContent" + "?" + "contentId" + "=" + discoverContentDetail.getContentId()
                    + "&" + "positionType" + "=" + videoContentViewData.getPositionType();
            contentViewData.setArticleUrl(url1);
        }
        if (discoverContentDetail.getContentType() == 2) {
            String url1 = "jallevio://com.jallevio.client/discoverNew/video" + "?" + "contentId" + "=" + discoverContentDetail.getContentId()
                    + "&" + "positionType" + "=" + videoContentViewData.getPositionType();
            contentViewData.setArticleUrl(url1);
        }

        contentViewData.configTitle(discoverContentDetail);
        contentViewData.setAnonymous(discoverContentDetail.getAnonymous());
        if (discoverContentDetail.getTopicDetail() != null) {
            contentViewData.setTopic(discoverContentDetail.getTopicDetail().getTitle());
            String topicRoute = "jallevio://com.jallevio.client/discoverNew/topic" + "?" + "topicId" + "=" + discoverContentDetail.getTopicDetail().getTopicId();
            contentViewData.setTopicRoute(topicRoute);
        }

        // The nickname and avatar values are URL encoded before they are joined into the query.
        String userRoute = "jallevio://com.jallevio.client/discoverNew/account" + "?" + "uid" + "=" + discoverContentDetail.getUid() + "&"
                + "nickName" + "=" + Uri.encode(discoverContentDetail.getAuthorName()) + "&"
                + "headPictureURL" + "=" + Uri.encode(discoverContentDetail.getAuthorAvatar()) + "&"
                + "source" + "=" + discoverContentDetail.getSource();
        contentViewData.setUserRoute(userRoute);


    }

    /**
     * Each data source is examined on its own: a malformed entry is logged and skipped, and the
     * loop goes on to the rest. Sources of other types are ignored.
     */
    public void parseRecommendContentsPageInfo(PageInfo pageInfo) {
        if (pageInfo != null) {
            JSONArray dataSource = pageInfo.getDataSource();
            if (dataSource != null) {
                for (int i = 0; i < dataSource.length(); i++) {
                    try {
                        JSONObject jsonObject = dataSource.getJSONObject(i);
                        String dataSourceTypeStr = jsonObject.optString("dataSourceType");
                        if (dataSourceTypeStr.equals("content_recommend") || dataSourceTypeStr.equals("video_recommend")) {
                            dealContent(jsonObject, dataSourceTypeStr, pageInfo);
                        }
                    } catch (JSONException e) {
                        Logger2.INSTANCE.error(TAG, "parseRecommendContentsPageInfo = " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Decodes the data source's items into cards, then decodes each card's extra into a detail and
     * files it by type. Nothing is cleared when items is missing, fails to decode or is empty, so
     * the old lists stay as they were.
     */
    private void dealContent(JSONObject jsonObject, String dataSourceTypeStr, PageInfo pageInfo) {
        JSONArray items = jsonObject.optJSONArray("items");
        if (items == null) {
            return;
        }
        Gson gson = new Gson();
        List<ContentViewData> contentViewDataList = null;
        try {
            contentViewDataList = gson.fromJson(items.toString(), new TypeToken<List<ContentViewData>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            Logger2.INSTANCE.error(TAG, "parseRecommendContentsPageInfo = " + e.getMessage());
        }

        if (!BaseUtils.isListEmpty(contentViewDataList)) {
            List<DiscoverContentDetail> videoContentDetails = null;
            if (dataSourceTypeStr.equals("video_recommend")) {
                // The video list for this page is cleared and reused rather than replaced, so any
                // holder of that reference, such as a caller of getVideoContentDetailListWithId,
                // sees the new content.
                List<DiscoverContentDetail> videoContentDetails1 = videoContentDetailsMap.get(pageInfo.getPageId());
                if (videoContentDetails1 != null) {
                    videoContentDetails1.clear();
                } else {
                    videoContentDetails1 = new ArrayList<>();
                }
                videoContentDetails = videoContentDetails1;
            }
            if (dataSourceTypeStr.equals("content_recommend")) {
                recommendContentDetails.clear();
            }
            for (ContentViewData item : contentViewDataList) {
                DiscoverContentDetail discoverContentDetail = null;
                try {
                    discoverContentDetail = gson.fromJson(item.getExtra(), DiscoverContentDetail.class);

                } catch (JsonSyntaxException e) {
                    Logger2.INSTANCE.error(TAG, "parseRecommendContentsPageInfo = " + e.getMessage());
                }
                // Cards whose extra cannot be decoded are skipped, so the stored list can be
                // shorter than items.
                if (discoverContentDetail == null) {
                    continue;
                }

                if (videoContentDetails != null && dataSourceTypeStr.equals("video_recommend")) {
                    videoContentDetails.add(discoverContentDetail);
                }
                if (dataSourceTypeStr.equals("content_recommend")) {
                    recommendContentDetails.add(discoverContentDetail);
                }
            }

            if (dataSourceTypeStr.equals("video_recommend")) {
                Integer pageId = pageInfo.getPageId();
                videoContentDetailsMap.put(pageId, videoContentDetails);
            }
            if (contentViewDataList != null && contentViewDataList.size() > 0) {
                if (dataSourceTypeStr.equals("video_recommend")) {
                    // The first card of the newest video source becomes the template for later
                    // card building.
                    videoContentViewData = contentViewDataList.get(0);
                }
            }
            // Only content_recommend and video_recommend reach this method, so the else branch
            // handles video. It records the page index both globally and for this page id.
            if (dataSourceTypeStr.equals("content_recommend")) {
                curPageNum_mix = pageInfo.getCurrentPageIndex();
            } else {
                curPageNum_video = pageInfo.getCurrentPageIndex();
                curPageNumVideoMap.put(pageInfo.getPageId(), curPageNum_video);
            }

        }
    }


    /**
     * Returns null when extra cannot be parsed as a DiscoverContentDetail, logging the failure
     * instead of throwing.
     */
    public DiscoverContentDetail parseContentDetail(String extra) {
        DiscoverContentDetail discoverContentDetail = null;
        try {
            discoverContentDetail = new Gson().fromJson(extra, DiscoverContentDetail.class);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.error(TAG, "parseContentDetail Exception occur");
        }
        return discoverContentDetail;
    }

    /**
     * Removes in place from sourceList each item whose content id equals that of any item in
     * targetList, comparing every pair. targetList is copied first, so removing through the
     * iterator stays valid even when both arguments are the same list.
     */
    public void removeList(List<DiscoverContentDetail> sourceList, List<DiscoverContentDetail> targetList) {
        if (BaseUtils.isListEmpty(targetList) || BaseUtils.isListEmpty(sourceList)) {
            return;
        }

        ArrayList<DiscoverContentDetail> tempList = new ArrayList<>();
        tempList.addAll(targetList);
        Iterator<DiscoverContentDetail> iterator = sourceList.iterator();
        try {
            while (iterator.hasNext()) {
                DiscoverContentDetail current = iterator.next();
                for (DiscoverContentDetail discoverContentDetail : tempList) {
                    if (current.getContentId().equals(discoverContentDetail.getContentId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.error(TAG, e.getMessage());
        }
    }

    /**
     * True as soon as any data source has the type video_recommend; sources that fail to parse are
     * logged and skipped.
     */
    public boolean isVideoTab(PageInfo pageInfo) {
        boolean isVideo = false;
        if (pageInfo != null) {
            JSONArray dataSource = pageInfo.getDataSource();
            if (dataSource != null) {
                for (int i = 0; i < dataSource.length(); i++) {
                    try {
                        if (dataSource.getJSONObject(i).optString("dataSourceType").equals("video_recommend")) {
                            isVideo = true;
                            break;
                        }
                    } catch (JSONException e) {
                        Logger2.INSTANCE.error(TAG, "isVideoTab = " + e.getMessage());
                    }
                }
            }
        }
        return isVideo;
    }


    /**
     * Clears the isHaveLiked flag of every item in both recommend source types, changing the
     * PageInfo's JSON in place. A JSONException abandons the rest of that data source, and the
     * loop moves on to the next source.
     */
    public void updatePageInfoLikeWithItems(PageInfo pageInfo) {
        if (pageInfo != null) {
            JSONArray dataSource = pageInfo.getDataSource();
            if (dataSource != null) {
                for (int i = 0; i < dataSource.length(); i++) {
                    try {
                        JSONObject jsonObject = dataSource.getJSONObject(i);
                        String dataSourceTypeStr = jsonObject.optString("dataSourceType");
                        if (dataSourceTypeStr.equals("video_recommend") || dataSourceTypeStr.equals("content_recommend")) {
                            JSONArray items = jsonObject.optJSONArray("items");
                            if (items != null) {
                                for (int j = 0; j < items.length(); j++) {
                                    JSONObject jsonObject1 = items.getJSONObject(j);
                                    jsonObject1.put("isHaveLiked", false);//视频取消喜欢状态
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Logger2.INSTANCE.error(TAG, "updatePageInfo = " + e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * Replaces the items of each video_recommend source with the given cards serialised through
     * Gson; content_recommend sources are left untouched. A null list makes the method do nothing.
     */
    public void updatePageInfoLikeWithItems(PageInfo pageInfo, List<ContentViewData> currentContentViewDataList) {
        if (pageInfo != null && currentContentViewDataList!=null) {
            JSONArray dataSource = pageInfo.getDataSource();
            if (dataSource != null) {
                for (int i = 0; i < dataSource.length(); i++) {
                    try {
                        JSONObject jsonObject = dataSource.getJSONObject(i);
                        String dataSourceTypeStr = jsonObject.optString("dataSourceType");
                        if (dataSourceTypeStr.equals("video_recommend")) {
                            Gson gson = new Gson();
                            String str = gson.toJson(currentContentViewDataList);
                            JSONArray jsonArray = new JSONArray(str);
                            jsonObject.put("items", jsonArray);
                        }
                    } catch (JSONException e) {
                        Logger2.INSTANCE.error(TAG, "updatePageInfo = " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Serialises the page info that getDefaultPageInfo returns for the given type and opens the
     * /page/uikitactivity route with it, passing needPop as true and using the application
     * context. The listed exceptions are logged rather than thrown.
     */
    public void goToTopicDetailList(String type) {
        try {
            PageInfo defaultPageInfo = getDefaultPageInfo(type, "\u70ed\u95e8\u8bdd\u9898", true);
            VMPostcard postcard = new VMPostcard("/page/uikitactivity");
            postcard.withString("pageInfo", new Gson().toJson(defaultPageInfo));
            postcard.withBoolean("needPop", true);
            VMRouter.navigation(JallevioFrameworkApplication.getInstance().getApplicationContext(), postcard);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.error(TAG, "goToTopicDetailList Exception occur");
        }
    }

    /**
     * Handles page info updates and like/unlike messages on the main thread.
     *
     * @param event 接受事件参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        // Message 204 carries a PageInfo whose recommend sources replace the stored recommend and
        // video lists.
        if (event.what == 204) {
            Object pageObj = event.obj;
            if (pageObj instanceof PageInfo) {
                DiscoverSharedDataManager.getInstance().parseRecommendContentsPageInfo((PageInfo) pageObj);
            }
        }

        int msWhat = event.what;
        // Messages 209 and 210 are handled the same way. With arg1 3, obj is a detail JSON string
        // and matching items become liked with the count raised by one, so "7" becomes "8". With
        // arg1 4, obj is a content id, and matching items become unliked with the count lowered by
        // one.
        if (msWhat == 209 || msWhat == 210) {
            Object obj = event.obj;
            int msgArg1 = event.arg1;
            try {
                // The collected list holds references to the stored details, so setting like state
                // here changes the data every tab reads.
                ArrayList<DiscoverContentDetail> lists = getLists();
                if (msgArg1 == 3 && obj != null && obj instanceof String) {
                    DiscoverContentDetail currentDetail = DiscoverSharedDataManager.getInstance().parseContentDetail(
                            "" + obj);
                    if (currentDetail != null) {
                        for (DiscoverContentDetail tmpContentDetail : lists) {
                            String contentId = currentDetail.getContentId();
                            String id = tmpContentDetail.getContentId();
                            // A detail parsed without a content id throws NullPointerException
                            // here, which the catch below logs.
                            if (contentId.equals(id)) {
                                tmpContentDetail.setLike(true);
                                tmpContentDetail.setLikeCount("" + (1 + MoreTypeParser.parseInt(tmpContentDetail.getLikeCount())));
                            }
                        }
                    }
                }
                if (msgArg1 == 4) {
                    for (int i = 0; i < lists.size(); i++) {
                        DiscoverContentDetail tmpContentDetail = lists.get(i);
                        // When obj is not a String equal to the id, equals returns false and
                        // nothing changes.
                        if (tmpContentDetail.getContentId().equals(obj)) {
                            tmpContentDetail.setLike(false);
                            tmpContentDetail.setLikeCount("" + (MoreTypeParser.parseInt(tmpContentDetail.getLikeCount()) - 1));
                        }
                    }
                }


            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        // Event flag 211 resets the like flag on every stored detail and leaves the like counts
        // unchanged.
        int flag = loginEventEntity.obtainEventFlag();
        if (flag == 211) {
            ArrayList<DiscoverContentDetail> lists = getLists();
            for (DiscoverContentDetail discoverContentDetail : lists) {
                discoverContentDetail.setLike(false);
            }
        }

    }

    /**
     * Returns a new flat list of references in a fixed order: video pages in insertion order, then
     * recommend, then device, then the sparse array entries. Changing the returned list does not
     * touch storage, but changing its elements does.
     */
    private ArrayList<DiscoverContentDetail> getLists() {
        ArrayList<DiscoverContentDetail> lists = new ArrayList<>();

        if (videoContentDetailsMap != null && videoContentDetailsMap.size() > 0) {
            for (Map.Entry<Integer, List<DiscoverContentDetail>> entry : videoContentDetailsMap.entrySet()) {
                List<DiscoverContentDetail> tempList = entry.getValue();
                if (tempList != null) {
                    lists.addAll(tempList);
                }
            }

        }
        if (recommendContentDetails != null) {
            lists.addAll(recommendContentDetails);
        }
        if (deviceContentDetails != null) {
            lists.addAll(deviceContentDetails);
        }

        List<DiscoverContentDetail> contentDetails = getSparseArrayValues(contentDetailsMap);
        lists.addAll(contentDetails);
        return lists;
    }

    private List<DiscoverContentDetail> getSparseArrayValues(SparseArray<List<DiscoverContentDetail>> sparseArray) {
        ArrayList<DiscoverContentDetail> contentDetails = new ArrayList<>();
        if (sparseArray == null) {
            return contentDetails;
        }
        // Walks the sparse array in ascending key order. The only writer,
        // configPageContentDetails, skips null lists, so addAll gets non-null values.
        for (int i = 0, count = sparseArray.size(); i < count; i++) {
            List<DiscoverContentDetail> list = sparseArray.get(sparseArray.keyAt(i));
            contentDetails.addAll(list);
        }

        return contentDetails;
    }

}
