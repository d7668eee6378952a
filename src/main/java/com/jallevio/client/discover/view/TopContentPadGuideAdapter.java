/*
 * Binds the pad guide strip, where each cell is a single icon loaded from the image server prefix
 * plus the item's icon path. A click goes to the shared ContentChannelClickListener, and the item
 * is stored on the icon view as a tag. This adapter does no sizing and sends no analytics. It does
 * not call setHasStableIds, so the position-based ids from getItemId are not treated as stable.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentHeadlinesTypeInfo;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * pad的导购
 */
public class TopContentPadGuideAdapter extends RecyclerView.Adapter<TopContentPadGuideAdapter.ViewHolder> {
    /**
     * Image server prefix, read once in the constructor.
     */
    private String imagePath;
    private Context mContext;
    private List<ContentHeadlinesTypeInfo> mBtnGuideList;
    private ContentChannelClickListener mClickListener;

    public TopContentPadGuideAdapter(Context context, List<ContentHeadlinesTypeInfo> btnGuideList, ContentChannelClickListener clickListener) {
        this.mContext = context;
        this.mBtnGuideList = btnGuideList;
        this.mClickListener = clickListener;
        this.imagePath = ImageUrlBuilder.getImagePath();
    }

    /**
     * 返回指定的某一行数据
     *
     * @param position 索引
     * @return ContentHeadlinesTypeInfo
     */
    public ContentHeadlinesTypeInfo getItem(int position) {
        // Returns null for an out-of-range position, and binding then leaves the cell as it is.
        return CommonUtils.isValidIndex(mBtnGuideList, position) ? mBtnGuideList.get(position) : null;
    }

    /**
     * 返回list的长度
     *
     * @return 集合size
     */
    @Override
    public int getItemCount() {
        // An empty list, as judged by isListEmpty, gives zero cells.
        if (CommonUtils2.isListEmpty(mBtnGuideList)) {
            return 0;
        }
        return mBtnGuideList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentHeadlinesTypeInfo btnGuide = getItem(position);
        if (btnGuide != null) {
            // The listener and the tag both go on the image itself, because the cell has no
            // separate container view.
            holder.imgView.setOnClickListener(mClickListener);
            holder.imgView.setTag(R.id.list_tag_object, btnGuide);
            ImageLoader.loadWithOptions(
                    mContext, imagePath + btnGuide.getIconUrl(), holder.imgView,
                    0,
                    false,
                    false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View cellView = inflater.inflate(R.layout.top_content_padguide, parent, false);
        ViewHolder viewHolder = new ViewHolder(cellView);
        return viewHolder;
    }

    /**
     * 重新设置适配器数据
     *
     * @param list 顶部导购条数据
     */
    public void setData(List<ContentHeadlinesTypeInfo> list) {
        // Replaces only the list reference; the caller notifies afterwards.
        this.mBtnGuideList = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgView;

        private ViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.top_content_btn_guide);
        }
    }
}
