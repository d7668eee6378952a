/*
 * Binds one row per bundled item of a cart product: loads its picture, shows a bundle flag, the
 * name, the quantity and the sale price with a struck-through original price, and marks the row
 * normal or grayed out with a status text. setData stores the main product's invalid reason and
 * the item state (mState) and hands the bundle list to the provider. bindView then reads both
 * fields to pick a color scheme and a status text. notifyNum writes one quantity into every item
 * of that list. Each row carries its CartItemInfo as a tag so the shared click listener can tell
 * which item was tapped.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import java.util.List;

import unnamed.CartPriceUtils;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.PriceFormatter;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 优惠附件adapter
 *
 */
public class NewPackageAdapter extends VerticalItemView.ItemAdapter {

    private static final String TAG = "NewPackageAdapter";
    /**
     * view onClick
     */
    private View.OnClickListener onClickListener;
    /**
     * 搭配商品状态
     */
    int mState;

    /**
     * 主商品状态
     */
    int mainPrdInvalidCauseReason;

    /**
     * 构造函数(初始化参数)
     *
     * @param onClickListener 点击事件
     */
    public NewPackageAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Puts the bundle text into the flag and caps the flag at 60dp wide, then writes the item name
     * after a fixed run of leading spaces.
     */
    private void bindViewOther(TextView tvName, TextView tvFlag, CartItemInfo info, Context context) {
        tvFlag.setText(context.getText(R.string.bundle));
        // 套装标志Layout
        tvFlag.setMaxWidth(CommonUtils2.dpToPx(context, 60.0F));
        tvName.setText("                 " + info.getItemName());
    }

    /**
     * Grays the flag, name, price and price-flag texts and swaps the flag background to the gray
     * circle; this overload takes only views and the context, while the one below fills in
     * quantity and prices.
     */
    private void bindViewSub1(TextView tvFlag, TextView tvName, TextView tvPrice, TextView tvPromPriceFlag,
                              Context context) {
        tvName.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        tvPrice.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        tvPromPriceFlag.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        tvFlag.setBackgroundResource(R.drawable.gray_circle_empty_small);
        tvFlag.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
    }

    private void bindViewSub1(TextView tvPrice, TextView tvSize, TextView tvOriginalPrice, CartItemInfo info,
                              Context context) {
        // The quantity label is the shopping_size_x string followed directly by the number, so a
        // quantity of 2 appears as that text with "2" appended.
        String number = context.getResources().getString(R.string.shopping_size_x) + info.getQty();
        tvSize.setText(number);
        bindPrice(tvPrice, tvOriginalPrice, info);
    }

