/*
 * Loads reviews for one product id over HTTP, using four request kinds told apart by request code:
 * list pages, review counts, score labels and the newest comment. Responses arrive as Messages on
 * a main-looper MyHandler, which starts an AsyncTask per kind to parse the wrapped JSON, cache it
 * in the database and post the result on EventBus. A cached row may be parsed and posted before
 * the network call, which clears showingLocal so later failures post no error entity. getData sets
 * pid, needGetDbData and pagerNumber, which the handler and tasks read, so it must run before
 * responses arrive.
 */
package com.jallevio.client.product.manager;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.product.entities.CommentData;
import com.jallevio.client.product.entities.CommentExceptionEntity;
import com.jallevio.client.product.entities.ProductCommentContentEntity;
import com.jallevio.client.product.entities.ProductCommentLabelScoreEntity;
import com.jallevio.client.product.entities.RemarkCommentListEntity;
import com.jallevio.client.product.entities.RemarkEvaluateBeen;
import com.jallevio.client.product.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.product.entities.RemarkNumBeen;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 加载商品评价
 *
 */
public final class QueryEvaluateManager extends BaseHttpManager {
    /**
     * Once a cache table holds more than this many rows, the first DELETE_TO_DB_MAX rows, in the
     * order findAll returns them, are deleted before the next save. For example, 501 rows drop to
     * 401, and then one row is saved or updated.
     */
    public static final int SAVE_TO_DB_MAX = 500;
    public static final int DELETE_TO_DB_MAX = 100;
    /**
     * Value 0 also acts as the success marker. The parse tasks do their work only when their isOk
     * equals this constant. The handler fills isOk from msg.arg1, while the cache paths pass this
     * constant directly.
     */
    private static final int REMARK_REQUESTCODE = 0;
    // 获取的是评价数量
    private static final int REMARK_SIZE_REQUESTCODE = 1;
    // 获取的是评分标签
    private static final int REMARK_SCORE_REQUESTCODE = 2;
    protected static final String TAG = "QueryEvaluateManager";
    /**
     * A pagerNumber of 1 or 2 counts as an early page when a failed list request decides whether
     * to flag loading the next page.
     */
    private static final int FIRST_PAGE = 1;
    private static final int SECOND_PAGE = 2;
    // 获取的是新评价列表
    private static final int REMARK_NEW_REMARK = 3;
    /**
     * Last page number passed to getData. It is read by the handler when a list request fails.
     */
    private int pagerNumber = FIRST_PAGE;
    private String pid;

    private int mRemarkLevel;

    private MyHandler myHandler;

    /**
     * Stays true until cached data has been posted. Error entities are posted only while it is
     * true, so a failed refresh does not push an error over cached content already shown.
     */
    boolean showingLocal = true;

    /**
     * Set by both getData overloads. The score and list parse tasks skip their database save when
     * it is false.
     */
    private boolean needGetDbData;

    /**
     * Page numbers already requested for the list. A page number in here is skipped by getData, so
     * each page is fetched at most once per manager.
     */
    private List<Integer> pages;

    /**
     * The handler is bound to the main looper, so handleMessage, and with it every parse task
     * start, runs on the main thread.
     */
    public QueryEvaluateManager(int remarkLevel) {
        this.mRemarkLevel = remarkLevel;
        myHandler = new MyHandler(Looper.getMainLooper());
        if (this.pages == null) {
            this.pages = new ArrayList<Integer>();
        } else {
            this.pages.clear();
        }
    }

    /**
     * Accepts a body only if it is longer than four characters and contains "app". Callers then
     * drop the first four characters and the last one. For example, app({"a":1}) becomes {"a":1}.
     */
    private boolean checkData(String json) {
        if (null != json && json.length() > 4 && json.contains("app"))
            return true;
        return false;
    }

