/*
 * Registers ComponentProductIn as the provider for the product component interface; if another
 * provider group puts the same key into this map, Map.put keeps only the later value, so the key
 * must stay unique.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.product.ComponentProductIn;

public class ARouter$$Providers$$JallevioProduct implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.product.IComponentProduct", RouteMeta.build(RouteType.PROVIDER, ComponentProductIn.class, "/component_product/product", "component_product", null, -1, Integer.MIN_VALUE));
  }
}
