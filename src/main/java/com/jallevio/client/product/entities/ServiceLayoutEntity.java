/*
 * Pairs a LinearLayout with an AutoWrapLinearLayout so both views can be passed around as one
 * object. It only holds the two references.
 */
package com.jallevio.client.product.entities;

import android.widget.LinearLayout;

import com.jallevio.client.framework.view.AutoWrapLinearLayout;

public class ServiceLayoutEntity {
    private LinearLayout detailLayout;
    private AutoWrapLinearLayout autoServiceLayout;


    /**
     * Leaves both views null until the setters are called.
     */
    public ServiceLayoutEntity() {
    }

    /**
     * Stores the given views as they are, without null checks.
     */
    public ServiceLayoutEntity(LinearLayout detailLayout, AutoWrapLinearLayout autoServiceLayout) {

        this.detailLayout = detailLayout;
        this.autoServiceLayout = autoServiceLayout;
    }

    public AutoWrapLinearLayout getAutoServiceLayout() {
        return autoServiceLayout;
    }

    public LinearLayout getDetailLayout() {
        return detailLayout;
    }

    public void setAutoServiceLayout(AutoWrapLinearLayout autoServiceLayout) {
        this.autoServiceLayout = autoServiceLayout;
    }

    public void setDetailLayout(LinearLayout detailLayout) {
        this.detailLayout = detailLayout;
    }
}