    /**
     * With a non-empty id and caching on, a cached score row is parsed and posted first without
     * being saved again. The network request is sent in every case.
     */
    private void getEvaluteScore(String pid, boolean isNeedSaveIntoDb) {

        if (!Utils.isEmpty(pid) && isNeedSaveIntoDb) {
            try {
                ProductCommentLabelScoreEntity productCommentLabelScoreEntity = JallevioApplication.getInstance().getDbManager().selector(ProductCommentLabelScoreEntity.class).
                        where("requestPrdId", "=", pid).findFirst();
                if (null != productCommentLabelScoreEntity) {
                    String json = productCommentLabelScoreEntity.getJsonContent();

                    Logger.i(TAG, "productCommentLabelScoreEntity into db get data=" + json);
                    showingLocal = false;
                    new CommentLabelScoreParseTask(json, REMARK_REQUESTCODE, pid, false).execute();
                }
            } catch (Exception e) {
                Logger.e(TAG, "productCommentLabelScoreEntity into db get data error " + e.toString());
            }
        }
        Map<String, String> m = new HashMap<String, String>();
        m.put("pid", pid);
        m.put("callback", "app");
        String urlString = Utils.makeUrl("https://remark.shop.example/remark/queryEvaluateScore.json", m);
        Logger.i(TAG, urlString);
        final String requestPid = pid;
        // This per-request handler captures the pid at call time, so the score response is parsed
        // against the id requested here even if the pid field changes later. Failures and other
        // codes fall through to MyHandler's handling.
        MyHandler scoreHandler = new MyHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (null != msg && -1 != msg.arg1 && msg.obj != null && msg.what == REMARK_SCORE_REQUESTCODE) {
                    new CommentLabelScoreParseTask(msg.obj.toString(), msg.arg1, requestPid, true).execute();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
        execute(HttpMethod.GET, null, urlString, new CommonHttpRequestCallBack(scoreHandler, REMARK_SCORE_REQUESTCODE), false);
    }

    /**
     * Posts the cached newest-comment list for pid when its row has status "1", then requests the
     * newest comment from the server. Returns showingLocal, which is false once cached data has
     * been posted.
     */
    private boolean getRemarkData() {
        if (!TextUtils.isEmpty(pid)) {
            try {
                String localNewRemark = "";
                ProductCommentContentEntity productCommentContentEntity = JallevioApplication
                        .getInstance()
                        .getDbManager()
                        .selector(ProductCommentContentEntity.class)
                        .where("requestPrdId", "=", pid)
                        .findFirst();
                Logger.i(TAG, "REMARK_NEW_REMARK productCommentContentEntity    " + productCommentContentEntity);
                if (null != productCommentContentEntity) {
                    // The list pages and the newest comment share this table and its requestPrdId
                    // key. Status "1" marks a row written from a newest-comment response, and "0"
                    // marks a list-page row.
                    if (TextUtils.equals(productCommentContentEntity.obtainStatus(), "1")) {
                        localNewRemark = productCommentContentEntity.getJsonContent();
                        Logger.i(TAG, "productCommentContentEntity into db get data 2 localNewRemark" + localNewRemark);
                    }
                }
                if (!TextUtils.isEmpty(localNewRemark)) {
                    // Parsed on the calling thread here, unlike network responses, which are
                    // parsed in an AsyncTask.
                    RemarkCommentListEntity remarkCommentListEntity = parseList(false, localNewRemark, pid);
                    showingLocal = false;
                    EventBus.getDefault().post(remarkCommentListEntity);
                    Logger.i(TAG, "REMARK_NEW_REMARK LOCAL");

                }
            } catch (Exception e) {
                Logger.e(TAG, "productCommentContentEntity into db get data error 2" + e.toString());
            }
        }
        // Uses extraType 0 and page 1. The response arrives on myHandler under REMARK_NEW_REMARK.
        getNewRemarkData(myHandler, pid, 0, 1);
        return showingLocal;
    }

    /**
     * Fetches one list page at the given level. When caching is requested, a cached row with
     * status "0" is parsed and posted first. That row is not saved again, because its task gets
     * false for saving.
     */
    private void getRemarkEvaluate(Handler h, String pid, int remarkLevel,
                                   int pageNumber, boolean isNeedSaveIntoDb) {

        if (!TextUtils.isEmpty(pid) && isNeedSaveIntoDb) {
            try {
                ProductCommentContentEntity productCommentContentEntity = JallevioApplication
                        .getInstance()
                        .getDbManager()
                        .selector(ProductCommentContentEntity.class)
                        .where("requestPrdId", "=", pid)
                        .findFirst();
                if (null != productCommentContentEntity && TextUtils.equals(productCommentContentEntity.obtainStatus(), "0")) {
                    String json = productCommentContentEntity.getJsonContent();

                    Logger.i(TAG, "productCommentContentEntity into db get data="
                            + json);
                    showingLocal = false;
                    new CommentContentParseTask(json, REMARK_REQUESTCODE, pid, false).execute();
                }
            } catch (Exception e) {
                Logger.e(TAG, "productCommentContentEntity into db get data error "
                        + e.toString());
            }
        }
        Map<String, String> m = new HashMap<String, String>();
        m.put("pid", pid);
        m.put("remarkLevel", "" + remarkLevel);
        m.put("pageNumber", "" + pageNumber);
        m.put("callback", "app");
        String urlString = Utils.makeUrl("https://remark.shop.example/remark/queryEvaluate.json", m);
        Logger.i(TAG, urlString);
        // The response is routed to myHandler under REMARK_REQUESTCODE, where it starts a
        // CommentContentParseTask.
        execute(HttpMethod.GET, null, urlString, new CommonHttpRequestCallBack(
                myHandler, REMARK_REQUESTCODE), false);

    }

    /**
     * No request is sent for an empty id. The counts response is parsed inline in MyHandler and is
     * never cached.
     */
    private void getRemarkSize(String pid) {
        Logger.e(TAG, "getRemarkSize prdId = " + pid);
        if (!Utils.isEmpty(pid)) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("pid", pid);
            m.put("callback", "app");
            String urlString = Utils.makeUrl("https://remark.shop.example/remark/queryPrdinfoEvaluateScore.json", m);
            Logger.i(TAG, urlString);
            execute(HttpMethod.GET, null, urlString, new CommonHttpRequestCallBack(
                    myHandler, REMARK_SIZE_REQUESTCODE), false);
        }
    }

