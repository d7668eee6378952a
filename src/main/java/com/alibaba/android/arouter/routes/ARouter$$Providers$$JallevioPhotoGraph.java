/*
 * Registers ComponentPhotoIn for the photo component interface, keyed by that interface name as a
 * string; the path /component_photo/photo and the group "component_photo" use "photo" rather than
 * PhotoGraph.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.photo.ComponentPhotoIn;

public class ARouter$$Providers$$JallevioPhotoGraph implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.photo.IComponentPhoto", RouteMeta.build(RouteType.PROVIDER, ComponentPhotoIn.class, "/component_photo/photo", "component_photo", null, -1, Integer.MIN_VALUE));
  }
}
