/*
 * Registers the component_shop and shop route group names with their IRouteGroup classes in the index map
 * the router passes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioShop implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("component_shop", ARouter$$Group$$component_shop.class);
    routes.put("shop", ARouter$$Group$$shop.class);
  }
}
