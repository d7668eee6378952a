/*
 * Fetches a product's display information by product id and sbom code, and falls back to a locally
 * stored copy when the network yields nothing usable. beforeRequest builds the query URL through
 * buildUrl and appendQuery. onSuccess unwraps the response, then either saves a successful result
 * with saveToDb or reloads one with loadCachedEntity, and trims the entity before passing it to
 * the callback. prdId and sbomCode, set by the setters, feed both the URL and the cache key, so
 * they must be in place before the request runs.
 */
package com.huawei.jallevio.data.requests.product;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.constant.Constants;
import com.jallevio.client.product.entities.ProductInfoBaseEntity;
import com.huawei.jallevio.data.bean.ShopCert;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.BaseContent;
import com.jallevio.client.framework.bean.ProductBasicInfoContent;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.utils.DateUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductBasicInfoRequest extends BaseRequest {
    public String prdId;
    public String sbomCode;

    @Override
    public boolean beforeRequest(final HttpRequest httpRequest, final Callback callback) {
        // The query string is built here from the current prdId and sbomCode, so changing them
        // after this point does not change the URL.
        httpRequest.setUrl(buildUrl(URLConstants.BASE_URL + "mcp/product/queryDisplayProductByVersion"))
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .setResponseClass(ProductInfoBaseEntity.class);
        return super.beforeRequest(httpRequest, callback);
    }


    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        ProductBasicInfoEntity entity = null;
        // A successful base marks its entity as successful, a failed base keeps whatever entity it
        // carries with the server's info as its message, and a missing base, callback or response
        // leaves entity null.
        if (requestCallback != null && response != null) {
            ProductInfoBaseEntity base = (ProductInfoBaseEntity) response.getData();
            if (base != null && base.isSuccess()) {
                entity = base.getDisplayPrdVo();
                entity.setSuccess(base.isSuccess());
            } else if (base != null) {
                entity = base.getDisplayPrdVo();
                if (entity != null) {
                    entity.setMsg(base.getInfo());
                }
            } else {
                LogMaker.Companion.info("ProductBasicInfoRequest", "error");
            }
        }

        // 无数据时，展示缓存数据
        if (entity == null) {
            // Only a null entity reads the cache; a failed response that still carries an entity
            // is passed on with its message instead.
            entity = loadCachedEntity();
        } else if (entity.isSuccess()) {
            // 网络成功，缓存DB
            saveToDb(entity);
        }

        // Saving happens before the robot URL is applied and before certificates and package lists
        // are trimmed, so the stored JSON keeps the full lists; a cached entity that was saved as
        // successful goes through the same trimming, with certificates checked against the clock
        // at load time.
        if (entity == null) {
            // An empty entity is used when neither network nor cache produced one, so the callback
            // still receives an object.
            entity = new ProductBasicInfoEntity();
        } else if (entity.isSuccess()) {
            applyServiceUrl(entity);
            // Only for shop type "0", certificates whose validity window does not contain the
            // current time are dropped; the bounds are inclusive, so a certificate whose endTime
            // equals now stays.
            if (entity.getShopInfo() != null && "0".equals(entity.getShopInfo().getShopType())) {
                List<ShopCert> certList = entity.getShopInfo().getShopCertList();
                if (certList != null) {
                    Iterator<ShopCert> iterator = certList.iterator();
                    while (iterator.hasNext()) {
                        Object ob = iterator.next();
                        if (ob instanceof ShopCert) {
                            ShopCert cert = (ShopCert) ob;
                            long current = System.currentTimeMillis();
                            if (current < cert.getStartTime() || current > cert.getEndTime()) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
        entity.setRequest(prdId, sbomCode);
        clearPackagePrdList(entity); // 清除套装数据
        requestCallback.onSuccess(entity);
    }

    /**
     * Returns null when there is no dbManager, no stored row for prdId, an empty JSON column, or
     * JSON that fails to parse.
     */
    public final ProductBasicInfoEntity loadCachedEntity() {
        if (dbManager == null) {
            return null;
        }

        ProductBasicInfoEntity entity = null;
        try {
            BaseContent baseContent = dbManager.findFirstProductBasicInfoContent(prdId);

            if (baseContent != null && !TextUtils.isEmpty(baseContent.getJsonContent())) {
                entity = gson.fromJson(baseContent.getJsonContent(), ProductBasicInfoEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("ProductBasicInfoRequest", "JsonSyntaxException");
        } catch (NullPointerException e) {
            LogMaker.Companion.error("ProductBasicInfoRequest", "NullPointerException");
        }
        return entity;
    }

    /**
     * 请求url
     *
     * @param url 请求地址
     * @return String
     */
    public final String buildUrl(String url) {
        // The LinkedHashMap fixes parameter order, giving
        // url?country=...&lang=zh-CN&portal=...&version=3&prdId=...&sbomCode=...
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("country", Constants.MCP_COUNTRY);
        parameters.put("lang", "zh-CN");
        parameters.put("portal", BaseConstants.deviceTypeCode);
        parameters.put("version", "3");
        parameters.put("prdId", prdId);
        parameters.put("sbomCode", sbomCode);

        return appendQuery(url, parameters);
    }

    /**
     * Appends each entry as key=value with the value UTF-8 encoded and entries joined by &. A null
     * map returns url untouched, and an empty map returns url followed by a bare ?. A value
     * BaseUtils.isEmpty reports as empty, or one that fails to encode, leaves just key= in the
     * query.
     */
    public final String appendQuery(String url, Map<String, String> parameters) {
        if (parameters == null) {
            return url;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url).append("?");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=");
            try {
                if (!BaseUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append(URLUtils.encodeUtf8(entry.getValue()));
                } else {
                    stringBuilder.append("");
                }
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error("ProductBasicInfoRequest", "make Url failed UnsupportedEncodingException");
            }
            stringBuilder.append("&");
        }
        String query = stringBuilder.toString();
        // Every entry adds a trailing &, so for a non-empty map this removes exactly one; the
        // builder and the query string have the same length here.
        if (query.endsWith("&")) {
            return query.substring(0, stringBuilder.length() - 1);
        } else {
            return query;
        }
    }

    /**
     * 按钮模式为35的SKU清除套装商品列表
     */
    public final void clearPackagePrdList(ProductBasicInfoEntity entity) {
        // SKUs with no button are skipped rather than failing, and because this runs after
        // saveToDb the stored JSON keeps the package lists.
        ArrayList<SkuInfo> skuList = entity.obtainSkuList();
        if (BaseUtils.isListEmpty(skuList)) {
            return;
        }
        for (SkuInfo skuInfo : skuList) {
            if (skuInfo.productButton() == null || skuInfo.productButton().obtainButtonMode() != 35) {
                continue;
            }
            skuInfo.setPackagePrdList(null);
        }
    }

    /**
     * Upserts the entity's JSON keyed by prdId and skips an empty prdId; any exception is logged
     * and swallowed, so a failed cache write does not stop the callback.
     */
    public final void saveToDb(ProductBasicInfoEntity entity) {
        if (dbManager == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(prdId)) {
                List skusBeanList = dbManager.findAllProductBasicInfoContent();
                // Once more than 500 rows are stored, the first 100 in the order
                // findAllProductBasicInfoContent returns are deleted before writing, e.g. 501 rows
                // become 401 plus the written one.
                if (skusBeanList != null && skusBeanList.size() > 500) {
                    LogMaker.Companion.info("ProductBasicInfoRequest", "saveDBData delete =" + skusBeanList.size());
                    dbManager.deleteProductBasicInfoList(skusBeanList.subList(0, 100));
                }
                final BaseContent content = dbManager.findFirstProductBasicInfoContent(prdId);
                ProductBasicInfoContent basicInfoContent = new ProductBasicInfoContent();
                basicInfoContent.requestPrdId = prdId;
                basicInfoContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                basicInfoContent.setJsonContent(gson.toJson(entity));
                // Reusing the found row's id turns the write into an update rather than a second
                // row for the same prdId.
                if (content != null) {
                    basicInfoContent.setId(content.getId());
                    dbManager.updateProductBasicInfo(basicInfoContent);
                    LogMaker.Companion.info("ProductBasicInfoRequest", "saveDBData update");
                } else {
                    dbManager.insertProductBasicInfo(basicInfoContent);
                    LogMaker.Companion.info("ProductBasicInfoRequest", "saveDBData save");
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.error("ProductBasicInfoRequest", "saveDBData Exception");
        }
    }

    /**
     * Copies the shop's service URL into the robot URL only when it is non-empty, so otherwise the
     * existing robot URL is kept; a null entity or shop info does nothing.
     */
    public final void applyServiceUrl(ProductBasicInfoEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getShopInfo() == null) {
            return;
        }

        String serviceUrl = entity.getShopInfo().getServiceUrl();
        if (!BaseUtils.isEmpty(serviceUrl)) {
            entity.setRobotUrl(serviceUrl);
        }
    }

    public ProductBasicInfoRequest setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    public ProductBasicInfoRequest setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
        return this;
    }
}
