/*
 * Shows a list of coupon records as rows in an Android list. The caller's coupons are copied into
 * the adapter's own couponList, which getCount, getItem and getView all read. getView inflates a
 * row or reuses one, keeps its child views in a ViewHolder, and passes it to bindItem. bindItem
 * fills the text fields and calls bindTypeStyle, which sets the price views by coupon type and
 * then calls bindStatusStyle; that method colours the row by state and ends with the gold styling.
 * Each row's coupon area carries its position as a string tag, which the shared click listener
 * parses back to call handleCouponClick. setDisplayLimit, setCoupons and updateData change what is
 * shown, and the caller then refreshes the list.
 */
package com.jallevio.client.framework.view.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The coupon code data adapter.
 */
public class CouponCodeDataAdapter extends BaseAdapter {

    /**
     * Backing list for the adapter. The constructor, updateData and filterCoupons clear and refill
     * this same instance rather than replacing it.
     */
    public List<CouponCodeData> couponList = new ArrayList<CouponCodeData>();
    /**
     * The hosting activity.
     */
    public Activity activity;
    /**
     * Used to differentiate between the different pages the same data will be displayed on.
     */
    public int sourceType;
    /**
     * Used to differentiate between the different pages the items display bottom line.
     */
    public boolean showBottomLine;
    /**
     * When true, setCoupons keeps only label-3 coupons and applyGoldStyle restyles every row
     * whatever its label. When false, setCoupons drops label-3 coupons.
     */
    public boolean goldOnly = false;

