/*
 * Helpers for the address search screen: setting up its action bar, opening it through the router
 * for a result, and requesting an address by tenant and coordinates.
 */
package com.jallevio.client.address.activity;

import android.app.Activity;
import android.content.Context;

import com.huawei.jallevio.data.manager.DeliveryAddressManager;
import com.jallevio.client.address.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioActionBar;

public class SearchAddressUtils {
    /**
     * A null bar is ignored; only the first icon slot gets a drawable, and the listener receives
     * the item clicks.
     */
    public static void initActionBar(JallevioActionBar viewById, JallevioActionBar.OnJallevioActionBarItemClickListener listener) {
        if (viewById != null) {
            viewById.setTitle(R.string.search_addr);
            viewById.setImageResource(new int[] {R.drawable.back_black, -1, -1, -1});
            viewById.setOnJallevioActionBarItemClickListener(listener);
        }
    }

    public static void openSelfForResult(Activity activity, int searchRequestCode) {
        // The request code lets the calling activity match the result returned from
        // "/address/search".
        VMPostcard postcard = new VMPostcard("/address/search");
        VMRouter.navigation(activity, postcard, searchRequestCode);
    }

    public static void openSelfForResult(Activity activity, int searchRequestCode, String searchIndex) {
        VMPostcard postcard = new VMPostcard("/address/search");
        // Passed as the search_index extra for the opened screen to read.
        postcard.withString("search_index", searchIndex);
        VMRouter.navigation(activity, postcard, searchRequestCode);
    }

    public static void getAddress(Context context, String tenanid, String longitude, String latitude) {
        // No request is made without a tenant id; the coordinates are forwarded as strings without
        // any checks.
        if (tenanid != null) {
            DeliveryAddressManager.getInstance(context).getAddress(tenanid, longitude, latitude);
        }
    }
}
