/*
 * Holds the recPaymentType string of a promotion payload and builds an instance of it from JSON
 * text, with a plain getter and setter for that one value.
 */
package com.huawei.petalpayprepaysdk.entity.promotion;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.json.JsonSanitizer;
import com.huawei.petalpayprepaysdk.PayLogger;

public class MktAppendInfo {

    /** recPaymentType */
    private String recPaymentType;

    /**
     * Constructor
     */
    public MktAppendInfo() {
    }

    /**
     * fromJson
     *
     * @param mktAppendInfoJson String
     * @return MktAppendInfo
     */
    public static MktAppendInfo fromJson(String mktAppendInfoJson) {
        // The input goes through JsonSanitizer first, which rewrites loosely formed JSON into
        // well-formed JSON before Gson maps the recPaymentType field by name.
        Gson gson = new GsonBuilder().create();
        // The result stays null when Gson throws a syntax or IO error. That failure is only
        // logged, so callers must handle a null return.
        MktAppendInfo mktAppendInfo = null;
        try {
            mktAppendInfo =
                gson.fromJson(JsonSanitizer.sanitize(mktAppendInfoJson), new TypeToken<MktAppendInfo>() {
                }.getType());
        } catch (JsonSyntaxException | JsonIOException e) {
            PayLogger.log("MktAppendInfo Exception", false);
        }

        return mktAppendInfo;
    }

    /**
     * getRecPaymentType
     *
     * @return String
     */
    public String getRecPaymentType() {
        return recPaymentType;
    }

    /**
     * setRecPaymentType
     *
     * @param recPaymentType String
     */
    public void setRecPaymentType(String recPaymentType) {
        this.recPaymentType = recPaymentType;
    }
}
