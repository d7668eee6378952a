/*
 * Builds the JSON share payload for a bought SKU on the pay-success page. createShareData fills a
 * ShareData with title, text, image and product links. When isShareProfit holds, it switches to
 * share type "2", adds the profit tip and appends CPS query parameters to the wap URL. The poster,
 * WeChat mini-program picture and click-report objects are built by private helpers from the same
 * SKU, image URL and final wap URL. canShareMp chooses the offered link targets from a whitelist
 * entry, and Gson serializes the result.
 */
package com.jallevio.client.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.jallevio.data.bean.ActivityShareProfitInfoBean;
import com.huawei.jallevio.data.bean.CpsUserInfoBean;
import com.huawei.jallevio.data.bean.SkuOrderPriceVoListBean;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.bean.PosterParam;
import com.jallevio.client.share.bean.ShareData;
import com.jallevio.client.share.bean.WechatMpPicData;

import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;

public class ShareDataUtil {
    @NonNull
    private static PosterParam createPosterData(SkuOrderPriceVoListBean skuInfo, String imgUrl, String wapUrl) {
        PosterParam posterParam = new PosterParam();
        // 商品主图
        posterParam.setPrdPicUrl(imgUrl);
        // 商品原价
        posterParam.setOriginalPrice(String.valueOf(skuInfo.getUnitPrice()));
        // 商品售价
        posterParam.setUnitPrice(String.valueOf(skuInfo.getSalePrice()));
        // 商品名称
        posterParam.setPrdName(skuInfo.getSbomName());
        // 扫码提示
        posterParam.setPromWords(JallevioFrameworkApplication.getInstance2().getResources()
                .getString(R.string.see_my_goods));
        // 扫码跳转类型
        posterParam.setScanCodeType("1");
        // 扫码链接
        posterParam.setWapUrl(wapUrl);
        return posterParam;
    }

    @NonNull
    private static JsonObject createClickReportData(SkuOrderPriceVoListBean skuInfo) {
        JsonObject reportData = new JsonObject();
        // 商品编码
        reportData.addProperty("SKUCode", skuInfo.getSbomCode());
        // 商品ID
        reportData.addProperty("productId", skuInfo.getDisPrdId());
        // 按钮ID
        reportData.addProperty("buttonId", skuInfo.getButtonMode());
        return reportData;
    }

    @NonNull
    private static WechatMpPicData createWechatMpData(SkuOrderPriceVoListBean skuInfo, String imgUrl) {
        WechatMpPicData wechatMpPicData = new WechatMpPicData();
        wechatMpPicData.setPicUrl(imgUrl);
        wechatMpPicData.setOriginalPrice(String.valueOf(skuInfo.getUnitPrice()));
        wechatMpPicData.setUnitPrice(String.valueOf(skuInfo.getSalePrice()));
        wechatMpPicData.setButtonText(JallevioFrameworkApplication.getInstance2().getResources()
                .getString(R.string.diy_toast_prefix));
        return wechatMpPicData;
    }

