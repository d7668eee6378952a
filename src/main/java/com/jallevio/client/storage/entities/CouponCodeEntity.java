/*
 * Holds the result of a coupon claim request: the server's success text and code, tips for app, PC
 * and WAP clients, batch and activity codes, and an integer returnCode. After Jackson fills the
 * fields, operateCoupon turns a failed response into a numeric returnCode. showStringId then maps
 * that code to a string resource for display, so the two must run in that order for server errors
 * to show. The public constants list the known return codes: 0 for success and one for each value
 * from 9200 to 9218.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.R;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 优惠券实体类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponCodeEntity implements Serializable {
    /**
     * 接口访问成功
     */
    public static final int COUPON_SUCCESS = 0;

    /**
     * 活动停用状态
     */
    public static final int ACTIVITY_DISABLE = 9203;

    /**
     * 活动结束状态
     */
    public static final int ACTIVITY_END = 9205;

    /**
     * 活动未开始
     */
    public static final int ACTIVITY_NO_BEGIN = 9204;

    /**
     * 活动不存在状态
     */
    public static final int ACTIVITY_NO_EXIST = 9202;

    /**
     * 未绑定手机
     */
    public static final int UNBOUND_PHONE = 9208;

    /**
     * 卷已领完状态
     */
    public static final int COUPON_OVER = 9214;

    /**
     * 无等级权限
     */
    public static final int USER_NO_LEVEL = 9207;

    /**
     * 用户未登录
     */
    public static final int USER_NO_LOGIN = 9206;

    /**
     * 未认证
     */
    public static final int USER_NO_REAL_NAME = 9209;

    /**
     * 接口异常
     */
    public static final int SYSTEM_ERROR = 9200;

    /**
     * 参数错误状态
     */
    public static final int PARAMETER_ERROR = 9201;

    /**
     * 非新用户状态
     */
    public static final int COUPON_NEW_USER = 9211;

    /**
     * 限制领取次数
     */
    public static final int COUPON_TIME_DISABLE = 9218;

    /**
     * 用户未确认状态
     */
    public static final int USER_NO_CONFIRMATION = 9210;

    /**
     * 未满足积分条件
     */
    public static final int COUPON_NO_SCORE = 9216;

    /**
     * 用户可用值条件不满足状态
     */
    public static final int COUPON_NO_VALUE = 9215;

    /**
     * 次数限制
     */
    public static final int NUM_LIMIT = 9212;

    /**
     * 每天不能领取
     */
    public static final int USER_NO_DAY = 9213;

    /**
     * 未满足信用等级
     */
    public static final int USER_NO_CREDIT = 9217;

    /**
     * 继承序列化
     */
    private static final long serialVersionUID = -2116888554070140228L;

    /**
     * 活动编码
     */
    private String activityCode;

    /**
     * 返回时间
     */
    private String appReviceFinishTip;

    /**
     * 返回提示
     */
    private String appReviceSuccTip;

    /**
     * 批次编码
     */
    private String batchCode;

    /**
     * 批次名称
     */
    private String batchName;

    /**
     * 返回编码
     */
    private String code;

    /**
     * 错误提示
     */
    private String errorTip;

    /**
     * 消息
     */
    private String msg;

    /**
     * pc端时间提示
     */
    private String pcReviceFinishTip;

    /**
     * pc端成功提示
     */
    private String pcReviceSuccTip;

    /**
     * 返回码,默认为COUPON_SUCCESS
     */
    private int returnCode = COUPON_SUCCESS;

    /**
     * 优惠券状态
     */
    private int state;

    /**
     * 请求是否成功标识，true-成功
     */
    private String success;

    /**
     * wap端时间提示
     */
    private String wapReviceFinishTip;

    /**
     * wap端成功提示
     */
    private String wapReviceSuccTip;

    /**
     * Leaves returnCode at COUPON_SUCCESS, so a response that never goes through operateCoupon
     * reads as 0.
     */
    public CouponCodeEntity() {
    }

    /**
     * Sets returnCode directly without a server response. operateCoupon can still replace it, but
     * only when success is the text false.
     */
    public CouponCodeEntity(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * getAppReviceFinishTip.
     *
     * @return String
     */
    public String getAppReviceFinishTip() {
        return appReviceFinishTip;
    }

    /**
     * getBatchName.
     *
     * @return String
     */
    public String getBatchName() {
        return batchName;
    }

    /**
     * getCode.
     *
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * getMsg.
     *
     * @return String
     */
    public String getMsg() {
        return msg;
    }

    /**
     * getPcReviceFinishTip.
     *
     * @return String
     */
    public String getPcReviceFinishTip() {
        return pcReviceFinishTip;
    }

    /**
     * getPcReviceSuccTip.
     *
     * @return String
     */
    public String getPcReviceSuccTip() {
        return pcReviceSuccTip;
    }

    /**
     * getSuccess.
     *
     * @return String
     */
    public String getSuccess() {
        // Kept as text, not boolean; operateCoupon treats only the exact lower-case string false
        // as failure.
        return success;
    }

    /**
     * getWapReviceFinishTip.
     *
     * @return String
     */
    public String getWapReviceFinishTip() {
        return wapReviceFinishTip;
    }

    /**
     * getWapReviceSuccTip.
     *
     * @return String
     */
    public String getWapReviceSuccTip() {
        return wapReviceSuccTip;
    }

    /**
     * 获取活动编码
     */
    public String obtainActivityCode() {
        return activityCode;
    }

    /**
     * 获取返回提示
     */
    public String obtainAppReviceSuccTip() {
        return appReviceSuccTip;
    }

    public String obtainBatchCode() {
        return batchCode;
    }

    /**
     * 获取错误提示
     */
    public String obtainErrorTip() {
        return errorTip;
    }

    /**
     * 获取返回码
     */
    public int obtainReturnCode() {
        // Jackson does not serialize this because it is not a get method, yet setReturnCode still
        // lets JSON supply returnCode directly.
        return returnCode;
    }

    public int obtainState() {
        return state;
    }

    /**
     * 设置批次编码和活动编码.
     *
     * @param batchCode    批次编码
     * @param activityCode 活动编码
     */
    public void operateBatchCodeAndActivityCode(String batchCode, String activityCode) {
        // Same as calling setBatchCode and then setActivityCode; neither value is checked.
        this.batchCode = batchCode;
        this.activityCode = activityCode;
    }

    /**
     * 操作优惠券请求返回数据.
     */
    public void operateCoupon() {
        // Only the exact text false triggers the parse. Null, true or False leave returnCode as it
        // was, which is COUPON_SUCCESS unless the constructor or setReturnCode changed it.
        if ("false".equals(success)) {
            try {
                // Example: code 9214 gives returnCode 9214, which showStringId maps to
                // coupon_over.
                setReturnCode(Integer.parseInt(code));
            } catch (NumberFormatException e) {
                // Integer.parseInt throws NumberFormatException for null or non-numeric text such
                // as abc, so a missing or bad code becomes PARAMETER_ERROR, 9201.
                setReturnCode(PARAMETER_ERROR);
            }
        }
    }

    /**
     * 设置活动编码
     *
     * @param activityCode 活动编码
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * 设置返回时间
     */
    public void setAppReviceFinishTip(String appReviceFinishTip) {
        this.appReviceFinishTip = appReviceFinishTip;
    }

    /**
     * 设置返回提示
     */
    public void setAppReviceSuccTip(String appReviceSuccTip) {
        this.appReviceSuccTip = appReviceSuccTip;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    /**
     * setCode.
     *
     * @param code String
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置错误提示
     */
    public void setErrorTip(String errorTip) {
        // Stored as given. showStringId does not use it, so the displayed message comes from
        // returnCode alone.
        this.errorTip = errorTip;
    }

    /**
     * setMsg.
     *
     * @param msg String
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * setPcReviceFinishTip.
     *
     * @param pcReviceFinishTip String
     */
    public void setPcReviceFinishTip(String pcReviceFinishTip) {
        this.pcReviceFinishTip = pcReviceFinishTip;
    }

    /**
     * setPcReviceSuccTip.
     *
     * @param pcReviceSuccTip String
     */
    public void setPcReviceSuccTip(String pcReviceSuccTip) {
        this.pcReviceSuccTip = pcReviceSuccTip;
    }

    /**
     * 设置返回码
     */
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * State is stored as given; nothing in this class reads it except obtainState.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * setSuccess.
     *
     * @param success String
     */
    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * setWapReviceFinishTip.
     *
     * @param wapReviceFinishTip String
     */
    public void setWapReviceFinishTip(String wapReviceFinishTip) {
        this.wapReviceFinishTip = wapReviceFinishTip;
    }

    /**
     * setWapReviceSuccTip.
     *
     * @param wapReviceSuccTip String
     */
    public void setWapReviceSuccTip(String wapReviceSuccTip) {
        this.wapReviceSuccTip = wapReviceSuccTip;
    }

    /**
     * 根据返回码获取提示文字的资源ID.
     *
     * @return int
     */
    public int showStringId() {
        // Reads only returnCode, so it reflects the server's code only after operateCoupon has
        // run. Twelve codes have their own message. Every other value, including 0, 9200 to 9203,
        // 9206, 9208 and 9209, gets shop_cart_update_info.
        int stringId;
        switch (returnCode) {
            case ACTIVITY_END:
                stringId = R.string.coupon_end;
                break;
            case COUPON_NEW_USER:
                stringId = R.string.coupon_new_user;
                break;
            case ACTIVITY_NO_BEGIN:
                stringId = R.string.coupon_not_start;
                break;
            case COUPON_TIME_DISABLE:
                stringId = R.string.coupon_time_disable;
                break;
            case COUPON_OVER:
                stringId = R.string.coupon_over;
                break;
            case USER_NO_CONFIRMATION:
                stringId = R.string.coupon_no_confirmation;
                break;
            case USER_NO_LEVEL:
                stringId = R.string.coupon_no_level;
                break;
            case NUM_LIMIT:
                stringId = R.string.coupon_limit;
                break;
            case USER_NO_DAY:
                stringId = R.string.coupon_no_day;
                break;
            case COUPON_NO_SCORE:
                stringId = R.string.coupon_no_score;
                break;
            case USER_NO_CREDIT:
                stringId = R.string.coupon_no_credit;
                break;
            case COUPON_NO_VALUE:
                stringId = R.string.coupon_no_value;
                break;

            // Also reached by codes with no constant here, for example 500, and by the
            // PARAMETER_ERROR that operateCoupon sets when code cannot be parsed.
            default:
                stringId = R.string.shop_cart_update_info;
                break;
        }

        return stringId;
    }
}
