/*
 * Describes one tab: its name and type, default and selected icon strings, guide texts and pages,
 * a related page and a red-dot flag. getTabId turns the type string into a fixed numeric id,
 * showRedDot turns the stored int into a boolean, and dataIsUri tests whether a string starts like
 * a link. The two bitmaps and the drawable are transient, so Java serialization skips them and a
 * deserialized copy holds them as null until they are set again. Every other field is written with
 * the object.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.LogManager;

public class TabInfo implements Serializable {

    private static final long serialVersionUID = -2052484197972347623L;

    /**
     * Transient, so it is not written by Java serialization and is null after reading.
     * selectedBitmap and drawable behave the same way.
     */
    private transient Bitmap defaultBitmap;

    private transient Drawable drawable;

    private String guideCollapsePg;

    private String guidePadHPg;

    private String guidePadVPg;

    private String guidePg;

    private String guideTxt;

    private String home2ndPage;

    private String home2ndPageType;

    private String iconDefault;

    private String iconSelected;

    private transient Bitmap selectedBitmap;

    /**
     * A value of 1 means show the dot, as read by showRedDot; any other value, including the
     * default 0, means no dot.
     */
    private int showRedDot;

    private String tabName;

    private String tabType;

    private String relatedPage;

    private String relatedPageType;

    public TabInfo() {
    }

    /**
     * Sets only the related page and its type, and every other field keeps its default.
     */
    public TabInfo(String relatedPage, String relatedPageType) {
        this.relatedPage = relatedPage;
        this.relatedPageType = relatedPageType;
    }

    /**
     * The tab type is matched with surrounding spaces trimmed and letter case ignored. " Cart "
     * and "cart" both give 4. The ids are homepage 1, category 2, discovery 3, Cart 4 and
     * personal_center 5. A tab without a type gives 1000, as an unknown type does.
     */
    public Long getTabId() {
        if (getTabType() == null) {
            return 1000L;
        }
        if ("homepage".equalsIgnoreCase(getTabType().trim())) {
            return 1L;
        }
        if ("category".equalsIgnoreCase(getTabType().trim())) {
            return 2L;
        }
        if ("discovery".equalsIgnoreCase(getTabType().trim())) {
            return 3L;
        }
        if ("Cart".equalsIgnoreCase(getTabType().trim())) {
            return 4L;
        }
        if ("personal_center".equalsIgnoreCase(getTabType().trim())) {
            return 5L;
        }
        // Reached only for a non-null type that matches none of the five names, so a null type
        // never logs this line.
        LogManager.LogFacade.logDebug("TabInfo", "enter last branch");
        return 1000L;
    }

    /**
     * Returns the stored name, or an empty string when the name is null or has length 0, so
     * callers never get null.
     */
    public String getTabNameWithContext(Context context) {
        if (this.tabName == null || this.tabName.length() <= 0) {
            return "";
        }
        return this.tabName;
    }

    public boolean dataIsUri(String data) {
        if (data != null) {
            return data.startsWith("//") || data.startsWith("://") || data.startsWith("http") || data.startsWith("https");
        } else {
            return false;
        }
    }

    public Bitmap getDefaultBitmap() {
        return this.defaultBitmap;
    }

    /**
     * Returns iconDefault, the string form of the icon. The Bitmap form is kept apart in
     * defaultBitmap and is not derived from this field.
     */
    public String getDefaultIcon() {
        return this.iconDefault;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public String getGuideCollapsePg() {
        return this.guideCollapsePg;
    }

    public String getGuidePadHPg() {
        return this.guidePadHPg;
    }

    public String getGuidePadVPg() {
        return this.guidePadVPg;
    }

    public String getGuidePg() {
        return this.guidePg;
    }

    public String getGuideTxt() {
        return this.guideTxt;
    }

    public String getHome2ndPage() {
        return this.home2ndPage;
    }

    public String getHome2ndPageType() {
        return this.home2ndPageType;
    }

    public String getRelatedPage() {
        return this.relatedPage;
    }

    public String getRelatedPageType() {
        return this.relatedPageType;
    }

    public Bitmap getSelectedBitmap() {
        return this.selectedBitmap;
    }

    public String getSelectedIcon() {
        return this.iconSelected;
    }

    public String getTabType() {
        return this.tabType;
    }

    public void setDefaultBitmap(Bitmap bitmap) {
        this.defaultBitmap = bitmap;
    }

    public void setDefaultIcon(String iconDefault) {
        this.iconDefault = iconDefault;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setGuideCollapsePg(String guideCollapsePg) {
        this.guideCollapsePg = guideCollapsePg;
    }

    public void setGuidePadHPg(String guidePadHPg) {
        this.guidePadHPg = guidePadHPg;
    }

    public void setGuidePadVPg(String guidePadVPg) {
        this.guidePadVPg = guidePadVPg;
    }

    public void setGuidePg(String guidePg) {
        this.guidePg = guidePg;
    }

    public void setGuideTxt(String guideTxt) {
        this.guideTxt = guideTxt;
    }

    public void setHome2ndPage(String home2ndPage) {
        this.home2ndPage = home2ndPage;
    }

    public void setHome2ndPageType(String home2ndPageType) {
        this.home2ndPageType = home2ndPageType;
    }

    public void setRelatedPage(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public void setSelectedBitmap(Bitmap bitmap) {
        this.selectedBitmap = bitmap;
    }

    public void setSelectedIcon(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public void setShowRedDot(int showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * True only when the stored value is exactly 1, so 0, 2 or -1 give false.
     */
    public boolean showRedDot() {
        return this.showRedDot == 1;
    }
}
