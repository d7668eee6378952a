package com.jallevio.client.pay.callback;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.jallevio.client.pay.hwpay.HWPayLogic;

/**
 * javascript执行Android的方法接口类，一定是@JavascriptInterface
 *
 */
public class PayIpsJSBridge
{
    private static final String TAG = "PayIpsJSBridge";

    /**
     * 安卓上下文
     */
    private Activity context;

    /**
     * JS回调接口
     */
    private IPayJS payJS;

    /**
     * Every method here can be called from page script and dereferences payJS, so payJS must not
     * be null.
     */
    public PayIpsJSBridge(Activity context, IPayJS payJS)
    {
        this.context = context;
        this.payJS = payJS;
    }

    /**
     * 是否安装微信
     *
     * @return 是否安装微信
     */
    @JavascriptInterface
    public boolean isWechatInstall()
    {
        return payJS.isWechatInstall();
    }

    /**
     * 是否安装银联
     *
     * @return 是否安装银联
     */
    @JavascriptInterface
    public boolean isUnionLargeInstall()
    {
        return payJS.isUnionInstall();
    }

    /**
     * 银联TM是否可用
     *
     * @return 是否可用
     */
    @JavascriptInterface
    public boolean isUnionTMInstall()
    {
        // Always reports true, without checking for any installed app.
        return true;
    }

    /**
     * ChinaPay是否可用（按银联安装情况判断）
     *
     * @return 是否可用
     */
    @JavascriptInterface
    public boolean isChinaPayInstall()
    {
        // ChinaPay availability is answered by the UnionPay check.
        return payJS.isUnionInstall();
    }

    /**
     * 是否安装Petal Pay
     *
     * @return 是否可用
     */
    @JavascriptInterface
    public boolean isPetalPayInstall()
    {
        // Checked through HWPayLogic with the stored activity rather than through payJS.
        return HWPayLogic.isPetalPayInstall(context);
    }

    /**
     * 是否自适应布局
     *
     * @return true
     */
    @JavascriptInterface
    public boolean isAdaptiveLayout()
    {
        return true;
    }

    /**
     * 银联TM采用SDK形式支付
     *
     * @return true
     */
    @JavascriptInterface
    public boolean isUnionTMSdkOnly()
    {
        return true;
    }

    /**
     * 银联采用SDK形式支付
     *
     * @return true
     */
    @JavascriptInterface
    public boolean isUnionLargeSdkOnly()
    {
        return true;
    }

    /**
     * 采用SDK形式支付微信
     *
     * @return true
     */
    @JavascriptInterface
    public boolean isWechatSdkOnly()
    {
        return true;
    }

    /**
     * 判断是否使用访问链接跳转支付
     * 返回false使用webview跳转方式 返回true使用拉起支付方式
     *
     * @return true
     */
    @JavascriptInterface
    public boolean isChinaPaySdkOnly()
    {
        return true;
    }

    /**
     * 判断是否使用访问链接跳转Petal Pay支付
     * 返回false使用webview跳转方式 返回true使用拉起支付方式
     *
     * @return false
     */
    @JavascriptInterface
    public boolean isPetalPaySdkOnly()
    {
        // Unlike the other SdkOnly flags, Petal Pay answers false.
        return false;
    }

    /**
     * 判断是否为华为支付直接支付场景
     *
     * @return false
     */
    @JavascriptInterface
    public boolean isPetalPayDirectPayScene()
    {
        return false;
    }

    /**
     * 微信支付
     *
     * @param params 支付参数
     */
    @JavascriptInterface
    public void payByWechat(String params)
    {
        // Script calls arrive on the WebView bridge thread, not the main thread, so IPayJS
        // implementations must post any UI work themselves.
        payJS.payByWechat(params);
    }

    /**
     * 银联支付
     *
     * @param params 支付参数
     */
    @JavascriptInterface
    public void payByUnionLarge(String params)
    {
        payJS.payByUnion(params);
    }

    /**
     * ChinaPay支付
     *
     * @param params 支付参数
     */
    @JavascriptInterface
    public void payByChinaPay(String params)
    {
        // UnionLarge, ChinaPay and UnionTM payments all route to the same payByUnion method.
        payJS.payByUnion(params);
    }

    /**
     * Petal Pay支付
     *
     * @param params 支付参数
     */
    @JavascriptInterface
    public void payByPetalPay(String params)
    {
        payJS.payByPetalPay(params);
    }

    /**
     * 设置窗口隐私模式
     *
     * @param params 参数
     */
    @JavascriptInterface
    public void setWindowPrivacyMode(String params)
    {
        payJS.setWindowPrivacyMode(params);
    }


    /**
     * 银联TM支付
     *
     * @param params 支付参数
     */
    @JavascriptInterface
    public void payByUnionTM(String params)
    {
        payJS.payByUnion(params);
    }
}
