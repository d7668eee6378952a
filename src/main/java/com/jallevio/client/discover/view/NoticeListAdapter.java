/*
 * Lists notice entries, one row each, with a title, an update time, a hot marker and a divider.
 * Rows are inflated once and keep a NoticeViewHolder in their tag. Horizontal padding is set only
 * at inflation: 20dp when the screen type was 2 at construction, 12dp otherwise. showItemData then
 * binds a position: the first row shows the top view and hides the divider, and later rows do the
 * reverse. Unlike GuideAdapter, the whole list is shown with no cap.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

public class NoticeListAdapter extends BaseAdapter {
    private Context mContext;

    private List<NoticeDetailInfo> myListData;

    private boolean isRing;

    public NoticeListAdapter(Context context,
            List<NoticeDetailInfo> listdatas) {
        this.mContext = context;
        this.myListData = listdatas;
        // Read once at construction; a later screen-type change does not affect rows from this
        // adapter.
        isRing = AppGlobals.getScreenType() == 2;
    }

    @Override
    public int getCount() {
        if (CommonUtils2.isEmpty(myListData)) {
            return 0;
        }
        return myListData.size();
    }

    @Override
    public NoticeDetailInfo getItem(int position) {
        // Returns null for an index that fails the check; showItemData tests for that before
        // binding text.
        return CommonUtils.isValidIndex(myListData, position)
                ? myListData.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        NoticeViewHolder holder = null;
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext)
                                     .inflate(R.layout.notice_list_item, parent,
                                         false);
            holder = new NoticeViewHolder();
            holder.noticeTitle = itemView.findViewById(R.id.notice_title);
            holder.noticeTime = itemView.findViewById(R.id.notice_time);
            holder.hotImg = itemView.findViewById(R.id.hot_img);
            holder.itemLine = itemView
                .findViewById(R.id.notice_list_item_line);
            holder.itemTopView = itemView
                .findViewById(R.id.notice_item_top_view);
            holder.noticeListItem = itemView
                .findViewById(R.id.notice_list_item);
            int padding;
            if (isRing) {
                padding = CommonUtils2.dpToPx(mContext, 20);
            } else {
                padding = CommonUtils2.dpToPx(mContext, 12);
            }
            holder.noticeListItem.setPadding(padding, 0, padding, 0);
            itemView.setTag(holder);
        } else {
            // A foreign tag leaves holder null, and the row is returned unbound.
            if (itemView.getTag() instanceof NoticeViewHolder) {
                holder = (NoticeViewHolder) itemView.getTag();
            }
        }
        if (null != holder) {
            showItemData(holder, position);
        }
        return itemView;
    }

    /**
     * Sets each visibility in both branches because recycled rows still carry the state of their
     * previous position.
     */
    public void showItemData(NoticeViewHolder holder, int position) {
        if (position == 0) {
            holder.itemTopView.setVisibility(View.VISIBLE);
            holder.itemLine.setVisibility(View.GONE);
        } else {
            holder.itemTopView.setVisibility(View.GONE);
            holder.itemLine.setVisibility(View.VISIBLE);
        }
        NoticeDetailInfo noticeDetailInfo = getItem(position);
        if (null != noticeDetailInfo) {
            String noticeTitle = noticeDetailInfo.getTitle();
            holder.noticeTitle.setText(noticeTitle);
            String udTime = noticeDetailInfo.getUpdateDate();
            // Null, empty and short values are shown unchanged; a 25-character value shows only
            // its first 19.
            if (!CommonUtils2.isEmpty(udTime) && udTime.length() > 19) {
                // Keeps the first 19 characters. A non-empty value shorter than 19 characters
                // is shown as it is.
                udTime = udTime.substring(0, 19);
            }
            holder.noticeTime.setText(udTime);
            // Only a hot flag of exactly 1 shows the marker; any other value hides it.
            if (noticeDetailInfo.getHotFlag() == 1) {
                holder.hotImg.setVisibility(View.VISIBLE);
            } else {
                holder.hotImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are package-visible so the adapter can fill and read them directly.
     */
    public static class NoticeViewHolder {
        TextView noticeTitle;

        TextView noticeTime;

        ImageView hotImg;

        View itemLine;

        View itemTopView;

        LinearLayout noticeListItem;
    }
}
