/*
 * Holds int ID constants for named arrays, starting at 2130903040 and rising by one per name in
 * alphabetical order.
 */
package com.jallevio.client.uikit;

/**
 * Resource class
 */
public final class R$array {
    public static final int default_province = 2130903040;

    public static final int exo_controls_playback_speeds = 2130903041;

    public static final int feedback_types = 2130903042;

    public static final int huawei_module_network_services = 2130903043;

    public static final int month = 2130903044;

    public static final int networkkit_httpdns_anycastip_array = 2130903045;

    /**
     * Seventh and last: 2130903040 + 6.
     */
    public static final int week = 2130903046;

    private R$array() {
    }

}
