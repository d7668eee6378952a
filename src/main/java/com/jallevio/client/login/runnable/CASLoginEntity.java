/*
 * Carries a login result (result code, message, redirect link, success and login flags, sequence
 * and euid) and passes it between Android components as a Parcelable, with CREATOR handing each
 * parcel to the Parcel constructor.
 */
package com.jallevio.client.login.runnable;

import android.os.Parcel;
import android.os.Parcelable;

public class CASLoginEntity implements Parcelable {
    private String ukmc;

    private int sequence;
    /**
     * 返回的结果码
     */
    private String resultCode;
    /**
     * 返回的信息
     */
    private String info;
    /**
     * 请求返回的跳转链接
     */
    private String redirectUrl;
    /**
     * 请求是否成功
     */
    private boolean success;
    /**
     * true:登录成功;false:登录失败
     */
    private boolean isLogin;
    private String euid;

    public CASLoginEntity() {
    }

    /**
     * Reads in the order redirectUrl, success, isLogin, euid, sequence, resultCode, info;
     * writeToParcel has to write that same order, or later fields come back shifted.
     */
    protected CASLoginEntity(Parcel in) {
        redirectUrl = in.readString();
        // Booleans travel as a byte: any non-zero byte reads as true, 0 as false.
        success = in.readByte() != 0;
        isLogin = in.readByte() != 0;
        euid = in.readString();
        sequence = in.readInt();
        resultCode = in.readString();
        info = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<CASLoginEntity> CREATOR = new Creator<CASLoginEntity>() {
        @Override
        public CASLoginEntity createFromParcel(Parcel in) {
            return new CASLoginEntity(in);
        }

        @Override
        public CASLoginEntity[] newArray(int size) {
            return new CASLoginEntity[size];
        }
    };

    public String getUkmc() {
        return ukmc;
    }

    public void setUkmc(String ukmc) {
        this.ukmc = ukmc;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * resultCode and info have no setters here, so within this class they are filled only from a
     * Parcel.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getInfo() {
        return info;
    }


    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getEuid() {
        return euid;
    }

    public void setEuid(String euid) {
        this.euid = euid;
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);
}
