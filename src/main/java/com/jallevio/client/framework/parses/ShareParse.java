/*
 * Builds ShareEntity objects from share JSON in two layouts: a generic one, and a product one with
 * its own key names. Most fields are read with getStringOrNull and normalised with emptyIfNull, so
 * a missing key ends up as "". Malformed JSON passes a JSONException to the caller.
 */
package com.jallevio.client.framework.parses;

import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils2.PageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParse extends AbstractParse {

    /**
     * Reads the generic layout. Some keys feed two fields: content fills both the share content
     * and the Sina content, and picture_url fills both picture URLs.
     */
    public static ShareEntity parseShareEntity(String source) throws JSONException {
        ShareEntity shareEntity = new ShareEntity();
        JSONObject data = new JSONObject(source);
        shareEntity.setShareActivityId(emptyIfNull(getStringOrNull(data, "id")));
        // index, weiboShareContent and callbackFunction skip emptyIfNull, so a missing key leaves
        // them null rather than "".
        shareEntity.setShareActivityIndex(getStringOrNull(data, "index"));
        shareEntity.setShareTitle(emptyIfNull(getStringOrNull(data, "title")));
        shareEntity.setPictureUrl(emptyIfNull(getStringOrNull(data, "picture_url")));
        shareEntity.setProductUrl(emptyIfNull(getStringOrNull(data, "url")));
        shareEntity.setShareTo(emptyIfNull(getStringOrNull(data, "shareTo")));
        shareEntity.setShareContent(emptyIfNull(getStringOrNull(data, "content")));
        shareEntity.setBusinessID(emptyIfNull(getStringOrNull(data, "businessID")));
        // The report flags go through parseInt: "1" gives 1, while a missing key yields null and
        // so 0.
        shareEntity.setClickReportBI(parseInt(getStringOrNull(data, "clickReportBI")));
        shareEntity.setSuccessClickReportBI(parseInt(getStringOrNull(data, "successClickReportBI")));
        shareEntity.setWeiboShareContent(getStringOrNull(data, "weiboShareContent"));
        shareEntity.setCallbackFunction(getStringOrNull(data, "callbackFunction"));
        shareEntity.setShareSinaContent(emptyIfNull(getStringOrNull(data, "content")));
        shareEntity.setCardText(emptyIfNull(getStringOrNull(data, "cardText")));
        shareEntity.setCardText(emptyIfNull(getStringOrNull(data, "cardPic")));
        shareEntity.setPictureSinaUrl(emptyIfNull(getStringOrNull(data, "picture_url")));
        shareEntity.setPaySuccessActUrl(emptyIfNull(getStringOrNull(data, "paySuccessActUrl")));
        shareEntity.setCardText(emptyIfNull(getStringOrNull(data, "cardText")));
        shareEntity.setCardPic(emptyIfNull(getStringOrNull(data, "cardPic")));
        shareEntity.setPosterImage(emptyIfNull(getStringOrNull(data, "posterImage")));
        shareEntity.setPosterDesc(emptyIfNull(getStringOrNull(data, "posterDesc")));
        return shareEntity;
    }

    /**
     * 商品分享实体
     *
     * @param source Json串
     * @return 商品分享实体
     */
    public static ShareEntity parseProductShareEntity(String source) throws JSONException {
        // Reads the product layout with different keys: wxtitle and wxcontent for title and
        // content, wbcontent for Sina content and card text, pic_tureurl for both picture URLs,
        // and sbomCode for the SKU code.
        ShareEntity shareEntity = new ShareEntity();
        JSONObject data = new JSONObject(source);
        // prdId and skuCode are kept in locals because the product URL at the end is built from
        // them.
        String prdId = emptyIfNull(getStringOrNull(data, "prdId"));
        shareEntity.setPrdId(prdId);
        String skuCode = emptyIfNull(getStringOrNull(data, "sbomCode"));
        shareEntity.setProductSkuCode(skuCode);
        shareEntity.setCid(emptyIfNull(getStringOrNull(data, "cid")));
        shareEntity.setWi(emptyIfNull(getStringOrNull(data, "wi")));
        shareEntity.setShareTitle(emptyIfNull(getStringOrNull(data, "wxtitle")));
        shareEntity.setShareContent(emptyIfNull(getStringOrNull(data, "wxcontent")));
        shareEntity.setShareSinaContent(emptyIfNull(getStringOrNull(data, "wbcontent")));
        shareEntity.setPictureSinaUrl(emptyIfNull(getStringOrNull(data, "pic_tureurl")));
        shareEntity.setPictureUrl(emptyIfNull(getStringOrNull(data, "pic_tureurl")));
        shareEntity.setShareMoneyMPPic(emptyIfNull(getStringOrNull(data, "mp_routine")));
        shareEntity.setProductOriginalPrice(emptyIfNull(getStringOrNull(data, "price")));
        shareEntity.setProductSalesPrice(emptyIfNull(getStringOrNull(data, "prom_price")));
        shareEntity.setProductSkuName(emptyIfNull(getStringOrNull(data, "prdName")));
        shareEntity.setPromWords(emptyIfNull(getStringOrNull(data, "prom_words")));
        shareEntity.setShareMoneyContent(emptyIfNull(getStringOrNull(data, "benifit_point")));
        shareEntity.setPageType(emptyIfNull(getStringOrNull(data, "page_type")));
        shareEntity.setShareType(emptyIfNull(getStringOrNull(data, "share_type")));

        String productPageType = emptyIfNull(getStringOrNull(data, "productPageType"));
        // The product URL is not read from the JSON; PageUtils builds it from the product id, SKU
        // code and page type, and any of these may be "" when its key is missing.
        shareEntity.setProductUrl(PageUtils.getProductDetailUrl(prdId, skuCode, productPageType, false));
        shareEntity.setCardText(emptyIfNull(getStringOrNull(data, "wbcontent")));
        return shareEntity;
    }
}
