/*
 * Registers ComponentCommentIn as the provider for the comment component interface; if another
 * provider group later puts the same key into the same map, Map.put replaces this entry, so keys
 * must stay unique.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.comment.ComponentCommentIn;

public class ARouter$$Providers$$JallevioComment implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.comment.IComponentComment", RouteMeta.build(RouteType.PROVIDER, ComponentCommentIn.class, "/component_comment/comment", "component_comment", null, -1, Integer.MIN_VALUE));
  }
}
