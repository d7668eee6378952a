/*
 * Relays page-control requests from React Native to an IRnPage implementation installed with
 * setImpl. Most methods call the matching IRnPage method when one is set and then resolve the
 * promise with "ok" whether or not anything ran. The two dialog methods instead resolve with an
 * empty map. Arguments come from the request's "params" entry; a wrong value type, a missing key
 * or a JSON error skips the call to the implementation, but the promise still resolves.
 */
package com.jallevio.client.rn.page;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RnPageService extends BaseNativeService {
    private static final String TAG = "RnPageService";
    private IRnPage mPageImpl;

    public void finished(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "finish");
        if (mPageImpl != null) {
            mPageImpl.closePage();
        }
        back2Rn(promise, "ok");
    }

    public void finishedRnCarDetailActivity(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "finishedRnCarDetailActivity");
        if (mPageImpl != null) {
            Object map = RnDataUtil.reactToMap(requestMap.getMap("params"))
                    .get("removeIndex");
            // Only an Integer value is passed on; a missing key or any other type skips the call.
            if (map instanceof Integer) {
                mPageImpl.finishedRnCarDetailActivity((Integer) map);
            }
        }
        back2Rn(promise, "ok");
    }

    public void isShowTitleLayout(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "isShowTitleLayout");
        if (mPageImpl != null) {
            Object map = RnDataUtil.reactToMap(requestMap.getMap("params"))
                    .get("isShowLayout");
            // Only a Boolean value is passed on; anything else leaves the title layout untouched.
            if (map instanceof Boolean) {
                mPageImpl.isShowTitleLayout((Boolean) map);
            }
        }
        back2Rn(promise, "ok");
    }
    public void loaded(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "loaded");
        if (mPageImpl != null) {
            mPageImpl.loaded();
        }
        back2Rn(promise, "ok");
    }

    public void openNativeDialog(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "openNativeDialog");
        final WritableMap result = Arguments.createMap();
        if (mPageImpl == null) {
            RnLog.e(TAG, "openNativeDialog mCommonImpl is null");
            resolveData(result, promise);
            return;
        }
        // Expects params shaped like {"type":"share","params":{"id":1}}, which becomes
        // openNativeDialog("share", "{\"id\":1}"). JSONObject.get throws when a key is absent, so
        // a missing "type" jumps to the catch before "params" is read.
        JSONObject dialogParams = null;
        String type = "";
        try {
            JSONObject jsonObject = RnDataUtil.reactToJSON(requestMap.getMap("params"));
            if (jsonObject.get("type") instanceof String) {
                type = (String) jsonObject.get("type");
            }
            if (jsonObject.get("params") instanceof JSONObject) {
                dialogParams = (JSONObject) jsonObject.get("params");
            }
        } catch (JSONException e) {
            RnLog.e(TAG, "openNativeDialog json exception");
        }
        // Both a non-empty type and an object-valued "params" are required before the dialog is
        // requested.
        if (!TextUtils.isEmpty(type) && dialogParams != null) {
            mPageImpl.openNativeDialog(type, dialogParams.toString());
        }
        resolveData(result, promise);

    }


    public void setActive(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "setActive");
        if (mPageImpl != null) {
            mPageImpl.setActive();
        }
        back2Rn(promise, "ok");
    }
    public void showWebDialog(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "showImgDes");
        final WritableMap back = Arguments.createMap();
        if (mPageImpl == null) {
            RnLog.i(TAG, "showImgDes mCommonImpl is null");
            resolveData(back, promise);
            return;
        }
        String url = "";
        try {
            JSONObject jsonObject = RnDataUtil.reactToJSON(requestMap.getMap("params"));
            // getString throws when "url" is absent; the catch leaves url empty, so no dialog is
            // shown.
            url = jsonObject.getString("url");
        } catch (JSONException e) {
            RnLog.i(TAG, "gallery json exception");
        }
        if (!TextUtils.isEmpty(url)) {
            mPageImpl.showWebDialog(url);
        }
        // Resolves with an empty map on every path, so JS cannot tell whether a dialog was shown.
        resolveData(back, promise);
    }

    public void submit(ReadableMap requestMap, Promise promise) {
        RnLog.i(TAG, "submit");
        if (mPageImpl != null) {
            mPageImpl.submit();
        }
        back2Rn(promise, "ok");
    }




    public IRnPage getImpl() {
        return mPageImpl;
    }

    public void setImpl(IRnPage impl) {
        // Storing null makes every page method skip its implementation call while still resolving.
        mPageImpl = impl;
    }
}
