/*
 * Registers ten route group names against the IRouteGroup classes that hold their routes, by
 * writing into the map the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioApp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only class literals are stored, so no group class is instantiated or filled until the router
    // later asks for it.
    routes.put("category", ARouter$$Group$$category.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("commonh5", ARouter$$Group$$commonh5.class);
    routes.put("component_data", ARouter$$Group$$component_data.class);
    routes.put("component_pullup", ARouter$$Group$$component_pullup.class);
    routes.put("component_store", ARouter$$Group$$component_store.class);
    routes.put("feedback", ARouter$$Group$$feedback.class);
    routes.put("flutter", ARouter$$Group$$flutter.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("interest", ARouter$$Group$$interest.class);
  }
}
