/*
 * Holds two mode settings as strings, qingmingMode and darkMode, with public fields plus getters
 * and setters; neither value is parsed or checked here.
 */
package com.jallevio.client.framework.entity;

public class ThemeEntity {
    public String qingmingMode;
    public String darkMode;

    public String getDarkMode() {
        return darkMode;
    }

    public String getQingmingMode() {
        return qingmingMode;
    }

    public void setDarkMode(String darkMode) {
        this.darkMode = darkMode;
    }

    public void setQingmingMode(String qingmingMode) {
        this.qingmingMode = qingmingMode;
    }
}