    /**
     * 创建分享数据
     *
     * @param skuInfo 商品信息
     * @param cpsUserInfo cps用户信息
     * @return 分享数据
     */
    public static String createShareData(SkuOrderPriceVoListBean skuInfo, CpsUserInfoBean cpsUserInfo) {
        ShareData data = new ShareData();
        // 分享类型
        data.setShareType("1");
        // 分享来源的页面
        data.setSharePosition("PaySuccessfulActivity");
        // 分享标题
        data.setShortTitle(JallevioFrameworkApplication.getInstance2()
                .getResources().getString(R.string.see_my_goods)
                + " " + skuInfo.getSbomName());
        // 分享内容
        data.setShortContent(skuInfo.getSbomPromoWord());
        // 分享长内容
        data.setLongContent(skuInfo.getSbomPromoWord());
        // 分享缩略图URL
        String imgUrl = BaseImageUtils.buildImageUrl(skuInfo.getPhotoPath(),
                "800_800_", skuInfo.getPhotoName());
        data.setPicUrl(imgUrl);
        // 分享wap地址
        String wapUrl = PageUtils.buildProductH5Url(String.valueOf(skuInfo.getDisPrdId()), skuInfo.getSbomCode(),
                skuInfo.getProductPageType(), false);
        ActivityShareProfitInfoBean activityShareProfitInfo = skuInfo.getActivityShareProfitInfo();
        // Profit sharing needs a CPS user, profit info and a non-blank profit image path; without
        // all three the share stays type "1" with no tips.
        if (isShareProfit(cpsUserInfo, activityShareProfitInfo)) {
            data.setShareTips(activityShareProfitInfo.getShareProfitDesc());
            String manageUrl = manageShareProfitUrl(skuInfo, cpsUserInfo);
            // An existing "?" means the parameters are joined with "&", otherwise with "?"; for
            // example ".../p?id=1" plus "cid=7&" gives ".../p?id=1&cid=7&". An empty result leaves
            // the URL unchanged but still sets type "2".
            if (!TextUtils.isEmpty(manageUrl)) {
                // wap链接支持传参，有则拼接
                wapUrl = CommonUtils.containsText(wapUrl, "?")
                        ? wapUrl + "&" + manageUrl : wapUrl + "?" + manageUrl;
            }
            data.setShareType("2");
        }
        data.setShareWapUrl(wapUrl);
        // 分享小程序地址
        data.setShareMpUrl(PageUtils.buildProductUrl(String.valueOf(skuInfo.getDisPrdId()),
                skuInfo.getSbomCode(), skuInfo.getProductPageType()));
        data.setClientPosterMethodType("2");
        data.setClientPosterParam(createPosterData(skuInfo, imgUrl, wapUrl));
        // A whitelisted button mode offers link target 107 instead of 102 and attaches the
        // mini-program picture data.
        if (canShareMp(skuInfo)) {
            data.setLinkShareTo("101,103,104,105,106,107,108");
            data.setWechatMpPicData(createWechatMpData(skuInfo, imgUrl));
        } else {
            data.setLinkShareTo("101,102,103,104,105,106,108");
        }
        data.setPosterShareTo("201,202,204,206,207");
        // 点击上报
        data.setClickReportKey("100000602");
        data.setClickReportData(createClickReportData(skuInfo).toString());
        return new Gson().toJson(data);
    }

    @NonNull
    private static String manageShareProfitUrl(SkuOrderPriceVoListBean goodsDetailResp, CpsUserInfoBean cpsUserInfo) {
        StringBuilder queryJoint = new StringBuilder();
        String cid = cpsUserInfo.getCid();
        if (!TextUtils.isEmpty(cid)) {
            queryJoint.append("cid=" + cid);
            queryJoint.append("&");
        }
        if (!TextUtils.isEmpty(cpsUserInfo.getMid())) {
            queryJoint.append("wi=mid:" + cpsUserInfo.getMid()
                    + ",fid:6_" + goodsDetailResp.getSbomCode());
            if (!TextUtils.isEmpty(cid)) {
                queryJoint.append(",cid:" + cid);
            }
            queryJoint.append(",wi:6");
        }
        return queryJoint.toString();
    }

    private static boolean isShareProfit(CpsUserInfoBean cpsUserInfo, ActivityShareProfitInfoBean goodsRespDetailInfo) {
        // goodsRespDetailInfo is checked before its image path is read, so a null profit info
        // returns false without a call on it.
        return goodsRespDetailInfo != null
                && cpsUserInfo != null
                && !BaseUtils.isBlankString(goodsRespDetailInfo.getImagePath());
    }

    private static boolean canShareMp(SkuOrderPriceVoListBean skuOrderPriceVoListBean) {
        String shareButtonText = WhiteListManager.getInstance().getDataByKey("prdDetail_shareLinkToMp_buttonList");
        // Only the whole string is trimmed, so in "a, b" the second item is " b" and does not
        // match "b"; empty items are skipped.
        String[] shareButtonTexts = shareButtonText.trim().split(",");
        for (String item : shareButtonTexts) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (item.equals(skuOrderPriceVoListBean.getButtonMode())) {
                return true;
            }
        }
        return false;
    }
}
