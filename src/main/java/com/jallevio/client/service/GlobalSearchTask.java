/*
 * Runs a two-stage online search for one keyword and exposes the results as MatrixCursor rows in
 * search-suggestion columns, driven by repeated calls to query. mStatus is the state shared with
 * the two callbacks. query at idle starts the base request, and GlobalSearchBaseCallback moves the
 * task to received-base-info and notifies GlobalSearchOnlineProvider. The next query parses the
 * JSON and starts one picture download per distinct URL, and the MultiTaskHandler moves the task
 * to received-pic once every download has reported. The query after that returns the rows with
 * pictures and calls close, which resets the task so it can run again.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.service.callback.MultiTaskHandler;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.storage.entities.SearchResultEntity;
import com.jallevio.client.storage.entities.SearchlistItem;
import com.jallevio.client.storage.provider.GlobalSearchOnlineProvider;
import com.jallevio.client.utils.Utils;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xutils.cache.LruCache;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

public class GlobalSearchTask implements Closeable {
    /**
     * The column order must match the row arrays built in getCursor: name, promotion word, icon, a
     * second icon left null, price, promotion price, product id and sku id.
     */
    private static final String[] COLUMNS = {
        "suggest_text_1", "suggest_text_2",
        "suggest_icon_data", "suggest_icon_data_1",
        "suggest_text_3", "suggest_text_4",
        "suggest_shortcut_id", "suggest_shortcut_id_1"
    };
    private static final String TAG = "GlobalSearchTask";
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_DOWNLOADING_BASE_DATA = 1;
    private static final int STATUS_RECEIVED_BASE_INFO = 2;
    private static final int STATUS_DOWNLOADING_PIC = 3;
    private static final int STATUS_RECEIVED_PIC = 4;

    private static final int PAGE_SIZE_DEFAULT = 3;
    private static final int MAX_IMAGE_SIZE = 50 * 1024;

    /**
     * Read and written by query, close and the network callbacks; the values are the STATUS_
     * constants, which the callbacks set as bare numbers.
     */
    int mStatus = STATUS_IDLE;
    private List<Callback.Cancelable> mCancelables = new LinkedList<Callback.Cancelable>();
    private String mCurrentKeyword = null;

    String mCurrentResultJson = null;
    private List<SearchlistItem> mDatas = null;
    Context mContext = null;
    /**
     * Picture bytes keyed by the unencoded picture URL, filled by GlobalSearchPicCallback and read
     * in getCursor; the capacity passed in is 3.
     */
    LruCache<String, byte[]> mCacheImgs = new LruCache<String, byte[]>(3);

    public GlobalSearchTask(String keyword, Context context) {
        mCurrentKeyword = keyword;
        mContext = context;
    }

    /* @param images - Images found in the specified cache. If this parameter
     * is null, then no images will be added to the cursor. */
    private MatrixCursor getCursor(List<SearchlistItem> items, LruCache<String, byte[]> images) {
        MatrixCursor retval = new MatrixCursor(COLUMNS);
        String price = mContext.getResources().getString(R.string.rmb_symbol);

        if (null != items) {
            for (SearchlistItem item : mDatas) {
                Object pic = null;
                if (null != images) {
                    pic = images.get(Utils.dealwithNull(item.getPicUrl()));
                }
                // Prices are prefixed with the currency symbol string resource, so a price of 99
                // becomes that symbol followed by 99; an empty price gives null rather than the
                // bare symbol. A picture missing from the cache also gives null.
                retval.addRow(new Object[] {
                    item.getName(),
                    item.getPromotionWord(),
                    pic,
                    null,
                    Utils.isEmpty(item.getPrice()) ? null : price + item.getPrice(),
                    Utils.isEmpty(item.getPromPrice()) ? null : price + item.getPromPrice(),
                    item.getPrdId(),
                    item.getSkuId()
                });
            }
        }

        return retval;
    }

    /**
     * Skips empty URLs and duplicates, so three items with two sharing a URL yield two downloads
     * and a handler that expects two finishes.
     */
    private List<String> getPicUrls(List<SearchlistItem> items) {
        List<String> retval = new LinkedList<String>();
        for (SearchlistItem item : items) {
            String pic = item.getPicUrl();
            if (!Utils.isEmpty(pic) && !retval.contains(pic)) {
                retval.add(pic);
            }
        }
        return retval;
    }

    @Override
    public void close() {
        /* Stop all running tasks if any. */
        for (Callback.Cancelable task : mCancelables) {
            if (!task.isCancelled()) {
                task.cancel();
            }
        }
        mCancelables.clear();

        /* Clear the cache. */
        mCurrentResultJson = null;
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas = null;

        mCacheImgs.evictAll();

        /* Reset task status. It is allowed to reuse this object. */
        mStatus = STATUS_IDLE;
    }

    public Cursor query() {
        Cursor retval = null;

        // Each call advances at most one step, and callers poll again after the provider is
        // notified. The call that starts the request and every call while the base request is
        // pending return null.
        switch (mStatus) {
        case STATUS_IDLE:
            retval = start();
            break;

        /* Waiting for the network response. */
        case STATUS_DOWNLOADING_BASE_DATA:
            break;

        /* The base info of searching result has been downloaded from
         * server. Try to download pictures now. */
        case STATUS_RECEIVED_BASE_INFO:
            SearchResultEntity jsonRet = SearchParser.getSearchResultData(mCurrentResultJson);
            // On a parse failure the task returns to IDLE, so the next query starts a new search.
            if (null == jsonRet || null == jsonRet.getPrdList()) {
                mStatus = STATUS_IDLE;
                break;
            }

            mDatas = jsonRet.getPrdList();
            // Rows are returned at once without pictures while the downloads fill mCacheImgs in
            // the background.
            retval = getCursor(mDatas, null);
            List<String> picUrls = getPicUrls(mDatas);
            // With no picture URLs there is nothing to wait for, so the status jumps to
            // received-pic and the next query returns the final rows.
            if (!picUrls.isEmpty()) {
                MultiTaskHandler callback = new MultiTaskHandler(picUrls.size()) {
                    @Override
                    public void onAllFinished(){
                        mStatus = STATUS_RECEIVED_PIC;
                        GlobalSearchOnlineProvider.notifyDataChanged(mContext);
                    }
                };

                for (String url : picUrls) {
                    mCancelables.add(BaseHttpManager.execute(HttpMethod.GET, null,
                        Utils.encode(url, "UTF-8"),
                        new GlobalSearchPicCallback(this, url, callback), false));
                }
                mStatus = STATUS_DOWNLOADING_PIC;
            } else {
                mStatus = STATUS_RECEIVED_PIC;
            }
            break;

        case STATUS_DOWNLOADING_PIC:
            retval = getCursor(mDatas, null);
            break;

        case STATUS_RECEIVED_PIC:
            // The cursor is built before close, so evicting the cache does not change the rows
            // already handed out. The task is then idle again, and a later query starts a fresh
            // search.
            retval = getCursor(mDatas, mCacheImgs);
            try {
                close();
            } catch (Exception e) {
                Logger.e(TAG, "fail to close task, keyword = " + mCurrentKeyword);
            }
            break;

        default:
            break;
        }

        return retval;
    }

    /**
     * Acts only when idle, requesting page 1 with a page size of 3 for the keyword; it returns
     * null because results arrive through the callback.
     */
    public Cursor start() {
        if (mStatus == STATUS_IDLE) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("keyword", mCurrentKeyword);
            params.put("mPage", String.valueOf(1));
            params.put("mPageSize", String.valueOf(PAGE_SIZE_DEFAULT));

            String url = Utils.makeUrl("https://shop.example/search.json", params);
            mCancelables.add(BaseHttpManager.execute(HttpMethod.GET, null, url,
                new GlobalSearchBaseCallback(this), false));
            mStatus = STATUS_DOWNLOADING_BASE_DATA;
        }
        return null;
    }
}
