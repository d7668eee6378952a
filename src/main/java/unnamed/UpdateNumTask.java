/*
 * Sends a cart quantity change to mcp/v1/putQtyAndReturn: the constructor fixes the endpoint and
 * keeps the item and quantity, and addParams later adds both to the outgoing request.
 */
package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.network.HttpRequest;

/**
 * 购物车修改商品数量: sends the main item id and its new quantity.
 */
public class UpdateNumTask extends CartUpdateTask {
    public CartItemInfo cartItemInfo;

    public int qty;

    public UpdateNumTask(Context context, CartItemInfo cartItemInfo, int qty, ExtendResEntity extendResEntity,
        QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        super(context, "mcp/v1/putQtyAndReturn", extendResEntity, querySbomDIYPackageResp, querySbomDIYGift);
        // cartItemInfo must be non-null by the time addParams runs, because addParams reads its
        // item id.
        this.cartItemInfo = cartItemInfo;
        this.qty = qty;
        checkRequestId = true;
    }

    @Override
    public void addParams(HttpRequest request) {
        request.addParam("mainItemId", cartItemInfo.getItemId()).addParam("qty", qty);
    }
}
