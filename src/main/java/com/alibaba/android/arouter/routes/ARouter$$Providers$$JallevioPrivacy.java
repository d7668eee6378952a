/*
 * Puts ComponentPrivacyIn into the providers map under the privacy interface's fully qualified name,
 * with path /component_privacy/privacy in group "component_privacy"; the key must match the
 * interface name exactly for a by-type lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.privacy.ComponentPrivacyIn;

public class ARouter$$Providers$$JallevioPrivacy implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy", RouteMeta.build(RouteType.PROVIDER, ComponentPrivacyIn.class, "/component_privacy/privacy", "component_privacy", null, -1, Integer.MIN_VALUE));
  }
}
