/*
 * Loads the hot-search words and the default search hint, trying the network unless skipNetwork is
 * set and otherwise using the last cached copy from the database. A fresh result replaces the
 * cached row and gets a fallback hint if its own is empty; a non-empty hint is stored under
 * searchDefaultWord. Whichever result is found is posted on the default EventBus.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.home.entities.HotWordReturnEntity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 热词
 *
 */
public class HotWordsRunnable extends BaseRunnable<HotWordReturnEntity> {

    private static final String TAG = "HotWordsRunnable";

    public HotWordsRunnable(Context context) {
        super(context, "https://mw.shop.example/search/getHotWords.json");
    }

    private HotWordReturnEntity getDBData() {
        HotWordReturnEntity hotWordReturnEntity = null;
        try {
            // findFirst gives null when no row exists, and a database error is logged and also
            // yields null.
            hotWordReturnEntity = dbManager.findFirst(HotWordReturnEntity.class);
        } catch (DbException e) {
            LogMaker.error(TAG, e.getMessage());
        }
        return hotWordReturnEntity;
    }

    private HotWordReturnEntity getHttpData() {
        HotWordReturnEntity data = null;
        String signToken = Utils.getCallerClazzName(TAG);
        String resutString = BaseHttpManager.synGet(url, String.class, signToken);
        if (resutString != null) {
            try {
                HotWordReturnEntity httpData = gson.fromJson(resutString, HotWordReturnEntity.class);
                // A response marked unsuccessful is dropped, so getData falls back to the database
                // copy.
                if (httpData != null && httpData.isSuccess()) {
                    data = httpData;
                }
            } catch (JsonSyntaxException e1) {
                LogMaker.error(TAG, e1.getMessage());
            }
        }

        return data;
    }

    private void saveDBData(HotWordReturnEntity hotWordReturnEntity) {
        if (hotWordReturnEntity != null) {
            try {
                // Deleting every row before saving leaves the newest copy for findFirst, but if
                // the save then fails the table is left empty.
                dbManager.delete(HotWordReturnEntity.class);
                dbManager.save(hotWordReturnEntity);
            } catch (DbException e) {
                LogMaker.error(TAG, e.getMessage());
            }

        }
    }

    @Override
    public void getData() {
        HotWordReturnEntity httpData = null;
        JallevioApplication.getInstance();
        if (!JallevioApplication.skipNetwork) {
            httpData = this.getHttpData();
        }

        if (httpData == null) {
            httpData = this.getDBData();
        } else {
            // Saved before the hint is filled in, so the database keeps the server's value rather
            // than the localized fallback.
            this.saveDBData(httpData);
            String hint = httpData.getDefalutSearchWord();
            if (TextUtils.isEmpty(hint)) {
                // The fallback is set only on the posted object and is not written to
                // searchDefaultWord.
                httpData.setDefalutSearchWord(context.getString(R.string.search_product));
            } else {
                spManager.saveString("searchDefaultWord", httpData.getDefalutSearchWord());
            }
        }

        if (httpData != null) {
            EventBus.getDefault().post(httpData);
        } else {
            LogMaker.error(TAG, "HotWordReturnEntity is null");
        }

        JallevioApplication.getInstance();
        // Runs on every path, including when nothing was found.
        JallevioApplication.onRequestFinished();
    }
}
