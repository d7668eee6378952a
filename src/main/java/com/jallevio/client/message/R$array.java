/*
 * Names array resource IDs with type byte 0x03 and seven entries, 0 to 6. The lookup used, such as
 * getStringArray, getIntArray or obtainTypedArray, has to match how each array is declared.
 */
package com.jallevio.client.message;

public final class R$array
{

    public static final int default_province = 0x7f030000;
    public static final int exo_controls_playback_speeds = 0x7f030001;
    public static final int feedback_types = 0x7f030002;
    public static final int huawei_module_network_services = 0x7f030003;
    public static final int month = 0x7f030004;
    public static final int networkkit_httpdns_anycastip_array = 0x7f030005;
    public static final int week = 0x7f030006;

    private R$array()
    {
    }
}
