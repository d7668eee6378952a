/*
 * Adds ComponentFeedbackIn to the providers map, keyed by the feedback interface's fully qualified
 * name, so a lookup by that interface type can resolve to this class at
 * /component_feedback/feedback in group "component_feedback".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.feedback.ComponentFeedbackIn;

public class ARouter$$Providers$$JallevioFeedback implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.feedback.IComponentFeedback", RouteMeta.build(RouteType.PROVIDER, ComponentFeedbackIn.class, "/component_feedback/feedback", "component_feedback", null, -1, Integer.MIN_VALUE));
  }
}
