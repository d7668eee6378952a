/*
 * Binds the gift rows of one cart item into a vertical item view, showing each gift's image, name,
 * a count equal to the main item's quantity times the gift's quantity, a flag on the first row
 * and, for an invalid gift, a delete link. setData stores the state and the main product's invalid
 * reason, and hands the gift list to the base adapter through setProvider. bindView then reads
 * mCartItem, so setData must have stored an item with a non-empty gift list before any row is
 * bound. Each row is first colored by the main product's status, then doAction may recolor it for
 * the gift's own invalid reason, and last its padding is chosen from the list size, the row
 * position, the neighbours' invalid reasons, mState and the new-page and DIY-package flags of
 * cartBPInfo.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * BP赠品
 */
public class GiftAdapter extends VerticalItemView.ItemAdapter {
    private static final String TAG = "CartGiftAdapter";

    private Context mContext;

    /**
     * One listener is shared by every clickable view in each row, and each view carries tags so
     * the listener can tell which row or item was tapped.
     */
    private View.OnClickListener onClickListener;

    /**
     * Compared only with 0 and 1: 1 hides delete links and gives fixed compact padding, and 0 lets
     * an invalid main product dim the rows.
     */
    int mState;

    /**
     * Invalid reason of the main product, where 0 means valid.
     */
    int mainPrdInvalidCauseReason;

    int dp5ToPx;

    int dp2ToPx;

    int dp8ToPx;

    int dp10ToPx;

    /**
     * Main cart item whose gifts are shown, set only by setData with a non-empty gift list;
     * refreshNum, bindView and the delete tag all dereference it.
     */
    private CartItemInfo mCartItem;

    /**
     * Given in the constructor; its new-page and DIY-package flags choose between 8dp and 10dp
     * bottom padding.
     */
    private CartItemInfo cartBPInfo ;

    /**
     * 赠品项适配器
     *
     * @param context 上下文
     * @param onClickListener 点击监听器
     */
    public GiftAdapter(final Context context, final View.OnClickListener onClickListener, final CartItemInfo cartItemInfo) {
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.cartBPInfo = cartItemInfo;
        // Pixel sizes are converted once here, so each bind only reads fields.
        dp5ToPx = BaseUtils.dpToPx(mContext, 5.0f);
        dp2ToPx = BaseUtils.dpToPx(mContext, 2.0f);
        dp8ToPx = BaseUtils.dpToPx(mContext, 8.0f);
        dp10ToPx = BaseUtils.dpToPx(mContext, 10.0f);
    }

    /**
     * set Data
     *
     * @param cartItemInfo
     *            cartItemInfo
     * @param state
     *            状态
     * @param invalidCauseReason 状态
     */
    public void setData(final CartItemInfo cartItemInfo, final int state, final int invalidCauseReason) {
        this.mState = state;
        this.mainPrdInvalidCauseReason = invalidCauseReason;
        // With a null item or an empty gift list, mCartItem and the provider keep their earlier
        // values, while state and reason above are still replaced.
        if (cartItemInfo != null && !BaseUtils.isListEmpty(cartItemInfo.getGiftList())) {
            this.mCartItem = cartItemInfo;
            setProvider(cartItemInfo.getGiftList());
        }
    }

    /**
     * 刷新赠品数量
     *@param qty
     *qty
     */
    public void refreshNum(int qty) {
        // Changes the main item's quantity so the next bind shows the new count, for example 3 × 2
        // = 6 for a gift of quantity 2.
        mCartItem.setQty(qty);
    }

