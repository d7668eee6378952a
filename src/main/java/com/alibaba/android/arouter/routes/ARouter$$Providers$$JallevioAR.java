/*
 * Registers one provider, ComponentArIn, in the given providers map under the fully qualified name
 * of the AR component interface, with path /component_ar/ar in group "component_ar", which the
 * JallevioAR root also lists.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.syvora.game.ComponentArIn;

public class ARouter$$Providers$$JallevioAR implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.ar.IComponentAr", RouteMeta.build(RouteType.PROVIDER, ComponentArIn.class, "/component_ar/ar", "component_ar", null, -1, Integer.MIN_VALUE));
  }
}
