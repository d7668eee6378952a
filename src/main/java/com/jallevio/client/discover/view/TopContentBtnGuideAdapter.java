/*
 * Binds a horizontal strip of icon buttons, one per ContentHeadlinesTypeInfo, into a RecyclerView.
 * Each icon's size comes from mWidth, which initColumnWidth sets, times a 5:9 height ratio.
 * setMargins gives the first and last cells wider outer margins than the inner ones. A click first
 * sends an analytics event and then passes the view to the shared ContentChannelClickListener; the
 * bound item is stored on the container as a tag. initColumnWidth must run before binding, or
 * mWidth stays 0 and every icon is laid out with zero size.
 */
package com.jallevio.client.discover.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentHeadlinesTypeInfo;
import com.jallevio.client.discover.R;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ReportParams;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 顶部导购条
 */
public class TopContentBtnGuideAdapter extends RecyclerView.Adapter<TopContentBtnGuideAdapter.ViewHolder> {
    private static final float ORIGINAL_WEIGHT = 9.0f;
    private static final float ORIGINAL_HIGHT = 5.0f;
    /**
     * Height-to-width ratio of 5/9, about 0.556; a 180px wide icon gets (int)(180 * 0.556) = 100px
     * of height.
     */
    private static final float RATIO = ORIGINAL_HIGHT / ORIGINAL_WEIGHT;
    private Context mContext;
    private List<ContentHeadlinesTypeInfo> buttonGuides;
    /**
     * 图片服务器地址
     */
    private String imagePath;
    private ContentChannelClickListener mClickListener;
    /**
     * Icon width in pixels, set only by initColumnWidth and read on every bind.
     */
    private int mWidth;
    /**
     * Extra dp added to the phone edge margin: 8 when the screen type is 2, otherwise the default
     * 0.
     */
    private int ringPanding;

    public TopContentBtnGuideAdapter(Context context, List<ContentHeadlinesTypeInfo> buttonList,
            ContentChannelClickListener clickListener) {
        this.mContext = context;
        this.buttonGuides = buttonList;
        this.mClickListener = clickListener;
        // Stable ids work together with getItemId, which returns the position itself.
        setHasStableIds(true);
        this.imagePath = ImageUrlBuilder.getImagePath();
        if (2 == AppGlobals.getScreenType()) {
            ringPanding = 8;
        }
    }

    /**
     * Inner sides get 3dp. Position 0 gets the edge margin on the left and the last position gets
     * it on the right; a phone with ringPanding 8 gets 13dp. In a one-item list only the left side
     * widens, because the else-if never reaches the last-item check for position 0.
     */
    private void setMargins(LinearLayout.LayoutParams layoutParams, int position) {
        int left = CommonUtils2.dpToPx(mContext, 3.0f);
        int right = left;
        float edgeMargin;
        if (BaseUtils.isPadDevice(mContext)) {
            edgeMargin = 16.0f;
        } else {
            edgeMargin = ringPanding + 5;
        }
        // 首尾两项使用较大的边距
        if (position == 0) {
            left = CommonUtils2.dpToPx(mContext, edgeMargin);
        } else if (position == buttonGuides.size() - 1) {
            right = CommonUtils2.dpToPx(mContext, edgeMargin);
        }
        layoutParams.setMargins(left, 0, right, 0);
    }

    /**
     * 返回指定的某一行数据
     *
     * @param position 索引
     * @return ContentHeadlinesTypeInfo
     */
    public ContentHeadlinesTypeInfo getItem(int position) {
        // Out-of-range positions yield null, and onBindViewHolder then leaves that cell unbound.
        return CommonUtils.isValidIndex(buttonGuides, position) ? buttonGuides.get(position) : null;
    }

    /**
     * 返回list的长度
     *
     * @return 集合size
     */
    @Override
    public int getItemCount() {
        if (CommonUtils2.isListEmpty(buttonGuides)) {
            return 0;
        }
        return buttonGuides.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 初始化列宽
     *
     * @param isFullScreen 是否全面屏
     */
    public void initColumnWidth(boolean isFullScreen) {
        // On a pad the width is a fixed 84dp. On a phone, five gaps of the font5 dimension are
        // taken from the list width and the rest is split into four columns: 1080px minus 5 * 24px
        // gives 960, so each column is 240px.
        int width;
        if (BaseUtils.isPadDevice(mContext)) {
            width = CommonUtils2.dpToPx(mContext, 84.0f);
        } else {
            int listWidth = 0;
            if (isFullScreen) {
                listWidth = ViewUtils.getRealWidthPx((Activity) mContext);
            } else {
                // With a non-Activity context the method returns early and mWidth keeps its
                // previous value.
                if (!(mContext instanceof Activity)) {
                    return;
                }
                listWidth = CommonUtils2.getScreenWidth((Activity) mContext);
            }
            int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.font5) * 5;
            width = (listWidth - spacing) / 4;
        }
        mWidth = width;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ContentHeadlinesTypeInfo item = getItem(position);
        if (item != null) {
            // A new LayoutParams is built on every bind, so recycled cells pick up the current
            // width and the margins for their new position.
            int height = (int) (mWidth * RATIO);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth, height);
            setMargins(layoutParams, position); // 设置margin值
            holder.imgView.setLayoutParams(layoutParams);
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the item name, the channel URL with the item id as its
                    // type query, and the 1-based position (position + 1).
                    HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080501", new HiAnalyticsFind(
                                    item.getName(),  URLConstants.getContentChannelUrl() + "?type=" + item.getId(), "1",
                                    "\u53d1\u73b0\u9996\u9875\u5546\u57ce\u5934\u6761\u5217\u8868", "" + (position + 1), "1"),
                            new ReportParams("com.jallevio.client.discover.fragment.ContentChannelFragment"));
                    // The shared listener runs only after the report is sent.
                    mClickListener.onClick(v);
                }
            });
            // The item is tagged on the clicked container, which is the same view passed to the
            // listener.
            holder.llView.setTag(R.id.list_tag_object, item);
            // The icon URL is the image server prefix plus the item's relative icon path.
            ImageLoader.loadWithOptions(
                    mContext, imagePath + item.getIconUrl(), holder.imgView,
                    0,
                    false,
                    false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View cellView = inflater.inflate(R.layout.top_content_btnguide, parent, false);
        ViewHolder viewHolder = new ViewHolder(cellView);
        return viewHolder;
    }

    /**
     * 重新设置适配器数据
     *
     * @param list 顶部导购条数据
     */
    public void setData(List<ContentHeadlinesTypeInfo> list) {
        // This only swaps the list reference; the caller has to notify the adapter afterwards.
        this.buttonGuides = list;
    }

    /**
     * Looks up the clickable container and the icon once for each inflated cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 导购图标
         */
        private ImageView imgView;
        /**
         * 导购布局容器
         */
        private LinearLayout llView;

        private ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_top_content_btn_guide);
            imgView = itemView.findViewById(R.id.top_content_btn_guide);
        }
    }
}