    @Override
    public void bindView(View view, int position, Object item) {
        TextView flag = view.findViewById(R.id.gift_item_flag);
        TextView nameText = view.findViewById(R.id.gift_item_name);
        ImageView img = view.findViewById(R.id.gift_item_img);
        TextView delete = view.findViewById(R.id.gift_item_delete);
        TextView tvNum = view.findViewById(R.id.tv_giftnum);
        View viewCover = view.findViewById(R.id.view_cover);

        // Rows whose root is not a LinearLayout are left untouched.
        LinearLayout layout = null;
        if (view instanceof LinearLayout) {
            layout = (LinearLayout) view;
        }

        if (layout == null) {
            return;
        }
        // The flag is set before the item check, so it is updated even when the item is not a
        // CartItemInfo.
        setGiftFlag(position, flag);
        CartItemInfo giftItem = null;
        if (item instanceof CartItemInfo) {
            giftItem = (CartItemInfo) item;
        }
        if (giftItem == null) {
            return;
        }
        String currentTag = "";
        // getString also sets the name color, which later steps in this method may override.
        String imagePath = getString(nameText, giftItem);
        if (img.getTag() instanceof String) {
            currentTag = (String) img.getTag();
        }
        // The image is loaded unless the ImageView's plain tag is already a String equal to the
        // built URL.
        if (TextUtils.isEmpty(currentTag) || !currentTag.equals(imagePath)) {
            ImageLoader.loadString(mContext, imagePath, img);
        }
        // The count is the main item's quantity times the gift's quantity: main qty 2 and gift qty
        // 1 give the shopping_size_x text followed by 2.
        String txt = mContext.getResources().getString(R.string.shopping_size_x) + mCartItem.getQty() * giftItem.getQty();
        tvNum.setText(txt);
        bindViewSub(nameText, img, layout, giftItem);
        bindDeleteView(position, delete);
        // The dimmed look is used only when the main product is invalid and the state is 0; any
        // other state shows the normal look.
        if (mainPrdInvalidCauseReason == 0 || mState != 0) {
            nameText.setTextColor(mContext.getResources().getColor(R.color.cart_normal_status_color));
            tvNum.setTextColor(mContext.getResources().getColor(R.color.cart_normal_status_color));
            viewCover.setVisibility(View.GONE);
            img.setAlpha(1.0f);
        } else {
            doNormal(nameText, img, tvNum, viewCover);
        }
        // Runs last, so its coloring of an invalid gift overrides the coloring chosen above.
        doAction(position, nameText, img, delete, tvNum, layout, viewCover, giftItem);
    }

    /**
     * Applies the dimmed look: the exception color on name and count, a visible cover and a
     * half-transparent image.
     */
    private void doNormal(TextView nameText, ImageView img, TextView tvNum, View viewCover) {
        nameText.setTextColor(mContext.getResources().getColor(R.color.cart_exception_status_color));
        tvNum.setTextColor(mContext.getResources().getColor(R.color.cart_exception_status_color));
        viewCover.setVisibility(View.VISIBLE);
        img.setAlpha(0.5f);
    }

    /**
     * The row, name and image all carry the gift under list_tag_object, so the shared listener can
     * find the gift from any of them.
     */
    private void bindViewSub(TextView nameText, ImageView img, LinearLayout layout, CartItemInfo giftItem) {
        nameText.setText(giftItem.getItemName());
        layout.setOnClickListener(onClickListener);
        nameText.setOnClickListener(onClickListener);
        img.setOnClickListener(onClickListener);

        layout.setTag(R.id.list_tag_object, giftItem);
        nameText.setTag(R.id.list_tag_object, giftItem);
        img.setTag(R.id.list_tag_object, giftItem);
    }

    /**
     * Colors the name by the main product's reason only, then builds the image URL with the
     * "428_428_" size prefix; a missing sbom gives an empty path and name.
     */
    private String getString(TextView nameText, CartItemInfo giftItem) {
        //设置赠品的字体颜色
        nameText.setTextColor(nameText.getResources().getColor(mainPrdInvalidCauseReason == 0 ?
                R.color.cart_normal_status_color : R.color.cart_exception_status_color));
        return BaseImageUtils.buildImageUrl(
                giftItem.getSbom() == null ? "" : giftItem.getSbom().getPhotoPath(), "428_428_",
                giftItem.getSbom() == null ? "" : giftItem.getSbom().getPhotoName());

    }

