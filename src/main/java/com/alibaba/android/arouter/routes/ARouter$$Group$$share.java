/*
 * Fills the given route map with the three activity destinations of the "share" group, keyed by
 * path, so the router can resolve each path to its activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallevio.client.share.activity.ShareNewActivity;
import com.jallevio.client.share.activity.SharePosterActivity;
import com.jallevio.client.share.activity.SharePosterNewActivity;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path starts with /share/, which matches the group argument "share"; keep the two
    // aligned when editing an entry.
    atlas.put("/share/index", RouteMeta.build(RouteType.ACTIVITY, ShareNewActivity.class, "/share/index", "share", null, -1, Integer.MIN_VALUE));
    atlas.put("/share/poster", RouteMeta.build(RouteType.ACTIVITY, SharePosterActivity.class, "/share/poster", "share", null, -1, Integer.MIN_VALUE));
    atlas.put("/share/posternew", RouteMeta.build(RouteType.ACTIVITY, SharePosterNewActivity.class, "/share/posternew", "share", null, -1, Integer.MIN_VALUE));
  }
}
