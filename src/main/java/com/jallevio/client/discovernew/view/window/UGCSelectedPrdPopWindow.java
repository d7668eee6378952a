/*
 * Shows a bottom popup that lists the products selected for a post, with a "(n/20)" counter and
 * add, clear and close buttons. The list comes in through setContents and is kept as the same
 * object, so clearing it here also clears the caller's list. After setContents, or after any
 * change to the list, notifyDataChanged must be called to resize the window, refresh the counter
 * and rebind the adapter. The height grows with the item count, is kept between 45.6% and 91.5% of
 * the window height, and gets 20 dp extra for the show animation. Showing and dismissing are
 * reported to the dialog listener with true and false.
 */
package com.jallevio.client.discovernew.view.window;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.adapter.UGCSelectedPrdAdapter;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.bean.SelectedPrdInfo;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import unnamed.ActivityCleaner;
import unnamed.JallevioDialogHelper;
import unnamed.UgcUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

public class UGCSelectedPrdPopWindow extends PopupWindow implements View.OnClickListener {
    private List<SelectedPrdInfo> mPrdList;

    /**
     * Fraction of the window height last applied; it starts at the minimum, changes in
     * getCurrentHeight, and notifyIsLandscape reuses it.
     */
    private float mHeightRatio = MIN_HEIGHT_RATIO;

    /**
     * Extra 20 dp, in pixels, added to every height this popup sets.
     */
    private int mPopAnimationValue;

    private IActivityDialogShowChangeListener mDialogShowChangeListener;

    private final Context mContext;

    private View popView;

    private TextView mAddProductNum;

    private UGCSelectedPrdAdapter mPrdAdapter;

    private String targetUniqueId;

    private static final float MIN_HEIGHT_RATIO = 0.456f;

    private static final float MAX_HEIGHT_RATIO = 0.915f;

    private static final String TAG = "UGCSelectedPrdPopWindow";

    /**
     * 构造方法，构建POP时需要的对象
     *
     * @param context 上下文
     */
    public UGCSelectedPrdPopWindow(Context context, String uniqueId, IActivityDialogShowChangeListener changeListener) {
        mDialogShowChangeListener = changeListener;
        mContext = context;
        mPopAnimationValue = BaseUtils.dpToPx(context, 20f);
        targetUniqueId = uniqueId;
        popView = LayoutInflater.from(mContext).inflate(R.layout.selected_product_pop_layout, null);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The list is not set yet, so the first height uses the minimum ratio; for a 2000 px
        // window that is 912 px plus the animation allowance.
        setHeight((int) (BaseUtils.getWindowHeight(mContext) * mHeightRatio) + mPopAnimationValue);
        setAnimationStyle(R.style.BuyParametesAnimation);
        setFocusable(true);
        initView();
        setTextSize();
    }

