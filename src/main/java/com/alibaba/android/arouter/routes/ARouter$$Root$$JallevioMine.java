/*
 * Registers the mine, component_mine and feedback2 route group names with their IRouteGroup
 * classes in the router's index map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioMine implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("component_mine", ARouter$$Group$$component_mine.class);
    // The distinct key keeps this group apart from the separate "feedback" group registered
    // elsewhere.
    routes.put("feedback2", ARouter$$Group$$feedback2.class);
    routes.put("mine", ARouter$$Group$$mine.class);
  }
}
