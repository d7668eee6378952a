/*
 * Adds ComponentPermissionIn to the providers map under the permission interface's fully qualified
 * name, at /component_permission/permission in group "component_permission"; loadInto writes this
 * one entry and leaves entries under other keys untouched.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.permission.ComponentPermissionIn;

public class ARouter$$Providers$$JallevioPermission implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.permission.IComponentPermission", RouteMeta.build(RouteType.PROVIDER, ComponentPermissionIn.class, "/component_permission/permission", "component_permission", null, -1, Integer.MIN_VALUE));
  }
}
