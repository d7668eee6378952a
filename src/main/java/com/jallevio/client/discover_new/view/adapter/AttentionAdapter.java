/*
 * Binds a followed-users list to a RecyclerView, with one extra footer row after the user rows
 * that shows the paging state. onCreateViewHolder and onBindViewHolder split on the view type from
 * getItemViewType: user rows get name, avatar, counts and a ContentFollowView wired to the
 * listeners held by the adapter, and clicking a row routes to the account page. The footer holder
 * last bound is kept so changeState can redraw it in place. setChangeListener and
 * setPostionListener must be called before rows bind, because the listeners are read at bind time.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.annotation.SuppressLint;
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

import com.huawei.jallevio.data.bean.discover.AttentionContentDetail.UserFollowVoListBean;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.view.ContentFollowView;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.List;

import unnamed.Logger2;
import unnamed.TrackingHelper;
import unnamed.CountFormatter;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import unnamed.ViewClickListener;

/**
 * 关注列表 适配器
 *
 */
public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AttentionAdapter";
    /**
     * Shared by every row; passed to each ContentFollowView during binding, so a listener set
     * later reaches only rows bound after it.
     */
    private ContentFollowView.FollowStateChangeListener mChangeListener;
    private ContentFollowView.FollowPostionListener mPostionListener;
    private List<UserFollowVoListBean> mDatas;
    private Context mcontext;
    /**
     * Footer state read by setFootView: 0 shows progress plus the load-more text, 1 the end text,
     * 2 the failure text, and 3 or any other value hides both. It starts hidden.
     */
    private int footer_state = 3;
    /**
     * Last footer holder that was bound, or null until the footer first binds; changeState redraws
     * through it.
     */
    private RecyclerView.ViewHolder mViewHolder;

    public AttentionAdapter(Context context, List<UserFollowVoListBean> data) {
        this.mcontext = context;
        this.mDatas = data;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a user row and anything else is the footer. View.inflate with a null root
        // means layout params on the layout's root element are not applied to the item.
        if (viewType == 0) {
            @SuppressLint("InflateParams") View view = View.inflate(mcontext, R.layout.adapter_attention, null);
            return new AttentionHolder(view);
        } else {
            return new FootViewHolder(View.inflate(mcontext, R.layout.recycler_load_more_layout, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttentionHolder) {
            // With an empty list the user-row holder is left unbound.
            if (!CommonUtils2.isEmpty(mDatas)) {
                setAttentionDatas(mDatas, holder, position);
            }
        } else if (holder instanceof FootViewHolder) {
            // The footer holder is remembered so later changeState calls can update it without
            // notifying the adapter.
            mViewHolder = holder;
            setFootView(mViewHolder);
        } else {
            Logger2.INSTANCE.error(TAG, "onBindViewHolder else");
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAttentionDatas(final List<UserFollowVoListBean> datas, RecyclerView.ViewHolder holder, final int position) {
        final String userName = datas.get(position).getUserName();
        final String portraitUri = datas.get(position).getPortraitUri();
        final AttentionHolder attentionHolder = (AttentionHolder) holder;
        attentionHolder.userName.setSingleLine(true);
        attentionHolder.userName.setText(userName);
        settingImage(attentionHolder.userImg, portraitUri);
        attentionHolder.postNum.setText(CountFormatter.formatCount(String.valueOf(datas.get(position).getPostNum())));
        attentionHolder.followerNum.setText(CountFormatter.formatCount(String.valueOf(datas.get(position).getFollowerNum())));
        // Gives the follow button the user's id, type, name and row position so its callbacks can
        // report which row changed.
        attentionHolder.mContentFollowView.setFollowViewPoint(1003, true,
                datas.get(position).getUserId(), datas.get(position).getUserType(), datas.get(position).getUserName(), position);
        attentionHolder.mContentFollowView.addFollowStateChangeListener(mChangeListener);
        attentionHolder.mContentFollowView.addFollowPostionListener(mPostionListener);
        // The click bundle carries uid, nickName, source (the user type as text), headPictureURL
        // and the row position to the account route.
        attentionHolder.attention_lay.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", datas.get(position).getUserId());
                bundle.putString("nickName", datas.get(position).getUserName());
                bundle.putString("source", String.valueOf(datas.get(position).getUserType()));
                bundle.putString("headPictureURL", datas.get(position).getPortraitUri());
                bundle.putInt("position", position);
                // 进入他人中心，跳转类型"从我的关注页面进入他人中心"
                bundle.putString("from", "account_detail_mine_follow");
                VMPostcard postcard = new VMPostcard("/discoverNew/account");
                postcard.with(bundle);
                TrackingHelper.trackAccountClick(mcontext, mDatas.get(position).getUserId(), mDatas.get(position).getUserName());
                VMRouter.navigation(mcontext, postcard);
            }
        });
        // Holders for user rows are marked non-recyclable, so each one keeps the data and
        // listeners it was bound with.
        attentionHolder.setIsRecyclable(false);
    }


    public static class AttentionHolder extends RecyclerView.ViewHolder {

        private ContentFollowView mContentFollowView;
        private ImageView userImg;
        private TextView followerNum;
        private TextView postNum;
        private TextView userName;
        private RelativeLayout attention_lay;

        private AttentionHolder(View itemView) {
            super(itemView);
            mContentFollowView = (ContentFollowView) itemView.findViewById(R.id.follow_view);
            userImg = (ImageView) itemView.findViewById(R.id.userImg);
            followerNum = (TextView) itemView.findViewById(R.id.follower_num);
            postNum = (TextView) itemView.findViewById(R.id.fans_num);
            userName = (TextView) itemView.findViewById(R.id.userName);
            attention_lay = (RelativeLayout) itemView.findViewById(R.id.attention_lay);
        }
    }

    /**
     * 设置脚标状态
     *
     * @param state 对应的状态
     */
    public void changeState(int state) {
        // Stores the state even when no footer is bound yet, so the footer shows it on its next
        // bind.
        footer_state = state;
        if (mViewHolder != null) {
            setFootView(mViewHolder);
        }
    }

    /**
     * 刷新脚标状态
     *
     * @param holder 对应viewholder
     */
    private void setFootView(RecyclerView.ViewHolder holder) {
        // The cast holds because only the footer branch of onBindViewHolder and changeState pass a
        // holder here, and mViewHolder is only ever set to a FootViewHolder.
        FootViewHolder footViewHolder = (FootViewHolder) holder;
        switch (footer_state) {
            case 0:
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_more);
                break;
            case 3:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.GONE);
                break;
            case 1:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_end);
                break;
            case 2:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.VISIBLE);
                footViewHolder.txt.setText(R.string.txt_load_failed);
                break;
            default:
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.txt.setVisibility(View.GONE);
                Logger2.INSTANCE.info(TAG, "setFootView default");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the data for the footer: 5 users give 6 items, an empty list gives
        // only the footer, and a null list gives 0 with no footer.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 6 items, position 5 returns 1 and positions 0
        // to 4 return 0.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    public void setChangeListener(ContentFollowView.FollowStateChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    public void setPostionListener(ContentFollowView.FollowPostionListener postionListener) {
        this.mPostionListener = postionListener;
    }

    /**
     * Caches the loaded URL in the view tag. When the tag already equals the new URL the load is
     * skipped. A tag that is not a String, or a different URL, clears the tag and reloads through
     * the circle-crop loader with the default head drawable.
     */
    public void settingImage(ImageView headImg, String userHead) {
        String mUserHead = "";
        if (headImg.getTag() != null) {
            mUserHead = headImg.getTag() instanceof String ? (String) headImg.getTag() : null;
            if (userHead != null && userHead.equals(mUserHead)) {
                Logger2.INSTANCE.info(TAG, "url 同样图片不设置");
                return;
            } else {
                headImg.setTag(null);
            }
        }
        ImageLoader.loadCircleCrop(mcontext, userHead, headImg, R.drawable.icon_head_default);
        headImg.setTag(userHead);
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;
        private TextView txt;

        public FootViewHolder(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            txt = (TextView) itemView.findViewById(R.id.txt);
        }
    }
}
