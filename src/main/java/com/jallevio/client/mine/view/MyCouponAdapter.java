/*
 * Binds up to six coupons from a list into RecyclerView cards and restyles each part of a card
 * from the integer state that myCouponState() returns. For each row, onBindViewHolder first sizes
 * the card from the screen width and the margins given to setMargins. It then shows spacers on the
 * first and last shown row and passes the holder's widgets to one setter per part: background,
 * level badge, name, description, action label, corner tag and click wiring. States 0 and 1 share
 * a grey look, 2 and 3 a red one and 4 and 5 a blue one, while the action label and click wiring
 * tell single states apart. Taps go to the one listener passed to the constructor, which must read
 * the coupon's codes and display values from tags set on the action view.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ActivityCouponInfo;
import com.jallevio.client.mine.R;

import java.util.List;

import unnamed.CommonUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.DateUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

    /**
     * Upper bound on what getItemCount reports, so list entries past the sixth are never bound.
     */
    private static final int MAX_SHOW_SIZE = 6;

    private Context mContext;

    private List<ActivityCouponInfo> activityCouponList;

    /**
     * Shared listener, attached only to the action views of coupons in state 2 or 4; it gets only
     * the action view, so the coupon data must come from that view's tags.
     */
    private View.OnClickListener getCouponClick;

    /**
     * Measure spec of size 0 in UNSPECIFIED mode; together with height it lets a TextView be
     * measured at its natural text size before layout has run.
     */
    private int width;

    private int height;

    /**
     * Margin in dp taken off the screen width when sizing cards; while it is 0, the default,
     * upDateItemSize uses fixed fallback widths.
     */
    private int margins;

    public MyCouponAdapter(Context context,List<ActivityCouponInfo> activityCouponList,View.OnClickListener getCouponClick){

        mContext = context;
        this.activityCouponList = activityCouponList;
        this.getCouponClick = getCouponClick;
        // Both specs ask for an unbounded measure, so getMeasuredWidth afterwards gives the width
        // the current text needs.
        width = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        height = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public MyCouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.my_coupon_item, parent,false);
        return  new MyCouponAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyCouponAdapter.ViewHolder holder, int position) {
        //设置卡片宽度
        upDateItemSize(holder.couponItem, holder.myCoupleAction);
        // The resize above runs before this lookup, so a position with no coupon still gets
        // resized but keeps all its other content.
        ActivityCouponInfo info = getItem(position);
        if (info != null) {
            // Each branch also resets the other visibility, so a recycled holder never keeps a
            // spacer from its earlier position. With eight coupons, the sixth row is the last and
            // gets the right spacer, because getItemCount stops at six.
            if (position ==0) {
                holder.couponSpace.setVisibility(View.VISIBLE);
            } else {
                holder.couponSpace.setVisibility(View.GONE);
            }
            if (getItemCount() - 1 == position) {
                holder.couponSpaceRight.setVisibility(View.VISIBLE);
            } else {
                holder.couponSpaceRight.setVisibility(View.GONE);
            }
            boolean isValueCoupon = info.isValueCoupon();
            // Every setter below picks colors from this state; a value outside 0–5 falls to the
            // default branches, which leave the recycled view's earlier styling as it was.
            int state = info.myCouponState();
            setCouponBack(holder.couponItem,state);
            setLevelText(holder.myCoupleLevel,info.getLimitLevel(),state);
            setCouponName(holder.myCoupleFlag,info,state);
            // Value coupons get a point-cost badge in front of the promo name on the info line,
            // while the others show the promo name alone.
            if (isValueCoupon) {
                setCouponInfoWithPoint(holder.myCoupleValue,holder.myCoupleInfo,info,state);
            } else {
                setCouponInfo(holder.myCoupleInfo,info,state);
            }
            setCouponAction(holder.myCoupleAction,isValueCoupon,state);
            setCouponTag(holder.myCoupleImg,isValueCoupon,state);
            setCouponClick(holder.myCoupleAction,info,state,position,isValueCoupon);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as no rows.
        if (BaseUtils.isListEmpty(activityCouponList)) {
            return 0;
        }
        if (activityCouponList.size() <= MAX_SHOW_SIZE) {
            return activityCouponList.size();
        }else {
            return MAX_SHOW_SIZE;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the coupon, so an id changes when a coupon moves.
        return position;
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView myCoupleLevel;

        private TextView myCoupleFlag;

        private TextView myCoupleValue;

        private TextView myCoupleInfo;

        private TextView myCoupleAction;

        private ImageView myCoupleImg;

        private RelativeLayout couponItem;

        private View couponSpace;

        private View couponSpaceRight;

        /**
         * Each child view is found once here, so binding does not search the view tree again.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            couponSpace = itemView.findViewById(R.id.coupon_space);
            couponItem = itemView.findViewById(R.id.coupon_item);
            myCoupleLevel = itemView.findViewById(R.id.coupon_level);
            myCoupleFlag = itemView.findViewById(R.id.coupon_flag);
            myCoupleValue = itemView.findViewById(R.id.coupon_value);
            myCoupleInfo = itemView.findViewById(R.id.coupon_info);
            myCoupleAction = itemView.findViewById(R.id.coupon_action);
            myCoupleImg = itemView.findViewById(R.id.coupon_img);
            couponSpaceRight = itemView.findViewById(R.id.coupon_space_right);
        }
    }

  /**
     * 设置优惠卷底图
     * @param couponItem 优惠卷item
     * @param state 优惠卷状态
     */
    private void setCouponBack(RelativeLayout couponItem, int state) {
        // States 0 and 1 share the grey background; any state outside 0–5 leaves the background
        // unchanged.
        switch (state) {
            case 1:
            case 0:
                couponItem.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_grey));
                break;
            case 2:
                couponItem.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_red));
                break;
            case 3:
                couponItem.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_pink));
                break;
            case 4:
                couponItem.setBackground(mContext.getResources().getDrawable(R.drawable.mine_coupon_blue));
                break;
            case 5:
                couponItem.setBackground(mContext.getResources().getDrawable(R.drawable.coupon_sky));
                break;
            default:
                break;
        }
    }


    /**
     * 设置优惠卷名称 优惠值，可领取通用优惠卷使用
     * @param couponName 优惠卷名称
     * @param info 优惠卷item
     * @param state 优惠卷状态
     */
    private void setCouponName(TextView couponName, ActivityCouponInfo info, int state) {
        // The text is set before any measure below, because the gradient width comes from the
        // measured text.
        couponName.setText(couponName(info));
        switch (state) {
            case 1:
            case 0:
                // Clears any gradient left on a recycled view's paint; a shader on the paint would
                // otherwise override the grey text color.
                couponName.getPaint().setShader(null);
                couponName.setTextColor(mContext.getResources().getColor(R.color.member_grey));
                break;
            case 2:
            case 3:
                couponName.setTextColor(mContext.getResources().getColor(R.color.member_normal_red));
                // Measuring with the unspecified specs gives the name's natural width. The
                // gradient runs from x = 0 to that width and is clamped past it, so the name fades
                // from the start color to the normal color across its full length.
                couponName.measure(width, height);
                LinearGradient linearGradient = new LinearGradient(0, 0, couponName.getMeasuredWidth(), 0,
                    new int[]{mContext.getResources().getColor(R.color.member_start_red),
                        mContext.getResources().getColor(R.color.member_normal_red)},null, Shader.TileMode.CLAMP);
                couponName.getPaint().setShader(linearGradient);
                break;
            case 4:
            case 5:
                couponName.setTextColor(mContext.getResources().getColor(R.color.member_normal_blue));
                couponName.measure(width, height);
                LinearGradient linearGradientBlue = new LinearGradient(0, 0, couponName.getMeasuredWidth(), 0,
                    new int[]{mContext.getResources().getColor(R.color.member_start_blue),
                        mContext.getResources().getColor(R.color.member_normal_blue)},null, Shader.TileMode.CLAMP);
                couponName.getPaint().setShader(linearGradientBlue);
                break;
            default:
                break;
        }
    }

    /**
     * 设置优惠卷名称 优惠值 ，可领取通用优惠卷使用 例如 ￥200 -500
     * @param info 优惠卷item
     * @return 优惠卷名称
     */
    private SpannableString couponName(ActivityCouponInfo info) {
        SpannableString couponName = null;
        // Returns null for promo types other than 1 to 3, and the name view then shows no text.
        switch (info.getPromoType()) {
            case 1:
                String signal = mContext.getResources().getString(R.string.common_cny_signal);
                couponName = new SpannableString(signal + ViewUtils.formatPrice(info.getCouponVal()));
                // Only the currency sign, from index 0 to its length, is drawn at half size; the
                // price after it keeps full size.
                couponName.setSpan(new RelativeSizeSpan(0.5f), 0, signal.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                String rat = getDiscountStr(info.obtainCouponRat());
                String discount = rat + mContext.getResources().getString(R.string.my_member_discount);
                couponName = new SpannableString(discount);
                // The rate keeps full size and the suffix after it is halved. With rate 0.5 and no
                // percent format, getDiscountStr gives "5", so the span starts at index 1.
                couponName.setSpan(new RelativeSizeSpan(0.5f), rat.length(), discount.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                String free = mContext.getResources().getString(R.string.my_member_free_mail);
                couponName = new SpannableString(free);
                break;
            default:
                break;
        }
        return couponName;
    }

    private String getDiscountStr(double discount) {
        // In percent format the text shows how much is taken off: 0.5 gives 100 − 50.0 = 50.0,
        // then "50", then "50%". Otherwise the rate is multiplied by ten: 0.5 gives "5" and 0.75
        // gives "7.5".
        if (AppUtils.usePercentFormat()) {
            String discountReverse = String.valueOf(100 - discount * 100);
            // Drops a trailing ".0" so that whole numbers show no decimal part; the length check
            // keeps at least one character.
            if (discountReverse.endsWith(".0") && discountReverse.length() > 2) {
                discountReverse = discountReverse.substring(0,discountReverse.length() -2);
            }
            return discountReverse + "%";
        }
        String discountText = String.valueOf(discount * 10);
        if (discountText.endsWith(".0") && discountText.length() > 2) {
            discountText = discountText.substring(0,discountText.length() -2);
        }
        return discountText;
    }

    /**
     * 设置优惠卷内容，可领取通用优惠卷使用
     * @param couponInfo 优惠卷Item
     * @param info 优惠卷
     * @param state 优惠卷状态
     */
    private void setCouponInfo(TextView couponInfo, ActivityCouponInfo info, int state) {
        // Only states 0 and 1 turn grey; every other value, unknown states included, gets black
        // text.
        couponInfo.setText(info.getPromoName());
        switch (state) {
            case 1:
            case 0:
                couponInfo.setTextColor(mContext.getResources().getColor(R.color.member_grey));
                break;
            default:
                couponInfo.setTextColor(mContext.getResources().getColor(R.color.member_black));
                break;
        }
    }

    /**
     * 设置优惠卷 积分值,可使用积分兑换的优惠卷使用
     * @param couponValue 优惠卷积分Item
     * @param couponInfo 优惠卷内容
     * @param info 优惠卷
     * @param state 优惠卷状态
     */
    private void setCouponInfoWithPoint(TextView couponValue, TextView couponInfo, ActivityCouponInfo info, int state) {
        String text = info.getPromoName();
        String value;
        // The expend value chooses the plural form and is also the number formatted into the
        // string.
        value = mContext.getResources().getQuantityString(R.plurals.my_member_score,info.getExpendValue(),info.getExpendValue());
        couponValue.setText(value);
        // This call still uses the width and height fields, the unspecified specs; the locals of
        // the same names declared below hide those fields from then on.
        couponValue.measure(width, height);
        int leftMargins = UIUtils.dpToPx(mContext, 9.0f);
        int topMargins = UIUtils.dpToPx(mContext,4.0f);
        // The badge is 4 dp wider than the measured point text and exactly as tall. The drawable
        // bounds below use these sizes, so the shape wraps the text.
        int width = couponValue.getMeasuredWidth() + UIUtils.dpToPx(mContext, 4.0f);
        int height = couponValue.getMeasuredHeight();
        // The point text and the promo name are joined, and the image span then covers only the
        // first value.length() characters, so the name follows the badge.
        SpannableString spannableString = new SpannableString(value + text);
        MyCouponImageSpan imageSpan;
        switch (state) {
            case 1:
            case 0:
                couponInfo.setTextColor(mContext.getResources().getColor(R.color.member_grey));
                Drawable drawableGrey = mContext.getResources().getDrawable(R.drawable.shape_grey_point);
                drawableGrey.setBounds(0,0,width,height);
                imageSpan = new MyCouponImageSpan(drawableGrey, mContext.getResources().getColor(R.color.member_grey),
                        leftMargins, topMargins, width, height);
                spannableString.setSpan(imageSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
            case 2:
                couponInfo.setTextColor(mContext.getResources().getColor(R.color.member_black));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_red_point);
                drawable.setBounds(0,0,width,height);
                imageSpan = new MyCouponImageSpan(drawable, mContext.getResources().getColor(R.color.member_normal_red),
                    leftMargins, topMargins, width, height);
                spannableString.setSpan(imageSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 4:
            case 5:
                couponInfo.setTextColor(mContext.getResources().getColor(R.color.member_black));
                Drawable drawableBlue = mContext.getResources().getDrawable(R.drawable.shape_blue_point);
                drawableBlue.setBounds(0,0,width,height);
                imageSpan = new MyCouponImageSpan(drawableBlue, mContext.getResources().getColor(R.color.member_normal_blue),
                        leftMargins, topMargins, width, height);
                spannableString.setSpan(imageSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // For an unknown state no span is added, so the point text shows as plain characters
            // and the text color stays as before.
            default:
                break;
        }
        couponInfo.setText(spannableString);
    }

    /**
     * 会员等级 可使用时根据优惠卷档次显示等级，限制等级为0时则不显示
     * @param couponLevel 会员等级
     * @param level 会员等级限制
     * @param state 优惠卷状态
     */
    private void setLevelText(TextView couponLevel, int level, int state) {
        // A level of 0 hides the badge, but the text and colors below are still applied.
        couponLevel.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
        // For example, level 2 gives "V2-V5", and any level of 5 or more gives just "V5".
        String maxLevel = "V" + level + "-V5";
        maxLevel = level >= 5 ? "V5" : maxLevel;
        couponLevel.setText(maxLevel);
        switch (state) {
            case 1:
            case 0:
                couponLevel.setTextColor(mContext.getResources().getColor(R.color.member_grey));
                couponLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey_coupon));
                break;
            case 3:
            case 2:
                couponLevel.setTextColor(mContext.getResources().getColor(R.color.member_red));
                couponLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_coupon));
                break;
            case 4:
            case 5:
                couponLevel.setTextColor(mContext.getResources().getColor(R.color.member_blue));
                couponLevel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_coupon));
                break;
            default:
                break;
        }
    }

    private void setCouponAction(TextView couponAction, boolean isValueCoupon, int state) {
        // Only state 0 hides the action; every other listed state sets it visible again, so a
        // recycled view hidden for state 0 reappears. States 2 and 4, the only ones that get the
        // click listener, are also the only ones whose label depends on isValueCoupon.
        switch (state) {
            case 1:
                couponAction.setVisibility(View.VISIBLE);
                couponAction.setText(mContext.getResources().getString(R.string.my_member_end));
                couponAction.setTextColor(mContext.getResources().getColor(R.color.member_grey));
                break;
            case 2:
            case 4:
                couponAction.setVisibility(View.VISIBLE);
                couponAction.setText(
                        isValueCoupon ? mContext.getResources().getString(R.string.my_member_exchange) : mContext.getResources().getString(R.string.my_member_get));
                couponAction.setTextColor(mContext.getResources().getColor(R.color.jallevio_white));
                break;
            case 3:
                couponAction.setVisibility(View.VISIBLE);
                couponAction.setText(mContext.getResources().getString(R.string.my_member_before));
                couponAction.setTextColor(mContext.getResources().getColor(R.color.member_red_light));
                break;
            case 5:
                couponAction.setVisibility(View.VISIBLE);
                couponAction.setText(mContext.getResources().getString(R.string.my_member_before));
                couponAction.setTextColor(mContext.getResources().getColor(R.color.member_blue_light));
                break;
            case 0:
                couponAction.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setCouponTag(ImageView couponTag, boolean isValueCoupon, int state) {
        // The corner tag is shown only for state 0, with one image for value coupons and another
        // for the rest; every other state hides it.
        if (state == 0) {
            couponTag.setVisibility(View.VISIBLE);
            couponTag.setBackground(
                    isValueCoupon ? mContext.getResources().getDrawable(R.drawable.coupon_over) : mContext.getResources().getDrawable(R.drawable.coupon_none));
        } else {
            couponTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠卷点击事件
     * @param couponAction 优惠卷点击按钮
     * @param info 优惠卷
     * @param state 优惠卷状态
     * @param pos 优惠卷下标
     * @param isValueCoupon 优惠卷是否为积分兑换
     */
    private void setCouponClick(TextView couponAction, ActivityCouponInfo info, int state, int pos, boolean isValueCoupon) {
        String activityCode = info.getActivityCode();
        String batchCode = info.getBatchCode();
        // Without both codes, no tags are set, the listener is removed, and a toast is shown
        // while binding.
        if (activityCode != null && batchCode != null) {
            // These tags carry everything the shared listener can learn about the coupon: both
            // codes, the point cost, a promo value text and the 1-based position, plus name and
            // period for value coupons.
            couponAction.setTag(R.id.member_activity_code,activityCode);
            couponAction.setTag(R.id.member_batch_code,batchCode);
            couponAction.setTag(R.id.member_value,info.getExpendValue());
            switch (info.getPromoType()) {
                case 1:
                    // Type 1 stores the raw promo value string, type 2 the same discount text
                    // shown in the name, and type 3 a free-mail string; empty text is not stored.
                    String deductStr = info.getPromoVal();
                    if (!TextUtils.isEmpty(deductStr)) {
                        couponAction.setTag(R.id.member_promo_val_code, deductStr);
                    }
                    break;
                case 2:
                    String discountStr = getDiscountStr(info.obtainCouponRat());
                    if (!TextUtils.isEmpty(discountStr)) {
                        discountStr = discountStr + mContext.getResources().getString(R.string.my_member_discount);
                        couponAction.setTag(R.id.member_promo_val_code, discountStr);
                    }
                    break;
                case 3:
                    String free = mContext.getResources().getString(R.string.report_free_mail);
                    if (!TextUtils.isEmpty(free)) {
                        couponAction.setTag(R.id.member_promo_val_code, free);
                    }
                    break;
                default:
                    break;
            }
            // Stored as a string that counts from one, so the third row gets "3".
            couponAction.setTag(R.id.member_position_code_add_1,Integer.toString(pos + 1));
            View.OnClickListener clickListener = null;
            // Only states 2 and 4 get the listener. In every other state null is set, which
            // removes a listener a recycled view may still carry, so a tap does nothing.
            if (state == 2 || state == 4) {
                if (isValueCoupon) {
                    couponAction.setTag(R.id.member_name, info.getPromoName());
                    couponAction.setTag(R.id.member_time, DateUtils.formatPeriod(info.getBeginTime(), info.getEndTime()));
                }
                clickListener = getCouponClick;
            }
            couponAction.setOnClickListener(clickListener);
        } else {
            couponAction.setOnClickListener(null);
            ToastUtils.getInstance().showToast(mContext,mContext.getResources().getString(R.string.shop_cart_update_info));
        }
    }


    private void upDateItemSize(View couponContainer, View actionView) {
        // -1 means no usable card width; it stays so when no margin is set or when the margin
        // takes up the whole screen width.
        int cardWidth = -1;
        if (margins > 0) {
            cardWidth = UIUtils.getScreenWidth(mContext) - BaseUtils.dpToPx(mContext, (float) margins);
        }
        ViewGroup.LayoutParams layoutParams = couponContainer.getLayoutParams();
        if (cardWidth > 0) {
            // Example: with a 1080 px screen and a margin that converts to 72 px, the card width
            // is (1080 − 72) / 2.2 = 458 px after truncation.
            cardWidth = (int) (cardWidth / 2.2);
            layoutParams.width = cardWidth;
        } else {
            layoutParams.width = BaseUtils.dpToPx(mContext, 164);
        }
        couponContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParamsAction = actionView.getLayoutParams();
        if (cardWidth > 0) {
            // The action view gets a fifth of the card width, so 458 px gives 91 px; without a
            // computed width it falls back to 34 dp, next to the 164 dp card.
            cardWidth = (int) (0.2 * cardWidth);
            layoutParamsAction.width = cardWidth;
        } else {
            layoutParamsAction.width = BaseUtils.dpToPx(mContext, 34);
        }
        actionView.setLayoutParams(layoutParamsAction);
    }

    public void setData(List<ActivityCouponInfo> activityCouponList) {
        // Unlike setMargins, this does not call notifyDataSetChanged, so rows change only after a
        // separate notify call.
        this.activityCouponList = activityCouponList;
    }


    public ActivityCouponInfo getItem(int index) {
        // Returns null whenever isValidIndex rejects the index, and callers must check for it.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(activityCouponList, index)) {
            return activityCouponList.get(index);
        }
        return null;
    }

    public void setMargins(int margins) {
        this.margins = margins;
        // Every card's width depends on the margin, so all rows are bound again.
        notifyDataSetChanged();
    }

}
