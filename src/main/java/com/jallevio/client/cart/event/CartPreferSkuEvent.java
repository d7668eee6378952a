/*
 * Fills a cart row's nested preferred SKU list. initView inflates the list from a ViewStub,
 * creates a PreferSkuAdapter, then calls setData to bind the item's preferred SKUs and size the
 * list. The view, adapter and Context fields are state set by initView and read by setData and
 * setListViewHeight, so initView must run first.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.view.IProductCheckListener;
import com.jallevio.client.framework.view.VerticalItemView;

import java.util.List;

import common.DensityUtil;
import common.ListHeightCalculator;
import common.PreferSkuAdapter;
import common.ViewFinder;

public class CartPreferSkuEvent {
    private final String TAG = "CartPreferSkuEvent";
    View.OnClickListener onClickListener;

    IProductCheckListener checkListener;

    private VerticalItemView prefersku_list;

    private PreferSkuAdapter cartPreferSkuAdapter;

    private Context context;

    public CartPreferSkuEvent(View.OnClickListener onClickListener, IProductCheckListener checkListener) {
        this.onClickListener = onClickListener;
        this.checkListener = checkListener;
    }

    public void initView(View convertView, int position, CartItemInfo itemInfo) {
        ViewStub stub = (ViewStub) convertView.findViewById(R.id.prefersku_viewstub);
        context = convertView.getContext();
        // A ViewStub is replaced by its layout once inflated, so on a row already inflated the
        // stub is not found and this block is skipped, reusing the fields an earlier call on this
        // instance set.
        if (null != stub) {
            stub.setLayoutResource(R.layout.shopcart_prefer_sku_main);
            stub.inflate();
            prefersku_list = (VerticalItemView) ViewFinder.find(convertView, R.id.prefersku_list);
            cartPreferSkuAdapter = new PreferSkuAdapter(onClickListener);
        }
        setData(itemInfo,0);
    }

    protected void setData(CartItemInfo itemInfo,int showType) {
        // Nothing is bound when initView never found the stub on this instance, since the list and
        // adapter stay null.
        if (prefersku_list != null) {
            if (cartPreferSkuAdapter != null) {
                prefersku_list.setAdapter(cartPreferSkuAdapter,R.layout.shopcart_product_item);
                if (itemInfo != null) {
                    cartPreferSkuAdapter.bind(showType,itemInfo.getPreferSkuList(),itemInfo.getInvalidCauseReason(),itemInfo);
                    cartPreferSkuAdapter.refresh();
                    setListViewHeight(itemInfo.getPreferSkuList());
                }
            }
        }
    }

    private void setListViewHeight(List<CartItemInfo> list) {
        ViewGroup.LayoutParams params = prefersku_list.getLayoutParams();
        // Each row is taken as a fixed 102dp converted to pixels, so 3 SKUs pass that pixel height
        // and 3 to the calculator; the list must be non-null because its size is read.
        int height = ListHeightCalculator.calculateHeight(DensityUtil.dipToPx(context, 102.0F), list.size());
        params.height = height;
        prefersku_list.setLayoutParams(params);
    }

}
