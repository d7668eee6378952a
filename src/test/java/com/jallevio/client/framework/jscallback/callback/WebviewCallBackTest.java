/*
 * Opens the privacy statement activity with flag 0. It takes the object that the activity's web
 * view exposes to scripts as jallevioAndroid, read through Robolectric's shadow. It then calls
 * getDeviceInfo as a page script would. The returned JSON must give an appVersion starting with
 * 1.0.0, an isIos value of false, and the device's Build.MANUFACTURER.
 */
package com.jallevio.client.framework.jscallback.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.policy.fragment.TmsPolicActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewCallBackTest {
    @Test
    public void aPageScriptsCallOnTheJallevioAndroidBridgeIsAnsweredByTheApp() throws Exception {
        // a web page of the app (the privacy statement): its web view carries the bridge as "jallevioAndroid"
        TmsPolicActivity page = Robolectric.buildActivity(TmsPolicActivity.class, new Intent().putExtra("flag", 0))
                .setup().get();
        WebView webView = page.findViewById(R.id.webview);
        // The cast fails the test if the object registered under this name is not a
        // WebviewCallBack.
        WebviewCallBack bridge = (WebviewCallBack) shadowOf(webView).getJavascriptInterface("jallevioAndroid");

        // window.jallevioAndroid.getDeviceInfo() as the page calls it
        JSONObject info = new JSONObject(bridge.getDeviceInfo());
        assertTrue(info.toString(), info.getString("appVersion").startsWith("1.0.0"));
        assertFalse(info.getBoolean("isIos"));
        assertEquals(Build.MANUFACTURER, info.getString("manufacturer"));
    }
}
