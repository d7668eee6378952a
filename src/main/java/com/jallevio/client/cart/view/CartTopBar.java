/*
 * A cart title bar that switches the cart screen between a normal view (state 0), an edit view
 * (state 1) and an empty view (state 2) by toggling layouts handed in from outside. initView must
 * run before any refresh, since setVisibleForLayout uses the normal and edit layouts without null
 * checks and dealDoneEvent and refreshAll call the fragment callback directly. Taps on the coupon
 * and edit controls go to a TopBarClickListener. dealDoneEvent toggles the state, gathers pending
 * item updates and then either redraws the bar or hands the updates back through
 * updateCartFragment. The coupon popup and its adapter are built on the first showCoupon and
 * reused afterwards.
 */
package com.jallevio.client.cart.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.monitor.HiAnalyticsCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppGlobals;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.adapter.CouponCodeDataAdapter;
import unnamed.CouponCodePopup;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

public class CartTopBar extends LinearLayout implements View.OnClickListener {
    private ImageButton mLeftBtn;
    private TextView title;
    private LinearLayout nomalLayout;
    private LinearLayout emptyLayout;
    private LinearLayout getCouponLayout;
    private LinearLayout editLayout;
    private TextView getCouponTv;
    private TextView editTv;
    /**
     * Screen state: 0 normal, 1 editing, 2 empty cart; only changeState and refreshAll write it.
     */
    private int currentState = 0;
    private Activity mActivity;
    private View viewCover;
    private IFragmentCallback iFragmentCallback;
    private PopupWindow.OnDismissListener dismiss;
    /**
     * Coupon popup, created by the first successful showCoupon and kept afterwards.
     */
    private CouponCodePopup couponCodeInfo;
    private List<CouponCodeData> couponCodeDatas;
    private CouponCodeDataAdapter couponCodeAdapter;
    private View operaLayout;
    private TopBarClickListener topBarClickListener;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    private RelativeLayout rootLayout;

    public CartTopBar(Context context) {
        this(context, null);
    }

    public CartTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Toggles between 0 and 1 and stores the result in currentState; any other value, such as the
     * empty state 2, is stored and returned unchanged.
     */
    private int changeState(int type) {
        int state = type;
        if (state == 0) {
            state = 1;
        } else if (state == 1) {
            state = 0;
        } else {
            LogManager.Companion.d("CartTopBar", "changeState else");
        }
        currentState = state;
        return state;
    }

    /**
     * Moves all pending updates into updateFloorInfos and empties each source. Ids from
     * sjsCardOrderInfo are added to editingList once each, ids from subCardOrderInfos are removed,
     * and every list in perSaveInfos is appended. Because the adds run before the removals, an id
     * found in both lists ends up out of editingList. A null editingList skips only the id
     * bookkeeping.
     */
    private void handleUpdate(List<OrderItemReqArg> sjsCardOrderInfo, List<OrderItemReqArg> updateFloorInfos,
                              List<String> editingList, List<OrderItemReqArg> subCardOrderInfos, HashMap<String, ArrayList<OrderItemReqArg>> perSaveInfos) {
        if (!BaseUtils.isListEmpty(sjsCardOrderInfo)) {
            updateFloorInfos.addAll(sjsCardOrderInfo);
            for (OrderItemReqArg sjs : sjsCardOrderInfo) {
                String sjsItemId = sjs.getItemId();
                if (editingList != null && !editingList.contains(sjsItemId)) {
                    editingList.add(sjsItemId);
                }
            }
            sjsCardOrderInfo.clear();
        }

        if (!BaseUtils.isListEmpty(subCardOrderInfos)) {
            updateFloorInfos.addAll(subCardOrderInfos);
            for (OrderItemReqArg sjs : subCardOrderInfos) {
                String sjsItemId = sjs.getItemId();
                if (editingList != null && editingList.contains(sjsItemId)) {
                    editingList.remove(sjsItemId);
                }
            }
            subCardOrderInfos.clear();
        }

        if (null != perSaveInfos && perSaveInfos.size() > 0) {
            for (Map.Entry<String, ArrayList<OrderItemReqArg>> entry : perSaveInfos.entrySet()) {
                ArrayList<OrderItemReqArg> perSaveInfoList = entry.getValue();
                if (null != perSaveInfoList) {
                    updateFloorInfos.addAll(perSaveInfoList);
                }
            }
            perSaveInfos.clear();
        }

    }

