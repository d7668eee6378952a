/*
 * Adds the component_search and search route group names with their IRouteGroup classes to the
 * router's group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioSearch implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only class references are stored here.
    routes.put("component_search", ARouter$$Group$$component_search.class);
    routes.put("search", ARouter$$Group$$search.class);
  }
}
