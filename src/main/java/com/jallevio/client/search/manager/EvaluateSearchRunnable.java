/*
 * Fetches review statistics for the products of an existing search result and merges them into
 * that result. getData runs getHttpData, which does a synchronous GET on the URL built in the
 * constructor, strips a JSONP wrapper if there is one, and parses the body. Per-product
 * good-remark percentages and total counts are copied by index into the SearchResultEntity given
 * to the constructor. That same entity, wrapped in a type-7 SearchResponseEntity, is posted on the
 * default EventBus.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.UrlConstants;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.search.entities.PrdRemarkNumList;
import com.jallevio.client.search.entities.RemarkLevel;
import com.jallevio.client.search.entities.RemarkNum;
import com.jallevio.client.search.entities.SearchResponseEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EvaluateSearchRunnable extends BaseRunnable<SearchResponseEntity> {
    /**
     * When the body contains "jsonp", this many leading characters and the final character are
     * dropped, so "jsonp({...})" becomes "{...}".
     */
    private static final int PREFIX_LENGTH = 6;
    /**
     * Only remark-level lists with exactly this many entries supply a good-remark percentage,
     * taken from the first entry.
     */
    private static final int REMARK_MAX_NUM = 3;
    private static final String TAG = "EvaluateSearchRunnable";
    /**
     * Updated in place by parseJson and returned as the posted entity, so subscribers get this
     * same instance.
     */
    SearchResultEntity mSearchResultEntity;

    /**
     * 获取评论信息
     *
     * @param context   上下文对象
     * @param params    请求参数
     */
    public EvaluateSearchRunnable(Context context, ArrayMap<String, String> params,SearchResultEntity entity) {
        super(context, Utils.buildUrlWithParams(UrlConstants.EVALUATE_URL, params));
        mSearchResultEntity = entity;
    }

    /**
     * 获取http请求数据
     */
    private SearchResponseEntity getHttpData() {
        SearchResponseEntity simpleBackPage = new SearchResponseEntity();
        // The type tag is set before the request, so the posted object carries it whatever parsing
        // does.
        simpleBackPage.setType(7);
        String responseStr;
        SearchResultEntity object;
        responseStr = BaseHttpManager.synGet(url, String.class,
                Utils.getCallerClazzName(TAG));
        LogMaker.debug(TAG, "SEARCH_URL=" + url);
        LogMaker.debug(TAG, "getHttpData " + responseStr);
        // parseJson always returns the constructor's entity, even for an empty body or a parse
        // error.
        object = parseJson(responseStr,mSearchResultEntity);
        simpleBackPage.setEntity(object);
        return simpleBackPage;
    }

    /**
     * 解析API的json结果
     */
    private SearchResultEntity parseJson(String result,SearchResultEntity searchResultEntity) {
        String jsonResult = result;
        if (!TextUtils.isEmpty(jsonResult)) {
            int begin;
            // The length guard keeps the substring bounds valid; for example, "jsonp(x)" has
            // length 8, and substring(6, 7) gives "x".
            if (result.contains("jsonp") && PREFIX_LENGTH < result.length()) {
                begin = PREFIX_LENGTH;
                jsonResult = result.substring(begin, result.length() - 1);
            }
            try {
                PrdRemarkNumList prdRemarkNumList = gson.fromJson(jsonResult, PrdRemarkNumList.class);

                // A null or unsuccessful response leaves the entity unchanged.
                if(prdRemarkNumList!=null && prdRemarkNumList.isSuccess()){
                    ArrayList<RemarkNum> prdRemarkNumList1 = prdRemarkNumList.getPrdRemarkNumList();
                    int pSize = prdRemarkNumList1.size();
                    // Stats are matched to products purely by position, so they are applied only
                    // when both lists have the same size; any mismatch skips every product.
                    if(searchResultEntity!=null && searchResultEntity.obtainPrdList().size() == pSize) {
                        for (int i = 0; i < pSize; i++) {
                            RemarkNum remarkNum = prdRemarkNumList1.get(i);
                            if (remarkNum != null) {
                                ArrayList<RemarkLevel> rmkLevelList = remarkNum.getRmkLevelList();
                                // Null entries or lists of any other size keep the existing
                                // percentage, but the total count below is still set.
                                if(null != rmkLevelList && rmkLevelList.size() == REMARK_MAX_NUM){
                                    ((SearchlistItem) searchResultEntity.obtainPrdList().get(i)).setGoodRemarkPercent(String.valueOf(rmkLevelList.get(0).getPercent()));
                                }
                                ((SearchlistItem) searchResultEntity.obtainPrdList().get(i)).setTotalPrdCount(String.valueOf(remarkNum.getTotalPrdCount()));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception, including a failed cast to SearchlistItem, is only logged;
                // products already updated before it stay updated.
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return searchResultEntity;
    }

    @Override
    public void getData() {
        // The request runs on the thread that calls getData, and the result reaches subscribers
        // only through this post.
        EventBus.getDefault().post(getHttpData());

    }
}
