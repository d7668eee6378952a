/*
 * RecyclerView adapter that flattens a ShareProfit's orders into one row per SKU and shows each
 * SKU's picture, name and share-profit text. The constructor fills five parallel lists in one
 * pass, indexed by adapter position, and nothing changes them afterwards, so getItemCount and
 * every bind read the same snapshot. A row's share button passes its order code, its index within
 * the order, the SKU and the shared CPS user info to the listener set through setOnShareClick.
 */
package com.jallevio.client.pay.view.adapter;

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
import com.jallevio.client.pay.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;


public class ShareProductAdapter extends RecyclerView.Adapter<ShareProductAdapter.ViewHolder> {
    private Context context;
    /**
     * All five lists hold one entry per SKU row, so position i refers to the same SKU in each.
     */
    private List<SkuOrderPriceVoListBean> mSKUInfoList = new ArrayList<>();
    private List<ActivityShareProfitInfoBean> profitList = new ArrayList<>();
    private List<Boolean> orderCodeIsShow = new ArrayList<>();
    private List<String> orderCodeList = new ArrayList<>();
    /**
     * Index of the SKU within its order, stored as a string such as "0" or "1".
     */
    private List<String> locations = new ArrayList<>();
    private ShareProfit profit;
    private String priceTag;
    private CpsUserInfoBean cpsUserInfoBean;
    private OnShareClickListener listener;

    public interface OnShareClickListener {
        public void onShareClick(String orderCodeData, String location, SkuOrderPriceVoListBean info,
                                 CpsUserInfoBean userInfo);
    }

    public ShareProductAdapter(Context context, ShareProfit profit) {
        this.context = context;
        this.profit = profit;
        initData();
    }


    /**
     * 将list里内容分成sku一条条的显示
     */
    private void initData() {
        priceTag = context.getString(com.jallevio.client.framework.R.string.common_cny_signal);
        // profit, its order list and each order's SKU list are dereferenced without null checks,
        // so all of them must be non-null.
        cpsUserInfoBean = profit.getCpsUserInfo();

        // Example: order A with two SKUs and order B with one give the rows A/"0"/shown,
        // A/"1"/hidden and B/"0"/shown, so only each order's first SKU shows the order code.
        for (int i = 0; i < profit.getShareProfitVoList().size(); i++) {
            ShareProfitVoListBean cur = profit.getShareProfitVoList().get(i);
            for (int j = 0; j < cur.getSkuOrderPriceVoList().size(); j++) {
                SkuOrderPriceVoListBean curSku = cur.getSkuOrderPriceVoList().get(j);
                mSKUInfoList.add(curSku);
                profitList.add(curSku.getActivityShareProfitInfo());
                if (j == 0) {
                    orderCodeIsShow.add(true);
                } else {
                    orderCodeIsShow.add(false);
                }
                orderCodeList.add(cur.getOrderCode());
                locations.add(j + "");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Order codes and the order divider appear only when the share covers more than one order;
        // with exactly one order both are hidden. A count of zero touches neither, but then there
        // are no rows to bind.
        if (profit.getShareProfitVoList().size() > 1) {
            holder.orderDirver.setVisibility(View.VISIBLE);
            if (orderCodeIsShow.get(position)) {
                holder.orderCode.setVisibility(View.VISIBLE);
                holder.orderCode
                        .setText(context.getString(R.string.pay_order_number) + orderCodeList.get(position));
            } else {
                holder.orderCode.setVisibility(View.GONE);
            }
        } else if (profit.getShareProfitVoList().size() == 1) {
            holder.orderCode.setVisibility(View.GONE);
            holder.orderDirver.setVisibility(View.GONE);
        }

        ImageLoader.loadString(context, com.jallevio.client.framework.utils.BaseImageUtils
                        .buildImageUrl(mSKUInfoList.get(position).getPhotoPath(), "428_428_",
                                mSKUInfoList.get(position).getPhotoName()),
                holder.prdPictur);
        holder.prdName.setText(mSKUInfoList.get(position).getSbomName());

        // A null profit info makes the icon and text INVISIBLE rather than GONE, so the row keeps
        // its space. The text read below is the same object that is stored in profitList.
        if (profitList.get(position) != null) {
            holder.shareIcon.setVisibility(View.VISIBLE);
            holder.shareProfit.setVisibility(View.VISIBLE);
            holder.shareProfit.setText(mSKUInfoList.get(position).getActivityShareProfitInfo().getShareProfitDesc());
        } else {
            holder.shareIcon.setVisibility(View.INVISIBLE);
            holder.shareProfit.setVisibility(View.INVISIBLE);
        }
        // position is captured at bind time, and it stays valid because the lists never change.
        // The listener is called without a null check, so it must be set through setOnShareClick
        // before any click.
        holder.shareGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShareClick(orderCodeList.get(position), locations.get(position),
                        mSKUInfoList.get(position), cpsUserInfoBean);
            }
        });
        // The bottom divider is hidden only on the last row.
        if (position == mSKUInfoList.size() - 1) {
            holder.driver.setVisibility(View.GONE);
        } else {
            holder.driver.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ShareProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView can attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pay_share_item, parent, false);
        ShareProductAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mSKUInfoList.size();
    }

    public void setOnShareClick(OnShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once per inflated layout so that binds avoid repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView orderCode;
        public TextView prdName;
        public View orderDirver;
        public ImageView prdPictur;
        public ImageView shareIcon;
        public TextView shareProfit;
        public TextView shareGo;
        public View driver;

        public ViewHolder(View view) {
            super(view);
            orderCode = (TextView) view.findViewById(R.id.pay_order_tv);
            prdPictur = (ImageView) view.findViewById(R.id.pay_prdPictur);
            prdName = (TextView) view.findViewById(R.id.pay_prdName);
            shareIcon = (ImageView) view.findViewById(R.id.pay_share_icon_img);
            shareProfit = (TextView) view.findViewById(R.id.pay_profit_text);
            shareGo = (TextView) view.findViewById(R.id.pay_share_text);
            driver = view.findViewById(R.id.pay_share_driver);
            orderDirver = view.findViewById(R.id.pay_share_item_dirver);
        }
    }
}
