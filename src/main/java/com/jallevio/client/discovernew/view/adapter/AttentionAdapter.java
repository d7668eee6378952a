/*
 * Binds a list of followed user accounts to a RecyclerView and always adds one extra footer row
 * after the last user. Each user row shows an avatar, name, post and follower counts, and a follow
 * control. Tapping a row routes to the account page with that user's details. The footer shows a
 * loading state held in footerState. changeState updates that state and redraws the last bound
 * footer holder directly.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.ContentFollowView;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import unnamed.AnalyticsReporter2;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.SafeClickListener;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ThumbsUpFormatter;

public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "AttentionAdapter";
    /**
     * Held by reference from the constructor, so later changes the caller makes to this list are
     * what the adapter binds.
     */
    private List<AttentionContentDetail.UserFollowVoListBean> mDatas;
    private Context mcontext;
    /**
     * Footer mode read by setFootView: 0 shows the progress bar and the load-more text, 1 the
     * load-end text, 2 the load-failed text, 3 or any other value hides both. It starts at 3, so
     * the footer is blank until changeState is called.
     */
    private int footerState = 3;
    private ContentFollowView.FollowStateChangeListener mChangeListener;
    private ContentFollowView.FollowPostionListener mPostionListener;
    /**
     * The last footer holder that was bound, kept so changeState can redraw the footer in place;
     * it is null until the footer is first bound.
     */
    private RecyclerView.ViewHolder mViewHolder;

    public AttentionAdapter(Context context, List<AttentionContentDetail.UserFollowVoListBean> mData) {
        this.mcontext = context;
        mDatas = mData;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for a user row, any other value for the footer.
        if (viewType == 0) {
            View view = View.inflate(mcontext, R.layout.adapter_attention, null);
            return new AttentionHolder(view);
        } else {
            View view = View.inflate(mcontext, R.layout.recycler_load_more_layout, null);
            return new FootViewHolder(view);
        }

    }

    /**
     * Reads the user at position and fills the row: name on several lines, avatar through
     * settingImage, formatted counts, and the follow view fed with the user's id, type, name and
     * position. The row click handler captures datas and position from this bind.
     */
    private void setAttentionDatas(final List<AttentionContentDetail.UserFollowVoListBean> datas, RecyclerView.ViewHolder holder, final int position) {

        final String userName = datas.get(position).getUserName();
        String portraitUri = datas.get(position).getPortraitUri();
        AttentionHolder htViewHolder = (AttentionHolder) holder;
        htViewHolder.userName.setSingleLine(false);
        htViewHolder.userName.setText(userName);
        settingImage(htViewHolder.userImg, portraitUri);
        htViewHolder.postNum.setText(ThumbsUpFormatter.formatCount(String.valueOf(datas.get(position).getPostNum())));
        htViewHolder.followerNum.setText(ThumbsUpFormatter.formatCount(String.valueOf(datas.get(position).getFollowerNum())));
        // Both listeners are passed as they are now, so setChangeListener and setPostionListener
        // must be called before rows bind for them to reach these views.
        htViewHolder.mContentFollowView.setFollowViewPoint(1003, true, datas.get(position).getUserId(), datas.get(position).getUserType(), datas.get(position).getUserName(), position);
        htViewHolder.mContentFollowView.addFollowStateChangeListener(mChangeListener);
        htViewHolder.mContentFollowView.addFollowPostionListener(mPostionListener);
        htViewHolder.attentionLay.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                // The account page gets the user's id, name, type as a string, avatar URL, the
                // bind-time position and a fixed "from" tag.
                bundle.putString("uid", datas.get(position).getUserId());
                bundle.putString("nickName", datas.get(position).getUserName());
                bundle.putString("source", String.valueOf(datas.get(position).getUserType()));
                bundle.putString("headPictureURL", datas.get(position).getPortraitUri());
                bundle.putInt("position", position);
                bundle.putString("from", "account_detail_mine_follow");
                VMPostcard postcard = new VMPostcard("/discoverNew/account");
                postcard.with(bundle);
                AnalyticsReporter2.reportEventWithValues(mcontext, mDatas.get(position).getUserId(), mDatas.get(position).getUserName());
                VMRouter.navigation(mcontext, postcard);
            }
        });
        // Keeps this holder out of RecyclerView's reuse pool, so every user row gets its own
        // holder instead of a rebound one.
        htViewHolder.setIsRecyclable(false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttentionHolder) {

            // An empty or null list skips binding, and the row keeps whatever its views held
            // before.
            if (!BaseUtils.isListEmpty(mDatas)) {
                setAttentionDatas(mDatas, holder, position);
            }
        } else if (holder instanceof FootViewHolder) {
            // The holder is saved before it is drawn, so a later changeState redraws this same
            // footer.
            mViewHolder = holder;
            setFootView(holder);

        } else {
            LogManager.getDefault().logDebug(TAG, "onBindViewHolder else");
        }
    }

    private void setFootView(RecyclerView.ViewHolder holder) {
        FootViewHolder footViewHolder = (FootViewHolder) holder;
        switch (footerState) {
            case 0:
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_more);
                break;
            case 3:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.GONE);
                break;
            case 2:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_failed);
                break;
            case 1:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_end);
                break;
            default:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.GONE);
                LogManager.getDefault().logInfo(TAG, "setFootView default");
        }
    }

    //改变底部刷新不同状态显示
    public void changeState(int state) {
        // The new state is stored even when no footer is bound yet, and the footer shows it on its
        // next bind.
        footerState = state;
        if (mViewHolder != null) {
            setFootView(mViewHolder);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the footer. A null list gives 0 rows, so no footer appears; an empty list
        // gives 1 row, the footer alone.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. For example, with 3 users the count is 4, position 3
        // returns 1, and positions 0 to 2 return 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    public void settingImage(ImageView imageView, String url) {
        // The tag holds the URL last loaded into this view. With no tag the image always loads and
        // the URL is recorded.
        if (imageView.getTag() == null) {
            ImageLoader.loadWithPlaceholder(mcontext, url, imageView, R.drawable.icon_head_default);
            imageView.setTag(url);
        } else {
            String oldUrl = null;
            if (imageView.getTag() instanceof String) {
                oldUrl = (String) imageView.getTag();
            }
            // A null url always reloads. A non-null url reloads only when it differs from the
            // recorded one, so binding the same avatar twice skips the second load.
            if (url == null || !url.equals(oldUrl)) {
                // The tag is cleared before loading and set again after, so during the load the
                // view does not claim the old URL.
                imageView.setTag(null);
                ImageLoader.loadWithPlaceholder(mcontext, url, imageView, R.drawable.icon_head_default);
                imageView.setTag(url);
            } else {
                LogManager.getDefault().logInfo(TAG, "url 同样图片不设置");
            }
        }
    }

    public void setChangeListener(ContentFollowView.FollowStateChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    public void setPostionListener(ContentFollowView.FollowPostionListener postionListener) {
        this.mPostionListener = postionListener;
    }

    public static class AttentionHolder extends RecyclerView.ViewHolder {
        private ImageView userImg;
        private TextView userName;
        private TextView postNum;
        private TextView followerNum;
        private RelativeLayout attentionLay;
        private ContentFollowView mContentFollowView;

        /**
         * Looks up the row's views and sets their scaled text sizes once per holder, 16 for the
         * name and 12 for the counts and their labels.
         */
        private AttentionHolder(View itemView) {
            super(itemView);
            mContentFollowView = itemView.findViewById(R.id.follow_view);
            userImg = itemView.findViewById(R.id.userImg);
            followerNum = itemView.findViewById(R.id.follower_num);
            FontUtils.setTextSizeScaled(followerNum, 12.0F);
            postNum = itemView.findViewById(R.id.fans_num);
            FontUtils.setTextSizeScaled(postNum, 12.0F);
            userName = itemView.findViewById(R.id.userName);
            FontUtils.setTextSizeScaled(userName, 16.0F);
            attentionLay = itemView.findViewById(R.id.attention_lay);
            FontUtils.setTextSizeScaled((TextView) itemView.findViewById(R.id.fans_title), 12.0F);
            FontUtils.setTextSizeScaled((TextView) itemView.findViewById(R.id.fans_title_slip), 12.0F);
            FontUtils.setTextSizeScaled((TextView) itemView.findViewById(R.id.follower_title), 12.0F);
            FontUtils.setTextSizeScaled((TextView) itemView.findViewById(R.id.follower_title_slip), 12.0F);

        }
    }

    // 底部刷新
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView txt;

        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressbar);
            txt = itemView.findViewById(R.id.txt);
            FontUtils.setTextSizeScaled(txt, 14.0F);

        }
    }
}
