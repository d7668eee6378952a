package com.huawei.hms.framework.network.restclient.dnkeeper;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903043;

        private array() {
        }
    }

    public static final class string {
        public static final int networkkit_dnkeeper_domain = 2131887473;

        private string() {
        }
    }
}
