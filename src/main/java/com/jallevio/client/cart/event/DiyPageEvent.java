/*
 * Manages the DIY package sub-list inside a cart row and reports quantity edits for its items.
 * init shows the stub's list, binds a DiyAdapter to the parent item, and sizes the list from its
 * item count. An edit runs in two steps that share the adapter's previous-number array.
 * refreshPrice stores an item's old quantity there and commits the new one. refreshNum then
 * compares the editor's number with it and sends an analytics event when they differ. Both steps
 * post a DiyPrdNumChange naming the context's class.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.bean.DiyPrdNumChange;
import com.jallevio.client.cart.view.CartProEditNumLayout;
import com.jallevio.client.cart.view.DiyAdapter;
import com.jallevio.client.cart.view.VerticalItemView;
import com.jallevio.client.monitor.HiAnalyticsCartEditBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import com.jallevio.client.cart.view.DiyNumChangeListener;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.StatusBarUtils;

public class DiyPageEvent {
    public static final String TAG = "DiyPageEvent";
    private Context mContext;

    private View.OnClickListener clickListener;

    private DiyNumChangeListener diyNumChangeListener;

    /**
     * The positions passed to both refresh methods index this list and the adapter's per-position
     * arrays alike.
     */
    private List<CartItemInfo> diyPackageList;

    private DiyAdapter diyPageAdapter;

    private VerticalItemView itemViews;

    private CartItemInfo diyCartItemInfo;

    public DiyPageEvent(Context activity, View.OnClickListener listener,
        DiyNumChangeListener numChangeListener) {
        mContext = activity;
        clickListener = listener;
        diyNumChangeListener = numChangeListener;
    }

    /**
     * The height comes from calculateListHeight, using a 102 dp row converted to pixels and the
     * package count. diyPackageList must be set before this runs.
     */
    private void setListViewHeight(View convertView) {
        ViewGroup.LayoutParams layoutParams = itemViews.getLayoutParams();
        layoutParams.height = StatusBarUtils.calculateListHeight(
            CommonUtils2.dpToPx(convertView.getContext(), 102.0F), diyPackageList.size());
        itemViews.setLayoutParams(layoutParams);
    }

    public void hideListView() {
        Logger2.logger.debug(TAG, "hideListView");
        if (itemViews != null) {
            Logger2.logger.debug(TAG, "hideListView hide");
            itemViews.setVisibility(View.GONE);
        }
    }

    public void init(View convertView, CartItemInfo diyCart, int position) {
        View viewStub = convertView.findViewById(R.id.diy_page_viewstub);
        viewStub.setVisibility(View.VISIBLE);
        diyCartItemInfo = diyCart;
        // The list is replaced only when the parent has DIY bundles; otherwise any list from an
        // earlier init is kept.
        if (diyCartItemInfo != null && !CommonUtils2.isEmpty(diyCartItemInfo.getDpBundleList())) {
            diyPackageList = diyCartItemInfo.getDpBundleList();
        }
        Logger2.logger.debug(TAG, "init:viewStub!!!=========>>>>>>>>>>>>>>>>>>>>>" + viewStub);
        itemViews = viewStub.findViewById(R.id.diy_package_list);
        diyPageAdapter = new DiyAdapter(clickListener, diyNumChangeListener);
        // Without the list view, the adapter is created but never bound or sized.
        if (null != itemViews) {
            itemViews.setVisibility(View.VISIBLE);
            itemViews.bindAdapter(diyPageAdapter, R.layout.shopcart_diy_package_item_layout);
            diyPageAdapter.setData(diyCart, position);
            diyPageAdapter.notifyDataChanged();
            setListViewHeight(convertView);
        }
    }

    public void refreshNum(int position) {
        // Returns silently when there is no list or no item at the position. It also returns
        // further on when the adapter holds no previous number for the position, and in all these
        // cases no event is posted.
        if (CommonUtils2.isEmpty(diyPackageList) || diyPackageList.get(position) == null) {
            return;
        }
        if (diyPageAdapter == null) {
            return;
        }
        Logger2.logger.debug(TAG, "refreshNum=" + position);
        CartProEditNumLayout numLayout =
            diyPageAdapter.getNumLayoutArray().get(position);
        // A missing editor at this position counts as 0.
        int num = numLayout == null ? 0 : numLayout.getNumEditText();
        if (diyPageAdapter.getPreNumArray() == null
            || diyPageAdapter.getPreNumArray().get(position) == null) {
            return;
        }
        int prevNum = diyPageAdapter.getPreNumArray().get(position);
        CartItemInfo selectedItem = diyPackageList.get(position);
        selectedItem.resetInEditChangeNum(true);
        selectedItem.setTempQuantity(num);
        String type = null;
        // With a stored previous quantity of 2, an edited 3 gives type "1" and an edited 1 gives
        // type "2". Equal values send no analytics, but the list is still refreshed and the event
        // posted.
        if (num < prevNum) {
            type = "2";
        } else if (num > prevNum) {
            type = "1";
        } else {
            Logger2.logger.warn(TAG, "refreshNum else");
        }
        if (!TextUtils.isEmpty(type)) {
            HiAnalyticsCartEditBean bean = new HiAnalyticsCartEditBean();
            // The SKU code carries only the main item code, and the DP SKU list holds a bare item
            // code with no quantity. DP and group codes are set only when the item has attributes.
            bean.setSkuCode(selectedItem.getMainItemCode());
            List<String> gpCodeList = new ArrayList<>();
            if (selectedItem.getattrsMap() != null) {
                bean.setDPcode(selectedItem.getattrsMap().get("dp_package_code"));
                gpCodeList.add(selectedItem.getattrsMap().get("dp_group"));
                bean.setGPcode(gpCodeList);
            }
            List<String> dpCodeList = new ArrayList<>();
            dpCodeList.add(selectedItem.getItemCode());
            bean.setDPSKUCode(dpCodeList);
            bean.setEditType(type);
            bean.setClick("1");
            String json = new Gson().toJson(bean);
            HiAnalyticsControl.onEvent(AppGlobals.getApplication(), "100030201", json);
        }
        diyPageAdapter.notifyNum(diyPackageList);
        DiyPrdNumChange dp = new DiyPrdNumChange(diyCartItemInfo, true);
        // The parent activity is the simple class name of the constructor's context, and is left
        // unset without one.
        if (null != mContext) {
            dp.setParentActivity(mContext.getClass().getSimpleName());
            Logger2.logger.debug(TAG, "activity1 " + mContext.getClass().getSimpleName());
        }
        EventBus.getDefault().post(dp);
    }

    /**
     * Stores the quantity before this step as the previous quantity, so the next refreshNum
     * compares the edited number against it. The event is posted even when position is out of
     * range.
     */
    public void refreshPrice(int num, int position) {
        Logger2.logger.debug(TAG, "refreshPrice:num=" + num + "--position=" + position);
        if (CommonUtils.isValidIndex(diyPackageList, position)
            && diyPageAdapter != null) {
            CartItemInfo selectedItem = diyPackageList.get(position);
            if (selectedItem != null) {
                if (diyPageAdapter.getPreNumArray() != null) {
                    diyPageAdapter.getPreNumArray().put(position, selectedItem.getQty());
                }
                // For example, with stored qty 2, refreshPrice(3, p) puts 2 in the previous array
                // and 3 in qty and temp. A following refreshNum that reads 3 then reports an
                // increase.
                selectedItem.setQty(num);
                selectedItem.setTempQuantity(num);
                selectedItem.resetInEditChangeNum(true);
            }
            diyPageAdapter.notifyNum(diyPackageList);
        }
        DiyPrdNumChange dp = new DiyPrdNumChange(diyCartItemInfo, false);
        if (null != mContext) {
            dp.setParentActivity(mContext.getClass().getSimpleName());
            Logger2.logger.debug(TAG, "activity2 " + mContext.getClass().getSimpleName());
        }
        EventBus.getDefault().post(dp);
    }
}
