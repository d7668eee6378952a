/*
 * Builds the honor-channel screen model from a JSON response with org.json, and separately parses
 * a flat accessory list. honorParse works through the result object in four sections: activity
 * purchase goods with their countdown values, grouped common-fitting accessories, ads, and other
 * honors, filling HonorChannelEntity one sub-entity at a time. Arrays read through
 * dealwithNullJsonArray count as empty when that helper returns null. Plain getString, getInt and
 * getJSONObject calls throw JSONException on a missing key and abort the whole parse. Each
 * purchase item's remind flag is looked up in SharedPerformanceManager by product id.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.JallevioApplication;
import android.content.Context;

import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.HonorAccessoryEntity;
import com.jallevio.client.storage.entities.HonorAccessoryListEntity;
import com.jallevio.client.storage.entities.HonorAdsEntity;
import com.jallevio.client.storage.entities.HonorAdsListEntity;
import com.jallevio.client.storage.entities.HonorChannelEntity;
import com.jallevio.client.storage.entities.HonorOthersEntity;
import com.jallevio.client.storage.entities.HonorOthersListEntity;
import com.jallevio.client.storage.entities.HonorPurchaseGoodsEntity;
import com.jallevio.client.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * honor api data pass.
 */
public class HonorParse extends AbstractParse {

    private static final String TAG = "HonorParse";

    private Context mContext;

    /**
     * Default returned by the preference lookup when nothing is stored for a product id. Any other
     * stored int, including 0, counts as a reminder being set.
     */
    private static final int NOT_REMIND_FLAG = -1;

    public HonorParse(Context context) {
        mContext = context;
    }

    /**
     * honor accessory display
     *
     * @param content API response result.
     * @return honor accessory entity list
     * @throws JSONException throw JSONException
     */
    public List<HonorAccessoryEntity> honorAccessoryListParse(String content)
            throws JSONException {
        Logger.d(TAG, "start parse honor activity accessory list");
        // Throws JSONException for malformed text and for any missing required key below; the
        // caller must handle it.
        JSONObject jsContent = new JSONObject(content);
        List<HonorAccessoryEntity> honorAccessory = new ArrayList<HonorAccessoryEntity>();
        // When the flag is false, the list stays empty and the failure goes into the inherited
        // errorCode and errorMsg fields, so callers must check those to tell a failure apart from
        // an empty product list.
        if (jsContent.getBoolean("success")) {
            JSONArray jsPrdList = jsContent
                    .getJSONArray("prdList");
            int n = jsPrdList.length();
            for (int i = 0; i < n; i++) {
                JSONObject element = jsPrdList.getJSONObject(i);
                HonorAccessoryEntity entity = new HonorAccessoryEntity();
                entity.setPrdId(dealwithNull(element
                        .getString("prdId")));
                entity.setPrdName(dealwithNull(element.getString("prdName")));
                entity.setPrdPicUrl(dealwithNull(element
                        .getString("prdPicUrl")));
                // getInt throws unless prdStatus is a number or a numeric string.
                entity.setPrdStatus(element
                        .getInt("prdStatus"));
                entity.setPrdUnitPrice(dealwithNull(element
                        .getString("prdUnitPrice")));
                entity.setPrdDescription(dealwithNull(element
                        .getString("prdDescription")));
                honorAccessory.add(entity);
            }
        } else {
            errorCode = -1;
            errorMsg = dealwithNull(jsContent.getString("msg"));
        }
        return honorAccessory;
    }

