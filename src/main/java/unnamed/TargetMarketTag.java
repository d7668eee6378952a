/*
 * Shows a targeted marketing ad as a tappable picture on a channel page header. The first bind
 * builds the image view, its click handler and its place in the header. Later binds only replace
 * the ad and load its picture, and show and hide toggle the view once it exists.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jallevio.client.R;
import com.jallevio.client.home.entities.TargetMarketingAd;

/**
 * The targeted marketing ad shown over a channel page's banner: bind puts the ad's picture on the
 * header (once), a tap opens the ad's link and reports the click. Written from its caller
 * (HuaweiChannelActivity).
 */
public class TargetMarketTag {
    private final Context context;
    private final String displayPosition;
    private ImageView tagView;
    /**
     * Read by the click handler at tap time, so a tap always uses the ad of the latest bind.
     */
    private TargetMarketingAd ad;

    public TargetMarketTag(Context context, String displayPosition) {
        this.context = context;
        this.displayPosition = displayPosition;
    }

    public void bind(View headView, TargetMarketingAd targetAd) {
        this.ad = targetAd;
        if (tagView == null) {
            tagView = new ImageView(context);
            tagView.setContentDescription(displayPosition);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad != null) {
                        ProductRouter.openUrl(context, ad.getAdPrdUrl());
                        AppUtils.reportClick(context, ad.getReportClickToBI());
                    }
                }
            });
            View banner = headView.findViewById(R.id.scroll_ads_layout);
            int size = DisplayUtils.dpToPx(context, 64);
            // The 64 dp square goes at the bottom left of the banner when the banner is a
            // FrameLayout, or else onto the header itself when that is a ViewGroup. Otherwise the
            // view is never attached, and later binds do not retry.
            if (banner instanceof FrameLayout) {
                ((FrameLayout) banner).addView(tagView, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.LEFT));
            } else if (headView instanceof ViewGroup) {
                ((ViewGroup) headView).addView(tagView, new ViewGroup.LayoutParams(size, size));
            }
        }
        // Runs on every bind, so targetAd must be non-null each time; headView is needed only on
        // the first.
        ImageLoader.loadWithOptions(context, targetAd.obtainAdPicUrl(), tagView, 0, false, false);
    }

    public void show() {
        if (tagView != null) {
            tagView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (tagView != null) {
            tagView.setVisibility(View.GONE);
        }
    }
}
