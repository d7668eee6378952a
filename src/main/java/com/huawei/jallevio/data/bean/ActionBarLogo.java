/*
 * Groups several ActionBarBigLogo icon sets for the tabs, a base set and four variants, with the
 * find-channel URL. isIndexInChange checks whether any variant supplies a home-tab icon.
 */
package com.huawei.jallevio.data.bean;

/**
 * ActionBarLogo
 * tab图标bean
 *
 */
public class ActionBarLogo {
    /**
     * tab图标URL
     */
    private ActionBarBigLogo actionBarBigLogos;

    /**
     * Variant set read by isIndexInChange; it may be null, which counts the same as an empty index
     * URL.
     */
    private ActionBarBigLogo actionBarBigLogosNew;

    private ActionBarBigLogo actionBarBigLogosSelected;

    private ActionBarBigLogo actionBarSupBigLogosNew;

    private ActionBarBigLogo actionBarSupBigLogosSelected;

    /**
     * 发现频道URL
     */
    private String findUrl;

    /**
     * Returns true once any of the four variant sets (new, sup new, selected, sup selected) has a
     * non-empty index URL; the nested ifs only reach false when all four are null or have an empty
     * index. The base actionBarBigLogos set is never checked. Example: only
     * actionBarSupBigLogosSelected set, with an index URL, gives true; all four null gives false.
     */
    public boolean isIndexInChange() {
        if (actionBarBigLogosNew == null || actionBarBigLogosNew.isIndexUrlEmpty()) {
            if (actionBarSupBigLogosNew == null || actionBarSupBigLogosNew.isIndexUrlEmpty()) {
                if (actionBarBigLogosSelected == null || actionBarBigLogosSelected.isIndexUrlEmpty()) {
                    if (actionBarSupBigLogosSelected == null || actionBarSupBigLogosSelected.isIndexUrlEmpty()) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    public ActionBarBigLogo obtainActionBarBigLogos() {
        return actionBarBigLogos;
    }

    public ActionBarBigLogo obtainActionBarBigLogosNew() {
        return actionBarBigLogosNew;
    }

    public ActionBarBigLogo obtainActionBarBigLogosSelected() {
        return actionBarBigLogosSelected;
    }

    public ActionBarBigLogo obtainActionBarSupBigLogosNew() {
        return actionBarSupBigLogosNew;
    }

    public ActionBarBigLogo obtainActionBarSupBigLogosSelected() {
        return actionBarSupBigLogosSelected;
    }

    public String obtainFindUrl() {
        return findUrl;
    }

    public void setActionBarBigLogos(ActionBarBigLogo actionBarBigLogos) {
        this.actionBarBigLogos = actionBarBigLogos;
    }

    public void setActionBarBigLogosNew(ActionBarBigLogo actionBarBigLogosNew) {
        this.actionBarBigLogosNew = actionBarBigLogosNew;
    }

    public void setActionBarBigLogosSelected(ActionBarBigLogo actionBarBigLogosSelected) {
        this.actionBarBigLogosSelected = actionBarBigLogosSelected;
    }

    public void setActionBarSupBigLogosNew(ActionBarBigLogo actionBarSupBigLogosNew) {
        this.actionBarSupBigLogosNew = actionBarSupBigLogosNew;
    }

    public void setActionBarSupBigLogosSelected(ActionBarBigLogo actionBarSupBigLogosSelected) {
        this.actionBarSupBigLogosSelected = actionBarSupBigLogosSelected;
    }

    public void setFindUrl(String findUrl) {
        this.findUrl = findUrl;
    }
}
