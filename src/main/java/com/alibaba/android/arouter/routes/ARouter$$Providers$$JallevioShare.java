/*
 * Registers ComponentShareIn for the share component interface, whose name sits under the router
 * package rather than service; it uses path /component_share/share in group "component_share",
 * which is separate from the activity group "share".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.share.ComponentShareIn;

public class ARouter$$Providers$$JallevioShare implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.router.component.share.IComponentShare", RouteMeta.build(RouteType.PROVIDER, ComponentShareIn.class, "/component_share/share", "component_share", null, -1, Integer.MIN_VALUE));
  }
}
