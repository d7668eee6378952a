/*
 * A cart update that sends every given main item id in one call. CartUpdateTask receives the
 * endpoint path and the three response entities, and this class only adds the id parameter through
 * addParams.
 */
package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.network.HttpRequest;

import java.util.List;

/**
 * 购物车勾选: all the given main item ids go in one request, as a JSON array in mainItemIds.
 */
public class SelectCartItemTask extends CartUpdateTask {
    public List<String> mainItemIdList;

    public SelectCartItemTask(Context context, List<String> mainItemIdList, ExtendResEntity extendResEntity,
        QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        super(context, "mcp/v1/selectCartItem", extendResEntity, querySbomDIYPackageResp, querySbomDIYGift);
        this.mainItemIdList = mainItemIdList;
        checkRequestId = true;
    }

    @Override
    public void addParams(HttpRequest request) {
        // Gson turns a list such as a1, b2 into the text ["a1","b2"].
        request.addParam("mainItemIds", gson.toJson(mainItemIdList));
    }
}
