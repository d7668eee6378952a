/*
 * Renders a cart bundle. initView binds the row's views and remembers the item, position and
 * context, and addBundleList then rebuilds the child rows under bundle_list_layout from a list of
 * cart items. initView must run before addBundleList, because the list layout and mContext it uses
 * are set there. Each child row is inflated fresh, tagged with its CartItemInfo and wired to the
 * shared click listener, so the caller's listener decides what a tap does.
 */
package com.jallevio.client.cart.event;

import com.jallevio.client.framework.utils.BaseImageUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.cart.view.IProductCheckListener;

import java.util.List;

import utils.ImageUrlUtils;
import unnamed.ImageUtils;
import utils.ListHelper;
import utils.PriceUtils;
import utils.ViewFinder;

/**
 * Cart component event callback
 */
public class CartBundleEvent {

    /**
     * Item and position come from the latest initView call; each bind overwrites both.
     */
    protected CartItemInfo cartBPInfo;

    protected int position;

    protected View.OnClickListener onClickListener;

    protected View.OnLongClickListener longClickListener;

    IProductCheckListener checkListener;

    protected FreshCart freshCart;

    Context mContext;

    LinearLayout bundle_layout;

    TextView bundle_price_save;

    TextView bundle_total_price;

    TextView bundle_total_price_pre;

    protected LinearLayout bundle_list_layout;

    /**
     * Chains to the three-argument constructor, then adds the long-click listener, which that
     * constructor leaves null.
     */
    public CartBundleEvent(View.OnClickListener onClickListener, IProductCheckListener checkListener, FreshCart freshCart, View.OnLongClickListener longClickListener) {
        this(onClickListener, checkListener, freshCart);
        this.longClickListener = longClickListener;
    }

    /**
     * Constructor
     */
    public CartBundleEvent(View.OnClickListener onClickListener, IProductCheckListener checkListener, FreshCart freshCart) {
        this.onClickListener = onClickListener;
        this.checkListener = checkListener;
        this.freshCart = freshCart;
    }

    /**
     * Initialize the view
     */
    public void initView(final View convertView, int position, CartItemInfo cartBPInfo, int type, boolean hasHeaderView) {
        mContext = convertView.getContext();
        this.position = position;
        this.cartBPInfo = cartBPInfo;
        // ViewFinder looks these ids up under convertView, so the row layout passed in must
        // contain them.
        bundle_layout = (LinearLayout) ViewFinder.find(convertView, R.id.bundle_layout);
        bundle_list_layout = (LinearLayout) ViewFinder.find(convertView, R.id.bundle_list_layout);

        bundle_price_save = (TextView) ViewFinder.find(convertView, R.id.bundle_price_save);
        bundle_total_price = (TextView) ViewFinder.find(convertView, R.id.bundle_totle_price);
        bundle_total_price_pre = (TextView) ViewFinder.find(convertView, R.id.bundle_totle_price_pre);
    }

    protected void addBundleList(List<CartItemInfo> cartBundles, boolean isException) {
        // Clearing first means repeated calls replace the rows instead of appending to the old
        // ones.
        bundle_list_layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(bundle_list_layout.getContext());
        if (!ListHelper.isEmpty(cartBundles)) {
            // The loop starts at index 1, so the first element never gets a row here; a list of
            // one item renders nothing.
            for (int i = 1; i < cartBundles.size(); i++) {
                CartItemInfo info = cartBundles.get(i);
                RelativeLayout bundletItemView = (RelativeLayout) inflater.inflate(R.layout.shopcart_bundle_item, null, false);

                // This local RelativeLayout shadows the LinearLayout field of the same name inside
                // the loop.
                RelativeLayout bundle_layout = (RelativeLayout) bundletItemView.findViewById(R.id.bundle_layout);
                TextView bundle_flag = (TextView) bundletItemView.findViewById(R.id.bundle_flag);
                TextView bundle_name = (TextView) bundletItemView.findViewById(R.id.bundle_name);
                TextView bundle_price = (TextView) bundletItemView.findViewById(R.id.bundle_price);
                ImageView bundle_img = (ImageView) bundletItemView.findViewById(R.id.bundle_img);

                // The shared listener receives the tapped row and can read the item back from its
                // list_tag_object tag.
                bundle_layout.setOnClickListener(onClickListener);

                //Set view attributes
                bundle_layout.setTag(R.id.list_tag_object, info);
                // Only the first shown row (i == 1) gets the flag; INVISIBLE rather than GONE
                // keeps its space, so later rows stay aligned.
                bundle_flag.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
                String imageUrl = BaseImageUtils.buildImageUrl(info.getSbom().getPhotoPath(), "428_428_", info.getSbom().getPhotoName());
                // The image loads only when the view's tag is empty or differs from the built URL;
                // a matching tag skips the reload.
                String tag = (String)bundle_img.getTag();
                //judge whether the label is consistent
                if (TextUtils.isEmpty(tag) || !tag.equals(imageUrl)) {
                    ImageUtils.loadImage(mContext, imageUrl, bundle_img);
                }
                bundle_name.setText(info.getItemName());
                bundle_price.setText(bundle_price.getResources().getString(R.string.common_cny_signal) + " " + PriceUtils.formatPrice(info.getOriginalPrice()));

                // setFlags replaces every paint flag with strike-through alone, which clears
                // anti-aliasing, so the next line turns it back on; swapping the two would leave
                // the text unsmoothed.
                bundle_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                bundle_price.getPaint().setAntiAlias(true);//Anti-aliasing

                // Names of exception bundles use the exception colour; all others use the normal
                // colour.
                if (isException) {
                    bundle_name.setTextColor(bundle_name.getResources().getColor(R.color.cart_exception_status_text_color));
                } else {
                    bundle_name.setTextColor(bundle_name.getResources().getColor(R.color.cart_normal_status_color));
                }

                bundle_list_layout.addView(bundletItemView);
            }
        }
    }

}
