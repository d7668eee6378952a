/*
 * Adds ComponentAddressIn to the providers map, keyed by the address interface's fully qualified
 * name as a plain string; that string must match the interface name exactly, or a lookup by
 * interface type will miss this entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.address.ComponentAddressIn;

public class ARouter$$Providers$$JallevioAddress implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.address.IComponentAddress", RouteMeta.build(RouteType.PROVIDER, ComponentAddressIn.class, "/component_address/address", "component_address", null, -1, Integer.MIN_VALUE));
  }
}
