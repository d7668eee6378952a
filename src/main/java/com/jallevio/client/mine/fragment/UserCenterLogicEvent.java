package com.jallevio.client.mine.fragment;

import com.jallevio.client.framework.entity.LogicEvent;

import unnamed.ReportParams;

/**
 * Base for user center logic events. Report params carry the user center fragment class name, and
 * release does nothing.
 */
public class UserCenterLogicEvent extends LogicEvent {
    protected ReportParams analytcsCommon = new ReportParams("com.jallevio.client.mine.fragment.UserCenterFragment");

    @Override
    public void release() {

    }

}
