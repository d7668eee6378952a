package unnamed;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

/**
 * Obtains the cart home page: the route's response carries the page that the route "/cart/index"
 * builds.
 */
public class HomePageRoute {
    public static VMRouteResponse build(Context context) {
        return VMRouter.navigation(context, new VMPostcard("/cart/index"));
    }
}
