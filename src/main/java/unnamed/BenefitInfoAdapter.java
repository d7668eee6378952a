/*
 * Turns a list of benefit entries into list rows, each with a title, content text, an optional
 * remark and an optional add button. The constructor and updateData both run filterBenefits, which
 * may swap in a new list, and getCount, getItem and getView all read that filtered list. getView
 * inflates a row only when no view is recycled, caches its child views in a ViewHolder2 stored as
 * the view tag, and then binds text, visibility and a click listener. Only entries with promo
 * level 2 react to clicks: they report a tracking event and open a page built from skuCode.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.BenefitInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BenefitInfoAdapter extends BaseAdapter {

    private String productId;

    /**
     * Sent with click events and formatted into the detail page URL; updateData replaces it, so
     * later clicks use the newest value.
     */
    private String skuCode;

    private Context context;

    private List<BenefitInfo> benefits;

    /**
     * Set only in the constructor and never changed by updateData; when null, shouldShowAddButton
     * is false and no add button is shown.
     */
    private SkuInfo skuInfo;

    public BenefitInfoAdapter(Context context, List<BenefitInfo> benefits, String productId,
                              String skuCode, SkuInfo skuInfo) {
        this.context = context;
        this.benefits = benefits;
        filterBenefits();
        this.productId = productId;
        this.skuCode = skuCode;
        this.skuInfo = skuInfo;
    }

    private void trackClick(BenefitInfo benefitInfo) {
        // A LinkedHashMap keeps the four keys in insertion order: SKU code, product ID, content
        // type, then a click count of "1".
        LinkedHashMap<String, Object> value = new LinkedHashMap<String, Object>();
        value.put("SKUCode", skuCode);
        value.put("productId", productId);
        value.put("type", benefitInfo.getContentType());
        value.put("click", String.valueOf(1));
        HiAnalyticsContent content = new HiAnalyticsContent(value);
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100024803", content);
    }

    /**
     * Replaces and filters the list and updates skuCode, but does not notify the adapter, so rows
     * are redrawn only when the caller triggers it; skuInfo and productId stay as they were.
     */
    public void updateData(List<BenefitInfo> benefits, String skuCode) {
        this.benefits = benefits;
        filterBenefits();
        this.skuCode = skuCode;
    }

    /**
     * True only when the add-item text is non-empty, skuInfo is present, its button mode is 1, and
     * neither isHasChoosedEngrave nor isHasChoosedGiftBuy is set; any failing check hides the
     * button.
     */
    private boolean shouldShowAddButton(String addItemText) {
        return !TextUtils.isEmpty(addItemText) && skuInfo != null && skuInfo.productButton().obtainButtonMode() == 1 &&
                !skuInfo.isHasChoosedEngrave() && !skuInfo.isHasChoosedGiftBuy();
    }

    /**
     * When the first item is type "1" with content type "10", drops the following
     * items of type "1" with content type "11".
     */
    private void filterBenefits() {
        // A null or empty list is left untouched.
        if (BaseUtils.isListEmpty(benefits)) {
            return;
        }
        String firstItemType = benefits.get(0).getType();
        String firstItemContentType = benefits.get(0).getContentType();
        // Any other first entry, including one with an empty type or content type, leaves the list
        // as it is.
        if (TextUtils.isEmpty(firstItemType) || TextUtils.isEmpty(firstItemContentType)
                || !firstItemType.equals("1")
                || !firstItemContentType.equals("10")) {
            return;
        }
        List<BenefitInfo> dataList = new ArrayList<>();
        // Copying starts at index 1, so the first entry is not carried into the new list; for
        // [("1","10"), ("1","11"), ("2","11")] the result is [("2","11")].
        for (int i = 1; i < benefits.size(); i++) {
            String type = benefits.get(i).getType();
            String contentType = benefits.get(i).getContentType();
            // Entries with an empty type or content type are always kept, since they cannot match
            // the type "1" and content type "11" pair.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(contentType)) {
                dataList.add(benefits.get(i));
            } else if (!(type.equals("1")
                    && contentType.equals("11"))) {
                dataList.add(benefits.get(i));
            }
        }
        this.benefits = dataList;
    }

    /**
     * Changes the title's top margin only when it sits in RelativeLayout params; any other params
     * type leaves it unchanged.
     */
    private void adjustTopMargin(TextView textView) {
        if (textView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParameter = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // At a font scale of 1.15 or more the margin is 0; below that it is
            // scaleFontSize(2.0F, 2.0F) converted from dp to pixels, recomputed on every bind.
            if (FontUtils.isFontScaleAtLeast(1.15F)) {
                layoutParameter.topMargin = 0;
            } else {
                layoutParameter.topMargin = BaseUtils.dpToPx(context, FontUtils.scaleFontSize(2.0F, 2.0F));
            }
            textView.setLayoutParams(layoutParameter);
        }
    }

    @Override
    public int getCount() {
        return benefits == null ? 0 : benefits.size();
    }

    @Override
    public Object getItem(int position) {
        if (ListUtils.isIndexValid(benefits, position)) {
            return benefits.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        View view = convertView;
        // Child views are looked up and their text sizes set only when a new row is inflated;
        // recycled rows reuse both through the tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            view = View.inflate(context, R.layout.product_benefitinfo_item, null);
            holder.setTitleView((TextView) view.findViewById(R.id.iv_title));
            holder.setContentView((TextView) view.findViewById(R.id.iv_content));
            FontUtils.setTextSizeScaledWithMax(holder.getContentView(), 13.0F,
                    2.0F);
            holder.setRemarkView((TextView) view.findViewById(R.id.iv_remark));
            FontUtils.setTextSizeScaledWithMax(holder.getRemarkView(), 12.0F,
                    2.0F);
            holder.setSpaceView(view.findViewById(R.id.iv_space));
            holder.setOrderView((TextView) view.findViewById(R.id.iv_order));
            FontUtils.setTextSizeScaledWithMax(holder.getOrderView(), 13.0F,
                    2.0F);
            holder.setLayoutView((RelativeLayout) view.findViewById(R.id.iv_layout));
            view.setTag(holder);
        } else {
            if (!(convertView.getTag() instanceof ViewHolder2)) {
                holder = new ViewHolder2();
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
        }
        // Reads the list directly, so position must lie within getCount.
        final BenefitInfo benefitInfo = benefits.get(position);
        holder.getTitleView().setText(benefitInfo.getTitle());
        adjustTopMargin(holder.getTitleView());
        holder.getContentView().setText(benefitInfo.getContent());
        // The add button's visibility is recomputed on every bind, so a recycled row never keeps a
        // previous entry's state.
        bindAddItemButton(holder, benefitInfo.getPromoLevel());
        if (TextUtils.isEmpty(benefitInfo.getRemark())) {
            holder.getRemarkView().setVisibility(View.GONE);
        } else {
            holder.getRemarkView().setVisibility(View.VISIBLE);
            holder.getRemarkView().setText(benefitInfo.getRemark());
        }
        // Only the last row shows the spacer: with 3 entries, position 2 shows it and positions 0
        // and 1 hide it.
        if (position == getCount() - 1) {
            holder.getSpaceView().setVisibility(View.VISIBLE);
        } else {
            holder.getSpaceView().setVisibility(View.GONE);
        }
        // A new listener is set on every bind so it captures this row's entry; otherwise a
        // recycled row would act for the entry it showed before.
        holder.getLayoutView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (benefitInfo.getPromoLevel() == null || !benefitInfo.getPromoLevel().equals(2)) {
                    return;
                }
                trackClick(benefitInfo);
                openBenefitPage();
            }
        });
        return view;
    }

    /**
     * show add addon fitting button, if have valid skuInfo
     *
     * @param holder
     */
    public void bindAddItemButton(final ViewHolder2 holder, final Integer promoLevel) {
        // Promo level 2 is required before skuInfo is checked at all; the label comes from the
        // add_item string resource on each call.
        if (promoLevel == null || !promoLevel.equals(2)) {
            holder.getOrderView().setVisibility(View.GONE);
            return;
        }
        String addItemText = context.getResources().getString(R.string.add_item);
        if (shouldShowAddButton(addItemText)) {
            holder.getOrderView().setVisibility(View.VISIBLE);
            holder.getOrderView().setText(addItemText);
        } else {
            holder.getOrderView().setVisibility(View.GONE);
        }
    }

    /**
     * open addon fitting detail page
     */
    private void openBenefitPage() {
        // Fills the addon detail URL template with the current skuCode and opens it at the
        // /commonh5/singlepage path.
        String url = String.format(URLConstants.getAddonDetailUrl(),
                skuCode);
        PageUtils.navigateToPath(url, context, "/commonh5/singlepage", false, 0);
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows; each setter
     * stores and returns the view it receives.
     */
    public static class ViewHolder2 {
        private RelativeLayout layoutView;

        private View spaceView;

        private TextView titleView;

        private TextView contentView;

        private TextView remarkView;

        private TextView orderView;

        public TextView getTitleView() {
            return titleView;
        }

        public TextView setTitleView(TextView titleView) {
            this.titleView = titleView;
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView setContentView(TextView contentView) {
            this.contentView = contentView;
            return contentView;
        }

        public TextView getRemarkView() {
            return remarkView;
        }

        public TextView setRemarkView(TextView remarkView) {
            this.remarkView = remarkView;
            return remarkView;
        }

        public View getSpaceView() {
            return spaceView;
        }

        public View setSpaceView(View spaceView) {
            this.spaceView = spaceView;
            return spaceView;
        }

        public TextView getOrderView() {
            return orderView;
        }

        public TextView setOrderView(TextView orderView) {
            this.orderView = orderView;
            return orderView;
        }

        public RelativeLayout getLayoutView() {
            return layoutView;
        }

        public RelativeLayout setLayoutView(RelativeLayout layoutView) {
            this.layoutView = layoutView;
            return layoutView;
        }
    }
}
