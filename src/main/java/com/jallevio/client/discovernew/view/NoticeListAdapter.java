/*
 * Turns a list of notice records into list rows. getView inflates a new row or reuses a recycled
 * one, and caches the row's child views in a NoticeViewHolder stored as the view's tag.
 * showItemData then fills in the title, a trimmed time and a hot badge. The row's side padding is
 * set only when a row is inflated, based on the screen type read in the constructor. getItem
 * returns null for an out-of-range position.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * datalist
     */
    private List<NoticeDetailInfo> myListData;

    /**
     * 设备type
     */
    private boolean isRing;

    /**
     * 初始化
     * @param context context
     * @param myListData listData
     */
    public NoticeListAdapter(Context context, List<NoticeDetailInfo> myListData) {
        // The list is kept by reference, not copied, so getCount and getItem always read its
        // current contents.
        this.mContext = context;
        this.myListData = myListData;
        // screen type 2 is the ring layout
        isRing = BaseApplication.getScreenType() == 2;
    }

    @Override
    public int getCount() {
        // Returns zero without reading the size whenever isListEmpty reports the list as empty.
        return BaseUtils.isListEmpty(myListData) ? 0 : myListData.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NoticeViewHolder holder = null;
        // Only freshly inflated rows get their padding and tag. A recycled row keeps the padding
        // it got when it was inflated, which matches because isRing never changes after
        // construction.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.notice_list_item, parent, false);
            holder = new NoticeViewHolder();
            holder.noticeTitle = view.findViewById(R.id.notice_title);
            holder.noticeTime = view.findViewById(R.id.notice_time);
            holder.hotImg = view.findViewById(R.id.hot_img);
            holder.itemLine = view.findViewById(R.id.notice_list_item_line);
            holder.itemTopView = view.findViewById(R.id.notice_item_top_view);
            holder.noticeListItem = view.findViewById(R.id.notice_list_item);
            if (isRing) {
                // Ring screens get 20 dp of left and right padding and other screens get 12 dp.
                // Top and bottom padding stay zero.
                int padding = BaseUtils.dpToPxFloat(mContext, 20.0F);
                holder.noticeListItem.setPadding(padding, 0, padding, 0);
            } else {
                int padding = BaseUtils.dpToPxFloat(mContext, 12.0F);
                holder.noticeListItem.setPadding(padding, 0, padding, 0);
            }
            view.setTag(holder);
        } else {
            // If a recycled view's tag is not a NoticeViewHolder, holder stays null and the view
            // is returned still showing its old content.
            if (view.getTag() instanceof NoticeViewHolder) {
                holder = (NoticeViewHolder) view.getTag();
            }
        }
        if (holder != null) {
            showItemData(holder, position);
        }
        return view;
    }

    /**
     * 显示数据
     * @param holder holder
     * @param position position
     */
    public void showItemData(NoticeViewHolder holder, int position) {
        // The first row shows the top placeholder instead of the divider, so no line appears above
        // the first item. Both views are set on every call because a recycled row may come from
        // either case.
        if (position == 0) {
            holder.itemTopView.setVisibility(View.VISIBLE);
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.itemTopView.setVisibility(View.GONE);
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        NoticeDetailInfo noticeDetailInfo = getItem(position);
        // A null item leaves the recycled row's title, time and badge unchanged.
        if (noticeDetailInfo != null) {
            String title = noticeDetailInfo.getTitle();
            holder.noticeTitle.setText(title);
            String time = noticeDetailInfo.getUpdateDate();
            if (!BaseUtils.isEmpty(time) && time.length() > 19) {
                // Keeps the first 19 characters; a shorter time is shown as it is. A 25-character
                // value shows only characters 0 to 18.
                time = time.substring(0, 19);
            }
            holder.noticeTime.setText(time);
            // The badge shows only when the hot flag equals 1. Any other value hides it, which
            // also clears a badge left on a recycled row.
            if (noticeDetailInfo.getHotFlag() == 1) {
                holder.hotImg.setVisibility(View.VISIBLE);
            } else {
                holder.hotImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public NoticeDetailInfo getItem(int position) {
        // Positions outside the list return null instead of throwing.
        if (CommonUtils.isValidIndex(myListData, position)) {
            return myListData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    /**
     * Holder类
     */
    public static class NoticeViewHolder {
        /**
         * item布局
         */
        public LinearLayout noticeListItem;
        /**
         * title
         */
        public TextView noticeTitle;
        /**
         * 时间
         */
        public TextView noticeTime;
        /**
         * 热门图片
         */
        public ImageView hotImg;
        /**
         * item line
         */
        public View itemLine;
        /**
         * 第一个顶部 placeholder
         */
        public View itemTopView;

    }
}
