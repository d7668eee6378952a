/*
 * Lists the sub-products of a package, each with a photo, a name and a wrapping row of attribute
 * chips built from the item's first attribute map. Binding wires the photo and name to open the
 * product detail route. When the context is the product detail activity, that navigation first
 * goes through the activity's login check. Each chip is tagged with its key and item so the
 * caller's click listener can react to it. Binding can also change the item: when the chip map and
 * the item's sub-package attribute list differ in size, the first chip's code is applied to the
 * item and that chip is clicked in code. The chip row width is worked out once in the constructor
 * from the screen width.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SubPackageAttrEntity;
import com.huawei.jallevio.data.bean.SubPackageInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.ProductDetailActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class PackageDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts and read dimensions, and, when it is the product detail activity, to
     * run the login check before navigating.
     */
    private Context context;

    private List<SubPackageInfo> subPackages;

    /**
     * Supplied by the caller and attached to every attribute chip; the listener can read the
     * chip's key and item from the prd_position and prd_map tags.
     */
    private View.OnClickListener clickListener;

    /**
     * In compact mode, sub rows get a minimum height, names use 12dp text and the photo loses its
     * right margin.
     */
    private boolean compactMode;

    /**
     * Maximum line width of the chip row and the ellipsize width of each chip, in pixels.
     */
    private int itemWidth;

    public PackageDetailAdapter(Context context, List<SubPackageInfo> infos, View.OnClickListener listener, boolean isCompactMode) {
        this.context = context;
        this.subPackages = infos;
        this.clickListener = listener;
        // Ids are positions (see getItemId), so an id names a slot rather than a particular
        // sub-package.
        setHasStableIds(true);
        compactMode = isCompactMode;
        final int reduceWidth;
        final int totalWidth;
        // Screen type 2 measures the live screen width and reserves 143dp; other types use the
        // width held in Constants and reserve the font127 dimension. For example, a 1080px wide
        // screen at density 3 reserves 429px and leaves itemWidth at 651.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenType()) {
            totalWidth = UIUtils.getScreenWidth(context);
            reduceWidth = BaseUtils.dpToPx(context, 143.0F);
        } else {
            totalWidth = Constants.getScreenWidth();
            reduceWidth = context.getResources().getDimensionPixelOffset(R.dimen.font127);
        }
        itemWidth = totalWidth - reduceWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 inflates the main layout and any other type the sub layout; getItemViewType
        // returns 1 for every position, so rows are built from the sub layout.
        if (viewType == 0) {
            Logger2.INSTANCE.info("PackageDetailAdapter", "onCreateViewHolder 1");
            view = LayoutInflater.from(context).inflate(R.layout.prd_package_main_item, parent, false);
        } else {
            Logger2.INSTANCE.info("PackageDetailAdapter", "onCreateViewHolder 2");
            view = LayoutInflater.from(context).inflate(R.layout.prd_package_sub_item, parent, false);
            if (compactMode) {
                view.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.font81));
            }
        }
        return new ItemViewHolder(view, viewType);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        Logger2.INSTANCE.info("PackageDetailAdapter", "onBindViewHolder " + position);
        // Positions outside the list are ignored, and the holder keeps whatever it last showed.
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(subPackages, position)) {
            return;
        }
        final SubPackageInfo info = subPackages.get(position);
        // One listener serves both the photo and the name of this item.
        View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null && context instanceof ProductDetailActivity) {
                    ProductDetailActivity activity  = (ProductDetailActivity)context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // checkLoginThen receives the navigation as a deferred action. When it
                        // returns true, this click stops here and navigation is left to that
                        // action; otherwise the code falls through and navigates at once.
                        boolean state = activity.checkLoginThen(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                navigateToDetail(info);
                            }
                        });

                        if (state) {
                            return;
                        }
                    }
                }

                // Reached when the context is not the detail activity, when that activity is
                // finishing or destroyed, or when the login check returned false.
                navigateToDetail(info);
            }
        };
        holder.photoView.setOnClickListener(detailClickListener);
        holder.nameView.setOnClickListener(detailClickListener);
        List<SkuAttrValue> attrValues = info.getGbomAttrList();
        if (holder.attrLayout != null) {
            // Chips from the previously bound item are removed before the new ones are added,
            // since holders are recycled.
            holder.attrLayout.removeAllViews();
            if (BaseUtils.isListEmpty(attrValues)) {
                holder.attrLayout.setVisibility(View.GONE);
            } else {
                holder.attrLayout.setLineSpacing(context.getResources().getDimensionPixelOffset(R.dimen.font10));
                holder.attrLayout.setItemSpacing(context.getResources().getDimensionPixelOffset(R.dimen.font10));
                holder.attrLayout.setMaxLineWidth(itemWidth);
                // Only the first attribute value's map is shown; as a LinkedHashMap its entries
                // keep insertion order, which becomes the chip order.
                LinkedHashMap<String, String> linkedHashMap = attrValues.get(0).getAttrValueList();
                // Holds the code applied to the item; once it is set, later entries are not
                // applied again in this bind.
                String sgcode = "";
                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                    if (View.inflate(context, R.layout.prd_package_button_item, null) instanceof JallevioFilterText) {
                        JallevioFilterText textView = (JallevioFilterText) View.inflate(context, R.layout.prd_package_button_item, null);
                        Logger2.INSTANCE.debug("PackageDetailAdapter", "----------------" + "文本名称：" + entry.getValue());
                        textView.setText(entry.getValue());
                        textView.setEllipsize(itemWidth);
                        textView.setTag(R.id.prd_position, entry.getKey());
                        textView.setTag(R.id.prd_map, info);
                        textView.setOnClickListener(clickListener);
                        holder.attrLayout.addView(textView);
                        // Only the first entry is applied, and only when the chip count differs
                        // from the size of the item's sub-package attribute list; for example, 3
                        // chips against 2 attributes applies the first chip's key.
                        if (TextUtils.isEmpty(sgcode) && linkedHashMap.size() != info.getSubPackageAttrList().size()) {
                            sgcode = entry.getKey();
                            applySkuAttr(sgcode, info, textView);
                        }
                        // The chip whose key equals the item's current code is highlighted, and
                        // every other chip is cleared, so a recycled chip row shows no stale
                        // selection.
                        if (info.obtainSbomCode().equals(entry.getKey())) {
                            textView.setSelected(true);
                        } else {
                            textView.setSelected(false);
                        }
                    }
                }
            }
        }
        // Read after the chip loop, so a name copied in by applySkuAttr is shown in this same
        // bind.
        holder.nameView.setText(info.getSbomName());
        // With no photo path, the complete photo path is loaded and, where the holder has one, the
        // selected-attribute text is set; that view exists only in type 0 holders.
        if(TextUtils.isEmpty(info.getPhotoPath())){
            ImageLoader.loadWithOptions(context, info.getPhotoCompletePath(), holder.photoView, 0, true, false);
            if(holder.selectedAttrView != null){
                holder.selectedAttrView.setText(info.getChoosedAttr());
            }
        }else {
            // With a photo path, the image is forced to 45dp square and its URL is built from the
            // path, the fixed size prefix and the photo name.
            ViewGroup.LayoutParams layoutParams = holder.photoView.getLayoutParams();
            layoutParams.width = BaseUtils.dpToPx(context, 45.0F);
            layoutParams.height = BaseUtils.dpToPx(context, 45.0F);
            holder.photoView.setLayoutParams(layoutParams);
            ImageLoader.loadWithOptions(context, ImageUrlBuilder.build(info.getPhotoPath(), "428_428_", info.getPhotoName()), holder.photoView, 0, true, false);
        }
    }

    /**
     * Opens the product detail route with the item's product id, code and sku id as strings, plus
     * the enter and exit animations; a null item does nothing.
     */
    private void navigateToDetail(SubPackageInfo info) {
        if (info == null) {
            return;
        }
        VMPostcard postcard = new VMPostcard("/product/detail");
        postcard.withString("prdId", "" + info.getDisPrdId());
        postcard.withString("skuCode", "" + info.getSbomCode());
        postcard.withString("skuId", "" + info.getSkuId());
        postcard.enterAnim = R.anim.enter_show;
        postcard.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(context, postcard);
    }

    /**
     * Does nothing when the code is empty or is already the item's code. Otherwise it copies the
     * name, photo name and photo path from each sub-package attribute whose code matches, so a
     * later match overwrites an earlier one. It then fires the chip's click as if the user had
     * tapped it, so the caller's listener runs during binding.
     */
    private void applySkuAttr(String sgcode, SubPackageInfo info, JallevioFilterText textView) {
        if (!TextUtils.isEmpty(sgcode) && !sgcode.equals(info.getSbomCode())) {
            for (int i = 0; i < info.getSubPackageAttrList().size(); i++) {
                SubPackageAttrEntity attr = (SubPackageAttrEntity) info.getSubPackageAttrList().get(i);
                if (sgcode.equals(attr.getSbomCode())) {
                    info.setSbomName(attr.getSbomName());
                    info.setPhotoName(attr.getPhotoName());
                    info.setPhotoPath(attr.getPhotoPath());
                }
            }
            textView.callOnClick();
        }
    }

    /**
     * Replaces the list and redraws every row; no finer-grained change events are sent.
     */
    public void setData(List<SubPackageInfo> infos) {
        this.subPackages = infos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must not be null while the adapter is
        // attached.
        return subPackages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses type 1, the sub layout with the attribute chip row.
        return 1;
    }

    /**
     * Looks up the row's views once; which optional view is found depends on the view type.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;

        private TextView nameView;

        private TextView selectedAttrView;

        private AutoWrapLinearLayout attrLayout;

        private ItemViewHolder(View view, int viewType) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.package_item_iv);
            nameView = (TextView) view.findViewById(R.id.package_item_name_tv);
            // Compact styling is applied once, at creation, rather than on every bind.
            if (compactMode) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                if (photoView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
                    lp.rightMargin = 0;
                    photoView.setLayoutParams(lp);
                }
            }
            // Type 0 holders have a selected-attribute text and no chip row; other types have the
            // chip row and leave selectedAttrView null.
            if (viewType == 0) {
                selectedAttrView = (TextView) view.findViewById(R.id.package_item_selattr_tv);
            } else {
                attrLayout = (AutoWrapLinearLayout) view.findViewById(R.id.package_item_attr_tv);
            }
        }
    }

}
