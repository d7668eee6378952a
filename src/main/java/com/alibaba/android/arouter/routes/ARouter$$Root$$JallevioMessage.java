/*
 * Adds the two message route group names and their IRouteGroup classes to the index map supplied
 * by the router.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioMessage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The map is only written here, never read or cleared.
    routes.put("component_message", ARouter$$Group$$component_message.class);
    routes.put("message", ARouter$$Group$$message.class);
  }
}
