/*
 * Loads the channel home page and turns the reply into a ContentShow. The ContentShow holds one
 * display list for phones and one for pads, plus the article ids whose counts are fetched
 * separately. getData runs a synchronous GET, and parseContentInfo deserializes a ContentEntity.
 * convertContentEntity then appends rows in a fixed order: top ads, then each top content block,
 * then good-stuff articles through GoodStuffConverter. A successful parse posts the filled
 * ContentShow on the default EventBus. An empty body, missing data or a JsonSyntaxException posts
 * an error ContentShow instead.
 */
package com.jallevio.client.discover.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.discover.util.GoodStuffConverter;
import com.jallevio.client.discover.entities.ButtonGuide;
import com.jallevio.client.discover.entities.ContentBaseEntity;
import com.jallevio.client.discover.entities.ContentEntity;
import com.jallevio.client.discover.entities.ContentKeyInfo;
import com.jallevio.client.discover.entities.ContentShow;
import com.jallevio.client.discover.entities.ContentShowEntity;
import com.jallevio.client.discover.entities.GoodStuffInfo;
import com.jallevio.client.discover.entities.TopContentInfo;
import com.jallevio.client.discover.entities.TopContentTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取发现频道首页信息
 *
 */
public class ContentRunnable extends BaseRunnable<ContentShow> {
    private static final String TAG = "ContentRunnable";

    public ContentRunnable(Context context) {
        super(context, "https://mw.shop.example/home/findChannelIndex.json");
    }

    @Override
    public void getData() {
        getHttpData();
    }

    /**
     * An empty body is treated like a parse failure: the error event with response code 1 is
     * posted.
     */
    private void getHttpData() {
        String requestTag  = Utils.getCallerClazzName(TAG);
        String httpData = BaseHttpManager
                .synGet(getHttpUrl(), Utils.getCookies(JallevioApplication.getInstance()),
                String.class,requestTag);
        if(TextUtils.isEmpty(httpData)) {
            postErrorEntity();
        } else {
            parseContentInfo(httpData);
        }
    }

    private String getHttpUrl() {
        Map<String, String> paramMal = new ArrayMap<String, String>();
        paramMal.put("version", "1");
        return Utils.buildUrlWithParams(url, paramMal);
    }

    private void parseContentInfo(String response) {
        ContentShow contentShow = new ContentShow();
        try {
            ContentEntity entity = gson.fromJson(response,
                    ContentEntity.class);
            // Both the wrapper and its data must be present; otherwise the error entity goes out
            // and no partly filled ContentShow is posted.
            if (entity != null && entity.getData() != null) {
                ContentBaseEntity contentBaseEntity = entity.getData();
                convertContentEntity(contentShow, contentBaseEntity);
                EventBus.getDefault().post(contentShow);
            } else {
                postErrorEntity();
            }
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught here; other runtime exceptions thrown while
            // parsing or converting leave the method without posting any event.
            LogMaker.error(TAG, "parseContentInfo Exception = " + e.toString());
            postErrorEntity();
        }
    }

    /**
     * 转换ContentShow实例
     * @param contentShow 封装的展示数据
     * @param contentBaseEntity 频道页数据
     */
    private void convertContentEntity(ContentShow contentShow, ContentBaseEntity contentBaseEntity) {
        // Each section is skipped when its list is null or empty, so the ContentShow may end up
        // with empty lists and is still posted by the caller.
        if (contentBaseEntity != null) {
            ArrayList<ContentShowEntity> contentShowEntitiesShow = new ArrayList<ContentShowEntity>();
            ArrayList<ContentShowEntity> contentShowEntitiesShowPad = new ArrayList<ContentShowEntity>();
            ArrayList<String> voteList = new ArrayList<String>();
            ArrayList<String> viewCountList = new ArrayList<String>();
            List<ButtonGuide> topAds = contentBaseEntity.getTopAds(); // 顶部广告数据
            if(!BaseUtils.isListEmpty(topAds)) {
                convertTopAds(contentShowEntitiesShow, contentShowEntitiesShowPad, topAds);
            }
            List<TopContentInfo> topContent = contentBaseEntity.getTopContent(); // 顶部文章
            if(!BaseUtils.isListEmpty(topContent)) {
                convertTopContent(contentShowEntitiesShow, contentShowEntitiesShowPad, topContent, viewCountList);
            }
            List<GoodStuffInfo> goodStuffContent = contentBaseEntity.getGoodStuffContent(); // 好货文章
            if(!BaseUtils.isListEmpty(goodStuffContent)) {
                // voteList is filled, if at all, only inside GoodStuffConverter, which also
                // receives contentShow itself. false marks this as the home load;
                // MoreContentInfoRunable passes true.
                GoodStuffConverter.convert(contentShow, contentShowEntitiesShow, contentShowEntitiesShowPad, goodStuffContent, voteList, false);
            }
            contentShow.setContentShowEntityList(contentShowEntitiesShow);
            contentShow.setContentShowEntityPadList(contentShowEntitiesShowPad);
            contentShow.setViewCountCidList(viewCountList); // 顶部文章的cid列表
            contentShow.setVoteCidList(voteList); // 好货文章的cid列表
        } else {
            postErrorEntity();
        }
    }

