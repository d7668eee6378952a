/*
 * Fills one content card from a ContentShowEntity. When the entity holds a ContentDetail, the
 * detail is tagged onto the card, its thumbnail is loaded with Glide, and its title, summary,
 * recommender and time are shown. initView must run first because it stores the Context that
 * handleClickLikes then uses for the vote badge, the side margins and the image height.
 * ringPanding is set once in the constructor from the screen type; it widens the phone margins and
 * narrows the image width by matching amounts. The vote badge and card sizing run even when no
 * detail is found.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;

import unnamed.AppGlobals;
import com.bumptech.glide.Glide;
import unnamed.ImageTarget;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import unnamed.ViewFinder;
import com.jallevio.client.framework.utils.UIUtils;

public class GoodStuffView {
    /**
     * Together with FACTOR_348 this scales the image height to 147/348 of the available width:
     * 1080 px of width gives 1080 * 147 / 348 = 456 px after integer division.
     */
    private static final int FACTOR_147 = 147;

    private static final int FACTOR_348 = 348;

    /**
     * The badge is capped by string length, not by numeric value: four or more characters show
     * "999+", three show "99+", and shorter strings pass through, so "1234" becomes "999+", "150"
     * becomes "99+" and "42" stays "42".
     */
    private static final String MAX_VOTE_COUNT = "999+";

    private static final int MAX_VOTE_LENGTH = 4;

    private static final String MIDDLE_VOTE_COUNT = "99+";

    private static final int MIDDLE_VOTE_LENGTH = 3;

    private Context context;

    private String imagePath;

    /**
     * Stays 0 for other screen types, so their phones keep the base 6dp side margin.
     */
    private int ringPanding = 0;

    public GoodStuffView() {
        imagePath = ImageUrlBuilder.basePath();
        // When AppGlobals.getScreenType() is 2, phone layouts get 8dp more margin on each side. The
        // image width below subtracts the same extra.
        if (2 == AppGlobals.getScreenType()) {
            ringPanding = 8;
        }
    }

    /**
     * Sets the vote badge text and icon from preDetail, then sizes the card. A null preDetail
     * gives an empty badge and the unvoted icon. Margins and image height change only when
     * linearLayout's params are LinearLayout.LayoutParams; otherwise sizing is skipped. Reads the
     * context field stored by initView.
     */
    private void handleClickLikes(LinearLayout linearLayout,
        ImageView contentView, ImageView imageView,
        TextView textView, ContentDetail preDetail) {
        String curDescStr = null;
        String beforeDescStr = null;

        if (preDetail != null) {
            beforeDescStr = preDetail.getIconDesc();
        }

        if (!CommonUtils2.isEmpty(beforeDescStr)) {
            if (beforeDescStr.length() >= MAX_VOTE_LENGTH) {
                curDescStr = MAX_VOTE_COUNT;
            } else if (beforeDescStr.length() >= MIDDLE_VOTE_LENGTH) {
                curDescStr = MIDDLE_VOTE_COUNT;
            } else {
                curDescStr = beforeDescStr;
            }
        } else {
            curDescStr = "";
        }
        textView.setText(curDescStr);
        imageView.setImageResource(
            (preDetail != null && preDetail.isVoteStatus())
                           ? R.drawable.vote_solid_new
                           : R.drawable.vote_null_new);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        LinearLayout.LayoutParams width = null;
        if (linearLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            width = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        }
        contentParams = contentView.getLayoutParams();
        if (width != null) {
            // Pads get 16dp per side and lose 32dp of screen width. Phones get 6 + ringPanding per
            // side, so with ringPanding 8 that is 14dp per side and 28dp taken in total.
            if (CommonUtils2.isPad(context)) {
                int margin = CommonUtils2.dpToPx(context, 16);
                width.setMargins(margin, 0, margin, 0);
            } else {
                int margin = CommonUtils2
                    .dpToPx(context, (float) (6 + ringPanding));
                width.setMargins(margin, 0, margin, 0);
            }

            int width1 = UIUtils.getScreenWidth(context);
            if (CommonUtils2.isPad(context)) {
                width1 -= CommonUtils2.dpToPx(context, 32);
            } else {
                width1 -= CommonUtils2
                    .dpToPx(context, 12 + ringPanding * 2);
            }
            // The height is written into contentView's existing params object and derives from the
            // screen width minus both side margins.
            contentParams.height = (width1) * FACTOR_147 / FACTOR_348;
            // Reapplies the edited params so the new margins take effect on the layout.
            linearLayout.setLayoutParams(width);
        }
    }

    /**
     * Splits the formatted template around its %s placeholder: text before it plus the name goes
     * to left, and text after it goes to right. When the placeholder ends the template, split
     * drops the trailing empty piece and right is cleared. When it starts the template, strings[0]
     * is empty and left shows only the name. Three or more pieces leave both views unchanged.
     */
    private void setRecommenderText(Context context, TextView left,
        TextView right, String recommender_name) {
        String[] strings = context
            .getResources()
            .getString(R.string.content_recommender, "%s")
            .split("%s");
        if (strings.length == 1) {
            left.setText(strings[0] + recommender_name);
            right.setText("");
        } else if (strings.length == 2) {
            right.setText(strings[1]);
            left.setText(strings[0] + recommender_name);
        }
    }

    /**
     * Returns before any listener is set when view is null. The card and its vote layout share the
     * listener, and both can read the ContentDetail stored under list_tag_object.
     */
    public void initView(Context context, View view, ContentShowEntity entity,
        ContentChannelClickListener listener) {
        this.context = context;
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);

        LinearLayout linearLayout = (LinearLayout) ViewFinder
            .find(view, R.id.linear1);

        ContentDetail detail = null;
        final ImageView contentView = (ImageView) ViewFinder
            .find(view, R.id.content_goodstuff_imgview);
        ImageView imageView = (ImageView) ViewFinder.find(view,
            R.id.vote_imgview);
        TextView textView = (TextView) ViewFinder.find(view, R.id.vote_count);

        LinearLayout voteLayout = (LinearLayout) ViewFinder.find(view,
            R.id.vote_layout);
        voteLayout.setOnClickListener(listener);

        if (null != entity && null != entity.getShowEntity() &&
                entity.getShowEntity() instanceof ContentDetail) {
            detail = (ContentDetail) entity.getShowEntity();
            view.setTag(R.id.list_tag_object, detail);
            imageView.setTag(R.id.list_tag_object, detail);
            voteLayout.setTag(R.id.list_tag_object, detail);
            // The path is built even without a thumbnail, but the load runs only for a non-empty
            // thumbnail. contentView is tagged with the same path that is passed to ImageTarget.
            final String path = imagePath + detail.getThumbnail();
            if (!TextUtils.isEmpty(detail.getThumbnail())) {
                contentView.setTag(path);
                GlideUrl glideUrl = ImageLoader.buildGlideUrl(path);
                Glide.with(context).load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .noAnimation()
                    .into(new ImageTarget(context.getResources().getDrawable(
                        R.drawable.placeholder_white), path, contentView,
                        ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE));
            }
            ((TextView) ViewFinder.find(view, R.id.content_goodstuff_title))
                .setText(detail.getTitle());
            ((TextView) ViewFinder.find(view, R.id.content_goodstuff_summary))
                .setText(detail.getSummary());
            TextView textView1 = (TextView) ViewFinder.find(view,
                R.id.content_goodstuff_recommender_end);
            setRecommenderText(context,
                (TextView) ViewFinder.find(view,
                    R.id.content_goodstuff_recommender),
                textView1, detail.getRecommenderName());
            ((TextView) ViewFinder.find(view,
                R.id.content_goodstuff_publishtime))
                    .setText(detail.getFormatTime());
        }
        // Runs whether or not a detail was found; a null detail leaves the badge empty and
        // unvoted.
        handleClickLikes(linearLayout, contentView, imageView, textView, detail);

    }
}
