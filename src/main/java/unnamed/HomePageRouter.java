package unnamed;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

/**
 * Obtains the discover home page: the route's response carries the page that the route
 * "/discoverNew/index" builds.
 */
public class HomePageRouter {
    public static VMRouteResponse obtainHomePage(Context context) {
        return VMRouter.navigation(context, new VMPostcard("/discoverNew/index"));
    }
}
