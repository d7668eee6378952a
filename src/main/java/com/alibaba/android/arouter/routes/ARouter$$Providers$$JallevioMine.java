/*
 * Registers ComponentMineIn as the provider for the mine component interface, keyed by that
 * interface name as a plain string, at path /component_mine/mine in group "component_mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.mine.ComponentMineIn;

public class ARouter$$Providers$$JallevioMine implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.mine.IComponentMine", RouteMeta.build(RouteType.PROVIDER, ComponentMineIn.class, "/component_mine/mine", "component_mine", null, -1, Integer.MIN_VALUE));
  }
}
