/*
 * Holds six int compile-time constants, rising from 2132082688 to 2132082696, in a final class
 * whose private constructor blocks instantiation.
 */
package com.jallevio.client.search;

public final class R$xml {
    public static final int file_paths = 2132082688;
    public static final int file_provider_paths = 2132082689;
    public static final int imagepicker_provider_paths = 2132082692;
    public static final int network_security_config = 2132082693;
    public static final int rn_dev_preferences = 2132082694;
    public static final int wbsdk_filepaths = 2132082696;

    private R$xml() {
    }
}
