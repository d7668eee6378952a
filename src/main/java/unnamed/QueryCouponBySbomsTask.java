package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.runnable.PrdQueryCouponRunnable;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车按sbom分批查询优惠券: one batch of the cart's codes. The posted entity says whether it
 * answers the last batch, so that the page applies the coupons of all batches together.
 */
public class QueryCouponBySbomsTask extends PrdQueryCouponRunnable {
    /**
     * The page's sign-in state when it asked.
     */
    public boolean needRefresh;

    public boolean isLast;

    public QueryCouponBySbomsTask(Context context, int requestType, List<String> sbom, int whichPage,
        boolean needRefresh, boolean isLast) {
        super(context, requestType, sbom, whichPage);
        this.needRefresh = needRefresh;
        this.isLast = isLast;
    }

    @Override
    public void getData() {
        QueryCouponBySbomEntity result = getHttpData();
        result.setIsLast(isLast);
        EventBus.getDefault().post(result);
    }
}
