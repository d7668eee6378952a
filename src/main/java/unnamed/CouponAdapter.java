/*
 * Backs a ListView of coupons. getView reuses a recycled row or inflates a new one, then fills
 * every field from the coupon at that position. The condition view keeps its text as a tag, so one
 * shared listener can read the clicked row's condition. setData only swaps the list; the rows
 * change after the caller calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.CouponListInfoResp;

import java.math.BigDecimal;
import java.util.List;

/**
 * The rows of my coupon list, one coupon each: its value, name and validity, and its condition,
 * which hands its text to the tag listener. Coupons of the used ("2") and expired ("3") lists show
 * dimmed.
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;

    private List<CouponListInfoResp> coupons;

    private final String couponType;

    private View.OnClickListener tagClickListener;

    public CouponAdapter(Context context, List<CouponListInfoResp> coupons, String couponType) {
        this.context = context;
        this.coupons = coupons;
        this.couponType = couponType;
    }

    public void setData(List<CouponListInfoResp> coupons) {
        this.coupons = coupons;
    }

    public void setTagClickListener(View.OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getItem or getView for a row
        // while there is none.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.coupon_list_item, null);
        CouponListInfoResp coupon = coupons.get(position);
        // The string form lets trailing zeros be dropped: an amount of 10.0 becomes "1E+1" after
        // stripping and "10" in plain form, and 12.50 shows as "12.5".
        String value = new BigDecimal(String.valueOf(coupon.getAmount())).stripTrailingZeros().toPlainString();
        ((TextView) row.findViewById(R.id.coupon_value)).setText(context.getString(R.string.coupon_value, value));
        ((TextView) row.findViewById(R.id.coupon_name)).setText(coupon.getCouponName());
        ((TextView) row.findViewById(R.id.coupon_period)).setText(
            context.getString(R.string.coupon_period, coupon.getBeginDate(), coupon.getEndDate()));
        TextView condition = row.findViewById(R.id.coupon_condition);
        condition.setText(coupon.getCouponDes());
        condition.setVisibility(TextUtils.isEmpty(coupon.getCouponDes()) ? View.GONE : View.VISIBLE);
        // The listener is set on every bind, so a recycled row always carries this row's condition
        // and current listener.
        condition.setTag(coupon.getCouponDes());
        condition.setOnClickListener(tagClickListener);
        // Set on every bind because a recycled row keeps its old alpha; any type other than "1",
        // null included, dims the row.
        row.setAlpha("1".equals(couponType) ? 1.0f : 0.5f);
        return row;
    }
}
