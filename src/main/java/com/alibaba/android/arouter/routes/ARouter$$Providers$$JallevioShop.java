/*
 * Puts ComponentShopIn into the providers map under the shop interface's fully qualified name, at
 * /component_shop/shop in group "component_shop", with the same trailing arguments as the other
 * provider entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.shop.ComponentShopIn;

public class ARouter$$Providers$$JallevioShop implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.shop.IComponentShop", RouteMeta.build(RouteType.PROVIDER, ComponentShopIn.class, "/component_shop/shop", "component_shop", null, -1, Integer.MIN_VALUE));
  }
}
