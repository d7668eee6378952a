/*
 * Turns the activity's reservation records into list rows: a product image, name, reservation
 * time, purchase start time and a status button. The adapter holds the same List instance the
 * activity appends to, so notifyDataSetChanged is enough to show new pages. getView inflates a row
 * once and caches its child views in a ReservationViewHolder, then showItemData fills it on every
 * bind. The status button and the product area both receive the activity's click listener and
 * carry the row position as their tag, which the activity's onClick reads back.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ReservationRecordBean;
import com.jallevio.client.mine.R;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * 我的预约 Adapter
 */
public class MyReservationAdapter extends BaseAdapter {

    private Context mContext;

    private List<ReservationRecordBean> myListData;

    private View.OnClickListener myClickListener;

    /**
     * Decided once in the constructor; when true, rows get wider side padding.
     */
    private boolean isRing;

    public MyReservationAdapter(Context context, List<ReservationRecordBean> myListData,
            View.OnClickListener myClickListener) {
        mContext = context;
        this.myListData = myListData;
        this.myClickListener = myClickListener;
        isRing = AppGlobals.getScreenType() == 2;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return CommonUtils2.isEmpty(myListData) ? 0 : myListData.size();
    }

    @Override
    public ReservationRecordBean getItem(int position) {
        // Returns null for an index outside the list, and showItemData then leaves the row
        // untouched.
        if (CommonUtils.isValidIndex(myListData, position)) {
            return myListData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReservationViewHolder holder = null;
        if (convertView == null) {

            // Inflated with the parent for layout parameters but not attached, as the ListView
            // attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_reservation_item, parent,false);

            holder = new ReservationViewHolder();
            holder.prdImage = convertView.findViewById(R.id.prd_image);
            holder.prdInfo_rl = convertView.findViewById(R.id.prd_info_rl);
            holder.disPrdNameTv = convertView.findViewById(R.id.dis_prd_name_tv);
            holder.reservationTimeTv = convertView.findViewById(R.id.reservation_time_tv);
            holder.buyTimeTv = convertView.findViewById(R.id.buy_time_tv);
            holder.status_tv = convertView.findViewById(R.id.status_tv);
            holder.reservationItemLayout = convertView.findViewById(R.id.reservation_item_layout);
            //设置间距
            convertView.setTag(holder);

            // Padding is applied only when a row is inflated, because recycled rows keep it: 20 dp
            // on each side when isRing is true, 12 dp otherwise.
            int margin;
            if (isRing) {
                margin = CommonUtils2.dip2px(mContext, 20.0F);
            } else {
                margin = CommonUtils2.dip2px(mContext, 12.0F);
            }
            holder.reservationItemLayout.setPadding(margin, 0, margin, 0);
        } else {
            // If the tag is not a holder, holder stays null and showItemData returns without
            // binding.
            Object tag = convertView.getTag();
            if (tag instanceof ReservationViewHolder) {
                holder = (ReservationViewHolder)tag;
            }
        }
        showItemData(holder, position);
        return convertView;
    }

    public void showItemData(ReservationViewHolder holder, int position) {
        ReservationRecordBean rrb = getItem(position);
        if (rrb == null || holder == null) {
            return;
        }

        // 加载图片
        String imgUrl = rrb.getImgUrl();
        if (!CommonUtils2.isEmpty(imgUrl)) {
            ImageLoader.loadString(mContext, imgUrl, holder.prdImage);
        } else {
            // Rows without an image URL get a placeholder, so a recycled row does not keep the
            // previous row's picture.
            holder.prdImage.setImageResource(R.drawable.placeholder_white);
        }
        // 显示产品名
        String disPrdName = rrb.getDisPrdName();
        holder.disPrdNameTv.setText(disPrdName);
        // 显示预约时间
        String reservationTime = rrb.getReservationStartTime();
        holder.reservationTimeTv.setText(mContext.getString(R.string.reservation_time, reservationTime));
        // 显示购买时间
        String buyStartTime = rrb.getBuyStartTime();
        // A non-empty start time shows at most its first 16 characters; shorter values are shown
        // whole. Right-to-left layouts get a leading space.
        if (!CommonUtils2.isEmpty(buyStartTime)) {
            if (CommonUtils2.isRtl()) {
                holder.buyTimeTv.setText(" " + buyStartTime.subSequence(0, Math.min(16, buyStartTime.length())));
            } else {
                holder.buyTimeTv.setText(buyStartTime.subSequence(0, Math.min(16, buyStartTime.length())));
            }
        } else {
            // Clears the text so a recycled row does not show another record's time.
            holder.buyTimeTv.setText(null);
        }
        // 显示预约状态
        int status = rrb.getStatus();
        // Reset on every bind because the default case hides the button and rows are recycled.
        holder.status_tv.setVisibility(View.VISIBLE);
        switch (status) {
            // 等待预约
            case 0:
                holder.status_tv.setText(R.string.waiting_appointment);
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.status_tv.setBackgroundResource(R.drawable.reservation_status_bg);
                break;
            // Statuses 1 and 2 depend on the alarm flag, which the activity's alarm dialog
            // callback updates before redrawing the list.
            case 1:
            case 2:
                // 判断是否已经设置过提醒
                boolean isAlarm = rrb.isHaveSetAlarm();
                if (isAlarm) {
                    holder.status_tv.setText(R.string.reminder_set_up);
                    holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    holder.status_tv.setBackgroundResource(R.drawable.reservation_status_bg);
                } else {
                    holder.status_tv.setText(R.string.alarm_reminder);
                    holder.status_tv.setBackgroundResource(R.drawable.reservation_status_red_bg);
                    holder.status_tv.setTextColor(
                            mContext.getResources().getColor(R.color.my_reservation_buy_time_color));
                }
                break;
            case 3:
                holder.status_tv.setText(R.string.immediate_purchase);
                holder.status_tv.setBackgroundResource(R.drawable.reservation_status_red_bg);
                holder.status_tv.setTextColor(
                        mContext.getResources().getColor(R.color.my_reservation_buy_time_color));
                break;
            case 4:
                holder.status_tv.setText(R.string.sold_out);
                holder.status_tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.status_tv.setBackgroundResource(R.drawable.reservation_status_bg);
                break;
            default:
                holder.status_tv.setVisibility(View.GONE);
                break;
        }
        // 注册监听
        holder.status_tv.setOnClickListener(myClickListener);
        // The activity's onClick unboxes this Integer tag and uses it to index the same list.
        holder.status_tv.setTag(position);

        holder.prdInfo_rl.setOnClickListener(myClickListener);
        holder.prdInfo_rl.setTag(position);
    }

    /**
     * Caches one row's child views so that findViewById runs only when a row is inflated.
     */
    public static class ReservationViewHolder {
        private ImageView prdImage;
        private TextView disPrdNameTv;
        private TextView reservationTimeTv;
        private TextView buyTimeTv;
        private TextView status_tv;
        private RelativeLayout prdInfo_rl;
        private LinearLayout reservationItemLayout;
    }
}
