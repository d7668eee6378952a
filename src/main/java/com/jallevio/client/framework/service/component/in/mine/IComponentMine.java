/*
 * Declares the mine component's contract. Its page routes each take a context and a string
 * parameter map and return a VMRouteResponse. It also covers feedback display, dialog release,
 * activity-result forwarding and configuration-change notification, none of which return a value.
 */
package com.jallevio.client.framework.service.component.in.mine;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentMine extends IComponent {

    VMRouteResponse toHomePage(Context activity, Map<String, String> param);

    VMRouteResponse toMyPointPage(Context activity, Map<String, String> param);

    VMRouteResponse toVoucherPage(Context activity, Map<String, String> param);

    VMRouteResponse toNoticePage(Context activity, Map<String, String> param);

    VMRouteResponse toAboutPage(Context activity, Map<String, String> param);

    VMRouteResponse toSettingsPage(Context activity, Map<String, String> param);

    VMRouteResponse toContactCustomerServicePage(Context context, Map<String, String> param);

    void showFeedBack(Context context);

    VMRouteResponse toLicensePage(Context context, Map<String, String> param);

    void releaseDialog(Context context);

    /**
     * Takes Android's standard activity-result triple so that a host activity can pass its result
     * on to this component.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void notifyConfigureChg(Context context);
}
