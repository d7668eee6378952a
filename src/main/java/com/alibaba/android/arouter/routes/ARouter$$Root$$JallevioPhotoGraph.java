/*
 * Adds the component_photo and photo route group names and their IRouteGroup classes to the
 * router's shared index map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$JallevioPhotoGraph implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // An existing key is overwritten, not merged.
    routes.put("component_photo", ARouter$$Group$$component_photo.class);
    routes.put("photo", ARouter$$Group$$photo.class);
  }
}
