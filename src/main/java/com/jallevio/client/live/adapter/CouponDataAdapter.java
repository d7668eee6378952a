/*
 * Binds a list of live-stream coupon entries to reusable list rows and handles taps on each row's
 * button. getView inflates and sizes a row once and caches its views in a ViewHolder. Every bind
 * then fills the validity period, the condition text, the face value, the name, the extra-coupon
 * tag and a button whose look follows the coupon's receive state. A tap on a button that shows the
 * to-use text opens the coupon route with the stored batch code. Any other tap reads the row
 * position from the button's tag and, for claimable states, checks login. Login outcomes reach the
 * optional CouponReceiveCallback as received or failed.
 */
package com.jallevio.client.live.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.live.callback.CouponReceiveCallback;
import com.jallevio.client.live.util.LiveUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 卡券数据绑定
 */
public class CouponDataAdapter extends BaseAdapter {
    /**
     * getCount and getView read this list directly, so it must not be null. setCoupons replaces it
     * without calling notifyDataSetChanged.
     */
    public List<LiveActivityCouponInfo> coupons;

    /**
     * The same code is passed to the login callback dispatch in receiveCoupon and to the login
     * screen in requestLogin.
     */
    public int loginRequestCode;

    /**
     * Optional. Every use checks it for null, so when it is not set, receive outcomes are dropped.
     */
    public CouponReceiveCallback callback;

    public Context context;

    public CouponDataAdapter(Context context, List<LiveActivityCouponInfo> coupons, int loginRequestCode) {
        this.context = context;
        this.coupons = coupons;
        this.loginRequestCode = loginRequestCode;
    }

    /**
     * An out-of-range position returns null instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        if (CommonUtils.isValidIndex(coupons, position)) {
            return coupons.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View lookups and text sizes are set only when a row is first inflated. A recycled row reuses
     * the ViewHolder kept in its tag, and the bind steps below overwrite all per-coupon content.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.live_coupon_item, null);
            // 优惠券卡券布局
            viewHolder.couponItemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.coupon_itemRL);
            // 面值信息
            viewHolder.faceValueLayout = (LinearLayout) convertView
                    .findViewById(R.id.coupon_face_value_infoLL);
            // 优惠券面值符号单位
            viewHolder.moneySymbolView = (TextView) convertView
                    .findViewById(R.id.coupon_face_value_info_money_shapeTV);
            // 优惠券面值
            viewHolder.moneySumView = (TextView) convertView
                    .findViewById(R.id.coupon_face_value_info_money_sumTV);
            // 满减，限制条件
            viewHolder.limitConditionView = (TextView) convertView
                    .findViewById(R.id.coupon_face_value_info_limiting_conditionTV);
            // 优惠券主题，名称
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.coupon_content_info_nameTV);
            // 优惠券时间限制
            viewHolder.timeLimitView = (TextView) convertView
                    .findViewById(R.id.coupon_content_info_time_limitTV);
            // 优惠券领取按钮
            viewHolder.receiveButton = (TextView) convertView
                    .findViewById(R.id.coupon_content_info_receiveTV);
            // "加赠券"
            viewHolder.additiveTagView = (TextView) convertView
                    .findViewById(R.id.coupon_additive_tag);
            // The name's size is picked once per inflated row from the locale at that moment: 9
            // dip when the language is "de", otherwise 13 dip.
            final String language = "de";
            boolean flag = language
                    .equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage());
            if (flag) {
                final float textSize = 9.0f;
                viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            } else {
                final float textSize = 13.0f;
                viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            }
            adjustFontLayout(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                viewHolder = (ViewHolder) tag;
            } else {
                // A convertView whose tag is not a ViewHolder is returned without being bound.
                viewHolder = null;
            }
        }
        // Unlike getItem, this read has no index check and relies on position being below
        // getCount.
        LiveActivityCouponInfo liveActivityCouponInfo = coupons.get(position);
        // 优惠券领取有效期
        String validPeriod = formatValidPeriod(liveActivityCouponInfo);
        if (viewHolder != null) {
            viewHolder.timeLimitView.setText(validPeriod);
            viewHolder.couponItemLayout
                    .setTag(position + "");
            viewHolder.receiveButton.setOnClickListener(clickListener);
            viewHolder.limitConditionView.setText(liveActivityCouponInfo.getCouponTag());
            // The condition line is made visible on every bind before bindFaceValue runs, because
            // the default branch there hides it again. Without this, a recycled row that last took
            // that branch would stay hidden.
            viewHolder.limitConditionView.setVisibility(View.VISIBLE);
            // onReceiveClick parses this integer tag back. It is reset on every bind, so a
            // recycled button points at its current row.
            viewHolder.receiveButton
                    .setTag(R.id.live_coupon_receive_position, position);
            bindFaceValue(viewHolder, liveActivityCouponInfo);
        }
        return convertView;
    }

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a network, any tap only shows the error toast.
            if (!BaseUtils.isNetworkAvailable(context)) {
                ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                return;
            }
            String txt = "";
            if (view instanceof TextView) {
                txt = ((TextView) view).getText().toString();
            }
            // Only bindUseButton sets the to-use text, and in the same bind it stores the batch
            // code under live_coupon_receive_bn. The tag check therefore guards the case where no
            // code was stored.
            if (context.getString(R.string.to_use).equals(txt) && (view.getTag(R.id.live_coupon_receive_bn) instanceof String)) {
                String mCouponBatchCode = (String) view.getTag(R.id.live_coupon_receive_bn);
                VMPostcard postcard = new VMPostcard("/product/coupon");
                postcard.withString("couponBatchCode", mCouponBatchCode);
                VMRouter.navigation(context, postcard);
            } else {
                onReceiveClick(view);
            }
        }
    };

    public final void onReceiveClick(View view) {
        int position;
        try {
            // String.valueOf turns a missing tag into "null". Parsing that throws
            // NumberFormatException, which is only logged.
            position = Integer.parseInt(String.valueOf(view.getTag(R.id.live_coupon_receive_position)));
            if (CommonUtils.isValidIndex(coupons, position)) {
                LiveActivityCouponInfo info = coupons.get(position);
                int receiveState = info.getReceiveStates();
                // Only states 1 and 0 start a receive. State 0 is bound like state 1 in
                // bindButtonState.
                if (receiveState == 1 || receiveState == 0) {
                    receiveCoupon(info);
                }
            }
        } catch (NumberFormatException e) {
            LogMaker.Companion.error("CouponDataAdapter", "NumberFormatException");
        }
    }

    /**
     * 格式化优惠券有效期
     *
     * @param liveActivityCouponInfo liveActivityCouponInfo
     * @return 展示形式
     */
    public final String formatValidPeriod(LiveActivityCouponInfo liveActivityCouponInfo) {
        String couponValidBeginTime;
        String couponValidEndTime;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            couponValidBeginTime = simpleDateFormat.format(new Date(liveActivityCouponInfo.getCouponValidBeginTime()));
            couponValidEndTime = simpleDateFormat.format(new Date(liveActivityCouponInfo.getCouponValidEndTime()));
        } catch (NumberFormatException e) {
            return "";
        }
        return context.getString(R.string.to_the, couponValidBeginTime, couponValidEndTime);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    /**
     * 卡券领取
     * @param info info
     */
    public final void receiveCoupon(final LiveActivityCouponInfo info) {
        String uid = SharedPerformanceManager.getInstance(context)
                .getEncryptString("uid", "");
        if (!uid.isEmpty()) {
            LoginUtils.dispatchLoginCallback(context, loginRequestCode, new Callback<LoginEntity>() {
                @Override
                public void onSuccess(LoginEntity loginData) {
                    onLoginResult(loginData, info);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // do nothing
                }
            });
        } else {
            // 走统一登录
            requestLogin(info);
        }
    }