    /**
     * Shared by every row's couponArea. bindItem stores the row position as a String tag, which is
     * why the tag is parsed with Integer.parseInt here.
     */
    public View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The network check runs first, so a tap while offline only shows a toast and never
            // reaches handleCouponClick.
            if (!BaseUtils.isNetworkAvailable(activity)) {
                ToastUtils.getInstance().showToast(activity, R.string.net_error_toast);
                return;
            }
            try {
                // String.valueOf turns a null tag into the text null, which fails parsing and
                // lands in the NumberFormatException branch below.
                int position = Integer.parseInt(String.valueOf(view.getTag()));
                // Returns early when CommonUtils.isValidIndex rejects the position, so the
                // unchecked couponList.get in handleCouponClick only sees positions that pass this
                // check.
                if (!CommonUtils.isValidIndex(couponList, position)) {
                    return;
                }
                CouponCodeDataAdapter.this.handleCouponClick(position);
            } catch (NumberFormatException e) {
                LogMaker.Companion.error("CouponCodeDataAdapter", "11111 NumberFormatException");
            }
        }
    };

    /**
     * Copies the given coupons into the adapter's own list, so later changes to the caller's list
     * only show after updateData or setCoupons. A null list leaves the adapter empty. displayLimit
     * starts at 0, so getCount counts the whole list.
     */
    public CouponCodeDataAdapter(
            Activity activity,
            List<CouponCodeData> couponList,
            int sourceType,
            boolean showBottomLine
    ) {
        this.activity = activity;
        this.sourceType = sourceType;
        if (couponList != null) {
            this.couponList.clear();
            this.couponList.addAll(couponList);
        }
        this.showBottomLine = showBottomLine;
    }

    /**
     * Replaces the shown coupons with a copy of the given list, as the constructor takes them; the
     * caller refreshes the list view.
     */
    public void updateData(List<CouponCodeData> coupons) {
        // The list is cleared before the null check, so passing null empties the adapter instead
        // of keeping the old rows.
        couponList.clear();
        if (coupons != null) {
            couponList.addAll(coupons);
        }
    }

    /**
     * Acts only on coupons whose obtainState is 0 or 1; every other state returns before anything
     * changes. The coupon is marked clicked and posted on the default EventBus before the uid
     * check, so subscribers receive it on both branches below.
     */
    public final void handleCouponClick(int position) {
        CouponCodeData coupon = couponList.get(position);
        int status = coupon.obtainState();
        if (status != 1 && status != 0) {
            return;
        }
        coupon.setClickCoupon(true);
        EventBus.getDefault().post(coupon);
        // The uid is read with an empty default, so a missing entry takes the launchLogin path.
        // With a non-empty uid, only source types 4 and 5 dispatch login status, and other sources
        // just return.
        String uuid = SharedPerformanceManager.getInstance(activity).getEncryptString("uid", "");
        if (!uuid.isEmpty()) {
            if (sourceType == 4
                    || sourceType == 5) {
                LoginUtils.dispatchLoginStatus(activity, sourceType);
            }
            return;
        }
        launchLogin();
    }

    /**
     * Colours a not-started row. Types 1 and 2 use the red drawables and type 3 the blue ones. Any
     * other type sets nothing, so a recycled row keeps its previous backgrounds and icon.
     */
    public final void applyNotStartStyle(
            int couponType,
            RelativeLayout couponLayoutBg,
            ImageView hasGet,
            View couponLeftLine,
            TextView crossShop
    ) {
        switch (couponType) {
            case 1:
            case 2:
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_red);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_red);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_red);
                hasGet.setImageResource(R.drawable.ic_coupon_red_no_start);
                break;
            case 3:
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_blue);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_blue);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_blue);
                hasGet.setImageResource(R.drawable.ic_coupon_blue_no_start);
                break;
            default:
                break;
        }
    }

    /**
     * Same colour choice as applyNotStartStyle; it differs only in the got icon put into hasGet.
     */
    public final void applyGotStyle(
            int couponType,
            RelativeLayout couponLayoutBg,
            ImageView hasGet,
            View couponLeftLine,
            TextView crossShop
    ) {
        switch (couponType) {
            case 1:
            case 2:
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_red);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_red);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_red);
                hasGet.setImageResource(R.drawable.ic_coupon_red_got);
                break;
            case 3:
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_blue);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_blue);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_blue);
                hasGet.setImageResource(R.drawable.ic_coupon_blue_got);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the button text and background along with the row colours. It sets no hasGet icon
     * because bindStatusStyle hides that view in this state. For types outside 1 to 3, the button
     * still shows the text set in bindStatusStyle before this call.
     */
    public final void applyReceiveStyle(
            int couponType,
            TextView couponButton,
            RelativeLayout couponLayoutBg,
            View couponLeftLine,
            TextView crossShop
    ) {
        switch (couponType) {
            case 1:
            case 2:
                couponButton.setText(activity.getString(R.string.coupon_pop_receive));
                couponButton.setBackgroundResource(R.drawable.coupon_get_coupon_red);
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_red);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_red);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_red);
                break;
            case 3:
                couponButton.setText(activity.getString(R.string.coupon_pop_receive));
                couponButton.setBackgroundResource(R.drawable.coupon_get_coupon_blue);
                couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_blue);
                couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_blue);
                crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_blue);
                break;
            default:
                break;
        }
    }

    /**
     * @return adapter data size.
     */
    @Override
    public int getCount() {
        // A null or empty list yields 0 rows before displayLimit is checked.
        if (couponList == null || couponList.size() == 0) {
            return 0;
        }
        // A displayLimit of 3 or 2 caps the row count at that number, never above the list size;
        // any other value, including the default 0, shows the whole list.
        if (displayLimit == 3) {
            return Math.min(3, couponList.size());
        } else if (displayLimit == 2) {
            return Math.min(2, couponList.size());
        } else {
            return couponList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions that isValidIndex rejects, rather than throwing.
        if (CommonUtils.isValidIndex(couponList, position)) {
            return couponList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the coupon, when the
        // data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Only a null convertView triggers inflation and the view lookups, and
        // a reused view gets its ViewHolder back from the tag. So bindItem and the style methods
        // must reset every view they change.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.coupon_code_data_item, null);
            holder.batchName = convertView.findViewById(R.id.batch_name);
            holder.priceValue = convertView.findViewById(R.id.price_value);
            holder.couponType = convertView.findViewById(R.id.coupon_type);
            holder.validityTime = convertView.findViewById(R.id.validity_time);
            holder.couponArea = convertView.findViewById(R.id.coupon_area);
            holder.couponLayoutBg = convertView.findViewById(R.id.coupon_layout_bg);
            holder.hasGet = convertView.findViewById(R.id.has_get);
            holder.bottomLayout = convertView.findViewById(R.id.bottom_layout);
            holder.couponButton = convertView.findViewById(R.id.get_coupon);
            holder.priceFlag = convertView.findViewById(R.id.price_flag);
            holder.stackingCoupon = convertView.findViewById(R.id.tv_stacking_coupon);
            holder.couponLeftLine = convertView.findViewById(R.id.coupon_left_line);
            holder.amtMin = convertView.findViewById(R.id.coupon_amtmin);
            holder.crossShop = convertView.findViewById(R.id.coupon_cross_shop);
            holder.topItemPadding = convertView.findViewById(R.id.top_item1_padding);
            // The layout's own text colours are captured once per inflated row, so bindItem can
            // restore them after a disabled or gold row has recoloured these views.
            holder.batchNameColor = holder.batchName.getTextColors();
            holder.validityTimeColor = holder.validityTime.getTextColors();
            // German uses 9dp button text and every other language 13dp. The size is set only at
            // inflation, so a recycled row keeps the size chosen when it was created.
            Locale currentLocale = activity.getResources().getConfiguration().locale;
            String locale = currentLocale.getLanguage().toLowerCase(Locale.getDefault());
            if ("de".equals(locale)) {
                holder.couponButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            } else {
                holder.couponButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }

            convertView.setTag(holder);
        } else {
            // A recycled view without a ViewHolder tag is returned unbound and still shows
            // whatever it held before.
            if (!(convertView.getTag() instanceof ViewHolder)) {
                return convertView;
            }
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder != null) {
            bindItem(position, holder);
        }
        return convertView;
    }

    public final void bindItem(int position, ViewHolder holder) {
        // The bottom layout and top padding are toggled only when showBottomLine is false;
        // otherwise they keep the visibility the layout or an earlier binding left. With 3
        // coupons, position 2 shows the bottom layout and position 0 the top padding.
        if (!showBottomLine) {
            if (position == couponList.size() - 1) {
                holder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLayout.setVisibility(View.GONE);
            }
            if (position == 0) {
                holder.topItemPadding.setVisibility(View.VISIBLE);
            } else {
                holder.topItemPadding.setVisibility(View.GONE);
            }
        }
        // Positions past the end of couponList stop here, after the border rows are set and before
        // any data is read.
        if (position >= couponList.size()) {
            return;
        }
        CouponCodeData data = couponList.get(position);
        holder.batchName.setText(data.getBatchName());
        // Restores the captured default colour, undoing any grey or gold colour a recycled row
        // carried.
        holder.batchName.setTextColor(holder.batchNameColor);
        String validityTime = formatValidity(data);
        holder.validityTime.setText(validityTime);
        holder.validityTime.setTextColor(holder.validityTimeColor);
        // Stored as a String; couponClickListener parses it back into the position.
        holder.couponArea.setTag("" + position);
        holder.couponArea.setOnClickListener(couponClickListener);
        // A positive minimum amount shows the threshold text, formatted by ViewUtils.formatPrice.
        // Zero or a negative value shows the no-threshold string as both text and accessibility
        // description.
        if (data.getAmtMin() > 0) {
            String number = ViewUtils.formatPrice(String.valueOf(data.getAmtMin()));
            holder.amtMin.setText(activity.getResources().getString(R.string.discounts_coupon, number));
            holder.amtMin.setContentDescription("满" + number + "元可用");
        } else {
            holder.amtMin.setText(activity.getString(R.string.no_threshold_coupon));
            holder.amtMin.setContentDescription(activity.getString(R.string.no_threshold_coupon));
        }
        // Calling equals on the constant means a null brand code simply hides the cross-shop view.
        if ("K".equals(data.getBrandCode())) {
            holder.crossShop.setVisibility(View.VISIBLE);
        } else {
            holder.crossShop.setVisibility(View.GONE);
        }
        bindTypeStyle(holder, data);
    }

    /**
     * Formats the discount string with the value, then draws the first value.length() characters
     * at 20dp and the rest at 13dp. The split is by character count, so with value 8.5 the first
     * three characters of the formatted string are large whatever they are.
     */
    public final void setDiscountText(String value, TextView textView) {
        String discount = String.format(activity.getResources().getString(R.string.discount), value);
        Spannable discountSpan = new SpannableString(discount);
        discountSpan.setSpan(new AbsoluteSizeSpan(BaseUtils.dpToPx(activity, 20)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        discountSpan.setSpan(new AbsoluteSizeSpan(BaseUtils.dpToPx(activity, 13)),
                value.length(), discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(discountSpan);
    }

    /**
     * Begin and end dates are epoch milliseconds held as strings. Each is formatted as yyyy-MM-dd
     * in the default time zone and its dashes become dots, so begin 0 gives 1970.01.01 in UTC. An
     * empty or non-numeric date yields an empty string, which leaves the validity line blank.
     */
    public final String formatValidity(CouponCodeData data) {
        String startTime = data.getBeginDate();
        String endTime = data.getEndDate();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        String startValidity;
        String endValidity;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            startValidity = df.format(new Date(Long.parseLong(startTime))).replaceAll("-", ".");
            endValidity = df.format(new Date(Long.parseLong(endTime))).replaceAll("-", ".");
        } catch (NumberFormatException ignored) {
            return "";
        }
        return (startValidity + " - " + endValidity);
    }

    /**
     * Used for type 3. It hides the currency sign and amount and shows the free-shipping label in
     * blue at 17dp. The stacking badge shows only when kind is 2 and is hidden otherwise.
     */
    public final void applyFreeShipStyle(ViewHolder holder, CouponCodeData data) {
        holder.priceFlag.setVisibility(View.GONE);
        holder.priceValue.setVisibility(View.GONE);

        holder.couponType.setVisibility(View.VISIBLE);
        holder.couponType.setText(R.string.pop_free_ship_coupon);
        holder.couponType.setTextColor(Color.parseColor("#46B1E3"));
        holder.couponType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        if (!TextUtils.isEmpty(data.getKind()) && "2".equals(data.getKind())) {
            holder.stackingCoupon.setTextColor(Color.parseColor("#46B1E3"));
            holder.stackingCoupon.setBackgroundResource(R.drawable.coupon_stacking_blue);
            holder.stackingCoupon.setVisibility(View.VISIBLE);
        } else {
            holder.stackingCoupon.setVisibility(View.GONE);
        }
        holder.amtMin.setTextColor(Color.parseColor("#46B1E3"));
    }

    /**
     * Gets the coupon count.
     *
     * @return the coupons count.
     */
    public int getCouponCount() {
        // Counts every coupon held, unlike getCount, which applies displayLimit. For example, 5
        // coupons with limit 3 give 5 here and 3 from getCount.
        if (couponList != null) {
            return couponList.size();
        }
        return 0;
    }

    /**
     * Gets the size of the coupon list, ignoring the display limit.
     *
     * @return List length
     */
    public int getCouponListSize() {
        // Returns the same value as getCouponCount.
        if (couponList == null) {
            return 0;
        }
        return couponList.size();
    }

    /**
     * Only 2 and 3 have an effect in getCount. The field is read each time the count is taken, so
     * a new limit shows once the list is refreshed.
     */
    public int displayLimit;

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    /**
     * Clears the list first, so null or empty input leaves the adapter empty. gold true keeps only
     * label 3 and false keeps all other labels, both in input order. For example, labels [1, 3, 2]
     * give [3] or [1, 2].
     */
    public final void filterCoupons(List<CouponCodeData> coupons, boolean gold) {
        couponList.clear();
        if (BaseUtils.isListEmpty(coupons)) {
            return;
        }
        if (gold) {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getLabel() == 3) {
                    couponList.add(coupons.get(i));
                }
            }
        } else {
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getLabel() != 3) {
                    couponList.add(coupons.get(i));
                }
            }
        }
    }

    /**
     * Unlike updateData this filters by goldOnly, so goldOnly has to be set before the call.
     */
    public void setCoupons(List<CouponCodeData> coupons) {
        filterCoupons(coupons, goldOnly);
    }

    /**
     * Picks the gold status icon for states 2, 3, -1 and 4. Any other state only logs and leaves
     * the icon unchanged; bindStatusStyle hides hasGet for those states anyway.
     */
    public final void setStatusImage(ImageView hasGet, CouponCodeData content) {
        int state = content.obtainState();
        switch (state) {
            case 2:
                hasGet.setImageResource(R.drawable.bg_vp_coupon_has_get);
                break;
            case 3:
                hasGet.setImageResource(R.drawable.bg_vp_coupon_no_start);
                break;
            case -1:
                hasGet.setImageResource(R.drawable.bg_vp_coupon_detail_done);
                break;
            case 4:
                hasGet.setImageResource(R.drawable.bg_vp_coupon_finish);
                break;
            default:
                LogMaker.Companion.info("manageHasGetStatus", "enter default");
                break;
        }
    }

    /**
     * Runs last in bindStatusStyle, so its gold drawables and colours override the type and status
     * styling. It changes nothing when goldOnly is false and the label is not 3, and it leaves
     * view visibility as the status step set it.
     */
    public final void applyGoldStyle(ViewHolder holder, CouponCodeData data) {
        if (goldOnly || data.getLabel() == 3) {
            holder.couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_vp_gold);
            holder.stackingCoupon.setBackgroundResource(R.drawable.bg_vp_detail_coupon_stack);
            holder.couponButton.setBackgroundResource(R.drawable.bg_vp_get);
            holder.crossShop.setBackgroundResource(R.drawable.bg_vp_detail_coupon_cross_shop);
            // Replaces the icon set by the status step with its gold variant.
            setStatusImage(holder.hasGet, data);
            holder.stackingCoupon.setTextColor(Color.WHITE);
            int normalColor = activity.getResources().getColor(R.color.coupon_normal_vp);
            holder.priceFlag.setTextColor(normalColor);
            holder.priceValue.setTextColor(normalColor);
            holder.couponType.setTextColor(normalColor);
            holder.amtMin.setTextColor(normalColor);
            int crossShopColor = activity.getResources().getColor(R.color.coupon_cross_vp);
            holder.crossShop.setTextColor(crossShopColor);
            holder.batchName.setTextColor(normalColor);
            int dateColor = activity.getResources().getColor(R.color.coupon_date_vp);
            holder.validityTime.setTextColor(dateColor);
            holder.couponButton.setTextColor(crossShopColor);
        }
    }

    /**
     * Type 1 shows a currency sign and amount in red, type 2 a discount text in priceValue, and
     * type 3 the free-shipping label. Other types set no views here, so a recycled row keeps its
     * previous price views. Status styling always follows.
     */
    public final void bindTypeStyle(ViewHolder holder, CouponCodeData data) {
        int couponType = data.getType();
        switch (couponType) {
            case 1:
                holder.priceFlag.setVisibility(View.VISIBLE);
                holder.priceValue.setVisibility(View.VISIBLE);
                holder.couponType.setVisibility(View.GONE);

                holder.priceFlag.setText(R.string.common_cny_signal);
                holder.priceFlag.setTextColor(Color.parseColor("#E64566"));
                holder.priceFlag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // formatAmount strips trailing zeros, so 10.50 shows as 10.5 and 100.00 as 100.
                holder.priceValue.setText(formatAmount(data.getAmount()));
                holder.priceValue.setContentDescription(formatAmount(data.getAmount()) + "元");
                holder.priceValue.setTextColor(Color.parseColor("#E64566"));
                holder.priceValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                if (!TextUtils.isEmpty(data.getKind()) && "2".equals(data.getKind())) {
                    holder.stackingCoupon.setTextColor(Color.parseColor("#E64566"));
                    holder.stackingCoupon.setBackgroundResource(R.drawable.coupon_stacking_red);
                    holder.stackingCoupon.setVisibility(View.VISIBLE);
                } else {
                    holder.stackingCoupon.setVisibility(View.GONE);
                }
                holder.amtMin.setTextColor(Color.parseColor("#E64566"));
                break;
            case 2:
                holder.priceFlag.setVisibility(View.GONE);
                holder.priceValue.setVisibility(View.VISIBLE);
                holder.couponType.setVisibility(View.GONE);

                holder.priceValue.setTextColor(Color.parseColor("#E64566"));
                setDiscountText(data.getCurrentLaguageDisCount(), holder.priceValue);
                holder.stackingCoupon.setVisibility(View.GONE);
                holder.amtMin.setTextColor(Color.parseColor("#E64566"));
                break;
            case 3:
                applyFreeShipStyle(holder, data);
                break;
            default:
                break;
        }
        bindStatusStyle(holder, data);
    }

    /**
     * A null amount gives an empty string. toPlainString avoids the exponent form that
     * stripTrailingZeros can produce, for example 1E+2 is printed as 100.
     */
    public final String formatAmount(BigDecimal amount) {
        if (amount == null) {
            return "";
        }
        return amount.stripTrailingZeros().toPlainString();
    }

    /**
     * Converts the horizontal padding and margins from dp. The margins apply only when the button
     * sits in a LinearLayout; otherwise only the padding changes.
     */
    public final void setPaddingAndMargin(TextView couponButton, float padding, float margin) {
        couponButton.setPadding(BaseUtils.dpToPx(activity, padding), 0, BaseUtils.dpToPx(activity, padding), 0);
        if (couponButton.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponButton.getLayoutParams();
            layoutParams.setMargins(BaseUtils.dpToPx(activity, margin), 0, BaseUtils.dpToPx(activity, margin), 0);
            couponButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides the button, shows the status icon and dims every text view to #66000000, which is
     * black at alpha 0x66, about 40 percent opacity.
     */
    public final void applyDisabledStyle(ViewHolder holder) {
        holder.couponButton.setVisibility(View.GONE);
        holder.hasGet.setVisibility(View.VISIBLE);
        String disableColor = "#66000000";
        holder.priceFlag.setTextColor(Color.parseColor(disableColor));
        holder.priceValue.setTextColor(Color.parseColor(disableColor));
        holder.couponType.setTextColor(Color.parseColor(disableColor));
        holder.stackingCoupon.setTextColor(Color.parseColor(disableColor));
        holder.batchName.setTextColor(Color.parseColor(disableColor));
        holder.validityTime.setTextColor(Color.parseColor(disableColor));
        holder.amtMin.setTextColor(Color.parseColor(disableColor));
    }

    /**
     * Each state branch sets the visibility of both the button and hasGet, which a recycled row
     * needs.
     */
    public final void bindStatusStyle(ViewHolder holder, CouponCodeData data) {
        int status = data.obtainState();
        switch (status) {
            case 3: // 未开始
                applyNotStartStyle(
                        data.getType(),
                        holder.couponLayoutBg,
                        holder.hasGet,
                        holder.couponLeftLine,
                        holder.crossShop);
                holder.couponButton.setVisibility(View.GONE);
                holder.hasGet.setVisibility(View.VISIBLE);
                break;
            case 2: // 已达领取上限
                applyGotStyle(
                        data.getType(),
                        holder.couponLayoutBg,
                        holder.hasGet,
                        holder.couponLeftLine,
                        holder.crossShop);
                holder.couponButton.setVisibility(View.GONE);
                holder.hasGet.setVisibility(View.VISIBLE);
                break;
            case -1: // 已结束
                holder.couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_grey);
                holder.couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_grey);
                holder.crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_grey);
                holder.hasGet.setImageResource(R.drawable.ic_coupon_none);
                applyDisabledStyle(holder);
                break;
            case 4: // 已领完
                holder.couponLayoutBg.setBackgroundResource(R.drawable.coupon_background_grey);
                holder.couponLeftLine.setBackgroundResource(R.drawable.coupon_left_line_grey);
                holder.crossShop.setBackgroundResource(R.drawable.coupon_cross_shop_grey);
                holder.hasGet.setImageResource(R.drawable.ic_coupon_finish);
                applyDisabledStyle(holder);
                break;
            // Catches every state not listed above, including 0 and 1, the only states
            // handleCouponClick acts on. It sets 16dp button padding and 10dp margins.
            default: // 可领取
                holder.couponButton.setText(activity.getString(R.string.coupon_pop_receive));
                setPaddingAndMargin(holder.couponButton, 16, 10);
                holder.couponButton.setTextColor(Color.WHITE);
                applyReceiveStyle(
                        data.getType(),
                        holder.couponButton,
                        holder.couponLayoutBg,
                        holder.couponLeftLine,
                        holder.crossShop);
                holder.couponButton.setVisibility(View.VISIBLE);
                holder.hasGet.setVisibility(View.GONE);
                break;
        }
        // Applied last so that, for gold rows, it overrides the backgrounds and colours set above.
        applyGoldStyle(holder, data);
    }

    /**
     * Maps source type 4 to login type 35 and type 5 to 34. Any other source logs and falls back
     * to 35.
     */
    public final void launchLogin() {
        int targetLoginType;
        if (sourceType == 4) {
            targetLoginType = 35;
        } else if (sourceType == 5) {
            targetLoginType = 34;
        } else {
            LogMaker.Companion.error("", "");
            targetLoginType = 35;
        }
        ComponentLoginUtils.nativeLoginForResult(activity, targetLoginType);
    }

    /**
     * Holds the child views found once when a row is inflated, plus its default text colours. The
     * private constructor means only this adapter creates it.
     */
    public static class ViewHolder {
        public TextView batchName;
        public TextView priceValue;
        public TextView couponType;
        public TextView validityTime;
        public RelativeLayout couponArea;
        public RelativeLayout couponLayoutBg;
        public ImageView hasGet;
        public View bottomLayout;
        public TextView couponButton;
        public TextView priceFlag;
        public TextView stackingCoupon;
        public View couponLeftLine;
        public TextView amtMin;
        public TextView crossShop;
        public View topItemPadding;
        public ColorStateList batchNameColor;
        public ColorStateList validityTimeColor;

        private ViewHolder() {}
    }
}
