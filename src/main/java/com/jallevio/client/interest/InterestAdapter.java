/*
 * Shows interest tags as a RecyclerView list of image and name cells and lets the user toggle each
 * one, capped at half the item count. The adapter and its view holders share a selection array,
 * sized lazily from the item count, and a running count of selected items. A click reads the
 * cell's view tag, checks the cap, redraws the cell, updates the count and the array, then hands
 * the array to the SelectionListener. setTagList clears both, so it should run before cells are
 * bound or clicked.
 */
package com.jallevio.client.interest;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.requests.interest.TagInfo;
import com.jallevio.client.R;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.HashMap;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ImageLoader;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 感兴趣页面的adapter
 *
 */
public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.TagViewHolder> {
    private Context context;

    private List<TagInfo> tagList;

    private SelectionListener listener;

    /**
     * Null until getSelectedFlags first runs. If that happens before setTagList, the array gets
     * length 0 and stays that way until setTagList clears it.
     */
    private boolean[] selectedFlags = null;

    /**
     * Allocated lazily, sized from the item count at first access; setTagList clears it so it is
     * sized again for the new list.
     */
    private boolean[] getSelectedFlags() {
        if (selectedFlags == null) {
            selectedFlags = new boolean[getItemCount()];
        }
        return selectedFlags;
    }

    /**
     * 已选择的元素个数
     */
    private int selectedCount = 0;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param listener 选择变更
     */
    public InterestAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * onCreateViewHolder
     *
     * @param parent 父view
     * @param viewType 视图类型
     * @return TagViewHolder
     */
    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interest, parent, false);
        return new TagViewHolder(view, context, listener);
    }

    /**
     * onBindViewHolder
     *
     * @param holder   视图
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // With no tags there is nothing to bind, so the cell keeps whatever it last showed.
        if (tagList == null || tagList.size() == 0) {
            return;
        }

        TagInfo item = tagList.get(position);
        ImageLoader.loadString(context, item.getTagImage(), holder.imageView);
        holder.tagName.setText(item.getTagName());
        // The bounds check covers an array that is shorter than the list, for example one sized
        // before any tags were set; such positions are shown unchecked.
        boolean checked = position < getSelectedFlags().length && getSelectedFlags()[position];
        holder.showChecked(checked);
    }

    /**
     * viewHolder
     *
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContainer;
        TextView tagName;
        ImageView imageView;

        /**
         * 构造方法
         *
         * @param view 视图
         * @param context 上下文
         * @param listener 选择变更
         */
        public TagViewHolder(@NonNull View view, Context context, SelectionListener listener) {
            super(view);
            rlContainer = view.findViewById(R.id.rl_container);
            imageView = view.findViewById(R.id.iv_img);
            tagName = view.findViewById(R.id.tv_content);

            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read from the tag that showChecked wrote on the
                    // container, not from the selection array.
                    boolean isChecked = "checked".equals(v.getTag());
                    // 不能超过最多
                    if (!isChecked && selectedCount >= getItemCount() / 2) {
                        ToastUtils.getInstance().showToast(context,
                                context.getResources().getString(R.string.interest_hobby_select_tips,getItemCount()/2), Toast.LENGTH_LONG);
                        // 上报统计：选择超过限制的个数
                        reportOverLimit(context);
                        return;
                    }
                    // The cell is redrawn and the count updated even if the position check below
                    // fails and the array is left unchanged.
                    showChecked(!isChecked);

                    if (!isChecked) {
                        selectedCount += 1;
                    } else {
                        selectedCount -= 1;
                    }

                    // RecyclerView returns NO_POSITION (-1) for a holder that is not currently
                    // bound, which the lower bound of this check rejects.
                    int position = getAdapterPosition();
                    if (position < 0 || position >= getSelectedFlags().length) {
                        Logger2.INSTANCE.e("InterestAdapter", "position out of bounds.");
                    } else {
                        getSelectedFlags()[position] = !isChecked;
                    }

                    if (listener != null) {
                        // The listener receives the adapter's own array rather than a copy, so any
                        // later clicks change the values it holds. The call to getSelectedFlags
                        // above ensures the array is not null here.
                        listener.onSelectionChanged(selectedFlags);
                    }
                }
            });
        }

        /**
         * Sets the selection tag, background and text colour for a checked or unchecked item.
         *
         * @param checked 是否选中
         */
        void showChecked(boolean checked) {
            // These tag strings are what onClick compares against "checked", so both places must
            // use the same text.
            rlContainer.setTag(checked ? "checked" : "normal");
            rlContainer.setBackground(context.getDrawable(checked ? R.drawable.bg_interest_item_selected : R.drawable.bg_interest_item_unselected));
            tagName.setTextColor(Color.parseColor(checked ? "#CF0A2C" : "#000000"));
        }

        // 上报统计：选择超过限制的个数
        private void reportOverLimit(Context context) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("chooseOverLimit", "1");
            // Reports the over-limit attempt under a fixed event id with a single parameter.
            HiAnalyticsControl.onEvent(context, "100570102", new HiAnalyticsContent(paramsMap));
        }
    }

    /**
     * setTagList
     *
     * @param tagList 列表
     */
    public void setTagList(List<TagInfo> tagList) {
        this.tagList = tagList;
        // Clearing the array lets the next getSelectedFlags call size it to the new list, and the
        // count is reset to match.
        this.selectedFlags = null;
        this.selectedCount = 0;
    }

    /**
     * 获取数据总个数
     */
    @Override
    public int getItemCount() {
        // With no list set, the adapter reports zero items, which also makes the selection cap
        // zero.
        return tagList != null ? tagList.size() : 0;
    }

    /**
     * 选择项回调
     */
    public interface SelectionListener {

        /**
         * 选择数目变更
         *
         * @param selectedFlags 选择
         */
        void onSelectionChanged(boolean[] selectedFlags);
    }
}
