/*
 * Copies host names from an XML element's "hosts" attribute into a list the caller supplies, and
 * makes the class Parcelable with an empty parcel form. The parcel constructor reads nothing and
 * writeToParcel writes nothing, so the two stay in step and a round trip through a Parcel gives an
 * instance with no state.
 */
package com.huawei.hwidauth.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwidauth.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

public class ReadWhiteListInfo implements Parcelable {
    public static final Creator<ReadWhiteListInfo> CREATOR = new Creator<ReadWhiteListInfo>() {
        @Override
        public ReadWhiteListInfo createFromParcel(Parcel parcel) {
            return new ReadWhiteListInfo(parcel);
        }

        @Override
        public ReadWhiteListInfo[] newArray(int size) {
            return new ReadWhiteListInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    protected ReadWhiteListInfo(Parcel parcel) {
    }

    // Reads the JSON array held in the parser's "hosts" attribute into the list.
    public static void parseHosts(XmlPullParser xmlPullParser, ArrayList<String> hosts, String s) {
        // Only the attribute at index 0 is looked at, so a "hosts" attribute in any other position
        // is skipped. The hosts list is not checked for null, so callers must pass a real list.
        if (xmlPullParser != null && s != null && "hosts".equals(xmlPullParser.getAttributeName(0))) {
            String attributeValue = xmlPullParser.getAttributeValue(0);
            if (!TextUtils.isEmpty(attributeValue)) {
                try {
                    JSONArray jsonArray = new JSONArray(attributeValue);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        hosts.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    // The error is logged and not rethrown. If the failure comes partway through
                    // the loop, the entries already added stay in hosts.
                    LogUtil.logError("ReadWhiteListInfo", "JSONException", true);
                }
            }
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
