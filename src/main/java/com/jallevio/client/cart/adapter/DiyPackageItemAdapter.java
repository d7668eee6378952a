/*
 * Renders the rows of one DIY package group as a RecyclerView list and tracks which package items
 * the user ticks. Each row is one entry of displayProductIds, looked up in packageMap to get its
 * list of SbomDIYPackageInfo variants. Every variant becomes a tappable attribute chip, and the
 * checked chip decides what photo, name and prices the row shows. Tapping a chip moves the check
 * and rebinds the row; tapping the choose area toggles the row's current variant in
 * selectedPackages. Both paths publish chosenPackages, keyed by groupId, to the
 * CartDiySelectListener, and views carry their data in tags, so listeners read the package from
 * R.id.sub_package rather than from an adapter position.
 */
package com.jallevio.client.cart.adapter;

import com.jallevio.client.framework.utils.BaseImageUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.view.CartDiySelectListener;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioFilterText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionUtils;
import o.DisplayModeUtil;
import o.ImageUrlUtils;
import unnamed.ImageUtils;
import o.PriceUtils;
import unnamed.ProductRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import o.JallevioLog;

public class DiyPackageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Upper bound in pixels for an attribute chip, given to each chip's setEllipsize and each
     * row's AutoWrapLinearLayout; set once in the constructor from the display mode.
     */
    private int maxAttrWidth;

    /**
     * Maps a product id from displayProductIds to the variants shown as chips in that row;
     * bindHolder writes default attributes into these objects, so the map's entries are changed in
     * place.
     */
    private LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMap;

    private CartDiySelectListener selectListener;

    /**
     * Group id to the selection list handed to the listener; the value is the selectedPackages
     * instance itself, so it reflects later additions and removals even before the next put.
     */
    private LinkedHashMap<String, List<SbomDIYPackageInfo>> chosenPackages = new LinkedHashMap<String, List<SbomDIYPackageInfo>>();

    /**
     * Variants ticked by the user across all rows of this group, in tick order; membership is
     * tested with List.contains, so it depends on SbomDIYPackageInfo equality.
     */
    private List<SbomDIYPackageInfo> selectedPackages = new ArrayList<SbomDIYPackageInfo>();

    /**
     * Row order: position n shows packageMap.get(displayProductIds.get(n)), and the list size is
     * the item count.
     */
    private List<String> displayProductIds;

    /**
     * Stays empty when no group or no group id was given; otherwise holds the group id as text,
     * used as the key in chosenPackages.
     */
    private String groupId = "";

    /**
     * Attached to the photo and name views; reads the package tagged on the tapped view and opens
     * the product detail by the sbom code of that package's selected attribute, doing nothing when
     * either is missing or the code is empty.
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SbomDIYPackageInfo sbom = (SbomDIYPackageInfo) v.getTag(R.id.sub_package);
            if (sbom != null && sbom.getSelectAttr() != null) {
                GbomAttr selectAttr = sbom.getSelectAttr();
                if (!TextUtils.isEmpty(selectAttr.getSbomDIYPackageInfo().getSbomCode())) {
                    ProductRouter.openProductDetail(context, null, null, selectAttr.getSbomDIYPackageInfo().getSbomCode());
                }
            }
        }
    };

    /**
     * Handles a tap on a variant chip, and only an unselected chip reacts. It becomes the checked
     * chip, its package's selectAttr is set, and the row's photo, name and price views are rebound
     * to that package. The row's choose layout is then retagged with the new package so the tick
     * area acts on it.
     */
    private View.OnClickListener attrClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            JallevioFilterText jallevioFilter = (JallevioFilterText) view;
            AutoWrapLinearLayout parentLayout = (AutoWrapLinearLayout) view.getParent();
            SbomDIYPackageInfo sbomCheckedInfo = (SbomDIYPackageInfo) (jallevioFilter.getTag(R.id.sub_package));
            int count = parentLayout.getChildCount();
            if (!jallevioFilter.isSelected()) {
                GbomAttr attr = (GbomAttr) jallevioFilter.getTag(R.id.diy_attr);
                jallevioFilter.setSelected(true);
                attr.setCheck(true);

                sbomCheckedInfo.setSelectAttr(attr);
                // Unchecks every other chip in the same wrap layout, both view and attribute, so
                // one chip per row stays checked; the casts need every child to be a chip with a
                // GbomAttr tag, which bindHolder ensures by clearing the layout and adding only
                // such chips.
                for (int index = 0; index < count; index++) {
                    JallevioFilterText jallevioFilterOther = (JallevioFilterText) parentLayout.getChildAt(index);
                    GbomAttr otherAttr = (GbomAttr) jallevioFilterOther.getTag(R.id.diy_attr);
                    if (!jallevioFilter.equals(jallevioFilterOther)) {
                        jallevioFilterOther.setSelected(false);
                        otherAttr.setCheck(false);
                    }
                }
                // The chip carries references to its row's views in tags set in bindHolder, so the
                // listener can update the row without knowing its position.
                ImageView photoView = (ImageView) jallevioFilter.getTag(R.id.attr_photo);
                TextView nameView = (TextView) jallevioFilter.getTag(R.id.attr_name);
                TextView currentPrice = (TextView) jallevioFilter.getTag(R.id.attr_price);
                TextView orignalPrice = (TextView) jallevioFilter.getTag(R.id.attr_orignal_price);

                bindSbomInfo(photoView, nameView, currentPrice, orignalPrice, sbomCheckedInfo);
                RelativeLayout chooseLayout = (RelativeLayout) jallevioFilter.getTag(R.id.diy_chose_btn);
                SbomDIYPackageInfo lastSelectedPackage = null;
                if (chooseLayout != null) {
                    lastSelectedPackage = (SbomDIYPackageInfo) chooseLayout.getTag(R.id.sub_package);
                }
                // If the row was ticked, the ticked variant is swapped for the new one in place.
                // Example: selectedPackages is [A1, B2] and row A shows A1; tapping chip A2
                // rebuilds the list as [A2, B2] by matching A1's sbom code, keeping order, and the
                // listener is told. If the row was not ticked, only the tag changes and nothing is
                // published.
                if (lastSelectedPackage != null && selectedPackages.contains(lastSelectedPackage)) {
                    chooseLayout.setTag(R.id.sub_package, sbomCheckedInfo);
                    List<SbomDIYPackageInfo> selectedList = new ArrayList<SbomDIYPackageInfo>();
                    for (SbomDIYPackageInfo sbomPackage : selectedPackages) {
                        if (sbomPackage.getSbomCode().equals(lastSelectedPackage.getSbomCode())) {
                            selectedList.add(sbomCheckedInfo);
                        } else {
                            selectedList.add(sbomPackage);
                        }
                    }
                    // The list is refilled rather than replaced so chosenPackages keeps pointing
                    // at the same list object as the field.
                    selectedPackages.clear();
                    selectedPackages.addAll(selectedList);
                    chosenPackages.put(String.valueOf(groupId), selectedPackages);
                    if (selectListener != null) {
                        selectListener.onHasChose(chosenPackages);
                    }
                } else if (lastSelectedPackage != null && !selectedPackages.contains(lastSelectedPackage)) {
                    chooseLayout.setTag(R.id.sub_package, sbomCheckedInfo);
                }
            }
        }
    };

    private boolean dataLoaded = false;

    /**
     * Reads the group before anything is bound. When getDisplayMode returns 2, chips get a fixed
     * 177dp limit; otherwise the limit is screen width minus 170dp, e.g. a 1080px screen at 3 px
     * per dp gives 1080 - 510 = 570px.
     */
    public DiyPackageItemAdapter(Context context, DIYGroup group, CartDiySelectListener listener) {
        this.selectListener = listener;
        this.context = context;
        dataLoaded = true;
        setGroup(group);
        if (2 == DisplayModeUtil.getDisplayMode()) {
            maxAttrWidth = BaseUtils.dpToPx(context, 177.0F);
        } else {
            maxAttrWidth = UIUtils.getScreenWidth(context) - BaseUtils.dpToPx(context, 170.0F);
        }
    }

    /**
     * A null group leaves packageMap and displayProductIds null, which isBindable rejects; a group
     * without an id keeps groupId empty.
     */
    private void setGroup(DIYGroup group) {
        if (group != null) {
            packageMap = group.getPackageMap();
            displayProductIds = group.getDisPrdList();
            if (group.getGroupId() != null) {
                groupId = String.valueOf(group.getGroupId());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Binds one row: builds one chip per variant, decides which chip is checked, shows that
     * variant's data, and sets the tick icon from selectedPackages. The whole row is skipped when
     * isBindable fails.
     */
    public void bindHolder(ViewHolder holder, int position) {
        if (!isBindable(holder)) {
            return;
        }
        // The first row hides its divider so the list does not start with a line.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isValidIndex(displayProductIds, position)) {
            JallevioLog.INSTANCE.info("DiyPackageItemAdapter", "onBindViewHolder:position=" + position);           // DIY包中的商品（SBOM）
            List<SbomDIYPackageInfo> fullPackage = packageMap.get(displayProductIds.get(position));
            if (!BaseUtils.isListEmpty(fullPackage)) {
                // Variants with no selectAttr get a placeholder attribute with a fixed name and
                // value that shares their photo. It is stored back on the variant, so later binds
                // and the chip listener find the same object.
                List<GbomAttr> attrs = new ArrayList<GbomAttr>();
                for (SbomDIYPackageInfo sbomInfo : fullPackage) {
                    if (sbomInfo.getSelectAttr() != null) {
                        attrs.add(sbomInfo.getSelectAttr());
                    } else {
                        GbomAttr attribute = new GbomAttr();
                        attribute.setSbomDIYPackageInfo(sbomInfo);
                        attribute.setPhotoName(sbomInfo.getPhotoName());
                        attribute.setPhotoPath(sbomInfo.getPhotoPath());

                        // 未命名属性
                        attribute.setAttrName("颜色");
                        attribute.setAttrValue("默认");
                        sbomInfo.setSelectAttr(attribute);
                        attrs.add(attribute);
                    }
                }
                // The original price is drawn struck through; bindPrice sets the same flag again
                // when it shows that price.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.originalPrice.getPaint().setAntiAlias(true);
                // Old chips are removed first because holders are reused; otherwise chips from a
                // previous row would remain and the chip listener's sibling loop would see them.
                holder.attrLayout.removeAllViews();
                if (!BaseUtils.isListEmpty(attrs)) {
                    for (int attrPosition = 0; attrPosition < attrs.size(); attrPosition++) {
                        GbomAttr attr = attrs.get(attrPosition);
                        JallevioLog.INSTANCE.info("DiyPackageItemAdapter", "onBindViewHolder:subAttr.isCheck()=" + attr.isCheck());
                        // A chip stays checked when its variant's selected attribute is checked.
                        // Otherwise only the first chip is checked, and only when no attribute in
                        // the list is currently flagged. Example: three variants with no flags
                        // leave the first checked; if the third was checked by an earlier tap, the
                        // first is unchecked and the third keeps its check.
                        if (attr.getSbomDIYPackageInfo() != null && attr.getSbomDIYPackageInfo().getSelectAttr() != null &&
                                attr.getSbomDIYPackageInfo().getSelectAttr().isCheck()) {
                            attr.setCheck(true);
                        } else {
                            if (attrPosition == 0 && !hasCheckedAttr(attrs)) {
                                attr.setCheck(true);
                            } else {
                                attr.setCheck(false);
                            }
                        }
                        // The checked variant drives the row: its data is shown, and it becomes
                        // the tag on the choose button, choose layout, photo and name, which the
                        // tick and product-detail listeners read later.
                        if (attr.isCheck()) {
                            bindSbomInfo(holder.photoView, holder.nameView, holder.currentPrice,
                                    holder.originalPrice, attr.getSbomDIYPackageInfo());
                            holder.chooseButton.setTag(R.id.sub_package, attr.getSbomDIYPackageInfo());
                            holder.chooseLayout.setTag(R.id.sub_package, attr.getSbomDIYPackageInfo());
                            holder.photoView.setTag(R.id.sub_package, attr.getSbomDIYPackageInfo());
                            holder.nameView.setTag(R.id.sub_package, attr.getSbomDIYPackageInfo());
                        }
                        // Each chip carries its variant, its attribute and the row's views as
                        // tags, so attrClickListener can work from the view alone; setEllipsize
                        // limits its width to maxAttrWidth.
                        JallevioFilterText jallevioFilter = (JallevioFilterText) View.inflate(context, R.layout.cart_diy_sbom_button_item, null);
                        jallevioFilter.setText(attr.getAttrValue());
                        jallevioFilter.setSelected(attr.isCheck());
                        jallevioFilter.setTag(R.id.diy_chose_btn, holder.chooseLayout);
                        jallevioFilter.setTag(R.id.sub_package, attr.getSbomDIYPackageInfo());
                        jallevioFilter.setTag(R.id.diy_attr, attr);
                        jallevioFilter.setTag(R.id.attr_photo, holder.photoView);
                        jallevioFilter.setTag(R.id.attr_name, holder.nameView);
                        jallevioFilter.setTag(R.id.attr_price, holder.currentPrice);
                        jallevioFilter.setTag(R.id.attr_orignal_price, holder.originalPrice);
                        jallevioFilter.setOnClickListener(attrClickListener);
                        jallevioFilter.setEllipsize(maxAttrWidth);
                        holder.attrLayout.addView(jallevioFilter);
                    }
                }
            }
        }
        // Listeners are set on every bind, and the tick icon comes from whether the choose
        // layout's current package is in selectedPackages, so reused rows show the right state.
        holder.photoView.setOnClickListener(productClickListener);
        holder.nameView.setOnClickListener(productClickListener);
        bindChooseButton(holder.chooseButton, holder.chooseLayout);
        holder.chooseButton.setImageResource(selectedPackages.contains(holder.chooseLayout.getTag(R.id.sub_package))
                ? R.drawable.cbtn_check_on_normal : R.drawable.cbtn_check_off_normal);
    }

    /**
     * A row is bound only with a holder, a non-empty package map and a non-empty display list.
     */
    private boolean isBindable(ViewHolder holder) {
        return holder != null && packageMap != null && !packageMap.isEmpty() && !BaseUtils.isListEmpty(displayProductIds);
    }

    /**
     * Toggles the choose layout's tagged variant in selectedPackages, flips the icon to match,
     * then republishes chosenPackages for this group. A layout with no tag ignores the tap. The
     * tag is read at click time, so a variant change made by attrClickListener applies to the next
     * tap.
     */
    private void bindChooseButton(final ImageView checkIcon, RelativeLayout chooseLayout) {
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SbomDIYPackageInfo sbomInfo = (SbomDIYPackageInfo) view.getTag(R.id.sub_package);
                if (sbomInfo == null) {
                    return;
                }
                if (!selectedPackages.contains(sbomInfo)) {
                    selectedPackages.add(sbomInfo);
                    checkIcon.setImageResource(R.drawable.cbtn_check_on_normal);
                } else {
                    selectedPackages.remove(sbomInfo);
                    checkIcon.setImageResource(R.drawable.cbtn_check_off_normal);
                }
                chosenPackages.put(String.valueOf(groupId), selectedPackages);
                if (selectListener != null) {
                    selectListener.onHasChose(chosenPackages);
                }
            }
        });
    }

    /**
     * Inflates the row layout without attaching it to the parent, since RecyclerView adds the view
     * itself.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View sbomPackageItem = LayoutInflater.from(context).inflate(R.layout.shop_cart_diy_chose_item, parent, false);
        return new ViewHolder(sbomPackageItem);
    }

    @Override
    public int getItemCount() {
        // One row per display id, and zero when that list is empty.
        return BaseUtils.isListEmpty(displayProductIds) ? 0 : displayProductIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * Shows one variant in the given row views and retags the photo and name, so
     * productClickListener opens the variant now on screen. The image URL joins the photo path, a
     * fixed size string and the photo name. A null variant leaves the views unchanged.
     */
    private void bindSbomInfo(ImageView photoView, TextView nameView, TextView currentPrice,
                              TextView originalPrice, SbomDIYPackageInfo sbomInfo) {
        JallevioLog.INSTANCE.info("DiyPackageItemAdapter", "initData");
        if (sbomInfo != null) {
            photoView.setTag(R.id.sub_package, sbomInfo);
            nameView.setTag(R.id.sub_package, sbomInfo);
            String photoUri = BaseImageUtils.buildImageUrl(sbomInfo.getPhotoPath(), "428_428_", sbomInfo.getPhotoName());
            ImageUtils.loadImage(context, photoUri, photoView, 0, false, false);
            nameView.setText(sbomInfo.getSbomName());
            bindPrice(currentPrice, originalPrice, sbomInfo.getUnitPrice(), sbomInfo.getOriginalPrice());
        }
    }

    /**
     * Builds both price texts. The current price gets the currency sign in front; the formatted
     * text, its first '.' position and its length are passed to buildSpannableText with 11. If
     * formatPrice gave "199.00" for both prices, the original is hidden. With "159.00" and
     * "199.00", the original shows struck through as the sign plus "199.00". A null original is
     * hidden, and a null current price leaves only the sign.
     */
    private void bindPrice(TextView currentPriceView, TextView originalPriceView, BigDecimal price, BigDecimal originalPrice) {
        String sPrice = PriceUtils.formatPrice(price);
        SpannableString currentPrice = null;
        if (sPrice != null) {
            currentPrice = ViewUtils.buildSpannableText(sPrice, sPrice.indexOf("."), sPrice.length(), 11, null);
        }
        String sOriginalPrice = PriceUtils.formatPrice(originalPrice);
        boolean isNoPrice = false;
        // Equal formatted strings count as no discount; the test compares text, so it depends on
        // formatPrice giving both values the same format.
        if (currentPrice != null && sOriginalPrice != null && sPrice.compareTo(sOriginalPrice) == 0) {
            isNoPrice = true;
        }
        Resources resource = currentPriceView.getResources();
        String cny_signal = resource.getString(R.string.common_cny_signal);
        SpannableString strCurrentPrice = new SpannableString(currentPrice == null ? cny_signal
                : TextUtils.concat(cny_signal, currentPrice));
        // AbsoluteSizeSpan with dip true sets index 0 to 1, the start of the currency sign, to
        // 11dp.
        strCurrentPrice.setSpan(new AbsoluteSizeSpan(11, true), 0, 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isNoPrice) {
            originalPriceView.setVisibility(View.GONE);
            currentPriceView.setVisibility(View.VISIBLE);
            currentPriceView.setText(strCurrentPrice);
        } else {
            currentPriceView.setVisibility(View.VISIBLE);
            currentPriceView.setText(strCurrentPrice);
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
            if (null != sOriginalPrice) {
                originalPriceView.setVisibility(View.VISIBLE);
                String cnySignal = originalPriceView.getResources().getString(R.string.common_cny_signal);
                originalPriceView.setText(cnySignal + sOriginalPrice);
            } else {
                originalPriceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row. In display mode 2 the root gets extra
     * horizontal padding, and the chip layout uses the font8 dimension for both spacings plus the
     * shared chip width limit.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View divider;

        RelativeLayout rootLayout;

        RelativeLayout chooseLayout;

        ImageView photoView;

        TextView nameView;

        ImageView chooseButton;

        AutoWrapLinearLayout attrLayout;

        TextView currentPrice;

        TextView originalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            this.divider = itemView.findViewById(R.id.id_divider);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_rl);
            this.chooseLayout = (RelativeLayout) itemView.findViewById(R.id.ll_chose);
            if (2 == DisplayModeUtil.getDisplayMode()) {
                DiyPackageItemAdapter.addHorizontalPadding(rootLayout);
            }
            this.chooseButton = (ImageView) itemView.findViewById(R.id.btn_choose);
            this.photoView = (ImageView) itemView.findViewById(R.id.iv_sbom_photo);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_sbom_name);
            this.attrLayout = (AutoWrapLinearLayout) itemView.findViewById(R.id.sbom_attr);
            this.attrLayout.setHorizontalSpacing(context.getResources().getDimensionPixelOffset(R.dimen.font8));
            this.attrLayout.setVerticalSpacing(context.getResources().getDimensionPixelOffset(R.dimen.font8));
            this.attrLayout.setMaxChildWidth(maxAttrWidth);
            this.attrLayout.setEnabled(false);
            this.currentPrice = (TextView) itemView.findViewById(R.id.sbom_current_price);
            this.originalPrice = (TextView) itemView.findViewById(R.id.sbom_orginal_price);
        }
    }

    /**
     * Adds 8dp to the start and end padding while keeping top and bottom; e.g. a 12px start at 2
     * px per dp becomes 28px. The amount adds to the existing padding, so each call widens it
     * again; the holder calls it once per inflated row.
     */
    public static void addHorizontalPadding(View view) {
        if (view == null) {
            return;
        }
        int paddingStart = view.getPaddingStart();
        int paddingEnd = view.getPaddingEnd();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        int spacing = BaseUtils.dpToPx(view.getContext(), 8.0F);
        paddingStart += spacing;
        paddingEnd += spacing;
        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * True when any attribute in the list is flagged and false for an empty list; bindHolder uses
     * it to decide whether the first chip gets the default check.
     */
    private boolean hasCheckedAttr(List<GbomAttr> attrs) {
        if (BaseUtils.isListEmpty(attrs)) {
            return false;
        }
        for (GbomAttr attr : attrs) {
            if (attr.isCheck()) {
                return true;
            }
        }
        return false;
    }
}
