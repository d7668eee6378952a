/*
 * Fills in the base fragment's layout, adapter and header hooks for the older home page: it
 * inflates fragment_main_home, passes the entity list and the pad flag straight to a
 * HomeListAdapter, and puts a home_list_ads header at the top of listView.
 */
package com.jallevio.client.home.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.HomeEntity;

import java.util.List;

import unnamed.BaseHomeAdapter;
import unnamed.HomeListAdapter;
import unnamed.Logger2;
import unnamed.MainIndexCallback;

public class MainIndexFragment extends MainIndexBaseFragment implements View.OnClickListener, MainIndexCallback {
    private static final String TAG = "MainIndexFragment";
    public MainIndexFragment() {
        Logger2.logger.info(TAG, "MainIndexFragment");
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 boolean attachToRoot) {
        Logger2.logger.info(TAG, "inflateLayout");
        return inflater.inflate(R.layout.fragment_main_home, container, attachToRoot);
    }

    @Override
    protected BaseHomeAdapter createAdapter(Activity activity, List<HomeEntity> entities, boolean isPad) {
        Logger2.logger.info(TAG, "createAdapter");
        return new HomeListAdapter(activity, entities, isPad);
    }

    @Override
    protected void addHeaderView() {
        Logger2.logger.info(TAG, "addHeaderView");
        Logger2.logger.info(TAG, "addHeaderView");
        // Skipped when the fragment has no activity, and contentView then keeps whatever it held
        // before.
        if (getActivity() != null && getActivity().getLayoutInflater() != null) {
            // listView serves only as the parent for layout params here, with attachToRoot false,
            // so the view is attached once, through addHeader.
            contentView = getActivity().getLayoutInflater().inflate(R.layout.home_list_ads, listView, false);
            listView.addHeader(contentView, true);
        }
    }
}
