/*
 * Supplies guide entries to a grid, showing at most the first five. Rows reuse a GuideItemHolder
 * stored as the view tag. An entry whose top-ads type is 1 shows a fixed string and drawable; any
 * other shows its title and loads its trimmed picture path. setData only swaps the list, so the
 * caller must then call notifyDataSetChanged, as GuideEvent does.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.client.discover.entities.ButtonGuide;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

public class GuideAdapter extends BaseAdapter {
    private static final int ITME_MAX = 5;

    private Context mContext;

    private List<ButtonGuide> noticeInfoList;

    public GuideAdapter(Context context, List<ButtonGuide> list) {
        this.mContext = context;
        this.noticeInfoList = list;
    }

    @Override
    public int getCount() {
        // Returns the smaller of the list size and 5: seven entries give 5, three give 3, and a
        // null or empty list gives 0.
        if (CommonUtils2.isEmpty(noticeInfoList)) {
            return 0;
        }

        if (ITME_MAX >= noticeInfoList.size()) {
            return noticeInfoList.size();
        } else {
            return ITME_MAX;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the index check fails.
        return CommonUtils.isValidIndex(noticeInfoList, position)
                ? noticeInfoList.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        GuideItemHolder holder = null;
        if (view == null) {
            holder = new GuideItemHolder();
            itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.guide_item, viewGroup, false);
            holder.image = itemView.findViewById(R.id.guide_pic);
            holder.name = itemView.findViewById(R.id.guide_name);
            itemView.setTag(holder);
        } else {
            // A recycled view with a foreign tag leaves holder null, and that view is returned
            // without binding.
            if (itemView.getTag() instanceof GuideItemHolder) {
                holder = (GuideItemHolder) itemView.getTag();
            }
        }
        if (CommonUtils.isValidIndex(noticeInfoList, i) && null != holder) {
            ButtonGuide guide = noticeInfoList.get(i);

            if (guide.getTopAdsType() == 1) {
                holder.name.setText(mContext.getResources()
                        .getString(R.string.photo_club_title));
                holder.image.setImageResource(R.drawable.content_photo_club);
            } else {
                holder.name.setText(guide.getTitle());
                String path = guide.getPicPath();
                // Null or empty paths skip the load; surrounding spaces are trimmed before
                // loading.
                if (!TextUtils.isEmpty(path)) {
                    ImageLoader.loadString(mContext, path.trim(), holder.image);
                }
            }
        }
        return itemView;
    }

    public void setData(List<ButtonGuide> list) {
        this.noticeInfoList = list;
    }

    static class GuideItemHolder {
        private ImageView image;

        private TextView name;
    }
}
