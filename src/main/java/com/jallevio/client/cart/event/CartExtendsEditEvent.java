/*
 * Shows the optional-service area of a cart row in edit mode. The base initView sends an item with
 * an empty service list to noServiceLayout and any other item to extendsAccidengList. Each hook
 * first hides the opposite layer through the handler tagged on the container. It then reuses or
 * creates its own edit handler under the matching tag and calls that handler's initView, so a
 * recycled row keeps one handler per layer.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

/**
 * 可选服务的编辑模式
 */
public class CartExtendsEditEvent extends CartExtendsEvent {

    public CartExtendsEditEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void extendsAccidengList(View container, int position, CartItemInfo cartItemInfo) {
        // Hiding the no-service layer first leaves only one of the two layers visible.
        hideNoService(container);
        // The handler is cached under list_tag_cart_extend_list, so a row bound again reuses it
        // instead of building a new one.
        ExtendServiceEditEvent event = (ExtendServiceEditEvent) container.getTag(R.id.list_tag_cart_extend_list);
        if (event == null) {
            event =  new ExtendServiceEditEvent(onClickListener);
            container.setTag(R.id.list_tag_cart_extend_list, event);
        }
        event.initView(container, position, cartItemInfo);
    }

    @Override
    public void hideListView(View view) {
        // Clears both layers. hideListViews does nothing in this mode, so this method is the one
        // that hides.
        hideNoService(view);
        hideServiceList(view);
    }

    @Override
    public void hideListViews(View container) {
    }

    @Override
    protected void noServiceLayout(View container, int position, CartItemInfo cartItemInfo) {
        //去掉有服务的布局
        hideServiceList(container);
        ExtendNoServiceEditEvent extendEvent = (ExtendNoServiceEditEvent) container.getTag(R.id.list_tag_cart_extend);
        if (extendEvent == null) {
            extendEvent = new ExtendNoServiceEditEvent(onClickListener);
            container.setTag(R.id.list_tag_cart_extend, extendEvent);
            // cart_edit_state is set to 1 only when the no-service handler is first created on
            // this container, not when an existing one is reused.
            container.setTag(R.id.cart_edit_state, 1);
        }
        extendEvent.initView(container, position, cartItemInfo);

    }

    /**
     * 去掉不可服务界面层
     * @param view container
     */
    private void hideNoService(View view) {
        // The instanceof check means a missing tag, or a tag of another type, is ignored rather
        // than cast.
        ExtendNoServiceEvent extendNoServiceEvent = null;
        if (view.getTag(R.id.list_tag_cart_extend) instanceof ExtendNoServiceEvent) {
            extendNoServiceEvent = (ExtendNoServiceEvent) view.getTag(R.id.list_tag_cart_extend);
        }
        if (extendNoServiceEvent != null) {
            extendNoServiceEvent.hideListView();
        }
    }

    /**
     * 去掉有服务层
     * @param view  container
     */
    private void hideServiceList(View view) {
        ExtendServiceEvent extendServiceEvent = null;
        if (view.getTag(R.id.list_tag_cart_extend_list) instanceof ExtendServiceEvent) {
            extendServiceEvent = (ExtendServiceEvent) view.getTag(R.id.list_tag_cart_extend_list);
        }
        if (extendServiceEvent != null) {
            extendServiceEvent.hideListViews();
        }
    }
}
