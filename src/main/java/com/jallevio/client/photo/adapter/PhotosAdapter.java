/*
 * Binds a list of ImageItem photos and videos to square tiles in a RecyclerView grid, with an add
 * tile first unless video mode is on. The constructor records the selected items' image paths in
 * imagePaths and computes the tile size from the window width. onBindViewHolder then either lays
 * out the add tile, or sizes a media tile, checks that its file exists, loads it through
 * ImageLoader and sets the check icon by looking its path up in imagePaths. Position tags on the
 * image and check views, plus the two caller-supplied listeners, connect taps back to positions,
 * and setUncheckPosition arms a one-shot bind that only turns a check icon off.
 */
package com.jallevio.client.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.photo.R;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.manager.AlbumManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 调整Photos页面展示.
 * 
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.Holder> {
    
    /**
     * Replaced by the parent's context whenever a holder is created, so later resource lookups and
     * image loads use the RecyclerView's context.
     */
    public Context context;
    
    /**
     * Held as passed, not copied; a null list makes the grid empty.
     */
    public List<ImageItem> items;
    
    /**
     * Attached to the image view of each media tile and to the whole add group.
     */
    public View.OnClickListener imageClickListener;
    
    /**
     * Attached to every check icon, which carries its position under R.id.image_position and
     * itself under R.id.image_check.
     */
    public View.OnClickListener checkListener;
    
    /**
     * Side length in pixels of each square tile; computed in the constructor and replaceable
     * through setItemSize.
     */
    public int  itemSize = 0;
    
    /**
     * When true, position 0 is bound as a media tile instead of the add tile.
     */
    public boolean videoMode = false;
    
    /**
     * A tile shows as checked when its item's image path is in this list.
     */
    public List<String> imagePaths = new ArrayList<String>();
    
    /**
     * Kept free of duplicates and updated only as tiles are bound, so items never bound are not
     * reflected here.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    
    /**
     * -1 means no pending uncheck; any other value is consumed by the next bind of that position.
     */
    public int uncheckPosition = -1;
    
    
   
    /**
     * computeItemSize runs last because it measures the window through the context assigned first.
     * selectedItems must not be null, since loadPaths iterates it directly.
     */
    public PhotosAdapter(Context context, List<ImageItem> images, List<ImageItem> selectedItems,
        View.OnClickListener checkListener, View.OnClickListener imageClickListener) {
        this.context = context;
        this.items = images;
        loadPaths(selectedItems);
        this.checkListener = checkListener;
        this.imageClickListener = imageClickListener;
        computeItemSize();
    }
    
    // four columns separated by 4dp gaps, with 16dp margins on both sides
    public final void computeItemSize() {
        // If 4dp comes to 12 px and 16dp to 48 px, a 1080 px window leaves 1080 - 36 - 96 = 948 px
        // for the four tiles.
        int screenWidth = BaseUtils.getWindowWidth(context) - (3 * BaseUtils.dpToPx(context, 4.0F)) - (2 * BaseUtils.dpToPx(context, 16.0F));
        // Integer division drops the remainder, so 948 / 4 gives 237 px tiles.
        itemSize = screenWidth / 4;
    }
    

    
    @Override 
    public long getItemId(int position) { 
        // The position itself is the id, so an item's id changes when items shift.
        return position;
    }
    
    @Override 
    public int getItemCount() { 
        return items != null ? items.size() : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Prefers the parent's context for inflation and keeps it in the field for later binds.
        // The constructor's context stays if the parent or its context is null.
        if (parent != null) {
            Context parentContext = parent.getContext();
            if (parentContext != null) {
                context = parent.getContext();
            }
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A pending uncheck short-circuits the bind: only the icon image changes and the flag
        // resets, so the rest of the holder keeps whatever it held before.
        if (uncheckPosition == position) {
            Holder.getChosenIcon(holder).setImageResource(R.drawable.cbtn_check_off_normal_one);
            uncheckPosition = -1;
            return;
        }
        // outside video mode the first tile is the "add" tile
        boolean mIsAddPhotoVideo = position == 0 && !videoMode;
        if (mIsAddPhotoVideo) {
            bindAddTile(holder);
        } else {
            // Squares the media container and hides the add group, undoing the add-tile layout
            // when a recycled holder last showed it.
            ViewGroup.LayoutParams params = Holder.getImageLayout(holder).getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            Holder.getImageLayout(holder).setLayoutParams(params);
            Holder.getImageLayout(holder).setVisibility(View.VISIBLE);
            Holder.getAddGroup(holder).setVisibility(View.GONE);
            
            // Because getItemCount is items.size(), the add tile takes position 0, and the item at
            // index 0 is never shown outside video mode.
            ImageItem imageItem = items.get(position);
            try {
                // getOrientation never returns null. A non-numeric value is logged and the
                // rotation is reset to 0.
                int orientation = Integer.parseInt(imageItem.getOrientation());
                // loadMedia later resets this rotation to 0 for images whose file reports a
                // nonzero degree.
                Holder.getImage(holder).setRotation(orientation);
            } catch (NumberFormatException e) {
                LogManager.getInstance().logError("PhotosAdapter", "NumberFormatException = onBindViewHolder");
                Holder.getImage(holder).setRotation(0);
            }
            Holder.getImage(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = imageItem.getImagePath();
            // A missing file clears the tile and returns here, before media loading, check state,
            // tags and listeners are set in this bind.
            if (!hasLocalFile(imageItem)) {
                Holder.getImage(holder).setImageDrawable(null);
                Holder.getChosenIcon(holder).setVisibility(View.GONE);
                Holder.getVideoTipLayout(holder).setVisibility(View.GONE);
                // Listeners are cleared so that a recycled holder does not keep the ones from an
                // earlier bind.
                Holder.getChosenIcon(holder).setOnClickListener(null);
                Holder.getImage(holder).setOnClickListener(null);
                return;
            }
            loadMedia(holder, imageItem, path);
            updateCheckState(holder, position, path);
            // The item remembers the position of its last bind with an existing file, and stays at
            // -1 if it was never bound that way.
            imageItem.setPhotoOrVideoPosition(position);
        }
        // Reached for the add tile as well; its check icon is hidden but still tagged and given
        // the listener. A listener receiving either view can read the bound position from this
        // tag.
        Holder.getImage(holder).setTag(R.id.image_position, position);
        Holder.getChosenIcon(holder).setTag(R.id.image_position, position);
        Holder.getChosenIcon(holder).setTag(R.id.image_check, Holder.getChosenIcon(holder));
        Holder.getChosenIcon(holder).setOnClickListener(this.checkListener);
        Holder.getImage(holder).setOnClickListener(imageClickListener);
    }
    
    /**
     * Picks the file to test by media type: an image needs a non-empty image path that exists on
     * disk, and a video a non-empty video path that exists. An image that has only a video path
     * returns false.
     */
    public final boolean hasLocalFile(ImageItem imageItem) {
        if (!imageItem.isVideo() && !TextUtils.isEmpty(imageItem.getImagePath()) && new File(imageItem.getImagePath()).exists()) {
            return true;
        }
        return imageItem.isVideo() && !TextUtils.isEmpty(imageItem.getVideoPath()) && new File(imageItem.getVideoPath()).exists();
    }

    /**
     * Squares the add group, hides the media container, check icon and video badge, and sends taps
     * on the whole group to imageClickListener.
     */
    public final void bindAddTile(PhotosAdapter.Holder holder) {
        ViewGroup.LayoutParams addParams = Holder.getAddGroup(holder).getLayoutParams();
        addParams.width = itemSize;
        addParams.height = itemSize;
        Holder.getAddGroup(holder).setLayoutParams(addParams);
        Holder.getImageLayout(holder).setVisibility(View.GONE);
        Holder.getAddGroup(holder).setVisibility(View.VISIBLE);
        if (videoMode) {
            Holder.getAddPhotoNum(holder).setText(context.getResources().getString(R.string.ugc_type_video));
        } else {
            Holder.getAddPhotoNum(holder).setText(context.getResources().getString(R.string.eval_take_phote));        
        }
        Holder.getChosenIcon(holder).setVisibility(View.GONE);
        Holder.getVideoTipLayout(holder).setVisibility(View.GONE);
        Holder.getAddGroup(holder).setOnClickListener(imageClickListener);
    }

    /**
     * Shows the check icon and keeps selectedPositions in step with imagePaths. Example: binding
     * position 5 with a selected path adds 4 once, and rebinding it after the path leaves
     * imagePaths removes 4.
     */
    public final void updateCheckState(PhotosAdapter.Holder holder, int position, String path) {
        Holder.getChosenIcon(holder).setVisibility(View.VISIBLE);
        // selected positions are stored shifted by one
        if (isChecked(path)) {
            Holder.getChosenIcon(holder).setImageResource(R.drawable.cbtn_check_on_normal_one);
            if (!selectedPositions.contains(position - 1)) {
                selectedPositions.add(position - 1);
            }
        } else {
            Holder.getChosenIcon(holder).setImageResource(R.drawable.cbtn_check_off_normal_one);
            if (selectedPositions.contains(position - 1)) {
                // The Integer cast selects remove(Object), which removes the value rather than the
                // element at that index.
                selectedPositions.remove((Integer)(position - 1));
            }
        }
    }

    /**
     * For a video this shows the duration badge and loads a thumbnail from the image path, falling
     * back to the video file as a file Uri when the image path is blank.
     */
    public final void loadMedia(PhotosAdapter.Holder holder, ImageItem imageItem, String path) {
        if (imageItem.isVideo()) {
            Holder.getVideoTime(holder).setText(DateUtils.formatDuration(imageItem.getVideoTime()));
            Holder.getVideoTipLayout(holder).setVisibility(View.VISIBLE);
            if (BaseUtils.isBlankString(path)) {
                ImageLoader.loadUri(context, Uri.fromFile(new File(imageItem.getVideoPath())), Holder.getImage(holder));
            } else {
                ImageLoader.loadString(context, path, Holder.getImage(holder));
            }
        } else {
            Holder.getVideoTipLayout(holder).setVisibility(View.GONE);
            // For an image, a nonzero degree read from the file clears the view's rotation and
            // hands the degree to ImageLoader, so the turn is applied only once.
            int degree = AlbumManager.readPictureDegree(path);
            if (degree != 0) {
                LogManager.getInstance().logError("PhotosAdapter", "degree:" + degree);
                Holder.getImage(holder).setRotation(0);
                ImageLoader.loadRotated(context, path, Holder.getImage(holder), degree);
            } else {
                ImageLoader.loadString(context, path, Holder.getImage(holder));
            }
        }
    }
    
    /**
     * Rebuilds imagePaths from the given selection and sets hasVideo to 1 if any entry is a video,
     * otherwise to 0.
     */
    public void loadPaths(List<ImageItem> items) {
        imagePaths.clear();
        hasVideo = 0;
        for (ImageItem item : items) {
            imagePaths.add(item.getImagePath());
            if (item.isVideo()) {
                hasVideo = 1;
            }
        }
    }
    
    /**
     * Exact match through List.contains, so a null path matches only when imagePaths holds a null
     * entry.
     */
    public final boolean isChecked(String path) {
        return imagePaths.contains(path);
    }
    
    /**
     * 1 when the last loadPaths call found a video among the selected items, otherwise 0.
     */
    public int hasVideo;

    /**
     * No refresh is triggered here, so the new size applies only to tiles bound afterwards.
     */
    public void setItemSize(int size) {
        this.itemSize = size;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Takes effect only the next time that position is bound, for example after a
     * notifyItemChanged.
     */
    public void setUncheckPosition(int uncheckPosition) {
        this.uncheckPosition = uncheckPosition;
    }


    /**
     * Looks up the tile's child views once for each inflated view. The static getters return these
     * same fields.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        
        public  ImageView image;
        
        public ImageView chosenIcon;
        
        public RelativeLayout videoTipLayout;
        
        public TextView videoTime;
        
        public RelativeLayout imageLayout;
         
        public LinearLayout addGroup;
         
        public TextView addPhotoNum;
        
        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            chosenIcon = itemView.findViewById(R.id.image_chosen);
            videoTipLayout = itemView.findViewById(R.id.video_tip_layout);
            videoTime = itemView.findViewById(R.id.video_time);
            // Text sizes are scaled once here, so every bind reuses them.
            FontUtils.setTextSizeScaled(videoTime, 12.0F);
            imageLayout = itemView.findViewById(R.id.image_layout);
            addGroup = itemView.findViewById(R.id.add_group);
            addPhotoNum = itemView.findViewById(R.id.ugc_add_photo_num);
            FontUtils.setTextSizeScaled(addPhotoNum, 10.0F);
        }

        public static ImageView getImage(Holder holder) {
            return holder.image;
        }

        public static ImageView getChosenIcon(Holder holder) {
            return holder.chosenIcon;
        }

        public static RelativeLayout getVideoTipLayout(Holder holder) {
            return holder.videoTipLayout;
        }

        public static TextView getVideoTime(Holder holder) {
            return holder.videoTime;
        }

        public static RelativeLayout getImageLayout(Holder holder) {
            return holder.imageLayout;
        }

        public static LinearLayout getAddGroup(Holder holder) {
            return holder.addGroup;
        }

        public static TextView getAddPhotoNum(Holder holder) {
            return holder.addPhotoNum;
        }
    }
}
