/*
 * Pager adapter that shows one zoomable image per URL. Pages removed by the pager go into a pool
 * and are reused by later instantiateItem calls before any new layout is inflated. Each page
 * carries a PhotoHolder in its tag so the photo view is found without looking it up again.
 */
package com.jallevio.client.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jallevio.client.R;
import com.jallevio.client.framework.view.JallevioPhotoView;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.ImageLoader;

public class LargeImageAdapter extends PagerAdapter {
    public ArrayList<String> imageUrls;
    /**
     * Pool of detached pages, filled by destroyItem and drained from the front by instantiateItem.
     */
    public LinkedList<View> recycledViews;
    public Context context;
    public LayoutInflater inflater;

    public LargeImageAdapter(ArrayList<String> imageUrls, Context context) {
        recycledViews = null;
        inflater = null;
        this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
        recycledViews = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself serves as the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed page is kept for reuse instead of being discarded, so the pool grows with
        // the number of pages removed that have not yet been reused.
        recycledViews.add(view);
    }

    public static final class PhotoHolder {
        public JallevioPhotoView photoView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoHolder holder;
        View view;
        // A pooled view is reused when one is available; its PhotoHolder comes from the tag set
        // when it was first inflated.
        if (recycledViews.size() == 0) {
            holder = new PhotoHolder();
            view = inflater.inflate(R.layout.large_image_item, null);
            holder.photoView = view.findViewById(R.id.large_image_view);
            view.setTag(holder);
        } else {
            view = recycledViews.removeFirst();
            holder = (PhotoHolder) view.getTag();
        }

        // Only the first page gets a tag under the category_update key, and that tag is the view
        // itself.
        if (position == 0) {
            view.setTag(R.id.category_update, view);
        }
        // The image for this position is loaded into the holder's photo view, replacing any image
        // from the page's earlier use.
        ImageLoader.loadString(context, imageUrls.get(position), holder.photoView);
        container.addView(view);
        return view;
    }
}
