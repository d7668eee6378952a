/*
 * Registers ComponentPayIn as the provider for the pay component interface, keyed by that
 * interface's fully qualified name so a lookup by type finds it, at /component_pay/pay in group
 * "component_pay".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jallevio.client.pay.ComponentPayIn;

import java.util.Map;

public class ARouter$$Providers$$JallevioPay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.pay.IComponentPay", RouteMeta.build(RouteType.PROVIDER, ComponentPayIn.class, "/component_pay/pay", "component_pay", null, -1, Integer.MIN_VALUE));
  }
}
