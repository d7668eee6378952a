/*
 * Loads the top-level category list, preferring the server and falling back to a single cached
 * database row. A non-empty server list replaces the cache. Once
 * JallevioApplication.categoryLoaded is set, getData skips the HTTP call and reads the cache
 * directly. The first entry is flagged focused, and a CategoryInfoListEntity is posted on EventBus
 * on every run, even when the list is null or empty.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.category.entities.CategoryInfoEntity;
import com.jallevio.client.category.entities.CategoryInfoListEntity;
import com.jallevio.client.category.entities.CategoryItem;
import com.jallevio.client.common.constants.ApiUrls;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 获取分类信息，请求失败时读取数据库缓存
 */

public class CategoryRunnable extends BaseRunnable<CategoryInfoListEntity> {
    private static final String TAG = "CategoryRunnable";

    public CategoryRunnable(Context context) {
        super(context, ApiUrls.CATEGORY_LIST_URL);
    }

    /**
     * 通过http获取数据
     */
    private List<CategoryInfoEntity> getHttpData() {
        String cid= Utils.getCallerClazzName(TAG);
        // The request URL carries the common arguments added by getHttpUrl.
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class,cid);
        LogMaker.debug(TAG, "getHttpData " + result);
        if (!TextUtils.isEmpty(result))
            try {
                // Returns null when the body is empty or not a JSON array of CategoryInfoEntity; a
                // parse error is only logged.
                return gson.fromJson(result,
                        new TypeToken<List<CategoryInfoEntity>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        return null;
    }

    /**
     * 拼接请求地址
     */
    private String getHttpUrl() {
		ArrayMap<String, String> mArguments = CommonUtils.getCommonArguments();
        return Utils.buildUrlWithParams(url, mArguments);
    }

    /**
     * 保存数据到数据库
     */
    private void saveDBData(List<CategoryInfoEntity> list) {
        // All CategoryItem rows are deleted before one is saved, so the cache holds a single row
        // with the whole list as JSON. A DbException is printed and otherwise ignored.
        try {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.setContent(gson.toJson(list));
            dbManager.delete(CategoryItem.class);
            dbManager.save(categoryItem);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库获取数据
     */
    public List<CategoryInfoEntity> getDBData() {
        // Returns an empty list when there is no row or no content, null on a database or JSON
        // error, and otherwise the parsed list.
        List<CategoryInfoEntity> presentList = new ArrayList<CategoryInfoEntity>();
        try {
         	 CategoryItem categoryItem = dbManager.findFirst(CategoryItem.class);
            if (categoryItem == null  || categoryItem.getContent() == null ||  categoryItem.getContent() == null)
                return presentList;
            String content = categoryItem.getContent();
            presentList = gson.fromJson(content,
                    new TypeToken<List<CategoryInfoEntity>>() {
                    }.getType());
            return presentList;
            } catch (DbException e) {
                LogMaker.error(TAG,e.getMessage());
            }  catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        return null;
    }

    @Override
    /**
     * 获取数据
     */
    public void getData() {
        List<CategoryInfoEntity> list = null;
        JallevioApplication.getInstance();
        // When the flag is set, list stays null, so the branch below reads from the database.
        if (!JallevioApplication.categoryLoaded)
            list = getHttpData();
        // The cache is used whenever the server gave nothing usable: an empty body, a parse error
        // or a skipped request.
        if (!BaseUtils.isListEmpty(list)) {
            saveDBData(list);
        } else {
            list = getDBData();
        }
        if (!BaseUtils.isListEmpty(list)) {
            // Only index 0 is flagged as focused; a null first element is left alone.
            CategoryInfoEntity item = list.get(0);
            if (item != null)
                item.setFocused(true);
        }
        // The event is posted even when list is null or empty, so subscribers must handle both.
        CategoryInfoListEntity category = new CategoryInfoListEntity();
        category.setCategoryInfoList(list);
        EventBus.getDefault().post(category);
        // Marked as loaded only after posting a non-empty list, so later runs read from the cache.
        JallevioApplication.getInstance();
        if (!BaseUtils.isListEmpty(list))
            JallevioApplication.onCategoryLoaded();
    }
}
