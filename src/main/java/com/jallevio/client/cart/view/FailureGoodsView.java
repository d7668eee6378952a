/*
 * Collects the selected cart items that cannot be sold, works out how many of each to show, and
 * lists them in a bottom-anchored dialog. getFailPrds is the entry point: it rebuilds the
 * failed-item list from the cart data, takes either the whole invalid main item with its sub-items
 * or only the invalid sub-items of a valid main item, merges entries sharing an item code, and
 * calls showDialog when anything was found. The Dialog instance is shared state: it is set to null
 * on dismiss and recreated on the next show. Dialog show and dismiss events are reported to the
 * activity listener with true and false.
 */
package com.jallevio.client.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import unnamed.DialogHost;
import unnamed.Logger2;

public class FailureGoodsView {
    private Context mContext;
    private List<CartItemInfo> failCartItemList;
    private ListView listView;
    private Button cancleBt;
    private Button settlementBt;
    private Dialog dialog;
    private View.OnClickListener mOnClickListener;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * A Dialog is created up front; the failed-item list starts empty.
     */
    public FailureGoodsView(Context context, View.OnClickListener listener, IActivityDialogShowChangeListener activityDialogListener) {
        this.mContext = context;
        this.mOnClickListener = listener;
        this.activityDialogShowChangeListener = activityDialogListener;
        failCartItemList = new ArrayList<CartItemInfo>();
        dialog = new Dialog(mContext, R.style.cartDialog);
    }

    /**
     * Used when the main item itself is invalid: it is listed with its own quantity, followed by
     * every sub-item. Sub-items of type S1, S6, G or P take the main quantity, and others keep
     * their own; for example, main qty 2 and a G sub-item of qty 3 gives 2.
     */
    private void addFailMainPrd(CartItemInfo cartInfo, int qty, List<CartItemInfo> subItems) {
        cartInfo.setFailDialogQty(qty);
        failCartItemList.add(cartInfo);
        if (!CommonUtils2.isEmpty(subItems)) {
            for (CartItemInfo subCart : subItems) {
                String itemType = subCart.getItemType();
                // getItemType must not be null here, since equals is called on it.
                if (itemType.equals("S1") || itemType.equals("S6")
                    || itemType.equals("G") || itemType.equals("P")) {
                    subCart.setFailDialogQty(qty);
                } else {
                    subCart.setFailDialogQty(subCart.getQty());
                }
                failCartItemList.add(subCart);
            }
        }
    }

    /**
     * Used when the main item is valid: only sub-items with a nonzero invalid cause are listed.
     * Type G multiplies its own quantity by the main quantity (qty 3 under main qty 2 gives 6);
     * S1, S6 and P take the main quantity; others keep their own.
     */
    private void addFailSubPrd(List<CartItemInfo> subItems, int qty) {
        if (!CommonUtils2.isEmpty(subItems)) {
            for (CartItemInfo subCart : subItems) {
                if (subCart.getInvalidCauseReason() != 0) {
                    String itemType = subCart.getItemType();
                    if (itemType.equals("G")) {
                        subCart.setFailDialogQty(subCart.getQty() * qty);
                    } else if (itemType.equals("S1") || itemType.equals("S6") || itemType.equals("P")) {
                        subCart.setFailDialogQty(qty);
                    } else {
                        subCart.setFailDialogQty(subCart.getQty());
                    }
                    failCartItemList.add(subCart);
                }
            }
        }
    }

    /**
     * Both buttons share one click listener, so the caller tells them apart by view id.
     */
    private void initDialogView(View failView) {
        cancleBt = failView.findViewById(R.id.cancel_bt);
        settlementBt = failView.findViewById(R.id.settlement_bt);
        cancleBt.setOnClickListener(mOnClickListener);
        settlementBt.setOnClickListener(mOnClickListener);
        listView = failView.findViewById(R.id.fail_list);
    }

    /**
     * Combines entries with the same item code into the earliest one, summing their quantities.
     * For each i, j scans from the end down to i+1, so removing an entry never shifts an index
     * that is still to be visited. Codes A, B, A with quantities 1, 2, 3 become A with 4 and B
     * with 2. Item codes must not be null.
     */
    private void meigeRepeatPrd() {
        if (CommonUtils2.isEmpty(failCartItemList) || failCartItemList.size() < 2) {
            return;
        }

        for (int i = 0; i < failCartItemList.size() - 1; i++) {
            for (int j = failCartItemList.size() - 1; j > i; j--) {
                if (failCartItemList.get(j).getItemCode().equals(failCartItemList.get(i).getItemCode())) {
                    failCartItemList.get(i).setFailDialogQty(failCartItemList.get(j).getFailDialogQty()
                        + failCartItemList.get(i).getFailDialogQty());
                    failCartItemList.remove(j);
                }
            }
        }
    }