    /**
     * Never returns null. A Gson exception or a null result yields an empty entity, and the
     * requested product id is always set on the returned object.
     */
    private RemarkCommentListEntity parseList(boolean haveData, String json,
                                              String requestPrdId) {

        RemarkCommentListEntity remarkCommentListEntity = new RemarkCommentListEntity();
        try {
            remarkCommentListEntity = GsonUtils.fromJson(json,
                    RemarkCommentListEntity.class);
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
        }

        if (remarkCommentListEntity == null) {
            remarkCommentListEntity = new RemarkCommentListEntity();

        }
        remarkCommentListEntity.setRequestPrdId(requestPrdId);
        return remarkCommentListEntity;
    }

    /**
     * Entry point for the newest comment. It turns caching on and posts any cached copy before the
     * request goes out.
     */
    public void getData(String pid) {
        this.pid = pid;
        needGetDbData = true;
        getRemarkData();
    }

    /**
     * type selects the request: 0 is a list page, 1 is counts and 2 is score labels. For example,
     * calling getData(id, 3, 0, true) twice sends one request for page 3. pagerNumber is stored
     * before any response can arrive, so the handler sees it.
     */
    public void getData(String pid, int pagerNumber, int type, boolean needGetDbData) {
        this.pid = pid;
        this.needGetDbData = needGetDbData;
        // A page number stays recorded even if its request fails, so a later call with that number
        // sends nothing.
        if (type == 0 && !pages.contains(pagerNumber)) {
            getRemarkEvaluate(myHandler, pid, mRemarkLevel, pagerNumber, needGetDbData);
            pages.add(pagerNumber);
        }
        if (REMARK_SIZE_REQUESTCODE == type) {
            getRemarkSize(pid);
        }
        if (REMARK_SCORE_REQUESTCODE == type) {
            getEvaluteScore(pid, needGetDbData);
        }

        this.pagerNumber = pagerNumber;
    }

    /**
     * Asks for one comment per page (pageSize 1). The answer is delivered to myHandler under
     * REMARK_NEW_REMARK.
     */
    public void getNewRemarkData(Handler h, String prdId, int extraType, int pageNumber) {
        Logger.i(TAG, "REMARK_NEW_REMARK client");
        Map<String, String> m = new HashMap<String, String>();
        m.put("pid", prdId);
        m.put("extraType", "" + extraType);
        m.put("pageNumber", pageNumber + "");
        m.put("pageSize", 1 + "");
        String urlString = Utils.makeUrl("https://comment.test.shop.example:8080/comment/getCommentList.json", m);
        Logger.i(TAG, urlString);
        execute(HttpMethod.GET, null, urlString, new CommonHttpRequestCallBack(myHandler, REMARK_NEW_REMARK), false);
    }

