/*
 * String keys for payment request and report parameters, several of them in both camelCase and
 * lowercase forms. WXUtil builds its report and sign content from the same literal strings rather
 * than from these constants, so renaming a value here does not change those requests.
 */
package com.jallevio.client.pay.wxpay;

/**
 * 微信与业务一些常量
 */
public class UtilsRequestParam {

    /**
     * 商户号(微信)
     */
    public static final String PARTNER_ID = "partnerid";

    /**
     * 预支付码(微信)
     */
    public static final String PREPARE_ID = "prepayid";

    /**
     * 随机字符串(微信)
     */
    public static final String NONCE_STR = "nonceStr";
    /**
     * The same key in lowercase; JSON keys are case-sensitive, so this is a different key from
     * NONCE_STR.
     */
    public static final String NONCE_STR_LOW = "noncestr";

    /**
     * 时间戳（微信）或预留字段
     */
    public static final String TIME_STAMP = "timeStamp";
    /**
     * Lowercase counterpart of TIME_STAMP, and likewise a separate key.
     */
    public static final String TIME_STAMP_LOW = "timestamp";

    /**
     * 包名（微信）或预留字段
     */
    public static final String PACKAGE_VALUE = "package";

    /**
     * 签名（微信）
     */
    public static final String PAY_WX_SIGN = "paySign";

    /**
     * 预留字段 (Yee 或 Alipay)
     */
    public static final String YEE_OR_ALIPAY_SIGN = "yeeOrAliPaySign";

    /**
     * 开发者待签名字符串
     */
    public static final String DEVELOP_SIGN_CONTENT = "developSignContent";

    /**
     * 预留字段 (Yee 或 Alipay Sign-Content)
     */
    public static final String YEE_OR_ALIPAY_SIGN_CONTENT = "yeeOrAliPaySignContent";

    /**
     * Device identifier; sendReport fills it from BaseUtils.getDid.
     */
    public static final String DEVICE_ID = "deviceID";

    /**
     * 信道类型
     */
    public static final String CHANNEL = "channel";

    /**
     * 交易流水号
     */
    public static final String SERIAL_NO = "serialNo";

    /**
     * Product, user, amount and package keys that WXUtil reads from the pay-info JSON through
     * getPara.
     */
    public static final String PRODUCT_NAME = "productName";

    public static final String PRODUCT_DESC = "productDesc";

    public static final String USER_ID = "userID";

    public static final String AMOUNT = "amount";

    public static final String PACKAGE_NAME = "packageName";

    /**
     * 唯一标示订单Id
     */
    public static final String ORDER_ID = "orderID";

    /**
     * 商城订单号
     */
    public static final String ORDER_N0 = "orderNo";

    /**
     * 开发者ID
     */
    public static final String DEVUSER_ID = "devuserID";

    /**
     * imei号
     */
    public static final String IMEI = "imei";

    /**
     * 应用id
     */
    public static final String APPLICATION_ID = "applicationID";

    /**
     * In sign content, appID is taken from AppIdsConstants rather than from JSON. sign is the key
     * that getSignData leaves out of signed content, and requestId and errMsg are both part of
     * that content.
     */
    public static final String APP_ID = "appID";
    public static final String WX_PAYINFO = "wxpayInfo";
    public static final String PRODUCT = "product";
    public static final String SIGN = "sign";
    public static final String REQUEST_ID = "requestId";
    public static final String ERROR_MESSAGE = "errMsg";
    public static final String CUSTOMER_NUMBER = "customerNumber";

    public static final String URL = "url";
    public static final String PKG_NAME = "pkgName";

}
