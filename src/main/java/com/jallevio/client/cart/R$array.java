/*
 * Holds named int constants for the array entries, numbered 2130903040 through 2130903046 in file
 * order with no gaps.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$array {
    /**
     * This private constructor is the only constructor and the class is final, so the class is
     * used only through its static fields. Those fields are constant variables whose values other
     * classes copy in at compile time.
     */
    private R$array() {
    }

    /**
     * default_province的资源id
     * 2130903040
     */
    public static final int default_province = 2130903040;

    /**
     * exo_controls_playback_speeds的资源id
     * 2130903041
     */
    public static final int exo_controls_playback_speeds = 2130903041;

    /**
     * feedback_types的资源id
     * 2130903042
     */
    public static final int feedback_types = 2130903042;

    /**
     * huawei_module_network_services的资源id
     * 2130903043
     */
    public static final int huawei_module_network_services = 2130903043;

    /**
     * month的资源id
     * 2130903044
     */
    public static final int month = 2130903044;

    /**
     * networkkit_httpdns_anycastip_array的资源id
     * 2130903045
     */
    public static final int networkkit_httpdns_anycastip_array = 2130903045;

    /**
     * week的资源id
     * 2130903046
     */
    public static final int week = 2130903046;
}
