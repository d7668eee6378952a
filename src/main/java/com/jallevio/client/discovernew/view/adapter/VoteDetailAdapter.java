/*
 * Lists the choices of a vote as rows, each showing the choice text and an unselected radio or
 * checkbox icon chosen by the vote type passed to setVoteType. Every row's content area shares the
 * one click listener given to the constructor. The row position is stored as a view tag so that
 * listener can tell which choice was tapped. onBindViewHolder reaches the row views through the
 * holder's static getters.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.jallevio.client.discovernew.R;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;

public class VoteDetailAdapter extends RecyclerView.Adapter<VoteDetailAdapter.VoteDetailHolder> {
    /**
     * A voteType equal to this shows radio icons; any other value shows checkboxes, including the
     * default 0 before setVoteType is called.
     */
    private static final int SINGLE_SELECTION = 1;
    private List<QueryVoteDetailResponse.VoteActivityInfo.VoteChoiceInfo> voteChoceinfos;
    private Context mContext;

    private int voteType;
    private View.OnClickListener mOnClickListener;

    public class VoteDetailHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ImageView checkboxOrRadio;
        public LinearLayout contentDetail;

        public VoteDetailHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.single_vote_content);
            FontUtils.setTextSizeScaled(content, 14.0F);
            checkboxOrRadio = itemView.findViewById(R.id.vote_checkbox_or_radio);
            contentDetail = itemView.findViewById(R.id.vote_content_detail_item);
        }

        public static TextView getContent(VoteDetailHolder holder) {
            return holder.content;
        }

        public static ImageView getCheckboxOrRadio(VoteDetailHolder holder) {
            return holder.checkboxOrRadio;
        }

        public static LinearLayout getContentDetail(VoteDetailHolder holder) {
            return holder.contentDetail;
        }

    }

    public VoteDetailAdapter(Context context,List<QueryVoteDetailResponse.VoteActivityInfo.VoteChoiceInfo> attributes,
                                   View.OnClickListener onClickListener) {
        voteChoceinfos = attributes;
        mContext = context;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty choice list counts as no rows.
        if(voteChoceinfos == null || voteChoceinfos.isEmpty()) {
            return 0;
        }
        return voteChoceinfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VoteDetailHolder holder, final int position) {
        // Positions outside the list bind nothing.
        if(CommonUtils.isValidIndex(voteChoceinfos,position)) {
            QueryVoteDetailResponse.VoteActivityInfo.VoteChoiceInfo choiceInfo = voteChoceinfos.get(position);
            if(choiceInfo != null) {
                holder.getContent(holder).setText(choiceInfo.getChoiceContent());
                // Each bind sets an unselected drawable, so a recycled row never keeps the icon of
                // the choice it showed before.
                if(voteType == SINGLE_SELECTION) {
                    holder.getCheckboxOrRadio(holder).setImageResource(R.drawable.ic_radio_unselected);
                } else {
                    holder.getCheckboxOrRadio(holder).setImageResource(R.drawable.ic_checkbox_unselected);
                }
            }
            // These run even when the choice entry is null, so such a row still reports clicks
            // with its position.
            holder.getContentDetail(holder).setOnClickListener(mOnClickListener);
            // Under the attribute_click_tag key, the tag holds the adapter position as an Integer,
            // which the shared listener can read from the clicked view.
            holder.getContentDetail(holder).setTag(R.id.attribute_click_tag,position);
        }

    }

    @NonNull
    @Override
    public VoteDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vote_content_item,parent,false);
        return new VoteDetailHolder(view);
    }


    /**
     * Only onBindViewHolder reads this value, so rows already bound keep their icons until they
     * are bound again.
     */
    public void setVoteType(int type) {
        this.voteType = type;
    }

}
