package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;

/**
 * 更换自选套餐: sends the package items chosen for the main item, which carries the package's
 * dp_package_code.
 */
public class UpdateDiyPrdTask extends UpdateCartItemTask {
    public UpdateDiyPrdTask(Context context, CartItemInfo mainItem, ExtendResEntity extendResEntity,
        QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        super(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift);
    }
}
