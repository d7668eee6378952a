/*
 * Decides whether the pay row stays visible, using the extend data that queryExtend fetches and
 * posts to the activity's handler before calling onSuccess. An empty extend list hides the row.
 * Otherwise each extend's SBOM list goes in order to checkServiceType, which shows or hides the
 * row as it scans, and the first extend that gives a decision ends the walk.
 */
package com.jallevio.client.pay.fragment;

import android.view.View;

import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.SbomExtendInfo;

import java.util.List;

import unnamed.RequestCallback;
import unnamed.AppUtils2;

class PaySuccessfulActivity$12 implements RequestCallback<ExtendResEntity> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$12(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ExtendResEntity bean) {
        List<Extend> extendList = bean.getExtendList();
        // With no extend entries the row is hidden and no service type is checked.
        if (AppUtils2.isListEmpty(extendList)) {
            this.activity.rlPay.setVisibility(View.GONE);
        } else {
            // Example: for extends [[type 3], [type 6]], the first call hides the row and returns
            // false, so the loop goes on; the second call shows the row and returns true. If no
            // list matches, the last call has left the row hidden.
            for (Extend extend : extendList) {
                List<SbomExtendInfo> extendsSbomList = extend.getExtendsSbomList();
                // An extend with an empty SBOM list hides the row and stops the walk, even if a
                // later extend would match.
                if (AppUtils2.isListEmpty(extendsSbomList)) {
                    this.activity.rlPay.setVisibility(View.GONE);
                    return;
                } else if (this.activity.checkServiceType(extendsSbomList)) {
                    return;
                }
            }
        }
    }

    public void onFail(int i, String str) {

    }
}
