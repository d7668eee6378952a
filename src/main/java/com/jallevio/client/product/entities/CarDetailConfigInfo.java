/*
 * Plain data holder that pairs the disPrdIds string with a nested ApkInfo, which holds a begin
 * version, an end version and a list of blackVersion strings; its getters and setters only store
 * and return values, with no checks or comparisons.
 */
package com.jallevio.client.product.entities;

import java.util.ArrayList;

public class CarDetailConfigInfo {
    private ApkInfo apk;
    private String disPrdIds;

    public ApkInfo getApk() {
        return apk;
    }

    public String getDisPrdIds() {
        return disPrdIds;
    }

    public void setApk(ApkInfo apk) {
        this.apk = apk;
    }

    public void setDisPrdIds(String disPrdIds) {
        this.disPrdIds = disPrdIds;
    }

    public static class ApkInfo {
        private String beginVersion;
        /**
         * The getter and setter hand over this list by reference, so changes made through either
         * one are seen by every holder of the same ApkInfo.
         */
        private ArrayList<String> blackVersion;
        private String endVersion;

        public String getBeginVersion() {
            return beginVersion;
        }

        public ArrayList<String> getBlackVersion() {
            return blackVersion;
        }

        public String getEndVersion() {
            return endVersion;
        }

        public void setBeginVersion(String beginVersion) {
            this.beginVersion = beginVersion;
        }

        public void setBlackVersion(ArrayList<String> blackVersion) {
            this.blackVersion = blackVersion;
        }

        public void setEndVersion(String endVersion) {
            this.endVersion = endVersion;
        }
    }
}
