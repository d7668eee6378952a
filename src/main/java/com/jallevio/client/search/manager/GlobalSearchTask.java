/*
 * Fetches online suggestions for one keyword and turns them into cursor rows in two stages:
 * product text first, then product images. A status field drives the flow. start sends the
 * request, and onEvent takes the response and posts a change notification. Each later query
 * returns what is ready and moves the stage forward, starting image downloads once base info has
 * arrived. Image callbacks cache the bytes and report to a MultiTaskHandler, whose onAllFinished
 * posts another notification. The query after that returns rows with images and closes the task,
 * which resets it to idle.
 */
package com.jallevio.client.search.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.common.entities.SearchlistItem;
import com.huawei.jallevio.data.manager.GlobalSearchManager;
import com.jallevio.client.common.manager.MultiTaskHandler;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.search.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xutils.cache.LruCache;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;

import unnamed.Logger2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.Utils;

/**
 * 联想搜索
 */
public class GlobalSearchTask implements Closeable{
    private final String TAG = getClass().getName();

    /**
     * start moves the status from IDLE to DOWNLOADING_BASE_DATA, and onEvent moves it to
     * RECEIVED_BASE_INFO. query then moves it to DOWNLOADING_PIC or straight to RECEIVED_PIC.
     * close, a failed response or a missing product list returns it to IDLE.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_DOWNLOADING_BASE_DATA = 1;
    private static final int STATUS_RECEIVED_BASE_INFO = 2;
    private static final int STATUS_DOWNLOADING_PIC = 3;
    private static final int STATUS_RECEIVED_PIC = 4;

    /**
     * Requested page size, sent as the string "3".
     */
    private static final int PAGE_SIZE_DEFAULT = 3;

    /**
     * Images over 51,200 bytes are recompressed before caching.
     */
    private static final int MAX_IMAGE_SIZE = 50 * 1024;

    private int mStatus = STATUS_IDLE;

    /**
     * Handles for the image downloads, kept so close can cancel any still running.
     */
    private List<Cancelable> mCancelables = new LinkedList<Cancelable>();

    /**
     * Order in which getCursor fills each row: name, promotion text, image bytes, an always-null
     * column, original price, shown price, product ID, SKU ID.
     */
    private static final String[] COLUMNS = new String[] {
        "suggest_text_1",
        "suggest_text_2",
        "suggest_icon_data",
        "suggest_icon_data_1",
        "suggest_text_3",
        "suggest_text_4",
        "suggest_shortcut_id",
        "suggest_shortcut_id_1"
    };
    private String mCurrentKeyword = null;

    private List<SearchlistItem> mDatas = null;

    private Context mContext = null;

    /**
     * Image bytes keyed by the raw picture URL. With no sizeOf override the cache counts entries,
     * so it keeps three images, matching the page size.
     */
    private LruCache<String, byte[]> mCacheImgs = new LruCache<String, byte[]>(3);

    private GlobalSearchManager manager;

    /**
     * Builds one row per item of mDatas, looking up image bytes in imgs by picture URL; passing
     * null for imgs gives text-only rows.
     */
    private MatrixCursor getCursor(List<SearchlistItem> datas, LruCache<String, byte[]> imgs) {
        MatrixCursor cur = new MatrixCursor(COLUMNS);
        String priceFlag = mContext.getResources().getString(R.string.common_cny_signal);
        if (datas != null) {
            for (SearchlistItem suggestBean : mDatas) {
                byte[] img = null;
                if (imgs != null) {
                    img = imgs.get(suggestBean.getPicUrl());
                }
                // A missing price mode counts as 1. Mode 2 rows put the without-price text in the
                // shown-price column and leave the original price null.
                String priceMode = suggestBean.getPriceMode() == null ? "1" : suggestBean.getPriceMode().toString();
                String[] price = new String[2];
                // A zero promotional price means only the regular price is formatted; otherwise
                // both prices go to setPriceWithDiscount to fill price.
                if (ViewUtils.isZeroPrice(toPrice(suggestBean.getPromPrice()))) {
                    ViewUtils.setSinglePrice(null, null, toPrice(suggestBean.getPrice()), price);
                } else {
                    ViewUtils.setPriceWithDiscount(null, null, toPrice(suggestBean.getPromPrice()), toPrice(suggestBean.getPrice()), price);
                }
                if ("2".equals(priceMode)) {
                    cur.addRow(new Object[] {suggestBean.getName(),
                        suggestBean.getPromotionWord(), img,
                        null, null, mContext.getString(R.string.without_price),
                        suggestBean.obtainPrdId(),
                        suggestBean.obtainSkuId()});
                } else {
                    // price[0] fills the shown-price column and price[1] the original-price
                    // column. Each gets the currency sign from resources and is left null when
                    // empty.
                    String nObtainPrice = price[0];
                    String rObtainPrice = price[1];
                    cur.addRow(new Object[] {suggestBean.getName(),
                        suggestBean.getPromotionWord(), img,
                        null, BaseUtils.isEmpty(rObtainPrice) ? null : priceFlag + rObtainPrice,
                        BaseUtils.isEmpty(nObtainPrice) ? null : priceFlag + nObtainPrice,
                        suggestBean.obtainPrdId(),
                        suggestBean.obtainSkuId()});
                }
            }
        }
        return cur;
    }

