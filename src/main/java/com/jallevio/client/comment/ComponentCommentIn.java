/*
 * Routes to the comment page. toHomePage copies the "url" entry into a postcard for
 * "/comment/index" and sets isSystemMessageOpen only when the map holds exactly "true". It then
 * navigates and always returns a successful response.
 */
package com.jallevio.client.comment;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.comment.IComponentComment;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import unnamed.LogManager;

public class ComponentCommentIn implements IComponentComment {
    private static final String TAG = "ComponentCommentIn";

    @Override
    public void init(Context context) {
    }

    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse toHomePage(Context context, Map<String, String> map) {
        LogManager.getInstance().logInfo(TAG, "toHomePage");
        String url = map.get("url");
        VMPostcard vMPostcard = new VMPostcard("/comment/index");
        vMPostcard.withString("url", url);
        // "TRUE", "1" or a missing key leave the extra unset, and EvaluatePageActivity then reads
        // it with default false.
        if ("true".equals(map.get("isSystemMessageOpen"))) {
            vMPostcard.withBoolean("isSystemMessageOpen", true);
        }
        VMRouter.navigation(context, vMPostcard);
        return new VMRouteResponse(true);
    }
}
