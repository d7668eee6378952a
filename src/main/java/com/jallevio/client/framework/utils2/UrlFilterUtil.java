/*
 * Holds fixed lookup tables of hosts, URLs, page titles and paths, each filled once by an instance
 * initializer when the class is initialized. Most host values come from EnvConstants, ServerUrls,
 * MemberUrlBuilder, HostUtils and string resources, so the contents depend on what those return at
 * load time. Each ConcurrentHashMap maps every entry to itself, so key and value are always equal.
 * The HashSets and the ArrayList are plain, unsynchronized collections.
 */
package com.jallevio.client.framework.utils2;

import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HostUtils;
import unnamed.MemberUrlBuilder;
import unnamed.ServerUrls;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;

public class UrlFilterUtil {


    /**
     * Adding the same entry twice, for example when two getters return the same host, leaves one
     * entry. Every getter here must return non-null, because ConcurrentHashMap.put throws
     * NullPointerException on a null key or value, and that would fail initialization of the whole
     * class.
     */
    public static final ConcurrentHashMap<String, String> filteredUrls = new ConcurrentHashMap<String, String>() {
        private static final long serialVersionUID = -7427048993706622394L;

        {
            put(MemberUrlBuilder.getInstance().getDomain(), MemberUrlBuilder.getInstance().getDomain());
            put(ServerUrls.getHuishoubaoHost(), ServerUrls.getHuishoubaoHost());
            put(ServerUrls.getUserAgreementUrl(), ServerUrls.getUserAgreementUrl());
            put(ServerUrls.getAgreementUrl(), ServerUrls.getAgreementUrl());
            put(ServerUrls.huishoubaoHostUrl, ServerUrls.huishoubaoHostUrl);
            put(HostUtils.getHostString(R.string.weibo_cn), HostUtils.getHostString(R.string.weibo_cn));
            put(EnvConstants.getWapDomain(), EnvConstants.getWapDomain());
            put(EnvConstants.getShortDomain(), EnvConstants.getShortDomain());
            put(EnvConstants.getBaseDomain(), EnvConstants.getBaseDomain());
            put(EnvConstants.getOnlineServiceHost(), EnvConstants.getOnlineServiceHost());
            put(EnvConstants.getCodeValuePlatformDomain(),EnvConstants.getCodeValuePlatformDomain());
            put(ServerUrls.getWhiteHost(),ServerUrls.getWhiteHost());
            // Only the host part of the app host string is stored, and payUrls stores the same
            // host.
            String url = UriUtils.getHostFromString(EnvConstants.getAppHost());
            put(url, url);
            put(EnvConstants.getMsaleDomain(), EnvConstants.getMsaleDomain());
            put(EnvConstants.getShopdcDomain(), EnvConstants.getShopdcDomain());
            put(MemberUrlBuilder.getInstance().getHost(), MemberUrlBuilder.getInstance().getHost());
            put(EnvConstants.getMaJallevioDomain(), EnvConstants.getMaJallevioDomain());
            put(EnvConstants.getConsumerDomain(), EnvConstants.getConsumerDomain());
            // split takes a regex, so the pipe is escaped. "a|b" gives "a" and "b", and trailing
            // empty pieces are dropped, so "a|b|" gives the same two.
            List<String> whiteHostList = Arrays.asList(ServerUrls.whiteHostUrl.split("\\|"));
            for (int i = 0; i < whiteHostList.size(); i++) {
                put(whiteHostList.get(i), whiteHostList.get(i));
            }
            put(EnvConstants.getEditComplainDomain(), EnvConstants.getEditComplainDomain());
        }
    };
    public static final Set<String> whiteListUrls = new HashSet<String>() {
        private static final long serialVersionUID = 2146826740769135219L;

        {
            // The entries come from one pipe-separated string resource, and each piece is added as
            // it is, without trimming.
            String token = HostUtils.getHostString( R.string.jump_deeplink_white_url );
            List<String> whiteUrlList = Arrays.asList(token.split("\\|"));
            for (int i = 0; i < whiteUrlList.size(); i++) {
                add(whiteUrlList.get(i));
            }
        }
    };
    public static final Set<String> configuredUrls = new HashSet<String>() {

        {

            String token = EnvConstants.getConfiguredUrls();
            // TextUtils.isEmpty covers both null and "", and either one leaves the set empty.
            if (!TextUtils.isEmpty(token)) {
                List<String> whiteUrlList = Arrays.asList(token.split("\\|"));
                for (int i = 0; i < whiteUrlList.size(); i++) {
                    add(whiteUrlList.get(i));
                }
            }
        }
    };

    public static final ConcurrentHashMap<String, String> homeUrls = new ConcurrentHashMap<String, String>() {
        private static final long serialVersionUID = 3268737250864287218L;

        {
            // This map holds only the member domain, which filteredUrls also contains.
            put(MemberUrlBuilder.getInstance().getDomain(), MemberUrlBuilder.getInstance().getDomain());
        }
    };

    /**
     * Literal page titles are mapped to themselves, in the same pattern as the host maps.
     */
    public static final ConcurrentHashMap<String, String> orderTitles = new ConcurrentHashMap<String, String>() {
        private static final long serialVersionUID = -1116476954481746997L;

        {
            put("订单提交成功", "订单提交成功");
            put("退换货申请成功", "退换货申请成功");
            put("我的订单", "我的订单");
            put("在线支付", "在线支付");
        }
    };

    public static final ConcurrentHashMap<String, String> orderStatusTitles = new ConcurrentHashMap<String, String>() {
        private static final long serialVersionUID = 1044171325168392312L;

        {
            put("待付款订单", "待付款订单");
            put("待收货订单", "待收货订单");
            put("全部订单", "全部订单");
            put("待评价商品", "待评价商品");
            put("我的邀请码", "我的邀请码");
            put("评价中心", "评价中心");
            put("微信小程序订单", "微信小程序订单");
            put("订单中心", "订单中心");
        }
    };
    public static final ConcurrentHashMap<String, String> payUrls = new ConcurrentHashMap<String, String>() {
        private static final long serialVersionUID = 7592230449897893878L;

        {
            String token = EnvConstants.getPayHost();
            put(token, token);
            // getInstance2() must return a non-null application when this class first loads,
            // because getString is called on it directly.
            String token1 = JallevioFrameworkApplication.getInstance2().getString(R.string.alipay_302_url1);
            String token2 = JallevioFrameworkApplication.getInstance2().getString(R.string.alipay_302_url2);
            String token3 = JallevioFrameworkApplication.getInstance2().getString(R.string.wx_pay_url);
            String token4 = JallevioFrameworkApplication.getInstance2().getString(R.string.alipay_302_url3);
            String token5 = JallevioFrameworkApplication.getInstance2().getString(R.string.alipay_302_url4);
            String token6 = JallevioFrameworkApplication.getInstance2().getString(R.string.alipay_302_url5);
            String token7 = JallevioFrameworkApplication.getInstance2().getString(R.string.ehaoyao_login);
            String url9 = UriUtils.getHostFromString(EnvConstants.getAppHost());

            put(token1, token1);
            put(token2, token2);
            put(token4, token4);
            put(token5, token5);
            put(token6, token6);
            put(token7, token7);
            // The order of the put calls has no effect, since a ConcurrentHashMap keeps no
            // insertion order.
            put(token3, token3);
            put(url9, url9);
        }
    };

    /**
     * The two path strings are kept in the order they are added.
     */
    public static final List<String> pcodePaths = new ArrayList<String>(){
        {
            add("/order/pcode/rush/page");
            add("/pcode/sl");
        }
    };

}
