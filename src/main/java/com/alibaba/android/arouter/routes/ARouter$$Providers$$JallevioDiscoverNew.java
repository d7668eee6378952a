/*
 * Registers two providers into the same map, one for the discover interface and one for the
 * discover-new interface, each with its own path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.discovernew.ComponentDiscoverIn;
import com.jallevio.client.discovernew.ComponentDiscoverNewIn;

public class ARouter$$Providers$$JallevioDiscoverNew implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.discover.IComponentDiscover", RouteMeta.build(RouteType.PROVIDER, ComponentDiscoverIn.class, "/component_discover/discover", "component_discover", null, -1, Integer.MIN_VALUE));
    // A separate key and the group "component_discoverNew" keep this entry from replacing the
    // ComponentDiscoverIn entry put on the line above.
    providers.put("com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew", RouteMeta.build(RouteType.PROVIDER, ComponentDiscoverNewIn.class, "/component_discoverNew/discoverNew", "component_discoverNew", null, -1, Integer.MIN_VALUE));
  }
}