    private void init() {
        inflate(getContext(), R.layout.cart_topbar_layout, this);
        rootLayout = findViewById(R.id.rel_parent_layout);
        mLeftBtn = findViewById(R.id.left_btn);
        operaLayout = findViewById(R.id.opera_layout);
        getCouponTv = findViewById(R.id.get_coupon);
        editTv = findViewById(R.id.edit);
        getCouponLayout = findViewById(R.id.ll_get_coupon);
        title = findViewById(R.id.title);
        getCouponTv.setOnClickListener(this);
        getCouponLayout.setOnClickListener(this);
        editTv.setOnClickListener(this);
        // Screen type 2 gets a wider right padding on the edit label, 24 dp instead of 16 dp.
        if (AppGlobals.getScreenType() == 2) {
            editTv.setPadding(BaseUtils.dpToPx(editTv.getContext(), 8f), 0, BaseUtils.dpToPx(editTv.getContext(), 24f), 0);
        } else {
            editTv.setPadding(BaseUtils.dpToPx(editTv.getContext(), 8f), 0, BaseUtils.dpToPx(editTv.getContext(), 16f), 0);
        }
    }

    /**
     * Each state picks its layout and edit label; only state 1 also asks the fragment to refresh,
     * and any other value changes nothing.
     */
    private void refreshContainer(int currentState) {
        // 普通状态
        if (currentState == 0) {
            setVisibleForLayout(nomalLayout, currentState);
            editTv.setText(R.string.cart_edit);
            editTv.setVisibility(VISIBLE);
            setCouponVisibility(View.GONE);
        }

        // 编辑状态
        if (currentState == 1) {
            setVisibleForLayout(editLayout, currentState);
            editTv.setText(R.string.cart_done);
            editTv.setVisibility(VISIBLE);
            setCouponVisibility(View.GONE);
            if (null != topBarClickListener) {
                topBarClickListener.refreshFragment(currentState);
            }
        }

        //空购物车状态
        if (currentState == 2) {
            setVisibleForLayout(emptyLayout, currentState);
            setCouponVisibility(View.GONE);
            editTv.setVisibility(GONE);
        }
    }

    /**
     * 置空单项套装列表及单套装列表的编辑状态
     */
    private void resetEditPackageAndPer(CartItemInfo mcartItemInfo) {
        // Only whole cart items and the two bundle kinds are handled; each child in their bundle
        // list has its edit-select flag cleared, while the parent's own flag is reset by
        // resetEditingList.
        if (mcartItemInfo.isCartItem()
                || mcartItemInfo.isDPBudle()
                || mcartItemInfo.isNewBudle()) {
            List<CartItemInfo> sjsCardInfos = new ArrayList<>();
            if (!BaseUtils.isListEmpty(mcartItemInfo.getDpBundleList())) {
                sjsCardInfos.addAll(mcartItemInfo.getDpBundleList());
            }

            if (!BaseUtils.isListEmpty(sjsCardInfos)) {
                for (CartItemInfo info : sjsCardInfos) {
                    if (info.isInEditSelect()) {
                        info.resetInEditSelect(false);
                    }
                }
            }
        }
    }