    /**
     * Parses a score response off the main thread. When saving is enabled both on this task and on
     * the manager, it caches the raw response per product, trimming the table first. The result is
     * posted on EventBus from the main thread.
     */
    class CommentLabelScoreParseTask extends AsyncTask<String, Integer, RemarkEvaluateScoreBeen> {

        private String json;
        private boolean isNeedSaveIntoDb;
        private int isOk;
        private String requestPrdId;

        public CommentLabelScoreParseTask(String json, int isOk, String pid, boolean isNeedSaveIntoDb) {
            this.json = json;
            this.isOk = isOk;
            this.requestPrdId = pid;
            this.isNeedSaveIntoDb = isNeedSaveIntoDb;
        }

        @Override
        protected RemarkEvaluateScoreBeen doInBackground(String... params) {

            RemarkEvaluateScoreBeen be = null;
            // Any value other than the success code gives a null result with no database work.
            if (isOk == REMARK_REQUESTCODE) {
                if (checkData(json)) {
                    be = RemarkEvaluateParse.remarkEvaluateScoreParse(json.substring(4, json.length() - 1), requestPrdId);
                }
                // The raw, still-wrapped body is stored, so the cached-copy path runs the same
                // checkData and substring steps on it.
                if (null != json && !TextUtils.isEmpty(requestPrdId) && isNeedSaveIntoDb && needGetDbData) {
                    try {
                        List<ProductCommentLabelScoreEntity> productCommentLabelScoreEntitys = JallevioApplication.getInstance().getDbManager().selector(ProductCommentLabelScoreEntity.class).findAll();
                        if (null != productCommentLabelScoreEntitys && productCommentLabelScoreEntitys.size() > SAVE_TO_DB_MAX) {
                            Logger.i(TAG, "REMARK_SCORE_REQUESTCODE delete into db");
                            JallevioApplication.getInstance().getDbManager().delete(productCommentLabelScoreEntitys.subList(0, DELETE_TO_DB_MAX));
                        }
                        ProductCommentLabelScoreEntity productCommentLabelScoreEntity2 = JallevioApplication.getInstance().getDbManager().selector(ProductCommentLabelScoreEntity.class).
                                where("requestPrdId", "=", requestPrdId).findFirst();
                        ProductCommentLabelScoreEntity productCommentLabelScoreEntity = new ProductCommentLabelScoreEntity();
                        productCommentLabelScoreEntity.setRequestPrdId(requestPrdId);
                        productCommentLabelScoreEntity.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                        productCommentLabelScoreEntity.setJsonContent(json);
                        if (productCommentLabelScoreEntity2 != null) {
                            // Reusing the existing row's id makes update overwrite that row, which
                            // keeps one score entry per product id.
                            productCommentLabelScoreEntity.setId(productCommentLabelScoreEntity2.getId());

                            JallevioApplication.getInstance().getDbManager().update(productCommentLabelScoreEntity);
                            Logger.i(TAG, "REMARK_SCORE_REQUESTCODE update into db =" + requestPrdId);
                        } else {

                            JallevioApplication.getInstance().getDbManager().save(productCommentLabelScoreEntity);
                            Logger.i(TAG, "REMARK_SCORE_REQUESTCODE save into db =" + requestPrdId);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "REMARK_SCORE_REQUESTCODE save into db error=" + e.toString());
                    }
                }
            }
            return be;
        }

        @Override
        protected void onPostExecute(RemarkEvaluateScoreBeen result) {
            super.onPostExecute(result);
            EventBus.getDefault().post(result);

        }
    }

    /**
     * Follows the same flow as the score task for a list page. It differs in two ways: it saves
     * only when the body text contains the requested product id, and it marks the row with status
     * "0".
     */
    class CommentContentParseTask extends AsyncTask<String, Integer, RemarkEvaluateBeen> {

        private String json;
        private boolean isNeedSaveIntoDb;
        private int isOk;
        private String requestPrdId;

