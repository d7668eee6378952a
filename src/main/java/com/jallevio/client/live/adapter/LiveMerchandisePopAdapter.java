/*
 * Fills a list of product SKUs: each row shows a two-digit position number, image, name, optional
 * promo text, a price block and a mark on the first row when its code matches the selected one.
 * getView reuses or creates a ViewHolder, then runs the bind helpers in turn, each reading the
 * row's SkuPriceInfo. A tap on a row reports an analytics event, opens the product detail page
 * and, for logged-in users, posts a LiveGoToBuy event on the default EventBus. liveId and
 * selectedSbomCode can be changed after construction through their setters.
 */
package com.jallevio.client.live.adapter;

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

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveGoToBuy;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveMerchandisePopAdapter extends BaseAdapter {
    public Context context;

    public List<SKUDetailDispInfo> skuList;

    /**
     * Passed into each click's analytics report.
     */
    public String pageName;

    /**
     * Not set by the constructor; it stays null until setLiveId, and each click report carries its
     * current value.
     */
    public String liveId;

    /**
     * Compared only with the first row's code, in bindSelectedMark.
     */
    public String selectedSbomCode;

    public LiveMerchandisePopAdapter(Context context, List<SKUDetailDispInfo> skuList, String pageName, String selectedSbomCode) {
        this.context = context;
        this.skuList = skuList;
        this.pageName = pageName;
        this.selectedSbomCode = selectedSbomCode;
    }

    public final void setFonts(ViewHolder holder) {
        FontUtils.setTextSizeScaled(holder.name, 14);
        FontUtils.setTextSizeScaled(holder.promoWord, 12);
    }

    @Override
    public int getCount() {
        return skuList == null ? 0 : skuList.size();
    }

    @Override
    public Object getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // New rows inflate against the parent without attaching, cache their views in the tag and
        // set font sizes once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_merchandisepop_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.originalPrice = convertView.findViewById(R.id.live_merchandisepop_txet);
            viewHolder.name = convertView.findViewById(R.id.live_item_sbomName);
            viewHolder.price = convertView.findViewById(R.id.live_itme_price);
            viewHolder.priceMode = convertView.findViewById(R.id.live_itme_pricemode);
            viewHolder.promoWord = convertView.findViewById(R.id.live_item_sbomPromoWord);
            viewHolder.mainCommFlag = convertView.findViewById(R.id.livew_item_maincomm);
            viewHolder.photo = convertView.findViewById(R.id.photo_img);
            viewHolder.itemLayout = convertView.findViewById(R.id.Live_merchandisepop_ll);
            viewHolder.number = convertView.findViewById(R.id.tv_live_item_number);
            setFonts(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                LogMaker.Companion.error("LiveMerchandisePopAdapter", "viewHolder == null");
            }
        }
        // A recycled view whose tag is not a ViewHolder is returned as it is, without binding.
        if (viewHolder == null) {
            return convertView;
        }
        viewHolder.name.setText(skuList.get(index).getSkuPriceInfo().getSbomName());
        bindPromoWord(index, viewHolder);
        bindSelectedMark(index, viewHolder);
        bindPrice(index, viewHolder);
        // The image URL combines the photo path, a fixed size prefix and the photo name; Glide
        // loads it cropped into the photo view.
        GlideUtils.loadCroppedWithTransition(context, BaseImageUtils.buildImageUrl(skuList.get(index).getSkuPriceInfo().getPhotoPath(), "428_428_", skuList.get(index).getSkuPriceInfo().getPhotoName()), viewHolder.photo);
        bindClickListener(index, viewHolder);
        // 原价显示删除线
        viewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Numbers are 1-based and padded to two digits below ten: index 0 shows "01", index 8
        // shows "09", and index 9, where (9+1)/10 is 1, shows "10".
        if (((index + 1) / 10) == 0) {
            viewHolder.number.setText(new StringBuilder().append("0").append(index+1).toString());
        } else {
            viewHolder.number.setText(String.valueOf(index+1));
        }
        return convertView;
    }

    /**
     * Only the first row can carry the mark, and only if its sbomCode equals selectedSbomCode.
     * When either code is empty, the flag is hidden.
     */
    public final void bindSelectedMark(int index, ViewHolder viewHolder) {
        if (!TextUtils.isEmpty(skuList.get(index).getSkuPriceInfo().getSbomCode()) && !TextUtils.isEmpty(selectedSbomCode)) {
            boolean isTar = false;
            if (index == 0 && selectedSbomCode.equals(skuList.get(index).getSkuPriceInfo().getSbomCode())) {
                isTar = true;
            }
            viewHolder.mainCommFlag.setVisibility(isTar ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.mainCommFlag.setVisibility(View.GONE);
        }
    }
    /**
     * Price mode "2" replaces both prices with the without-price text. Otherwise the ¥ sign is
     * shown; when both prices exist and differ, the unit price is the main price and the order
     * price appears struck through beside it. BigDecimal compareTo ignores scale, so 5.0 and 5.00
     * count as equal and show one price. With only a unit price, just that price shows.
     */
    public final void bindPrice(int index, ViewHolder viewHolder) {

        if (skuList.get(index).getSkuPriceInfo().getPriceMode().equals("2")) {
            viewHolder.priceMode.setText(context.getString(com.jallevio.client.framework.R.string.without_price));
            viewHolder.originalPrice.setVisibility(View.GONE);
            viewHolder.price.setVisibility(View.GONE);
        } else if (skuList.get(index).getSkuPriceInfo().getUnitPrice() != null && skuList.get(index).getSkuPriceInfo().getOrderPrice() != null) {
            viewHolder.priceMode.setText("¥");
            if (skuList.get(index).getSkuPriceInfo().getUnitPrice().compareTo(skuList.get(index).getSkuPriceInfo().getOrderPrice()) == 0) {
                viewHolder.price.setVisibility(View.VISIBLE);
                viewHolder.price.setText(formatPrice(skuList.get(index).getSkuPriceInfo().getUnitPrice()));
                viewHolder.originalPrice.setVisibility(View.GONE);
            } else {
                viewHolder.price.setVisibility(View.VISIBLE);
                viewHolder.originalPrice.setVisibility(View.VISIBLE);
                viewHolder.price.setText(formatPrice(skuList.get(index).getSkuPriceInfo().getUnitPrice()));
                viewHolder.originalPrice.setText("¥" + formatPrice(skuList.get(index).getSkuPriceInfo().getOrderPrice()));
            }
        } else if (skuList.get(index).getSkuPriceInfo().getUnitPrice() != null) {
            viewHolder.priceMode.setText("¥");
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText(formatPrice(skuList.get(index).getSkuPriceInfo().getUnitPrice()));
            viewHolder.originalPrice.setVisibility(View.GONE);
        }
    }
    /**
     * Recycled rows need the explicit GONE so an empty promo word does not leave the previous
     * row's text showing.
     */
    public final void bindPromoWord(int index, ViewHolder viewHolder) {
        if (!TextUtils.isEmpty(skuList.get(index).getSkuPriceInfo().getSbomPromoWord())) {
            viewHolder.promoWord.setVisibility(View.VISIBLE);
            viewHolder.promoWord.setText(skuList.get(index).getSkuPriceInfo().getSbomPromoWord());
        } else {
            viewHolder.promoWord.setVisibility(View.GONE);
        }
    }
    /**
     * The listener captures position at bind time and checks it against the current list on tap,
     * so a list that shrank after binding makes the tap do nothing. The analytics event carries
     * the 1-based position, and the product id is turned into a String by appending an empty
     * string.
     */
    public final void bindClickListener(final int position, ViewHolder viewHolder) {
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isValidIndex(skuList, position)) {
                    return;
                }
                HiAnalyticsControl.reportEvent(context, "100320502",
                        new HiAnalyticsLive(pageName, skuList.get(position).getSkuPriceInfo().getDisPrdId() + "",
                                skuList.get(position).getSkuPriceInfo().getSbomCode(), 1, liveId,
                                position + 1, "list"));
                PageUtils.startProductDetailByType(context, skuList.get(position).getSkuPriceInfo().getDisPrdId() + "", skuList.get(position).getSkuPriceInfo().getSbomCode(), skuList.get(position).getSkuPriceInfo().getProductPageType());
                // The product detail page opens either way; the buy event is posted only for
                // logged-in users.
                if (LoginUtils.isLoggedIn(context)) {
                    LiveGoToBuy liveGoToBuy = new LiveGoToBuy(skuList.get(position).getSkuPriceInfo().getDisPrdId() + "", "", skuList.get(position).getSkuPriceInfo().getSbomCode());
                    EventBus.getDefault().post(liveGoToBuy);
                }
            }
        });
    }

    /**
     * Formatting is left to NumUtils.formatDecimal, and bindPrice uses it for both the unit and
     * the order price.
     */
    public static String formatPrice(BigDecimal bigDecimal) {
        return NumUtils.formatDecimal(bigDecimal);
    }

    public void setSelectedSbomCode(String selectedSbomCode) {
        this.selectedSbomCode = selectedSbomCode;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Caches the row's views found once in getView; originalPrice holds the struck-through order
     * price and mainCommFlag the first-row mark.
     */
    public static class ViewHolder {
        public TextView number;
        public ImageView photo;

        public LinearLayout itemLayout;

        public TextView name;
        public TextView price;
        public TextView originalPrice;
        public TextView priceMode;
        public TextView promoWord;
        public TextView mainCommFlag;
    }
}
