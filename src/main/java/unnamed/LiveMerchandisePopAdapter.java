/*
 * Adapter for the pop-up list of SKU rows linked to liveId. Each row shows a name, a promo badge,
 * prices, a photo, a two-digit index and, on row 0 only, a main-item tag. getView inflates a row
 * or reuses one through its ViewHolder2 tag, then binds it in this order: bindBadge,
 * bindHighLightGroup, bindPrice, the image load, bindClick. Tapping a row reports an analytics
 * event and opens the product detail page. For logged-in users it also posts a LiveGoToBuy event
 * on the default EventBus.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveGoToBuy;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**  
 * 商品pop采用蒙层模式
 */
public class LiveMerchandisePopAdapter extends BaseAdapter {

    public Context context;

    public String liveId;

    /**
     * Compared only against the SKU code of row 0; setHighlightSbomCode replaces it.
     */
    public String highlightSbomCode;

    /**
     * Stays null until setPageSource is called and is passed to the click analytics event as is.
     */
    public String pageSource;

    /**
     * Held by reference. Every item must return a non-null getSkuPriceInfo(), because each bind
     * method dereferences it.
     */
    public List<SKUDetailDispInfo> skuList;

    public LiveMerchandisePopAdapter(Context context, List<SKUDetailDispInfo> skuList, String liveId, String highlightSbomCode) {
        this.context = context;
        this.skuList = skuList;
        this.liveId = liveId;
        this.highlightSbomCode = highlightSbomCode;
    }

    /**
     * Runs only when a row is inflated, so reused rows keep the scaled sizes: 14 for the name and
     * 12 for the promo word.
     */
    public final void setTextSize(ViewHolder2 viewHolder) {
        FontUtils.setTextSizeScaled(viewHolder.sbomName, 14);
        FontUtils.setTextSizeScaled(viewHolder.sbomPromoWord, 12);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks for no views.
        return skuList == null ? 0 : skuList.size();
    }

