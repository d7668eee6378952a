package com.jallevio.client.cart.event;

import android.view.View;
import android.view.ViewStub;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import unnamed.CommonUtils2;

/**
 * 可选服务展示的事件处理
 */
abstract public class CartExtendsEvent {
    View.OnClickListener onClickListener;

    public CartExtendsEvent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 初始化展示
     * @param container container
     * @param state 状态
     * @param cartItemInfo info
     */
    public void initView(View container, int state, CartItemInfo cartItemInfo, final int invalidCauseReason, boolean isInvalid) {
        // Only the first call finds the stub; after inflation it is gone, and the layout inflated
        // earlier is reused.
        ViewStub viewstub = container.findViewById(R.id.extends_viewstub);
        if (viewstub != null) {
            viewstub.setLayoutResource(R.layout.shopcart_extends_main);
            viewstub.inflate();
        }
        // A null cartItemInfo goes to the service-list branch, not the no-service branch.
        if (cartItemInfo != null && CommonUtils2.isListEmpty(cartItemInfo.getExtendAccidentList())) {
            //判断是无服务数据
            noServiceLayout(container, state, cartItemInfo);
        } else {
            extendsAccidengList(container, state, cartItemInfo);
        }
    }

    /**
     * 是有服务数据时调用
     * @param container container
     * @param state 编辑模式
     * @param cartItemInfo 数据 商品
     */
    protected abstract void extendsAccidengList(View container, int state, CartItemInfo cartItemInfo);

    public abstract void hideListView(View view);
    public abstract void hideListViews(View view);

    /**
     * 是无服务数据时调用
     * @param container view 容器
     * @param state 编辑模式
     * @param cartItemInfo 数据 商品
     */
    protected abstract void noServiceLayout(View container, int state, CartItemInfo cartItemInfo);
}
