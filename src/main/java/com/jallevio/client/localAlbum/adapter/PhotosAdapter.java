/*
 * RecyclerView grid adapter for the album picker. Position 0 is a fixed "add" cell, and every
 * later position p shows items.get(p), so element 0 of items is never displayed. Selection is held
 * as a list of image paths filled by setItems. bindHolder derives each check icon from that list
 * and keeps selectedPositions in step using p - 1. setPendingPosition makes the next bind of one
 * position only reset its check icon. Cells are squares of itemSize, computed from the display
 * width in the constructor or set later through setItemSize.
 */
package com.jallevio.client.localAlbum.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.R;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.manager.AlbumManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import unnamed.DateUtils;
import unnamed.Logger2;

public class PhotosAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<String> imagePaths = new ArrayList<>();

    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    private List<ImageItem> items;

    private View.OnClickListener checkClickListener;

    private View.OnClickListener itemClickListener;

    private int itemSize = 0;

    private int pendingPosition = -1;

    private int hasVideo = 0;

    public PhotosAdapter(Context context, List<ImageItem> items, List<ImageItem> selectedItems,
        View.OnClickListener checkClickListener, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        // Fills imagePaths before any bind, so the check icons are correct on the first layout.
        setItems(selectedItems);
        this.checkClickListener = checkClickListener;
        this.itemClickListener = itemClickListener;
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Splits the display width, minus the font10 dimension, into four columns. For
            // example, a width of 1080 minus 20 gives 1060 / 4 = 265 px. If the service is not a
            // WindowManager, itemSize stays 0 until setItemSize is called.
            itemSize =
                (int) ((windowManager.getDefaultDisplay().getWidth() - context.getResources()
                    .getDimension(R.dimen.font10)) / 4);
        }
    }

    /**
     * Linear search with String.equals over the selected paths; a null path matches only a null
     * entry.
     */
    private boolean containsPath(String imagePath) {
        return imagePaths.contains(imagePath);
    }

    /**
     * Mirrors ChosenAdapter.createHolder: viewType arrives as position and is ignored, and the
     * parent's context is preferred for inflation.
     */
    public Holder createHolder(ViewGroup parent, int position) {
        View convertView;
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        Holder holder = new Holder(convertView);
        return holder;
    }

    /**
     * Affects only cells bound after the call.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    /**
     *
     * @param holder View Holder
     * @param position View Holder Position--> 从0开始算
     */

    public void bindHolder(Holder holder, int position) {
        // Handles two cases: the add cell at position 0, and an item cell for every other
        // position. Both end by tagging their position and wiring the listeners.
        String imagePath;
        ImageItem imageItem;

        // 如果是选中的pendingPosition，此次不更新该view，只更新选中view
        if (pendingPosition == position) {
            // pendingPosition is cleared right away, so only the next bind at that position is cut
            // short. For example, after setPendingPosition(3), the next bind of 3 sets the
            // unchecked icon and returns, and later binds of 3 run in full. The icon is unchecked
            // whatever imagePaths holds.
            holder.checkImage.setImageResource(R.drawable.cbtn_check_off_white_normal);
            pendingPosition = -1;
            return;

        }

        // The LayoutParams object taken from imageView is made square and then assigned to
        // imageLayout, so both views share that same params instance.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = layoutParams.width = itemSize;
        holder.imageLayout.setLayoutParams(layoutParams);

        // The add cell hides the image, check and video views, and its click goes to
        // itemClickListener, the same listener used for image clicks.
        if (position == 0) {
            ViewGroup.LayoutParams addGroupParams = holder.addGroup.getLayoutParams();
            addGroupParams.height = addGroupParams.width = itemSize;
            holder.imageLayout.setVisibility(View.GONE);
            holder.addGroup.setVisibility(View.VISIBLE);
            holder.checkImage.setVisibility(View.GONE);
            holder.videoTipLayout.setVisibility(View.GONE);
            holder.addGroup.setOnClickListener(itemClickListener);
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.addGroup.setVisibility(View.GONE);
            imageItem = items.get(position);
            try {
                // getOrientation never returns null. An unparsable value is logged and the
                // rotation is reset to 0.
                int rotation = Integer.parseInt(imageItem.getOrientation());
                holder.imageView.setRotation(rotation);
            } catch (NumberFormatException e) {
                Logger2.logger.e("PhotosAdapter", "NumberFormatException = " + e.toString());
                holder.imageView.setRotation(0);
            }

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imagePath = imageItem.getImagePath();
            // Videos show their formatted duration and choose their thumbnail the same way
            // ChosenAdapter does.
            if (imageItem.isVideo()) {
                holder.videoTimeText
                    .setText(DateUtils.formatDuration(imageItem.getVideoTime()));
                holder.videoTipLayout.setVisibility(View.VISIBLE);

                if (CommonUtils2.isVideoPath(imagePath)) {
                    ImageLoader.loadUri(context, Uri.fromFile(new File(imageItem.getVideoPath())),
                        holder.imageView);
                } else {
                    ImageLoader.loadString(context, imagePath, holder.imageView);
                }
            } else {
                holder.videoTipLayout.setVisibility(View.GONE);
                // A nonzero EXIF angle replaces the orientation rotation set above: the view
                // rotation goes back to 0 and loadRotated applies the angle instead. When the
                // angle is 0, the rotation parsed from getOrientation stays in effect.
                int angle = AlbumManager.readPictureDegree(imagePath);
                if (angle != 0) {
                    Logger2.logger.e("PhotosAdapter","degree:" + angle);
                    holder.imageView.setRotation(0);
                    ImageLoader.loadRotated(context, imagePath, holder.imageView,
                        (float) angle);
                } else {
                    ImageLoader.loadString(context, imagePath, holder.imageView);
                }
            }

            holder.checkImage.setVisibility(View.VISIBLE);
            // Selection is decided by path, not by position. selectedPositions stores position -
            // 1, the index among displayed items without the add cell. For example, a selected
            // cell at position 5 adds 4 once. Positions that are never bound are never added.
            if (containsPath(imagePath)) {
                holder.checkImage.setImageResource(R.drawable.check_on_normal);
                if (!selectedPositions.contains(position - 1)) {
                    selectedPositions.add(position - 1);
                }

            } else {
                holder.checkImage.setImageResource(R.drawable.cbtn_check_off_white_normal);
                if (selectedPositions.contains(position - 1)) {
                    // Integer.valueOf makes this remove by value; remove(int) would instead drop
                    // the element at that index.
                    selectedPositions.remove(Integer.valueOf(position - 1));
                }
            }
            imageItem.setPhotoOrVideoPosition(position); // 记录item在列表中的原始位置

        }

        // Both the add cell and the photo cells carry their adapter position under
        // R.id.image_position. checkImage also stores itself under R.id.image_check.
        holder.imageView.setTag(R.id.image_position, position);
        holder.checkImage.setTag(R.id.image_position, position);
        holder.checkImage.setTag(R.id.image_check, holder.checkImage);
        holder.checkImage.setOnClickListener(checkClickListener);
        holder.imageView.setOnClickListener(itemClickListener);

    }

    /**
     * Despite its name, this takes the selected items and leaves items untouched. It rebuilds the
     * path list and hasVideo from scratch. selectedPositions is not cleared here and only catches
     * up as cells are bound again. The argument must be non-null.
     */
    public void setItems(List<ImageItem> selectedItems) {
        this.imagePaths.clear();
        hasVideo = 0;
        for (ImageItem item : selectedItems) {
            this.imagePaths.add(item.getImagePath());
            if (item.isVideo()) {
                hasVideo = 1;
            }
        }
    }

    /**
     * -1 means no pending position; a value that is never bound never triggers the short path.
     */
    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    @Override
    public int getItemCount() {
        // The count includes position 0, whose element is not displayed.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private ImageView checkImage;

        private RelativeLayout videoTipLayout;

        private TextView videoTimeText;

        private RelativeLayout imageLayout;

        private LinearLayout addGroup;// 添加group

        private Holder(View convertView) {
            super(convertView);
            imageView = (ImageView) convertView.findViewById(R.id.image);
            checkImage = (ImageView) convertView.findViewById(R.id.image_chosen);
            videoTipLayout = convertView.findViewById(R.id.video_tip_layout);
            videoTimeText = convertView.findViewById(R.id.video_time);
            imageLayout = convertView.findViewById(R.id.image_layout);
            addGroup = convertView.findViewById(R.id.add_group);

        }
    }
}
