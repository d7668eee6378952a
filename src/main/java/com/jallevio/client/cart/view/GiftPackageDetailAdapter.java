/*
 * Backs a list in which each row is one accessory group of a DIY package: an image, a name, a
 * count, and a wrap layout of chips for the group's alternative gifts. getView flattens the
 * GbomAttr lists of all gifts in the row, first giving each gift without attributes a placeholder
 * attribute named "颜色", and handleAttrs decides which attribute is checked and fills the row from
 * that attribute's gift. Each chip is tagged with its gift, its attribute and the row's image,
 * name and count views. On a tap, attributeOnClickListener can therefore check the new choice,
 * clear the other chips in the same layout through initData and dealLayout, and refresh the row.
 * Tapping the image or title opens product detail for the gift stored in its tag.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartDiyGiftGroup;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.SbomGift;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioFilterText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.PageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * DIY包中的配件组合详情Adapter
 *
 */
public class GiftPackageDetailAdapter extends BaseAdapter {
    private static final String TAG = "GiftPackageDetailAdapter";

    /**
     * Replaced by the group's list in the constructor; getCount calls size on it, so the group and
     * its list must be non-null.
     */
    private List<List<SbomGift>> giftList = new ArrayList<>();

    private Context mContext;

    /**
     * Reads the gift that initData stores under sub_diy_gift on the title and image.
     */
    private View.OnClickListener toPrdDetailClikListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SbomGift gift = (SbomGift) v.getTag(R.id.sub_diy_gift);
            if (gift != null) {
                toPrdDetail(gift);
            }
        }
    };


    /**
     * The main item whose quantity multiplies each gift's quantity; when it is null, no count is
     * written.
     */
    public CartItemInfo cartItemMain;

    public GiftPackageDetailAdapter(Context context, CartDiyGiftGroup cartDiyGiftGroup, CartItemInfo cartItemInfo) {
        super();
        this.mContext = context;
        this.cartItemMain = cartItemInfo;
        giftList = cartDiyGiftGroup.getDiyGiftList();
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return com.jallevio.client.framework.utils.CommonUtils.isValidIndex(giftList, position) ? giftList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Device type 2 takes the wider 96dp inset instead of 80dp, so if 80dp is 240px on a
        // 1080px-wide screen, the chips get 840px.
        boolean isPad = 2 == JallevioFrameworkApplication.getInstance().getDeviceType();
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = setHolder(holder);
        } else if(convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            return convertView;
        }
        int autoLenth = BaseUtils.getScreenWidth() - BaseUtils.dpToPx(mContext, isPad ? 96.0f : 80.0f);
        if(com.jallevio.client.framework.utils.CommonUtils.isValidIndex(giftList,position)) {
            List<SbomGift> gifts = giftList.get(position);
            if(!BaseUtils.isListEmpty(gifts)) {
                boolean hasSelected = isHasSelecteds(gifts);
                holder.titleView.setOnClickListener(toPrdDetailClikListener);
                holder.imageView.setOnClickListener(toPrdDetailClikListener);
                // Collects the attributes of every gift in the row, so all alternatives appear as
                // chips in one layout.
                List<GbomAttr> attrs = new ArrayList<>();
                for (SbomGift gift : gifts) {
                    if (BaseUtils.isListEmpty(gift.getGbomAttrList())) {
                        // The placeholder is saved on the gift itself, so later binds reuse it
                        // instead of creating another.
                        GbomAttr gbomAttrNew = new GbomAttr();
                        gbomAttrNew.setCheck(false);
                        gbomAttrNew.setAttrValue("");
                        gbomAttrNew.setAttrName("颜色");
                        gbomAttrNew.setSbomGift(gift);
                        List<GbomAttr> gbomAttrList = new ArrayList<>();
                        gbomAttrList.add(gbomAttrNew);
                        gift.setGbomAttrList(gbomAttrList);
                    }
                    attrs.addAll(gift.getGbomAttrList());
                }
                handleAttrs(attrs, holder.attrLayout, autoLenth, hasSelected, gifts, holder.imageView, holder.titleView, holder.numView);
            }
        }

        return convertView;
    }

    private View setHolder(ViewHolder holder) {
        View convertView;
        // Inflated without a parent, and the holder is stored as the view's tag so that recycling
        // can find it.
        convertView = View.inflate(mContext, R.layout.gift_package_detail_item, null);
        holder.imageView = convertView.findViewById(R.id.iv_gift);
        holder.titleView =  convertView.findViewById(R.id.tv_title);
        holder.numView =  convertView.findViewById(R.id.tv_num);
        holder.attrLayout =  convertView.findViewById(R.id.awl_gift_choose);
        convertView.setTag(holder);
        return convertView;
    }

    private void handleAttrs(List<GbomAttr> attrs, AutoWrapLinearLayout layout, int autoLenth, boolean hasSelected,
        List<SbomGift> gifts, ImageView imageView, TextView titleView,TextView numView) {
        if (!BaseUtils.isListEmpty(attrs)) {
            // Old chips are removed on each bind, so a recycled row never shows the previous
            // group's chips.
            layout.removeAllViews();
            layout.setItemMarginRight(mContext.getResources().getDimensionPixelOffset(R.dimen.font4));
            layout.setItemMarginBottom(mContext.getResources().getDimensionPixelOffset(R.dimen.font4));
            layout.setItemMarginLeft(mContext.getResources().getDimensionPixelOffset(R.dimen.font8));
            layout.setLayoutWidth(autoLenth);
            for (int i = 0, sizeI = attrs.size(); i < sizeI; i++) {
                GbomAttr attr = attrs.get(i);
                // The attribute that is its gift's checked selection stays checked.
                // Otherwise, when nothing in the row is checked, the first attribute is checked
                // and rebound to the first gift. All other attributes are cleared.
                if(attr.getSbomGift() != null && attr.getSbomGift().getSelectedAttr() == attr && attr.isCheck()) {
                    attr.setCheck(true);
                    attr.getSbomGift().setSelectedAttr(attr);
                }else
                if (i==0 && !hasSelected) {
                    attr.setCheck(true);
                    attr.setSbomGift(gifts.get(0));
                    attr.getSbomGift().setSelectedAttr(attr);
                }else {
                    attr.setCheck(false);
                }
                // Each checked attribute refills the row, so when several are checked the last one
                // decides what the row shows.
                if(attr.isCheck()) {
                    initData(imageView,titleView,numView,attr.getSbomGift());
                }
                doOperate(layout, autoLenth, imageView, titleView, numView, attr);
            }
        }
    }

    private void doOperate(AutoWrapLinearLayout layout, int autoLenth, ImageView imageView, TextView titleView, TextView numView, GbomAttr attr) {
        // A chip is added only when the layout inflates to a JallevioFilterText.
        JallevioFilterText filterText = View.inflate(mContext, R.layout.prd_package_button_item, null) instanceof JallevioFilterText
                ? (JallevioFilterText) View.inflate(mContext, R.layout.prd_package_button_item, null) : null;
        if (filterText == null) {
            return;
        }
        if (!BaseUtils.isEmpty(attr.getAttrName())) {
            // Only attributes named "颜色" get a chip; any others are still checked or cleared above
            // but are not shown.
            if("颜色".equals(attr.getAttrName())) {
                // An empty value falls back to the gift_default label, which is what each
                // placeholder attribute shows.
                String lable = TextUtils.isEmpty(attr.getAttrValue())  ? mContext.getResources().getString(R.string.gift_default): attr.getAttrValue();
                filterText.setText(lable);
                filterText.setSelected(attr.isCheck());
                // These tags let the click listener reach the gift, the attribute and the row's
                // views from the chip alone.
                filterText.setTag(R.id.sub_diy_gift, attr.getSbomGift());
                filterText.setTag(R.id.attr_photo, imageView);
                filterText.setTag(R.id.attr_name, titleView);
                filterText.setTag(R.id.attr_num, numView);
                filterText.setTag(R.id.diy_gift_attr, attr);
                filterText.setOnClickListener(attributeOnClickListener);
                filterText.setEllipsize(autoLenth);
                layout.addView(filterText);
            }
        }
    }

    /**
     * Tags the title and image with the gift for the product-detail listener and loads its
     * 428-size image.
     */
    private void initData(ImageView imageView, TextView titleView, TextView numView, SbomGift gift) {
        if(gift != null) {
            LogManager.Companion.info(TAG, "initData:sbomName=" + gift.getSbomName() + "--PhotoPath="+ gift.getPhotoPath() +"--PhotoName="+ gift.getPhotoName());
            titleView.setText(gift.getSbomName());
            titleView.setTag(R.id.sub_diy_gift, gift);
            imageView.setTag(R.id.sub_diy_gift, gift);
            ImageLoader.loadString(mContext, BaseImageUtils.buildImageUrl(gift.getPhotoPath(), "428_428_",gift.getPhotoName()), imageView);
            if (cartItemMain != null) {
                // Main quantity 3 and gift quantity 2 show shopping_size_x followed by 6; when the
                // product is below 1, the count view keeps its old text.
                int num = cartItemMain.getQty() * gift.getQuantity();
                if (num >= 1) {
                    String txt = mContext.getResources().getString(R.string.shopping_size_x) + num;
                    numView.setText(txt);
                }
            }
        }
    }

    /**
     * True if any gift in the row is checked; an empty or null list gives false.
     */
    private boolean isHasSelecteds(List<SbomGift> gifts) {
        if(BaseUtils.isListEmpty(gifts)) {
            return false;
        }

        for (SbomGift gift : gifts) {
            if(gift.isCheck()) {
                return true;
            }
        }
        return false;
    }

    static class ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView numView;
        private AutoWrapLinearLayout attrLayout;

        private ViewHolder() {}
    }

    /**
     * Clears every other chip in the layout, then refreshes the row from the views tagged on the
     * tapped chip; if any of those three views is missing, the row is left as it was.
     */
    private void initData(JallevioFilterText optView, AutoWrapLinearLayout layout, SbomGift sbomGift) {
        for (int i = 0, sizeI = layout.getChildCount(); i < sizeI; i++) {
            JallevioFilterText filterText = null;
            TextView numView = null;
            if(layout.getChildAt(i) instanceof JallevioFilterText) {
                filterText = (JallevioFilterText) layout.getChildAt(i);
                numView = filterText;
            }
            if (numView != null) {
                dealLayout(optView, filterText);
            }
        }
        ImageView imageView = null;
        TextView titleView = null;
        TextView NumView =  null;

        if (optView.getTag(R.id.attr_photo) instanceof ImageView)
        {
            imageView = (ImageView) optView.getTag(R.id.attr_photo);
        }

        if (optView.getTag(R.id.attr_name) instanceof TextView)
        {
            titleView = (TextView) optView.getTag(R.id.attr_name);
        }

        if (optView.getTag(R.id.attr_num) instanceof TextView)
        {
            NumView = (TextView) optView.getTag(R.id.attr_num);
        }


        if (imageView == null || titleView == null || NumView == null)
        {
            return;
        }
        initData(imageView, titleView, NumView, sbomGift);
    }

    /**
     * Chips lacking either tag are skipped, and the tapped chip itself is never cleared.
     */
    private void dealLayout(JallevioFilterText optView, JallevioFilterText filterText) {
        GbomAttr attr = null;
        if (filterText.getTag(R.id.diy_gift_attr) instanceof GbomAttr)
        {
            attr = (GbomAttr) filterText.getTag(R.id.diy_gift_attr);
        }

        SbomGift giftSub = null;
        if (filterText.getTag(R.id.sub_diy_gift) instanceof SbomGift)
        {
            giftSub = (SbomGift) filterText.getTag(R.id.sub_diy_gift);
        }

        if (attr != null && giftSub != null)
        {
            if (!optView.equals(filterText))
            {
                filterText.setSelected(false);
                // The gift is unchecked only when this chip belongs to a different gift than the
                // tapped chip, so the tapped gift stays checked.
                if (giftSub != optView.getTag(R.id.sub_diy_gift)) {
                    giftSub.setCheck(false);
                }
                attr.setCheck(false);
            }
        }
    }

    private void toPrdDetail(SbomGift gift) {
        if (gift != null) {
            // The product id is passed as null when it is not positive, and nothing opens without
            // a non-empty sbom code.
            String prdId = gift.getDisPrdId() <= 0 ? null : String.valueOf(gift.getDisPrdId());
            String skuId = gift.getSbomCode() == null ? null : gift.getSbomCode();
            if (!BaseUtils.isEmpty(skuId)) {
                PageUtils.startProductDetailDefault(mContext, prdId, null, skuId);
            }

        }
    }

    /**
     * Handles a tap on a color chip; a chip that is already selected, or that lacks an
     * AutoWrapLinearLayout parent, a gift tag or an attribute tag, is ignored.
     */
    private View.OnClickListener attributeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JallevioFilterText optView = v instanceof JallevioFilterText ? (JallevioFilterText) v : null;
            if (optView == null) {
                return;
            }
            AutoWrapLinearLayout attributeLayout = v.getParent() instanceof AutoWrapLinearLayout ?
                    (AutoWrapLinearLayout) v.getParent() : null;
            if (attributeLayout == null) {
                return;
            }
            SbomGift sbomGift = optView.getTag(R.id.sub_diy_gift) instanceof SbomGift ?
                    (SbomGift) optView.getTag(R.id.sub_diy_gift) : null;

            if (sbomGift == null) {
                return;
            }

            if (!optView.isSelected()) {
                GbomAttr attr = null;
                if (optView.getTag(R.id.diy_gift_attr) instanceof GbomAttr)
                {
                    attr = (GbomAttr) optView.getTag(R.id.diy_gift_attr);
                }
                if (attr == null) {
                    return;
                }
                // The new attribute and gift are checked before the siblings are cleared, and
                // dealLayout leaves this gift checked because the identity test finds it is the
                // tapped gift.
                optView.setSelected(true);
                attr.setCheck(true);
                sbomGift.setSelectedAttr(attr);
                sbomGift.setCheck(true);
                initData(optView, attributeLayout,sbomGift);
            }
        }
    };
}