    /**
     * The original price is shown struck through only when both formatted prices are non-empty and
     * their strings differ; equal strings, such as both "99.00", hide the original price view.
     */
    private void bindPrice(TextView tvPrice, TextView tvOriginalPrice, CartItemInfo info) {
        String strCurrentPrice = PriceFormatter.format(info.getSalePrice());
        // The span covers the formatted sale price from its first "." to the end, so for "99.00"
        // it runs from index 2 to 5; without a "." the start index is -1.
        tvPrice.setText(ViewUtils.buildSpannableText(strCurrentPrice,
                strCurrentPrice.indexOf("."), strCurrentPrice.length(), 11, null));
        String strOriginalPrice = PriceFormatter.format(info.getOriginalPrice());

        boolean isShowLine = !CommonUtils2.isEmpty(strOriginalPrice)
                && !CommonUtils2.isEmpty(strCurrentPrice)
                && strCurrentPrice.compareTo(strOriginalPrice) != 0;

        if (isShowLine) {
            // 原来的不为空，需要显示中划线
            tvOriginalPrice.setVisibility(View.VISIBLE);
            String originalPrice = tvOriginalPrice.getResources().getString(R.string.common_cny_signal)
                    + strOriginalPrice;
            tvOriginalPrice.setText(originalPrice);
            // setFlags replaces every paint flag with strike-through and so also drops
            // anti-aliasing, which the next line turns back on.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.getPaint().setAntiAlias(true);
        } else {
            // 原来的为空，不需要显示中划线
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the main product is invalid: hides the delete/status view, halves the image
     * opacity and grays the quantity text.
     */
    private void bindViewSub1Next(ImageView ivImg, TextView tvCancel, TextView tvSize, Context context) {
        tvCancel.setVisibility(View.GONE);
        ivImg.setAlpha(0.5f);
        tvSize.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
    }

    /**
     * The normal look: red-priced flag on the red circle, name in the normal color, price texts in
     * the price color.
     */
    private void bindViewSub2(TextView tvFlag, TextView tvName, TextView tvPrice, TextView tvPromPriceFlag,
                              Context context) {
        tvFlag.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
        tvFlag.setBackgroundResource(R.drawable.red_circle_empty_small);

        tvName.setTextColor(context.getResources().getColor(R.color.cart_normal_status_color));

        tvPrice.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
        tvPromPriceFlag.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
    }

    private void bindViewSub3(TextView tvName, ImageView ivImg, TextView tvPrice, TextView tvPromPriceFlag,
                              Context context) {
        // 商品失效时置灰
        tvName.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        tvPrice.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        tvPromPriceFlag.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
        ivImg.setAlpha(0.5f);
    }

    /**
     * Resets the name and quantity colors to the normal color before anything else is bound, and
     * returns the item unchanged.
     */
    private CartItemInfo getCartItemInfo(CartItemInfo orgInfo, TextView tvName, TextView tvSize) {
        tvName.setTextColor(tvName.getResources().getColor(R.color.cart_normal_status_color));
        tvSize.setTextColor(tvSize.getResources().getColor(R.color.cart_normal_status_color));
        return orgInfo;
    }

    private Context getContext(View view, ImageView img, CartItemInfo info) {
        // 图片
        String url = BaseImageUtils.buildImageUrl(info.getSbom().getPhotoPath(), "428_428_",
                info.getSbom().getPhotoName());
        return getContext(view, img, url);
    }

    /**
     * Loads the picture only when the image view's String tag is missing or differs from the url.
     * A view whose tag already equals this url keeps its current picture and is not reloaded.
     */
    private Context getContext(View view, ImageView img, String url) {
        String urlTag = "";
        if (img.getTag() instanceof String) {
            urlTag = (String) img.getTag();
        }
        Context context = view.getContext();
        if (TextUtils.isEmpty(urlTag) || !urlTag.equals(url)) {
            ImageLoader.loadWithOptions(context, url, img, R.drawable.placeholder_white, false, false);
        }
        return context;

    }

    /**
     * Attaches the shared click listener and stores the item under list_tag_object so the listener
     * can read it back; returns the purchase limit that case 7 of the status text uses.
     */
    private int getProductLimit(RelativeLayout rlBundleGoods, CartItemInfo info) {
        rlBundleGoods.setOnClickListener(onClickListener);
        rlBundleGoods.setTag(R.id.list_tag_object, info);
        return CartPriceUtils.getProductLimit(info);
    }

    /**
     * The status view is made visible and given the sold-out text before the switch, and the
     * switch result then overwrites that text.
     */
    private void setProductStatus(int invalidCauseReason, int productLimit, TextView tvStatus) {
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(tvStatus.getResources().getString(R.string.product_sockout));
        Resources resources = tvStatus.getResources();
        String statusText;
        switch (invalidCauseReason) {
            // Reason 0 falls through to 6 and shows the sold-out text. Reasons 1 and 5 show the
            // cannot-buy text. Reason 7 picks the plural form for the limit and inserts it, so a
            // limit of 3 yields the form for 3. Any other value shows product_unless.
            case 0:
                tvStatus.setVisibility(View.VISIBLE);
                // 继续按缺货处理
            case 6:
                statusText = resources.getString(R.string.product_sockout);
                break;
            case 1:
            case 5:
                statusText = resources.getString(R.string.product_can_not_buy);
                break;
            case 7:
                statusText = resources.getQuantityString(R.plurals.product_purchase_limit, productLimit,
                        productLimit);
                break;
            default:
                statusText = resources.getString(R.string.product_unless);
                break;
        }
        tvStatus.setText(statusText);
    }

    /**
     * Runs only for a non-zero reason and then reads the reason from the item itself; bindView
     * passes the same item's value, so both match.
     */
    private void setProductStatus(TextView tvStatus, CartItemInfo info, int productLimit, int invalidCauseReason) {
        if (invalidCauseReason != 0) {
            setProductStatus(info.getInvalidCauseReason(), productLimit, tvStatus);
        }
    }

    @Override
    public void bindView(View view, int position, Object data) {
        TextView tvFlag = view.findViewById(R.id.package_item_flag);
        TextView tvName = view.findViewById(R.id.package_item_name);
        ImageView im = view.findViewById(R.id.package_item_img);
        TextView iv = view.findViewById(R.id.package_item_delete);
        TextView tvPrice = view.findViewById(R.id.package_item_price);
        RelativeLayout rlBundleGoods = view.findViewById(R.id.package_item_view);
        TextView tvSize = view.findViewById(R.id.package_item_size);
        TextView tvPromPriceFlag = view.findViewById(R.id.tv_promPrice_flag);
        TextView tvOriginalPrice = view.findViewById(R.id.tv_original_Price);
        CartItemInfo orgInfo;
        // Anything that is not a CartItemInfo leaves the row unbound, with only the name and
        // quantity colors reset.
        if (data instanceof CartItemInfo) {
            orgInfo = getCartItemInfo((CartItemInfo) data, tvName, tvSize);
        } else {
            orgInfo = null;
        }
        if (orgInfo == null) {
            return;
        }
        Context context = getContext(view, im, orgInfo);
        bindViewOther(tvName, tvFlag, orgInfo, context);
        bindViewSub1(tvPrice, tvSize, tvOriginalPrice, orgInfo, context);
        // 商品限制
        int productLimit = getProductLimit(rlBundleGoods, orgInfo);
        // 商品是否失效
        int invalidCauseReason = orgInfo.getInvalidCauseReason();
        // When the main product has a non-zero invalid reason and mState is 0, the whole row is
        // grayed no matter what the bundled item's own reason is.
        if (mainPrdInvalidCauseReason != 0 && mState == 0) {
            bindViewSub1(tvFlag, tvName, tvPrice, tvPromPriceFlag, context);
            bindViewSub1Next(im, iv, tvSize, context);
            // bindViewSub1Next hides the status view first. This call makes it visible again only
            // if the bundled item itself has a non-zero reason.
            setProductStatus(iv, orgInfo, productLimit, invalidCauseReason);
        } else {
            // Otherwise the row is grayed only for its own non-zero reason, and state 1 always
            // takes the normal branch.
            if (invalidCauseReason != 0 && mState != 1) {
                setProductStatus(invalidCauseReason, productLimit, iv);
                bindViewSub3(tvName, im, tvPrice, tvPromPriceFlag, context);

                tvSize.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));

                tvFlag.setBackgroundResource(R.drawable.gray_circle_empty_small);
                tvFlag.setTextColor(context.getResources().getColor(R.color.cart_exception_status_color));
            } else {
                iv.setVisibility(View.GONE);
                bindViewSub2(tvFlag, tvName, tvPrice, tvPromPriceFlag, context);
                // Restores the full opacity and normal colors that the grayed branches change, in
                // case this view was bound in one of them before.
                im.setAlpha(1.0f);

                tvSize.setTextColor(context.getResources().getColor(R.color.cart_normal_status_color));

            }
        }
    }

