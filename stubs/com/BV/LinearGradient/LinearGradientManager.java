// Stand-in for react-native-linear-gradient's LinearGradientManager (an npm package, not served by
// Maven). No JS runs in this host, so no gradient props ever arrive: the manager makes plain views
// under the name the JS side registers.
package com.BV.LinearGradient;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LinearGradientManager extends SimpleViewManager<View> {
    public static final String REACT_CLASS = "BVLinearGradient";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
