/*
 * Looks up SBOM records by code and attaches their ids to the gift entries of each target gift.
 * The codes come from sbomCodes. When that list is empty, getSbomCodes collects the codes from
 * every target gift's gift list without duplicates and caches the result in sbomCodes. The codes
 * are sent as a JSON array query parameter. On success, the matching ids are copied onto the
 * entries, which are then grouped per target gift by gift id into GiftInfoItem lists. Without
 * target gifts, the raw record list is returned instead.
 */
package com.huawei.jallevio.data.requests.product;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.GiftInfo;
import com.huawei.jallevio.data.bean.GiftInfoItem;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.QuerySbomByCodesResponse;
import com.huawei.jallevio.data.bean.SbomTargetGiftInfo;
import com.huawei.jallevio.data.bean.TargetGift;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class QuerySbomByCodesRequest extends BaseRequest {

    public List<String> sbomCodes;

    public List<TargetGift> targetGifts;

    /**
     * A gift whose id is not yet present starts a new item, which also receives the gift itself;
     * otherwise the gift joins the existing item. For gifts with ids A, B, A the list ends with
     * two items, and A holds two gifts.
     */
    public final void addGiftInfoToItem(GiftInfo giftInfo, List<GiftInfoItem> giftInfoItems) {
        GiftInfoItem foundGiftInfo = findGiftInfoItem(giftInfo, giftInfoItems);
        if (foundGiftInfo == null) {
            foundGiftInfo = new GiftInfoItem(giftInfo);
            foundGiftInfo.addGiftInfo(giftInfo);
            giftInfoItems.add(foundGiftInfo);
        } else {
            foundGiftInfo.addGiftInfo(giftInfo);
        }
    }

    /**
     * Each entry becomes a GiftInfo tagged with actId, carrying its GBOM attribute list only when
     * that list is non-empty, and is grouped in input order.
     */
    public final void buildGiftInfoItems(List<SbomTargetGiftInfo> giftInfos, List<GiftInfoItem> giftInfoItems, Long actId) {

        for (SbomTargetGiftInfo giftInfo : giftInfos) {
            GiftInfo tmpGiftInfo = new GiftInfo(giftInfo, actId);
            ArrayList<GbomAttr> gbomAttrList = giftInfo.getGbomAttrList();
            if (!BaseUtils.isListEmpty(gbomAttrList)) {
                tmpGiftInfo.setGbomAttrList(gbomAttrList);
            }
            addGiftInfoToItem(tmpGiftInfo, giftInfoItems);
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest request, final Callback callback) {
        // This call is made for its side effect: it fills sbomCodes from the target gifts when
        // empty, so the check below sees the derived codes.
        getSbomCodes();
        if (!BaseUtils.isListEmpty(sbomCodes)) {
            request.setUrl(buildQueryUrl()).setResponseClass(QuerySbomByCodesResponse.class);
            return super.beforeRequest(request, callback);
        }
        return super.beforeRequest(request, callback);
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("sbomCodes", gson.toJson(getSbomCodes()));
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/querySbomByCodes", params);
    }

    public final List<String> getSbomCodes() {
        // Codes are derived only while sbomCodes is null or empty; a list set from outside, or by
        // an earlier call, is reused as is.
        if (BaseUtils.isListEmpty(sbomCodes)) {
            // LinkedHashSet drops repeated codes and keeps first-seen order, so X, Y, X becomes
            // [X, Y].
            LinkedHashSet<String> sbomCodeSet = new LinkedHashSet<>();
            if (targetGifts != null) {
                for (TargetGift targetGift : targetGifts) {
                    List<SbomTargetGiftInfo> giftInfos = targetGift.getGiftInfoList();

                    if (!BaseUtils.isListEmpty(giftInfos)) {
                        for (SbomTargetGiftInfo giftInfo : giftInfos) {
                            sbomCodeSet.add(giftInfo.getSbomCode());
                        }
                    }
                }
            }
            sbomCodes = new ArrayList<>(sbomCodeSet);
        }

        return sbomCodes;
    }

    /**
     * The search uses TextUtils.equals, so two null ids count as equal; the first match is
     * returned, or null for an empty list.
     */
    public final GiftInfoItem findGiftInfoItem(GiftInfo giftInfo, List<GiftInfoItem> giftInfoItems) {
        if (!Utils.isListEmpty(giftInfoItems)) {
            for (GiftInfoItem itemInfo : giftInfoItems) {
                if (TextUtils.equals(giftInfo.getGiftId(), itemInfo.getGiftId())) {
                    return itemInfo;
                }
            }
        }

        return null;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // When checkRes rejects the response, the callback still gets onSuccess, with an empty
        // list.
        if (checkRes(response, callback)) {
            QuerySbomByCodesResponse sbomResp = (QuerySbomByCodesResponse) response.getData();
            List<ProductBaseInfo> sbomList = sbomResp.getSbomList();
            if (targetGifts != null) {
                for (TargetGift targetGift : targetGifts) {
                    ArrayList<GiftInfoItem> giftInfoItems = new ArrayList<>();
                    List<SbomTargetGiftInfo> giftInfos = targetGift.getGiftInfoList();
                    if (!BaseUtils.isListEmpty(sbomList) && !BaseUtils.isListEmpty(giftInfos)) {
                        // For each returned record, only the first gift entry with the same code
                        // receives its id before the inner loop breaks.
                        for (ProductBaseInfo sbom : sbomList) {
                            for (SbomTargetGiftInfo giftInfo : giftInfos) {
                                if (sbom.getSbomCode().equals(giftInfo.getSbomCode())) {
                                    giftInfo.setSbomId(sbom.getSbomId());
                                    break;
                                }
                            }
                        }

                        buildGiftInfoItems(giftInfos, giftInfoItems, targetGift.getActId());
                    }
                    // Each target gift gets a fresh list, which stays empty when either the record
                    // list or its gift list is empty.
                    targetGift.setGiftInfos(giftInfoItems);
                }
                callback.onSuccess(targetGifts);
            } else {
                callback.onSuccess(sbomList);
            }
        } else {
            callback.onSuccess(new ArrayList<>());
        }
    }

    public void setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
    }
}