    @Override
    public Object getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder2 viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.live_merchandisepop_item, parent, false);
            viewHolder = new ViewHolder2();
            viewHolder.tvUnitPrice = view.findViewById(R.id.live_merchandisepop_txet);
            viewHolder.sbomName = view.findViewById(R.id.live_item_sbomName);
            viewHolder.tvPrice = view.findViewById(R.id.live_itme_price);
            viewHolder.tvPriceMode = view.findViewById(R.id.live_itme_pricemode);
            viewHolder.sbomPromoWord = view.findViewById(R.id.live_item_sbomPromoWord);
            viewHolder.tvMainComm = view.findViewById(R.id.livew_item_maincomm);
            viewHolder.ivRectification = view.findViewById(R.id.photo_img);
            viewHolder.lvayout_item = view.findViewById(R.id.Live_merchandisepop_ll);
            viewHolder.tv_live_item_number = view.findViewById(R.id.tv_live_item_number);
            setTextSize(viewHolder);
            view.setTag(viewHolder);
        } else {
            // A reused view whose tag is not a ViewHolder2 is logged and returned below without
            // being bound.
            if (view.getTag() instanceof ViewHolder2) {
                viewHolder = (ViewHolder2) view.getTag();
            } else {
                LogManager.logError("LiveMerchandisePopAdapter", "viewHolder == null");
                viewHolder = null;
            }
        }
        if (viewHolder == null) {
            return view;
        }
        viewHolder.sbomName.setText(skuList.get(position).getSkuPriceInfo().getSbomName());
        bindBadge(position, viewHolder);
        bindHighLightGroup(position, viewHolder);
        bindPrice(position, viewHolder);
        // The image URL is built from the photo path, the "428_428_" segment and the photo name.
        ImageLoader.loadCrossFade(context, BaseImageUtils.buildImageUrl(skuList.get(position).getSkuPriceInfo().getPhotoPath(), "428_428_",
                skuList.get(position).getSkuPriceInfo().getPhotoName()), viewHolder.ivRectification);

        bindClick(position, viewHolder);
        // tvUnitPrice shows the crossed-out order price, so the strike-through flag is set on
        // every bind.
        viewHolder.tvUnitPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        int num = position + 1;
        // Since num is at least 1, num / 10 is 0 only for 1 to 9. For example, position 3 gives
        // num 4 and shows "04", and position 9 shows "10".
        if (num / 10 == 0) {
            viewHolder.tv_live_item_number.setText("0" + num);
        } else {
            viewHolder.tv_live_item_number.setText(String.valueOf(num));
        }
        return view;
    }

    /**
     * Only the first row can show the main-item tag, and only when its code equals
     * highlightSbomCode. If either code is empty, the tag is hidden.
     */
    public final void bindHighLightGroup(int position, ViewHolder2 viewHolder) {
        if (TextUtils.isEmpty(skuList.get(position).getSkuPriceInfo().getSbomCode()) || TextUtils.isEmpty(highlightSbomCode)) {
            viewHolder.tvMainComm.setVisibility(View.GONE);
            return;
        }
        boolean isHighlight = position == 0 && highlightSbomCode.equals(skuList.get(position).getSkuPriceInfo().getSbomCode());
        viewHolder.tvMainComm.setVisibility(isHighlight ? View.VISIBLE : View.GONE);
    }

    /**
     * A price mode of "2" shows the without_price text and hides both price views. Otherwise the
     * unit price is the main price, and the order price is shown struck through only when it
     * differs from the unit price.
     */
    public final void bindPrice(int position, ViewHolder2 viewHolder) {
        if (skuList.get(position).getSkuPriceInfo().getPriceMode().equals("2")) {
            viewHolder.tvPriceMode.setText(context.getString(com.jallevio.client.framework.R.string.without_price));
            viewHolder.tvUnitPrice.setVisibility(View.GONE);
            viewHolder.tvPrice.setVisibility(View.GONE);
        } else {
            if (skuList.get(position).getSkuPriceInfo().getUnitPrice() != null && skuList.get(position).getSkuPriceInfo().getOrderPrice() != null) {
                viewHolder.tvPriceMode.setText("¥");
                // BigDecimal.compareTo ignores scale, so 10.0 and 10.00 count as equal and only
                // one price is shown.
                if (skuList.get(position).getSkuPriceInfo().getUnitPrice().compareTo(skuList.get(position).getSkuPriceInfo().getOrderPrice()) == 0) {
                    viewHolder.tvPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvPrice.setText(formatPrice(skuList.get(position).getSkuPriceInfo().getUnitPrice()));
                    viewHolder.tvUnitPrice.setVisibility(View.GONE);
                } else {
                    viewHolder.tvPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvUnitPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvPrice.setText(formatPrice(skuList.get(position).getSkuPriceInfo().getUnitPrice()));
                    // For example, unit 99 and order 129 give tvPrice "99" and a struck-through
                    // tvUnitPrice of "¥129".
                    viewHolder.tvUnitPrice.setText("¥" + formatPrice(skuList.get(position).getSkuPriceInfo().getOrderPrice()));
                }
            } else if (skuList.get(position).getSkuPriceInfo().getUnitPrice() != null) {
                viewHolder.tvPriceMode.setText("¥");
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setText(formatPrice(skuList.get(position).getSkuPriceInfo().getUnitPrice()));
                viewHolder.tvUnitPrice.setVisibility(View.GONE);
            }
        }
    }

    public final void bindBadge(int position, ViewHolder2 viewHolder) {
        // An empty or null promo word hides the badge, so a reused row does not keep the previous
        // item's text.
        if (!TextUtils.isEmpty(skuList.get(position).getSkuPriceInfo().getSbomPromoWord())) {
            viewHolder.sbomPromoWord.setVisibility(View.VISIBLE);
            viewHolder.sbomPromoWord.setText(skuList.get(position).getSkuPriceInfo().getSbomPromoWord());
        } else {
            viewHolder.sbomPromoWord.setVisibility(View.GONE);
        }
    }

    public static String formatPrice(BigDecimal price) {
        return NumUtils.formatDecimal(price);
    }

    /**
     * Each bind sets a new listener, which replaces the one left on a reused row. The listener
     * captures this row's position.
     */
    public final void bindClick(final int position, ViewHolder2 viewHolder) {
        viewHolder.lvayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because the list may have changed since the row was
                // bound.
                if (!ListUtils.isValidIndex(skuList, position)) {
                    return;
                }
                // The reported rank is 1-based (position + 1). Concatenating with "" turns the
                // product id into a string, and a null id becomes "null".
                HiAnalyticsLive hiAnalyticsLike = new HiAnalyticsLive(liveId, skuList.get(position).getSkuPriceInfo().getDisPrdId() + "",
                        skuList.get(position).getSkuPriceInfo().getSbomCode(), 1, pageSource, position + 1, "list");
                HiAnalyticsControl.reportHiAnalyticsValue(context, "100320502", hiAnalyticsLike);
                PageUtils.jumpProductDetail(context, skuList.get(position).getSkuPriceInfo().getDisPrdId() + "",
                        skuList.get(position).getSkuPriceInfo().getSbomCode(), skuList.get(position).getSkuPriceInfo().getProductPageType());
                // The buy event is posted only for logged-in users, after the detail page has been
                // opened.
                if (LoginUtils.isUserLoggedIn(context)) {
                    LiveGoToBuy goToBuy = new LiveGoToBuy(skuList.get(position).getSkuPriceInfo().getDisPrdId() + "",
                            "", skuList.get(position).getSkuPriceInfo().getSbomCode());
                    EventBus.getDefault().post(goToBuy);
                }
            }
        });
    }

    public void setHighlightSbomCode(String sbomCode) {
        this.highlightSbomCode = sbomCode;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Caches a row's views in the view tag so getView does not repeat findViewById on reused rows.
     */
    public static class ViewHolder2 {
        public TextView tvUnitPrice;

        public TextView sbomName;

        public TextView sbomPromoWord;

        public TextView tvPrice;

        public TextView tvPriceMode;

        public TextView tvMainComm;

        public ImageView ivRectification;

        public LinearLayout lvayout_item;

        public TextView tv_live_item_number;
    }
}
