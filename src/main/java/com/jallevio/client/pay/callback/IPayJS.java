package com.jallevio.client.pay.callback;

/**
 * H5回调给客户端的方法
 *
 */
public interface IPayJS
{
    /**
     * 微信支付
     *
     * @param params 支付参数
     */
    void payByWechat(String params);

    /**
     * Petal Pay支付
     *
     * @param params 支付参数
     */
    void payByPetalPay(String params);

    /**
     * 银联支付
     *
     * @param params 支付参数
     */
    void payByUnion(String params);
	
    /**
     * 华为支付
     *
     * @param params 支付参数
     */
    void payByHuaweiPay(String params);

    /**
     * 设置窗口隐私模式
     *
     * @param params 参数
     */
    void setWindowPrivacyMode(String params);

    /**
     * jumpToPaySuccessfulActivity
     *
     * @param params 参数
     */
    void jumpToPaySuccessfulActivity(final String params);

    /**
     * 支付宝支付New
     *
     * @param params 参数
     */
    void payByAlipayNew(final String params);

    /**
     * 支付宝支付
     *
     * @param params 参数
     */
    void payByAlipay(String params);

    /**
     * Cmblife支付
     *
     * @param params 参数
     */
    void payByCmblife(String params);

    /**
     * isSupportHuaweiPay
     */
    void isSupportHuaweiPay();

    /**
     * 是否安装微信
     *
     * @return 状态
     */
    boolean isWechatInstall();

    /**
     * 是否安装银联
     *
     * @return 状态
     */
    boolean isUnionInstall();

    /**
     * 是否安装Cmblife
     *
     * @return 状态
     */
    boolean isCmblifeInstall();
}
