/*
 * Registers ComponentUiKitIn for the UiKit component interface under the router package; its path
 * /component_uikit/ui ends in "ui" rather than repeating the group name "component_uikit".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.uikit.ComponentUiKitIn;

public class ARouter$$Providers$$JallevioUIKit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.router.component.uikit.IComponentUiKit", RouteMeta.build(RouteType.PROVIDER, ComponentUiKitIn.class, "/component_uikit/ui", "component_uikit", null, -1, Integer.MIN_VALUE));
  }
}
