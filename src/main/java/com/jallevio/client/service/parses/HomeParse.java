/*
 * Decodes home-page API responses with GsonUtils, mostly through a ReturnEntity envelope whose
 * data payload is decoded a second time into a typed entity. Empty content ends the call at once
 * with null, or with no action. On an unsuccessful envelope, the grid and hot-word parsers also
 * push the HomeContent status to the application's g() store, while the target-market parser only
 * sets it in memory. Exceptions are logged and swallowed, so callers only ever see null on
 * failure.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.storage.entities.HomeContent;
import com.jallevio.client.storage.entities.HotWordReturnEntity;
import com.jallevio.client.storage.entities.TargetMarket;
import com.jallevio.client.utils.Utils;

import java.util.List;

/**
 * The response data of the API was processed.
 */
public class HomeParse extends AbstractParse {

    private static final String TAG = "HomeParse";

    /**
     * parse HomeParse.
     *
     * @param content response result
     * @return GridInfoAndNoticeInfo
     */
    public static GridInfoAndNoticeInfo getGridAndNoticeInfo(HomeContent homeContent, String content) {
        // Empty content returns before any decoding, so the HomeContent status is left untouched
        // in that case.
        if (Utils.isEmpty(content)) {
            return null;
        }
        try {
            // Two-stage decode: the envelope first, then its data payload into
            // GridInfoAndNoticeInfo.
            ReturnEntity returnEntity = (ReturnEntity) GsonUtils.fromJson(content, ReturnEntity.class);
            if (returnEntity != null && returnEntity.isSuccess()) {
                return GsonUtils.fromJson(returnEntity.getData(), GridInfoAndNoticeInfo.class);
            }
            // On failure, or with no envelope, the status becomes "false" and is passed to update
            // with the "status" field name.
            homeContent.setStatus(String.valueOf(false));
            JallevioApplication.a().g().update(homeContent, "status");
        } catch (Exception e) {
            Logger.e(TAG, "GridInfoAndNoticeInfo" + e.toString());
        }
        return null;
    }

    /**
     * parse hot word
     *
     * @param homeContent home content
     * @param content json date
     * @return list<String>
     */
    public static List<String> getHotWord(HomeContent homeContent, String content) {
        if (Utils.isEmpty(content)) {
            return null;
        }

        try {
            // The hot-word response is decoded straight into its own entity, with no second decode
            // of a data payload.
            HotWordReturnEntity hotWordReturnEntity = GsonUtils.fromJson(content, HotWordReturnEntity.class);
            if (hotWordReturnEntity != null && hotWordReturnEntity.isSuccess()) {
                return hotWordReturnEntity.getHotWordList();
            }
            homeContent.setStatus(String.valueOf(false));
            JallevioApplication.a().g().update(homeContent, "status");
        } catch (Exception e) {
            Logger.e(TAG, "getHotWord " + e.toString());
        }
        return null;
    }


    /**
     * Returns nothing: when the envelope carries data, that data is saved through
     * SharedPerformanceManager. The success flag is not read, so only the presence of data decides
     * whether anything is saved.
     */
    public static void getShareWebList(String content) {
        if (Utils.isEmpty(content)) {
            return;
        }
        try {
            ReturnEntity returnEntity = (ReturnEntity) GsonUtils.fromJson(content, ReturnEntity.class);
            if (returnEntity != null && returnEntity.getData() != null) {
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveShareMsgList(returnEntity.getData());
            }
        } catch (Exception e) {
            Logger.e(TAG, "getShareWebList" + e.toString());
        }
    }


    public static TargetMarket getTargetMarket(HomeContent homeContent, String content) {
        if (Utils.isEmpty(content)) {
            return null;
        }
        try {
            // The envelope is not null-checked here; a null decode raises NullPointerException,
            // which the catch below logs before the method returns null.
            ReturnEntity returnEntity = (ReturnEntity) GsonUtils.fromJson(content, ReturnEntity.class);
            if (returnEntity.isSuccess()) {
                return GsonUtils.fromJson(returnEntity.getData(), TargetMarket.class);
            }
            // On this path the success flag is false, so the status becomes "false", but nothing
            // is written to the store.
            homeContent.setStatus(String.valueOf(returnEntity.isSuccess()));
        } catch (Exception e) {
            Logger.e(TAG, "GridInfoAndNoticeInfo" + e.toString());
        }
        return null;
    }
}
