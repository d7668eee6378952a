package com.huawei.hms.mlkit.agc;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903043;

        private array() {
        }
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 2131887474;
        public static final int spec_ip_0 = 2131888092;
        public static final int spec_ip_1 = 2131888093;
        public static final int spec_ip_2 = 2131888094;

        private string() {
        }
    }
}
