/*
 * Flattens a ShareProfit's orders into one RecyclerView row per product. The constructor calls
 * buildItemList, which walks each order's SKU list and appends to five parallel lists, so the same
 * index in skuPriceList, shareProfitInfoList, firstOfOrderFlags, orderCodes and itemPositions
 * describes one row. bindItem reads those lists by position, and shows the order-number header
 * only on each order's first product and only when there is more than one order. A tap on share
 * goes to the listener set by setOnShareClickListener, with the order code, the product's index
 * within its order, the SKU and the CPS user info.
 */
package com.jallevio.client.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ActivityShareProfitInfoBean;
import com.huawei.jallevio.data.bean.CpsUserInfoBean;
import com.huawei.jallevio.data.bean.ShareProfit;
import com.huawei.jallevio.data.bean.ShareProfitVoListBean;
import com.huawei.jallevio.data.bean.SkuOrderPriceVoListBean;
import com.jallevio.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;

public class ShareProductAdapter extends RecyclerView.Adapter {
    private String tag = ShareProductAdapter.class.getSimpleName();
    private Context context;
    private ShareProfit shareProfit;
    private String currencySymbol;
    private CpsUserInfoBean cpsUserInfo;
    private List<SkuOrderPriceVoListBean> skuPriceList = new ArrayList<>();
    private List<ActivityShareProfitInfoBean> shareProfitInfoList = new ArrayList<>();
    /**
     * True for the first product of each order; this drives the order-number header.
     */
    private List<Boolean> firstOfOrderFlags = new ArrayList<>();
    private List<String> orderCodes = new ArrayList<>();
    /**
     * Product index within its own order as text, e.g. an order with three products gives "0",
     * "1", "2".
     */
    private List<String> itemPositions = new ArrayList<>();

    public ShareProductAdapter(Context context, ShareProfit shareProfit) {
        this.context = context;
        this.shareProfit = shareProfit;
        buildItemList();
    }

    /**
     * Orders A with two products and B with one give the rows (A, "0", true), (A, "1", false), (B,
     * "0", true), so getItemCount returns 3; the lists are filled only here.
     */
    private void buildItemList() {
        currencySymbol = context.getString(R.string.common_cny_signal);
        // Fetched once and passed to every share click.
        cpsUserInfo = shareProfit.getCpsUserInfo();
        for (int orderIndex = 0; orderIndex < shareProfit.getShareProfitVoList().size(); orderIndex++) {
            ShareProfitVoListBean order = shareProfit.getShareProfitVoList().get(orderIndex);
            for (int itemIndex = 0; itemIndex < order.getSkuOrderPriceVoList().size(); itemIndex++) {
                SkuOrderPriceVoListBean product = order.getSkuOrderPriceVoList().get(itemIndex);
                skuPriceList.add(product);
                shareProfitInfoList.add(product.getActivityShareProfitInfo());
                if (itemIndex == 0) {
                    firstOfOrderFlags.add(true);
                } else {
                    firstOfOrderFlags.add(false);
                }
                orderCodes.add(order.getOrderCode());
                itemPositions.add(String.valueOf(itemIndex));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumberText;
        ImageView productImage;
        TextView productNameText;
        ImageView shareIconImage;
        TextView profitText;
        TextView shareText;
        View dividerView;
        View itemDividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            orderNumberText = (TextView) itemView.findViewById(R.id.pay_order_tv);
            productImage = (ImageView) itemView.findViewById(R.id.pay_prdPictur);
            productNameText = (TextView) itemView.findViewById(R.id.pay_prdName);
            shareIconImage = (ImageView) itemView.findViewById(R.id.pay_share_icon_img);
            profitText = (TextView) itemView.findViewById(R.id.pay_profit_text);
            shareText = (TextView) itemView.findViewById(R.id.pay_share_text);
            dividerView = (View) itemView.findViewById(R.id.pay_share_driver);
            itemDividerView = (View) itemView.findViewById(R.id.pay_share_item_dirver);
        }
    }

    @NonNull
    public ViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_share_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // With one order the header and item divider are hidden; with several orders the item
        // divider shows and the header only on an order's first row.
        if (shareProfit.getShareProfitVoList().size() > 1) {
            holder.itemDividerView.setVisibility(View.VISIBLE);
            if (firstOfOrderFlags.get(position)) {
                holder.orderNumberText.setVisibility(View.VISIBLE);
                holder.orderNumberText.setText(context.getString(R.string.pay_order_number) + orderCodes.get(position));
            } else {
                holder.orderNumberText.setVisibility(View.GONE);
            }
        } else if (shareProfit.getShareProfitVoList().size() == 1) {
            holder.orderNumberText.setVisibility(View.GONE);
            holder.itemDividerView.setVisibility(View.GONE);
        }

        // The photo URL joins the SKU's photo path, the fixed "428_428_" segment and the photo
        // name.
        String productPhotoUrl = ImageUrlBuilder.buildUrl(skuPriceList.get(position).getPhotoPath(), "428_428_",
                skuPriceList.get(position).getPhotoName());
        ImageLoader.loadString(context, productPhotoUrl,
                holder.productImage);
        holder.productNameText.setText(skuPriceList.get(position).getSbomName());

        // Missing profit info hides the share icon and profit text with INVISIBLE, which keeps
        // their space in the row.
        if (shareProfitInfoList.get(position) != null) {
            holder.shareIconImage.setVisibility(View.VISIBLE);
            holder.profitText.setVisibility(View.VISIBLE);
            holder.profitText.setText(skuPriceList.get(position).getActivityShareProfitInfo().getShareProfitDesc());
        } else {
            holder.shareIconImage.setVisibility(View.INVISIBLE);
            holder.profitText.setVisibility(View.INVISIBLE);
        }

        // A new listener on every bind captures the position it was bound with and uses it for all
        // lookups.
        holder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, a tap on share does nothing.
                if (shareClickListener != null) {
                    shareClickListener.onShareClick(orderCodes.get(position), itemPositions.get(position),
                            skuPriceList.get(position), cpsUserInfo);
                }
            }
        });

        // The last row hides its bottom divider.
        if (position == (skuPriceList.size() - 1)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        shareClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return skuPriceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Null until setOnShareClickListener is called.
     */
    private OnShareClickListener shareClickListener;

    public interface OnShareClickListener {
        void onShareClick(String orderCode, String itemPosition, SkuOrderPriceVoListBean skuPrice,
                          CpsUserInfoBean cpsUser);
    }
}
