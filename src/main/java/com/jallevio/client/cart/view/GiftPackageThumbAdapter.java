/*
 * Supplies thumbnail images for a horizontal strip of gift slots. Each item is a list of
 * alternative gifts, and the thumbnail shows the checked gift in that list, or the first gift when
 * none is checked. An empty or null input leaves the adapter with no items, and at most six slots
 * are shown.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.jallevio.data.bean.SbomGift;
import com.jallevio.client.framework.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;

public class GiftPackageThumbAdapter extends BaseAdapter {
    private List<List<SbomGift>> gifts;

    private Context mContext;

    public GiftPackageThumbAdapter(Context context, List<List<SbomGift>> list) {
        this.mContext = context;
        // An empty list leaves gifts null, so getCount returns 0.
        if (!CommonUtils2.isEmpty(list)) {
            gifts = list;
        }
    }

    /**
     * judge group is has selected or not
     *
     * @param group group data
     * @return has selected or not
     */
    private boolean isHasSelected(List<SbomGift> group) {
        if (CommonUtils2.isEmpty(group)) {
            return false;
        } else {
            for (SbomGift gift : group) {
                if (gift.isCheck()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int getCount() {
        if (gifts == null) {
            return 0;
        }
        // Caps the strip at six slots; for example, 9 gift lists give a count of 6.
        return gifts.size() <= 6 ? gifts.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return CommonUtils.isValidIndex(gifts, position) ? gifts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v = null;
        if (convertView == null) {
            v = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.cart_gift_package_thumb_item, null);
            v.thumbImage = convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(v);
        } else if (convertView.getTag() instanceof ViewHolder) {
            v = (ViewHolder) convertView.getTag();
        }
        SbomGift gift = null;
        // Empty slot lists are skipped, so the row keeps whatever image it had before.
        if (!CommonUtils2.isEmpty(gifts) && !CommonUtils2.isEmpty(gifts.get(position))) {
            // no one is selected
            if (!isHasSelected(gifts.get(position))) {
                gift = gifts.get(position).get(0);
            } else { // some one is selected
                List<SbomGift> oneSbomGift = gifts.get(position);
                // The loop does not stop at the first match, so if several gifts are checked, the
                // last checked one is shown.
                for (SbomGift sbomGift : oneSbomGift) {
                    if (sbomGift.isCheck()) {
                        gift = sbomGift;
                    }
                }
            }
        }
        // A recycled row without a ViewHolder tag gets no image.
        if (gift != null && v != null) {
            ImageLoader.loadString(mContext, BaseImageUtils.buildImageUrl(gift.getPhotoPath(),
                "428_428_", gift.getPhotoName()), v.thumbImage);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView thumbImage;

        private ViewHolder() {
        }
    }

}
