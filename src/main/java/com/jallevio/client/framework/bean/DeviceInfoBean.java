/*
 * Serializable snapshot of device and app properties: identifiers and version strings, screen and
 * theme flags, platform flags and two integer heights. It only stores values that callers set;
 * nothing here detects them, so an unset boolean reads false and an unset height reads 0.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

/**
 * DeviceInfoBean
 *
 */
public class DeviceInfoBean implements Serializable {
    /**
     * The fixed id keeps serialized instances readable across compatible changes such as added
     * fields.
     */
    private static final long serialVersionUID = 4136074521198071301L;
    private String deviceId;
    private String deviceType;
    private String manufacturer;
    private String platform;
    private String appVersion;
    /**
     * The boolean accessors use getIsX and setIsX names, except root, whose pair is isRoot and
     * setRoot. Under JavaBeans naming, getIsWideScreen gives the property isWideScreen while
     * isRoot gives root.
     */
    private boolean isWideScreen;
    private boolean isDarkTheme;
    private boolean isHarmony;
    private String harmonyVersion4Jallevio;
    /**
     * Both heights are plain ints with no unit or range enforced, and 0 also stands for a value
     * never set.
     */
    private int statusBarHeight;
    private boolean isRoot;
    private boolean isIos;
    private int bottomHeight;
    /**
     * Kept as a string like the other version fields, so no numeric comparison happens here.
     */
    private String hwDiagnosisVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public int getBottomHeight() {
        return bottomHeight;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHarmonyVersion4Jallevio() {
        return harmonyVersion4Jallevio;
    }

    public String getHwDiagnosisVersion() {
        return hwDiagnosisVersion;
    }

    public boolean getIsDarkTheme() {
        return isDarkTheme;
    }

    public boolean getIsHarmony() {
        return isHarmony;
    }

    public boolean getIsIos() {
        return isIos;
    }

    public boolean getIsWideScreen() {
        return isWideScreen;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPlatform() {
        return platform;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHarmonyVersion4Jallevio(String harmonyVersion4Jallevio) {
        this.harmonyVersion4Jallevio = harmonyVersion4Jallevio;
    }

    public void setHwDiagnosisVersion(String hwDiagnosisVersion) {
        this.hwDiagnosisVersion = hwDiagnosisVersion;
    }

    public void setIsDarkTheme(boolean isDarkTheme) {
        this.isDarkTheme = isDarkTheme;
    }

    public void setIsHarmony(boolean isHarmony) {
        this.isHarmony = isHarmony;
    }

    public void setIsIos(boolean isIos) {
        this.isIos = isIos;
    }

    public void setIsWideScreen(boolean isWideScreen) {
        this.isWideScreen = isWideScreen;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
}
