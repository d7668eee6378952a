package com.jallevio.client.apm.integrations;

import com.jallevio.client.apm.ConfigOptions;

/**
 * Implementations take their settings from the shared ConfigOptions passed in.
 */
public interface Integration {
    /**
     * configure option
     * @param options {@link ConfigOptions}
     */
    void configure(ConfigOptions options);
}