    /**
     * The delete link carries the main cart item, not the gift, plus the row position, so the
     * listener must use the position to find the gift.
     */
    private void bindDeleteView(int position, TextView delete) {
        delete.setOnClickListener(onClickListener);
        delete.setTag(R.id.list_tag_object, mCartItem);
        delete.setTag(R.id.list_tag_position, position);
    }

    void doAction(int position, TextView nameText, ImageView img, TextView delete, TextView tvNum, LinearLayout layout, View viewCover,
        CartItemInfo giftItem) {
        int invalidCauseReason = giftItem.getInvalidCauseReason();
        // An invalid gift gets the delete link and the tip color unless the state is 1; reason 6
        // selects the delete_oos text, and every other non-zero reason selects
        // delete_non_purhase_new.
        if (invalidCauseReason != 0 && mState != 1) {
            delete.setVisibility(View.VISIBLE);
            nameText.setTextColor(mContext.getResources().getColor(R.color.consultation_tip_color));
            tvNum.setTextColor(mContext.getResources().getColor(R.color.consultation_tip_color));
            viewCover.setVisibility(View.VISIBLE);
            img.setAlpha(0.5f);
            if (invalidCauseReason == 6) {
                delete.setText(mContext.getResources().getString(R.string.delete_oos));
            } else {
                delete.setText(mContext.getResources().getString(R.string.delete_non_purhase_new));
            }

            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // turned back on next.
            delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delete.getPaint().setAntiAlias(true);
        } else {
            delete.setVisibility(View.GONE);
        }

        List<CartItemInfo> list = null;
        if (getProvider() == null) {
            return;
        }

        // Padding is chosen only when the provider is a List, because it needs the neighbouring
        // gifts.
        if (getProvider() instanceof List) {
            list = (List<CartItemInfo>) getProvider();
        }

        if (list == null) {
            return;
        }

        setGiftItemLayout(layout, list, position);
    }

