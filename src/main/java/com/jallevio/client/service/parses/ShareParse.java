package com.jallevio.client.service.parses;

import com.huawei.jallevio.data.bean.ShareEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ShareParse extends AbstractParse {

    /**
     * Builds a data.bean ShareEntity from a share JSON object, field by field, with no field
     * required.
     */
    public static ShareEntity getShareParse(String json) throws JSONException {
        ShareEntity entity = new ShareEntity();
        JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
        // Guards against a null result from the wrapper. Malformed text throws JSONException to
        // the caller instead.
        if (jsonObj == null) {
            return entity;
        }
        // dealwithNullString gives null for a missing key. Most fields below then pass through
        // dealwithNull, so a missing or "null" value is stored as "". index, weiboShareContent and
        // callbackFunction are stored as read and may be null. The two BI flags go through
        // dealwithNullInt, giving 0 when absent or non-numeric. "content" and "picture_url" each
        // fill two fields.
        JSONObject shareObj = jsonObj;
        // 分享ID
        entity.setShareActivityId(dealwithNull(dealwithNullString(shareObj, "id")));
        // 分享频道
        entity.setShareActivityIndex(dealwithNullString(shareObj, "index"));
        // 分享标题
        entity.setShareTitle(dealwithNull(dealwithNullString(shareObj, "title")));
        // 分享图片地址
        entity.setPictureUrl(dealwithNull(dealwithNullString(shareObj, "picture_url")));
        // 分享页面的URL地址
        entity.setProductUrl(dealwithNull(dealwithNullString(shareObj, "url")));
        // 分享目标
        entity.setShareTo(dealwithNull(dealwithNullString(shareObj, "shareTo")));
        // 描述
        entity.setShareContent(dealwithNull(dealwithNullString(shareObj, "content")));
        // 获取businessID
        entity.setBusinessID(dealwithNull(dealwithNullString(shareObj, "businessID")));
        // 点击分享按钮上报bi

        entity.setClickReportBI(dealwithNullInt(dealwithNullString(shareObj, "clickReportBI")));
        // 分享成功上报bi
        entity.setSuccessClickReportBI(dealwithNullInt(dealwithNullString(shareObj, "successClickReportBI")));
        // 微博分享内容
        entity.setWeiboShareContent(dealwithNullString(shareObj, "weiboShareContent"));
        // 回调js函数
        entity.setCallbackFunction(dealwithNullString(shareObj, "callbackFunction"));
        // 分享内容
        entity.setShareSinaContent(dealwithNull(dealwithNullString(shareObj, "content")));
        // 新浪微博内容
        entity.setCardText(dealwithNull(dealwithNullString(shareObj, "cardText")));
        // 新浪微博图片
        entity.setCardText(dealwithNull(dealwithNullString(shareObj, "cardPic")));
        // 新浪图片地址
        entity.setPictureSinaUrl(dealwithNull(dealwithNullString(shareObj, "picture_url")));

        // These fields follow the same rule: absent or "null" text is stored as an empty string.
        entity.setPaySuccessActUrl(dealwithNull(dealwithNullString(shareObj, "paySuccessActUrl")));
        entity.setCardText(dealwithNull(dealwithNullString(shareObj, "cardText")));
        entity.setCardPic(dealwithNull(dealwithNullString(shareObj, "cardPic")));
        entity.setPosterImage(dealwithNull(dealwithNullString(shareObj, "posterImage")));
        entity.setPosterDesc(dealwithNull(dealwithNullString(shareObj, "posterDesc")));

        // A missing key never stops the parse; each field falls back to its own default.
        return entity;
    }

    /**
     * Share content of one share-config item. The result is never null; a null item leaves it
     * without data.
     */
    public static com.jallevio.client.storage.entities.ShareEntity getShareEntityParse(
            com.jallevio.client.storage.entities.ShareConfigItem shareConfigItem) {
        // The full name keeps this storage ShareEntity apart from the imported data.bean
        // ShareEntity returned by getShareParse.
        com.jallevio.client.storage.entities.ShareEntity shareEntity =
                new com.jallevio.client.storage.entities.ShareEntity();
        if (null != shareConfigItem) {
            // Passes a leading 1, then the item's WX title, wapurl, WX content and WX pic, then
            // blog content and blog pic, in that order.
            shareEntity.initData(1,
                    shareConfigItem.obtainShareWXTitle(),
                    shareConfigItem.obtainShareWapurl(),
                    shareConfigItem.obtainShareWXContent(),
                    shareConfigItem.obtainShareWXPic(),
                    shareConfigItem.obtainShareBlogContent(),
                    shareConfigItem.obtainShareBlogPic());
        }
        return shareEntity;
    }
}
