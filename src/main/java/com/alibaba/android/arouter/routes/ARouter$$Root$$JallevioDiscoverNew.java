/*
 * Registers the discover route groups, old and new variants, and the UIKit page group (page), with their IRouteGroup classes in
 * the caller's index map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioDiscoverNew implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key is matched exactly, so "discover" and "discoverNew" are separate groups with
    // separate classes.
    routes.put("component_discover", ARouter$$Group$$component_discover.class);
    routes.put("component_discoverNew", ARouter$$Group$$component_discoverNew.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("discoverNew", ARouter$$Group$$discoverNew.class);
    routes.put("page", ARouter$$Group$$page.class);
  }
}
