/*
 * Fills a ListView with comment items: avatar, nickname, like icon and count, a date line and the
 * text. getView reuses rows through a MagItemHolder stored in the view tag, and showdata binds one
 * CommentVO into it. Like taps are passed out through LikeClickListener; the adapter does not
 * change the like state itself.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.uikit.CommentVO;
import com.jallevio.client.discover_new.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CountFormatter;
import unnamed.ImageLoader;
import unnamed.Logger2;

public class DiscoverMagAdapter extends BaseAdapter {

    private Context mcontext;
    private List<CommentVO> mDatas = new ArrayList<>();
    private LikeClickListener likeClickListener;

    public DiscoverMagAdapter(Context context, List<CommentVO> data) {
        this.mcontext = context;
        this.mDatas = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, while getItem still reads the list directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        MagItemHolder magItemHolder = null;
        // A recycled view whose tag is not a MagItemHolder is returned without binding.
        if (convertView == null) {
            itemView = LayoutInflater.from(mcontext).inflate(R.layout.discover_mag_item, parent, false);
            magItemHolder = new MagItemHolder();
            magItemHolder.photoImg = itemView.findViewById(R.id.photo_img);
            magItemHolder.nickName = itemView.findViewById(R.id.discover_mag_Name);
            magItemHolder.likeIcon = itemView.findViewById(R.id.like_icon);
            magItemHolder.likeCount = itemView.findViewById(R.id.like_icon_num);
            magItemHolder.dateText = itemView.findViewById(R.id.discover_mag_data);
            magItemHolder.contentText = itemView.findViewById(R.id.discover_mag_content);
            magItemHolder.likeLayout = itemView.findViewById(R.id.like_icon_ll);

            itemView.setTag(magItemHolder);
        } else if (convertView.getTag() instanceof MagItemHolder) {
            magItemHolder = (MagItemHolder) convertView.getTag();
        }
        if (magItemHolder != null) {
            showdata(magItemHolder, position);
        }
        return itemView;
    }

    /**
     * Replaces the backing list without notifying observers.
     */
    public void setCouponNotUsed(List<CommentVO> notUsedDatas) {
        mDatas = notUsedDatas;
    }

    /**
     * 日期格式化
     *
     * @param time 传入的时间
     * @return 格式化后的时间
     */
    private String getDateToString(long time, String format) {
        Date d = new Date(time);
        // Uses the default locale and time zone; time is milliseconds since the epoch, as Date
        // expects.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    private void showdata(MagItemHolder magItemHolder, final int position) {
        String urlgid = "";
        // The avatar URL last loaded into this view is kept in its tag, so a recycled row showing
        // the same URL does not load again.
        if (magItemHolder.photoImg.getTag() instanceof String) {
            urlgid = (String) magItemHolder.photoImg.getTag();
        }
        // The loader runs only when the tag is empty or differs from this item's icon URL;
        // afterwards the tag is set to that URL.
        if (TextUtils.isEmpty(urlgid) || (!urlgid.equals(mDatas.get(position).getUserIcon()))) {
            if (!TextUtils.isEmpty(urlgid) && urlgid.equals(mDatas.get(position).getUserIcon())) {
                return;
            } else {
                ImageLoader.loadWithOptions(mcontext, mDatas.get(position).getUserIcon(), magItemHolder.photoImg, R.drawable.icon_head_default, false, true);
                magItemHolder.photoImg.setTag(mDatas.get(position).getUserIcon());
            }
        }
        magItemHolder.nickName.setText(mDatas.get(position).getNickName());
        if (mDatas.get(position).isLiked()) {
            magItemHolder.likeIcon.setBackgroundResource(R.drawable.like_selected_icon);
        } else {
            magItemHolder.likeIcon.setBackgroundResource(R.drawable.like_icon);
        }
        magItemHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (likeClickListener != null) {
                    // Passes the bound item as it is; the icon changes only when the data is
                    // updated and the row binds again.
                    likeClickListener.onLikeClick(mDatas.get(position));
                }
            }
        });
        // The count goes to CountFormatter as text built from the number.
        magItemHolder.likeCount.setText(CountFormatter.formatCount(mDatas.get(position).getLikeCount() + ""));
        try {
            // Prefixes the date in yyyy-MM-dd form with the post label. On any of the caught
            // errors only a log line is written, so a reused row keeps its previous date text.
            magItemHolder.dateText.setText("发表于" + getDateToString(mDatas.get(position).getCreateTime(), "yyyy-MM-dd"));
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                | NullPointerException | UnsupportedOperationException | SecurityException
                | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.error("DiscoverMagAdapter", "showdata Exception occur");
        }
        magItemHolder.contentText.setText(mDatas.get(position).getContent());
    }

    public void setLikeClickListener(LikeClickListener listener) {
        this.likeClickListener = listener;
    }

    /**
     * 点赞回调
     */
    public interface LikeClickListener {
        /**
         * 點贊
         *
         * @param bean 数据源
         */
        void onLikeClick(CommentVO bean);
    }

    static class MagItemHolder {
        ImageView photoImg;
        ImageView likeIcon;
        TextView nickName;
        TextView dateText;
        TextView contentText;
        TextView likeCount;
        LinearLayout likeLayout;
    }
}
