/*
 * Supplies image views to a Gallery for banner ads of either of two types, AdsEntity or Adinfo,
 * held in one untyped list. Each view first shows a white placeholder, then ImageLoader loads the
 * ad's picture with the crop and animation options given at construction. getItem wraps the
 * position with modulo, so the huge count from getCount still lands on a real ad.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jallevio.client.framework.data.HonorAdsEntity;
import com.jallevio.client.R;
import com.jallevio.client.common.entities.AdsEntity;
import com.jallevio.client.store.honor.entities.Adinfo;

import java.util.List;

/**
 * The banner gallery's adapter: one image per ad. With two or more ads the count is unbounded so
 * the gallery can be swiped both ways; positions map back to an ad modulo the ad count. Written
 * from its callers (HuaweiChannelActivity; the offline store pages, whose ads are Adinfo pictures).
 */
public class AdsGalleryAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> adsList;
    private final boolean isCrop;
    private final boolean animated;

    public AdsGalleryAdapter(Context context, List<AdsEntity> adsList, boolean isCrop, boolean isPad, int orientation, boolean animated) {
        this.context = context;
        this.adsList = adsList;
        this.isCrop = isCrop;
        this.animated = animated;
    }

    public AdsGalleryAdapter(Context context, List<Adinfo> adsList) {
        this.context = context;
        this.adsList = adsList;
        this.isCrop = false;
        this.animated = false;
    }

    @Override
    public int getCount() {
        if (adsList == null) {
            return 0;
        }
        // Example: with three ads the count is Integer.MAX_VALUE and position 7 shows ad 7 % 3 =
        // 1. With one ad the count is 1, so a single banner cannot be swiped. With no ads or a
        // null list, no view is asked for.
        return adsList.size() > 1 ? Integer.MAX_VALUE : adsList.size();
    }

    @Override
    public Object getItem(int position) {
        return adsList.get(position % adsList.size());
    }

    @Override
    public long getItemId(int position) {
        // The id is the raw position, not the ad's index, so the same ad gets a different id on
        // each lap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reset to the placeholder first, because a recycled view may still show an earlier ad's
        // picture while the new one loads.
        imageView.setImageResource(R.drawable.placeholder_white);
        // The Adinfo check tells which constructor's list this is. Any other item is taken to be
        // an AdsEntity, and one whose HonorAdsEntity is null keeps the placeholder.
        if (getItem(position) instanceof Adinfo) {
            ImageLoader.loadWithOptions(context, ((Adinfo) getItem(position)).getPicurl(), imageView, R.drawable.placeholder_white, animated, isCrop);
            return imageView;
        }
        HonorAdsEntity ads = ((AdsEntity) getItem(position)).getHonorAdsEntity();
        if (ads != null) {
            ImageLoader.loadWithOptions(context, ads.obtainAdPicUrl(), imageView, R.drawable.placeholder_white, animated, isCrop);
        }
        return imageView;
    }
}
