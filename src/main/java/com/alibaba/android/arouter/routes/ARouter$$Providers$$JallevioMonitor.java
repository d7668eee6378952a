/*
 * Puts ComponentMonitorIn into the providers map under the monitor interface's fully qualified name,
 * at /component_monitor/monitor in group "component_monitor", using the same trailing null, -1 and
 * Integer.MIN_VALUE arguments as every entry here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.monitor.ComponentMonitorIn;

public class ARouter$$Providers$$JallevioMonitor implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor", RouteMeta.build(RouteType.PROVIDER, ComponentMonitorIn.class, "/component_monitor/monitor", "component_monitor", null, -1, Integer.MIN_VALUE));
  }
}
