/*
 * Maps the group names "ar" and "component_ar" to their group classes, so the router can load a
 * group's routes when a path in that group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioAR implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ar", ARouter$$Group$$ar.class);
    routes.put("component_ar", ARouter$$Group$$component_ar.class);
  }
}
