/*
 * Holds the fields of a login result (redirect URL, success and login flags, an id, a sequence
 * number, a result code and info text) and lets Android pass it between components as a
 * Parcelable. The accessors and writeToParcel are declared native. The Parcel constructor, reached
 * through CREATOR, rebuilds an instance by reading fields back in a fixed order.
 */
package com.jallevio.client.login.runnable;

import android.os.Parcel;
import android.os.Parcelable;

public class EopLoginEntity implements Parcelable {
    private String redirectUrl;

    private String ukmc;

    private boolean success;

    private boolean isLogin;

    private String euid;

    private int sequence;

    private String resultCode;

    private String info;

    public native String getRedirectUrl();

    public native void setRedirectUrl(String redirectUrl);

    public native String getUkmc();

    public native void setUkmc(String ukmc);

    public native boolean isSuccess();

    public native void setSuccess(boolean success);

    public native int getSequence();

    public native void setSequence(int sequence);

    public native String getResultCode();

    public native String getInfo();

    public native String getEuid();

    public native void setEuid(String euid);

    public native boolean isLogin();

    public native void setLogin(boolean login);

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    /**
     * Parcel uses this to rebuild instances: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EopLoginEntity> CREATOR = new Parcelable.Creator<EopLoginEntity>() {
        @Override
        public EopLoginEntity createFromParcel(Parcel source) {
            return new EopLoginEntity(source);
        }

        @Override
        public EopLoginEntity[] newArray(int size) {
            return new EopLoginEntity[size];
        }
    };

    public EopLoginEntity() {
    }

    /**
     * Reads must follow the exact order in which writeToParcel writes, since a Parcel carries no
     * field names and a shifted order would put values into the wrong fields.
     */
    public EopLoginEntity(Parcel in) {
        redirectUrl = in.readString();
        // Each boolean travels as one byte: any non-zero value reads as true and zero reads as
        // false.
        success = in.readByte() != 0;
        isLogin = in.readByte() != 0;
        euid = in.readString();
        sequence = in.readInt();
        resultCode = in.readString();
        info = in.readString();
    }

}
