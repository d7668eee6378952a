/*
 * Binds the rows of a bundle, the sub-items listed under one main cart item, for VerticalItemView.
 * setData stores the main item, its invalid reason and the cart state, and supplies the bundle
 * list as the provider. bindView then fills each row. It records the row's quantity editor by
 * position, tags the click targets with the row item and the main item so the shared click
 * listener can tell them apart, and reloads the picture only when its URL changed. Styling then
 * passes through bindViewSub, bindViewSubNext and one of two branch methods, and may end in
 * setProductStatus. When the main item is invalid and the state is 0, every row is greyed out.
 * Otherwise each row follows the cart state and its own invalid reason.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import java.util.List;

import unnamed.CartPriceUtils;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import com.jallevio.client.framework.utils2.ViewUtils;

public class DiyAdapter extends VerticalItemView.ItemAdapter {
    private static final String TAG = "DiyAdapter";
    /**
     * Filled by bindView with position as the key; binding the same position again replaces the
     * earlier editor.
     */
    private SparseArray<CartProEditNumLayout> numLayoutArray = new SparseArray<CartProEditNumLayout>();
    /**
     * Within this class it is only exposed through its getter and setter.
     */
    private SparseArray<Integer> preNumArray = new SparseArray<Integer>();
    private CartItemInfo diyMainCartItemInfo;
    private View.OnClickListener onClickListener;
    private DiyNumChangeListener diyNumChangeListener;
    /**
     * Set on every setData call. The code treats 1 and 0 as distinct cases, and any other value
     * takes the same path as 0 in bindViewSubNext2.
     */
    private int shopcartState;
    /**
     * Copied from the main item only when setData gets a non-empty bundle list; it stays 0 until
     * then.
     */
    private int diyMainPrdInvalidCauseReason;


    /**
     * 构造方法
     */
    public DiyAdapter(View.OnClickListener onClickListener, DiyNumChangeListener diyNumChangeListener) {
        // Both listeners are shared by every bound row, so they must tell rows apart by the view
        // tags set in bindView.
        this.onClickListener = onClickListener;
        this.diyNumChangeListener = diyNumChangeListener;
    }


    /**
     * 下划线
     *
     * @param textView 控件
     */
    private void addTextViewUnderLine(TextView textView) {
        // setFlags replaces every paint flag, which is why anti-aliasing is turned back on in the
        // next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
        // Re-enabled because the reason-7 branch of setProductStatus disables this same text view.
        textView.setEnabled(true);
    }

    /**
     * 设置价格并继续设置商品状态
     *
     * @param view                view
     * @param cartItemInfo        购物车项
     * @param stocksText          库存
     * @param picNumLayout        产品数量布局
     * @param selectState         选择类型
     * @param dataDeleteButton    删除产品
     * @param tittle              单一商品标题
     * @param view_cover          商品成套商品遮罩
     * @param imageView           产品图片
     * @param context             上下文
     * @param mGrouponTag         成套商品标签
     */
    private void bindViewSub(View view, CartItemInfo cartItemInfo, TextView stocksText, CartProEditNumLayout picNumLayout,
                             ImageView selectState, ImageView dataDeleteButton, TextView tittle, View view_cover,
                             ImageView imageView, Context context, TextView mGrouponTag) {
        TextView tvSalePrice = view.findViewById(R.id.diy_tv_promPrice);
        String salePrice = PriceFormatter.format(cartItemInfo.getSalePrice());
        // The span runs from the decimal point to the end of the formatted price.
        int start = salePrice.indexOf(".");
        tvSalePrice.setText(ViewUtils.buildSpannableText(salePrice, start, salePrice.length(), 11, null));
        String originalPrice = PriceFormatter.format(cartItemInfo.getOriginalPrice());

        // The two formatted strings are compared as text. Example: sale "99.00" and original
        // "129.00" differ, so the original is shown struck through; equal or empty strings hide
        // it.
        boolean isBigPriceExist = !CommonUtils2.isEmpty(originalPrice) && !CommonUtils2.isEmpty(salePrice) &&
                salePrice.compareTo(originalPrice) != 0;
        TextView tvBigPrice = view.findViewById(R.id.diy_tv_Price);
        if (isBigPriceExist) {
            tvBigPrice.setVisibility(View.VISIBLE);
            tvBigPrice.setText(tvBigPrice.getResources().getString(R.string.common_cny_signal) + originalPrice);
            // setFlags leaves strike-through as the only flag, so anti-aliasing is set again after
            // it.
            tvBigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvBigPrice.getPaint().setAntiAlias(true);
        } else {
            tvBigPrice.setVisibility(View.GONE);
        }
        TextView tvDiyPriceFlog = view.findViewById(R.id.diy_tv_promPrice_flag);
        int invalidCauseReason = cartItemInfo.getInvalidCauseReason();
        int buyLimit = CartPriceUtils.getBuyLimit(cartItemInfo);
        bindViewSubNext(cartItemInfo, stocksText, picNumLayout, selectState, dataDeleteButton
                , tittle, view_cover, imageView, context, mGrouponTag, tvSalePrice, buyLimit, invalidCauseReason, tvDiyPriceFlog);
    }

    /**
     * 根据主商品状态和购物车状态设置商品状态
     *
     * @param cartItemInfo        购物车项
     * @param stocksText          库存
     * @param picNumLayout        产品数量布局
     * @param selectState         选择类型
     * @param dataDeleteButton    删除产品
     * @param tittle              单一商品标题
     * @param view_cover          商品成套商品遮罩
     * @param imageView           产品图片
     * @param context             上下文
     * @param mGrouponTag         成套商品标签
     * @param tvSalePrice         真实价格TextView
     * @param buyLimit        限购数量
     * @param invalidCauseReason  失效状态
     * @param tvDiyPriceFlog      成套商品价格前缀
     */
    private void bindViewSubNext(CartItemInfo cartItemInfo, TextView stocksText, CartProEditNumLayout picNumLayout,
                                 ImageView selectState, ImageView dataDeleteButton, TextView tittle, View view_cover,
                                 ImageView imageView, Context context, TextView mGrouponTag, TextView tvSalePrice,
                                 int buyLimit, int invalidCauseReason, TextView tvDiyPriceFlog) {
        // An invalid main item in state 0 takes priority over the row's own state and greys every
        // row of the bundle. Otherwise the row is styled by the cart state and its own reason.
        if (diyMainPrdInvalidCauseReason != 0 && shopcartState == 0) {
            bindViewSubNext1(stocksText, picNumLayout, selectState, dataDeleteButton
                    , tittle, view_cover, imageView, context, mGrouponTag, tvSalePrice, buyLimit, invalidCauseReason, tvDiyPriceFlog);

        } else {
            bindViewSubNext2(cartItemInfo, stocksText, picNumLayout, selectState, dataDeleteButton
                    , tittle, view_cover, imageView, context, mGrouponTag, tvSalePrice, buyLimit, invalidCauseReason, tvDiyPriceFlog);

        }
    }

    /**
     * 主商品失效时设置商品状态
     *
     * @param stocksText          库存
     * @param picNumLayout        产品数量布局
     * @param selectState         选择类型
     * @param dataDeleteButton    删除产品
     * @param tittle              单一商品标题
     * @param view_cover          商品成套商品遮罩
     * @param imageView           产品图片
     * @param context             上下文
     * @param mGrouponTag         成套商品标签
     * @param tvSalePrice         真实价格TextView
     * @param diyItemLimit        限购数量
     * @param invalidCauseReason  失效状态
     * @param tvDiyPriceFlog      成套商品价格前缀
     */
    private void bindViewSubNext1(TextView stocksText, CartProEditNumLayout picNumLayout,
                                  ImageView selectState, ImageView dataDeleteButton, TextView tittle, View view_cover,
                                  ImageView imageView, Context context, TextView mGrouponTag, TextView tvSalePrice,
                                  int diyItemLimit, int invalidCauseReason, TextView tvDiyPriceFlog) {
        Logger2.log.info(TAG, "getView:1--productLimit=" + diyItemLimit);
        // INVISIBLE keeps the checkbox's space, so the row layout does not shift.
        selectState.setVisibility(View.INVISIBLE);
        tittle.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
        tvSalePrice.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
        tvDiyPriceFlog.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
        mGrouponTag.setBackgroundResource(R.drawable.gray_circle_empty_small);
        mGrouponTag.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
        stocksText.setVisibility(View.GONE);
        dataDeleteButton.setVisibility(View.GONE);
        view_cover.setVisibility(View.VISIBLE);
        imageView.setAlpha(0.5f);
        picNumLayout.setEnable(false, false, false);
        // Only a non-zero reason of the row itself shows the stock text; otherwise that text stays
        // GONE from the line above.
        if (invalidCauseReason != 0) {
            setProductStatus(invalidCauseReason, diyItemLimit, stocksText, picNumLayout);
        }
    }

    /**
     * 按编辑状态和商品失效状态设置商品状态
     *
     * @param cartItemInfo        购物车项Info
     * @param stocksText          库存
     * @param picNumLayout        产品数量布局
     * @param selectState         选择类型
     * @param dataDeleteButton    删除产品
     * @param tittle              单一商品标题
     * @param view_cover          商品成套商品遮罩
     * @param imageView           产品图片
     * @param context             上下文
     * @param mGrouponTag         成套商品标签
     * @param tvSalePrice         真实价格TextView
     * @param diyItemLimit        限购数量
     * @param invalidCauseReason  失效状态
     * @param tvDiyPriceFlog      成套商品价格前缀
     */
    private void bindViewSubNext2(CartItemInfo cartItemInfo, TextView stocksText, CartProEditNumLayout picNumLayout,
                                  ImageView selectState, ImageView dataDeleteButton, TextView tittle, View view_cover,
                                  ImageView imageView, Context context, TextView mGrouponTag, TextView tvSalePrice,
                                  int diyItemLimit, int invalidCauseReason, TextView tvDiyPriceFlog) {
        // In state 1 invalid styling is skipped, the editor is enabled and the checkbox image
        // follows isInEditSelect.
        if (shopcartState == 1) {
            picNumLayout.setEnable(true, true, true);
            selectState.setVisibility(View.VISIBLE);
            stocksText.setVisibility(View.GONE);
            mGrouponTag.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
            mGrouponTag.setBackgroundResource(R.drawable.red_circle_empty_small);
            tittle.setTextColor(context.getResources().getColor(R.color.time_title));
            tvSalePrice.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
            tvDiyPriceFlog.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
            view_cover.setVisibility(View.GONE);
            imageView.setAlpha(1.0f);
            dataDeleteButton.setVisibility(View.GONE);

            selectState.setImageResource(cartItemInfo.isInEditSelect() ? R.drawable.cbtn_check_on_normal : R.drawable.cbtn_check_off_normal);
        } else {
            selectState.setVisibility(View.INVISIBLE);
            if (invalidCauseReason != 0) {
                tittle.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
                tvSalePrice.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
                tvDiyPriceFlog.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
                view_cover.setVisibility(View.VISIBLE);
                imageView.setAlpha(0.5f);
                mGrouponTag.setBackgroundResource(R.drawable.gray_circle_empty_small);
                mGrouponTag.setTextColor(context.getResources().getColor(R.color.consultation_tip_color));
                dataDeleteButton.setVisibility(View.VISIBLE);
                // setProductStatus runs next and, for every reason except 7, sets all three flags
                // to false; reason 7 keeps this setting.
                picNumLayout.setEnable(true, true, false);
                setProductStatus(invalidCauseReason, diyItemLimit, stocksText, picNumLayout);
            } else {
                picNumLayout.setEnable(true, true, true);
                stocksText.setVisibility(View.GONE);
                mGrouponTag.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
                mGrouponTag.setBackgroundResource(R.drawable.red_circle_empty_small);
                tittle.setTextColor(context.getResources().getColor(R.color.time_title));
                tvSalePrice.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
                tvDiyPriceFlog.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
                view_cover.setVisibility(View.GONE);
                imageView.setAlpha(1.0f);
                dataDeleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置数量编辑器的默认限制和数量
     *
     * @param cartItemInfo  单一商品项
     * @param picNumLayout  数量修改控件
     * @param position      下标
     */
    private void defaultLimit(CartItemInfo cartItemInfo, CartProEditNumLayout picNumLayout, int position) {
        int buyLimit = CartPriceUtils.getBuyLimit(cartItemInfo);
        // A temporary quantity of 0 means there is no pending edit. Example: temp 0 and qty 2
        // shows 2, while temp 3 shows 3.
        int num = cartItemInfo.getTempQuantity() == 0 ? cartItemInfo.getQty() : cartItemInfo.getTempQuantity();
        picNumLayout.setProductIsNormal(cartItemInfo.getInvalidCauseReason() == 0);
        // The buy limit is passed as the editor's minimum limit.
        picNumLayout.setMinLimit(buyLimit);
        picNumLayout.setEditText(num, position, false);
    }

    /**
     * 根据产品的不同状态来设置不同的产品库存UI限制提示和数量编辑器内部button状态
     *
     * @param stocksText      库存
     * @param invalidCauseReason  失效状态
     * @param diyItemLimit        限购数量
     * @param picNumLayout        产品数量编辑器
     */
    private void setProductStatus(int invalidCauseReason, int diyItemLimit, TextView stocksText, CartProEditNumLayout picNumLayout) {
        Logger2.log.info(TAG, "setProductStatus：diyItemInvalidCauseReason=" + invalidCauseReason + "--productLimit=" + diyItemLimit);
        // Made visible here. Every case of the switch, default included, replaces the placeholder
        // text.
        stocksText.setVisibility(View.VISIBLE);
        stocksText.setText(stocksText.getResources().getString(R.string.product_sockout));
        switch (invalidCauseReason) {

            // Reasons 1 and 5 get the same text and styling.
            case 1:
                stocksText.setText(stocksText.getResources().getString(R.string.delete_non_purhase_new));
                addTextViewUnderLine(stocksText);
                picNumLayout.setEnable(false, false, false);
                break;
            case 5:
                stocksText.setText(stocksText.getResources().getString(R.string.delete_non_purhase_new));
                addTextViewUnderLine(stocksText);
                picNumLayout.setEnable(false, false, false);
                break;
            case 6:
                stocksText.setText(stocksText.getResources().getString(R.string.delete_oos));
                addTextViewUnderLine(stocksText);
                picNumLayout.setEnable(false, false, false);
                break;
            // Only reason 7 leaves the editor as the caller set it. The text gets a plural limit
            // message and is disabled. Clearing the flags removes any underline an earlier bind of
            // this view added, and anti-aliasing is set again after that.
            case 7:
                stocksText.setText(stocksText.getResources().getQuantityString(R.plurals.product_purchase_limit, diyItemLimit, diyItemLimit));
                stocksText.setEnabled(false);
                stocksText.getPaint().setFlags(0);
                stocksText.getPaint().setAntiAlias(true);
                break;
            // Any other non-zero reason gets the generic invalid text with an underline and a
            // fully disabled editor.
            default:
                stocksText.setText(stocksText.getResources().getString(R.string.delete_invalid));
                addTextViewUnderLine(stocksText);
                picNumLayout.setEnable(false, false, false);
                break;
        }
    }

    @Override
    public <T> boolean dataChanged(T t1, T t2) {
        return super.dataChanged(t1, t2);
    }

    @Override
    public void bindView(View view, int position, Object object) {

        CartItemInfo cartItemInfo = null;
        // Items that are null or not a CartItemInfo leave the row as it was.
        if (object instanceof CartItemInfo) {
            cartItemInfo = (CartItemInfo) object;
        }
        if (cartItemInfo == null) {
            return;
        }

        TextView stocksText = view.findViewById(R.id.diy_tv_timeout);
        final CartProEditNumLayout picNumLayout = view.findViewById(R.id.diy_num_layout);

        View textViewLayout = view.findViewById(R.id.diy_right_click_layout);

        // The editor is stored before defaultLimit sets its value, so outside code that reads the
        // array by position gets this row's editor.
        numLayoutArray.put(position, picNumLayout);
        defaultLimit(cartItemInfo, picNumLayout, position);
        textViewLayout.setOnClickListener(onClickListener);
        stocksText.setOnClickListener(onClickListener);
        ImageView selectState = view.findViewById(R.id.diy_select_state_bt);

        selectState.setOnClickListener(onClickListener);

        ImageView dataDeleteButton = view.findViewById(R.id.diy_detete_bt);

        dataDeleteButton.setOnClickListener(onClickListener);

        picNumLayout.addDiyNumChangeListener(diyNumChangeListener);

        // The right-side layout carries only the row item; the stock text, delete button and
        // checkbox also carry the main item.
        textViewLayout.setTag(R.id.list_tag_object, cartItemInfo);

        stocksText.setTag(R.id.list_tag_object, cartItemInfo);
        stocksText.setTag(R.id.list_tag_main_object, diyMainCartItemInfo);

        dataDeleteButton.setTag(R.id.list_tag_object, cartItemInfo);
        dataDeleteButton.setTag(R.id.list_tag_main_object, diyMainCartItemInfo);

        selectState.setTag(R.id.list_tag_object, cartItemInfo);
        selectState.setTag(R.id.list_tag_main_object, diyMainCartItemInfo);

        TextView tittle = view.findViewById(R.id.diy_shopcart_product_title);
        tittle.setTextColor(tittle.getResources().getColor(R.color.product_giftinfo_title));

        View view_cover = view.findViewById(R.id.diy_view_cover);
        view_cover.setVisibility(View.GONE);

        String childRecPicUrl = cartItemInfo.getSbom().getPhotoPath();
        String picSize = "428_428_";
        String url = BaseImageUtils.buildImageUrl(childRecPicUrl, picSize, cartItemInfo.getSbom().getPhotoName());

        ImageView imageView = view.findViewById(R.id.shopcart_diy_pic);
        String tag_url = "";

        // The view's String tag is compared with the new URL, and the picture loads only when the
        // tag is empty or different; this method never writes that tag itself.
        if (imageView.getTag() instanceof String) {
            tag_url = (String) imageView.getTag();
        }

        Context context = view.getContext();

        if (TextUtils.isEmpty(tag_url) || !tag_url.equals(url)) {
            ImageLoader.loadWithOptions(context, url, imageView, R.drawable.placeholder_white, false, false);
        }

        TextView mGrouponTag = view.findViewById(R.id.diy_tv_bundle_tag);
        mGrouponTag.setText(context.getText(R.string.diy_package_tag));
        // The bundle tag is capped at 40 dp wide.
        mGrouponTag.setMaxWidth(CommonUtils2.dpToPx(context, 40.0F));
        tittle.setText("           " + cartItemInfo.getItemName());

        // The visibility, colours and editor state are all settled in this chain, after the reset
        // lines above, so those reset values never show.
        bindViewSub(view, cartItemInfo, stocksText, picNumLayout
                , selectState, dataDeleteButton, tittle, view_cover, imageView, context, mGrouponTag);
    }

    public SparseArray<CartProEditNumLayout> getNumLayoutArray() {
        return numLayoutArray;
    }

    /**
     * Replaces the map that bindView writes into, so later binds go to the new instance.
     */
    public void setNumLayoutArray(SparseArray<CartProEditNumLayout> numLayoutArray) {
        this.numLayoutArray = numLayoutArray;
    }

    public SparseArray<Integer> getPreNumArray() {
        return preNumArray;
    }

    public void setPreNumArray(SparseArray<Integer> preNum) {
        this.preNumArray = preNum;
    }


    /**
     * Replaces only the row list before refreshing; the main item, its invalid reason and the cart
     * state stay as the last setData left them.
     */
    public void notifyNum(List<CartItemInfo> diyConfigPrdViewInfoList) {
        setProvider(diyConfigPrdViewInfoList);
        notifyDataChanged();
    }


    public void setData(CartItemInfo cartItemInfo, int shopcartState) {
        this.shopcartState = shopcartState;
        // The state is stored even on this early return. A null item or an empty bundle list keeps
        // the previous main item, reason and provider.
        if (cartItemInfo == null || CommonUtils2.isEmptyList(cartItemInfo.getDpBundleList())) {
            return;
        }
        diyMainCartItemInfo = cartItemInfo;
        diyMainPrdInvalidCauseReason = cartItemInfo.getInvalidCauseReason();
        setProvider(cartItemInfo.getDpBundleList());
    }
}
