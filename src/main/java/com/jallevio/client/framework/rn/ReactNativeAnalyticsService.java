/*
 * Implements IRnAnalytics with no methods of its own; the constructor accepts a context and keeps
 * nothing.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;

import com.jallevio.client.rn.analytics.IRnAnalytics;

public class ReactNativeAnalyticsService implements IRnAnalytics {
    private static final String TAG = "ReactNativeAnalyticsSer";

    public ReactNativeAnalyticsService(Context applicationContext) {
    }
}
