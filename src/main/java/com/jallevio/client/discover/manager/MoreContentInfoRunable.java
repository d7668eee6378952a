/*
 * Requests another page of good-stuff articles for the channel's batch-change action and posts the
 * result as a ContentShow on the default EventBus. getData runs a synchronous GET built from the
 * stored page number and page size. parseGoodStuffInfo wraps the single returned GoodStuffInfo in
 * a list, so it can go through the same GoodStuffConverter as the home load. Both the success
 * event and the error event carry moreGoodStuff true, which lets subscribers tell them apart from
 * home-page events.
 */
package com.jallevio.client.discover.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.discover.util.GoodStuffConverter;
import com.jallevio.client.discover.entities.ContentMoreEntity;
import com.jallevio.client.discover.entities.ContentShow;
import com.jallevio.client.discover.entities.ContentShowEntity;
import com.jallevio.client.discover.entities.GoodStuffInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求发现频道默认页换一批文章信息 Http网络请求Runnable
 *
 */
public class MoreContentInfoRunable extends BaseRunnable<ContentShow> {
    private static final String TAG = "MoreContentInfoRunable";

    private int pageNum;

    private int pageSize;

    public MoreContentInfoRunable(Context context, int pageNum, int pageSize) {
        super(context, "https://mw.shop.example/find/content/getMoreContentInfo.json");
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public void getData() {
        getHttpData();
    }

    /**
     * An empty body posts the error event rather than nothing.
     */
    private void getHttpData() {
        String requestTag = Utils.getCallerClazzName(TAG);
        String httpData = BaseHttpManager
                .synGet(getHttpUrl(), Utils.getCookies(JallevioApplication.getInstance()),
                        String.class,requestTag);
        if(TextUtils.isEmpty(httpData)) {
            postErrorEntity();
        } else {
            parseGoodStuffInfo(httpData);
        }
    }

    /**
     * Example: pageNum 3 and pageSize 10 give version "1" (from 1L), contentType "2", pageNumber
     * "3" and pagesize "10". Values are sent as stored, with no range check.
     */
    private String getHttpUrl() {
        Map<String, String> paramMal = new ArrayMap<String, String>();
        paramMal.put("version", String.valueOf(1L));
        paramMal.put("contentType", String.valueOf(2));
        paramMal.put("pageNumber", String.valueOf(pageNum));
        paramMal.put("pagesize", String.valueOf(pageSize));
        return Utils.buildUrlWithParams(url, paramMal);
    }

    private void parseGoodStuffInfo(String response) {
        ContentShow contentShow = new ContentShow();
        try {
            ContentMoreEntity entity = gson.fromJson(response,
                    ContentMoreEntity.class);
            if (entity != null) {
                ArrayList<String> voteList = new ArrayList<String>();
                GoodStuffInfo containedEntity = entity.getData();
                // A reply that parses but has no data is reported as an error, not as an empty
                // page.
                if (containedEntity == null) {
                    postErrorEntity();
                } else {
                    List<GoodStuffInfo> goodStuffInfos = new ArrayList<GoodStuffInfo>();
                    goodStuffInfos.add(containedEntity);
                    ArrayList<ContentShowEntity> contentShowEntitiesShow = new ArrayList<ContentShowEntity>();
                    ArrayList<ContentShowEntity> contentShowEntitiesShowPad = new ArrayList<ContentShowEntity>();
                    // true marks this call as a batch change for the converter; voteList is
                    // filled, if at all, only there.
                    GoodStuffConverter.convert(contentShow, contentShowEntitiesShow,
                            contentShowEntitiesShowPad, goodStuffInfos, voteList, true);
                    contentShow.setContentShowEntityList(contentShowEntitiesShow);
                    contentShow.setContentShowEntityPadList(contentShowEntitiesShowPad);
                    // Only the vote id list is set. The view-count id list is left unset, because
                    // this path produces no top-article rows.
                    contentShow.setVoteCidList(voteList);
                    contentShow.setMoreGoodStuff(true);
                    EventBus.getDefault().post(contentShow);
                }
            } else {
                postErrorEntity();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and then reported with the same error event as an empty
            // body.
            LogMaker.error(TAG, "parseGoodStuffInfo = " + e.toString());
            postErrorEntity();
        }
    }

    /**
     * Response code 1 with moreGoodStuff true is the batch-change counterpart of the home page's
     * error event.
     */
    private void postErrorEntity(){
        ContentShow entity = new ContentShow();
        entity.setResponseCode(1);
        entity.setMoreGoodStuff(true);
        EventBus.getDefault().post(entity);
    }
}
