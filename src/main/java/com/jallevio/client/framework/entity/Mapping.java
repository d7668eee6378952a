/*
 * Holds one pair of h5 and app strings, public and also readable by getters.
 */
package com.jallevio.client.framework.entity;

/**
 * MapRuler实体类
 *
 */
public class Mapping {
    public String h5;

    public String app;

    public String getApp() {
        return app;
    }

    public String getH5() {
        return h5;
    }
}
