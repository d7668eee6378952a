/*
 * Registers ComponentHomeIn as the provider for the home component interface, keyed by that
 * interface's fully qualified name as a string, with path /component_home/home in group
 * "component_home".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.home.ComponentHomeIn;

public class ARouter$$Providers$$JallevioHome implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.home.IComponentHome", RouteMeta.build(RouteType.PROVIDER, ComponentHomeIn.class, "/component_home/home", "component_home", null, -1, Integer.MIN_VALUE));
  }
}
