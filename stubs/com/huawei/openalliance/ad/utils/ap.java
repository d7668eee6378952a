// Stand-in for the PPS ad SDK's obfuscated text helper com.huawei.openalliance.ad.utils.ap: b() gives a
// text's display form, here the text itself.
package com.huawei.openalliance.ad.utils;

public class ap {
    public static String b(String text) {
        return text;
    }
}