        public CommentContentParseTask(String json, int isOk, String pid, boolean isNeedSaveIntoDb) {
            this.json = json;
            this.isOk = isOk;
            this.requestPrdId = pid;
            this.isNeedSaveIntoDb = isNeedSaveIntoDb;
        }

        @Override
        protected RemarkEvaluateBeen doInBackground(String... params) {

            RemarkEvaluateBeen be = null;
            if (isOk == REMARK_REQUESTCODE) {

                if (checkData(json)) {
                    be = RemarkEvaluateParse.remarkEvaluateParse(json.substring(4, json.length() - 1), requestPrdId);
                }
                // The contains check ties the cached body to the product it was requested for. A
                // body that does not mention that id is parsed and posted but not stored.
                if (null != json && !TextUtils.isEmpty(requestPrdId) && json.contains(requestPrdId) && isNeedSaveIntoDb && needGetDbData) {
                    try {
                        List<ProductCommentContentEntity> productCommentContentEntitys = JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).findAll();
                        if (null != productCommentContentEntitys && productCommentContentEntitys.size() > SAVE_TO_DB_MAX) {
                            Logger.i(TAG, "REMARK_REQUESTCODE delete into db");
                            JallevioApplication.getInstance().getDbManager().delete(productCommentContentEntitys.subList(0, DELETE_TO_DB_MAX));
                        }
                        ProductCommentContentEntity productCommentContentEntity2 = JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).
                                where("requestPrdId", "=", requestPrdId).findFirst();
                        ProductCommentContentEntity productCommentContentEntity = new ProductCommentContentEntity();
                        productCommentContentEntity.setRequestPrdId(requestPrdId);
                        productCommentContentEntity.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                        productCommentContentEntity.setJsonContent(json);
                        // Status "0" separates list-page rows from newest-comment rows, which
                        // share this table and its key column.
                        productCommentContentEntity.setStatus("0");
                        if (productCommentContentEntity2 != null) {
                            productCommentContentEntity.setId(productCommentContentEntity2.getId());

                            JallevioApplication.getInstance().getDbManager().update(productCommentContentEntity);
                            Logger.i(TAG, "REMARK_REQUESTCODE update into db =" + requestPrdId);
                        } else {

                            JallevioApplication.getInstance().getDbManager().save(productCommentContentEntity);
                            Logger.i(TAG, "REMARK_REQUESTCODE save into db =" + requestPrdId);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "REMARK_REQUESTCODE save into db error=" + e.toString());
                    }
                }
            }
            return be;
        }

        @Override
        protected void onPostExecute(RemarkEvaluateBeen result) {
            super.onPostExecute(result);

            EventBus.getDefault().post(result);

        }
    }


    /**
     * Parses the newest-comment response with parseList, which never returns null. It caches the
     * raw body with status "1" under the product id taken from the response data. Saving depends
     * only on this task's own flag, not on needGetDbData.
     */
    class CommentContentNewParseTask extends AsyncTask<String, Integer, RemarkCommentListEntity> {

        private String json;
        private boolean isNeedSaveIntoDb;
        private int isOk;
        private String requestPrdId;

        /**
         * The argument order differs from the other two tasks: the product id comes before the
         * request status.
         */
        public CommentContentNewParseTask(String json, String pid, int isOk, boolean isNeedSaveIntoDb) {
            this.json = json;
            this.isOk = isOk;
            this.requestPrdId = pid;
            this.isNeedSaveIntoDb = isNeedSaveIntoDb;
        }

        @Override
        protected RemarkCommentListEntity doInBackground(String... params) {

            RemarkCommentListEntity remarkEntity = null;
            if (isOk == REMARK_REQUESTCODE) {
                remarkEntity = parseList(false, json, requestPrdId);
                CommentData data = remarkEntity.getData();
                Logger.i(TAG, "REMARK_NEW_REMARK CommentData" + data);
                long pid = 0;
                if (null != data) {
                    pid = data.getPid();
                }
                // Only a response whose data carries a nonzero pid is cached. Data with pid 0, or
                // no data at all, is still posted but not stored.
                boolean warpData = null != data && pid != 0;
                if (null != json && warpData && isNeedSaveIntoDb) {
                    Logger.i(TAG, "REMARK_NEW_REMARK go to NeedSaveIntoDb ");
                    try {
                        List<ProductCommentContentEntity> productCommentContentEntitys = JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).findAll();
                        if (null != productCommentContentEntitys && productCommentContentEntitys.size() > SAVE_TO_DB_MAX) {
                            Logger.i(TAG, "REMARK_REQUESTCODE out of 100 to delete");
                            JallevioApplication.getInstance().getDbManager().delete(productCommentContentEntitys.subList(0, DELETE_TO_DB_MAX));
                        }
                        ProductCommentContentEntity productCommentContentEntity2 = JallevioApplication.getInstance().getDbManager().selector(ProductCommentContentEntity.class).
                                where("requestPrdId", "=", pid).findFirst();
                        ProductCommentContentEntity productCommentContentEntity = new ProductCommentContentEntity();
                        productCommentContentEntity.setRequestPrdId(data.getPid() + "");
                        productCommentContentEntity.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                        productCommentContentEntity.setJsonContent(json);

                        productCommentContentEntity.setStatus("1");
                        if (productCommentContentEntity2 != null) {
                            productCommentContentEntity.setId(productCommentContentEntity2.getId());
                            JallevioApplication.getInstance().getDbManager().update(productCommentContentEntity);
                            Logger.i(TAG, "REMARK_REQUESTCODE update into db 2=" + pid);
                        } else {
                            JallevioApplication.getInstance().getDbManager().save(productCommentContentEntity);
                            Logger.i(TAG, "REMARK_REQUESTCODE save into db 2=" + pid);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "REMARK_REQUESTCODE save into db error 2=" + e.toString());
                    }
                }
            }


            return remarkEntity;
        }

        @Override
        protected void onPostExecute(RemarkCommentListEntity result) {
            super.onPostExecute(result);


            EventBus.getDefault().post(result);

        }
    }

    /**
     * A message counts as a success when arg1 is not -1 and the body is non-null. On success it
     * dispatches by request code; codes 1 and 3 are processed only when arg1 is 0. On failure it
     * builds a CommentExceptionEntity carrying the request code and posts it only while
     * showingLocal is true.
     */
    class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg) {
                if (-1 != msg.arg1 && msg.obj != null) {
                    switch (msg.what) {
                        case REMARK_SCORE_REQUESTCODE:
                            // Reads the current pid field at response time, not the id that was
                            // current when the request was sent.
                            new CommentLabelScoreParseTask(msg.obj.toString(), msg.arg1, pid, true).execute();
                            break;
                        case REMARK_REQUESTCODE:
                            new CommentContentParseTask(msg.obj.toString(), msg.arg1, pid, true).execute();
                            break;
                        case REMARK_SIZE_REQUESTCODE:
                            if (msg.arg1 == 0) {
                                String jsonString = msg.obj.toString();
                                RemarkNumBeen remarkNumBeen = null;
                                if (checkData(jsonString)) {
                                    jsonString = jsonString.substring(4, jsonString.length() - 1);
                                    remarkNumBeen = RemarkEvaluateParse.remarkSizeParse(jsonString);
                                }

                                if (null != remarkNumBeen) {
                                    EventBus.getDefault().post(remarkNumBeen);
                                }
                            }
                            break;
                        case REMARK_NEW_REMARK:
                            if (msg.arg1 == 0) {
                                Logger.i(TAG, "REMARK_NEW_REMARK " + msg.obj.toString());
                                new CommentContentNewParseTask(msg.obj.toString(), pid, msg.arg1, true).execute();
                            }
                            break;
                    }
                    super.handleMessage(msg);

                } else {
                    CommentExceptionEntity exceptionEntity = new CommentExceptionEntity();
                    exceptionEntity.setSuccess(false);
                    exceptionEntity.setLoadNextPage(false);
                    if (msg.what == REMARK_REQUESTCODE) {
                        // loadNextPage is true only for a failed list request beyond page 2. For
                        // example, pagerNumber 3 gives true, pagerNumber 1 or 2 gives false, and
                        // other request codes always give false.
                        if (FIRST_PAGE != pagerNumber && SECOND_PAGE != pagerNumber) {
                            exceptionEntity.setLoadNextPage(true);
                        }
                    }
                    exceptionEntity.setErrorCode(msg.what);
                    if (showingLocal) {
                        EventBus.getDefault().post(exceptionEntity);
                    }
                }

            }

        }
    }
}