    /**
     * Returns an empty string when info or its rate is null. In percent format the shown value is
     * 1 minus the rate, so 0.85 gives 0.15, formatted as 15%, and the text size drops to 20.
     * Otherwise the rate is multiplied by ten and trailing zeros are stripped, so 0.85 gives 8.5
     * and 0.80 gives 8.
     */
    public final String formatDiscount(ViewHolder viewHolder, LiveActivityCouponInfo info) {
        String couponRatText = "";
        // 折扣
        if (info != null && info.getCouponRat() != null) {
            if (AppUtils.usePercentFormat()) {
                DecimalFormat df = new DecimalFormat("0%");
                BigDecimal couponRat = new BigDecimal(1).subtract(info.getCouponRat());
                double couponRatDouble = couponRat.doubleValue();
                couponRatText = df.format(couponRatDouble);
                viewHolder.moneySumView.setTextSize(20);
            } else {
                BigDecimal couponRat = info.getCouponRat().multiply(new BigDecimal("10"));
                couponRatText = couponRat.stripTrailingZeros().toPlainString();
            }
        }
        return couponRatText;
    }

    /**
     * The casts require the name and time views to sit in a LinearLayout. Large fonts get font23
     * margins above the name and below the time; other fonts get font18. This runs only on
     * inflation, so a font change reaches only newly inflated rows.
     */
    public final void adjustFontLayout(ViewHolder viewHolder) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
        LinearLayout.LayoutParams timeLimitParams = (LinearLayout.LayoutParams) viewHolder.timeLimitView.getLayoutParams();
        if (FontUtils.isLargeFont()) {
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font23);
            timeLimitParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.font23);
        } else {
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font18);
            timeLimitParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.font18);
        }
        viewHolder.nameView.setLayoutParams(layoutParams);
        viewHolder.timeLimitView.setLayoutParams(timeLimitParams);
        FontUtils.applyTextScale(context, viewHolder.nameView);
        FontUtils.applyTextScale(context, viewHolder.timeLimitView);
    }

    /**
     * Only coupon kind "2" shows the extra-coupon tag. The name is written only when
     * BaseUtils.isEmpty reports it non-empty.
     */
    public final void bindNameAndTag(ViewHolder viewHolder, LiveActivityCouponInfo mCouponInfo) {
        boolean isAdditiveCoupon = false;
        if (!TextUtils.isEmpty(mCouponInfo.getCouponKind()) && "2".equals(mCouponInfo.getCouponKind())) {
            isAdditiveCoupon = true;
        }
        viewHolder.additiveTagView
                .setVisibility(isAdditiveCoupon ? View.VISIBLE : View.GONE);
        if (!BaseUtils.isEmpty(mCouponInfo.getCouponName())) {
            viewHolder.nameView.setText(mCouponInfo.getCouponName());
        }
    }

    /**
     * A missing or unparsable type stays 0 and goes to the default branch, as does any type other
     * than 1 or 2. Every branch sets the text size itself, so a recycled row never keeps the
     * previous row's size.
     */
    public final void bindFaceValue(ViewHolder viewHolder, LiveActivityCouponInfo mCouponInfo) {
        int couponType = 0;
        try {
            if (!TextUtils.isEmpty(mCouponInfo.getCouponType())) {
                couponType = Integer.parseInt(mCouponInfo.getCouponType());
            }
        } catch (NumberFormatException e) {
            LogMaker.Companion.error("CouponDataAdapter", "setData.NumberFormatException");
        }
        final String discount = "2";
        final String cash = "1";
        switch (String.valueOf(couponType)) {
            case cash :
                viewHolder.moneySymbolView
                        .setVisibility(View.VISIBLE);
                viewHolder.moneySumView.setVisibility(View.VISIBLE);
                if (mCouponInfo != null) {
                    BigDecimal couponVal = mCouponInfo.getCouponVal();
                    viewHolder.moneySumView.setTextSize(30);
                    // The cash value uses size 30 unless its text has at least seven characters.
                    // For example "1234.50" has seven and gets 20, while "99.5" keeps 30.
                    if (couponVal != null && couponVal.toString().length() >= 7) {
                        viewHolder.moneySumView.setTextSize(20);
                    }
                    viewHolder.moneySumView.setText(LiveUtil.formatDecimal(mCouponInfo.getCouponVal()));
                }
                break;
            case discount :
                viewHolder.moneySymbolView
                        .setVisibility(View.GONE);
                viewHolder.moneySumView.setVisibility(View.VISIBLE);
                if (mCouponInfo != null) {
                    // 折扣
                    BigDecimal couponRat = mCouponInfo.getCouponRat();
                    viewHolder.moneySumView.setTextSize(30);
                    if (couponRat != null && couponRat.toString().length() >= 7) {
                        viewHolder.moneySumView.setTextSize(20);
                    }
                    // This call comes after the size was set above, so in percent format its size
                    // of 20 replaces 30.
                    String couponRatText = formatDiscount(viewHolder, mCouponInfo);
                    String disText = String.format(
                            context.getString(R.string.live_discount), couponRatText);
                    SpannableString spannableString = new SpannableString(disText);
                    // Only the last character of the formatted text is shrunk to 13 dip.
                    spannableString
                            .setSpan(new AbsoluteSizeSpan(13, true),
                                    disText.length() - 1,
                                    disText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.moneySumView.setText(spannableString);
                }
                break;
            default :
                viewHolder.moneySymbolView.setVisibility(View.GONE);
                viewHolder.moneySumView.setVisibility(View.VISIBLE);
                // Coupons that are neither cash nor discount show their tag text in the value slot
                // at 18 dip and hide the separate condition line.
                viewHolder.limitConditionView.setVisibility(View.GONE);
                if (mCouponInfo != null) {
                    final int size = 18;
                    viewHolder.moneySumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                    viewHolder.moneySumView.setText(mCouponInfo.getCouponTag());
                }
                break;
        }
        bindNameAndTag(viewHolder, mCouponInfo);
        bindButtonState(viewHolder, mCouponInfo);
    }

    /**
     * States -1, 4 and 3 disable the button, grey it and fade the row to 0.4. State 2 shows the
     * to-use button. States 0 and 1 show the enabled red receive button.
     */
    public final void bindButtonState(ViewHolder viewHolder, LiveActivityCouponInfo mCouponInfo) {
        int receiveState = mCouponInfo.getReceiveStates();
        switch (receiveState) {
            // 已领
            case -1:
                viewHolder.receiveButton.
                        setText(R.string.live_coupon_received);
                viewHolder.receiveButton.setEnabled(false);
                viewHolder.receiveButton
                        .setBackgroundResource(R.drawable.shape_to_use);
                viewHolder.receiveButton.
                        setTextColor(context.getResources().getColor(R.color.color_c12));
                viewHolder.couponItemLayout.setAlpha(0.4f);
                break;
            // 已结束/已过期
            case 4:
                viewHolder.receiveButton.
                        setText(R.string.act_over);
                viewHolder.receiveButton.setEnabled(false);
                viewHolder.receiveButton
                        .setBackgroundResource(R.drawable.shape_to_use);
                viewHolder.receiveButton.
                        setTextColor(context.getResources().getColor(R.color.color_c12));
                viewHolder.couponItemLayout.setAlpha(0.4f);
                break;
            // 未开始
            case 3:
                viewHolder.receiveButton.
                        setText(R.string.open_state_not_start);
                viewHolder.receiveButton.setEnabled(false);
                viewHolder.receiveButton
                        .setBackgroundResource(R.drawable.shape_to_use);
                viewHolder.receiveButton.
                        setTextColor(context.getResources().getColor(R.color.color_c12));
                viewHolder.couponItemLayout.setAlpha(0.4f);
                break;
            // 去使用
            case 2:
                bindUseButton(viewHolder, mCouponInfo);
                break;
            // 领取
            case 0:
            case 1:
                viewHolder.receiveButton.
                        setText(R.string.coupon_pop_receive);
                viewHolder.receiveButton.setEnabled(true);
                viewHolder.receiveButton
                        .setBackgroundResource(R.drawable.shape_red_bg_radius);
                viewHolder.receiveButton.
                        setTextColor(context.getResources().getColor(R.color.CS_white));
                viewHolder.couponItemLayout.setAlpha(1.0f);
                break;
            // Any other state only sets visibility and full alpha, leaving the text, enabled flag
            // and colors from the row's previous bind.
            default:
                showReceiveButton(viewHolder);
                break;
        }
    }

    public final void showReceiveButton(final ViewHolder viewHolder) {
        viewHolder.receiveButton.setVisibility(View.VISIBLE);
        viewHolder.couponItemLayout.setAlpha(1.0f);
    }

    /**
     * Besides the enabled to-use look, this stores the batch code that the click listener reads to
     * open the coupon page.
     */
    public final void bindUseButton(ViewHolder viewHolder, LiveActivityCouponInfo mCouponInfo) {
        viewHolder.receiveButton
                .setText(R.string.to_use);
        viewHolder.receiveButton.setEnabled(true);
        viewHolder.receiveButton
                .setBackgroundResource(R.drawable.shape_to_use);
        viewHolder.receiveButton.
                setTag(R.id.live_coupon_receive_bn, mCouponInfo
                        .getCouponBatchCode());
        viewHolder.receiveButton.
                setTextColor(context.getResources().getColor(R.color.color_c12));
        viewHolder.couponItemLayout.setAlpha(1.0f);
    }

    /**
     * Caches one row's views and is stored as that row's tag. The private constructor keeps
     * creation inside this adapter.
     */
    public static class ViewHolder {
        // 优惠券卡券布局
        public RelativeLayout couponItemLayout;

        // 面值信息
        public LinearLayout faceValueLayout;

        // 优惠券面值符号单位
        public TextView moneySymbolView;

        // 优惠券面值
        public TextView moneySumView;

        // 满减，限制条件
        public TextView limitConditionView;

        // 优惠券主题，名称
        public TextView nameView;

        // 优惠券时间限制
        public TextView timeLimitView;

        // 优惠券领取按钮
        public TextView receiveButton;

        // "加赠券"
        public TextView additiveTagView;

        private ViewHolder() {}
    }

    /**
     * The login screen is launched, and the callback is told right away that receiving failed,
     * before the login finishes.
     */
    public final void requestLogin(LiveActivityCouponInfo info) {
        ComponentLoginUtils.nativeLoginForResult(context, loginRequestCode);
        if (callback != null) {
            callback.onCouponReceiveFail(info);
        }
    }

    /**
     * State 0 starts the login flow again and state 1 reports the coupon as received. A null
     * result or any other state does nothing.
     */
    public final void onLoginResult(LoginEntity loginData, LiveActivityCouponInfo info) {
        if (loginData != null) {
            if (loginData.obtainLoginState() == 0) {
                // 走统一登录
                requestLogin(info);
            }
            if (loginData.obtainLoginState() == 1) {
                if (callback != null) {
                    callback.onCouponReceived(info);
                }
            }
        }
    }

    public void setCallback(CouponReceiveCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces only the list reference; the caller must refresh the list view.
     */
    public void setCoupons(List<LiveActivityCouponInfo> coupons) {
        this.coupons = coupons;
    }
}
