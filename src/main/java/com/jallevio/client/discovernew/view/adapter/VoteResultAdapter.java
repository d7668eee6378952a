/*
 * Shows the results of a vote as rows holding the choice text, its voter count and a progress bar
 * filled to that choice's share. Rows the user chose get a visible tag and a red progress
 * drawable; the rest get a grey drawable with the tag hidden. Each bind also caps the width of the
 * choice text so that, across the device width, room is left for the count and a fixed margin.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.discover.VoteChoiceResultInfo;
import com.jallevio.client.discovernew.R;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.FontUtils;

public class VoteResultAdapter extends RecyclerView.Adapter<VoteResultAdapter.VoteResultHolder> {

    /**
     * A choice counts as picked by the user when its selected field equals this string; any other
     * value is treated as not chosen.
     */
    private static final String VOTE_SELECTION_CHOSEN = "1";
    /**
     * Fixed horizontal room, passed through ViewUtils3.dipToPx, that is subtracted from the device
     * width in addition to the width of the count text.
     */
    private static final int BOARD_WIDTH = 82;
    private static final int NUM_TEXT_SIZE = 12;
    private List<VoteChoiceResultInfo> mVoteChoiceResultInfos;
    private Context mContext;

    public class VoteResultHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ImageView choosenTag;
        public TextView voteNums;
        public ProgressBar progressBar;

        public VoteResultHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.single_vote_content1);
            FontUtils.setTextSizeScaled(content, 14.0F);
            choosenTag = itemView.findViewById(R.id.vote_choosen_tag);
            voteNums = itemView.findViewById(R.id.vote_nums);
            FontUtils.setTextSizeScaled(voteNums, 12.0F);
            progressBar = itemView.findViewById(R.id.vote_persent_long_content);
        }

        public static TextView getContent(VoteResultHolder holder) {
            return holder.content;
        }

        public static ImageView getChosenTag(VoteResultHolder holder) {
            return holder.choosenTag;
        }

        public static ProgressBar getProgressBar(VoteResultHolder holder) {
            return holder.progressBar;
        }

        public static TextView getVoteNums(VoteResultHolder holder) {
            return holder.voteNums;
        }
    }

    public VoteResultAdapter(Context context,List<VoteChoiceResultInfo> mVoteChoiceResultInfos) {
        this.mVoteChoiceResultInfos = mVoteChoiceResultInfos;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty result list yields no rows.
        if(mVoteChoiceResultInfos == null || mVoteChoiceResultInfos.isEmpty()) {
            return 0;
        }
        return mVoteChoiceResultInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VoteResultHolder holder, final int position) {
        if(CommonUtils.isValidIndex(mVoteChoiceResultInfos,position)) {
            VoteChoiceResultInfo choiceInfo = mVoteChoiceResultInfos.get(position);
            if(choiceInfo != null) {
                holder.getContent(holder).setText(choiceInfo.getChoiceContent());
                boolean isChoosen = choiceInfo.getSelected().equals(VOTE_SELECTION_CHOSEN);
                // Both branches set the tag visibility and the drawable because holders are
                // recycled and would otherwise keep the look of another choice.
                if(isChoosen) {
                    holder.getChosenTag(holder).setVisibility(View.VISIBLE);
                    holder.getProgressBar(holder).setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.vote_progress_bar_backgrd_red));
                } else {
                    holder.getChosenTag(holder).setVisibility(View.GONE);
                    holder.getProgressBar(holder).setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.vote_progress_bar_backgrd_grey));
                }
                String result = "" + choiceInfo.getVoterNum();
                holder.getVoteNums(holder).setText(result);
                // Leave room for the vote count and the border when limiting the content width
                Rect bounds = new Rect();
                // The count text is measured with a new Paint whose size of 12 goes through
                // dipToPx, so its width is in the same units as the device width.
                Paint TextPaint = new Paint();
                TextPaint.setTextSize(ViewUtils3.dipToPx(mContext,12f));
                TextPaint.getTextBounds(result,0,result.length(),bounds);
                int width = ViewUtils3.getDeviceWidth(mContext);
                // Example: a device width of 1080, a count measuring 30 wide and dipToPx(82)
                // returning 246 give a max width of 1080 - 30 - 246 = 804.
                int contentMaxWidth = width - bounds.width() - ViewUtils3.dipToPx(mContext,BOARD_WIDTH);
                holder.getContent(holder).setMaxWidth(contentMaxWidth);
                int persent;
                try {
                    // The percent string is read as a fraction and scaled by 100: "0.375" becomes
                    // 37.5 and is truncated to 37, and "1" becomes 100.
                    persent = (int)(Float.parseFloat( choiceInfo.getVoterPercent()) * 100);

                } catch (NumberFormatException exception) {
                    // Text that does not parse as a number shows an empty bar instead of failing
                    // the bind.
                    persent = 0;
                }
                holder.getProgressBar(holder).setProgress(persent);
            }
        }

    }

    @NonNull
    @Override
    public VoteResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vote_result_item,parent,false);
        return new VoteResultHolder(view);
    }

}
