/*
 * Puts one entry into the providers map: ComponentLiveIn under the live interface's name, at
 * /component_live/live in group "component_live"; the key string must match that interface name
 * exactly to be found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.live.ComponentLiveIn;

public class ARouter$$Providers$$JallevioLive implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.live.IComponentLive", RouteMeta.build(RouteType.PROVIDER, ComponentLiveIn.class, "/component_live/live", "component_live", null, -1, Integer.MIN_VALUE));
  }
}
