/*
 * Requests product reviews: the review list for one page at a fixed review level, the per-group
 * review counts, or the average score, chosen by getData's types argument. Each request adds
 * callback=app, so replies come wrapped and are unwrapped in QueryEvaluateManagerMyHandler, which
 * posts the parsed beans on EventBus. The page last requested is kept in pagerNumber so that, on a
 * failure, the handler can decide whether another page load is allowed.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * Query Evaluate Manager To get the commodity ratings
 *
 * @类名 QueryEvaluateManager
 */
public final class QueryEvaluateManager extends BaseHttpManager {


    /**
     * getData writes this after issuing the request, and the handler reads it when a request
     * fails; it is updated even when types matches no request.
     */
    int pagerNumber = 1;
    private QueryEvaluateManagerMyHandler myHandler;

    /**
     * tag
     */
    protected static final String TAG = "QueryEvaluateManager";

    /**
     * 评论的等级
     */
    private int mRemarkLevel;

    /**
     * The request codes double as the what of each reply, matching the handler's cases 0, 1 and 2
     * and the types values that getData accepts.
     */
    private static final int REMARK_REQUESTCODE = 0;
    private static final int REMARK_SIZE_REQUESTCODE = 1 ;
    private static final int REMARK_SCORE_REQUESTCODE = 2;
    private static final int FIRST_PAGE = 1;
    private static final int SECOND_PAGE = 2;

    /**
     * 构造方法
     *
     * @param remarkLevel
     */
    public QueryEvaluateManager(int remarkLevel) {
        mRemarkLevel = remarkLevel;
        myHandler = new QueryEvaluateManagerMyHandler(this, Looper
                .getMainLooper());
    }

    /**
     * 请求获取评论详情信息 Get comments information
     */
    private void getRemarkEvaluate(Handler handler, String prdId, int remarkLevel, int pageNumber) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pid", prdId);
        map.put("remarkLevel", remarkLevel + "");
        map.put("pageNumber", pageNumber + "");
        // With callback=app the reply comes as app(...), which the handler unwraps by dropping the
        // first four characters and the last one.
        map.put("callback", "app");

        String url = Utils.makeUrl("https://remark.shop.example/remark/queryEvaluate.json", map);
        Logger.i(TAG, url);
        // The reply reaches myHandler as what 0.
        execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(myHandler, REMARK_REQUESTCODE), false);
    }

    /**
     * Gets the comment based on the commodity category information请求获取商品所属分组评论信息
     */
    private void getRemarkSize(String prdId) {
        Logger.e("QueryEvaluateManager", "getRemarkSize prdId = " + prdId);
        // An empty product id sends nothing, so no event follows this call.
        if (!Utils.isEmpty(prdId)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", prdId);
            map.put("callback", "app");

            String url = Utils.makeUrl("https://remark.shop.example/remark/queryPrdinfoEvaluateScore.json", map);
            Logger.i(TAG, url);
            execute(HttpMethod.GET, null, url,
                    new CommonHttpRequestCallBack(myHandler, REMARK_SIZE_REQUESTCODE), false);
        }
    }

    /**
     * 请求查询评价的平均分 Query average score of evaluation
     */
    private void getEvaluteScore(String prdId) {
        if (!Utils.isEmpty(prdId)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("pid", prdId);
            map.put("callback", "app");
            String url = Utils.makeUrl("https://remark.shop.example/remark/queryEvaluateScore.json", map);
            Logger.i(TAG, url);
            execute(HttpMethod.GET, null, url,
                    new CommonHttpRequestCallBack(myHandler,
                            REMARK_SCORE_REQUESTCODE), false);
        }
    }

    /**
     * 获取数据
     *
     * @param pid           Commodity ID	商品id
     * @param level         页码
     * @param types       0 评论列表, 1 评论分组信息, 2 评论评价信息
     */
    public final void getData(String pid, int level, int types) {
        // At most one branch can match, because the codes differ; any other types value sends no
        // request.
        if (types == 0) {
            getRemarkEvaluate(myHandler, pid, mRemarkLevel, level);
        }
        if (types == REMARK_SIZE_REQUESTCODE) {
            // 评论分组信息
            getRemarkSize(pid);
        }
        if (types == REMARK_SCORE_REQUESTCODE) {
            // 评论评价信息
            getEvaluteScore(pid);
        }
        // level is the page number, not the review level, which stays as given to the constructor.
        this.pagerNumber = level;
    }
}
