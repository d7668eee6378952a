/*
 * Applet platforms, each holding the exact type string that jumpMiniProgram compares against.
 */
package com.jallevio.client.pullup.constants;

public enum AppletType {
    WECHAT("wechat"), ALI("ali");
    public String mValue;

    AppletType(String mValue) {
        this.mValue = mValue;
    }

    public String getValue() {
        return mValue;
    }
}
