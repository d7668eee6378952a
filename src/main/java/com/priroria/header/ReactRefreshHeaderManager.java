/*
 * Registers ReactRefreshHeader with React Native under the name "RCTRefreshHeader". It creates one
 * header per view instance and maps the primaryColor and spinnerStyle props onto the header's
 * setters.
 */
package com.priroria.header;

import android.graphics.Color;
import android.util.Log;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.priroria.smartrefreshlayout.SpinnerStyleConstants;

public class ReactRefreshHeaderManager extends ViewGroupManager<ReactRefreshHeader> {
    private static final String TAG = "HeaderManager";

    @ReactProp(name = "primaryColor")
    public void setPrimaryColor(ReactRefreshHeader header, String primaryColor) {
        // A null or empty string leaves the current color unchanged. Any other string goes through
        // Color.parseColor, for example "#FF0000".
        if (null == primaryColor || "".equals(primaryColor)) {
            return;
        }

        header.setPrimaryColor(Color.parseColor(primaryColor));
    }

    @ReactProp(name = "spinnerStyle")
    public void setSpinnerStyle(ReactRefreshHeader header, String spinnerStyle) {
        // The prop string is looked up in the map from SpinnerStyleConstants, and whatever the
        // lookup returns is stored without a check.
        header.setSpinnerStyle(SpinnerStyleConstants.getSpinnerStyles().get(spinnerStyle));
    }

    @Override
    public ReactRefreshHeader createViewInstance(ThemedReactContext context) {
        Log.i(TAG, "createViewInstance");
        return new ReactRefreshHeader(context);
    }

    @Override
    public String getName() {
        return "RCTRefreshHeader";
    }
}
