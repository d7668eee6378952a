package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.address.R;
import com.jallevio.client.store.honor.entities.Shop;

import java.util.List;

/**
 * The offline store list's rows: name, address and, for the stores near the located place
 * (request flag 3), the distance. Written from its caller (address.activity.HonorOfflineStoreActivity),
 * which keeps the list and appends later pages to it.
 */
public class HonorStoreListAdapter extends RowListAdapter<Shop> {
    private final int requestFlag;

    public HonorStoreListAdapter(Context context, List<Shop> shops, int requestFlag, String merchantType) {
        super(context, shops, R.layout.honor_store_list_item);
        this.requestFlag = requestFlag;
    }

    @Override
    protected void bindRow(View row, Shop shop) {
        ((TextView) row.findViewById(R.id.store_name)).setText(shop.getName());
        ((TextView) row.findViewById(R.id.store_address)).setText(shop.getAddr());
        TextView distance = row.findViewById(R.id.store_distance);
        distance.setVisibility(requestFlag == 3 ? View.VISIBLE : View.GONE);
        distance.setText(context.getString(R.string.honor_store_distance, shop.getDistance()));
    }
}
