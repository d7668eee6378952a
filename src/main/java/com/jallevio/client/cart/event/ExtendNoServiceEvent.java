/*
 * Shows a cart item's service labels as chips in a wrapping layout, inside a block inflated from a
 * stub. initView inflates the stub once per row view and caches the label layout, the clickable
 * row and the more icon. It then sets the row margin in initViewOther, stores the item, rebuilds
 * the label list in initServiceTag and draws one chip per label in setData. The cached fields
 * carry views between binds of the same row view, so setData and hideListView do nothing until
 * initView has run. The item's invalid cause reason and the edit flag choose between the normal
 * and exception chip styles.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;

public class ExtendNoServiceEvent {

    static final String TAG = "ExtendNoServiceEvent";

    AutoWrapLinearLayout autoNoServiceLabel;
    RelativeLayout no_service_layout;
    ImageView ivMore;

    /**
     * Labels that setData draws, rebuilt on every initView: the fixed default labels come first,
     * then the technical service names.
     */
    private List<String> labelList = new ArrayList<String>();

    /**
     * Technical service names keyed by sub product type, so two entries with the same type give
     * one label and the later name wins. HashMap iteration order, not the source list order, sets
     * the order of these labels.
     */
    private HashMap<Integer, String> labelMap = new HashMap<Integer, String>();

    private CartItemInfo cartItemInfo;

    private View.OnClickListener onClickListener;

    private View container;

    /**
     * 购物车页面 = false ; 编辑页面 = true;
     */
    private boolean isEidtState = false;

    /**
     * The listener is attached to the row in initView and can read the bound item back from the
     * row's tag.
     */
    public ExtendNoServiceEvent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Rebuilds labelList from cartItemInfo, leaving it empty when cartItemInfo is null. Otherwise it
     * needs its extend item and container to be non-null, so it runs only after initView has set them.
     */
    private void initServiceTag() {
        labelList.clear();
        labelMap.clear();
        if (cartItemInfo == null) {
            return;
        }
        boolean mhasExtend = false;
        boolean mhasAccident = false;
        boolean hasCarU = false;
        List<SbomExtendInfo> extendSbom = cartItemInfo.getExtendItem().getExtendsSbomList();

        // Each entry counts toward at most one kind, tested in this order, so an entry flagged
        // both extend and accident only raises the extend flag.
        for (SbomExtendInfo extendInfo : extendSbom) {
            if (extendInfo.isExtend()) {
                mhasExtend = true;
            } else if (extendInfo.isAccident()) {
                mhasAccident = true;

            } else if (extendInfo.isCareU()) {
                hasCarU = true;

            } else if (extendInfo.isTecServ()) {
                labelMap.put(extendInfo.getSubProductType(), extendInfo.getSubProductName());

            } else {
                Logger2.INSTANCE.info(TAG, "initServiceTag else");
            }
        }

        for (Map.Entry<Integer, String> entry : labelMap.entrySet()) {
            labelList.add(entry.getValue());
        }

        // Each inserted at the front, so the final order is CareU, accident, extend, then technical services
        if (mhasExtend){
            labelList.add(0, container.getResources().getString(R.string.extend_default));
        }
        if (mhasAccident) {
            labelList.add(0, container.getResources().getString(R.string.accident_default));
        }
        if (hasCarU) {
            labelList.add(0, container.getResources().getString(R.string.careu_default));
        }
    }

    /**
     * 修改服务为空页面
     *
     * @param Newinfo
     * @param context
     */
    private void initViewOther(CartItemInfo Newinfo, Context context) {
        // Does nothing until initView has inflated the stub and found the row.
        if (no_service_layout != null) {
            container.setVisibility(View.VISIBLE);
            no_service_layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relParams = null;
            // The margin is only changed when the row sits in a RelativeLayout; otherwise the row
            // is shown with its margin untouched.
            if (no_service_layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                relParams = (RelativeLayout.LayoutParams) no_service_layout.getLayoutParams();
            }
            if (relParams != null) {
                int bottomMargin = CommonUtils2.dpToPx(context, 10f);
                // The && parts bind tighter than ||, so the HE item type check applies only to the
                // DIY gift case. A new page or a gift alone gives a zero margin, and a DIY gift
                // needs a non-empty group list and a type other than HE. Every other case,
                // including a null item, gets 10dp.
                if (Newinfo != null && (Newinfo.isHasNewPage()
                    || Newinfo.isHasGift() || Newinfo.isHasDiyGift()
                    && Newinfo.getDiyGift().getGroupList().size() > 0 && !"HE"
                    .equals(Newinfo.getItemType()))) {
                    relParams.bottomMargin = 0;
                } else {
                    relParams.bottomMargin = bottomMargin;
                }
                no_service_layout.setLayoutParams(relParams);
                if (Newinfo != null) {
                    // The row's click listener can read the item from this tag; a null item leaves
                    // the previous tag in place.
                    no_service_layout.setTag(Newinfo);
                }
            }
        }
    }

    public void hideListView() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        if (no_service_layout != null) {
            no_service_layout.setVisibility(View.GONE);
        }
    }

    public void initView(View convertView, int position, CartItemInfo Newinfo) {
        Logger2.INSTANCE.info(TAG, "initView");
        Context context = convertView.getContext();
        ViewStub viewStub = convertView.findViewById(R.id.extenditem_viewstub);

        // A tag of 1 under cart_edit_state raises the edit flag. The flag is only ever raised
        // here, so the instance keeps it on later binds.
        if (convertView.getTag(R.id.cart_edit_state) != null && (Integer) convertView.getTag(R.id.cart_edit_state) == 1) {
            isEidtState = true;
        }

        // A ViewStub leaves the hierarchy once it is inflated, so it is found only on the first
        // bind of a row view; later binds reuse the cached fields.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_noservcie_item);
            viewStub.inflate();
            container = ViewUtils.findViewByIdSafe(convertView, R.id.noservice_container);
            no_service_layout =
                (RelativeLayout) ViewUtils.findViewByIdSafe(convertView, R.id.no_service_layout);
            autoNoServiceLabel = (AutoWrapLinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.auto_no_service_label);
            autoNoServiceLabel.resetTruncated();
            // Labels may span the screen width less 160dp; for example, 1080px at density 3 gives
            // 1080 - 480 = 600px.
            int maxWidth =
                CommonUtils2.getScreenWidth() - UIUtils.dpToPx(context, 160f);
            autoNoServiceLabel.setLayoutWidth(maxWidth);
            no_service_layout.setOnClickListener(onClickListener);
            ivMore = (ImageView) ViewUtils.findViewByIdSafe(convertView, R.id.iv_more);
        }

        initViewOther(Newinfo, context);

        int invalidCauseReason = 0;
        if (Newinfo != null) {
            invalidCauseReason = Newinfo.getInvalidCauseReason();
        }

        // Must be stored before initServiceTag, which reads it; setData then draws the list that
        // initServiceTag builds.
        cartItemInfo = Newinfo;
        initServiceTag();
        setData(invalidCauseReason);
    }

    protected void setData(int invalidCauseReason) {
        Logger2.INSTANCE.info(TAG, "setData");
        // A null row means the stub was never inflated, so there is nothing to fill.
        if (no_service_layout == null) {
            return;
        }
        // Removes the chips from the previous bind before adding one chip per label.
        autoNoServiceLabel.removeAllViews();
        for (String label : labelList) {
            View child =
                View.inflate(autoNoServiceLabel.getContext(), R.layout.shop_cart_no_service_item,
                    null);
            TextView tvLabelMore = child.findViewById(R.id.service_label_item);
            // The normal style applies when the item has no invalid cause or the page is in edit
            // state; otherwise chips take the exception colour and background.
            if (invalidCauseReason == 0 || isEidtState) {
                tvLabelMore.setTextColor(
                    tvLabelMore.getResources().getColor(R.color.cart_normal_status_color));
                tvLabelMore.setBackgroundResource(R.drawable.ensure_empty_bg);
            } else {
                tvLabelMore.setTextColor(
                    tvLabelMore.getResources().getColor(R.color.cart_exception_status_text_color));
                tvLabelMore.setBackgroundResource(R.drawable.extend_enable_bg);

            }
            tvLabelMore.setText(label);
            autoNoServiceLabel.addView(child);
        }

        ivMore.setVisibility(View.VISIBLE);
    }
}
