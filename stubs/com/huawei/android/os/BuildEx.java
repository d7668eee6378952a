// Stand-in for the EMUI system extension com.huawei.android.os.BuildEx (a ROM class, not a library):
// the EMUI API level comes from the same system property the ROM publishes, 0 when it is absent.
package com.huawei.android.os;

public class BuildEx {
    public static class VERSION {
        public static final int EMUI_SDK_INT = SystemPropertiesEx.getInt("ro.build.hw_emui_api_level", 0);
    }
}
