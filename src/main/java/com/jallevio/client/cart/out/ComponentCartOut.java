/*
 * Routes to the home main page with tabIndex=3 through VMRouter and returns the router's response
 * to the caller.
 */
package com.jallevio.client.cart.out;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

public class ComponentCartOut {
    public static VMRouteResponse navigateToCart(Context context) {
        return VMRouter.navigation(context,"jallevio://com.jallevio.client/home/main?tabIndex=3");
    }
}
