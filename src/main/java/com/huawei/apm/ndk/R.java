package com.huawei.apm.ndk;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903043;

        private array() {
        }
    }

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

    public static final class layout {
        public static final int activity_endisable_service = 2131623979;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886997;
        public static final int hms_bindfaildlg_message = 2131887000;
        public static final int hms_bindfaildlg_title = 2131887001;
        public static final int hms_confirm = 2131887006;
        public static final int hms_is_spoof = 2131887017;
        public static final int hms_spoof_hints = 2131887021;
        public static final int networkkit_dnkeeper_domain = 2131887473;
        public static final int networkkit_httpdns_domain = 2131887474;
        public static final int spec_ip_0 = 2131888092;
        public static final int spec_ip_1 = 2131888093;
        public static final int spec_ip_2 = 2131888094;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951914;

        private style() {
        }
    }
}
