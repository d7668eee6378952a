/*
 * Loads the category list, from the network unless the runnable is in database-only mode, and
 * keeps the last good list as one cached row in the local database. A non-empty network result
 * replaces the cached row. An empty or failed network result, or database-only mode, falls back to
 * the cached copy. The first category is marked focused and the list is posted on the EventBus.
 * Utils.saveChangeConfig(context, false) is called after every run.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.data.CategoryInfoEntity;
import com.huawei.jallevio.data.bean.CategoryInfoListEntity;
import com.huawei.jallevio.data.bean.CategoryItem;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

public class CategoryRunnable extends BaseRunnable {

    private static final String TAG = "CategoryRunnable";

    /**
     * When true, getData makes no network request and uses only the cached list.
     */
    private boolean mIsJustDB = false;

    /**
     * 构造函数
     *
     * @param context  context
     * @param isJustDB isJustDB
     */
    public CategoryRunnable(Context context, boolean isJustDB) {
        super(context,
                URLConstants.MCP_URL
                        + "mcp/getCategoryInfo");
        this.mIsJustDB = isJustDB;
    }

    @Override
    public void getData() {
        List<CategoryInfoEntity> categoryEntityList = null;
        if (!mIsJustDB) {
            categoryEntityList = getHttpData();
        }

        // Null and empty are treated alike, so a failed request, a parse error or database-only
        // mode all read the cache.
        if (!Utils.isListEmpty(categoryEntityList)) {
            saveDBData(categoryEntityList);
        } else {
            categoryEntityList = getDBData();
        }
        // The cache has already been written by this point, so the focus flag set here is not
        // stored in the cached JSON.
        if (!Utils.isListEmpty(categoryEntityList)) {
            CategoryInfoEntity categoryInfoEntity = categoryEntityList.get(0);
            if (categoryInfoEntity != null) {
                categoryInfoEntity.setFocused(true);
            }
        }
        CategoryInfoListEntity returnEntity = new CategoryInfoListEntity();
        // The list may be null, after a database or parse error, or empty; the event is posted in
        // either case.
        returnEntity.setCategoryInfoList(categoryEntityList);
        EventBus.getDefault().post(returnEntity);
        Utils.saveChangeConfig(context, false);
    }


    private List<CategoryInfoEntity> getHttpData() {
        List<CategoryInfoEntity> btList = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, callerClazzName);
        Logger.i(TAG, "getHttpData " + result);
        try {
            if (!TextUtils.isEmpty(result)) {
                // The TypeToken keeps the List element type, which a plain class literal would
                // lose to erasure.
                btList = gson.fromJson(result, new TypeToken<List<CategoryInfoEntity>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return btList;
    }


    /**
     * @return List<CategoryInfoEntity>
     */
    public List<CategoryInfoEntity> getDBData() {
        List<CategoryInfoEntity> btList = null;
        try {
            // Only the first row is read; saveDBData keeps the table to at most one row.
            CategoryItem item = dbManager.findFirst(CategoryItem.class);
            if (item != null && item.getContent() != null) {
                String result = item.getContent();
                btList = gson.fromJson(result, new TypeToken<List<CategoryInfoEntity>>() {
                }.getType());
            } else {
                // A missing row or missing content gives an empty list, while the exceptions below
                // leave the result null.
                btList = new ArrayList<CategoryInfoEntity>();
            }
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.getMessage());
        }
        return btList;
    }

    private void saveDBData(List<CategoryInfoEntity> categoryInfoList) {
        try {
            CategoryItem item = new CategoryItem();
            item.setContent(gson.toJson(categoryInfoList));
            // All old rows are deleted before the new one is saved; if the save then fails, no
            // cached row remains.
            dbManager.delete(CategoryItem.class);
            dbManager.save(item);
        } catch (DbException e) {
            Logger.w(TAG, e.getMessage());
        }
    }


    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // Only the default parameters are added to the URL.
        return Utils.buildUrlWithParams(url, urlMap);
    }

}
