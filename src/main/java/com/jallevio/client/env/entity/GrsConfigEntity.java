/*
 * Models a routing configuration parsed by Gson as a tree: a list of applications, each with a
 * cache-control number, a name, plain service names and custom services, and each custom service
 * holding a route-by value and servings that pair a country-or-area group with a map of addresses.
 * Gson fills the fields by reflection, so the getters expose exactly what the JSON held, with null
 * for any absent list or map and 0 for an absent cacheControl. Every level is Serializable, so the
 * whole tree can be stored with Java serialization.
 */
package com.jallevio.client.env.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Description: Grs Config Entity。
 */
public class GrsConfigEntity implements Serializable {
    /**
     * Fixed serialVersionUID values let Java-serialized copies be read back after compatible class
     * changes; altering them makes stored copies unreadable.
     */
    private static final long serialVersionUID = 6115434341223423265L;

    /**
     * Gson's default naming maps this field to the JSON key "applications", and getApplications
     * returns this same list object, not a copy.
     */
    private List<ApplicationsBean> applications;

    /**
     * getApplications.
     *
     * @return List<ApplicationsBean>
     */
    public List<ApplicationsBean> getApplications() {
        return this.applications;
    }

    /**
     * setApplications.
     *
     * @param applications List
     */
    public void setApplications(List<ApplicationsBean> applications) {
        // Setters store the reference they are given without copying it, so later changes to the
        // passed list show through the getter.
        this.applications = applications;
    }

    /**
     * Description： ApplicationsBean
     */
    public static class ApplicationsBean implements Serializable {

        private static final long serialVersionUID = -3687900114607005670L;

        /**
         * Being an int, it stays 0 when the JSON has no such key.
         */
        private int cacheControl;

        /**
         * The JSON uses the all-lowercase key "customservices"; without this annotation Gson would
         * look for "customServices" and the list would stay null.
         */
        @SerializedName("customservices")
        private List<CustomServicesBean> customServices;

        private String name;

        private List<String> services;

        /**
         * getCacheControl.
         *
         * @return int
         */
        public int getCacheControl() {
            return this.cacheControl;
        }

        /**
         * getCustomServices.
         *
         * @return List<CustomServicesBean>
         */
        public List<CustomServicesBean> getCustomServices() {
            return this.customServices;
        }

        /**
         * getName.
         *
         * @return String
         */
        public String getName() {
            return this.name;
        }

        /**
         * getServices.
         *
         * @return List<String>
         */
        public List<String> getServices() {
            return this.services;
        }

        /**
         * setCacheControl.
         *
         * @param cacheControl int
         */
        public void setCacheControl(int cacheControl) {
            this.cacheControl = cacheControl;
        }

        /**
         * setCustomServices.
         *
         * @param customServices List<CustomServicesBean>
         */
        public void setCustomServices(List<CustomServicesBean> customServices) {
            this.customServices = customServices;
        }

        /**
         * setName.
         *
         * @param name String
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * setServices.
         *
         * @param services List<String>
         */
        public void setServices(List<String> services) {
            this.services = services;
        }

        /**
         * Description : CustomServicesBean.
         */
        public static class CustomServicesBean implements Serializable {

            private static final long serialVersionUID = -2376358350930506577L;
            /**
             * Declared as List<?>, so Gson has no element type and builds generic values instead:
             * objects become maps, arrays become lists and numbers become doubles.
             */
            private List<?> countryOrAreaGroups;
            private String name;
            /**
             * Kept as the raw string from the JSON; nothing here checks its value.
             */
            private String routeBy;
            private List<ServingsBean> servings;

            /**
             * getCountryOrAreaGroups.
             *
             * @return List<?>
             */
            public List<?> getCountryOrAreaGroups() {
                return this.countryOrAreaGroups;
            }

            /**
             * getName.
             *
             * @return String
             */
            public String getName() {
                return this.name;
            }

            /**
             * getRouteBy.
             *
             * @return String
             */
            public String getRouteBy() {
                return this.routeBy;
            }

            /**
             * getServings.
             *
             * @return List<ServingsBean>
             */
            public List<ServingsBean> getServings() {
                return this.servings;
            }

            /**
             * setCountryOrAreaGroups.
             *
             * @param countryOrAreaGroups List
             */
            public void setCountryOrAreaGroups(List<?> countryOrAreaGroups) {
                this.countryOrAreaGroups = countryOrAreaGroups;
            }

            /**
             * setName.
             *
             * @param name String
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * setRouteBy.
             *
             * @param routeBy String
             */
            public void setRouteBy(String routeBy) {
                this.routeBy = routeBy;
            }

            /**
             * setServings.
             *
             * @param servings List<ServingsBean>
             */
            public void setServings(List<ServingsBean> servings) {
                this.servings = servings;
            }

            /**
             * Description : ServingsBean.
             */
            public static class ServingsBean implements Serializable {

                private static final long serialVersionUID = -3314984980231383971L;

                /**
                 * Has no setter, so only deserialization fills it, and getAddresses returns that
                 * map itself.
                 */
                private Map<String, String> addresses;

                private String countryOrAreaGroup;

                /**
                 * getAddresses.
                 *
                 * @return Map<String, String>
                 */
                public Map<String, String> getAddresses() {
                    return this.addresses;
                }

                /**
                 * getCountryOrAreaGroup.
                 *
                 * @return String
                 */
                public String getCountryOrAreaGroup() {
                    return this.countryOrAreaGroup;
                }

                /**
                 * setCountryOrAreaGroup.
                 *
                 * @param countryOrArea String
                 */
                public void setCountryOrAreaGroup(String countryOrArea) {
                    this.countryOrAreaGroup = countryOrArea;
                }
            }
        }


    }
}
