/*
 * Only an AssignTeamInfo answer is used. Its group info goes to showTeamInfo, which itself returns
 * when the team is full or its counts are missing, so those cases show nothing either.
 */
package com.jallevio.client.pay.fragment;

import com.huawei.jallevio.data.bean.AssignTeamInfo;

import unnamed.RequestCallback;

/**
 * Receives the order's team (queryTeamInfo). A failure leaves the team row hidden.
 */
class PaySuccessfulActivity$4 implements RequestCallback<Object> {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$4(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object obj) {
        if (obj instanceof AssignTeamInfo) {
            this.activity.showTeamInfo(((AssignTeamInfo) obj).getGroupInfo());
        }
    }

    public void onFail(int i, String str) {

    }
}
