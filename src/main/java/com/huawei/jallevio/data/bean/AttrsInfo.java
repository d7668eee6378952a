/*
 * Parcelable holder for a single package code.
 */
package com.huawei.jallevio.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttrsInfo implements Parcelable {
    public static final Creator<AttrsInfo> CREATOR = new Creator<AttrsInfo>() {
        @Override
        public AttrsInfo createFromParcel(Parcel parcel) {
            return new AttrsInfo(parcel);
        }

        @Override
        public AttrsInfo[] newArray(int size) {
            return new AttrsInfo[size];
        }
    };
    /**
     * The field is public, so it can be read and written directly as well as through
     * getPackageCode and setPackageCode.
     */
    public String package_code;

    public AttrsInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void setPackageCode(String packageCode) {
        this.package_code = packageCode;
    }

    public String getPackageCode() {
        return this.package_code;
    }

    /**
     * Reads the one string that writeToParcel writes. Any field added later must be written and
     * read in the same order in both methods.
     */
    protected AttrsInfo(Parcel parcel) {
        this.package_code = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.package_code);
    }
}
