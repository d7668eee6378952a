// Stand-in for the old HwID account SDK com.huawei.hwid.core.datatype.UserInfo: an account's profile
// as a user info request hands it over in a Bundle.
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private final String headPictureURL;

    public UserInfo(String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(headPictureURL);
    }
}
