/*
 * Pairs an Android Activity with a host-name string, both public fields that can also be read
 * through getters; only hostNme has a setter, and the no-argument constructor leaves both null.
 */
package com.jallevio.client.framework.bean;

import android.app.Activity;

public class RnProductActivityModel {

    public Activity activity;

    public String hostNme;

    public RnProductActivityModel() {
    }

    public RnProductActivityModel(Activity activity, String hostNme) {
        this.activity = activity;
        this.hostNme = hostNme;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getHostNme() {
        return hostNme;
    }

    public void setHostNme(String hostNme) {
        this.hostNme = hostNme;
    }
}
