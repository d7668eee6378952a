package com.huawei.hms.baselegacyapi;

/**
 * R
 */
public final class R {
    private R() {
    }

    /**
     * color id
     */
    public static final class color {
        public static final int emui_color_gray_1 = 2131100206;

        public static final int emui_color_gray_10 = 2131100207;

        public static final int emui_color_gray_7 = 2131100213;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131428009;

        private id() {
        }
    }

    /**
     * layout id
     */
    public static final class layout {
        public static final int activity_endisable_service = 2131623979;

        private layout() {
        }
    }

    /**
     * style id
     */
    public static final class style {
        public static final int Base_Translucent = 2131951914;

        private style() {
        }
    }

    /**
     * string id
     */
    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886997;

        public static final int hms_bindfaildlg_message = 2131887000;

        public static final int hms_bindfaildlg_title = 2131887001;

        public static final int hms_confirm = 2131887006;

        public static final int hms_is_spoof = 2131887017;

        public static final int hms_spoof_hints = 2131887021;

        private string() {
        }
    }
}
