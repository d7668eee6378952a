/*
 * Binds a list of live-activity coupons to rows that show a face value, a name, a validity period
 * and a claim button, and handles taps on that button. getView inflates a row once and caches its
 * views in a CouponViewHolder stored as the row's tag. On every bind it sets the period and the
 * position tags, then bindValue fills the value by coupon type, the name and the button state. A
 * tap checks the network, opens the coupon product route when the button reads as usable, and
 * otherwise claims a claimable coupon through the login flow, reporting it to the CouponListener.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

public class CouponListAdapter extends BaseAdapter {
    /**
     * getCount and getView dereference this list directly, while getItem returns null for an
     * out-of-range position.
     */
    public List<LiveActivityCouponInfo> coupons;

    /**
     * Optional; each call to it is guarded by a null check.
     */
    public CouponListener listener;

    /**
     * Passed unchanged to both login calls.
     */
    public int sourceId;

    public Context context;

    public CouponListAdapter(Context context, List<LiveActivityCouponInfo> coupons, int sourceId) {
        this.context = context;
        this.coupons = coupons;
        this.sourceId = sourceId;
    }

    public void setListener(CouponListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        if (ListUtils.isValidIndex(coupons, position)) {
            return coupons.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int id) {
        // The position is used directly as the id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // Views are looked up once per inflated row and kept in the holder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = View.inflate(context, R.layout.live_coupon_item, null);
            CouponViewHolder.setItemLayout(holder, (RelativeLayout) convertView.findViewById(R.id.coupon_itemRL));
            CouponViewHolder.setFaceValueLayout(holder, (LinearLayout) convertView.findViewById(R.id.coupon_face_value_infoLL));
            CouponViewHolder.setMoneyShapeView(holder, (TextView) convertView.findViewById(R.id.coupon_face_value_info_money_shapeTV));
            CouponViewHolder.setMoneySumView(holder, (TextView) convertView.findViewById(R.id.coupon_face_value_info_money_sumTV));
            CouponViewHolder.setLimitConditionView(holder, (TextView) convertView.findViewById(R.id.coupon_face_value_info_limiting_conditionTV));
            CouponViewHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.coupon_content_info_nameTV));
            CouponViewHolder.setTimeLimitView(holder, (TextView) convertView.findViewById(R.id.coupon_content_info_time_limitTV));
            CouponViewHolder.setReceiveButton(holder, (TextView) convertView.findViewById(R.id.coupon_content_info_receiveTV));
            CouponViewHolder.setAdditiveTagView(holder, (TextView) convertView.findViewById(R.id.coupon_additive_tag));

            // The name's size depends on the locale language, 9dip for German and 13dip otherwise;
            // it is set only here, at inflation.
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if ("de".equalsIgnoreCase(language)) {
                CouponViewHolder.getNameView(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            } else {
                CouponViewHolder.getNameView(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
            adjustMargins(holder);
            convertView.setTag(holder);
        } else {
            // A convertView whose tag is not a holder leaves holder null, so the row is returned
            // without any binding.
            if (convertView.getTag() instanceof CouponViewHolder) {
                holder = (CouponViewHolder) convertView.getTag();
            }
        }
        LiveActivityCouponInfo couponInfo = coupons.get(position);
        String formatValidPeriod = formatValidPeriod(couponInfo);
        if (holder != null) {
            CouponViewHolder.getTimeLimitView(holder).setText(formatValidPeriod);
            // The item layout's plain tag holds the position as a string; the receive button
            // carries it as an Integer under live_coupon_receive_position, which onReceiveClick
            // parses.
            CouponViewHolder.getItemLayout(holder).setTag(position + "");
            // One listener instance serves every row and tells them apart by these tags.
            CouponViewHolder.getReceiveButton(holder).setOnClickListener(clickListener);
            CouponViewHolder.getLimitConditionView(holder).setText(couponInfo.getCouponTag());
            // Made visible on every bind because bindValue hides it for type 0 and unknown types,
            // and the row may be recycled.
            CouponViewHolder.getLimitConditionView(holder).setVisibility(View.VISIBLE);
            CouponViewHolder.getReceiveButton(holder).setTag(R.id.live_coupon_receive_position, position);
            bindValue(holder, couponInfo);
        }

        return convertView;
    }

    /**
     * Formats the begin and end times as yyyy/MM/dd and fills both into the to_the string
     * resource; a NumberFormatException while reading or formatting them yields an empty string.
     */
    public final String formatValidPeriod(LiveActivityCouponInfo couponInfo) {
        String validBeginTime;
        String validEndTime;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            validBeginTime = dateFormat.format(new Date(couponInfo.getCouponValidBeginTime()));
            validEndTime = dateFormat.format(new Date(couponInfo.getCouponValidEndTime()));
        } catch (NumberFormatException exception) {
            return "";
        }
        return context.getString(R.string.to_the, validBeginTime, validEndTime);
    }

    /**
     * Returns an empty string for a null info or rate. In percent mode it shows the share taken
     * off: rate 0.85 gives 1 - 0.85 = 0.15, formatted as 15%, and the sum view is set to 20sp.
     * Otherwise the rate is scaled by ten: 0.85 gives 8.50, stripped to 8.5.
     */
    public final String formatDiscount(CouponViewHolder holder, LiveActivityCouponInfo couponInfo) {
        if (couponInfo == null || couponInfo.getCouponRat() == null) {
            return "";
        }
        String discount;
        if (AppUtils.usePercentFormat()) {
            DecimalFormat decimalFormat = new DecimalFormat("0%");
            discount = decimalFormat.format(new BigDecimal(1).subtract(couponInfo.getCouponRat()).doubleValue());
            CouponViewHolder.getMoneySumView(holder).setTextSize(20);
        } else {
            discount = couponInfo.getCouponRat().multiply(new BigDecimal("10")).stripTrailingZeros().toPlainString();
        }
        return discount;
    }

    /**
     * Uses the font23 dimension for the name's top margin and the period's bottom margin when
     * large fonts are on, font18 otherwise; both views must sit in a LinearLayout for these casts
     * to hold. Runs once per inflated row.
     */
    public final void adjustMargins(CouponViewHolder holder) {
        LinearLayout.LayoutParams nameParams =
                (LinearLayout.LayoutParams) CouponViewHolder.getNameView(holder).getLayoutParams();
        LinearLayout.LayoutParams timeParams =
                (LinearLayout.LayoutParams) CouponViewHolder.getTimeLimitView(holder).getLayoutParams();
        if (FontUtils.isLargeFont()) {
            nameParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font23);
            timeParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.font23);
        } else {
            nameParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font18);
            timeParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.font18);
        }
        CouponViewHolder.getNameView(holder).setLayoutParams(nameParams);
        CouponViewHolder.getTimeLimitView(holder).setLayoutParams(timeParams);
        FontUtils.applyTextScale(context, CouponViewHolder.getNameView(holder));
        FontUtils.applyTextScale(context, CouponViewHolder.getTimeLimitView(holder));
    }

    public final void bindName(CouponViewHolder holder, LiveActivityCouponInfo couponInfo) {
        // The additive tag shows only when the coupon kind is exactly "2"; an empty or any other
        // kind hides it.
        boolean isAdditiveTag = false;
        if (!TextUtils.isEmpty(couponInfo.getCouponKind())) {
            if ("2".equals(couponInfo.getCouponKind())) {
                isAdditiveTag = true;
            }
        }
        CouponViewHolder.getAdditiveTagView(holder).setVisibility(isAdditiveTag ? View.VISIBLE : View.GONE);
        // A blank name leaves the name view's text as it is.
        if (!BaseUtils.isBlankString(couponInfo.getCouponName())) {
            CouponViewHolder.getNameView(holder).setText(couponInfo.getCouponName());
        }
    }

    public final void bindValue(CouponViewHolder holder, LiveActivityCouponInfo couponInfo) {
        // The type defaults to 0, so an empty or unparsable type falls into the default branch.
        int couponType = 0;
        try {
            if (!TextUtils.isEmpty(couponInfo.getCouponType())) {
                couponType = Integer.parseInt(couponInfo.getCouponType());
            }
        } catch (NumberFormatException exception) {
            LogManager.Printer.error("CouponDataAdapter", "setData.NumberFormatException");
        }
        switch (couponType) {
            case 1:
                CouponViewHolder.getMoneyShapeView(holder).setVisibility(View.VISIBLE);
                CouponViewHolder.getMoneySumView(holder).setVisibility(View.VISIBLE);
                if (couponInfo != null) {
                    // long values get a smaller text size
                    final BigDecimal cval = couponInfo.getCouponVal();
                    // Reset to 30sp on every bind so that a recycled row drops an earlier 20sp; a
                    // value printed as "1000.00" has seven characters and gets 20sp.
                    CouponViewHolder.getMoneySumView(holder).setTextSize(30);
                    if (cval != null && cval.toString().length() >= 7) {
                        CouponViewHolder.getMoneySumView(holder).setTextSize(20);
                    }
                    CouponViewHolder.getMoneySumView(holder).setText(NumUtils.formatDecimal(couponInfo.getCouponVal()));
                }
                break;
            case 2:
                // Discount coupons hide the currency sign.
                CouponViewHolder.getMoneyShapeView(holder).setVisibility(View.GONE);
                CouponViewHolder.getMoneySumView(holder).setVisibility(View.VISIBLE);
                if (couponInfo != null) {
                    final BigDecimal rat = couponInfo.getCouponRat();
                    CouponViewHolder.getMoneySumView(holder).setTextSize(30);
                    if (rat != null && rat.toString().length() >= 7) {
                        CouponViewHolder.getMoneySumView(holder).setTextSize(20);
                    }
                    // In percent mode formatDiscount sets the size to 20sp again, after the 30sp
                    // or 20sp chosen above.
                    String discount = formatDiscount(holder, couponInfo);
                    // The discount is inserted into the live_discount format string, and the span
                    // below sets its final character to 13dip.
                    String discountPost = String.format(context.getString(R.string.live_discount), discount);
                    SpannableString string = new SpannableString(discountPost);
                    // the last character is drawn smaller
                    string.setSpan(new AbsoluteSizeSpan(13, true), discountPost.length() - 1, discountPost.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CouponViewHolder.getMoneySumView(holder).setText(string);
                }
                break;
            case 0:
            default:
                CouponViewHolder.getMoneyShapeView(holder).setVisibility(View.GONE);
                CouponViewHolder.getMoneySumView(holder).setVisibility(View.VISIBLE);
                // Hides the limit condition, since the coupon tag is already shown as the main
                // value here.
                CouponViewHolder.getLimitConditionView(holder).setVisibility(View.GONE);
                if (couponInfo != null) {
                    // Uses dip units at 18, while the other branches use plain setTextSize, which
                    // is in sp.
                    CouponViewHolder.getMoneySumView(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    CouponViewHolder.getMoneySumView(holder).setText(couponInfo.getCouponTag());
                }
                break;
        }

        // Name and button state are bound after the value, whatever the type.
        bindName(holder, couponInfo);

        bindButtonState(holder, couponInfo);
    }

    public final void bindButtonState(CouponViewHolder holder, LiveActivityCouponInfo couponInfo) {
        // States: 0 and 1 claimable, 2 usable, 3 not started, 4 over, -1 already received. The
        // disabled states dim the whole row to 40%. Any other value only shows the button at full
        // opacity, so its text, enabled state and background stay as the recycled view had them.
        switch (couponInfo.getReceiveStates()) {
            case 0:
            case 1:
                CouponViewHolder.getReceiveButton(holder).setText(R.string.coupon_pop_receive);
                CouponViewHolder.getReceiveButton(holder).setEnabled(true);
                CouponViewHolder.getReceiveButton(holder).setBackgroundResource(R.drawable.shape_red_bg_radius);
                CouponViewHolder.getReceiveButton(holder).setTextColor(context.getResources().getColor(R.color.CS_white));
                CouponViewHolder.getItemLayout(holder).setAlpha(1f);
                break;
            case 2:
                setUseButton(holder, couponInfo);
                break;
            case 3:
                CouponViewHolder.getReceiveButton(holder).setText(R.string.open_state_not_start);
                CouponViewHolder.getReceiveButton(holder).setEnabled(false);
                CouponViewHolder.getReceiveButton(holder).setBackgroundResource(R.drawable.shape_to_use);
                CouponViewHolder.getReceiveButton(holder).setTextColor(context.getResources().getColor(R.color.color_c12));
                CouponViewHolder.getItemLayout(holder).setAlpha(0.4f);
                break;
            case 4:
                CouponViewHolder.getReceiveButton(holder).setText(R.string.act_over);
                CouponViewHolder.getReceiveButton(holder).setEnabled(false);
                CouponViewHolder.getReceiveButton(holder).setBackgroundResource(R.drawable.shape_to_use);
                CouponViewHolder.getReceiveButton(holder).setTextColor(context.getResources().getColor(R.color.color_c12));
                CouponViewHolder.getItemLayout(holder).setAlpha(0.4f);
                break;
            case -1:
                CouponViewHolder.getReceiveButton(holder).setText(R.string.live_coupon_received);
                CouponViewHolder.getReceiveButton(holder).setEnabled(false);
                CouponViewHolder.getReceiveButton(holder).setBackgroundResource(R.drawable.shape_to_use);
                CouponViewHolder.getReceiveButton(holder).setTextColor(context.getResources().getColor(R.color.color_c12));
                CouponViewHolder.getItemLayout(holder).setAlpha(0.4f);
                break;
            default:
                showReceiveButton(holder);
                break;
        }
    }

    public final void showReceiveButton(CouponViewHolder holder) {
        CouponViewHolder.getReceiveButton(holder).setVisibility(View.VISIBLE);
        CouponViewHolder.getItemLayout(holder).setAlpha(1f);
    }

    /**
     * Stores the batch code under live_coupon_receive_bn for the click listener to build its
     * route; the to_use text is also how the listener recognises this state.
     */
    public final void setUseButton(CouponViewHolder holder, LiveActivityCouponInfo couponInfo) {
        CouponViewHolder.getReceiveButton(holder).setText(R.string.to_use);
        CouponViewHolder.getReceiveButton(holder).setEnabled(true);
        CouponViewHolder.getReceiveButton(holder).setBackgroundResource(R.drawable.shape_to_use);
        CouponViewHolder.getReceiveButton(holder).setTag(R.id.live_coupon_receive_bn, couponInfo.getCouponBatchCode());
        CouponViewHolder.getReceiveButton(holder).setTextColor(context.getResources().getColor(R.color.color_c12));
        CouponViewHolder.getItemLayout(holder).setAlpha(1f);
    }

    /**
     * Shows a toast and stops when the network is unavailable. A button whose text equals the
     * to_use string and that carries a String batch code opens the coupon product list route with
     * that code appended; any other tap goes to onReceiveClick.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!BaseUtils.isNetworkAvailable(context)) {
                ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                return;
            }
            String result = "";
            if (view instanceof TextView) {
                result = ((TextView) view).getText().toString();
            }
            // The state is detected by comparing the displayed text with the localized to_use
            // string, so setUseButton and this check must use the same resource.
            if (context.getString(R.string.to_use).equals(result)) {
                if (view.getTag(R.id.live_coupon_receive_bn) instanceof String) {
                    String batchcode = (String) view.getTag(R.id.live_coupon_receive_bn);
                    String url = "shopapp://app.example/home/activity?targetRoute=couponPrdList&batchcode=" + batchcode;
                    VMRouter.navigation(context, url);
                    return;
                }
            }
            // Also reached for a to_use button whose batch code tag is not a String.
            onReceiveClick(view);
        }
    };

    /**
     * Reads the row position from the button tag; a missing tag becomes "null" through
     * String.valueOf, fails to parse and is logged. Only receive states 0 and 1 go on to
     * receiveCoupon, and an invalid position does nothing.
     */
    public final void onReceiveClick(View view) {
        try {
            int position = Integer.parseInt(String.valueOf(view.getTag(R.id.live_coupon_receive_position)));
            if (ListUtils.isValidIndex(coupons, position)) {
                LiveActivityCouponInfo couponInfo = coupons.get(position);
                int couponState = couponInfo.getReceiveStates();
                if (couponState == 1 || couponState == 0) {
                    receiveCoupon(couponInfo);
                }
            }
        } catch (NumberFormatException exception) {
            LogManager.Printer.error("CouponDataAdapter", "NumberFormatException");
        }
    }

    public final void receiveCoupon(LiveActivityCouponInfo couponInfo) {
        // The stored uid picks the path: if one is saved, the login state is checked first and
        // onLoginResult acts on it; if none, notifyReceived starts native login at once. A failed
        // check does nothing.
        String encryptString = SharedPerformanceManager.getInstance(this.context).getEncryptString("uid", "");
        if (!encryptString.isEmpty()) {
            LoginUtils.dispatchLoginStateWithCallback(context, sourceId, new Callback<LoginEntity>() {
                @Override
                public void onSuccess(LoginEntity loginEntity) {
                    onLoginResult(loginEntity, couponInfo);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        } else {
            notifyReceived(couponInfo);
        }
    }

    /**
     * Login state 0 takes the same path as having no uid and starts native login; state 1 hands
     * the coupon to onCouponSelected. A null entity or any other state does nothing.
     */
    public final void onLoginResult(LoginEntity loginEntity, LiveActivityCouponInfo couponInfo) {
        if (loginEntity != null) {
            if (loginEntity.obtainLoginState() == 0) {
                notifyReceived(couponInfo);
            }
            if (loginEntity.obtainLoginState() == 1 && listener != null) {
                listener.onCouponSelected(couponInfo);
            }
        }
    }

    /**
     * Starts native login, then reports the coupon through onCouponDeselected so the listener can claim it
     * afterwards.
     */
    public final void notifyReceived(LiveActivityCouponInfo couponInfo) {
        LoginComponentUtils.nativeLoginForResult(context, sourceId);
        if (listener != null) {
            listener.onCouponDeselected(couponInfo);
        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must do that for the
     * rows to update.
     */
    public void setCoupons(List<LiveActivityCouponInfo> coupons) {
        this.coupons = coupons;
    }

    /**
     * Holds one row's views so that findViewById runs once per inflated row; each static setter
     * returns the value it stores.
     */
    public static class CouponViewHolder {
        public RelativeLayout itemLayout;

        public LinearLayout faceValueLayout;

        public TextView moneyShapeView;

        public TextView moneySumView;

        public TextView limitConditionView;

        public TextView nameView;

        public TextView timeLimitView;

        public TextView receiveButton;

        public TextView additiveTagView;

        public static RelativeLayout getItemLayout(CouponViewHolder holder) {
            return holder.itemLayout;
        }

        public static RelativeLayout setItemLayout(CouponViewHolder holder, RelativeLayout itemLayout) {
            holder.itemLayout = itemLayout;
            return holder.itemLayout;
        }

        public static LinearLayout setFaceValueLayout(CouponViewHolder holder, LinearLayout faceValueLayout) {
            holder.faceValueLayout = faceValueLayout;
            return holder.faceValueLayout;
        }

        public static TextView getMoneyShapeView(CouponViewHolder holder) {
            return holder.moneyShapeView;
        }

        public static TextView setMoneyShapeView(CouponViewHolder holder, TextView moneyShapeView) {
            holder.moneyShapeView = moneyShapeView;
            return holder.moneyShapeView;
        }

        public static TextView getMoneySumView(CouponViewHolder holder) {
            return holder.moneySumView;
        }

        public static TextView setMoneySumView(CouponViewHolder holder, TextView moneySumView) {
            holder.moneySumView = moneySumView;
            return holder.moneySumView;
        }

        public static TextView getLimitConditionView(CouponViewHolder holder) {
            return holder.limitConditionView;
        }

        public static TextView setLimitConditionView(CouponViewHolder holder, TextView limitConditionView) {
            holder.limitConditionView = limitConditionView;
            return holder.limitConditionView;
        }

        public static TextView getNameView(CouponViewHolder holder) {
            return holder.nameView;
        }

        public static TextView setNameView(CouponViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return holder.nameView;
        }

        public static TextView getTimeLimitView(CouponViewHolder holder) {
            return holder.timeLimitView;
        }

        public static TextView setTimeLimitView(CouponViewHolder holder, TextView timeLimitView) {
            holder.timeLimitView = timeLimitView;
            return holder.timeLimitView;
        }

        public static TextView getReceiveButton(CouponViewHolder holder) {
            return holder.receiveButton;
        }

        public static TextView setReceiveButton(CouponViewHolder holder, TextView receiveButton) {
            holder.receiveButton = receiveButton;
            return holder.receiveButton;
        }

        public static TextView getAdditiveTagView(CouponViewHolder holder) {
            return holder.additiveTagView;
        }

        public static TextView setAdditiveTagView(CouponViewHolder holder, TextView additiveTagView) {
            holder.additiveTagView = additiveTagView;
            return holder.additiveTagView;
        }
    }
}
