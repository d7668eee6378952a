/*
 * Backs a RecyclerView list of up to five picked image paths and adds one extra "add" tile while
 * fewer than five are held. getItemCount and getItem together decide where that add tile sits.
 * onBindViewHolder draws either the add drawable or a rounded image with a delete button, and
 * Holder passes taps to the ClickListerer. appendImg and delSingleData change the list without
 * sending any change notification, so the caller must refresh the RecyclerView afterwards, and the
 * listener must be set before any tap reaches a holder.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.mine.R;

import java.util.ArrayList;

import unnamed.CornerRadiusTransform;
import unnamed.ImageLoader;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;

public class UploadAdapter extends RecyclerView.Adapter {
    /**
     * Marker that getItem returns for the add tile; onClick compares against it with equals.
     */
    private static final String ADD_STR = "for_add";

    private static final int MAX_ITEM_NUM = 5;

    private Context mContext;

    /**
     * The live list of image paths; getDatas returns this same instance, so changes made through
     * it reach the adapter.
     */
    private ArrayList<String> datas = new ArrayList<>();

    private int radius;

    private ClickListerer mClickListerer;

    public interface ClickListerer {
        void onDelClick(int position);

        void onAddClick();
    }


    public UploadAdapter(Context context) {
        mContext = context;
        // Corner radius for loaded images, computed once per adapter as 4dp converted to pixels.
        radius = UIUtils.dpToPx(mContext, 4);
    }

    /**
     * 获取item data
     */
    private String getItem(int pos) {
        // The add tile exists only below the cap and is always the last position. With 2 paths the
        // count is 3 and position 2 yields ADD_STR; with 5 paths every position maps to a path.
        if (datas.size() < MAX_ITEM_NUM && pos >= getItemCount() - 1) {

            return ADD_STR;
        }
        return datas.get(pos);
    }

    public void appendImg(String logpath) {
        datas.add(logpath);

    }

    public void delSingleData(int position) {
        datas.remove(position);

    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // Below the cap, one slot is added for the add tile. From five paths on, the count stays
        // at MAX_ITEM_NUM, so any path past the fifth is never bound.
        if (datas.size() < MAX_ITEM_NUM) {
            return datas.size() + 1;
        }
        return MAX_ITEM_NUM;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView contentimg;

        private ImageView delImg;


        public Holder(View itemView) {
            super(itemView);
            contentimg = itemView.findViewById(R.id.feedback_content);

            delImg = itemView.findViewById(R.id.feedback_del);

            contentimg.setOnClickListener(this);
            delImg.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (R.id.feedback_del == id) {
                // NO_POSITION occurs while a holder is being removed or a layout is pending, so
                // the tap is dropped instead of passed on with a stale index.
                int delPosition = getAdapterPosition();
                if (delPosition != RecyclerView.NO_POSITION) {
                    mClickListerer.onDelClick(delPosition);
                }
            } else if (R.id.feedback_content == id) {
                int adapterPosition = getAdapterPosition();
                // Tapping an image tile does nothing; only the add tile in the last slot raises
                // onAddClick.
                if (adapterPosition != RecyclerView.NO_POSITION && ADD_STR.equals(getItem(adapterPosition))) {
                    if (adapterPosition == getItemCount() - 1) {
                        mClickListerer.onAddClick();
                    }
                }

            } else {
                Logger2.logger.debug("UploadAdapter", "other");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            //获取数据
            Holder viewHolder = (Holder) holder;
            String url = getItem(position);
            // Holders are reused, so both branches set the delete button's visibility explicitly
            // rather than relying on its previous state.
            if (position == getItemCount() - 1 && datas.size() != MAX_ITEM_NUM) {
                viewHolder.contentimg.setImageResource(R.drawable.feedback_add);
                viewHolder.delImg.setVisibility(View.GONE);
            } else {
                viewHolder.delImg.setVisibility(View.VISIBLE);
                ImageLoader.loadWithTransform(mContext, url, viewHolder.contentimg, new CornerRadiusTransform(mContext, radius), 0);

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the item's layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.feedback_upload_item, viewGroup, false);

        return new Holder(view);
    }

    public void setClickListerer(ClickListerer clickListerer) {
        mClickListerer = clickListerer;
    }
}
