/*
 * ListView adapter for the failed-goods dialog. Each row shows an item's name, its fail-dialog
 * quantity appended to a size label string, and an image whose URL is built from the item's sbom
 * photo path and photo name with the "428_428_" size segment. Rows are recycled through a
 * ViewHolder kept as the view's tag. The bottom divider is hidden on the row whose index is one
 * less than the item count captured at construction.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.entities.CartSbomInfo;
import com.jallevio.client.cart.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;

public class FailGoodsAdapter extends BaseAdapter {
    private Context mContext;

    private List<CartItemInfo> dataList;

    /**
     * Captured once when the adapter is built; getView compares positions against this count, not
     * the current list size.
     */
    private int size;

    public FailGoodsAdapter(Context context, List<CartItemInfo> list) {
        this.mContext = context;
        this.dataList = list;
        size = dataList.size();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        if (CommonUtils2.isEmpty(dataList)) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (CommonUtils.isValidIndex(dataList, position)) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its child views are cached in a new holder; a recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.cart_fail_list_item, null);
            holder.prdImageView = convertView.findViewById(R.id.fail_list_imageview);
            holder.prdDetailTv = convertView.findViewById(R.id.fail_list_title);
            holder.sizeTv = convertView.findViewById(R.id.text_size);
            holder.bottomLine = convertView.findViewById(R.id.buttom_line);
            convertView.setTag(holder);
        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        // A recycled view whose tag is not a ViewHolder is returned as it is, without binding any
        // data.
        if (holder == null) {
            return convertView;
        }
        CartItemInfo info = dataList.get(position);
        holder.prdDetailTv.setText(info.getItemName());
        // The quantity is concatenated directly after the label text, so a quantity of 2 appears
        // as the label followed by "2".
        holder.sizeTv.setText(mContext.getString(R.string.shopping_size_x) + info.getFailDialogQty());
        CartSbomInfo cart = info.getSbom();
        // Rows whose item has no sbom skip image loading.
        if (cart != null) {
            String imgUrl = BaseImageUtils.buildImageUrl(cart.getPhotoPath(), "428_428_", cart.getPhotoName());
            ImageLoader.loadString(mContext, imgUrl, holder.prdImageView);
        }
        // With 4 items, only the row at position 3 hides its divider; all other rows show it.
        if (position == size - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView prdImageView;
        private TextView prdDetailTv;
        private TextView sizeTv;
        private TextView bottomLine;
    }
}
