/*
 * Holds the status codes and map key names shared by the vapi modules. Each promise reply carries
 * KEY_CODE, KEY_MESSAGE and KEY_DOMAIN, with an IRnMessage's number and text as the first two.
 */
package com.jallevio.client.framework.rn.vapi;

public class VApiConstants {

    /**
     * Pairs each numeric status with its message text. VNET_FILE_NOT_EXIST and FILE_NOT_EXIST
     * share the text "file not exist", so JavaScript must tell them apart by code (10001 vs
     * 13001).
     */
    public enum IRnMessage {
        // 执行失败
        FAILED(-1, "failed"),
        SUCCESS(200, "success"),
        PARAMS_ERROR(400, "params error"),
        // 不支持
        NOT_SUPPORTED(401, "not supported"),
        VNET_FILE_NOT_EXIST(10001,"file not exist"),
        FILE_NOT_EXIST(13001,"file not exist"),
        APP_NOT_INSTALL(15001,"app not installed"),
        APPLET_UNSUPPORTED(15002, "unsupported mini programs"),
        LOCATION_CANCEL(18001,"location cancel"),
        SYSTEM_NOT_PERMISSION(20001,"not permission"),
        DATA_NOT_EXIST(12001,"data not exit"),
        DATA_EXPIRED(12002,"data expired");


        /**
         * These fields are public and have setters. Enum constants exist once per process, so a
         * change here alters every later reply that uses the constant.
         */
        public int code;
        public String message;

        IRnMessage(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Changes the code for every later user of this constant, not just one reply.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public interface IRnKey {
        // code 码字段
        String KEY_CODE = "code";
        // domain字段
        String KEY_DOMAIN = "domain";
        // message字段
        String KEY_MESSAGE = "message";
        // value字段
        String KEY_VALUE = "value";
        // response字段
        String KEY_RESPONSE = "response";
        // params字段
        String KEY_PARAMS = "params";
        // result字段
        String KEY_RESULT = "result";
        // url字段
        String KEY_URL = "url";
        //pageName字段
        String PAGE_NAME = "pageName";
        //category字段
        String KEY_CATEGORY = "category";
    }

}
