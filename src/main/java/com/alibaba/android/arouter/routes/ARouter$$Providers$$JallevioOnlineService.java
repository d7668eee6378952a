/*
 * Registers two providers from the service package: AlarmBroadcast under the general component
 * interface name, and ComponentServiceIn under the service component interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jallevio.client.service.ComponentServiceIn;
import com.jallevio.client.service.broadcast.AlarmBroadcast;

import java.util.Map;

public class ARouter$$Providers$$JallevioOnlineService implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key is the broad IComponent name, so any later put of that same key into the same map
    // replaces this entry.
    providers.put("com.jallevio.client.framework.service.component.IComponent", RouteMeta.build(RouteType.PROVIDER, AlarmBroadcast.class, "/service/AlarmBroadcast", "service", null, -1, Integer.MIN_VALUE));
    providers.put("com.jallevio.client.framework.service.component.in.service.IComponentService", RouteMeta.build(RouteType.PROVIDER, ComponentServiceIn.class, "/component_service/service", "component_service", null, -1, Integer.MIN_VALUE));
  }
}
