/*
 * Shows the optional-service area in normal, non-edit mode. The base initView sends an item with
 * an empty service list to noServiceLayout, and a null item or one with services to
 * extendsAccidengList. Each hook hides the opposite layer through the handler stored as a
 * container tag. It then reuses or creates its own handler under the matching tag and initialises
 * it with the state it received. Both hide helpers check the tag with instanceof, so a missing or
 * differently typed tag is skipped.
 */
package com.jallevio.client.cart.event;

import android.view.View;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import unnamed.Logger2;

/**
 * 可选服务非编辑模式下的处理
 */
public class CartExtendsNormalEvent extends CartExtendsEvent {


    /**
     * 构造方法
     * @param onClickListener 点击监听事件
     */
    public CartExtendsNormalEvent(View.OnClickListener onClickListener) {
        super(onClickListener);
    }

    @Override
    protected void extendsAccidengList(View container, int state, CartItemInfo cartItemInfo) {
        Logger2.logger.debug("CartExtendsNormalEvent","extendsAccidengList");
        hideNoService(container);
        // The cached handler is kept on the container, so binding the same row again reuses it
        // instead of creating a new one.
        ExtendServiceEvent extendEvent = (ExtendServiceEvent) container.getTag(R.id.list_tag_cart_extend_list);
        if (extendEvent == null) {
            extendEvent = new ExtendServiceEvent(onClickListener);
            container.setTag(R.id.list_tag_cart_extend_list, extendEvent);
        }
        extendEvent.initView(container, state, cartItemInfo);
    }

    @Override
    public void hideListView(View view) {
        // Clears both layers through their tagged handlers. Rows never bound have no tags, so
        // nothing is hidden for them.
        hideNoService(view);
        hideServiceList(view);
    }

    @Override
    public void hideListViews(View container) {

    }

    @Override
    protected void noServiceLayout(View container, int state, CartItemInfo cartItemInfo) {

        Logger2.logger.debug("CartExtendsNormalEvent","noServiceLayout");
        // Hiding the service list first leaves only the no-service layer visible for an item
        // without services.
        hideServiceList(container);
        // The no-service handler lives under list_tag_cart_extend, separate from the service-list
        // tag, so both handlers can exist on one row at once.
        ExtendNoServiceEvent extendEvent = (ExtendNoServiceEvent) container.getTag(R.id.list_tag_cart_extend);
        if (extendEvent == null) {
            extendEvent = new ExtendNoServiceEvent(onClickListener);
            container.setTag(R.id.list_tag_cart_extend, extendEvent);
        }
        extendEvent.initView(container, state, cartItemInfo);
    }

    /**
     * 去掉不可服务界面层
     * @param view container
     */
    private void hideNoService(View view) {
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
     * @param view container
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
