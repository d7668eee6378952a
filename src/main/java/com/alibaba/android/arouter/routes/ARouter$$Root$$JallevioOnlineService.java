/*
 * Adds the component_service and service route group names and their IRouteGroup classes to the
 * router's shared group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioOnlineService implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Insertion order does not matter, since entries are looked up by key.
    routes.put("component_service", ARouter$$Group$$component_service.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
