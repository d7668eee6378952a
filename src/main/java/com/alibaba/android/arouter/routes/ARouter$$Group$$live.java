/*
 * Fills ARouter's route table with the live group's three paths. Both /live/home and /live/room
 * open the same LiveActivity with the same trailing arguments, so they differ only in the path
 * stored in each entry, while /live/playbacklist opens LivePlaybackListActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.activity.LivePlaybackListActivity;

import java.util.Map;

/**
 * The live group: the room (also opened as the live home) and the replay list.
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry's key is the same string as its path argument, so adding a route means keeping
    // these two values in step.
    atlas.put("/live/home", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/live/home", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/room", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/live/room", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/playbacklist", RouteMeta.build(RouteType.ACTIVITY, LivePlaybackListActivity.class, "/live/playbacklist", "live", null, -1, Integer.MIN_VALUE));
  }
}
