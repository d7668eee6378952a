/*
 * Sets the shared React fragment base to the PRODUCTDETAIL module at index 5, reports its A/B
 * state as already successful and uses "bp" as its host name.
 */
package com.jallevio.client.home.fragment;

import android.os.Bundle;

import com.jallevio.client.framework.fragment.BaseReactAbstractFragment;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.rn.multibundle.RnModule;

public class BpPreloadFragment extends BaseReactAbstractFragment {

    /**
     * Public no-arg constructor so the fragment can be recreated; prefer newInstance(). The module is fixed to PRODUCTDETAIL.
     */
    public BpPreloadFragment() {
        mRnModule = RnModule.PRODUCTDETAIL;
        mCurrentIndex = 5;
    }

    public static BpPreloadFragment newInstance(Bundle args) {
        BpPreloadFragment fragment = new BpPreloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IAbRequest.AbState getAbState() {
        // Returns a fixed SUCCESS instead of asking ABTestManager, as the category and discovery
        // fragments do.
        return IAbRequest.AbState.SUCCESS;
    }

    @Override
    public String getSubClass() {
        return "BpPreloadFragment";
    }

    @Override
    public String getHostName() {
        return "bp";
    }
}
