package com.jallevio.client.framework.analytics;

import android.os.Bundle;

/**
 * Event carrying an analytics key and value reported by a web page ("key", "value" in the bundle).
 */
public class WebHiAnalytics {
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
