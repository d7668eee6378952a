/*
 * Puts a single provider entry into the map: ComponentCartIn, keyed by the cart interface name, at
 * /component_cart/cart in group "component_cart", with the same trailing null, -1 and
 * Integer.MIN_VALUE arguments as the other entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.cart.ComponentCartIn;

public class ARouter$$Providers$$JallevioCart implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.cart.IComponentCart", RouteMeta.build(RouteType.PROVIDER, ComponentCartIn.class, "/component_cart/cart", "component_cart", null, -1, Integer.MIN_VALUE));
  }
}
