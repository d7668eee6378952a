package unnamed;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.OrderItemReqArg;

import java.util.ArrayList;

/**
 * Hears the cart's service chooser (extended warranty, accident cover): the services chosen for
 * an item, the cover behind the chooser shown or hidden (a View visibility), and a confirmed
 * choice, whose request the cart waits for.
 */
public interface ExtendListener {
    void onAccidentChanged(CartItemInfo cartItemInfo, ArrayList<OrderItemReqArg> orderItemReqArg);

    void showViewCover(int visibility);

    void showLoading();
}
