/*
 * Models the common fields of an HTTP response and can travel between Android components as a
 * Parcelable. When either code or resultCode equals RPC_ERROR, getMsg and getInfo return the
 * localized system_busy string in place of the stored text. Otherwise they return the stored
 * values.
 */
package com.huawei.jallevio.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.jallevio.data.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

/**
 * 基本的http请求返回。
 */
public class BaseHttpResp implements Parcelable {
    private String msg;
    private boolean success;

    private String code;

    private String info;


    private String resultCode;

    private static final int RPC_ERROR = 200914;

    /**
     * Compares the decimal text of RPC_ERROR against both codes, so a padded or differently
     * formatted code does not match. Returns "" when neither code matches, which the getters treat
     * as no override.
     */
    private String getErrorMsgId() {
        String msgId = "";
        if (String.valueOf(RPC_ERROR).equals(resultCode) || String.valueOf(RPC_ERROR).equals(code)) {
            msgId = JallevioFrameworkApplication.getInstance2().getString(R.string.system_busy);
        }
        return msgId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.code);
        dest.writeString(this.info);
        dest.writeString(this.resultCode);
    }

    public BaseHttpResp() {
    }

    public BaseHttpResp(Parcel in) {
        this.msg = in.readString();
        this.success = in.readByte() != 0;
        this.code = in.readString();
        this.info = in.readString();
        this.resultCode = in.readString();
    }

    public static final Creator<BaseHttpResp> CREATOR = new Creator<BaseHttpResp>() {
        @Override
        public BaseHttpResp createFromParcel(Parcel source) {
            return new BaseHttpResp(source);
        }

        @Override
        public BaseHttpResp[] newArray(int size) {
            return new BaseHttpResp[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getInfo() {
        // Calls getErrorMsgId twice, and each call reads the string resource again when a code
        // matches.
        return TextUtils.isEmpty(getErrorMsgId()) ? info : getErrorMsgId();
    }

    public String getMsg() {
        return TextUtils.isEmpty(getErrorMsgId()) ? msg : getErrorMsgId();
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
