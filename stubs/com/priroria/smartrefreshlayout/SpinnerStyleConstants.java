// Stand-in for the RN refresh-layout bridge's com.priroria.smartrefreshlayout.SpinnerStyleConstants:
// maps the spinnerStyle prop strings that ReactRefreshHeaderManager receives to the served
// SmartRefreshLayout kernel's SpinnerStyle constants (named as the constants, first letter lower).
package com.priroria.smartrefreshlayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpinnerStyleConstants {
    private static final Map<String, SpinnerStyle> SPINNER_STYLES;

    static {
        Map<String, SpinnerStyle> styles = new HashMap<>();
        styles.put("translate", SpinnerStyle.Translate);
        styles.put("scale", SpinnerStyle.Scale);
        styles.put("fixedBehind", SpinnerStyle.FixedBehind);
        styles.put("fixedFront", SpinnerStyle.FixedFront);
        styles.put("matchLayout", SpinnerStyle.MatchLayout);
        SPINNER_STYLES = Collections.unmodifiableMap(styles);
    }

    public static Map<String, SpinnerStyle> getSpinnerStyles() {
        return SPINNER_STYLES;
    }
}
