/*
 * Times the path from an activity-button tap to an RN activity page's first image, and reports the
 * timings as tracing spans to analytics. Instance fields shared by all callers hold click, jump
 * and image-load times, the e2e ID, the parent span ID, and the first-screen image URL picked from
 * page data by card type and screen size. A typical order is recordClickSpanBeginTime,
 * recordClickSpanPoint, setmCurrentE2eId, then setmCurrentParentSpanId (which emits the click
 * span). After that come setmImageLoadBeginTime and finally reportImageLoadSpan, which emits the
 * image and entry spans and clears the per-span data. Only analysisFirstImgUrl is synchronized.
 */
package com.jallevio.client.framework.manager;

import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.bean.PageInfoListAsyncBean;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsControl;
import unnamed.LogManager;

/**
 * 通用活动页Span管理类
 *
 */
public class GeneralActivitySpan {

    public static final String NAME_RN_BUNDLE_LOAD = "rnBundleLoad";
    public static final String NAME_RN_ACTIVITY_LOAD = "rnActivityLoad";
    public static final String NAME_RN_ACTIVITY_CLICK = "rnActivityClick";
    public static final String NAME_RN_IMAGE_LOAD = "imageLoad";

    private static final String TAG = "GeneralActivitySpan";

    private static final String RN_ACTIVITY_SPAN_CATEGORY = "RN活动页";

    private static final String CARD_TYPE_IMMERSIVEHEADER = "immersiveHeader";
    private static final String CARD_TYPE_PRODUCT = "prod";
    private static final String CARD_TYPE_ADS = "ad";

    private static final String BG_FILL_TYPE_IMG = "2";
    private static final String BG_FILL_TYPE = "bgFill";
    private static final String LARGE_SCREEN_IMMERSIVE_KEY = "bgGridImg_12";
    private static final String MEDIUM_SCREEN_IMMERSIVE_KEY = "bgGridImg_8";
    private static final String SMALL_SCREEN_IMMERSIVE_KEY = "bgGridImg_4";

    /**
     * Screen widths below this value are treated as a phone.
     */
    private static final int PHONE_WIDTH = 600;
    /**
     * A width above this, and above the height, is treated as a landscape pad.
     */
    private static final int PAD_MIN_HORIZONTAL_WIDTH = 1024;

    private static volatile GeneralActivitySpan sInstance;

    /**
     * Both stay 0 until set. With a width of 0, the phone branch is chosen.
     */
    private int mScreenHeight;
    private int mScreenWidth;

    private String mCurrentE2eId;
    private String mCurrentParentSpanId;
    private String mFirstImgUrl;
    private String mInstanceId;
    private String mPageName;

    private long mClickBeginTime; //按钮点击开始时间
    private long mJumpBeginTime; //按钮点击到页面开始跳转的时间
    private long mClickCostTime; //按钮点击到页面开始跳转的耗时
    private long mImageLoadBeginTime; //图片加载开始时间

    private GeneralActivitySpan() {
        //Empty Constructor
    }