    /**
     * honor channel
     *
     * @param content API response result.
     * @return honor Channel Entity.
     * @throws JSONException throw JSONException
     */
    public HonorChannelEntity honorParse(String content) throws JSONException {
        Logger.d(TAG, "start parse honorchannel detail");
        JSONObject jsContent = new JSONObject(content);
        HonorChannelEntity honorEntity = new HonorChannelEntity();
        if (jsContent.getBoolean("success")) {
            JSONObject jsResult = jsContent.getJSONObject("result");
            // A null array here gives jsCount 0, an empty purchase list and a zero-length
            // countdown array, not an exception.
            JSONArray jsActivityPrds = dealwithNullJsonArray(jsResult, "activityPrds");

            //set the purchase list.
            List<HonorPurchaseGoodsEntity> honorPurchaseList;
            honorPurchaseList = new ArrayList<HonorPurchaseGoodsEntity>();
            int jsCount = 0;
            if (jsActivityPrds != null) {
                jsCount = jsActivityPrds.length();
            }
            // countDownTimer is index-aligned with honorPurchaseList, so entry i belongs to item
            // i. For example, with three products where item 1's time fails to convert, the array
            // has length 3, slot 1 stays 0, and slots 0 and 2 hold their parsed values.
            long[] countDownTimer = new long[jsCount];
            for (int i = 0; i < jsCount; i++) {
                HonorPurchaseGoodsEntity honorPurchaseGoodsEntity = new HonorPurchaseGoodsEntity();
                JSONObject element = jsActivityPrds.getJSONObject(i);
                honorPurchaseGoodsEntity
                        .setPrdUrl(dealwithNull(element
                                .getString("prdUrl")));
                honorPurchaseGoodsEntity.setActivityTime(dealwithNull(element.getString("activityTime")));

                try {
                    // Reads back the activity time set just above, so that setter must stay first.
                    // The formatter is called with true, and its output must parse as a long; any
                    // throwable from either step is caught so one bad item doesn't abort the list.
                    countDownTimer[i] = Long.parseLong(DateUtil.honorActivityTimeFormat(honorPurchaseGoodsEntity.getActivityTime(), true));
                } catch (Throwable e) {
                    Logger.d(TAG, "activity time is null");
                }

                honorPurchaseGoodsEntity.setActivityTitle(dealwithNull(element.getString("activityTitle")));

                honorPurchaseGoodsEntity.setActivityDescription(dealwithNull(element.getString("activityDescription")));

                honorPurchaseGoodsEntity.setActivityStatus(element.getInt("activityStatus"));

                honorPurchaseGoodsEntity.setActivityPicUrl(dealwithNull(element.getString("activityPicUrl")));

                honorPurchaseGoodsEntity.setFittingPicUrl(dealwithNull(element.getString("fittingPicUrl")));

                honorPurchaseGoodsEntity.setFittingTitle(dealwithNull(element.getString("fittingTitle")));

                honorPurchaseGoodsEntity.setCombSkuId(dealwithNull(element.getString("combSkuId")));

                // Must be set before the remind lookup below, which uses this product id as its
                // preference key.
                honorPurchaseGoodsEntity.setPrdId(dealwithNull(element.getString("prdId")));

                honorPurchaseGoodsEntity.setFittingDescription(dealwithNull(element.getString("fittingDescription")));

                //get sharedPermanceManager for the save the remind status of activity.
                int prdId = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getInt(
                        honorPurchaseGoodsEntity.getPrdId(), NOT_REMIND_FLAG);

                Logger.d(TAG, "remind index:" + prdId);
                // Only equality with NOT_REMIND_FLAG matters here. A product with no stored entry,
                // or one stored as -1, is marked not reminded.
                if (prdId == NOT_REMIND_FLAG) {
                    honorPurchaseGoodsEntity.setActivityIsRemind(false);
                } else {
                    honorPurchaseGoodsEntity.setActivityIsRemind(true);
                }
                honorPurchaseList.add(honorPurchaseGoodsEntity);
            }
            honorEntity.setHonorPurchaseList(honorPurchaseList);
            // Both the list and the countdown array are attached even when empty, so neither is
            // left unset after a successful parse.
            honorEntity.setCountDownTimer(countDownTimer);
            Logger.d(TAG, "end set purchase list");

            // accessory list
            JSONObject jsCommonFitting = jsResult.getJSONObject("commonFitting");
            // commonFitting itself is required, because getJSONObject throws if it is missing, but
            // its productInfoList is optional.
            HonorAccessoryListEntity honorAccessoryEntity = new HonorAccessoryListEntity();
            List<HonorAccessoryEntity> honorAccessory = new ArrayList<HonorAccessoryEntity>();
            // honorAccessoryList keeps the server's row grouping, one array per inner JSON array,
            // while honorAccessory flattens every entity into one list, sharing the same
            // instances. For example, rows [[a,b],[c]] give the arrays {a,b} and {c} plus the flat
            // list a,b,c.
            List<HonorAccessoryEntity[]> honorAccessoryList = new ArrayList<HonorAccessoryEntity[]>();
            JSONArray jsProductInfoList = dealwithNullJsonArray(jsCommonFitting, "productInfoList");
            int m = 0;
            if (jsProductInfoList != null) {
                m = jsProductInfoList.length();
            }
            for (int i = 0; i < m; i++) {
                // Each productInfoList element must itself be an array; getJSONArray throws if it
                // is an object.
                JSONArray element = jsProductInfoList.getJSONArray(i);
                HonorAccessoryEntity[] honorAccessoryEntityWrap = new HonorAccessoryEntity[element.length()];
                int n = element.length();
                for (int j = 0; j < n; j++) {
                    HonorAccessoryEntity entity = new HonorAccessoryEntity();
                    JSONObject jsElement = element.getJSONObject(j);
                    entity.setPrdId(dealwithNull(jsElement
                            .getString("prdId")));
                    entity.setPrdName(dealwithNull(jsElement
                            .getString("prdName")));
                    entity.setPrdPicUrl(dealwithNull(jsElement
                            .getString("prdPicUrl")));
                    entity.setPrdDescription(dealwithNull(jsElement
                            .getString("prdDescription")));
                    entity.setPrdUnitPrice(dealwithNull(jsElement
                            .getString("prdUnitPrice")));
                    // tagPhotoUrl is the only optional accessory field; when it is absent the
                    // setter is skipped and the entity keeps its default value.
                    if (jsElement.has("tagPhotoUrl")) {
                        entity.setTagPhotoUrl(dealwithNull(jsElement
                                .getString("tagPhotoUrl")));
                    }
                    entity.setPrdStatus(jsElement
                            .getInt("prdStatus"));
                    honorAccessoryEntityWrap[j] = entity;
                    honorAccessory.add(entity);
                }
                honorAccessoryList.add(honorAccessoryEntityWrap);
            }
            honorAccessoryEntity.setHonorAccessory(honorAccessoryList);
            honorAccessoryEntity.setHonorAllAccessory(honorAccessory);
            honorAccessoryEntity.setTitle(dealwithNull(jsCommonFitting
                    .getString("title")));
            honorAccessoryEntity.setMoreUrl(dealwithNull(jsCommonFitting
                    .getString("moreUrl")));
            honorEntity.setHonorAccessoryList(honorAccessoryEntity);
            Logger.d(TAG, "end set accessory list");
            //ads list
            JSONObject jsHonerAd = jsResult.getJSONObject("honerAd");
            JSONArray jsHonerAdInfo = dealwithNullJsonArray(jsHonerAd, "honerAdInfoList");
            boolean showHoner = dealwithNullBoolean(jsHonerAd, "isAdShow");
            HonorAdsListEntity honorAdsListEntity = new HonorAdsListEntity();
            List<HonorAdsEntity> honorAds = new ArrayList<HonorAdsEntity>();
            // Ad entries are read only when isAdShow is true and the list exists; otherwise the
            // entity still gets an empty list together with the flag's value.
            if (jsHonerAdInfo != null && showHoner) {
                int n = jsHonerAdInfo.length();
                for (int j = 0; j < n; j++) {
                    JSONObject jsElement = jsHonerAdInfo.getJSONObject(j);
                    HonorAdsEntity honorAdsEntity = new HonorAdsEntity();
                    honorAdsEntity.setAdPrdUrl(dealwithNull(jsElement
                            .getString("adPrdUrl")));
                    honorAdsEntity.setAdPicUrl(dealwithNull(jsElement
                            .getString("adPicUrl")));
                    honorAds.add(honorAdsEntity);
                }
            }
            honorAdsListEntity.setHonorAdInfoList(honorAds);
            honorAdsListEntity.setAdShow(showHoner);
            honorEntity.setHonorHotList(honorAdsListEntity);
            Logger.d(TAG, "end set hot list");

            // other honors list
            JSONObject jsOtherHoners = jsResult.getJSONObject("otherHoners");
            // otherHoners is also required and has the same shape as commonFitting, except that
            // its productInfoList is flat objects, not rows.
            HonorOthersListEntity honorOthersListEntity = new HonorOthersListEntity();
            List<HonorOthersEntity> honorOthers = new ArrayList<HonorOthersEntity>();
            JSONArray jsOthersList = dealwithNullJsonArray(jsOtherHoners, "productInfoList");
            int othersLength = 0;
            if (jsOthersList != null) {
                othersLength = jsOthersList.length();
            }
            for (int j = 0; j < othersLength; j++) {
                HonorOthersEntity honorOthersEntity = new HonorOthersEntity();
                JSONObject jsElement = jsOthersList.getJSONObject(j);
                honorOthersEntity
                        .setPrdId(dealwithNull(jsElement
                                .getString("prdId")));
                honorOthersEntity.setPrdName(dealwithNull(jsElement
                        .getString("prdName")));
                honorOthersEntity.setPrdPicUrl(dealwithNull(jsElement
                        .getString("prdPicUrl")));
                honorOthersEntity.setPrdDescription(dealwithNull(jsElement
                        .getString("prdDescription")));
                honorOthersEntity.setPrdUnitPrice(dealwithNull(jsElement
                        .getString("prdUnitPrice")));
                // As with accessories, tagPhotoUrl is the only optional field per item.
                if (jsElement
                        .has("tagPhotoUrl")) {
                    honorOthersEntity.setTagPhotoUrl(dealwithNull(jsElement
                            .getString("tagPhotoUrl")));
                }
                honorOthersEntity.setPrdStatus(jsElement.getInt("prdStatus"));
                honorOthers.add(honorOthersEntity);
            }
            honorOthersListEntity.setHonorOthers(honorOthers);
            // title and moreUrl are required here; getString throws if either is missing.
            honorOthersListEntity.setTitle(dealwithNull(jsOtherHoners
                    .getString("title")));
            honorOthersListEntity.setMoreUrl(dealwithNull(jsOtherHoners
                    .getString("moreUrl")));
            honorEntity.setHonorOthersList(honorOthersListEntity);
            Logger.d(TAG, "end set others list");
        } else {
            // On failure only the error code and message are set, and every sub-list stays unset;
            // msg must be present or JSONException is thrown.
            honorEntity.setErrCode(-1);
            honorEntity.setErrMsg(dealwithNull(jsContent.getString("msg")));
        }
        Logger.d(TAG, "end parse honorchannel detail");
        return honorEntity;
    }
}
