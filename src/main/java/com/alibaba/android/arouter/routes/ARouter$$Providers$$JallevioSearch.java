/*
 * Adds ComponentSearchIn to the providers map, keyed by the search interface's fully qualified name,
 * at path /component_search/search, whose first segment equals the group argument
 * "component_search".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.search.ComponentSearchIn;

public class ARouter$$Providers$$JallevioSearch implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.search.IComponentSearch", RouteMeta.build(RouteType.PROVIDER, ComponentSearchIn.class, "/component_search/search", "component_search", null, -1, Integer.MIN_VALUE));
  }
}
