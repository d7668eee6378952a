/*
 * Names six startup stages as enum constants, whose declaration order fixes each constant's
 * ordinal.
 */
package com.jallevio.client.init;

public enum InitPriority {
    ATTACH_BASE_CONTEXT_APPLICATION,
    ONCREATE_APPLICATION,
    ONCREATE_SPLASH_ACTIVITY,
    ONCREATE_MAIN_ACTIVITY,
    ONCREATE_SPLASH_ACTIVITY_THREAD,
    ONCREATE_MAIN_ACTIVITY_DELAY

}
