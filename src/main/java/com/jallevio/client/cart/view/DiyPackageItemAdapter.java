/*
 * Lists the DIY package products of one group in a RecyclerView, one row per entry of the group's
 * product id list, with each row looking up its package variants in the group's map by that id.
 * Every variant is shown as an attribute button, and the checked one fills the row's photo, name
 * and prices and is tagged on the row's views. Tapping an attribute button switches the row to
 * that variant, while tapping the row's check area adds or removes the tagged variant in one list
 * shared by all rows. After each change that reaches the shared list, the list is put under the
 * group id in a map passed to the listener.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioFilterText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import unnamed.PageUtils;
import unnamed.ViewCastUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class DiyPackageItemAdapter extends RecyclerView.Adapter<DiyPackageItemAdapter.ViewHolder> {
	private static final String TAG = "DiyPackageItemAdapter";
    /**
     * Variants per product id; rows read it with keys from disPrdList, and an id with no entry
     * gives a row where doThing binds nothing.
     */
    private LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMap;

    private List<String> disPrdList;

	private CartDiySelectListener diyPackageChooseListener;
	/**
	 * Holds one entry keyed by groupId whose value is the same list object as chosedDIYPackage, so
	 * the listener's map reflects later edits to that list.
	 */
	private LinkedHashMap<String, List<SbomDIYPackageInfo>> choseDiyMap = new LinkedHashMap<>();
	/**
	 * Variants the user has checked across every row of this group; the check icon and the
	 * replacement step in initData both depend on membership in it.
	 */
	private List<SbomDIYPackageInfo> chosedDIYPackage = new ArrayList<>();
	/**
	 * Stays empty when the group has no id, and is then used as the map key.
	 */
	private String groupId = "";

    private Context mContext;

    /**
     * Pixel width given to each row's attribute layout and to each button's ellipsizing.
     */
    private int attrWidth;

    /**
     * Bound to every row's photo and name; it opens the detail page for the code of the tagged
     * variant's selected attribute, and does nothing when no attribute is selected or the code is
     * empty.
     */
    private View.OnClickListener toProductClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SbomDIYPackageInfo sbomDIYPackageInfo = (SbomDIYPackageInfo) v.getTag(R.id.sub_package);
            if (sbomDIYPackageInfo != null && sbomDIYPackageInfo.getSelectAttr() != null) {
                GbomAttr gbomAttr = sbomDIYPackageInfo.getSelectAttr();
                if (!TextUtils.isEmpty(gbomAttr.getSbomDIYPackageInfo().getSbomCode())) {
                    PageUtils.startProductDetailDefault(mContext, null, null, gbomAttr.getSbomDIYPackageInfo().getSbomCode());
                }
            }
        }
    };

    public DiyPackageItemAdapter(Context context, DIYGroup diyGroup, CartDiySelectListener listener) {
		this.diyPackageChooseListener = listener;
		this.mContext = context;
        obtainData(diyGroup);
        // device type 2 uses the ring layout
        if (2 == AppGlobals.getScreenType()) {
            attrWidth = BaseUtils.dpToPx(context, 177.0f);
        } else {
            attrWidth = UIUtils.getScreenWidth(context) - BaseUtils.dpToPx(context, 170.0f);
        }
	}

    /**
     * A null group leaves packageMap and disPrdList null, so getItemCount returns 0 and checkValid
     * stops every bind.
     */
    private void obtainData(DIYGroup diyGroup) {
        if (diyGroup != null) {
            this.packageMap = diyGroup.getPackageMap();
            this.disPrdList = diyGroup.getDisPrdList();
            if (diyGroup.getGroupId() != null) {
                this.groupId = String.valueOf(diyGroup.getGroupId());
            }
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.isListEmpty(disPrdList) ? 0 : disPrdList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View divider;
        RelativeLayout rootRl;
        RelativeLayout choseBtLayout;
        ImageView btnChoose;
        ImageView ivSbomPhoto;
        TextView tvSbomName;
        AutoWrapLinearLayout sbomAttr;
        TextView sbomCurPrice;
        TextView sbomOrginalPrice;
        public ViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.id_divider);
            rootRl = view.findViewById(R.id.root_rl);
            choseBtLayout = view.findViewById(R.id.ll_chose);
            // Ring layouts get extra horizontal padding before the other views are looked up.
            if (AppGlobals.getScreenType() == 2) {
                change4RingUi(rootRl);
            }
            btnChoose = view.findViewById(R.id.btn_choose);
            ivSbomPhoto = view.findViewById(R.id.iv_sbom_photo);
            tvSbomName = view.findViewById(R.id.tv_sbom_name);
            sbomAttr = view.findViewById(R.id.sbom_attr);
            // Button spacing comes from the font8 dimension; the width is the one worked out in
            // the constructor, and the layout itself is disabled.
            sbomAttr.setItemMarginRight(mContext.getResources().getDimensionPixelOffset(R.dimen.font8));
            sbomAttr.setItemMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.font8));
            sbomAttr.setLayoutWidth(attrWidth);
            sbomAttr.setEnabled(false);
            sbomCurPrice = view.findViewById(R.id.sbom_current_price);
            sbomOrginalPrice = view.findViewById(R.id.sbom_orginal_price);
        }
    }

    /**
     * Keeps top and bottom padding and adds 8 dp to the start and end padding values, writing them
     * back as left and right.
     */
    public static void change4RingUi(View rootLayout) {
        if (rootLayout == null) {
            return;
        }
        int paddingLeft = rootLayout.getPaddingStart();
        int paddingRight = rootLayout.getPaddingEnd();
        int paddingTop = rootLayout.getPaddingTop();
        int paddingBottom = rootLayout.getPaddingBottom();
        int tmp = BaseUtils.dpToPx(rootLayout.getContext(), 8.0f);
        rootLayout.setPadding(paddingLeft + tmp, paddingTop, paddingRight + tmp, paddingBottom);
    }

    /**
     * Rows bind only when the holder exists and both the map and the id list have content.
     */
    private boolean checkValid(ViewHolder holder) {
        return !(holder == null || packageMap == null || packageMap.isEmpty() || BaseUtils.isListEmpty(disPrdList));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
            R.layout.shop_cart_diy_chose_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (!checkValid(holder)) {
            return;
        }
        // The first row hides its divider so no line sits above the list.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(disPrdList, position)) {
            Logger2.INSTANCE.info(TAG, "onBindViewHolder:position=" + position);
            doThing(holder, packageMap.get(disPrdList.get(position)));
        }
        holder.ivSbomPhoto.setOnClickListener(toProductClickListener);
        holder.tvSbomName.setOnClickListener(toProductClickListener);
        // Must run after doThing, because the check icon depends on the variant doThing just
        // tagged on choseBtLayout.
        setChoose(holder.btnChoose, holder.choseBtLayout);
    }
	
    /**
     * Each variant contributes exactly one attribute: its selected one, or a new placeholder with
     * fixed name and value text that points back at the variant and is stored as its selected
     * attribute, so later binds reuse it.
     */
    void doThing(final ViewHolder holder, List<SbomDIYPackageInfo> sbomDIYPackageInfoList) {
        if (BaseUtils.isListEmpty(sbomDIYPackageInfoList)) {
            return;
        }
        List<GbomAttr> subAttrList = new ArrayList<>();
        for (SbomDIYPackageInfo subSbomInfo : sbomDIYPackageInfoList) {
            if (subSbomInfo.getSelectAttr() != null) {
                subAttrList.add(subSbomInfo.getSelectAttr());
            } else {
                GbomAttr gbomAttr = new GbomAttr();
                gbomAttr.setSbomDIYPackageInfo(subSbomInfo);
                gbomAttr.setPhotoName(subSbomInfo.getPhotoName());
                gbomAttr.setPhotoPath(subSbomInfo.getPhotoPath());
                gbomAttr.setAttrName("颜色");
                gbomAttr.setAttrValue("默认");
                subSbomInfo.setSelectAttr(gbomAttr);
                subAttrList.add(gbomAttr);
            }
        }
        // setFlags replaces all paint flags with strike-through and anti-alias.
        holder.sbomOrginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.sbomOrginalPrice.getPaint().setAntiAlias(true);
        // Buttons from the holder's previous binding are removed before new ones are added.
        holder.sbomAttr.removeAllViews();
        if (!BaseUtils.isListEmpty(subAttrList)) {
            for (int i = 0; i < subAttrList.size(); i++) {
                GbomAttr subAttr = subAttrList.get(i);
                Logger2.INSTANCE.info(TAG, "onBindViewHolder:subAttr.isCheck()=" + subAttr.isCheck());
                // At index 0 the fallback in isSubAttrSelected reads the check flags as they stood
                // before this pass.
                if (isSubAttrSelected(subAttr, i, subAttrList)) {
                    subAttr.setCheck(true);
                } else {
                    subAttr.setCheck(false);
                }
                // Every checked attribute repaints the row and retags its views, so when several
                // are checked the last one is what the row shows.
                doThingNext(holder, subAttr);
            }
        }
    }

	
	private void doThingNext(ViewHolder holder, GbomAttr gbomAttr) {
		if (gbomAttr.isCheck()) {
			initData(holder.ivSbomPhoto, holder.tvSbomName, holder.sbomCurPrice, holder.sbomOrginalPrice,
					gbomAttr.getSbomDIYPackageInfo());
			holder.btnChoose.setTag(R.id.sub_package, gbomAttr.getSbomDIYPackageInfo());
            holder.choseBtLayout.setTag(R.id.sub_package, gbomAttr.getSbomDIYPackageInfo());
			holder.ivSbomPhoto.setTag(R.id.sub_package, gbomAttr.getSbomDIYPackageInfo());
			holder.tvSbomName.setTag(R.id.sub_package, gbomAttr.getSbomDIYPackageInfo());
		}
		View view = View.inflate(mContext, R.layout.cart_diy_sbom_button_item, null);
        JallevioFilterText btn = null;
        // If the inflated root is not a JallevioFilterText, no button is added for this attribute.
        if (view instanceof JallevioFilterText) {
            btn = (JallevioFilterText) view;
        }
        if (btn == null) {
            return;
        }
        btn.setText(gbomAttr.getAttrValue());
        btn.setSelected(gbomAttr.isCheck());
        // The button carries the row's check layout, photo, name, price views and its own
        // attribute and variant as tags, so attrOnClickListener can repaint the row without the
        // holder.
        btn.setTag(R.id.diy_chose_btn, holder.choseBtLayout);
        btn.setTag(R.id.sub_package, gbomAttr.getSbomDIYPackageInfo());
        btn.setTag(R.id.diy_attr, gbomAttr);
        btn.setTag(R.id.attr_photo, holder.ivSbomPhoto);
        btn.setTag(R.id.attr_name, holder.tvSbomName);
        btn.setTag(R.id.attr_price, holder.sbomCurPrice);
        btn.setTag(R.id.attr_orignal_price, holder.sbomOrginalPrice);
        btn.setOnClickListener(attrOnClickListener);
        btn.setEllipsize(attrWidth);
        holder.sbomAttr.addView(btn);
    }

    /**
     * Example: three placeholder attributes with every check flag false; none counts as selected
     * through its variant and isHasSelected is false, so index 0 is checked and the other two are
     * cleared.
     */
    private boolean isSubAttrSelected(GbomAttr subAttr, int index, List<GbomAttr> subAttrList) {
        return (subAttr.getSbomDIYPackageInfo() != null
            && subAttr.getSbomDIYPackageInfo().getSelectAttr() != null
            && subAttr.getSbomDIYPackageInfo().getSelectAttr().isCheck())
            || (index == 0 && !isHasSelected(subAttrList));
    }

    /**
     * Tapping an already selected button does nothing; otherwise the tapped attribute becomes
     * checked and the variant's selected attribute, every other button and attribute in the same
     * layout is unchecked, and the row is repainted for that variant.
     */
    private View.OnClickListener attrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JallevioFilterText textView = null;
            if (v instanceof JallevioFilterText) {
                textView = (JallevioFilterText) v;
            }
            AutoWrapLinearLayout parentLinearLayout = null;
            if (v.getParent() instanceof AutoWrapLinearLayout) {
                parentLinearLayout = (AutoWrapLinearLayout) v.getParent();
            }
            if (textView == null || parentLinearLayout == null) {
                return;
            }
            if (textView.isSelected()) {
                return;
            }

            GbomAttr gbomAttr = null;
            if (textView.getTag(R.id.diy_attr) instanceof GbomAttr) {
                gbomAttr = (GbomAttr) textView.getTag(R.id.diy_attr);
            }
            if (gbomAttr == null) {
                return;
            }
            textView.setSelected(true);
            gbomAttr.setCheck(true);
            SbomDIYPackageInfo sbomDIYPackageInfo = (SbomDIYPackageInfo) textView.getTag(
                R.id.sub_package);
            // The variant now remembers this attribute, so the next doThing pass checks it again
            // through isSubAttrSelected.
            sbomDIYPackageInfo.setSelectAttr(gbomAttr);
            int count = parentLinearLayout.getChildCount();
            for (int j = 0; j < count; j++) {
                JallevioFilterText btn = null;
                if (parentLinearLayout.getChildAt(j) instanceof JallevioFilterText) {
                    btn = (JallevioFilterText) parentLinearLayout.getChildAt(j);
                }
                if (btn == null) {
                    continue;
                }
                GbomAttr gbomAttr1 = null;
                if (btn.getTag(R.id.diy_attr) instanceof GbomAttr) {
                    gbomAttr1 = (GbomAttr) btn.getTag(R.id.diy_attr);
                }
                if (gbomAttr1 == null || textView.equals(btn)) {
                    continue;
                }
                btn.setSelected(false);
                gbomAttr1.setCheck(false);
            }
            initData(textView, sbomDIYPackageInfo);
        }
    };

    /**
     * True as soon as any attribute in the list is checked; an empty or null list gives false.
     */
    private boolean isHasSelected(List<GbomAttr> subAttrList) {
        if (BaseUtils.isListEmpty(subAttrList)) {
            return false;
        }
        for (GbomAttr subAttr : subAttrList) {
            if (subAttr.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Repaints the row from views stored as tags on the button, then moves the row's check-layout
     * tag to the new variant; returns early if any of those views is missing.
     */
    private void initData(JallevioFilterText btn, SbomDIYPackageInfo sbomDIYPackageInfo) {
        ImageView ivSbomPhotoAttr = ViewCastUtils.toImageView(btn.getTag(R.id.attr_photo));
        TextView tvSbomNameAttr = ViewCastUtils.toTextView(btn.getTag(R.id.attr_name));
        TextView sbomCurPriceAttr = ViewCastUtils.toTextView(btn.getTag(R.id.attr_price));
        TextView sbomOrginalPriceAttr = ViewCastUtils.toTextView(btn.getTag(R.id.attr_orignal_price));
        if (ivSbomPhotoAttr == null || tvSbomNameAttr == null || sbomCurPriceAttr == null
            || sbomOrginalPriceAttr == null) {
            return;
        }
        initData(ivSbomPhotoAttr, tvSbomNameAttr, sbomCurPriceAttr, sbomOrginalPriceAttr,
            sbomDIYPackageInfo);
        RelativeLayout relativeLayout = null;
        if (btn.getTag(R.id.diy_chose_btn) instanceof RelativeLayout) {
            relativeLayout = (RelativeLayout) btn.getTag(R.id.diy_chose_btn);
        }
        SbomDIYPackageInfo subPackage = null;
        if (relativeLayout != null && relativeLayout.getTag(
            R.id.sub_package) instanceof SbomDIYPackageInfo) {
            subPackage = (SbomDIYPackageInfo) relativeLayout.getTag(R.id.sub_package);
        }
        // If the old variant was checked, every checked entry with the old variant's sbom code is
        // swapped for the new one, e.g. [A (code X), B (code Y)] with C picked in A's row becomes
        // [C, B], and the listener is told; an unchecked old variant is only retagged, so nothing
        // is reported.
        if (subPackage != null && chosedDIYPackage.contains(subPackage)) {
            relativeLayout.setTag(R.id.sub_package, sbomDIYPackageInfo);
            List<SbomDIYPackageInfo> diyPackageInfos = new ArrayList<>();
            for (SbomDIYPackageInfo package4Check : chosedDIYPackage) {
                if (package4Check.getSbomCode().equals(subPackage.getSbomCode())) {
                    diyPackageInfos.add(sbomDIYPackageInfo);
                } else {
                    diyPackageInfos.add(package4Check);
                }
            }
            attrOnClickListenerSub(diyPackageInfos);
        } else if (subPackage != null && !chosedDIYPackage.contains(subPackage)) {
            relativeLayout.setTag(R.id.sub_package, sbomDIYPackageInfo);
        } else {
            Logger2.INSTANCE.error(TAG, "attrOnClickListener else");
        }
    }

    /**
     * Clears and refills the shared list in place, so the map entry and anyone holding that list
     * see the new contents; diyPackageInfos is a separate list, so clearing first does not empty
     * it.
     */
    private void attrOnClickListenerSub(List<SbomDIYPackageInfo> diyPackageInfos) {
        chosedDIYPackage.clear();
        chosedDIYPackage.addAll(diyPackageInfos);
        choseDiyMap.put(String.valueOf(groupId), chosedDIYPackage);
        if (diyPackageChooseListener != null) {
            diyPackageChooseListener.onHasChose(choseDiyMap);
        }
    }

    /**
     * A null variant leaves the row unchanged; otherwise photo and name are tagged so
     * toProductClickListener opens this variant.
     */
    private void initData(ImageView photoImg, TextView sbomName, TextView deVector,
                          TextView vector, SbomDIYPackageInfo sbom) {
        Logger2.INSTANCE.info(TAG, "initData");
        if (sbom == null) {
            return;
        }
        photoImg.setTag(R.id.sub_package, sbom);
        sbomName.setTag(R.id.sub_package, sbom);
        ImageLoader.loadWithOptions(mContext, BaseImageUtils.buildImageUrl(sbom.getPhotoPath(), "428_428_",
            sbom.getPhotoName()), photoImg, 0, false, false);

        sbomName.setText(sbom.getSbomName());
        setPrice(deVector, vector, sbom.getUnitPrice(), sbom.getOriginalPrice());
    }

    /**
     * Example: "1299.00" gets size 11 from the "." to the end. When the formatted current and
     * original prices are equal, the original is hidden. Otherwise it is struck through. If the
     * original formats to null, it is hidden.
     */
    private void setPrice(TextView sbomCurPrice, TextView sbomOrginalPrice, BigDecimal unitPrice,
                          BigDecimal originalPrice) {
        String priceNew = PriceFormatter.format(unitPrice);
        SpannableString priceNewFront = null;
        if (priceNew != null) {
            priceNewFront = ViewUtils.buildSpannableText(priceNew, priceNew.indexOf("."),
                priceNew.length(), 11, null);
        }
        String priceOld = PriceFormatter.format(originalPrice);
        // Prices count as equal only when both formatted strings exist and match, e.g. "99.00" and
        // "99.00"; a null current price never hides the original.
        boolean priceFlag = priceNewFront != null && priceOld != null && priceNew.compareTo(priceOld) == 0;
        SpannableString currentPrice = new SpannableString(TextUtils.concat(sbomCurPrice.getResources().getString(
            R.string.common_cny_signal), priceNewFront != null ? priceNewFront : ""));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
        // The first character of the combined text, the start of the currency sign, is drawn at 11
        // dip.
        currentPrice.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (priceFlag) {
            sbomOrginalPrice.setVisibility(View.GONE);
            sbomCurPrice.setVisibility(View.VISIBLE);
            sbomCurPrice.setText(currentPrice);
        } else {
            sbomCurPrice.setVisibility(View.VISIBLE);
            sbomCurPrice.setText(currentPrice);
            // This setFlags call drops the anti-alias flag, which is why anti-aliasing is turned
            // back on right after.
            sbomOrginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            sbomOrginalPrice.getPaint().setAntiAlias(true);
            if (priceOld != null) {
                sbomOrginalPrice.setVisibility(View.VISIBLE);
                sbomOrginalPrice.setText(
                        sbomOrginalPrice.getResources().getString(R.string.common_cny_signal)
                                + priceOld);
            } else {
                sbomOrginalPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The icon shows whether the variant currently tagged on the row is in the shared list; the
     * click reads the tag at click time, so after an attribute switch it toggles the new variant.
     */
    private void setChoose(final ImageView imageView, RelativeLayout relativeLayout) {
        imageView.setImageResource(chosedDIYPackage.contains(relativeLayout.getTag(R.id.sub_package))
            ? R.drawable.cbtn_check_on_normal : R.drawable.cbtn_check_off_normal);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SbomDIYPackageInfo checkedPackage = null;
                if (v.getTag(R.id.sub_package) instanceof SbomDIYPackageInfo) {
                    checkedPackage = (SbomDIYPackageInfo) v.getTag(R.id.sub_package);
                }
                if (checkedPackage == null) {
                    return;
                }
                if (!chosedDIYPackage.contains(checkedPackage)) {
                    chosedDIYPackage.add(checkedPackage);
                    imageView.setImageResource(R.drawable.cbtn_check_on_normal);
                } else {
                    chosedDIYPackage.remove(checkedPackage);
                    imageView.setImageResource(R.drawable.cbtn_check_off_normal);
                }
                // Each click puts the same list back under groupId and notifies the listener,
                // whether the variant was added or removed.
                choseDiyMap.put(String.valueOf(groupId), chosedDIYPackage);
                if (diyPackageChooseListener != null) {
                    diyPackageChooseListener.onHasChose(choseDiyMap);
                }
            }
        });
    }
}
