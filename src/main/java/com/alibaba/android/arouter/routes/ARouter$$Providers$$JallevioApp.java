/*
 * Registers JallevioAppOutRouter as the provider for the common component interface; unlike most
 * groups here, its path /common/JallevioAppOutRouter sits in group "common", and its key lies under
 * the router package rather than service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.JallevioAppOutRouter;

public class ARouter$$Providers$$JallevioApp implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.router.component.common.IComponentCommon", RouteMeta.build(RouteType.PROVIDER, JallevioAppOutRouter.class, "/common/JallevioAppOutRouter", "common", null, -1, Integer.MIN_VALUE));
  }
}
