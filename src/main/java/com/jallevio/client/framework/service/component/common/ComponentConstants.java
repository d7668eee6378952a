package com.jallevio.client.framework.service.component.common;

/**
 * Shared group prefix; each component's SNAPSHOT begins with it.
 */
public class ComponentConstants {
    /**
     * @reminder Do not modify the name of the SNAPSHOT_GROUP field
     */
    public static final String SNAPSHOT_GROUP = "/component";
}
