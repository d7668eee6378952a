/*
 * Routes the "detail" component call to DiscoverPageActivity. A non-blank "url" from the map
 * becomes the page extra. When "backtitle" and "backurl" are both non-empty, they are passed to
 * the application's setClientInfo before the activity starts.
 */
package com.jallevio.client.discovernew;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.discovernew.activity.DiscoverPageActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscover;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

public class ComponentDiscoverIn implements IComponentDiscover {


    private static final String TAG = "ComponentDiscoverIn";

    @Override
    public void init(Context pContext) {

    }

    @ComponentMethod(snapshot = "detail")
    @Override
    public VMRouteResponse toDetailPage(Context pContext, Map<String, String> pMap) {

        Intent intent = new Intent(pContext, DiscoverPageActivity.class);
        // A null map still opens the page, just with no url extra and no back info.
        if (pMap != null) {
            if (!BaseUtils.isBlankString(pMap.get("url"))) {
                intent.putExtra("url", pMap.get("url"));
            }

            String backTitle = pMap.get("backtitle");
            String backUrl = pMap.get("backurl");
            if (BaseUtils.isNotEmpty(backTitle) && BaseUtils.isNotEmpty(backUrl)) {
                JallevioFrameworkApplication.getInstance2().setClientInfo(backTitle, backUrl);
            }
        }
        pContext.startActivity(intent);
        // Success is reported whenever startActivity returns.
        return new VMRouteResponse(true);
    }
}
