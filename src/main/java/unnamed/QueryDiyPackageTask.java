package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;

/**
 * 查询购物车商品的自选套餐: asks with the cart's main sbom codes and posts a
 * QuerySbomDIYPackageResp on the EventBus. An empty answer has no package infos.
 */
public class QueryDiyPackageTask extends QuerySbomDIYGiftTask {
    public QueryDiyPackageTask(Context context, CartInfo cartInfo) {
        super(context, cartInfo, "mcp/querySbomDIYPackage", new QuerySbomDIYPackageResp());
    }
}
