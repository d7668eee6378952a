/*
 * Shows a comment's images, one adapter cell per ImagesEntity. getView loads each entity's small
 * image URL into the cell's ImageView, but only when the URL differs from the one already tagged
 * on the view. It also attaches the owning comment to every image view.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.product.R;

import java.util.List;

public class CommentImageAdapter extends BaseAdapter {
    public CommentsEntity comment;
    public List<ImagesEntity> images;
    public Context context;

    /**
     * All cells of one adapter share the same comment object.
     */
    public CommentImageAdapter(Context context, List<ImagesEntity> imageList, CommentsEntity commentsEntity) {
        this.context = context;
        this.images = imageList;
        this.comment = commentsEntity;
    }

    public static class ViewHolder {
        public ImageView imageView;

        private ViewHolder() {}

        public static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }

        public static ImageView setImageView(ViewHolder holder, ImageView imageView) {
            holder.imageView = imageView;
            return imageView;
        }
    }

    @Override
    public int getCount() {
        // A null or empty image list yields zero cells.
        if (images == null || images.isEmpty()) {
            return 0;
        }
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        if (CommonUtils.isIndexValid(images, position)) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_product_commnet_image_item, parent, false);
            ViewHolder.setImageView(holder, (ImageView) convertView.findViewById(R.id.comment_image));
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view whose tag is not this holder type is returned without binding.
        if (holder == null) {
            return convertView;
        }

        if (CommonUtils.isIndexValid(images, position)) {
            ImagesEntity image = images.get(position);
            // The url stays null when the entity is missing or has no small image.
            String url = null;
            if (image != null && !TextUtils.isEmpty(image.getSmall())) {
                url = image.getSmall();
            }
            String key = "";
            // Reads the URL string stored on the image view under the category_image tag; a
            // missing or non-String tag leaves key empty, which forces a load.
            if (ViewHolder.getImageView(holder).getTag(R.id.category_image) instanceof String) {
                key = (String) ViewHolder.getImageView(holder).getTag(R.id.category_image);
            }
            // Only reload when the image view does not already show this url
            if (TextUtils.isEmpty(key) || !key.equals(url)) {
                GlideUtils.loadImageWithTag(
                        context,
                        url,
                        ViewHolder.getImageView(holder),
                        R.id.category_image
                );
            }
            // Set on every bind, even when no reload happened, so the view refers to this
            // adapter's comment.
            ViewHolder.getImageView(holder).setTag(R.id.category_obj, comment);
        }
        return convertView;
    }
}
