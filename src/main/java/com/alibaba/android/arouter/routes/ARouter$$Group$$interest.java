package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallevio.client.interest.InterestLabelActivity;

import java.util.Map;

/**
 * The interest group: the interest label page (@Route /interest/label), in the generated form.
 */
public class ARouter$$Group$$interest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/interest/label", RouteMeta.build(RouteType.ACTIVITY, InterestLabelActivity.class, "/interest/label", "interest", null, -1, Integer.MIN_VALUE));
  }
}
