/*
 * Static helpers that turn raw JSON replies for the home screen into entity objects. Each returns
 * null for an empty reply, a failed parse or an unsuccessful response, and logs any exception. On
 * an unsuccessful reply, the grid and hot-word parsers also set the given HomeContent's status to
 * "false" and write that one column to the database, while the target-market parser changes it
 * only in memory. getShareWebList returns nothing and passes the data to SharedPerformanceManager
 * instead.
 */
package com.jallevio.client.home.manager;

import android.content.Context;

import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.HomeContent;
import com.jallevio.client.home.entities.HotWordReturnEntity;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.service.parses.AbstractParse;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

/**
 * 首页解析
 */
public class HomeParse extends AbstractParse {

    private static final String TAG = "HomeParse";

    /**
     * 解析预览图和公告
     */
    public static GridInfoAndNoticeInfo getGridAndNoticeInfo(HomeContent homeContent, String result) {
        if (!Utils.isEmpty(result)) {
            try {
                ReturnEntity returnEntity = GsonUtils.fromJson(result, ReturnEntity.class);
                if (returnEntity != null && returnEntity.isSuccess()) {
                    // Parses in two steps: first as a generic ReturnEntity, then its data payload
                    // as the target type.
                    return GsonUtils.fromJson(returnEntity.getData(), GridInfoAndNoticeInfo.class);

                } else {
                    homeContent.setStatus(String.valueOf(false));
                    // Only the status column is written; a null homeContent throws here and is
                    // caught and logged below.
                    JallevioApplication.getInstance().getDbManager().update(homeContent, "status");
                }

            } catch (Exception e) {
                Logger.e(TAG, "GridInfoAndNoticeInfo" + e.toString());
            }
        }
        return null;
    }

    /**
     * 获取targetMarket 返回数据为json 类型为 TargetMarket
     */
    public static TargetMarket getTargetMarket(HomeContent homeContent, String result) {
        if (!Utils.isEmpty(result)) {
            try {
                ReturnEntity returnEntity = GsonUtils.fromJson(result, ReturnEntity.class);
                // Has no null check, so a null ReturnEntity throws here and ends in the catch
                // block with a null result.
                if (returnEntity.isSuccess()) {
                    return GsonUtils.fromJson(returnEntity.getData(), TargetMarket.class);
                } else {
                    // isSuccess is false at this point, so the status becomes "false", but nothing
                    // is written to the database.
                    homeContent.setStatus(String.valueOf(returnEntity.isSuccess()));
                }
            } catch (Exception e) {
                Logger.e(TAG, "GridInfoAndNoticeInfo" + e.toString());
            }

        }
        return null;
    }

    /**
     * 获取热门搜索
     */
    public static HotWordReturnEntity getHotWord(HomeContent homeContent, String result) {
        if (!Utils.isEmpty(result)) {
            try {
                HotWordReturnEntity hotWordReturnEntity = GsonUtils
                        .fromJson(result, HotWordReturnEntity.class);
                // A null or unsuccessful entity takes the else branch, which marks the content as
                // failed.
                if (hotWordReturnEntity != null && hotWordReturnEntity.isSuccess()) {
                    return hotWordReturnEntity;
                } else {
                    homeContent.setStatus(String.valueOf(false));
                    JallevioApplication.getInstance().getDbManager().update(homeContent, "status");
                }
            } catch (Exception e) {
                Logger.e(TAG, "getHotWord " + e.toString());
            }
        }
        return null;
    }


    /**
     * 获得分享内容列表
     */
    public static void getShareWebList(Context context, String result) {
        if (!Utils.isEmpty(result)) {
            try {
                ReturnEntity returnEntity = GsonUtils.fromJson(result, ReturnEntity.class);
                // Saves any reply that has a data payload, whether or not it reports success.
                if (returnEntity != null && returnEntity.getData() != null) {
                    SharedPerformanceManager.newInstance(context).saveShareMsgList(returnEntity.getData());
                }
            } catch (Exception e) {
                Logger.e(TAG, "getShareWebList" + e.toString());
            }
        }
    }
}