    /**
     * Adds one row of type 1 carrying the whole ad list to each of the two lists; the same list
     * instance is passed to both rows.
     */
    private void convertTopAds(List<ContentShowEntity> contentShowEntitiesShow,
                               List<ContentShowEntity> contentShowEntitiesShowPad,
                               List<ButtonGuide> topAds) {
        contentShowEntitiesShow.add(
                new ContentShowEntity(1, topAds));
        contentShowEntitiesShowPad.add(
                new ContentShowEntity(1,
                        topAds));
    }

    /**
     * For each top block, the phone rows are: title (2); type guides (3) if any; one row per
     * big-image article (4); one row for all small-image articles (5) if any; and a more-link row
     * (6) if the URL is non-empty. The pad rows are title (13), type guides (14) if any, and one
     * row (11) with big and small articles merged. Example: 2 big and 3 small articles, with
     * guides and a URL, give 6 phone rows, 3 pad rows and 5 ids in viewCountList, big ids first.
     */
    private void convertTopContent(List<ContentShowEntity> contentShowEntitiesShow,
                               List<ContentShowEntity> contentShowEntitiesShowPad,
                               List<TopContentInfo> topContentList,
                                   List<String> viewCountList) {
        for (TopContentInfo top : topContentList) {
            String topIndexUrl = top.getGetMoreURL();
            contentShowEntitiesShow.add(
                    new ContentShowEntity(2,
                            new TopContentTitle(top.getTitle(), top.getDescTitle(),
                                    top.getDescription(), topIndexUrl)));
            contentShowEntitiesShowPad.add(
                    new ContentShowEntity(13,
                            new TopContentTitle(top.getTitle(), top.getDescTitle(),
                                    top.getDescription(), topIndexUrl)));
            List<ButtonGuide> typeInfo = top.getTypeInfo();
            if (!BaseUtils.isListEmpty(typeInfo)) {
                contentShowEntitiesShow.add(
                        new ContentShowEntity(3,
                                typeInfo));
                contentShowEntitiesShowPad.add(
                        new ContentShowEntity(14, typeInfo));
            }
            // Collects big then small articles for the single pad row. That row is added even when
            // both lists are empty, and it then carries an empty list.
            List<ContentKeyInfo> topContentInfos = new ArrayList<ContentKeyInfo>();
            List<ContentKeyInfo> topContentBigList = top.getTopContentBigList(); // 顶部文章大图
            if(!BaseUtils.isListEmpty(topContentBigList)) {
                for (ContentKeyInfo entity : topContentBigList) {
                    contentShowEntitiesShow.add(
                            new ContentShowEntity(4,
                                    entity));
                    viewCountList.add(entity.getId());
                }
                topContentInfos.addAll(topContentBigList);
            }
            List<ContentKeyInfo> topContentSmallList = top.getTopContentSmallList(); // 顶部文章小图
            if(!BaseUtils.isListEmpty(topContentSmallList)) {
                for (ContentKeyInfo entity : topContentSmallList) {
                    viewCountList.add(entity.getId());
                }
                contentShowEntitiesShow.add(
                        new ContentShowEntity(5,
                                topContentSmallList));
                topContentInfos.addAll(topContentSmallList);
            }
            contentShowEntitiesShowPad.add(new ContentShowEntity(11,
                    topContentInfos));
            // The more-link row exists only in the phone list; the pad list never gets a type 6
            // row.
            if (!TextUtils.isEmpty(topIndexUrl)) {
                contentShowEntitiesShow.add(
                        new ContentShowEntity(6,
                                topIndexUrl));
            }
        }
    }

    /**
     * Response code 1 marks a failed load, as against the code 2 that the manager posts when
     * offline. moreGoodStuff false tells subscribers this was the home request.
     */
    private void postErrorEntity(){
        ContentShow entity = new ContentShow();
        entity.setResponseCode(1);
        entity.setMoreGoodStuff(false);
        EventBus.getDefault().post(entity);
    }
}