    /**
     * Hides the other layouts and then shows the requested one; in state 0 the normal layout is
     * not hidden first. emptyLayout may be unset, but nomalLayout and editLayout must already come
     * from initView.
     */
    private void setVisibleForLayout(LinearLayout layout, int currentState) {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(GONE);
        }
        if (currentState != 0) {
            nomalLayout.setVisibility(GONE);
        }
        editLayout.setVisibility(GONE);
        if (null != layout) {
            layout.setVisibility(VISIBLE);
        }
    }

    public void dealDoneEvent(List<CartItemInfo> editLists, List<OrderItemReqArg> sjsCardInfos, List<String> editingList
            , List<OrderItemReqArg> subCartInfos, HashMap<String, ArrayList<OrderItemReqArg>> perSaveInfos, boolean isLogin) {
        final boolean isDone;
        // Done means the label currently shows the done text, or a login forces the update path
        // whatever the label says.
        if (editTv.getText().equals(getContext().getString(R.string.cart_done)) || isLogin) {
            isDone = true;
        } else {
            isDone = false;
        }
        // For example, in edit mode (state 1, label done) the state toggles to 0; with no pending
        // updates the bar is redrawn in normal mode, otherwise the new state is only stored and
        // the updates go to updateCartFragment.
        if (isDone) {
            iFragmentCallback.setPrice();
            if (!BaseUtils.isListEmpty(editLists)) {
                if (null != topBarClickListener) {
                    topBarClickListener.resetFragmentEditingList();
                }
            }

            List<OrderItemReqArg> updateFloorInfos = new ArrayList<>();
            handleUpdate(sjsCardInfos, updateFloorInfos, editingList, subCartInfos, perSaveInfos);

            // After a login the state is kept; only an edit ended by the user toggles it.
            if (!isLogin) {
                changeState(currentState);
            }

            //最后刷新整个购物车
            if (BaseUtils.isListEmpty(updateFloorInfos)) {
                refreshAll(currentState);
            } else {
                if (null != topBarClickListener) {
                    topBarClickListener.updateCartFragment(updateFloorInfos);
                }
            }

        } else {
            // Not done: from state 0 this enters state 1 and redraws the bar in edit mode.
            int changeState = changeState(currentState);
            refreshAll(changeState);
        }

    }

    public void dismissCoupon() {
        if (null != couponCodeInfo) {
            couponCodeInfo.dismissPopup();
        }
    }

    public ImageButton getBackBtn() {
        return mLeftBtn;
    }

    /**
     * 0 gives the coupon label, 1 the edit label, any other type null.
     */
    public View getBtnByType(int type) {
        if (type == 0) {
            return getCouponTv;
        } else if (type == 1) {
            return editTv;
        }
        return null;
    }

    public int getCurrentState() {
        return currentState;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public TextView gettext() {
        return title;
    }

    public void initCouponCodeDatas(List<CouponCodeData> couponCodeDatas) {
        this.couponCodeDatas = couponCodeDatas;
    }

    public void initTopBarClickListener(TopBarClickListener topBarClickListener) {
        this.topBarClickListener = topBarClickListener;
    }

    public void initView(Activity activity, View viewCover, IFragmentCallback fragmentCallback,
                         PopupWindow.OnDismissListener dismiss,
                         LinearLayout nomalLayout, LinearLayout editLayout, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        this.mActivity = activity;
        this.viewCover = viewCover;
        this.iFragmentCallback = fragmentCallback;
        this.dismiss = dismiss;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        this.nomalLayout = nomalLayout;
        this.editLayout = editLayout;
    }

    public boolean isShowCoupon() {
        return null != couponCodeInfo && couponCodeInfo.isShowing();
    }

    /**
     * The adapter exists only after the first showCoupon; before that the list is just stored for
     * later.
     */
    public void notifyCouponData(List<CouponCodeData> couponDatas) {
        this.couponCodeDatas = couponDatas;
        if (null != couponCodeAdapter) {
            couponCodeAdapter.setCoupons(couponCodeDatas);
            couponCodeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A showing popup is resized with the given values and then closed; a hidden popup is left
     * alone.
     */
    public void notifyIsLandWidth(int isLand, int width) {
        if (null != couponCodeInfo && couponCodeInfo.isShowing()) {
            couponCodeInfo.updateSize(isLand, width);
            couponCodeInfo.dismissPopup();
        }
    }

    @Override
    public void onClick(View v) {
        // Drops the tap when the shared BaseUtils throttle, keyed 38 with a 300 ms window, reports
        // a repeat.
        if (BaseUtils.isRepeatClick(300L, 38)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.get_coupon || id == R.id.ll_get_coupon) {
            if (null != topBarClickListener) {
                topBarClickListener.getFragmentCoupon();
            }

        } else if (id == R.id.edit) {
            if (null != topBarClickListener) {
                String editFlag;
                // Analytics flag is "0" when the label reads edit and "1" otherwise, which is when
                // it reads done.
                if (TextUtils.equals(editTv.getText().toString(), getResources().getText(R.string.cart_edit).toString())) {
                    editFlag = "0";
                } else {
                    editFlag = "1";
                }
                HiAnalyticsCart analyticsCart = new HiAnalyticsCart(editFlag, "1");
                HiAnalyticsControl.onEvent(getContext(), "100031101", analyticsCart);
                topBarClickListener.toEditFragment();
            }

        } else {
            LogManager.Companion.d("CartTopBar", "onClick else");
        }
    }

    /**
     * Redraws before storing the state, then tells the fragment whether it is editing;
     * iFragmentCallback must already be set by initView.
     */
    public void refreshAll(int currentState) {
        refreshContainer(currentState);
        this.currentState = currentState;
        iFragmentCallback.isEdit(currentState == 1);

    }

    /**
     * Clears the collected ids, then for every non-null item resets its number-changed flag,
     * reporting that to the fragment with op 2, its select flag and the select flags of its bundle
     * children.
     */
    public void resetEditingList(List<String> editingList, List<CartItemInfo> editLists) {
        if (!BaseUtils.isListEmpty(editingList)) {
            editingList.clear();
        }

        if (!BaseUtils.isListEmpty(editLists)) {
            for (CartItemInfo info : editLists) {
                if (info == null) {
                    continue;
                }
                if (info.isInEditChangeNum()) {
                    info.resetInEditChangeNum(false);
                    if (topBarClickListener != null) {
                        topBarClickListener.editingFragmentProduct(info, 2);
                    }
                }
                if (info.isInEditSelect()) {
                    info.resetInEditSelect(false);
                }
                resetEditPackageAndPer(info);
            }
        }
    }

    public void setCouponVisibility(int visibility) {
        if (getCouponLayout == null) {
            return;
        }
        getCouponLayout.setVisibility(visibility);
    }

    /**
     * Enables or disables the edit label and both coupon controls together.
     */
    public void setEditTvEnable(boolean enable) {
        LogManager.Companion.e("CartTopBar", "enable = " + enable);
        editTv.setEnabled(enable);
        getCouponTv.setEnabled(enable);
        getCouponLayout.setEnabled(enable);
    }

    public void setEmptyLayout(LinearLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    public void setOperaLayoutVisibility(int visibility) {
        if (operaLayout == null) {
            return;
        }
        operaLayout.setVisibility(visibility);
    }

    /**
     * Returns without showing when the activity, cover or coupon list is missing, or when the
     * cover is already visible.
     */
    public void showCoupon() {
        if (mActivity == null) {
            return;
        }
        if (viewCover == null) {
            return;
        }
        if (BaseUtils.isListEmpty(couponCodeDatas)) {
            return;
        }
        if (viewCover.getVisibility() == View.VISIBLE) {
            return;
        }

        // Built once with the current list and then reused; later calls only refresh the adapter's
        // data.
        if (couponCodeInfo == null) {
            couponCodeAdapter = new CouponCodeDataAdapter(mActivity, couponCodeDatas, 5, false);
            couponCodeInfo = new CouponCodePopup(mActivity, couponCodeAdapter, null, dismiss, false, 0.7f, activityDialogShowChangeListener);
            couponCodeInfo.setTitleAndButton(mActivity.getResources().getString(R.string.pop_get_coupon), mActivity.getResources().getString(R.string.confirm));
        } else {
            if (null != couponCodeAdapter) {
                couponCodeAdapter.setCoupons(couponCodeDatas);
                couponCodeAdapter.notifyDataSetChanged();
            }
        }
        couponCodeInfo.showAt(null);
        showHideViewCover(View.VISIBLE);

    }

    /**
     * 显示或隐藏遮罩
     */
    public void showHideViewCover(int visibility) {
        if (null == mActivity || null == viewCover) {
            return;
        }
        ViewUtils.animateViewVisibility(mActivity, visibility, viewCover);
    }

    /**
     * Only codes 0 and 4 are handled: 0 redraws the current state and hides the bottom bar, 4
     * shows the empty layout with the blocking message and needs emptyLayout set. Other codes do
     * nothing.
     */
    public void showView(int dataSetChange, View cartBottomLy, ShopCartEmptyView emptyView) {
        if (dataSetChange == 0) {
            refreshAll(currentState);
            if (null != cartBottomLy) {
                cartBottomLy.setVisibility(View.GONE);
            }
        } else if (dataSetChange == 4) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (null != emptyView) {
                emptyView.setRemindMsg(R.string.shop_cart_blocking);
            }
        }
    }

    /**
     * Callbacks through which the bar drives the hosting cart fragment; editingFragmentProduct
     * receives op 2 when an item's number-changed flag is cleared.
     */
    public interface TopBarClickListener {
        void editingFragmentProduct(CartItemInfo mcartItemInfo, int op);

        void getFragmentCoupon();

        void refreshFragment(int currentState);

        void resetFragmentEditingList();

        void toEditFragment();

        void updateCartFragment(List<OrderItemReqArg> updateFloorInfos);
    }
}
