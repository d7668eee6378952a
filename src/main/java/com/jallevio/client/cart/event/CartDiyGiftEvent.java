/*
 * Fills the custom-gift strip shown under a main cart item. initView inflates the strip from a
 * ViewStub and caches its views and a DiyGiftAdapter. setData then binds the main item's selected
 * gifts to the horizontal list, wires the shared click listener and tags, and reports an analytics
 * event. handleState uses the mode (0 normal, 1 edit) and whether any gift is invalid to choose
 * the delete link's visibility and the bottom margins. setData, handleState and notifyNumChange
 * depend on the cached views and adapter, so they return without effect until initView has
 * inflated the stub.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.view.DiyGiftAdapter;
import com.jallevio.client.cart.view.HorizontalItemView;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ViewUtils;

public class CartDiyGiftEvent {
    public static final String TAG = "CartDiyGiftEvent";
    private Context context;
    private View container;
    private HorizontalItemView diyGiftView;
    private DiyGiftAdapter adapter;
    private TextView delete;
    private LinearLayout llGoChange;
    /**
     * This is the gift list of the item last bound by setData. isHasAbnormalGift scans it, so it
     * must be assigned before handleState runs.
     */
    private List<CartItemInfo> diyGiftList;
    /**
     * One listener is shared by the more link, the strip, the delete text and the adapter. Each
     * view carries the main item under a tag id for the listener to read.
     */
    private View.OnClickListener onClickListener;

    public CartDiyGiftEvent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Moves a 10dp bottom gap to either the strip or the delete link. For example, normal mode
     * with an invalid gift and a main item without its own gift gives a visible delete link, strip
     * margin 0 and delete margin 10dp. When the main item has a gift, both margins are 0.
     */
    private void handleState(int state, int invalidCauseReason, boolean isMainHasGift) {
        if (diyGiftView == null) {
            return;
        }
        RelativeLayout.LayoutParams params1 = null;
        if (diyGiftView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params1 = (RelativeLayout.LayoutParams) diyGiftView.getLayoutParams();
        }
        if (delete == null) {
            return;
        }

        RelativeLayout.LayoutParams params2 = null;
        if (delete.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params2 = (RelativeLayout.LayoutParams) delete.getLayoutParams();
        }

        int marginbottom1 = 0;
        int marginbottom2 = 0;
        // Both views must sit in a RelativeLayout. Otherwise it returns before touching anything,
        // including the delete link's visibility.
        if (params1 == null || params2 == null) {
            return;
        }

        // 1：编辑模式，0：普通模式
        if(state == 1){
            delete.setVisibility(View.GONE);
            marginbottom1 = isMainHasGift ? 0 : CommonUtils2.dpToPx(context, 10);
            marginbottom2 = 0;
        } else if(state == 0){
            if (isHasAbnormalGift()) {
                delete.setVisibility(View.VISIBLE);
                marginbottom1 = 0;
                marginbottom2 = isMainHasGift ? 0 : CommonUtils2.dpToPx(context, 10);
            } else {
                delete.setVisibility(View.GONE);
                marginbottom1 = isMainHasGift ? 0 : CommonUtils2.dpToPx(context, 10);
                marginbottom2 = 0;
            }
        } else {
            // Any other state leaves the delete visibility as it was, but the zero margins below
            // are still applied.
            Logger2.logger.error(TAG, "handleState else");
        }

        params1.bottomMargin = marginbottom1;
        params2.bottomMargin = marginbottom2;
        // This top margin is in raw pixels, whereas the bottom gap is converted from dp.
        params2.topMargin = 6;
        diyGiftView.setLayoutParams(params1);
        delete.setLayoutParams(params2);
    }

    /**
     * Returns true as soon as one non-null gift has a nonzero invalid cause reason. A null or
     * empty list, or one holding only valid or null entries, gives false.
     */
    private boolean isHasAbnormalGift() {
        if (!CommonUtils2.isListEmpty(diyGiftList)) {
            for (CartItemInfo data : diyGiftList) {
                if(null != data && data.getInvalidCauseReason() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only when the main item has a custom gift with a non-empty group list. In that case it
     * shows the more link, tags it and the strip with the main item, and sends the analytics
     * event. Otherwise it returns before logging.
     */
    private void setDataProcess(final CartItemInfo cartItemInfo) {

        if(cartItemInfo.getDiyGift() != null && !CommonUtils2.isListEmpty(cartItemInfo.getDiyGift().getGroupList())){
            if (llGoChange != null) {
                llGoChange.setVisibility(View.VISIBLE);
                llGoChange.setOnClickListener(onClickListener);
                llGoChange.setTag(R.id.cart_diy_gift_main_object, cartItemInfo);
            }
            if (diyGiftView != null) {
                diyGiftView.setTag(R.id.cart_diy_gift_main_object, cartItemInfo);
            }
        }else{
            return;
        }

        // Collects the item codes of the selected gifts and takes g_group from the first one that
        // has it. For example, A with g_group G1 and B with G2 give codes [A, B] and groupId G1. A
        // selection with an empty item code is skipped entirely, even for the group id.
        String groupId = null;
        List<String> firAct = null;
        List<CartItemInfo> tmpList = cartItemInfo.getSelectDiyGiftList();
        if(!CommonUtils2.isListEmpty(tmpList)){
            firAct = new ArrayList<String>();
            for(CartItemInfo selectTmp : tmpList){
                if(null != selectTmp && !CommonUtils2.isTextEmpty(selectTmp.getItemCode())){
                    firAct.add(selectTmp.getItemCode());

                    if(null == groupId && null != selectTmp.getattrsMap() && !CommonUtils2.isTextEmpty(selectTmp.getattrsMap().get("g_group"))){
                        groupId = selectTmp.getattrsMap().get("g_group");
                    }
                }
            }
        }

        // When no selected gift has an item code, null is passed rather than an empty array.
        HiAnalyticsControl.onEvent(context, "100030901", new HiAnalytcsCart(cartItemInfo.getItemCode(), groupId, !CommonUtils2.isListEmpty(firAct) ? firAct.toArray(new String[firAct.size()]) : null, 1));
    }

    /**
     * Hides each cached view. Views not yet cached by initView are skipped, so calling it early
     * has no effect.
     */
    public void hideListView(){
        Logger2.logger.info(TAG, "hideListView");
        if (diyGiftView != null) {
            Logger2.logger.info(TAG, "hideListView hide");
            diyGiftView.setVisibility(View.GONE);
        }
        if (delete != null) {
            delete.setVisibility(View.GONE);
        }
        if (llGoChange != null) {
            llGoChange.setVisibility(View.GONE);
        }
        if(container != null){
            container.setVisibility(View.GONE);
        }
    }

    /**
     * @param container  container
     * @param position   mainView
     * @param mainCartItem 加赠项目父项
     */
    public void initView(View container, int position, CartItemInfo mainCartItem) {
        // A ViewStub removes itself when inflated, so on later calls this lookup returns null and
        // the fields keep what an earlier inflation on this instance cached.
        ViewStub viewStub = container.findViewById(R.id.diy_gift_viewstub);
        this.context = container.getContext();
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_diy_gift_layout);
            viewStub.inflate();
            // These views are looked up in the outer container because the inflated layout takes
            // the stub's place inside it.
            this.container = ViewUtils.findViewByIdSafe(container, R.id.diygift_container);
            diyGiftView = (HorizontalItemView) ViewUtils.findViewByIdSafe(container, R.id.diy_gift_lv);
            delete = (TextView) ViewUtils.findViewByIdSafe(container, R.id.diygift_item_delete);
            llGoChange = (LinearLayout) ViewUtils.findViewByIdSafe(container, R.id.diygift_ll_more);
            adapter = new DiyGiftAdapter(onClickListener);
        }

        this.container.setVisibility(View.VISIBLE);
        // setData is overridable, so in CartDiyGiftEditEvent this state 0 becomes 1.
        setData(mainCartItem, 0);
    }

    /**
     * Pushes the new quantity into the adapter and refreshes it. Before initView has created the
     * adapter, it does nothing.
     */
    public void notifyNumChange(int quantity) {
        if (adapter != null) {
            adapter.refreshNum(quantity);
            adapter.notifyDataChanged();
        }
    }

    protected void setData(final CartItemInfo cartItemInfo, int state) {
        // With no selected gifts it returns here, so the analytics event, the delete link setup
        // and the rebinding are all skipped, and the views keep what they showed before.
        if (adapter == null || diyGiftView == null || cartItemInfo == null || CommonUtils2.isListEmpty(cartItemInfo.getSelectDiyGiftList())) {
            return;
        }

        // setDataProcess may return early without sending the event, but the binding below still
        // runs.
        setDataProcess(cartItemInfo);
        if (delete != null) {
            delete.setText(context.getString(R.string.delete_non_purhase));
            delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delete.getPaint().setAntiAlias(true);
            delete.setOnClickListener(onClickListener);
            // This tag id differs from cart_diy_gift_main_object, which the strip and the more
            // link carry.
            delete.setTag(R.id.list_tag_main_object, cartItemInfo);
        }

        // Must be assigned before handleState and setHasAbnormalGift, because both read it through
        // isHasAbnormalGift.
        diyGiftList = cartItemInfo.getSelectDiyGiftList();
        diyGiftView.setVisibility(View.VISIBLE);
        handleState(state, cartItemInfo.getInvalidCauseReason(),cartItemInfo.isHasGift());
        adapter.setmState(state);
        adapter.setMainPrdInvalidCauseReason(cartItemInfo.getInvalidCauseReason());
        adapter.setHasAbnormalGift(isHasAbnormalGift());

        diyGiftView.bindAdapter(adapter, R.layout.shopcart_diy_gift_item);
        adapter.setData(cartItemInfo, state, cartItemInfo.getInvalidCauseReason(), diyGiftList);
        adapter.notifyDataChanged();

        diyGiftView.setOnClickListener(onClickListener);
    }
}
