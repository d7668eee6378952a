/*
 * Shows a comment's images and videos as horizontal thumbnails, one row per CommentPageEntity, and
 * reports taps to an ImageActionListener. The constructor keeps only the first comment of the list
 * it is given. Every image tap sends that comment's images, score and content to the listener,
 * with a null video. Each bind sets edge margins by position, uses the video URL in place of the
 * show-image URL when one exists, and installs fresh click handlers. setListener must be called
 * before any image is tapped, because the image handler calls the listener directly.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;

/**
 * 评论图片的adapter
 */
public class CommentImgAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this list, and getItemCount treats a null list as zero rows.
     */
    private ArrayList<CommentPageEntity> entities = new ArrayList<>();
    private Context context;
    private ImageActionListener listener;
    private CommentsEntity comment;

    public CommentImgAdapter(Context context, List<CommentsEntity> comments, ArrayList<CommentPageEntity> entities) {
        this.context = context;
        this.entities = entities;
        // The comments list needs at least one entry, because get(0) throws on an empty list.
        this.comment = comments.get(0);
    }

    private void applyMargins(CommentImageHolder holder, int position) {
        // Margins change only when the item's params are RecyclerView.LayoutParams; otherwise the
        // row keeps its current margins.
        if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            int screenDisplayMode = JallevioFrameworkApplication.getInstance().getScreenMode();
            // screen mode 2 uses the wider outer margins
            boolean isPad = 2 == screenDisplayMode;
            int start = 0;
            // Example with three items in screen mode 2: position 0 gets left 24dp and right 8dp,
            // position 1 gets left 0 and right 8dp, and position 2 gets left 0 and right 24dp. A
            // single item in any other mode gets 16dp on both sides.
            if (position == 0) {
                start = isPad ? CommonUtils2.dpToPx(context, 24.0f) : CommonUtils2.dpToPx(context, 16.0f);
            }
            int end;
            if (position == entities.size() - 1) {
                end = isPad ? CommonUtils2.dpToPx(context, 24.0f) : CommonUtils2.dpToPx(context, 16.0f);
            } else {
                end = CommonUtils2.dpToPx(context, 8.0f);
            }
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    public CommentImageHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_image_layout, parent, false);
        return new CommentImageHolder(view);
    }

    public void bindHolder(@NonNull final CommentImageHolder holder, final int position) {
        CommentPageEntity commentPageEntity = entities.get(position);
        // A null entry returns before margins, image and click handlers are set, so a recycled
        // holder keeps the previous row's state.
        if (commentPageEntity == null) {
            return;
        }
        applyMargins(holder, position);
        // An entry with a video play URL loads that URL into the thumbnail and shows the play
        // icon. Otherwise the show-image URL is loaded and the icon is hidden, which also clears
        // it on recycled rows.
        if (TextUtils.isEmpty(commentPageEntity.getVideoPlayUrl())) {
            holder.playIcon.setVisibility(View.GONE);
            ImageLoader.loadWithFallbackUrl(context, commentPageEntity.getShowImgUrl(), holder.image, (String) null);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadWithFallbackUrl(context, commentPageEntity.getVideoPlayUrl(), holder.image, (String) null);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and it is sent along with the
                // first comment's data whichever row was tapped.
                listener.onImageClick(holder.image, position, holder,comment.getImages(),comment.getScore(),comment.getContent(),null );
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onContainerClick();
                }
            }
        });
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentImageHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class CommentImageHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView playIcon;

        public CommentImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_comment);
            playIcon = itemView.findViewById(R.id.img_play);
        }
    }

    /**
     * These are the callbacks for taps. onImageClick gets the tapped ImageView, its position and
     * holder, and the comment's images, score and content. onContainerClick fires for taps on the
     * row's own view.
     */
    public interface ImageActionListener {
        void onImageClick(View view, int position, CommentImageHolder item,
                          List<ImagesEntity> imgs, float score, String content, Video video);

        void onContainerClick();
    }
}
