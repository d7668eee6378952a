/*
 * Turns a list of poster image URLs into cards that each show a watermarked poster and a check
 * mark, with a single checked index shared by all cards. Binding sets each card's check mark,
 * loads its URL through Glide, overlays the watermark with SharePosterUtils.drawPoster and caches
 * the result in the poster view's tag. When a load finishes for the checked position, the bitmap
 * goes to the listener. Tapping an unchecked card's mark moves the checked index, passes that
 * card's cached bitmap to the listener and rebinds the previously checked card so its mark turns
 * off.
 */
package com.jallevio.client.share.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.share.R;
import com.jallevio.client.share.utils.ShareChannelClickEvent;
import com.jallevio.client.share.utils.SharePosterUtils;

import java.util.List;

import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;

/**
 * 多海报adapter
 *
 */
public class MultipleImageAdapter extends RecyclerView.Adapter<MultipleImageAdapter.Holder> {
    /**
     * Receives the bitmap of the selected poster; every use checks it for null first.
     */
    private ShareChannelClickEvent listener;

    /**
     * Kept by reference, so the item count and each URL are read from the caller's list at bind
     * time.
     */
    private List<String> posters;

    /**
     * Used for Glide and the watermark step; onCreateViewHolder replaces it with the parent's
     * context whenever that is available.
     */
    private Context context;

    private Bitmap watermark;

    /**
     * Starts at 0, so the first poster counts as selected before any tap; only the click handler
     * changes it afterwards.
     */
    private int checkedIndex = 0;

    public MultipleImageAdapter(Context context, ShareChannelClickEvent listener, List<String> posters, Bitmap watermark) {
        this.context = context;
        this.listener = listener;
        this.posters = posters;
        this.watermark = watermark;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound.
        if (posters != null) {
            return posters.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Guards posters.get below when the position falls outside the list.
        if (!CommonUtils.isValidIndex(posters, position)) {
            LogManager.Companion.logInfo("MultipleImageAdapter", "index out of posters size");
            return;
        }
        // Both branches set the image because holders are recycled, and a reused view would
        // otherwise keep the mark drawn for its earlier position.
        if (position == checkedIndex) {
            int checkedId = R.drawable.share_checked;
            holder.checkView.setImageResource(checkedId);
            LogManager.Companion.logInfo("MultipleImageAdapter", "position is checked index");
        } else {
            int uncheckedId = R.drawable.share_un_checked;
            holder.checkView.setImageResource(uncheckedId);
        }
        loadPoster(holder, posters.get(position), position);
        bindClickListener(holder, position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewGroup != null && viewGroup.getContext() != null) {
            // The parent's context replaces the one from the constructor, so later Glide loads use
            // the RecyclerView's context.
            context = viewGroup.getContext();
        }
        // Tablets get a separate item layout; both layouts must contain iv_poster_check and
        // iv_poster_img for the Holder lookups.
        if (!DeviceUtils.isTablet(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.common_poster_image, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.common_poster_image_pad, viewGroup, false);
        }
        return new Holder(view);
    }

    private void loadPoster(final Holder holder, final String url, final int position) {
        // Clearing the tag first stops a recycled holder from keeping the previous position's
        // bitmap, which a tap would otherwise send; for an empty URL the tag simply stays null.
        holder.posterView.setTag(R.id.iv_poster_img, null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Asks for a fit-center ARGB_8888 bitmap and rules out Android hardware bitmaps, so the
        // decoded image reaching drawPoster is an ordinary software bitmap.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        GlideApp.withContext(this.context).asBitmap().load(url).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A null or recycled bitmap is dropped; the view and the tag stay empty.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                Bitmap withLogo = SharePosterUtils.drawPoster(context, bitmap, watermark);
                // Loads finish asynchronously, so the result is shown only if the holder still
                // sits at the position it was loaded for; for example a holder bound to 3 and then
                // rebound to 7 ignores the late result for 3.
                if (holder.getAdapterPosition() == position) {
                    holder.posterView.setImageBitmap(withLogo);
                    holder.posterView.setTag(R.id.iv_poster_img, withLogo);
                }
                // Unlike the view update, this does not depend on the holder's current position,
                // which is how the default selection at index 0 reaches the listener without a
                // tap.
                if (checkedIndex == position) {
                    if (listener != null) {
                        listener.setPosterBitmap(withLogo);
                    }
                }
            }
        });
    }

    private void bindClickListener(final Holder holder, final int position) {
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card that is already checked does nothing.
                if (checkedIndex == position) {
                    return;
                }
                // The new mark is drawn directly on the tapped view because only the old index is
                // notified below.
                if (v instanceof ImageView) {
                    int checkedId = R.drawable.share_checked;
                    ((ImageView) v).setImageResource(checkedId);
                }
                if (listener != null) {
                    // The bitmap is sent only once its load has finished; while the tag is still
                    // null the selection moves but the listener keeps its previous bitmap.
                    if (holder.posterView.getTag(R.id.iv_poster_img) instanceof Bitmap) {
                        listener.setPosterBitmap((Bitmap) holder.posterView.getTag(R.id.iv_poster_img));
                    }
                }
                // checkedIndex is updated before the notify so that rebinding the old position
                // finds it no longer equal to checkedIndex and draws the unchecked mark.
                int oldCheckedIndex = checkedIndex;
                checkedIndex = position;
                notifyItemChanged(oldCheckedIndex);
            }
        });
    }

    /**
     * View持有类
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView checkView;
        private ImageView posterView;

        public Holder(View itemView) {
            super(itemView);
            this.checkView = itemView.findViewById(R.id.iv_poster_check);
            this.posterView = itemView.findViewById(R.id.iv_poster_img);
        }
    }
}
