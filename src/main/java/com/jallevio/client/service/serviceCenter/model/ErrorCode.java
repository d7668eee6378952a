/*
 * Defines three result outcomes (success, exception and invalid input), each as an eight-digit
 * code string, a message and an int code. The string form is the int padded with leading zeros to
 * eight digits, so 1006 becomes "00001006" and 0 becomes "00000000".
 */
package com.jallevio.client.service.serviceCenter.model;

public class ErrorCode {

    /**
     * 成功的错误码
     */
    public static final String SUCCESS_STR = "00000000";

    /**
     * 错误码，异常错误
     */
    public static final String EXCEPTION_STR = "00001006";

    /**
     * 错误码，入参不合法
     */
    public static final String INPUT_PARAM_INVALID_STR = "00001001";

    /**
     * 成功的错误码内容
     */
    public static final String SUCCESS_MSG = "Success.";

    /**
     * 错误码，异常错误
     */
    public static final String EXCEPTION_MSG = "Exception.";

    /**
     * 错误码，入参不合法
     */
    public static final String INPUT_PARAM_INVALID_MSG = "Input param invalid.";

    /**
     * 成功的错误码
     */
    public static final int SUCCESS = 0;

    /**
     * 错误码，异常错误
     */
    public static final int EXCEPTION = 1006;

    /**
     * 错误码，入参不合法
     */
    public static final int INPUT_PARAM_INVALID = 1001;
}