    private void setGiftFlag(int position, TextView flag) {
        // Shown only on the first row and only when the main item has no selected DIY gift;
        // INVISIBLE keeps its space, so every row stays aligned.
        flag.setVisibility(!mCartItem.isHasSelectDiyGift() && position == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setGiftItemLayout(LinearLayout layout, List<CartItemInfo> item, int position) {
        // An out-of-range position keeps whatever padding the recycled view already had.
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(item, position)) {
            return;
        }
        int invalidCauseReason = item.get(position).getInvalidCauseReason();
        int size = item.size();
        if (size == 1) {
            // A single gift gets 8dp of bottom padding only when cartBPInfo has a new page and the
            // state is not 1; otherwise it gets 10dp.
            int dp = !cartBPInfo.isHasNewPage() || mState == 1 ? dp10ToPx : dp8ToPx;
            layout.setPadding(0,0,0,dp);
        } else if (size > 1) {
            setGiftItemLayoutByPosition(layout, item, position, invalidCauseReason);
        } else {
            LogManager.Companion.info(TAG, "setGiftItemLayout else");
        }
    }

    /**
     * setGiftItemLayoutByPosition
     * @param layout
     * layout
     * @param item
     * item
     * @param position
     * position
     * @param invalidCauseReason
     * invalidCauseReason
     */
    private void setGiftItemLayoutByPosition(LinearLayout layout, List<CartItemInfo> item, int position, int invalidCauseReason) {
        int size = BaseUtils.isListEmpty(item) ? 0 : item.size();
        // Called only with more than one gift, so each row is exactly one of first, last or
        // middle.
        if (position == 0) {
            handleFirstLayout(layout, item, invalidCauseReason);
        } else if (position == size - 1) {
            int preInvalidCauseReason = item.get(position - 1).getInvalidCauseReason();
            handleLastLayout(layout, invalidCauseReason, preInvalidCauseReason);
        } else {
            int preIReason = item.get(position - 1).getInvalidCauseReason();
            // A middle row always has a next gift, so the 0 fallback is never used here.
            int nextInvalidCauseReason = size > position + 1 ? item.get(position + 1).getInvalidCauseReason() : 0;
            handleLayoutInMiddle(layout, invalidCauseReason, preIReason, nextInvalidCauseReason);
        }
    }

    /**
     * For state 0, a valid gift between two valid neighbours gets 2dp, a valid gift after an
     * invalid one gets 5dp top and 2dp bottom, a valid gift before an invalid one gets 2dp, and a
     * valid gift between two invalid ones, like any invalid gift, gets 5dp.
     */
    private void handleLayoutInMiddle(LinearLayout layout, int invalidCauseReason, int preIReason,int nextInvalidCauseReason) {
        if(mState == 1) {
            layout.setPadding(0,dp2ToPx,0,dp2ToPx);
            return;
        }
        int padding;
        if (invalidCauseReason == 0) {
            if (preIReason == 0 && nextInvalidCauseReason == 0) {
                padding = dp2ToPx;
            } else {
                if(preIReason != 0 && nextInvalidCauseReason == 0){
                    layout.setPadding(0,dp5ToPx,0,dp2ToPx);
                    return;

                }
                if(preIReason == 0 && nextInvalidCauseReason != 0) {
                    padding = dp2ToPx;
                }else {
                    padding = dp5ToPx;
                }
            }
        } else {
            padding = dp5ToPx;
        }
        layout.setPadding(0,padding,0,padding);
    }

    /**
     * A valid last gift gets 2dp top and 10dp bottom; cartBPInfo needs both a new page and a DIY
     * package to lower the bottom to 8dp and, after an invalid gift, to raise the top to 5dp.
     */
    private void handleLastGiftItemINormal(LinearLayout layout, int preInvalidCauseReason) {
        int top;
        int bottom;
        if (preInvalidCauseReason == 0) {
            if(!cartBPInfo.isHasNewPage() || !cartBPInfo.isHasDiyPackage()){
                top = dp2ToPx;
                bottom = dp10ToPx;
            }else {
                top = dp2ToPx;
                bottom = dp8ToPx;
            }
        } else {
            if(!cartBPInfo.isHasNewPage() || !cartBPInfo.isHasDiyPackage()){
                top = dp2ToPx;
                bottom = dp10ToPx;
            }else {
                top = dp5ToPx;
                bottom = dp8ToPx;
            }
        }
        layout.setPadding(0,top,0,bottom);
    }

    /**
     * An invalid last gift always gets 5dp top, with an 8dp bottom only when both cartBPInfo flags
     * are set, else 10dp.
     */
    private void handleLastLayout(LinearLayout layout, int invalidCauseReason,int preInvalidCauseReason) {
        if (mState == 1) {
            layout.setPadding(0, dp2ToPx, 0, dp10ToPx);
            return;
        }
        if (invalidCauseReason == 0) {
            handleLastGiftItemINormal(layout, preInvalidCauseReason);
        }else {
           int top ;
           int bottom;
            if(cartBPInfo.isHasNewPage() && cartBPInfo.isHasDiyPackage()){
                top = dp5ToPx;
                bottom = dp8ToPx;
            }else{
                top = dp5ToPx;
                bottom = dp10ToPx;
            }
            layout.setPadding(0,top,0,bottom);
        }
    }

    /**
     * The first row has no top padding; its bottom is 5dp when it or the second gift is invalid,
     * else 2dp, and item.get(1) is valid because this runs only for two or more gifts.
     */
    private void handleFirstLayout(LinearLayout layout, List<CartItemInfo> item, int invalidCauseReason) {
        if (mState == 1) {
            layout.setPadding(0,0,0,dp2ToPx);
            return;
        }
        int top = invalidCauseReason != 0 || item.get(1).getInvalidCauseReason() != 0 ? dp5ToPx : dp2ToPx;
        layout.setPadding(0,0,0, top);
    }

    /**
     * Kept only as an override that gives the base class's result unchanged.
     */
    @Override
    public <T> boolean dataChanged(T dataObject, T composition) {
        return super.dataChanged(dataObject, composition);
    }
}
