/*
 * Binds gift thumbnails in a horizontal item view for one main cart item. setData stores the main
 * item, a display state and an invalid-cause code, trims the gift list and hands it to
 * setProvider; bindView then draws each entry. During binding, handleState reads the stored state
 * fields to set the image opacity, so setmState, setMainPrdInvalidCauseReason and
 * setHasAbnormalGift only affect cells bound after they are called. When the main item has DIY
 * gift groups, tapping a gift cell goes to the listener given to the constructor, with the main
 * item attached as a tag.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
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
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class DiyGiftAdapter extends HorizontalItemView.ItemAdapter {
    private int mState;

    private int mainPrdInvalidCauseReason;

    private CartItemInfo mainCartItem;

    private List<CartItemInfo> diyGiftList;

    private View.OnClickListener clickListener;

    /**
     * Only setHasAbnormalGift changes this flag; setData leaves it as it was.
     */
    private boolean isHasAbnormalGift;

    public DiyGiftAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindView(View view, int position, Object data) {
        if (data == null || !(data instanceof CartItemInfo)) {
            return;
        }
        CartItemInfo cartItem = data instanceof CartItemInfo ? (CartItemInfo) data : null;
        if (cartItem == null) {
            return;
        }
        Context context = view.getContext();
        LinearLayout parentLayout = view instanceof LinearLayout ? (LinearLayout) view : null;
        if (parentLayout == null) {
            return;
        }
        TextView maskView = view.findViewById(R.id.diy_gift_flag);
        ImageView giftImg = view.findViewById(R.id.diygift_item_img);

        // The listener and main-item tag are set only when the main item has a non-empty group
        // list; otherwise the cell keeps whatever listener and tag it had before.
        if (mainCartItem != null && mainCartItem.getDiyGift() != null && !BaseUtils.isListEmpty(mainCartItem
            .getDiyGift().getGroupList())) {
            parentLayout.setOnClickListener(clickListener);
            parentLayout.setTag(R.id.cart_diy_gift_main_object, mainCartItem);
        }

        handleState(giftImg);

        String photoUrl = BaseImageUtils.buildImageUrl(cartItem.getSbom().getPhotoPath(),
            "428_428_", cartItem.getSbom().getPhotoName());
        String oldPhotoUrl = "";
        if (giftImg.getTag() instanceof String) {
            oldPhotoUrl = (String) giftImg.getTag();
        }

        // A load starts when the image has no String tag, an empty one, or one that differs from
        // the new URL; a matching tag skips the reload.
        if (TextUtils.isEmpty(oldPhotoUrl) || !oldPhotoUrl.equals(photoUrl)) {
            ImageLoader.loadString(context, photoUrl, giftImg);
        }
        // Only the first cell shows the flag overlay.
        maskView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * State 0 draws at full opacity only when the invalid-cause code is 0 and no gift is abnormal,
     * and at half opacity otherwise; state 1 always draws at full opacity; any other state only
     * logs and leaves the alpha the view already had.
     */
    private void handleState(ImageView giftImg) {
        switch (mState) {
            case 0:
                // dim the image when the main product is invalid or a gift is abnormal
                if (mainPrdInvalidCauseReason == 0 && !this.isHasAbnormalGift) {
                    giftImg.setAlpha(1.0f);
                } else {
                    giftImg.setAlpha(0.5f);
                }
                break;
            case 1:
                giftImg.setAlpha(1.0f);
                break;
            default:
                Logger2.INSTANCE.error("DiyGiftAdapter", "handleState else");
                break;
        }
    }

    public void setData(CartItemInfo mainCartItem, int state, int mainPrdInvalidCauseReason,
                        List<CartItemInfo> diyGiftList) {
        // A null main item or empty gift list returns before any field is written, so the previous
        // data and state stay in place.
        if (mainCartItem == null || BaseUtils.isListEmpty(diyGiftList)) {
            return;
        }
        this.mainCartItem = mainCartItem;
        this.mState = state;
        this.mainPrdInvalidCauseReason = mainPrdInvalidCauseReason;
        // Example: with seven gifts, subList(0, 5) keeps the first five as a view backed by the
        // caller's list.
        if (diyGiftList.size() > 5) {
            this.diyGiftList = diyGiftList.subList(0, 5);
        } else {
            this.diyGiftList = diyGiftList;
        }
        setProvider(this.diyGiftList);
    }

    @Override
    public <T> boolean dataChanged(T oldList, T newList) {
        return super.dataChanged(oldList, newList);
    }

    /**
     * Writes the quantity into the stored main item, the same object set as the cells' tag, so
     * handlers reading that tag see the new value; nothing happens before setData has stored an
     * item.
     */
    public void refreshNum(int p) {
        if (mainCartItem != null) {
            mainCartItem.setQty(p);
        }
    }

    public void setmState(int state) {
        this.mState = state;
    }

    public void setMainPrdInvalidCauseReason(int mainPrdInvalidCauseReason) {
        this.mainPrdInvalidCauseReason = mainPrdInvalidCauseReason;
    }

    public int getMainPrdInvalidCauseReason() {
        return mainPrdInvalidCauseReason;
    }

    public int getmState() {
        return mState;
    }

    public boolean isHasAbnormalGift() {
        return isHasAbnormalGift;
    }

    public void setHasAbnormalGift(boolean hasAbnormalGift) {
        isHasAbnormalGift = hasAbnormalGift;
    }
}
