/*
 * Groups five ActionBarBigLogo sets and a find URL string, each with a plain setter and an obtain
 * getter. Setters keep the passed instance itself rather than a copy, so later changes to that
 * ActionBarBigLogo show through the getters, and fields never set return null.
 */
package com.jallevio.client.base.entities;

public class ActionBarLogo {
    /**
     * The five logo sets are independent fields; nothing in this class picks one of them, so the
     * choice between plain, New, Selected, Sup New and Sup Selected is left to the caller.
     */
    private ActionBarBigLogo actionBarBigLogos;
    private ActionBarBigLogo actionBarBigLogosNew;
    private ActionBarBigLogo actionBarBigLogosSelected;
    private ActionBarBigLogo actionBarSupBigLogosNew;
    private ActionBarBigLogo actionBarSupBigLogosSelected;
    /**
     * Stored apart from the find entry inside each ActionBarBigLogo; setting one does not update
     * the other.
     */
    private String findUrl;

    public void setActionBarBigLogos(ActionBarBigLogo actionBarBigLogo) {
        this.actionBarBigLogos = actionBarBigLogo;
    }

    public void setActionBarBigLogosNew(ActionBarBigLogo actionBarBigLogo) {
        this.actionBarBigLogosNew = actionBarBigLogo;
    }

    public void setActionBarSupBigLogosNew(ActionBarBigLogo actionBarSupBigLogo) {
        this.actionBarSupBigLogosNew = actionBarSupBigLogo;
    }

    public void setActionBarBigLogosSelected(ActionBarBigLogo actionBarBigLogo) {
        this.actionBarBigLogosSelected = actionBarBigLogo;
    }

    public void setActionBarSupBigLogosSelected(ActionBarBigLogo actionBarBigLogo) {
        this.actionBarSupBigLogosSelected = actionBarBigLogo;
    }

    public void setFindUrl(String findUrl) {
        this.findUrl = findUrl;
    }

    public ActionBarBigLogo obtainActionBarBigLogos() {
        return this.actionBarBigLogos;
    }

    public ActionBarBigLogo obtainActionBarBigLogosNew() {
        return this.actionBarBigLogosNew;
    }

    public ActionBarBigLogo obtainActionBarSupBigLogosNew() {
        return this.actionBarSupBigLogosNew;
    }

    public ActionBarBigLogo obtainActionBarBigLogosSelected() {
        return this.actionBarBigLogosSelected;
    }

    public ActionBarBigLogo obtainActionBarSupBigLogosSelected() {
        return this.actionBarSupBigLogosSelected;
    }

    public String obtainFindUrl() {
        return this.findUrl;
    }
}
