/*
 * Shows a list of ContentRemarkInfo remarks in a BaseAdapter, with each row showing the creator,
 * time, content, vote count, an optional reply block and a like area. getView inflates
 * message_list_item only for new rows and caches their views in a RemarkViewHolder stored as the
 * row's tag. setView then fills those views from the list given to setData. Clicks on the vote
 * area go to the listener passed in, which finds the row through the photo_club_remark_id tag.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ContentRemarkInfo;
import com.jallevio.client.discover.R;

import java.util.List;

import com.jallevio.client.utils.DateUtil;
import unnamed.CommonUtils2;
import unnamed.ThumbsUpFormatter;
import com.jallevio.client.framework.utils.CommonUtils;

public class SelectMessageAdapter extends BaseAdapter {
    private static final String TAG = "SelectMessageAdapter";
    private Context mContext;
    private List<ContentRemarkInfo> remarkList;
    private View.OnClickListener mOnClickListener;
    /**
     * When true, new rows get 8 dp side padding and 16 dp bottom padding.
     */
    private boolean isRingScreen=false;

    public SelectMessageAdapter(Context context, View.OnClickListener onClickListener, boolean isRingScreen) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
        this.isRingScreen = isRingScreen;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return CommonUtils2.isListEmpty(remarkList) ? 0 : remarkList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemarkViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated. Recycled rows reuse the cached
        // holder.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            viewHolder = new RemarkViewHolder();
            convertView = layoutInflater.inflate(R.layout.message_list_item, null);
            viewHolder.userNameView = convertView.findViewById(R.id.club_user_name);
            viewHolder.timeView = convertView.findViewById(R.id.club_user_time);
            viewHolder.voteCountView = convertView.findViewById(R.id.vote_size_tv);
            viewHolder.contentView = convertView.findViewById(R.id.remark_content);
            viewHolder.customerLayout = convertView.findViewById(R.id.customer_layout);
            viewHolder.replyContentView = convertView.findViewById(R.id.reply_content);
            viewHolder.voteLogoView = convertView.findViewById(R.id.vote_logo_iv);
            viewHolder.voteLayout = convertView.findViewById(R.id.vote_layout_remark);
            // Padding is applied only at inflation, so recycled rows keep the padding they were
            // created with.
            if (isRingScreen){
                int h = CommonUtils2.dpToPx(mContext,16f);
                int w = CommonUtils2.dpToPx(mContext,8f);
                convertView.setPadding(w,0,w,h);
            }
            convertView.setTag(viewHolder);
        } else {
            if (convertView.getTag() instanceof RemarkViewHolder) {
                viewHolder = (RemarkViewHolder) convertView.getTag();
            }
        }
        setView(position, viewHolder);
        return convertView;
    }

    private void setView(int position, RemarkViewHolder viewHolder) {
        // An invalid position or a null item leaves the row showing whatever a recycled view held
        // before.
        if (!CommonUtils.isValidIndex(remarkList, position)) {
            return;
        }
        ContentRemarkInfo result = remarkList.get(position);
        if (null == result) {
            return;
        }
        viewHolder.userNameView.setText(result.getCreatorName());
        viewHolder.contentView.setText(result.getContent());
        viewHolder.timeView.setText(DateUtil.millisToTimeStr(result.getCreateTime()));
        // A zero count shows empty text. Any other count is formatted by ThumbsUpFormatter.
        viewHolder.voteCountView.setText(result.getVoteQuantity() == 0 ? "" : ThumbsUpFormatter.formatCount(String.valueOf(result.getVoteQuantity())));
        // The reply block appears only when reply text exists. Otherwise it is hidden with GONE
        // and takes no space.
        if (!TextUtils.isEmpty(result.getCsReplyContent())) {
            viewHolder.customerLayout.setVisibility(View.VISIBLE);
            viewHolder.replyContentView.setText(result.getCsReplyContent());
        } else {
            viewHolder.customerLayout.setVisibility(View.GONE);
        }
        // A remark the user has already voted on gets the red icon and a disabled vote layout, so
        // it can't be liked again from this row.
        if (result.isVote()) {
            viewHolder.voteLogoView.setBackgroundResource(R.drawable.like_icon_small_red);
            viewHolder.voteLayout.setEnabled(false);
        } else {
            viewHolder.voteLogoView.setBackgroundResource(R.drawable.like_icon_small_normal);
            viewHolder.voteLayout.setEnabled(true);
        }
        viewHolder.voteLayout.setOnClickListener(mOnClickListener);
        // The click listener uses this position tag to find the remark.
        viewHolder.voteLayout.setTag(R.id.photo_club_remark_id, position);
    }

    /**
     * Only replaces the list reference. The caller must call notifyDataSetChanged for the rows to
     * update.
     */
    public void setData(List<ContentRemarkInfo> list) {
        this.remarkList = list;
    }

    static class RemarkViewHolder {
        private TextView userNameView;
        private TextView timeView;
        private TextView voteCountView;
        private TextView contentView;
        private RelativeLayout customerLayout;
        private TextView replyContentView;
        private ImageView voteLogoView;
        private RelativeLayout voteLayout;

        private RemarkViewHolder() {}
    }
}