    /**
     * After the listener is told the dialog closed, the reference is dropped so the next
     * showDialog builds a new Dialog.
     */
    private void onDismiss() {
        if (activityDialogShowChangeListener != null) {
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, dialog);
        }
        dialog = null;
    }

    /**
     * On a pad the dialog is 344dp wide with a 24dp bottom padding. Otherwise it is screen-wide,
     * with 24dp side padding when the screen type is 2 and 16dp side padding for other types, plus
     * a 24dp bottom padding. It is always anchored to the bottom. This requires a non-null dialog.
     */
    private void setdialogWidth() {
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        if (CommonUtils2.isPad(mContext)) {
            window.width = CommonUtils2.dp2px(dialog.getContext(), 344.0F);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, CommonUtils2.dp2px(mContext, 24.0F));
        } else {
            if (2 == AppGlobals.getScreenType()) {
                window.width = CommonUtils2.getScreenWidth(mContext);
                dialog.getWindow().getDecorView().setPadding(CommonUtils2.dp2px(mContext, 24.0F), 0,
                    CommonUtils2.dp2px(mContext, 24.0F), CommonUtils2.dp2px(mContext, 24.0F));
            } else {
                window.width = CommonUtils2.getScreenWidth(mContext);
                dialog.getWindow().getDecorView().setPadding(CommonUtils2.dp2px(mContext, 16.0F), 0,
                    CommonUtils2.dp2px(mContext, 16.0F), CommonUtils2.dp2px(mContext, 24.0F));
            }
        }
        window.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(window);
    }

    private void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_fail_list, null);
        initDialogView(view);

        LinearLayout.LayoutParams layoutParams = null;
        // If the list's layout params are not LinearLayout params, the method returns without
        // showing anything.
        if (listView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams)listView.getLayoutParams();
        }
        if (layoutParams == null) {
            return;
        }
        // With more than 3 rows, the list height is fixed at 270dp; shorter lists keep the height
        // from the layout.
        if (failCartItemList.size() > 3) {
            layoutParams.height = CommonUtils2.dp2px(mContext, 270.0F);
        }
        FailGoodsAdapter adapter = new FailGoodsAdapter(mContext, failCartItemList);
        listView.setAdapter(adapter);

        // After a dismiss has cleared the reference, a new Dialog is created.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.cartDialog);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                FailureGoodsView.this.onDismiss();
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (activityDialogShowChangeListener != null) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });

        // If the dialog is already visible, it keeps its current content, and the newly inflated
        // view is not used.
        if (dialog.isShowing()) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        DialogHost dialogHost = null;
        if (mContext instanceof DialogHost) {
            dialogHost = (DialogHost) mContext;
        }
        // 仅在购物车页面或宿主处于状态3时弹出
        if ("CartActivity".equals(mContext.getClass().getSimpleName())
            || dialogHost != null && dialogHost.getDialogStatus() == 3) {
            // The content view is set only after show, and only when the host check passes.
            dialog.show();
            dialog.setContentView(view);
        } else {
            Logger2.INSTANCE.info("FailureGoodsView", "showDialog else");
        }
        // Width and padding are applied even when the host check fails and the dialog is not
        // shown.
        setdialogWidth();
    }

    /**
     * 关闭弹窗并释放dialog
     */
    public void dissDialog() {
        // Dismissing also fires the dismiss listener, which notifies the activity listener.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * 获取购物车中选中的不可售商品，有则弹窗展示
     *
     * @param data 购物车数据
     * @return 有不可售商品并弹窗时返回true
     */
    public boolean getFailPrds(CartInfo data) {
        if (failCartItemList != null) {
            // Each call starts from an empty list, so items from an earlier call are dropped.
            failCartItemList = new ArrayList<CartItemInfo>();
        }
        if (data == null) {
            return false;
        }
        List<CartItemInfo> mainPrds = data.getItemInfos();
        // Only selected main items are examined.
        for (CartItemInfo cartAtp : mainPrds) {
            if (cartAtp.isSelected()) {
                List<CartItemInfo> subItems = cartAtp.getSubItems();
                //商品数量
                int qty = cartAtp.getQty();
                //不可售原因
                int invalidCauseReason = cartAtp.getInvalidCauseReason();
                if (invalidCauseReason != 0) {
                    addFailMainPrd(cartAtp, qty, subItems);
                } else {
                    addFailSubPrd(subItems, qty);
                }
            }
        }

        // Duplicates are merged before the count is checked, so the row limit in showDialog sees
        // merged rows.
        meigeRepeatPrd();

        // Returns true whenever any item was collected, whether or not showDialog actually
        // displayed the dialog.
        if (!CommonUtils2.isEmpty(failCartItemList)) {
            showDialog();
            return true;
        }
        return false;
    }

    /**
     * Re-applies the size and padding rules to the current dialog, and does nothing once it has
     * been dismissed.
     */
    public void refreshDialog() {
        if (dialog != null) {
            setdialogWidth();
        }
    }
}
