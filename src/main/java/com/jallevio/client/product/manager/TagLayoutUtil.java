/*
 * Fills an AutoWrapLinearLayout with tag buttons, one per localized label, all inflated from one
 * item layout. The first tag starts selected, and callers can later switch the selection or
 * rewrite a label with a count. Both init methods set the row width to the screen width minus an
 * inset that depends on orientation, which is read from the application's configuration.
 * initTagsLayout also appends each button to a caller-owned list, and updateTags writes into that
 * list by index, so it depends on initTagsLayout having filled it. setTagSelected works on the
 * layout's children, not on that list.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.huawei.jallevio.data.bean.QueryConsultationInfoResp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

public class TagLayoutUtil {

    /**
     * Used for strings, dimensions and inflation; the orientation is read from the application
     * instead.
     */
    private Context context;

    public TagLayoutUtil(Context context) {
        this.context = context;
    }

    /**
     * 初始化标签列表
     */
    public void initConsultationType(AutoWrapLinearLayout tagLayout, View.OnClickListener listener) {
        if (tagLayout == null) {
            return;
        }
        // The order of this list is the child order in the layout, and index 0 is the tag that
        // starts selected.
        List<String> consultationTypeList = new ArrayList<>();
        consultationTypeList.add(context.getString(R.string.commodity_text));
        consultationTypeList.add(context.getString(R.string.distribution_text));
        consultationTypeList.add(context.getString(R.string.after_sale_text));
        consultationTypeList.add(context.getString(R.string.pay_text));
        tagLayout.setItemMarginRight(context.getResources().getDimensionPixelOffset(R.dimen.font8));
        tagLayout.setItemMarginBottom(context.getResources().getDimensionPixelOffset(R.dimen.font8));
        int oritentation = JallevioFrameworkApplication.getInstance().getResources().getConfiguration().orientation;
        boolean isLand = Configuration.ORIENTATION_LANDSCAPE == oritentation;
        // The inset is font48 in landscape and font32 otherwise, so the wrap width follows the
        // current orientation.
        tagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(isLand ? R.dimen.font48 : R.dimen.font32));
        for (int i = 0; i < consultationTypeList.size(); i++) {
            // If the item layout does not inflate to a JallevioFilterText, no tags are added at all.
            if (!(View.inflate(context, R.layout.purchase_consultation_type_button_item, null)
                instanceof JallevioFilterText)) {
                continue;
            }
            JallevioFilterText button = (JallevioFilterText) View.inflate(context,
                R.layout.purchase_consultation_type_button_item, null);
            button.setText(consultationTypeList.get(i));
            // Only the first tag starts selected; later selection changes go through
            // setTagSelected.
            if (i == 0) {
                button.setSelected(true);
            }
            if (listener != null) {
                button.setOnClickListener(listener);
            }
            tagLayout.addView(button);
        }
    }

    public void initTagsLayout(AutoWrapLinearLayout tagLayout, View.OnClickListener listener,
                               List<JallevioFilterText> tags) {
        // 咨询类型列表数据源
        List<String> consultationTypeList = new ArrayList<>();
        // Resulting indices in tags are 0 all, 1 common problem, 2 commodity, 3 distribution, 4
        // after sale, 5 pay; updateTags depends on this order.
        consultationTypeList.add(context.getString(R.string.consultation_type_all));
        consultationTypeList.add(context.getString(R.string.common_problem));
        consultationTypeList.add(context.getString(R.string.consultation_type_commodity));
        consultationTypeList.add(context.getString(R.string.consultation_type_distribution));
        consultationTypeList.add(context.getString(R.string.consultation_type_after_sale));
        consultationTypeList.add(context.getString(R.string.consultation_type_pay));

        int oritentation = JallevioFrameworkApplication.getInstance().getResources().getConfiguration().orientation;
        boolean isLand = Configuration.ORIENTATION_LANDSCAPE == oritentation;
        // Layout sizing runs whenever tagLayout exists, even if tags is null and no buttons are
        // added.
        if (null != tagLayout) {
            tagLayout.setItemMarginRight(context.getResources().getDimensionPixelOffset(R.dimen.font8));
            tagLayout.setItemMarginBottom(context.getResources().getDimensionPixelOffset(R.dimen.font8));
            tagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(
                isLand ? R.dimen.font40 : R.dimen.font24));
        }
        if (null == tagLayout || null == tags) {
            return;
        }
        // 初始化标签类型列表
        for (int i = 0; i < consultationTypeList.size(); i++) {
            // The cast assumes the item layout's root is a JallevioFilterText; any other root
            // throws ClassCastException here.
            JallevioFilterText button =
                (JallevioFilterText) View.inflate(context, R.layout.purchase_consultation_type_button_item, null);
            button.setText(consultationTypeList.get(i));
            if (i == 0) {
                button.setSelected(true);
            }

            tagLayout.addView(button);
            // tags is appended to and never cleared, so a second call with the same list adds six
            // more entries.
            tags.add(button);
            if (null != listener) {
                button.setOnClickListener(listener);
            }
        }
    }

    /**
     * Selects the child at position and deselects the others among the first size children. It
     * stops at the first child that is not a JallevioFilterText and leaves later children unchanged.
     * A position outside 0..size-1 deselects all.
     */
    public void setTagSelected(int size, int position, AutoWrapLinearLayout layout) {
        // size bounds the loop independently of the child count; past the last child getChildAt
        // returns null, which ends the loop through the early return.
        for (int i = 0; i < size; i++) {
            JallevioFilterText button = null;
            if (layout.getChildAt(i) instanceof JallevioFilterText) {
                button = (JallevioFilterText) layout.getChildAt(i);
            }
            if (null == button) {
                return;
            }
            if (position == i) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }

    /**
     * Maps position onto a different tag index: 0 to 0, 1 to 2, 2 to 5, 3 to 3 and 4 to 4, each
     * with its own sum from info. Index 1 is never rewritten, and any other position changes
     * nothing.
     */
    public void updateTags(QueryConsultationInfoResp info, int position, List<JallevioFilterText> tags) {
        if (null == info || CommonUtils2.isEmpty(tags)) {
            return;
        }
        switch (position) {
            case 0:
                String allType = context.getString(R.string.consultation_type_all);
                updateTagsText(allType, info.getAllConsultationSum(), 0, tags);
                break;
            case 1:
                String commodity = context.getString(R.string.consultation_type_commodity);
                updateTagsText(commodity, info.getProductConsultationSum(), 2, tags);
                break;
            case 2:
                String pay = context.getString(R.string.consultation_type_pay);
                updateTagsText(pay, info.getPaymentConsultationSum(), 5, tags);
                break;
            case 3:
                String distribution = context.getString(R.string.consultation_type_distribution);
                updateTagsText(distribution, info.getDistributionConsultationSum(), 3, tags);
                break;
            case 4:
                String afterSale = context.getString(R.string.consultation_type_after_sale);
                updateTagsText(afterSale, info.getAfterSaleConsultationSum(), 4, tags);
                break;
            default:
                break;
        }
    }

    /**
     * For example, name "Pay" with 3 gives "Pay(3)", while 0 or a negative count writes the bare
     * name and so clears any earlier count. Text is set only when isValidIndex accepts position
     * for tags.
     */
    public void updateTagsText(String tagName, long tagNumber, int position, List<JallevioFilterText> tags) {
        if (CommonUtils.isValidIndex(tags, position)) {
            String newTag = tagName;
            if (tagNumber > 0) {
                newTag = tagName + "(" + tagNumber + ")";
            }
            JallevioFilterText button = tags.get(position);
            button.setText(newTag);
        }
    }
}
