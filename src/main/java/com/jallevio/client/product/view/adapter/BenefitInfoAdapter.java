/*
 * Renders a product's benefit entries as list rows, each with a title, content, an optional remark
 * and an optional add-item label. The constructor and updateBenefits both store the list and then
 * run filterBenefits, which may swap it for a filtered copy, so getCount, getItem and getView read
 * that filtered list. getView binds each row and hands the add-item label to bindAddItemButton. It
 * also installs a click handler: for promo level 2 rows, the handler reports an analytics event
 * through trackClick and then opens a web page built from skuCode through openDetailPage.
 */
package com.jallevio.client.product.view.adapter;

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
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BenefitInfoAdapter extends BaseAdapter {
    public Context context;

    public List<BenefitInfo> benefitInfos;
    public String productId;
    public String skuCode;
    public SkuInfo skuInfo;

    /**
     * The sbomCode argument is stored as skuCode, the value later sent in analytics and formatted
     * into the add-item page URL. filterBenefits runs before the other fields are set, which works
     * because it only reads benefitInfos.
     */
    public BenefitInfoAdapter(Context context, List<BenefitInfo> benefitInfos, String productId, String sbomCode, SkuInfo skuInfo) {
        this.context = context;
        this.benefitInfos = benefitInfos;
        filterBenefits();
        this.productId = productId;
        this.skuCode = sbomCode;
        this.skuInfo = skuInfo;
    }

    /**
     * Keeps the row's child views on the row's tag so a recycled row skips findViewById; its
     * fields are reached through the static getters and setters.
     */
    public static class ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView remarkView;
        public TextView orderView;
        public View spaceView;
        public RelativeLayout layout;

        private ViewHolder() {}

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static TextView setTitleView(ViewHolder holder, TextView titleView) {
            holder.titleView = titleView;
            return titleView;
        }

        public static TextView getContentView(ViewHolder holder) {
            return holder.contentView;
        }

        public static TextView setContentView(ViewHolder holder, TextView contentView) {
            holder.contentView = contentView;
            return contentView;
        }

        public static TextView getRemarkView(ViewHolder holder) {
            return holder.remarkView;
        }

        public static TextView setRemarkView(ViewHolder holder, TextView remarkView) {
            holder.remarkView = remarkView;
            return remarkView;
        }

        public static View getSpaceView(ViewHolder holder) {
            return holder.spaceView;
        }

        public static View setSpaceView(ViewHolder holder, View spaceView) {
            holder.spaceView = spaceView;
            return spaceView;
        }

        public static TextView getOrderView(ViewHolder holder) {
            return holder.orderView;
        }

        public static TextView setOrderView(ViewHolder holder, TextView orderView) {
            holder.orderView = orderView;
            return orderView;
        }

        public static RelativeLayout getLayout(ViewHolder holder) {
            return holder.layout;
        }

        public static RelativeLayout setLayout(ViewHolder holder, RelativeLayout layout) {
            holder.layout = layout;
            return layout;
        }
    }

    /**
     * Builds the payload in a LinkedHashMap so the keys keep insertion order, with the click count
     * fixed at the string "1". It is reported under a fixed event id with the current skuCode and
     * productId.
     */
    public final void trackClick(BenefitInfo info) {
        LinkedHashMap<String, Object> keyValues = new LinkedHashMap<>();
        keyValues.put("SKUCode", skuCode);
        keyValues.put("productId", productId);
        keyValues.put("type", info.getContentType());
        keyValues.put("click", String.valueOf(1));
        HiAnalyticsContent content = new HiAnalyticsContent(keyValues);
        HiAnalyticsControl.reportEvent(context, "100024803", content);
    }

    /**
     * Replaces the list, reapplies the filter and updates skuCode so later clicks use the new SKU;
     * productId and skuInfo stay as given to the constructor. It does not call
     * notifyDataSetChanged, so the caller must do that before visible rows change.
     */
    public void updateBenefits(List<BenefitInfo> benefitInfos, String sbomCode) {
        this.benefitInfos = benefitInfos;
        filterBenefits();
        this.skuCode = sbomCode;
    }

    /**
     * True only when the label text is non-empty, skuInfo exists, its product button mode is 1,
     * and neither engraving nor gift purchase has been chosen; any failed check hides the add-item
     * label.
     */
    public final boolean isAddItemEnabled(String text) {
        return !TextUtils.isEmpty(text)
                && skuInfo != null
                && skuInfo.productButton().obtainButtonMode() == 1
                && !skuInfo.isHasChoosedEngrave()
                && !skuInfo.isHasChoosedGiftBuy();
    }

    // When the first entry is type "1" / content type "10", drop it together with
    // every following type "1" / content type "11" entry.
    public final void filterBenefits() {
        if (BaseUtils.isListEmpty(benefitInfos)) {
            return;
        }
        // Only the first entry decides whether filtering happens; a null or empty type or content
        // type there leaves the list untouched.
        String type = benefitInfos.get(0).getType();
        String contentType = benefitInfos.get(0).getContentType();
        if (!(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(contentType) && type.equals("1") && contentType.equals("10"))) {
            return;
        }
        // Builds a new list instead of removing in place, so the list the caller passed in is not
        // changed; the field then points at the copy.
        List<BenefitInfo> filtered = new ArrayList<>();
        for (int i = 1; i < benefitInfos.size(); i++) {
            String t = benefitInfos.get(i).getType();
            String ct = benefitInfos.get(i).getContentType();
            // Entries with an empty type or content type are kept, since they cannot match the
            // dropped pair. Example: [1/10, 1/11, 2/5, empty/3] becomes [2/5, empty/3].
            if (TextUtils.isEmpty(t) || TextUtils.isEmpty(ct)) {
                filtered.add(benefitInfos.get(i));
                continue;
            }
            if (t.equals("1") && ct.equals("11")) {
                continue;
            }
            filtered.add(benefitInfos.get(i));
        }
        benefitInfos = filtered;
    }

    /**
     * Only RelativeLayout params carry this margin, so titles under other parents are left alone.
     * Below a font scale of 1.15 the title gets no top margin; at larger scales it gets a pixel
     * margin converted from FontUtils.scaleFontSize(2.0f, 2.0f).
     */
    public final void adjustTopMargin(TextView titleView) {
        if (!(titleView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (FontUtils.isFontScaleBelow(1.15f)) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = BaseUtils.dpToPxFloat(context, FontUtils.scaleFontSize(2.0f, 2.0f));
        }
        titleView.setLayoutParams(layoutParams);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        if (benefitInfos == null) {
            return 0;
        }
        return benefitInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (CommonUtils.isIndexValid(benefitInfos, position)) {
            return benefitInfos.get(position);
        }
        return null;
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
        // A fresh row inflates the layout, sets scaled text sizes on the content, remark and order
        // views (base 13, 12 and 13) and stores the holder on its tag; a recycled row reuses that
        // holder.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.product_benefitinfo_item, null);
            ViewHolder.setTitleView(holder, (TextView) convertView.findViewById(R.id.iv_title));
            ViewHolder.setContentView(holder, (TextView) convertView.findViewById(R.id.iv_content));
            FontUtils.setTextSizeScaledWithMax(ViewHolder.getContentView(holder), 13.0f, 2.0f);
            ViewHolder.setRemarkView(holder, (TextView) convertView.findViewById(R.id.iv_remark));
            FontUtils.setTextSizeScaledWithMax(ViewHolder.getRemarkView(holder), 12.0f, 2.0f);
            ViewHolder.setSpaceView(holder, convertView.findViewById(R.id.iv_space));
            ViewHolder.setOrderView(holder, (TextView) convertView.findViewById(R.id.iv_order));
            FontUtils.setTextSizeScaledWithMax(ViewHolder.getOrderView(holder), 13.0f, 2.0f);
            ViewHolder.setLayout(holder, (RelativeLayout) convertView.findViewById(R.id.iv_layout));
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
        }

        // Reads the list directly, so position must be below getCount.
        final BenefitInfo info = benefitInfos.get(position);
        ViewHolder.getTitleView(holder).setText(info.getTitle());
        adjustTopMargin(ViewHolder.getTitleView(holder));
        ViewHolder.getContentView(holder).setText(info.getContent());

        // Called on every bind, because a recycled row may still show the add-item label from its
        // previous item.
        bindAddItemButton(holder, info.getPromoLevel());

        if (!TextUtils.isEmpty(info.getRemark())) {
            ViewHolder.getRemarkView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getRemarkView(holder).setText(info.getRemark());
        } else {
            ViewHolder.getRemarkView(holder).setVisibility(View.GONE);
        }

        // Only the last row shows the trailing space view; all other rows hide it.
        if (position == getCount() - 1) {
            ViewHolder.getSpaceView(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getSpaceView(holder).setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures this position's info; rows whose
        // promo level is not 2 ignore clicks.
        ViewHolder.getLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getPromoLevel() != null && info.getPromoLevel().equals(2)) {
                    trackClick(info);
                    openDetailPage();
                }
            }
        });
        return convertView;
    }

    /**
     * The label shows only for promo level 2 rows that also pass isAddItemEnabled. Every other
     * path sets it to GONE explicitly, so recycled rows are reset.
     */
    public void bindAddItemButton(ViewHolder holder, Integer promoLevel) {
        if (promoLevel != null && promoLevel.equals(2)) {
            String addItemText = context.getResources().getString(R.string.add_item);
            if (isAddItemEnabled(addItemText)) {
                ViewHolder.getOrderView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getOrderView(holder).setText(addItemText);
            } else {
                ViewHolder.getOrderView(holder).setVisibility(View.GONE);
            }
        } else {
            ViewHolder.getOrderView(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Formats the add-item URL template with the current skuCode and opens it as a single web
     * page.
     */
    public final void openDetailPage() {
        String url = String.format(URLConstants.getAddItemUrlFormat(), skuCode);
        PageUtils.navigateToH5Page(url, context, "/commonh5/singlepage", false, 0);
    }
}
