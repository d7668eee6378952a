/*
 * Adds ComponentUpgradeIn to the providers map, keyed by the upgrade interface's fully qualified
 * name so a by-type lookup can find it, with path /component_upgrade/upgrade in group
 * "component_upgrade".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.upgrade.ComponentUpgradeIn;

public class ARouter$$Providers$$JallevioUpgrade implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade", RouteMeta.build(RouteType.PROVIDER, ComponentUpgradeIn.class, "/component_upgrade/upgrade", "component_upgrade", null, -1, Integer.MIN_VALUE));
  }
}