    @Override
    public <T> boolean dataChanged(T oldData, T newData) {
        return super.dataChanged(oldData, newData);
    }

    /**
     * 刷新购买数量
     *
     * @param num 刷新数量
     */
    public void notifyNum(int num) {
        // An empty provider, or one that is not a List, leaves everything untouched. Otherwise
        // every non-null item gets the same quantity, and no view is rebound here.
        if (CommonUtils2.isEmpty(getProvider())) {
            return;
        }
        List<CartItemInfo> list;
        if (getProvider() instanceof List) {
            list = (List<CartItemInfo>) getProvider();
        } else {
            list = null;
        }
        if (list == null) {
            return;
        }
        for (CartItemInfo info : list) {
            if (info != null) {
                info.setQty(num);
            }
        }
    }

    /**
     * 设置数据
     *
     * @param item   参数
     * @param mState 搭配商品状态
     */
    public void setData(CartItemInfo item, int mState) {
        // The provider and the main product's reason are replaced only when the item is non-null
        // and has a non-empty bundle list; otherwise the previous list stays. mState is always
        // updated.
        if (item != null) {
            if (!CommonUtils2.isEmpty(item.getNewBundleList())) {
                mainPrdInvalidCauseReason = item.getInvalidCauseReason();
                setProvider(item.getNewBundleList());
            }
        }
        this.mState = mState;
    }
}