    /**
     * A search item's price (a decimal string) for the price formatting; null when it has none.
     */
    private static BigDecimal toPrice(String price) {
        // Unparsable text is treated like a missing price: "12.50" gives 12.50, while "abc" or an
        // empty string gives null.
        if (BaseUtils.isEmpty(price)) {
            return null;
        }
        try {
            return new BigDecimal(price);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Collects distinct, non-empty picture URLs in item order, so items with a, empty, a, b give
     * [a, b] and a shared image downloads only once.
     */
    private List<String> getPicUrls(List<SearchlistItem> datas) {
        List<String> picUrls = new LinkedList<String>();
        String tmpPicUrl = null;
        for (SearchlistItem suggestBean : datas) {
            if (!BaseUtils.isEmpty((tmpPicUrl = suggestBean.getPicUrl())) &&
                !picUrls.contains(tmpPicUrl)) {
                picUrls.add(tmpPicUrl);
            }
        }
        return picUrls;
    }


    /**
     * Download callback for one image. On success it caches the image; on success or error it
     * sends the same message to the shared handler, so the handler hears from every finished
     * download. Cancellation sends nothing.
     */
    class GlobalSearchPicCallback implements CommonCallback<byte[]> {
        private String mUrl;
        private MultiTaskHandler mCallback;

        public GlobalSearchPicCallback(String url, MultiTaskHandler callback) {
            super();
            mUrl = url;
            mCallback = callback;
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            mCallback.sendEmptyMessage(160506);
        }

        @Override
        public void onFinished() {
        }

        @Override
        public synchronized void onSuccess(byte[] result) {
            if (result != null) { // 压缩保存图片
                compressAndSaveImage(mUrl, result);
            }
            mCallback.sendEmptyMessage(160506);
        }

        /**
         * 图片超过最大尺寸时压缩为WEBP，并存入缓存
         */
        @SuppressLint("NewApi")
        private void compressAndSaveImage(String imgUrl, byte[] bytes) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            try {
                // Images at or under the limit are cached exactly as downloaded. Larger ones are
                // decoded and re-encoded as WEBP, with a quality scaled to the bitmap's memory
                // size.
                if (bytes.length > MAX_IMAGE_SIZE) {
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
                    if (bm == null) {
                        // Undecodable data is not cached, so that product's row gets no image.
                        return;
                    }
                    int options = 100;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Quality is 100 * 51200 divided by the decoded byte count, using integer
                        // division. For example, a 400 x 400 ARGB_8888 bitmap takes 640,000 bytes
                        // and gives 8. The zero check avoids dividing by zero.
                        options = bm.getAllocationByteCount() == 0 ? 100 : 100 * MAX_IMAGE_SIZE / bm.getAllocationByteCount();
                    } else {
                        options = bm.getByteCount() == 0 ? 100 : 100 * MAX_IMAGE_SIZE / bm.getByteCount();
                    }
                    // A bitmap smaller in memory than the limit would give a quality above 100, so
                    // the value is capped at the compress maximum.
                    options = options > 100 ? 100: options;
                    bm.compress(Bitmap.CompressFormat.WEBP, options, baos);
                    bytes = baos.toByteArray();
                }

                // Locks the cache so puts from separate download callbacks don't overlap.
                synchronized (mCacheImgs) {
                    mCacheImgs.put(imgUrl, bytes);
                }
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    Logger2.logger.error(TAG, "compressAndSaveImage.IOException = " + e.toString());
                }
            }
        }
    }

    /**
     * Cancels downloads not yet cancelled, drops the item list and cached images, and returns to
     * idle, so a later query begins a fresh request.
     */
    @Override
    public void close() throws IOException {
//      遍历关闭所有任务
        for (Cancelable can : mCancelables) {
            if (!can.isCancelled()) {
                can.cancel();
            }
        }
        mCancelables.clear();
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas = null;
        mCacheImgs.evictAll();
        mStatus = STATUS_IDLE;
    }

    /**
     * Only stores the keyword and context; nothing is requested until start or query is called.
     */
    public GlobalSearchTask(String currentKeyword, Context context) {
        super();
        mCurrentKeyword = currentKeyword;
        mContext = context;
        manager = new GlobalSearchManager();
    }

    /**
     * Removes null entries from the entity's product list in place, so [a, null, b] becomes [a,
     * b]. A null entity or null list is returned unchanged.
     */
    public SearchResultEntity getSearchResultData(SearchResultEntity entity) {
        if (entity != null) {
            List<SearchlistItem> temp = new ArrayList<SearchlistItem>();
            List<SearchlistItem> searchResultList = entity.obtainPrdList();
            if (searchResultList != null) {
                for (SearchlistItem item : searchResultList) {
                    if (item == null) {
                        temp.add(item);
                    }
                }
                searchResultList.removeAll(temp);
            }
        }
        return entity;
    }

    /**
     * A SearchResultEntity sets RECEIVED_BASE_INFO and notifies Constants.CONTENT_URL, so the
     * provider gets queried again. A null event or entity returns to idle. An entity of another
     * type leaves the status at DOWNLOADING_BASE_DATA.
     */
    public void onEvent(SearchResponseEntity event) {
        if (event != null && event.obtainEntity() != null) {
            Object resultEntity = event.obtainEntity();
            if (resultEntity instanceof SearchResultEntity) {
                searchResultEntity = (SearchResultEntity) resultEntity;
                mStatus = STATUS_RECEIVED_BASE_INFO;
                mContext.getContentResolver().notifyChange(Constants.CONTENT_URL, null);
            }
        } else {
            mStatus = STATUS_IDLE;
        }
    }
    /**
     * Latest response, written by onEvent and read by query.
     */
    SearchResultEntity searchResultEntity;
    public Cursor query() {
        switch (mStatus) {
            case STATUS_IDLE:
                // Idle sends the request and returns null.
                return start();
            case STATUS_DOWNLOADING_BASE_DATA:
                return null;
            case STATUS_RECEIVED_BASE_INFO:
                MatrixCursor cur = null;
//              处理基础数据
                searchResultEntity = getSearchResultData(searchResultEntity);
                // A missing entity or product list sends the task back to idle and returns null,
                // so the next query sends the request again.
                if (searchResultEntity != null && searchResultEntity.obtainPrdList() != null) {
                    mDatas = searchResultEntity.obtainPrdList();
                    cur = getCursor(mDatas, null);
                    List<String> picUrls = getPicUrls(mDatas);
//                  启动下载图片任务
                    if (!picUrls.isEmpty()) {
                        // The handler is built with the number of distinct URLs. Its onAllFinished
                        // sets RECEIVED_PIC and notifies, so the next query returns rows with
                        // images.
                        MultiTaskHandler handler = new MultiTaskHandler(picUrls.size()) {

                            @Override
                            public void onAllFinished() {
                                mStatus = STATUS_RECEIVED_PIC;
                                mContext.getContentResolver().notifyChange(Constants.CONTENT_URL, null);
                            }

                        };
                        for (String picUrl : picUrls) {
                            Logger2.logger.info(TAG, "pic url " + Utils.encode(picUrl, "UTF-8"));
                            // The GET uses the encoded URL, while the callback keeps the raw URL,
                            // which is the key getCursor looks up.
                            mCancelables.add(BaseHttpManager.execute(
                                HttpMethod.GET,
                                null,
                                Utils.encode(picUrl, "UTF-8"),
                                new GlobalSearchPicCallback(picUrl, handler),
                                false,
                                TAG));
                        }
                        mStatus = STATUS_DOWNLOADING_PIC;
                    } else {
                        // With no pictures there is nothing to wait for, so the next query builds
                        // the final rows at once.
                        mStatus = STATUS_RECEIVED_PIC;
                    }
                    return cur;
                }
                mStatus = STATUS_IDLE;
                break;
            case STATUS_DOWNLOADING_PIC:
//              图片下载中，返回不含图片的数据
                return getCursor(mDatas, null);
            case STATUS_RECEIVED_PIC:
//              处理图片
                cur = getCursor(mDatas, mCacheImgs);
//              处理完后需要向Provider反馈结果并关闭当前task
                try {
                    // Runs after the cursor is built, so clearing mDatas and the cache does not
                    // empty the rows being returned; the task ends up idle.
                    close();
                } catch (Exception e) {
                    Logger2.logger.error(TAG, "fail to close task");
                }
                return cur;
            default:
                return null;
        }
        return null;
    }

    /**
     * Sends the request only when idle, asking for page 1 with PAGE_SIZE_DEFAULT results. The
     * answer arrives through onEvent, so this always returns null.
     */
    public Cursor start() {
        if (mStatus == STATUS_IDLE) {
//          开始获取基础数据
            manager.getGlobalSearchRequest(
                mCurrentKeyword, String.valueOf(PAGE_SIZE_DEFAULT),
                String.valueOf(1), "2",
                new RequestCallback<SearchResponseEntity>() {

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failure is passed on as null, which onEvent turns into idle.
                        GlobalSearchTask.this.onEvent(null);
                    }

                    @Override
                    public void onSuccess(SearchResponseEntity result) {
                        GlobalSearchTask.this.onEvent(result);
                    }
                });
            mStatus = STATUS_DOWNLOADING_BASE_DATA;
        }
        return null;
    }
}
