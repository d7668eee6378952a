/*
 * Shows carrier certification images in a vertical RecyclerView. The adapter and context are
 * injected through the constructor. onCreateView inflates the layout and hands it to
 * initRecyclerView, which binds that adapter to the list.
 */
package com.jallevio.client.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.CarrierCert;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.adapter.CarrierCertImgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营商入网资质fragment
 */

public class CarrierCertFragment extends AbstractFragment {

    public Context context;

    public CarrierCertImgAdapter imgAdapter;

    /**
     * Leaves context and imgAdapter null; Android recreates fragments through this public no-arg
     * constructor, so a recreated instance has neither until onCreateView rebuilds the adapter
     * from the certs in its arguments.
     */
    public CarrierCertFragment() {
        this(null, null);
    }

    public CarrierCertFragment(final Context context, final CarrierCertImgAdapter imgAdapter) {
        this.context = context;
        this.imgAdapter = imgAdapter;
        if (imgAdapter != null && imgAdapter.getCerts() != null) {
            // The arguments are handed back to an instance that the system recreates.
            Bundle arguments = new Bundle();
            arguments.putSerializable("certs", new ArrayList<>(imgAdapter.getCerts()));
            setArguments(arguments);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carrier_cert, container, false);
        if (imgAdapter == null && getArguments() != null) {
            imgAdapter = new CarrierCertImgAdapter(getContext(), (List<CarrierCert>) getArguments().getSerializable("certs"));
        }
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's reference to the adapter after teardown; the RecyclerView keeps
        // its own reference until the RecyclerView itself is released.
        if (null != imgAdapter) {
            imgAdapter = null;
        }
    }

    /**
     * 入网资质图片列表
     */
    public final void initRecyclerView(final View view) {
        RecyclerView carrierCertImgRv = view.findViewById(R.id.business_qualification_rv);
        carrierCertImgRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        carrierCertImgRv.setAdapter(imgAdapter);
    }
}
