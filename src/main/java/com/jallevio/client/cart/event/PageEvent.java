/*
 * Shows a cart item's bundle entries in a vertical list inflated from a stub. initView inflates
 * the stub once per row view, keeps the list view and creates its adapter. setData then binds the
 * adapter with the item and position, refreshes it and sizes the list from the bundle count.
 * notifyRefreshNum lets callers refresh the adapter later and does nothing before initView has
 * created it.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.view.NewPackageAdapter;
import com.jallevio.client.cart.view.VerticalItemView;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;

public class PageEvent {

    public static final String TAG = "PageEvent";

    public VerticalItemView page_list;
    View.OnClickListener onClickListener;
	
    NewPackageAdapter	 pageAdapter;

    public PageEvent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The height comes from StatusBarUtils.calculateListHeight, given a 100dp row figure in pixels
     * and the number of bundle entries.
     */
    private void setListViewHeight(View convertView, List<CartItemInfo> nextPageList) {
        if (page_list != null) {
            ViewGroup.LayoutParams params = page_list.getLayoutParams();
            int realHeight;
            Context mContext = convertView.getContext();
            realHeight =  StatusBarUtils
                .calculateListHeight(CommonUtils2.dpToPx(mContext, 100f), nextPageList.size());
            params.height = realHeight;
            page_list.setLayoutParams(params);
        }
    }

    public void hideListView() {
        Logger2.INSTANCE.info(TAG, "hideListView");
        if (page_list != null) {
            Logger2.INSTANCE.info(TAG, "hideListView hide");
            page_list.setVisibility(View.GONE);
        }
    }

    public void initView(View convertView, CartItemInfo info, int position) {
        ViewStub viewStub = convertView.findViewById(R.id.page_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_page_main);
            viewStub.inflate();
            // page_list stays null when the found view is not a VerticalItemView, and setData then
            // skips binding.
            if (ViewUtils.findViewByIdSafe(convertView, R.id.page_list) instanceof VerticalItemView) {
				page_list = (VerticalItemView) ViewUtils.findViewByIdSafe(convertView, R.id.page_list);
            }
			
			// A new adapter is made only when the stub is first inflated; later binds of the same
			// row view reuse it.
			pageAdapter = new NewPackageAdapter(onClickListener);
			
        }
        setData(convertView, info, position);
    }

    public void notifyRefreshNum(int parentPosition) {
		if(pageAdapter != null) {
        pageAdapter.notifyNum(parentPosition);
        pageAdapter.notifyDataChanged();
		}
    }

    protected void setData(View row_Product, CartItemInfo newinfo, int position) {

        // All four must be present; otherwise the list keeps whatever it showed before.
        if (row_Product != null
            && newinfo != null
			&& pageAdapter != null
            && page_list != null) {
            page_list.setVisibility(View.VISIBLE);

            page_list.bindAdapter(pageAdapter, R.layout.shopcart_package_sublist_item);
            pageAdapter.setData(newinfo, position);
            pageAdapter.notifyDataChanged();
            List<CartItemInfo> nextPageList = newinfo.getNewBundleList();
            setListViewHeight(row_Product, nextPageList);
        }
    }

}
