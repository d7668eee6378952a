/*
 * Logic event for the user centre, tagged with a PageInfo built from the fragment class name
 * string. release has nothing to free.
 */
package com.jallevio.client.mine.fragment;

import com.jallevio.client.framework.entity.LogicEvent;

import unnamed.PageInfo;

public class UserCenterLogicEvent extends LogicEvent {
    protected PageInfo analytcsCommon = new PageInfo("com.jallevio.client.mine.fragment.UserCenterFragment");

    @Override
    public void release() {

    }

}
