/*
 * Binds ContentDetail items into pad first-screen cards, each with a thumbnail, title, summary,
 * formatted time and an optional count with its icon. A click on a card goes straight to the
 * shared ContentChannelClickListener, and the item is stored on the card layout as a tag. setData
 * swaps the list, and the caller then has to notify.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * pad的首屏
 */
public class TopContentPadAdapter extends RecyclerView.Adapter<TopContentPadAdapter.ViewHolder> {
    private Context mContext;
    private List<ContentDetail> mTopContentSmallList;
    private ContentChannelClickListener mClickListener;
    /**
     * Image server prefix, read once at construction and placed before each thumbnail path.
     */
    private String imagePath;

    public TopContentPadAdapter(Context context, List<ContentDetail> topContentSmallList, ContentChannelClickListener clickListener) {
        this.mContext = context;
        this.mTopContentSmallList = topContentSmallList;
        this.mClickListener = clickListener;
        // Stable ids; getItemId returns the position as the id.
        setHasStableIds(true);
        this.imagePath = ImageUrlBuilder.getImagePath();
    }

    /**
     * 返回指定的某一行数据
     *
     * @param position 索引
     * @return ContentDetail
     */
    public ContentDetail getItem(int position) {
        // Returns null for an out-of-range position, and binding then skips that cell.
        return CommonUtils.isValidIndex(mTopContentSmallList, position) ? mTopContentSmallList.get(position) : null;
    }

    /**
     * 返回list的长度
     *
     * @return 集合size
     */
    @Override
    public int getItemCount() {
        // A list that isListEmpty reports as empty counts as zero items.
        if (CommonUtils2.isListEmpty(mTopContentSmallList)) {
            return 0;
        }
        return mTopContentSmallList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentDetail imgEntity = getItem(position);
        if (imgEntity != null) {
            // Every card shares one listener, which tells cards apart through the tag set on the
            // next line.
            holder.layoutPad.setOnClickListener(mClickListener);
            holder.layoutPad.setTag(R.id.list_tag_object, imgEntity);
            // The thumbnail URL is the server prefix followed by the item's relative thumbnail
            // path.
            String imgUrl = imagePath + imgEntity.getThumbnail();
            ImageLoader.loadString(mContext, imgUrl, holder.imgViewPad);
            holder.titleTxt.setText(imgEntity.getTitle());
            holder.contentTxtPad.setText(imgEntity.getSummary());
            holder.publishtimeTxtPad.setText(imgEntity.getFormatTime());
            // The count text and its icon are shown or hidden together. Both branches set
            // visibility because holders are recycled, and a GONE left over from an earlier item
            // would otherwise persist.
            String countTxt = imgEntity.getIconDesc();
            if (!CommonUtils2.isStringEmpty(countTxt)) {
                holder.iconImgViewPad.setVisibility(View.VISIBLE);
                holder.countTxtPad.setVisibility(View.VISIBLE);
                holder.countTxtPad.setText(countTxt);
            } else {
                // GONE rather than INVISIBLE, so no space is kept when there is no count.
                holder.iconImgViewPad.setVisibility(View.GONE);
                holder.countTxtPad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View cellView = inflater.inflate(R.layout.top_content_pad_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(cellView);
        return viewHolder;
    }

    /**
     * 重新设置适配器数据
     *
     * @param list 顶部数据
     */
    public void setData(List<ContentDetail> list) {
        // Replaces only the reference; the caller must call notifyDataSetChanged.
        this.mTopContentSmallList = list;
    }

    /**
     * Holds the card's views, each found once when the cell is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgViewPad;
        private ImageView iconImgViewPad;
        private LinearLayout layoutPad;
        private TextView contentTxtPad;
        private TextView titleTxt;
        private TextView countTxtPad;
        private TextView publishtimeTxtPad;

        private ViewHolder(View itemView) {
            super(itemView);
            layoutPad = itemView.findViewById(R.id.top_content_pad_layout);
            imgViewPad = itemView.findViewById(R.id.top_content_pad_imgview);
            titleTxt = itemView.findViewById(R.id.top_content_pad_title);
            contentTxtPad = itemView.findViewById(R.id.top_content_pad_content);
            publishtimeTxtPad = itemView.findViewById(R.id.top_content_pad_publishtime);
            iconImgViewPad = itemView.findViewById(R.id.top_content_pad_icon);
            countTxtPad = itemView.findViewById(R.id.top_content_pad_count);
        }
    }
}
