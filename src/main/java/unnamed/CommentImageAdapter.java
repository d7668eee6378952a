/*
 * Feeds a list of comment images into an AdapterView, binding each row's ImageView to an entry's
 * small image URL and tagging it with the owning comment. getCount and getItem guard against a
 * null list and out-of-range positions, and getView reuses rows through a ViewHolder kept in the
 * view tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.jallevio.client.product.R;

import java.util.List;

public class CommentImageAdapter extends BaseAdapter {

    public Context context;
    public List<ImagesEntity> images;
    public CommentsEntity commentsEntity;

    public static class ViewHolder {

        public ImageView imageView;

        public ViewHolder() {
        }
    }

    public CommentImageAdapter(Context context, List<ImagesEntity> list, CommentsEntity commentsEntity) {
        this.context = context;
        this.images = list;
        this.commentsEntity = commentsEntity;
    }

    @Override
    public int getCount() {
        List<ImagesEntity> list = this.images;
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        if (ListUtils.isValidIndex(this.images, position)) {
            return this.images.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.fragment_product_commnet_image_item, viewGroup, false);
            viewHolder.imageView = view.findViewById(R.id.comment_image);
            view.setTag(viewHolder);
        } else if (view.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = null;
        }
        // Reached only for a recycled view with a foreign tag; such a view is handed back unbound.
        if (viewHolder == null) {
            return view;
        }
        if (ListUtils.isValidIndex(this.images, position)) {
            ImagesEntity imagesEntity = this.images.get(position);
            // An entry that is null or has an empty small URL yields null here.
            String small = (imagesEntity == null || TextUtils.isEmpty(imagesEntity.getSmall())) ? null : imagesEntity.getSmall();
            String loadedUrl = viewHolder.imageView.getTag(R.id.category_image) instanceof String ? (String) viewHolder.imageView.getTag(R.id.category_image) : "";
            // Skips the load when the URL already tagged on the ImageView equals this entry's, so
            // a reused row showing the same image is not reloaded; a null URL never matches, so it
            // is always passed to the loader.
            if (TextUtils.isEmpty(loadedUrl) || !loadedUrl.equals(small)) {
                ImageLoader.loadWithCookie(this.context, small, viewHolder.imageView, R.id.category_image);
            }
            // Every bound image gets the same comment entity under the category_obj key.
            viewHolder.imageView.setTag(R.id.category_obj, this.commentsEntity);
        }
        return view;
    }
}
