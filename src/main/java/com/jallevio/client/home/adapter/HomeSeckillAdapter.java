/*
 * Binds a list of SeckillPrd entries to two kinds of cells. An entry whose obtainType() is 1 gets
 * a full-image cell, and any other entry gets a product cell with a picture, a name and prices.
 * The constructor derives all cell dimensions once from the given item width and height. Each bind
 * then resizes the cell's layouts to those dimensions and sets its side padding by position,
 * layout direction and app id. setItems fills the shared prdList, which the item count, view type,
 * binding and first/last padding checks all read, and every bound view is tagged with its position
 * under home_seckill_position and wired to the one shared click listener.
 */
package com.jallevio.client.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.SeckillPrd;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.home.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils.BaseUtils;

public class HomeSeckillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the parent's context in onCreateViewHolder; used for dp conversion, RTL checks
     * and image loading.
     */
    private Context context;
    // 每个小格子的宽，高
    private int itemWidth = 0;
    private int itemHeight = 0;
    // 产品图高宽
    private int picHeight;
    private int picWidth;
    // 产品图显示的高宽
    private int imageSize;
    // 背景图高
    private int cardHeight;
    /**
     * Shared by every cell; entries are told apart only through the home_seckill_position tag set
     * on the views.
     */
    private View.OnClickListener clickListener;
    /**
     * Selects the larger text sizes in applyTextSizes.
     */
    private boolean isLargeStyle;

    /**
     * Owned by the adapter and refilled by setItems rather than replaced, so it is never null.
     */
    private List<SeckillPrd> prdList = new ArrayList<>();

    public HomeSeckillAdapter(Context context, View.OnClickListener listener, int itemWidth, int itemHeight,
            boolean isLargeStyle) {
        super();
        this.context = context;
        this.clickListener = listener;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isLargeStyle = isLargeStyle;

        // The picture keeps the full item width, and the heights scale by fixed ratios,
        // multiplying before dividing so integer division drops only the remainder. For example,
        // itemWidth 154 and itemHeight 222 give picHeight 222*83/111 = 166, imageSize 154*61/77 =
        // 122, and cardHeight 166 plus 19dp in pixels.
        this.picWidth = itemWidth;
        this.picHeight = itemHeight * 83 / 111;
        this.imageSize = picWidth * 61 / 77;
        this.cardHeight = picHeight + UIUtils.dpToPx(context,19);
    }

    /**
     * Views of the product cell, looked up from home_seckill_item; a missing id leaves its field
     * null.
     */
    public static class PrdHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private LinearLayout prdLayout;
        private RelativeLayout picLayout;
        private TextView skuNameText;
        private TextView priceText;
        private TextView originalPriceText;
        private ImageView picImage;

        private PrdHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            prdLayout = view.findViewById(R.id.prd_layout);
            picLayout = view.findViewById(R.id.pic_layout);
            skuNameText = view.findViewById(R.id.m_sku_name);
            picImage = view.findViewById(R.id.m_pic);
            originalPriceText = view.findViewById(R.id.price_original);
            priceText = view.findViewById(R.id.m_price);
        }
    }

    /**
     * Views of the full-image cell, looked up from home_seckill_item_image.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private RelativeLayout imageLayout;
        private ImageView secImage;

        private ImageHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            imageLayout = view.findViewById(R.id.image_layout);
            secImage = view.findViewById(R.id.iv_sec);
        }
    }

    /**
     * Copies the elements, so later changes to the caller's list don't reach the adapter; a null
     * list throws at addAll. No change notification is sent from here.
     */
    public void setItems(List<SeckillPrd> list) {
        prdList.clear();
        prdList.addAll(list);
    }

    @Override
    public int getItemCount() {
        // An empty or missing list yields zero cells.
        if (BaseUtils.isListEmpty(prdList)) {
            return 0;
        } else {
            return prdList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to type 0, which onCreateViewHolder treats as a product
        // cell.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(prdList, position)) {
            SeckillPrd currentPrd = prdList.get(position);
            return currentPrd.obtainType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Positions outside prdList bind nothing, so a recycled holder keeps its old contents.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(prdList, position)) {
            SeckillPrd currentPrd = prdList.get(position);
            String imageUrl = currentPrd.obtainPhotoPath();
            // The holder class, fixed by the view type in onCreateViewHolder, picks the binder;
            // any holder that is not an ImageHolder is cast to PrdHolder.
            if (viewHolder instanceof ImageHolder) {
                ImageHolder holder = (ImageHolder) viewHolder;
                operaImageHolder(holder, imageUrl, position);
            } else {
                PrdHolder holder = (PrdHolder) viewHolder;
                operaProductHolder(holder, imageUrl, currentPrd, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Keeps the parent's context so that later dp conversions and image loads use it.
        if (viewGroup != null && viewGroup.getContext() != null) {
            context = viewGroup.getContext();
        }
        RecyclerView.ViewHolder holder;
        View view;
        // Type 1 is the full-image cell; every other value, including the fallback 0, inflates the
        // product cell.
        if (1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.home_seckill_item_image, viewGroup,
                    false);
            holder = new ImageHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.home_seckill_item, viewGroup, false);
            holder = new PrdHolder(view);
        }
        return holder;
    }

    private void operaImageHolder(ImageHolder holder, String imageUrl, int position) { // 适配rtl
        // App id 2 turns on the wider 14dp outer padding at the first and last cells in
        // left-to-right layout.
        int typeForShow = JallevioFrameworkApplication.getInstance().getAppId();
        boolean isPadLandscape = 2 == typeForShow;
        // If either size is zero, no sizing or padding is applied, so a recycled cell keeps what
        // it had.
        if (itemWidth * itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.imageLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            // The image cell is cardHeight tall, which is 19dp taller than the product picture.
            layoutParams.height = cardHeight;
            holder.imageLayout.setLayoutParams(layoutParams);
            // Right-to-left image cells take their padding, including a top inset, from
            // applyImagePadding.
            if (StatusBarUtils.isRtl(context)) {
                applyImagePadding(holder, position);
            } else {
                // This is checked before position 0, so a single-item list gets the last-item
                // padding: 6dp left, and 14dp right for app id 2 or 6dp otherwise.
                if (position == prdList.size() - 1) {
                    if (isPadLandscape){
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, UIUtils.dpToPx(context, 14), 0);
                    } else {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, UIUtils.dpToPx(context, 6), 0);
                    }
                } else {
                    if (position == 0 && isPadLandscape) {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 14), 0, 0, 0);
                    } else {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, 0, 0);
                    }
                }
            }
        }

        // The container and the image both carry the position tag and the listener, so a tap on
        // either reaches the same handler.
        holder.imageLayout.setTag(R.id.home_seckill_position, position);
        holder.secImage.setTag(R.id.home_seckill_position, position);
        holder.imageLayout.setOnClickListener(clickListener);
        holder.secImage.setOnClickListener(clickListener);

        // Clearing the drawable stops a recycled cell from showing the previous entry's image.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.secImage.setImageDrawable(null);
            return;
        }
        Logger2.INSTANCE.debug("HomeSeckillAdapter", "operaImageHolder:" + imageUrl);
        // The URL is trimmed so that surrounding whitespace doesn't reach the loader.
        ImageLoader.loadString(context, imageUrl.trim(), holder.secImage);
    }

    private void operaProductHolder(PrdHolder holder, String imageUrl, SeckillPrd currentPrd, int position) {
        int typeForShow = JallevioFrameworkApplication.getInstance().getAppId();
        boolean isPadLandscape = 2 == typeForShow;
        // Each layout param is changed only when it has the expected parent type; with any other
        // type that step is skipped instead of throwing ClassCastException.
        if (itemWidth * itemHeight != 0) {
            if (holder.prdLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.prdLayout.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                holder.prdLayout.setLayoutParams(layoutParams);
            }

            if (holder.picLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) holder.picLayout.getLayoutParams();
                itemLayoutParams.height = picHeight;
                itemLayoutParams.width = picWidth;
                holder.picLayout.setLayoutParams(itemLayoutParams);
            }

            // The picture is square at imageSize, which is 61/77 of the cell width.
            if (holder.picImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) holder.picImage.getLayoutParams();
                imageLayoutParams.height = imageSize;
                imageLayoutParams.width = imageSize;
                holder.picImage.setLayoutParams(imageLayoutParams);
            }
            // In right-to-left layout, position 0 gets 16dp left and no right padding even when it
            // is also the last item, and the app id is not consulted here.
            if (StatusBarUtils.isRtl(context)) {
                if (position == 0) {
                    holder.itemLayout.setPadding(UIUtils.dpToPx(context, 16), 0, 0, 0);
                } else if (position == prdList.size() - 1) {
                    holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, UIUtils.dpToPx(context, 16), 0);
                } else {
                    holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, 0, 0);
                }
            } else {
                if (position == prdList.size() - 1) {
                    if (isPadLandscape){
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, UIUtils.dpToPx(context, 14), 0);
                    } else {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, UIUtils.dpToPx(context, 6), 0);
                    }
                } else {
                    if (position == 0 && isPadLandscape) {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 14), 0, 0, 0);
                    } else {
                        holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), 0, 0, 0);
                    }
                }
            }
        }

        // Reset to visible on every bind.
        holder.prdLayout.setVisibility(View.VISIBLE);

        holder.skuNameText.setText(currentPrd.obtainSbomAbbr());
        // With no URL, placeholder_white is set directly, which replaces any recycled image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Logger2.INSTANCE.debug("HomeSeckillAdapter", "operaProductHolder:" + imageUrl);
            ImageLoader.loadWithOptions(context, imageUrl.trim(), holder.picImage, R.drawable.placeholder_white, false,
                    false);
        } else {
            holder.picImage.setImageResource(R.drawable.placeholder_white);
        }
        // Both helpers reset their views on each call because holders are recycled.
        bindPrices(holder,currentPrd);
        applyTextSizes(holder);

        // Here the outer item layout and the inner container are tagged, whereas the image cell
        // tags its inner container and picture.
        holder.itemLayout.setTag(R.id.home_seckill_position, position);
        holder.prdLayout.setTag(R.id.home_seckill_position, position);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.prdLayout.setOnClickListener(clickListener);
    }

    private void bindPrices(PrdHolder holder, SeckillPrd currentPrd) {
        String customizedPromo = currentPrd.obtainCustomizedPromo();
        // Both prices start hidden, so a recycled cell shows only what this entry sets.
        holder.priceText.setVisibility(View.GONE);
        holder.originalPriceText.setVisibility(View.GONE);
        String[] promoArray = null;
        if (!TextUtils.isEmpty(customizedPromo)) {
            // A promo such as "a#b" shows a as the price and b struck through, and "a" shows only
            // the price. split drops trailing empty strings, so "#" gives an empty array and falls
            // back to the product's own prices.
            promoArray = customizedPromo.split("#");
        }
        boolean isCustomizedPromoAvaliable = true;
        if (promoArray == null || promoArray.length <= 0) {
            isCustomizedPromoAvaliable = false;
        }
        if (!isCustomizedPromoAvaliable) {
            // Equal sale and original prices hide the struck-through one; a null sale price shows
            // both.
            if (currentPrd.obtainSalePrice() != null &&
                    currentPrd.obtainSalePrice().equals(currentPrd.obtainOriginalPrice())) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.originalPriceText.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.originalPriceText.setVisibility(View.VISIBLE);
            }
            StatusBarUtils.setPriceText(context, holder.priceText, false, currentPrd.obtainSalePrice());
            StatusBarUtils.setPriceText(context, holder.originalPriceText, false,
                    currentPrd.obtainOriginalPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing.
            holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            if (promoArray != null && promoArray.length > 0) {
                // An empty first part, as in "#b", leaves the price hidden while b is still shown.
                if (!TextUtils.isEmpty(promoArray[0])) {
                    holder.priceText.setText(promoArray[0]);
                    holder.priceText.setVisibility(View.VISIBLE);
                }
            }
            if (promoArray != null && promoArray.length > 1) {
                if (!TextUtils.isEmpty(promoArray[1])) {
                    holder.originalPriceText.setText(promoArray[1]);
                    holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.originalPriceText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void applyTextSizes(PrdHolder holder) {
        // Sizes are in dp for name, price and original price: 12, 16 and 14 for the large style,
        // and 9, 10.5 and 10 otherwise.
        if (isLargeStyle) {
            holder.skuNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            holder.originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        } else {
            holder.skuNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10.5f);
            holder.originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        }
    }

    /**
     * Called only for right-to-left image cells. Top padding is 8dp on tablets and 5dp otherwise,
     * and position 0 wins over last, so a one-item list gets only the 16dp left inset.
     */
    private void applyImagePadding(ImageHolder holder, int position) {
        if (DeviceUtils.isTablet(context)) {
            if (position == 0) {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 16), UIUtils.dpToPx(context, 8), 0, 0);
            } else if (position == prdList.size() - 1) {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), UIUtils.dpToPx(context, 8), UIUtils.dpToPx(context, 16), 0);
            } else {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), UIUtils.dpToPx(context, 8), 0, 0);
            }
        } else {
            if (position == 0) {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 16), UIUtils.dpToPx(context, 5), 0, 0);
            } else if (position == prdList.size() - 1) {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), UIUtils.dpToPx(context, 5), UIUtils.dpToPx(context, 16), 0);
            } else {
                holder.itemLayout.setPadding(UIUtils.dpToPx(context, 6), UIUtils.dpToPx(context, 5), 0, 0);
            }
        }
    }
}
