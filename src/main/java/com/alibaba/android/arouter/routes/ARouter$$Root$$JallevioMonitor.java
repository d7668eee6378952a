/*
 * Registers the single component_monitor route group name with its IRouteGroup class in the map
 * the router provides.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioMonitor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("component_monitor", ARouter$$Group$$component_monitor.class);
  }
}
