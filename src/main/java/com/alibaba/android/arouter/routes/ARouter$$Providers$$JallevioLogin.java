/*
 * Registers ComponentLoginIn, imported directly from the login package, as the provider for the
 * login component interface, with path /component_login/login in group "component_login"; it
 * writes just this one map entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jallevio.client.login.ComponentLoginIn;

import java.util.Map;

public class ARouter$$Providers$$JallevioLogin implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.login.IComponentLogin", RouteMeta.build(RouteType.PROVIDER, ComponentLoginIn.class, "/component_login/login", "component_login", null, -1, Integer.MIN_VALUE));
  }
}
