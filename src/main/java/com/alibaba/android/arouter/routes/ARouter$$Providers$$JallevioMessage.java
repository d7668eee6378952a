/*
 * Adds ComponentMessageIn to the providers map under the message interface's fully qualified name;
 * the path /component_message/message starts with its group "component_message", and the two
 * should stay in step when edited.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.message.ComponentMessageIn;

public class ARouter$$Providers$$JallevioMessage implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.message.IComponentMessage", RouteMeta.build(RouteType.PROVIDER, ComponentMessageIn.class, "/component_message/message", "component_message", null, -1, Integer.MIN_VALUE));
  }
}
