/*
 * Feeds a list view with playback entries from a list of VideoResultBean. getView inflates a row
 * once, keeps its subviews in a LiveViewHolder stored as the view tag, and passes that holder to
 * bindItemView on every call. bindItemView fills the row from getItem. Row icons cycle through
 * four drawables by position, and the horizontal padding depends on the screen type.
 */
package com.jallevio.client.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.live.VideoResultBean;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.live.R;
import com.jallevio.client.live.util.LiveUtil;

import java.util.List;

public class LivePlaybackListAdapter extends BaseAdapter {
    
    public Context context;
    /**
     * The caller's list is stored as is, not copied, and getCount reads its size on each call, so
     * changes to the list appear once the view refreshes.
     */
    public List<VideoResultBean> items;
    
    public boolean isPad;
    
    public LivePlaybackListAdapter(final Context context,
        final List<VideoResultBean> items) {
        this.context = context;
        this.items = items;
        
        // Read once, at construction: screen type 2 gives rows 24dp of horizontal padding in
        // getView, and any other type gives 16dp.
        isPad = (BaseApplication.getScreenType() == 2);
    }

    /**
     * getItem
     *
     * @param position int
     * @return VideoResultBean
     */
    @Override
    public VideoResultBean getItem(int position) {
        // An out-of-range position returns null, and bindItemView then updates only the divider of
        // that row.
        if (CommonUtils.isValidIndex(items, position)) {
            return items.get(position);
        }
        return null;
    }
    
    public int getItemImageRes(int position) {
        int startId = 0;
        // The icon repeats every four rows, so position 5 gives 5 % 4 = 1, the second drawable; a
        // negative position leaves a negative remainder and falls to the default.
        switch (position % 4) {
            case 0:
                startId = R.drawable.img_playback_list01;
                break;
            case 1:
                startId = R.drawable.img_playback_list02;
                break;
            case 2:
                startId = R.drawable.img_playback_list03;
                break;
            case 3:
                startId = R.drawable.img_playback_list04;
                break;
            default:
                startId = R.drawable.img_playback_list01;
        }

        return startId;
    }
    
    public void bindItemView(LiveViewHolder holder, int position) {
        // Only the last row hides its divider, and every other row sets it visible again, because
        // a recycled view may have been the last row before.
        if (position == getCount() - 1) {
            if (holder.lineView != null) {
                holder.lineView.setVisibility(View.GONE);
            }
        } else {
            if (holder.lineView != null) {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
        
        VideoResultBean bean = getItem(position);
        if (bean != null) {
            
            if (holder.iconView != null) {
                holder.iconView.setImageResource(getItemImageRes(position));
            }
            
            String[] parts = LiveUtil.splitSegments(bean.getName());
            // A name that does not split into exactly three parts leaves the title and time
            // unchanged; part 1 becomes the title and part 2 goes through the date reformatter.
            if (parts != null && parts.length == 3) {
                // 标题
                if (holder.titleView != null) {
                    holder.titleView.setText(parts[1]);
                }
                
                // 时间
                if (holder.timeView != null) {
                    holder.timeView.setText(DateUtil.reformatDateSlash(parts[2]));
                }
            }
        }
    }
    
    @Override
    public int getCount() {
        return BaseUtils.isListEmpty(items) ? 0 : items.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveViewHolder holder;
        // Subviews are looked up and padding is set only when a row is inflated, and recycled rows
        // get both back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_playback_list_item, parent, false);
            
            holder = new LiveViewHolder();
            holder.titleView = convertView.findViewById(R.id.live_title);
            holder.timeView = convertView.findViewById(R.id.live_time);
            holder.lineView = convertView.findViewById(R.id.live_list_item_line);
            holder.itemLayout = convertView.findViewById(R.id.live_list_item);
            holder.iconView = convertView.findViewById(R.id.live_icon);
            
            convertView.setTag(holder);
            
            if (isPad) {
                int padding = BaseUtils.dpToPxFloat(context, 24f);
                holder.itemLayout.setPadding(padding, 0, padding, 0);
            } else {
                int padding = BaseUtils.dpToPxFloat(context, 16f);
                holder.itemLayout.setPadding(padding, 0, padding, 0);
            }
        } else {
            // A recycled view whose tag is not a LiveViewHolder is returned without binding.
            if (convertView.getTag() instanceof LiveViewHolder) {
                holder = (LiveViewHolder) convertView.getTag();
            } else {
                holder = null;
            }
        }
        
        if (holder != null) {
            bindItemView(holder, position);
        }
        
        return convertView;
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same entry gets a new id when items move.
        return position;
    }

    public static class LiveViewHolder {
        
        public TextView titleView;
        public TextView timeView;
        public View lineView;
        public LinearLayout itemLayout;
        public ImageView iconView;
    }
}
