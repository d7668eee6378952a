/*
 * Shared error handling for the SDK managers. An enum pairs numeric codes with default messages,
 * and a small error value carries a code and message to callbacks. The throwException helpers
 * build that value and pass it to a listener's onError only when a listener is given.
 */
package tv.ixtavik.commentlib;

import tv.ixtavik.commentlib.listener.MDCallback;

public abstract class MDBaseManager {

    /**
     * 错误码集合
     */
    public enum MDErrorCode {
        /**
         * SDK错误码定义
         */
        CODE_SDK_INIT_ERROR(10000, "频道ID不合法！"),
        CODE_SDK_PARAM_ERROR(10001, "参数设置有误!"),
        CODE_SDK_DESTROY_ERROR(10002, "Commenter对象已回收，请重新创建!"),

        /**
         * 弹幕consumer license
         */
        CODE_SDK_LICENSE_MISSING_ERROR(10101, "未设置License许可证！"),
        CODE_SDK_LICENSE_ILLEGAL_ERROR(10102, "验证License许可证失败！"),
        CODE_SDK_CONCURRENT_LIMIT_ERROR(10103, "该频道并发已到上限！"),

        /**
         * 弹幕客户端错误码定义
         */
        CODE_SDK_SEND_MESSAGE_ERROR(10300, "发送消息失败！"),
        CODE_SDK_GET_MESSAGE_ERROR(10301, "获取消息列表失败！"),
        CODE_SDK_ANONYMOUS_COMMENT_NICKNAME_EMPTY_ERROR(10302, "请先设置昵称!"),
        CODE_SDK_ANONYMOUS_COMMENT_USERNAME_ERROR(10303, "匿名评论需传入名称！"),
        CODE_SDK_ANONYMOUS_USER_DISALLOW_COMMENT_ERROR(10304, "匿名观众不允许匿名聊天!"),
        CODE_SDK_ANONYMOUS_COMMENT_NICKNAME_SENSITIVE_ERROR(10305, "昵称包含敏感词!"),
        /**
         * 弹幕数据状态码
         */
        CODE_SDK_DATA_ERROR(10400, "获取数据解析失败！"),
        CODE_SDK_REQUEST_ERROR(10404, "网络问题无法获取！"),
        CODE_SDK_LIVE_ADDRESS_ERROR(10500, "获取拉流地址失败！"),

        /**
         * WebSocket错误信息码
         */
        CODE_WS_SEND_ERROR(30001, "im发送错误"),
        CODE_WS_CONNECT_ERROR(30002, "im内部错误"),
        CODE_WS_RECONNECT_ERROR(30003, "im重连错误"),
        CODE_WS_CLOSE_ERROR(30004, "im关闭错误"),

        /**
         * 登录错误码定义
         */
        CODE_LOGIN_OAUTH2_FAILED(50000, "oauth2授权登录失败！"),
        CODE_LOGIN_PLATFORM_LOGIN_DATA_ERROR(50001, "第三方登录数据解析失败！"),
        CODE_LOGIN_ANONYMOUS_LOGIN_DATA_ERROR(50002, "匿名登录数据解析失败！"),
        CODE_LOGIN_SESSION_DATA_ERROR(50003, "Session数据解析失败！"),
        CODE_LOGIN_UNINITIALIZED_ERROR(50004, "未登录！");

        private int code;
        private String message;

        MDErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

    }

    /**
     * 对外抛异常
     */
    public static class MDException {
        private int code;
        private Exception cause;

        public MDException(int code, String message) {
            this.code = code;
            this.cause = new Exception(message);
        }

        /**
         * A null errorCode leaves code 0 and no cause, so getMessage returns an empty string.
         */
        public MDException(MDErrorCode errorCode) {
            if (errorCode != null) {
                this.code = errorCode.getCode();
                this.cause = new Exception(errorCode.getMessage());
            }
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            if (cause != null) {
                return cause.getMessage();
            }
            return "";
        }
    }

    /**
     * 抛异常
     */
    public void throwException(MDCallback listener, MDErrorCode errorCode) {
        if (listener != null) {
            listener.onError(new MDException(errorCode.getCode(), errorCode.getMessage()));
        }
    }

    /**
     * 抛异常
     */
    public static void throwException(MDCallback listener, int errCode, String message) {
        if (listener != null) {
            listener.onError(new MDException(errCode, message));
        }
    }

}