    private void addProduct() {
        // At 20 or more items a toast is shown and the search page is not opened.
        if (mPrdList != null && mPrdList.size() >= 20) {
            ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.ugc_max_prd_select, 20));
            return;
        }

        int num = mPrdList != null ? mPrdList.size() : 0;//添加商品按钮点击时透传当前已选择商品数量
        UgcUtils.reportSelectionClick(mContext, "addButton", num);
        // Passes the 20-item limit and the current list to product search, then dismisses so the
        // popup does not stay over the search page; dismiss also reports false to the listener.
        UgcUtils.openProductSearch(mContext, true, 20, mPrdList, targetUniqueId);
        dismiss();
    }

    private void clearProduct() {
        DialogEntity dialogEntity = new DialogEntity.Builder()
                .setContent(R.string.ugc_prd_clear_tips)
                .setTitleID(R.string.ugc_prd_clear)
                .setPositiveButtonTextID(R.string.cart_extend_choose_ok)
                .setNegativeButtonTextID(R.string.cancel)
                .setPositiveButtonStyle(19)
                .setNegativeButtonStyle(100).build();
        JallevioDialogHelper.createTitledDialog(mContext, dialogEntity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The count is read before the list is cleared, so the report carries the old
                // count and 0 as the new one.
                int num = mPrdList == null ? 0 : mPrdList.size();
                UgcUtils.reportAddOrReduce(mContext, "reduce", num, 0);//reduce按钮点击时透传当前已选择商品数量为原数量，删除之后已选择商品为0
                if (mPrdList != null) {
                    mPrdList.clear();
                }
                // After clearing, this shrinks the window to the minimum height and shows
                // "(0/20)".
                notifyDataChanged();
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null).show();
    }

    private void initView() {
        RecyclerView topicListRecyclerView = popView.findViewById(R.id.content_product_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        topicListRecyclerView.setLayoutManager(layoutManager);
        mPrdAdapter = new UGCSelectedPrdAdapter(new UGCSelectedPrdAdapter.UGCPrdDelListener() {
            @Override
            public void onPrdDeleted(List<SelectedPrdInfo> list) {
                int delPrdNum = list == null ? 0 : list.size();
                // Each deletion is reported as a reduction of 1, along with the size of the list
                // the adapter passes in.
                UgcUtils.reportAddOrReduce(mContext, "reduce", 1, delPrdNum);
                notifyDataChanged();
            }
        });
        topicListRecyclerView.setAdapter(mPrdAdapter);

        mAddProductNum = popView.findViewById(R.id.add_product_num_tv);
        // At construction mPrdList is still null, so the counter shows "(0/20)".
        updateProductNum();

        View BtnAddPrd = popView.findViewById(R.id.add_product_btn);
        BtnAddPrd.setOnClickListener(this);
        View CloseBtn = popView.findViewById(R.id.btn_close);
        CloseBtn.setOnClickListener(this);
        View BtnClearPrd = popView.findViewById(R.id.clear_product_btn);
        BtnClearPrd.setOnClickListener(this);
    }

    private void setTextSize() {
        TextView titleText = popView.findViewById(R.id.tv_select_title);
        TextView smallTitleText = popView.findViewById(R.id.add_product_title_tv);

        FontUtils.setTextSizeScaled(titleText, 20.0f);
        FontUtils.setTextSizeScaled(smallTitleText, 16.0f);
        FontUtils.setTextSizeScaled(mAddProductNum, 16.0f);
        FontUtils.setTextSizeScaled((TextView) popView.findViewById(R.id.tv_add_product), 14.0f);
        FontUtils.setTextSizeScaled((TextView) popView.findViewById(R.id.tv_clean_product), 14.0f);
    }

    private void updateProductList() {
        // With a null list the adapter is left as it was, so any rows already shown stay on
        // screen.
        if (mPrdAdapter != null && mPrdList != null) {
            mPrdAdapter.setContents(mPrdList);
            mPrdAdapter.notifyDataSetChanged();
        }
    }

    private void updateProductNum() {
        int num = mPrdList == null ? 0 : mPrdList.size();
        String betweenLeftRight = "( " + num + "/" + 20 + " )";
        SpannableString sb = new SpannableString(betweenLeftRight);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_c35));
        // Colours the text from index 1 up to the slash. For "( 7/20 )" that is indices 1 to 3,
        // which covers the space and the 7.
        sb.setSpan(orangeSpan, betweenLeftRight.indexOf("( ") + 1, betweenLeftRight.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (mAddProductNum != null) {
            mAddProductNum.setText(sb);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mDialogShowChangeListener != null) {
            mDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    public int getCurrentHeight() {
        int prdSize = mPrdList == null ? 0 : mPrdList.size();
        // Needs 177 dp plus 56 dp per item. At density 3 in a 2000 px window, 5 items give
        // 1371/2000 = 0.6855, which is used as is. 0 items give 0.27, which is raised to the
        // minimum, and 10 items give 1.1, which is lowered to the maximum.
        int noContentHeight = BaseUtils.dpToPx(mContext, 177f);
        int perContentHeight = BaseUtils.dpToPx(mContext, 56f);
        float ratio = (float) (noContentHeight + perContentHeight * prdSize) / BaseUtils.getWindowHeight(mContext);
        if (ratio < MIN_HEIGHT_RATIO) {
            mHeightRatio = MIN_HEIGHT_RATIO;
        } else if (MIN_HEIGHT_RATIO < ratio && ratio < MAX_HEIGHT_RATIO) {
            mHeightRatio = ratio;
        } else if (ratio > MAX_HEIGHT_RATIO) {
            mHeightRatio = MAX_HEIGHT_RATIO;
        } else {
            // This branch is reached only when the ratio equals one of the bounds exactly;
            // mHeightRatio then keeps its previous value.
            LogManager.Companion.warn(TAG, "getCurrentHeight: 没有这种情况");
        }
        return (int) (BaseUtils.getWindowHeight(mContext) * mHeightRatio);
    }

    public void notifyDataChanged() {
        // The height is recomputed from the current list size before the counter and the rows are
        // refreshed.
        setHeight(getCurrentHeight() + mPopAnimationValue);
        updateProductNum();
        updateProductList();
    }

    /**
     * Does not recompute the ratio from the item count; it applies the stored ratio to the height
     * the caller passes in.
     */
    public void notifyIsLandscape(int width, int height) {
        if (popView != null) {
            setWidth(width);
            setHeight((int) (height * mHeightRatio) + mPopAnimationValue);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_product_btn) {
            addProduct();
        } else if (v.getId() == R.id.clear_product_btn) {
            clearProduct();
        } else if (v.getId() == R.id.btn_close) {
            // Closing goes through release, which dismisses only if the popup is showing.
            release();
        } else {
            LogManager.Companion.info(TAG, "onClick: 不会出现的情况。");
        }
    }

    public void onPause() {
        if (isShowing()) {
            // Removes the animation while the popup is showing, so it does not animate as the
            // screen pauses.
            setAnimationStyle(0);
            update();
        }
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showAsDropDown() {
        showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        ActivityCleaner.animateTopMargin(popView);
        if (mDialogShowChangeListener != null) {
            // The same listener method as in dismiss, called with true here to report that the
            // popup is shown.
            mDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    public void onResume() {
        // The animation style is restored 200 ms later on the popup view, not right away.
        popView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAnimationStyle(R.style.BuyParametesAnimation);
                update();
            }
        }, 200);
    }

    /**
     * Stores the list only; nothing on screen changes until notifyDataChanged is called.
     */
    public void setContents(List<SelectedPrdInfo> list) {
        mPrdList = list;
    }
}
