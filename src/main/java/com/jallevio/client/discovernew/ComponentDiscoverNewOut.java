/*
 * Opens the discover tab by routing, through VMRouter, to the home main page URL with tabIndex=2,
 * and returns the router's response.
 */
package com.jallevio.client.discovernew;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

public class ComponentDiscoverNewOut {

    public static VMRouteResponse openDiscoverTab(Context mContext) {
        return VMRouter.navigation(mContext, "jallevio://com.jallevio.client/home/main?tabIndex=2");
    }
}
