/*
 * Turns share JSON strings into ShareEntity objects: parseShareEntity reads a general share
 * payload, and parseProductShareEntity reads a product payload whose link is built from product
 * fields. Both copy JSON keys into setters through the inherited getStringOrNull, mostly wrapped
 * in nullToEmpty. Both throw JSONException when the input is not a valid JSON object.
 */
package unnamed;

import com.jallevio.client.framework.share.ShareEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareEntityParser extends ParseUtils {
    /**
     * 解析分享实体内容
     *
     * @param jsonData jsonData 分享数据json
     * @return ShareEntity 分享内容bean
     * @throws JSONException 异常
     */
    public static ShareEntity parseShareEntity(String jsonData) throws JSONException {
        ShareEntity model = new ShareEntity();
        JSONObject json = new JSONObject(jsonData);
        model.setShareActivityId(nullToEmpty(getStringOrNull(json,
                "id")));
        // index, weiboShareContent and callbackFunction are the only fields here not passed
        // through nullToEmpty, so they keep whatever getStringOrNull returns.
        model.setShareActivityIndex(getStringOrNull(json, "index"));
        model.setShareTitle(nullToEmpty(getStringOrNull(json, "title")));
        model.setPictureUrl(nullToEmpty(getStringOrNull(json, "picture_url")));
        model.setProductUrl(nullToEmpty(getStringOrNull(json, "url")));
        model.setShareTo(nullToEmpty(getStringOrNull(json, "shareTo")));
        // The content key feeds both shareContent and, below, shareSinaContent; picture_url
        // likewise feeds both pictureUrl and pictureSinaUrl.
        model.setShareContent(nullToEmpty(getStringOrNull(json,
                "content")));
        model.setBusinessID(nullToEmpty(getStringOrNull(json, "businessID")));
        // These two flags are read as strings and converted with parseIntOrZero.
        model.setClickReportBI(parseIntOrZero(getStringOrNull(json,
                "clickReportBI")));
        model.setSuccessClickReportBI(parseIntOrZero(getStringOrNull(json,
                "successClickReportBI")));
        model.setWeiboShareContent(getStringOrNull(json,
                "weiboShareContent"));
        model.setCallbackFunction(getStringOrNull(json, "callbackFunction"));
        model.setShareSinaContent(nullToEmpty(getStringOrNull(json,
                "content")));
        model.setCardText(nullToEmpty(getStringOrNull(json, "cardText")));
        model.setCardText(nullToEmpty(getStringOrNull(json, "cardPic")));
        model.setPictureSinaUrl(nullToEmpty(getStringOrNull(json,
                "picture_url")));

        model.setPaySuccessActUrl(nullToEmpty(getStringOrNull(json,
                "paySuccessActUrl")));

        model.setCardText(nullToEmpty(getStringOrNull(json, "cardText")));
        model.setCardPic(nullToEmpty(getStringOrNull(json, "cardPic")));

        model.setPosterImage(nullToEmpty(getStringOrNull(json, "posterImage")));
        model.setPosterDesc(nullToEmpty(getStringOrNull(json, "posterDesc")));
        return model;
    }

    /**
     * prdId and sbomCode are stored as entity fields and also feed the product URL, which
     * PageUtils.buildProductH5Url builds with false as its last argument instead of reading a URL
     * from the JSON.
     */
    public static ShareEntity parseProductShareEntity(String jsonData) throws JSONException {
        ShareEntity entity = new ShareEntity();
        JSONObject jsonProduct = new JSONObject(jsonData);
        final String productNo = nullToEmpty(getStringOrNull(jsonProduct, "prdId"));
        entity.setPrdId(productNo);
        String skuId = nullToEmpty(getStringOrNull(jsonProduct, "sbomCode"));
        entity.setProductSkuCode(skuId); // skuId
        entity.setCid(nullToEmpty(getStringOrNull(jsonProduct, "cid")));
        entity.setWi(nullToEmpty(getStringOrNull(jsonProduct, "wi")));
        entity.setShareTitle(nullToEmpty(getStringOrNull(jsonProduct, "wxtitle")));
        entity.setShareContent(nullToEmpty(getStringOrNull(jsonProduct, "wxcontent")));
        entity.setShareSinaContent(nullToEmpty(getStringOrNull(jsonProduct, "wbcontent")));
        // The pic_tureurl key supplies both picture URLs.
        entity.setPictureSinaUrl(nullToEmpty(getStringOrNull(jsonProduct, "pic_tureurl")));
        entity.setPictureUrl(nullToEmpty(getStringOrNull(jsonProduct, "pic_tureurl")));

        entity.setShareMoneyMPPic(nullToEmpty(getStringOrNull(jsonProduct, "mp_routine")));
        entity.setProductOriginalPrice(nullToEmpty(getStringOrNull(jsonProduct, "price")));
        entity.setProductSalesPrice(nullToEmpty(getStringOrNull(jsonProduct, "prom_price")));
        entity.setProductSkuName(nullToEmpty(getStringOrNull(jsonProduct, "prdName")));
        entity.setPromWords(nullToEmpty(getStringOrNull(jsonProduct, "prom_words")));
        entity.setShareMoneyContent(nullToEmpty(getStringOrNull(jsonProduct, "benifit_point")));
        entity.setPageType(nullToEmpty(getStringOrNull(jsonProduct, "page_type")));

        entity.setShareType(nullToEmpty(getStringOrNull(jsonProduct, "share_type")));

        final String productPageType = nullToEmpty(getStringOrNull(jsonProduct, "productPageType"));
        String url = PageUtils.buildProductH5Url(productNo, skuId, productPageType, false);
        entity.setProductUrl(url);
        // wbcontent is read a second time, so cardText matches shareSinaContent.
        String cardText = nullToEmpty(getStringOrNull(jsonProduct, "wbcontent"));
        entity.setCardText(cardText);
        return entity;
    }
}
