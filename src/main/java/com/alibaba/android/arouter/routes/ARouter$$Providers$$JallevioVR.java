/*
 * Registers ComponentVrIn, imported directly from the vr guide package, as the provider for the vr
 * component interface, at /component_vr/vr in group "component_vr"; it writes this single map
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jallevio.client.vr.guide.ComponentVrIn;

import java.util.Map;

public class ARouter$$Providers$$JallevioVR implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.vr.IComponentVr", RouteMeta.build(RouteType.PROVIDER, ComponentVrIn.class, "/component_vr/vr", "component_vr", null, -1, Integer.MIN_VALUE));
  }
}
