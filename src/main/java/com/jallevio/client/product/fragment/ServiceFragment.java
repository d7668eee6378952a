/*
 * Fragment that shows a non-scrolling-bounce list of product services from a ServiceListAdapter
 * given to it at construction. The view is inflated and bound in onCreateView, and the adapter
 * reference is dropped in onDestroy.
 */
package com.jallevio.client.product.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.product.R;

import unnamed.ServiceListAdapter;

/**
 * Description:  产品服务Fragment
 */
public class ServiceFragment extends AbstractFragment {

    public ListView listView;

    public ServiceListAdapter adapter;

    /**
     * A fragment built this way, including one recreated by the platform, has no adapter, so its
     * list stays empty.
     */
    public ServiceFragment() {
        this(null);
    }

    public ServiceFragment(ServiceListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Needs rootView inflated from the layout that holds R.id.service_list.
     */
    public final void initViews(final View rootView) {
        listView = rootView.findViewById(R.id.service_list);
        //禁用弹起效果
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // 设置数据适配器
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_service, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter with the fragment; a view created after this would show an empty
        // list.
        adapter = null;
    }
}
