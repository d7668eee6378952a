/*
 * Registers the single component_permission route group name with its IRouteGroup class in the
 * index map the router passes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioPermission implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("component_permission", ARouter$$Group$$component_permission.class);
  }
}
