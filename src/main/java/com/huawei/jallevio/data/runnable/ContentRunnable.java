/*
 * Loads the recommendation page and turns it into a ContentShow that is posted on EventBus: either
 * the converted page or an error object. The GET carries the context's cookies, and its JSON is
 * parsed into ContentEntity. convertContentEntity walks the top ads, the top content sections and
 * the good-stuff section. It fills two parallel display lists, a main one and a pad one, each
 * entry tagged with a numeric view type. Article ids gathered along the way are stored on the
 * ContentShow as the view-count and vote id lists.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.discover.entities.ButtonGuide;
import com.jallevio.client.discover.entities.ContentBaseEntity;
import com.jallevio.client.discover.entities.ContentEntity;
import com.huawei.jallevio.data.bean.ContentKeyInfo;
import com.jallevio.client.discover.entities.ContentShow;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.entities.GoodStuffInfo;
import com.jallevio.client.discover.entities.TopContentInfo;
import com.huawei.jallevio.data.bean.TopContentTitle;
import com.huawei.jallevio.data.utils.ContentUtils;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 推荐页面数据请求类
 */
public class ContentRunnable extends BaseRunnable {
    private static final String TAG = "ContentRunnable";

    public ContentRunnable(Context context) {
        super(context, "https://mw.store.example/home/findChannelIndex.json");
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>ContentShow</code> object .
     * </p>
     *
     * @see ContentShow
     */
    @Override
    public void getData() {
        // All the work, including posting, happens inside getHttpData; nothing is returned here.
        this.getHttpData();
    }

    /**
     * 请求并解析推荐页面的数据
     */
    private void getHttpData() {
        String callerName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(this.getHttpUrl(), Utils.getCookies(context), String.class, callerName);
        // 判断json是否为空的情况
        if (TextUtils.isEmpty(json)) {
            // 解析错误，post event
            postErrorEntity();
        } else {
            parseContentInfo(json);
        }
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("version", "1");
        // The URL is built once for this log line and again for the return value; both calls get
        // the same map.
        Logger.i(TAG, "Utils.buildUrlWithParams(url, param)" + Utils.buildUrlWithParams(url, param));
        return Utils.buildUrlWithParams(url, param);
    }

    /**
     * post请求错误的Entity
     */
    private void postErrorEntity() {
        // Error shape for subscribers: response code 1 and no more good-stuff items. It is posted
        // for an empty body, a null entity or data, and malformed JSON.
        ContentShow contentShow = new ContentShow();
        contentShow.setResponseCode(1);
        contentShow.setMoreGoodStuff(false);

        EventBus.getDefault().post(contentShow);
    }

    /**
     * 解析推荐页面的json，并post出去 ContentShow
     *
     * @param json
     */
    private void parseContentInfo(String json) {
        ContentShow contentShow = new ContentShow();

        try {
            ContentEntity entity = this.gson.fromJson(json, ContentEntity.class);
            // Both the entity and its data must be present; otherwise the page is treated as an
            // error.
            if (entity != null && entity.getData() != null) {
                ContentBaseEntity data = entity.getData();
                convertContentEntity(contentShow, data);

                // Posted only after conversion, so subscribers receive the filled lists.
                EventBus.getDefault().post(contentShow);
            } else { // 解析错误，post event
                postErrorEntity();
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "parseContentInfo Exception = " + e.toString());
            // 解析错误，post event
            postErrorEntity();
        }
    }

    /**
     * ContentBaseEntity 转化为 ContentShow
     *
     * @param entity
     */
    private void convertContentEntity(ContentShow contentShow, ContentBaseEntity entity) {
        if (entity != null) {
            // Main list, pad list and the vote and view-count id lists; all four are set on
            // contentShow even when every section is empty.
            List<ContentShowEntity> contentShowEntityList = new ArrayList<ContentShowEntity>();
            List<ContentShowEntity> contentShowEntityPadList = new ArrayList<ContentShowEntity>();
            List<String> voteCidList = new ArrayList<String>();
            List<String> viewCountCidList = new ArrayList<String>();
            // 顶部的数据放置
            List<ButtonGuide> topAds = entity.getTopAds();
            // Each section is optional; an empty or missing list simply leaves it out.
            if (!Utils.isListEmpty(topAds)) {
                convertTopAds(contentShowEntityList, contentShowEntityPadList, topAds);
            }

            // 顶部的二级列表内容
            List<TopContentInfo> top = entity.getTopContent();
            if (!Utils.isListEmpty(top)) {
                // Ids of the big and small items in the top sections go into viewCountCidList.
                convertTopContent(contentShowEntityList, contentShowEntityPadList, top, viewCountCidList);
            }

            // 好物TAB展示内容
            List<GoodStuffInfo> goodStuffList = entity.getGoodStuffContent();
            if (!Utils.isListEmpty(goodStuffList)) {
                // Good-stuff items are converted by ContentUtils, which also receives contentShow
                // and voteCidList; the top sections add nothing to voteCidList.
                ContentUtils.convertGoodStuffInfo(contentShow, contentShowEntityList, contentShowEntityPadList,
                        goodStuffList, voteCidList, false);
            }

            contentShow.setContentShowEntityList(contentShowEntityList);
            contentShow.setContentShowEntityPadList(contentShowEntityPadList);
            contentShow.setViewCountCidList(viewCountCidList);
            contentShow.setVoteCidList(voteCidList);
        } else { // 解析错误，post event
            postErrorEntity();
        }
    }

    /**
     * 顶部广告数据放置
     */
    private void convertTopAds(List<ContentShowEntity> contentShowEntityList,
                               List<ContentShowEntity> contentShowEntityPadList, List<ButtonGuide> topAds) {
        if (!Utils.isListEmpty(topAds)) {
            List<ButtonGuide> buttonGuideList = new ArrayList<ButtonGuide>();
            // At most four ads are kept, then a local "more" item is appended: 3 ads give 4
            // entries, while 5 or 7 ads give the first 4 plus "more", so 5 entries.
            if (topAds.size() < 5) {
                buttonGuideList.addAll(topAds);
            } else {
                buttonGuideList.addAll(topAds.subList(0, 4));
            }
            // 本地添加一项 “更多” 图标
            ButtonGuide buttonGuide = new ButtonGuide();
            // topAdsType 1 marks the appended "more" item; no other field is set on it.
            buttonGuide.setTopAdsType(1);
            buttonGuideList.add(buttonGuide);
            // 添加进contentList
            contentShowEntityList.add(new ContentShowEntity(1, buttonGuideList));
            contentShowEntityPadList.add(new ContentShowEntity(1, buttonGuideList));
        }

    }

    /**
     * 顶部内容放置
     */
    private void convertTopContent(List<ContentShowEntity> contentShowEntityList,
                                   List<ContentShowEntity> contentShowEntityPadList, List<TopContentInfo> top, List<String> cIds) {
        // Per section, the main list gets a title (2), an optional type row (3), one entry per big
        // item (4), one per small item (5) and, when a more-URL exists, a button (6). The pad list
        // gets a title (13), an optional type row (14) and one combined entry (11).
        for (TopContentInfo topContentInfo : top) {
            // 更多链接地址
            String contentURL = topContentInfo.getGetMoreURL();

            contentShowEntityList.add(new ContentShowEntity(2, new TopContentTitle(
                    topContentInfo.getTitle(), topContentInfo.getDescTitle(), topContentInfo.getDescription(),
                    contentURL)));
            contentShowEntityPadList.add(new ContentShowEntity(13, new TopContentTitle(
                    topContentInfo.getTitle(), topContentInfo.getDescTitle(), topContentInfo.getDescription(),
                    contentURL)));

            List<ButtonGuide> typeInfoList = topContentInfo.getTypeInfo();
            if (!Utils.isListEmpty(typeInfoList)) {
                contentShowEntityList.add(new ContentShowEntity(3, typeInfoList));
                contentShowEntityPadList.add(new ContentShowEntity(14, typeInfoList));
            }
            // Holds big items then small items for the single pad entry; it is added even when
            // both lists are empty.
            List<ContentKeyInfo> topContentpadList = new ArrayList<>();
            // 大图内容
            List<ContentKeyInfo> topContentBigList = topContentInfo.getTopContentBigList();
            if (!Utils.isListEmpty(topContentBigList)) {
                for (ContentKeyInfo item : topContentBigList) {
                    contentShowEntityList.add(new ContentShowEntity(4, item));
                    // Big and small ids both go to cIds, which the caller passes in as the
                    // view-count id list; repeated ids are appended as they come.
                    cIds.add(item.getId());
                }
                topContentpadList.addAll(topContentBigList);
            }

            // 小图文本内容
            List<ContentKeyInfo> topContentSmallList = topContentInfo.getTopContentSmallList();
            if (!Utils.isListEmpty(topContentSmallList)) {
                for (ContentKeyInfo item : topContentSmallList) {
                    cIds.add(item.getId());
                    contentShowEntityList.add(new ContentShowEntity(5, item));
                    LogUtil.d("ContentRunnable---topContentSmallList+1");
                }
                topContentpadList.addAll(topContentSmallList);
            }
            contentShowEntityPadList.add(new ContentShowEntity(11, topContentpadList));
            // 按钮
            if (!TextUtils.isEmpty(contentURL)) {
                contentShowEntityList.add(new ContentShowEntity(6, contentURL));
            }
        }
    }

}
