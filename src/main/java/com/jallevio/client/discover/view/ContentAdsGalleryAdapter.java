/*
 * Feeds a Gallery with ad pictures from a list of ScrollAds and makes it loop without end when
 * there is more than one ad. getCount reports Integer.MAX_VALUE for two or more ads, and getItem
 * and getView fold any gallery position back into the list with position % length. The length
 * field is cached from the list size by the constructor and by updateData. getView inflates a
 * rounded card once per recycled view, sizes it for the layout type, and has ImageLoader load the
 * ad picture into it.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class ContentAdsGalleryAdapter extends BaseAdapter {
    private List<ScrollAds> mContentAdsList;

    //用于记录mContentAdsList轮转图片的张数，获取image
    private int length = 0;

    private Context mContext;

    public ContentAdsGalleryAdapter(Context context, List<ScrollAds> contentAdsList) {
        this.mContentAdsList = contentAdsList;
        this.mContext = context;
        if (mContentAdsList != null) {
            length = mContentAdsList.size();
        }
    }

    /**
     * Expects a position already folded into range; getView checks it with isValidIndex before
     * calling.
     */
    private String getAdUrl(int position) {
        return mContentAdsList.get(position).getAdPicUrl();
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 items, so the gallery requests no views and no modulo by
        // length takes place.
        if (mContentAdsList == null || mContentAdsList.size() == 0) {
            return 0;
        }

        //只有一张时返回1，不轮转；其他情况返回无限大，用于轮转
        return (mContentAdsList.size() == 1) ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Folds the endless position the same way getView does, so getItem and the shown picture
        // agree.
        return mContentAdsList.get(position % length);
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, not the folded one, so the same ad gets a different id at
        // each lap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same ad index that getItem uses, for example position 5 with 2 ads gives 1.
        int imgPosition = position % length;
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a large layout each card is half the screen width, so about two ads show at once;
        // otherwise a card fills the gallery.
        if (ViewUtils.isLargeLayout(mContext)) {
            w = CommonUtils2.getScreenWidth(mContext) / 2;
        }
        ContentAdsGalleryViewHolder viewHolder = null;

        // Sizing, corner radius and margins are set only when a view is first inflated; a recycled
        // view keeps what it was given then.
        if (convertView == null) {
            viewHolder = new ContentAdsGalleryViewHolder();
            convertView = View.inflate(mContext, R.layout.view_honor_channel_hots_showview_item, null);
            viewHolder.image = convertView.findViewById(R.id.honor_hots_showview_item_image);
            viewHolder.cardView = convertView.findViewById(R.id.item_card);
            convertView.setTag(viewHolder);
            //设置ImageView控件的宽度，
            convertView.setLayoutParams(new Gallery.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
            // The radius and the side margins are applied only when the card sits in a FrameLayout
            // and so carries FrameLayout params.
            if (viewHolder.cardView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.cardView.getLayoutParams();
                viewHolder.cardView.setRadius(CommonUtils2.dpToPx(mContext, 10));
                int margins = 6;
                int deviceTypePad = 2;
                // Side margins become 14dp instead of 6dp when AppGlobals.getScreenType() returns
                // 2.
                if (deviceTypePad == AppGlobals.getScreenType()) {
                    margins = 14;
                }
                layoutParams.setMargins(CommonUtils2.dpToPx(mContext, margins), 0, CommonUtils2.dpToPx(mContext, margins), 0);
            }
        } else if (convertView.getTag() instanceof ContentAdsGalleryViewHolder) {
            // When a reused view's tag is not this holder, viewHolder stays null and the picture
            // load below is skipped.
            viewHolder = (ContentAdsGalleryViewHolder) convertView.getTag();
        }
        //加载广告图片
        if (CommonUtils.isValidIndex(mContentAdsList, imgPosition) && viewHolder != null) {
            // Shows the gray placeholder until the ad picture at the folded index has loaded.
            ImageLoader.loadWithOptions(mContext, getAdUrl(imgPosition), viewHolder.image, R.drawable.placeholder_gray, true, false);

        }
        return convertView;
    }

    /**
     * Replaces the list and the cached length but does not call notifyDataSetChanged; the caller
     * must do that so the gallery redraws.
     */
    public void updateData(List<ScrollAds> data) {
        this.mContentAdsList = data;
        if (mContentAdsList != null) {
            length = mContentAdsList.size();
        }
    }

    static class ContentAdsGalleryViewHolder {
        private ImageView image;
        private CardView cardView;
    }
}