    /**
     * Resets everything tied to one tap-to-page trace but keeps the screen size. It runs after the
     * entry span is sent.
     */
    public void clearDataForThisSpan() {
        mCurrentE2eId = null;
        mCurrentParentSpanId = null;
        mClickBeginTime = 0;
        mJumpBeginTime = 0;
        mClickCostTime = 0;
        mImageLoadBeginTime = 0;
        mFirstImgUrl = null;
        mInstanceId = null;
        mPageName = null;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public String getmCurrentE2eId() {
        return mCurrentE2eId;
    }

    public String getmCurrentParentSpanId() {
        return mCurrentParentSpanId;
    }

    public String getmFirstImgUrl() {
        return mFirstImgUrl;
    }

    public long getmImageLoadBeginTime() {
        return mImageLoadBeginTime;
    }

    public String getmInstanceId() {
        return mInstanceId;
    }

    /**
     * Double-checked lazy creation. The volatile field makes the unsynchronized first read see a
     * complete object.
     */
    public static GeneralActivitySpan getInstance() {
        if (sInstance == null) {
            synchronized (GeneralActivitySpan.class) {
                if (sInstance == null) {
                    sInstance = new GeneralActivitySpan();
                }
            }
        }
        return sInstance;

    }

    /**
     * analysisFirstImgUrl 首屏图片解析
     *
     * @param bean 页面bean结构
     */
    public synchronized void analysisFirstImgUrl(PageInfoListAsyncBean bean) {
        //获取页面信息list
        if (bean == null || BaseUtils.isListEmpty(bean.getPageInfos())) {
            // A null bean or an empty page list leaves the first-image URL unchanged.
            return;
        }
        //获取页面List的第一个数据
        PageInfoListAsyncBean.PageInfosBean pageInfos = null;
        // Only the first page is examined.
        if (bean.getPageInfos().get(0) != null) {
            pageInfos = bean.getPageInfos().get(0);
        } else {
            return;
        }
        // The page name is stored before the card checks, so it is kept even when no image is
        // found. It is later reported as the entry span's instanceName.
        mPageName = pageInfos.getPageName();
        //取出这一页的卡片列表
        List<PageInfoListAsyncBean.PageInfosBean.CardsBean> cardsBeanList = pageInfos.getCards();
        //数据是否为空
        if (cardsBeanList == null || cardsBeanList.size() == 0) {
            return;
        }
        //遍历列表寻找第一个图片地址
        String imgUrl = "";
        // Cards are checked in order, and the loop stops at the first card that yields a URL.
        // Within a card, the immersive style JSON is tried first, then ad data, then product data.
        // The loop continues only while imgUrl is empty, so each new card starts with an empty
        // value.
        for (int i = 0; i < cardsBeanList.size(); i++) {
            //如果有沉浸式图片，则需要解析此json串
            if (CARD_TYPE_IMMERSIVEHEADER.equals(cardsBeanList.get(i).getCardType())) {
                // For a header card, the style JSON is parsed for the background image that fits
                // the screen size.
                imgUrl = processCardJsonData(cardsBeanList.get(i).getStyleChange());
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                mFirstImgUrl = imgUrl;
                LogManager.LoggerProx.logInfo(TAG, "analysisFirstImgUrl immersiveHeader");
                break;
            } else {
                //否则可能是ad或prod
                if (CARD_TYPE_IMMERSIVEHEADER.equals(cardsBeanList.get(i).getCardType())
                        || CARD_TYPE_ADS.equals(cardsBeanList.get(i).getCardType())) {
                    // Header cards whose style JSON gave nothing also fall through to the ad
                    // lookup here. That lookup uses the device-specific data lists.
                    imgUrl = chooseDataSourceForDevice(cardsBeanList.get(i));
                }
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                mFirstImgUrl = imgUrl;
                LogManager.LoggerProx.logInfo(TAG, "analysisFirstImgUrl ad");
                break;
            } else {
                //如果还没有则可能是prod
                if (CARD_TYPE_PRODUCT.equals(cardsBeanList.get(i).getCardType())) {
                    // true selects the product entry's photoName rather than an ad imgUrl.
                    imgUrl = processDataSourceList(cardsBeanList.get(i).getDataSourceList(), true);
                }
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                mFirstImgUrl = imgUrl;
                LogManager.LoggerProx.logInfo(TAG, "analysisFirstImgUrl product");
                break;
            }
        }
    }

    public void recordClickSpanBeginTime() {
        mClickBeginTime = System.currentTimeMillis();
    }

    public void recordClickSpanPoint() {
        // Example: a tap at 1000 and this call at 1300 give a cost of 300 and a jump time of 1300.
        // A call at 2500 would give 1500, which exceeds 1000. That resets the cost to 0 and
        // restarts the click time, so the click and entry spans are then skipped.
        mClickCostTime = System.currentTimeMillis() - mClickBeginTime;
        mJumpBeginTime = System.currentTimeMillis();
        //若按钮点击到跳转的时间大于1s，则重新记时
        if (mClickCostTime > 1000) {
            mClickCostTime = 0;
            mClickBeginTime = System.currentTimeMillis();
        }
    }

    public void reportImageLoadSpan() {
        // Duration counts from setmImageLoadBeginTime, so that setter must run before this. The
        // entry span is attempted right after.
        generateSpan(NAME_RN_IMAGE_LOAD,
                System.currentTimeMillis() - mImageLoadBeginTime,
                false);
        reportRNActivityEntrySpan();
    }

    public void reportRNActivityEntrySpan() {
        // A zero click time or cost means no tap was recorded, or it was reset for taking over a
        // second. In that case no entry span is sent and nothing is cleared.
        if (mClickBeginTime == 0 || mClickCostTime == 0) {
            return;
        }
        // Example: tap at 0, jump at 300 (cost 300), reported at 2300 gives 2000 + 300 = 2300 ms,
        // the whole span from tap to image.
        generateSpan("entry",
                System.currentTimeMillis() - mJumpBeginTime + mClickCostTime,
                true);
        clearDataForThisSpan();
    }

    public void reportRNActivityLoadSpan() {
        // Example: tap at 0, cost 300, called at 1500 gives 1200 ms, roughly the time since the
        // jump began.
        generateSpan(NAME_RN_ACTIVITY_LOAD,
                System.currentTimeMillis() - mClickBeginTime - mClickCostTime,
                false);
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public void setmCurrentE2eId(String currentE2eId) {
        mCurrentE2eId = currentE2eId;
    }

    public void setmCurrentParentSpanId(String currentParentSpanId) {
        mCurrentParentSpanId = currentParentSpanId;
        // Setting the parent ID emits the click span immediately. The e2e ID should therefore be
        // set before this call, or the span goes out without it.
        fillE2eIdIntoClickSpan();
    }

    public void setmFirstImgUrl(String firstImgUrl) {
        mFirstImgUrl = firstImgUrl;

    }

    public void setmImageLoadBeginTime() {
        this.mImageLoadBeginTime = System.currentTimeMillis();
    }

    public void setmInstanceId(String instanceId) {
        mInstanceId = instanceId;
    }

    private String chooseDataSourceForDevice(PageInfoListAsyncBean.PageInfosBean.CardsBean card) {
        List<PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean> dataSourceList =
                card.getDataSourceList();
        List<PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean> padCSourceList =
                card.getPadCDataSourceList();
        List<PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean> padVSourceList =
                card.getPadVDataSourceList();
        //解析手机list
        String androidUrl = processDataSourceList(dataSourceList, false);

        String dataUrl;
        // Example: 500 wide is a phone. 1200x800 is a landscape pad. 800x1280 and 1024x768 are
        // portrait pads, because 1024 is not above the threshold.
        if (mScreenWidth < PHONE_WIDTH) {
            dataUrl = androidUrl;
        } else if (mScreenWidth > mScreenHeight && mScreenWidth > PAD_MIN_HORIZONTAL_WIDTH) {
            //如果是pad横屏的，去解析横屏的数据
            dataUrl = processDataSourceList(padCSourceList, false);
            //如果解析出来的地址为空，则有兜底策略
            if (TextUtils.isEmpty(dataUrl)) {
                // An empty landscape-pad list falls back to the phone URL.
                dataUrl = androidUrl;
            }
        } else {
            //否则为pad竖屏，解析pad竖屏数据
            dataUrl = processDataSourceList(padVSourceList, false);
            //如果解析出来的地址为空，则有兜底策略
            if (TextUtils.isEmpty(dataUrl)) {
                // The portrait-pad list falls back to the phone URL in the same way.
                dataUrl = androidUrl;
            }
        }
        return dataUrl;
    }

    private void fillE2eIdIntoClickSpan() {
        // No cost means no valid tap, so no click span is sent.
        if (mClickCostTime == 0) {
            return;
        }
        generateSpan(NAME_RN_ACTIVITY_CLICK,
                mClickCostTime,
                false);
    }

    private void generateSpan(String name,
                              long rttMill,
                              boolean isEntry) {
        // A random UUID with dashes removed gives a 32-character hex span ID.
        String currentSpanId = UUID.randomUUID().toString().replaceAll("-", "");
        Map<String, Object> spanData = new HashMap<>();
        spanData.put("name", name);
        spanData.put("rttMill", rttMill);
        spanData.put("e2eId", mCurrentE2eId);
        // The entry span is the root: its parent is "0" and its own ID is mCurrentParentSpanId.
        // The click, load and image spans name that ID as their parent, so they nest under it.
        spanData.put("parentSpanId", (isEntry ? "0" : mCurrentParentSpanId));
        spanData.put("spanId", (isEntry ? mCurrentParentSpanId : currentSpanId));
        if (isEntry) {
            Map<String, Object> content = new HashMap<>();
            content.put("category", RN_ACTIVITY_SPAN_CATEGORY);
            content.put("pageTitle", RN_ACTIVITY_SPAN_CATEGORY);
            content.put("instanceId", mInstanceId);
            content.put("instanceName", mPageName);
            spanData.put("content", content);
            // Only the entry span carries page details and asks for immediate reporting.
            spanData.put("reportNow", "true");
        }
        AnalyticsControl.generateSpan(CommonApplication.getInstance(), spanData);
    }

    /**
     * processCardJsonData 在沉浸式样式的json串情况下解析沉浸式地址
     *
     * @param json 返回来的json文件
     * @return 沉浸式地址
     */
    private String processCardJsonData(String json) {
        String imgUrl = "";
        if (TextUtils.isEmpty(json)) {
            return imgUrl;
        }
        String key;
        // The screen class picks which sized background key to read: phone uses _4, landscape pad
        // _12, and the rest _8.
        if (mScreenWidth < PHONE_WIDTH) {
            key = SMALL_SCREEN_IMMERSIVE_KEY;
        } else if (mScreenWidth > mScreenHeight && mScreenWidth > PAD_MIN_HORIZONTAL_WIDTH) {
            key = LARGE_SCREEN_IMMERSIVE_KEY;
        } else {
            key = MEDIUM_SCREEN_IMMERSIVE_KEY;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The sized image is read only when bgFill is "2"; any other fill type yields "".
            if (jsonObject.has(BG_FILL_TYPE) && BG_FILL_TYPE_IMG.equals(jsonObject.getString(BG_FILL_TYPE))) {
                if (jsonObject.has(key)) {
                    imgUrl = jsonObject.getString(key);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and yields "", so the caller moves on to the ad or product
            // lookup.
            LogManager.LoggerProx.logError(TAG, "processCardJsonData JSONException");
        }
        return imgUrl;
    }

    /**
     * 解析返回结果中的图片地址
     *
     * @param dataSourceLists 返回结果的dataSource字段
     * @param productOrAds    true为product，false为ads
     * @return 图片地址
     */
    private String processDataSourceList(List<PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean> dataSourceLists,
                                         boolean productOrAds) {
        List<PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean.DataInfosBean> dataInfosList;
        PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean.DataInfosBean dataInfos;
        // Only the first data source and its first data entry are ever considered.
        if (BaseUtils.isListEmpty(dataSourceLists)) {
            return "";
        }
        PageInfoListAsyncBean.PageInfosBean.CardsBean.DataSourceListBean dataSourceListBean = dataSourceLists.get(0);
        if (dataSourceListBean == null) {
            return "";
        } else {
            // The flag picks which sub-object must be present. A missing one yields "" rather than
            // an exception.
            if ((productOrAds && dataSourceListBean.getProduct() == null)
                    || (!productOrAds && dataSourceListBean.getAds() == null)) {
                return "";
            } else {
                if (productOrAds) {
                    dataInfosList = dataSourceListBean.getProduct().getDataInfos();
                } else {
                    dataInfosList = dataSourceListBean.getAds().getDataInfos();
                }
            }
        }
        if (BaseUtils.isListEmpty(dataInfosList)) {
            return "";
        }
        dataInfos = dataInfosList.get(0);
        // Products supply photoName and ads supply imgUrl. Either may itself be null or empty,
        // which the caller treats as "not found".
        return productOrAds ? dataInfos.getPhotoName() : dataInfos.getImgUrl();
    }
}
