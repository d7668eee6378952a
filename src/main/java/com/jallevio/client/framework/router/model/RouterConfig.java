/*
 * Serializable route table: page entries (activities and h5) map a path to a class name, URL list
 * and host name, while service entries map a path to an interface and its implementation class.
 * All fields are public and mutable, so readers and writers share the same lists directly.
 */
package com.jallevio.client.framework.router.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RouteConfig
 */
public class RouterConfig implements Serializable {

    /**
     * Changing this value stops previously serialized configs from being read back.
     */
    private static final long serialVersionUID = -587400462802578990L;

    /**
     * Activity/Fragment
     */
    public List<ActivityItem> activities;

    /**
     * Service
     */
    public List<ServiceItem> services;


    /**
     * h5 frgment
     */
    public List<ActivityItem> h5;

    /**
     * Activity Item
     */
    public static class ActivityItem implements Serializable {
        /**
         * serial version
         */
        private static final long serialVersionUID = 3374430491583863482L;

        /**
         * path
         */
        public String path;

        /**
         * className
         */
        public String className;

        /**
         * urls
         */
        public List<String> urls;

        /**
         * h5 host name
         */
        public String hostName;
    }

    /**
     * Service item
     */
    public static class ServiceItem implements Serializable {
        /**
         * serial version
         */
        private static final long serialVersionUID = -2140922314674984347L;

        /**
         * path
         */
        public String path;

        /**
         * interface name
         */
        public String interfaceName;

        /**
         * impl class name
         */
        public String className;
    }

    /**
     * Constructor
     */
    public RouterConfig() {
        // All three lists start empty rather than null, so entries can be added right after
        // construction.
        activities = new ArrayList<>();
        services = new ArrayList<>();
        h5 = new ArrayList<>();
    }
}
