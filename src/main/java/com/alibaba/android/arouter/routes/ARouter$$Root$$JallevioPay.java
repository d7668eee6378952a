/*
 * Registers the component_pay and pay route group names against their IRouteGroup classes in the
 * caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioPay implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Both entries go into the map passed in, which is shared with other roots.
    routes.put("component_pay", ARouter$$Group$$component_pay.class);
    routes.put("pay", ARouter$$Group$$pay.class);
  }
}
