/*
 * Loads a product list for a subchannel virtual category with a blocking GET, parses it into
 * SecondLevelPrdListEntity, removes null items from its product list and posts the result wrapped
 * in a CategoryEventEntity on the default EventBus. The query string is fixed at construction from
 * the given parameter map. getData posts one event per run: responseCode 0 with the search result
 * when the reply is marked successful, otherwise the entity as first created.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.CategoryEventEntity;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.category.entities.SecondLevelPrdListEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubChannelVCPrdRunnable extends BaseRunnable
{

    private static final String TAG = "SubChannelVCPrdRunnable";

    public SubChannelVCPrdRunnable(Context context, ArrayMap<String, String> urlMap)
    {
        super(context, Utils.buildUrlWithParams("https://api.store.example/category/appSubChannelVCPrdList.json", urlMap));
    }

    @Override
    public void getData()
    {
        CategoryEventEntity entity = new CategoryEventEntity();

        SecondLevelPrdListEntity secondLevelPrdListEntityHttp = getHttpData();
        // A failed request, unparsable reply or reply not marked successful all skip the result,
        // and the bare entity is still posted so the listener is answered.
        if (secondLevelPrdListEntityHttp != null && secondLevelPrdListEntityHttp.isSuccess())
        {
            SearchResultEntity secondLevelPrdListEntity =
                    getSearchResultData(secondLevelPrdListEntityHttp.getData());
            if (secondLevelPrdListEntity != null)
            {
                entity.setSearchResult(secondLevelPrdListEntity);
                entity.setResponseCode(0);
            }
            else
            {
                entity.setResponseCode(1);
            }
        }

        EventBus.getDefault().post(entity);
    }

    private SecondLevelPrdListEntity getHttpData()
    {
        SecondLevelPrdListEntity prdListEntity = null;
        String caller = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(url, String.class, caller);
        Logger.i("SubChannelVCPrdRunnable", "getHttpData " + data);
        try
        {
            // A null or empty reply skips parsing and leaves the result null.
            if (!TextUtils.isEmpty(data))
            {
                prdListEntity = gson.fromJson(data, SecondLevelPrdListEntity.class);
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, e.getMessage());
        }
        return prdListEntity;
    }

    public SearchResultEntity getSearchResultData(SearchResultEntity prdlist)
    {
        List<SearchlistItem> errlist = new ArrayList<SearchlistItem>();
        SearchlistItem errprd;
        List<SearchlistItem> prdlistitem = prdlist.obtainPrdList();
        // A missing list is returned untouched.
        if (null == prdlistitem)
        {
            return prdlist;
        }
        else
        {
            // 去掉列表中的空商品
            for (SearchlistItem prd : prdlistitem)
            {
                if (null == prd)
                {
                    errprd = prd;
                    errlist.add(errprd);
                }
            }
            // The null entries are removed from the list in place, so the same object comes back
            // with a cleaned list; for example [a, null, b, null] becomes [a, b].
            prdlistitem.removeAll(errlist);
            return prdlist;
        }

    }

}
