/*
 * Feeds a ListView with the comments shown in a content detail page and recycles row views through
 * CommentViewHolder. getView builds or reuses a holder, and showdata fills it with avatar, name,
 * tags, like state, count, date, location and text. One popup, built in the constructor, is shared
 * by all rows. A row's more button records that row in currentPosition and shows the popup. The
 * popup's complain entry then reads currentPosition to file a complaint, or starts login first.
 * release closes the popup and frees the last complaint wrapper.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CommentVO;
import com.huawei.jallevio.data.manager.CommentToComplainWrapper;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ThumbsUpFormatter;
import unnamed.ViewUtils3;

//内容详情中的评论列表

public class DiscoverMagAdapter extends BaseAdapter {
    private List<CommentVO> mDatas;
    private Context mcontext;
    private LikeClickListener likeClickListener;
    private PopupWindow cpPw; // 投诉框弹窗
    private CommentToComplainWrapper complainWrapper;
    private String contentId;
    private String contentTitle;
    /**
     * Row index of the last more-button tap, shared between the row listeners and the popup's
     * complain handler; it is checked against the list before use.
     */
    private int currentPosition = 0;

    /**
     * A null detail leaves contentId and contentTitle null, and they are passed to the complaint
     * wrapper as they are.
     */
    public DiscoverMagAdapter(Context mcontext, List<CommentVO> mDatas, DiscoverContentDetail detail) {
        this.mcontext = mcontext;
        this.mDatas = mDatas;
        if (detail != null) {
            contentId = detail.getContentId();
            contentTitle = detail.getTitle();
        }
        initComplainPop();
    }

    /**
     * Date型处理时间格式
     *
     * @param timeLong 传入的时间,ms单位
     * @param format   传入需要的时间格式
     * @return 返回特定格式的String
     */
    private String getDateToString(long timeLong, String format) {
        Date date = new Date(timeLong);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(final int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list is replaced or reordered.
        return position;
    }

    private void initComplainPop() {
        View contentView = View.inflate(mcontext, R.layout.more_popup_eva, null);
        // The popup is 160 dp wide and wraps its height. It is focusable and dismisses on outside
        // touch, and every dismissal removes the dimming added when it was shown.
        int width = BaseUtils.dpToPx(mcontext, 160.0F);
        cpPw = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cpPw.setOutsideTouchable(true);
        cpPw.setFocusable(true);
        cpPw.setBackgroundDrawable(ResourcesCompat.getDrawable(mcontext.getResources(), R.drawable.bg_radius16_c33, null));
        cpPw.setElevation(BaseUtils.dpToPx(mcontext, 20.0F));
        cpPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils3.applyDimmingAsync(mcontext, false);
            }
        });
        TextView tvComplain = contentView.findViewById(R.id.tv_complain);
        FontUtils.setTextSizeScaled(tvComplain, 16.0F);
        tvComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(41)) {
                    return;
                }
                // The popup closes before the checks, so it also closes when the list or index
                // turns out to be invalid.
                cpPw.dismiss();
                if (mDatas == null) {
                    return;
                }
                // The list may have been replaced through setCouponNotUsed since the tap, so
                // currentPosition is checked again against the current list.
                if (!CommonUtils.isValidIndex(mDatas, currentPosition)) {
                    return;
                }
                if (!LoginUtils.isUserLoggedIn(mcontext)) {
                    LoginComponentUtils.nativeLogin(mcontext);
                } else {
                    CommentVO commentVO = mDatas.get(currentPosition);
                    // A new wrapper is made for each complaint and replaces the field, so release
                    // frees only the most recent one. The comment id is turned into a string by
                    // concatenation.
                    complainWrapper = new CommentToComplainWrapper(mcontext, "" + commentVO.getId(),
                            commentVO.getContent(), contentId, contentTitle);
                    complainWrapper.onClick(v);
                }
            }
        });

    }

    // 填充时间和地址
    private void manageCreateTimeAndAddress(CommentViewHolder holder, int position) {
        // Returns quietly for an out-of-range position or a null item, and any of the listed
        // exceptions is logged rather than thrown, so the rest of the row still binds.
        if (!CommonUtils.isValidIndex(mDatas, position)) {
            return;
        }
        try {
            if (mDatas.get(position) == null) {
                return;
            }
            String sd = "";
            // A createTime of 0 or less leaves the date empty, so only the location is passed on.
            if (mDatas.get(position).getCreateTime() > 0) {
                sd = getDateToString(mDatas.get(position).
                        getCreateTime(), "yyyy-MM-dd");
            }
            holder.timeAndAddress.setTimeAndAddress(sd, mDatas.get(position).getIpLocation(), 3);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException
                | OutOfMemoryError | NullPointerException | UnsupportedOperationException
                | SecurityException | JsonParseException | NumberFormatException e) {
            LogManager.getDefault().logDebug("DiscoverMagAdapter", "showdata Exception occur");
        }
    }


    private void manageListener(final CommentViewHolder holder, final int position) {
        // setOnClickListener replaces the listener from the previous bind, so a reused row always
        // acts on its current position.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(72)) {
                    return;
                }
                if (likeClickListener != null) {
                    // The item is read when the click happens, so it is whatever now sits at the
                    // bound position in mDatas.
                    likeClickListener.onLikeClick(mDatas.get(position));
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(41)) {
                    return;
                }
                // The popup opens under the tapped button, 4 dp lower, with gravity 5.
                cpPw.showAsDropDown(holder.moreButton, 0, BaseUtils.dpToPx(mcontext, 4.0F), 5);
                ViewUtils3.applyDimmingAsync(mcontext, true);
                // The row is recorded so the popup's complain handler knows which comment to
                // report.
                currentPosition = position;
            }
        });
    }

    private void setItemFontSize(CommentViewHolder holder) {
        if (holder == null) {
            return;
        }
        FontUtils.setTextSizeScaled(holder.nickName, 14.0F);
        FontUtils.setTextSizeScaled(holder.bloggerTag, 9.0F);
        FontUtils.setTextSizeScaled(holder.topTag, 9.0F);
        FontUtils.setTextSizeScaled(holder.likeCount, 10.0F);
        FontUtils.setTextSizeScaled(holder.content, 12.0F);
    }

    /**
     * The avatar tag holds the last loaded URL, so the same URL skips a reload. An empty icon
     * shows the default image and clears the tag.
     */
    private void showdata(CommentViewHolder holder, final int position) {
        String url = "";
        if (holder.avatar.getTag() instanceof String) {
            url = (String) holder.avatar.getTag();
        }
        if (TextUtils.isEmpty(url) || !url.equals(mDatas.get(position).getUserIcon())) {
            if (!TextUtils.isEmpty(mDatas.get(position).getUserIcon())) {
                ImageLoader.loadCircleCrop(mcontext, mDatas.get(position).getUserIcon(), holder.avatar, R.drawable.icon_head_default);
                holder.avatar.setTag(mDatas.get(position).getUserIcon());
            } else {
                holder.avatar.setImageResource(R.drawable.icon_head_default);
                holder.avatar.setTag(null);
            }
        }
        holder.nickName.setText(mDatas.get(position).getNickName());
        if (mDatas.get(position).isOwnerComment()) { // 是否博主评论
            holder.bloggerTag.setVisibility(View.VISIBLE);
        } else {

            holder.bloggerTag.setVisibility(View.GONE);
        }
        if (mDatas.get(position).isOnTop()) { // 是否置顶
            holder.topTag.setVisibility(View.VISIBLE);
        } else {
            holder.topTag.setVisibility(View.GONE);
        }
        // Liked and not-liked states swap the icon's background resource, not its image source.
        if (mDatas.get(position).isLiked()) { // 是否点赞
            holder.likeIcon.setBackgroundResource(R.drawable.ic_public_thumbsup_filled);
        } else {
            holder.likeIcon.setBackgroundResource(R.drawable.vote_photo_detail);
        }
        // Listeners are set on every bind, so their captured position always matches the data just
        // shown.
        manageListener(holder, position); // 设置点击监听
        holder.likeCount.setText(ThumbsUpFormatter.formatCount(""
                + mDatas.get(position).getLikeCount())); //点赞数
        manageCreateTimeAndAddress(holder, position);
        holder.content.setText(mDatas.get(position).getContent());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A fresh view is inflated, its children are looked up once, and the holder is stored in
        // the view's tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.discover_mag_item, parent, false);
            holder = new CommentViewHolder();
            holder.avatar = view.findViewById(R.id.photo_img);
            holder.nickName = view.findViewById(R.id.discover_mag_Name);
            holder.likeIcon = view.findViewById(R.id.like_icon);
            holder.likeCount = view.findViewById(R.id.like_icon_num);
            holder.timeAndAddress = view.findViewById(R.id.discover_mag_data_address);
            holder.content = view.findViewById(R.id.discover_mag_content);
            holder.likeLayout = view.findViewById(R.id.like_icon_ll);
            holder.bloggerTag = view.findViewById(R.id.tv_blogger_tag);
            holder.topTag = view.findViewById(R.id.tv_top_tag);
            holder.moreButton = view.findViewById(R.id.iv_opt_more);
            setItemFontSize(holder);
            view.setTag(holder);
        } else {
            // A recycled view whose tag is not a CommentViewHolder leaves holder null, and the
            // view is returned without new data.
            if (view.getTag() instanceof CommentViewHolder) {
                holder = (CommentViewHolder) view.getTag();
            }
        }
        if (holder != null) {
            showdata(holder, position);
        }

        return view;

    }

    public void release() {
        // The popup is dismissed only while it is showing, which also triggers its dismiss
        // listener to remove the dimming.
        if (cpPw != null && cpPw.isShowing()) {
            cpPw.dismiss();
        }
        if (complainWrapper != null) {
            complainWrapper.release();
        }
    }

    /**
     * Swaps the list reference only. The ListView shows the new data after the caller calls
     * notifyDataSetChanged, and the complain handler reads the new list at once.
     */
    public void setCouponNotUsed(List<CommentVO> datas) {
        mDatas = datas;
    }

    public void setLikeClickListener(LikeClickListener listener) {
        likeClickListener = listener;
    }

    public interface LikeClickListener {
        void onLikeClick(CommentVO vo);
    }

    public static class CommentViewHolder {
        public ImageView avatar; // 用户头像
        public TextView nickName; // 昵称
        public TextView bloggerTag; // 博主评论
        public TextView topTag; // 置顶评论
        public TextView likeCount; // 点赞数量
        public ImageView likeIcon; // 点赞图标
        public LinearLayout likeLayout; // 点赞条布局
        public CreateTimeAndAddressView timeAndAddress; // 时间地址
        public ImageView moreButton; // 更多选项入口
        public TextView content; // 评论内容

    }
}
