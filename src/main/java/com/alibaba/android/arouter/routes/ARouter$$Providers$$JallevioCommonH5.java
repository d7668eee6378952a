/*
 * Registers ComponentCommonH5In under the commonh5 interface name, with path
 * /component_commonh5/commonh5; the path's first segment equals the group argument
 * "component_commonh5", so change both together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.commonh5.ComponentCommonH5In;

public class ARouter$$Providers$$JallevioCommonH5 implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.commonh5.IComponentCommonH5", RouteMeta.build(RouteType.PROVIDER, ComponentCommonH5In.class, "/component_commonh5/commonh5", "component_commonh5", null, -1, Integer.MIN_VALUE));
  }
}
