/*
 * Lists the balance history rows: setData appends each loaded page to one growing list, and
 * getView fills a row layout with the description, the change time and the signed amount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.QueryBalanceListResponse;
import com.jallevio.client.mine.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the voucher page's balance history: what each change was for, when, and by how much.
 * setData adds one page of rows after those already shown (the page loads them in order).
 */
public class VoucherListAdapter extends BaseAdapter {
    private final Context context;

    private final List<QueryBalanceListResponse.BalanceListBean> data = new ArrayList<>();

    public VoucherListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows are appended, not replaced, so passing the same page twice shows its rows twice; a null
     * page adds nothing. The list redraws only when notifyDataSetChanged is called.
     */
    public void setData(List<QueryBalanceListResponse.BalanceListBean> page) {
        if (page != null) {
            data.addAll(page);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public QueryBalanceListResponse.BalanceListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view keeps its layout, and all three texts are set again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_voucher_list, parent, false);
        }
        QueryBalanceListResponse.BalanceListBean item = getItem(position);
        ((TextView) view.findViewById(R.id.voucher_item_desc)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.voucher_item_time)).setText(item.getChangeTime());
        // A missing amount shows as +0.00, since zero has signum 0 and takes the plus sign.
        // DecimalFormat rounds half-even to two places, so 1.005 shows as +1.00.
        BigDecimal amount = item.getAmount() == null ? BigDecimal.ZERO : item.getAmount();
        // "+12.50" for money in, "-3.00" for money out.
        String text = new DecimalFormat("0.00").format(amount.abs());
        ((TextView) view.findViewById(R.id.voucher_item_amount)).setText(
            (amount.signum() < 0 ? "-" : "+") + text);
        return view;
    }
}
