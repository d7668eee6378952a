/*
 * Adds the two comment-related route group names and their IRouteGroup classes to the router's
 * shared group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioComment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any entry under the same key, so a root loaded later that reuses a name
    // wins.
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("component_comment", ARouter$$Group$$component_comment.class);
  }
}
