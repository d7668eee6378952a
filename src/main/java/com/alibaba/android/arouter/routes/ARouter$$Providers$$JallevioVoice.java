/*
 * Puts ComponentVoiceIn into the providers map under the voice interface's fully qualified name, at
 * /component_voice/voice in group "component_voice"; the key string must match that interface name
 * exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import com.jallevio.client.voice.ComponentVoiceIn;

public class ARouter$$Providers$$JallevioVoice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jallevio.client.framework.service.component.in.voice.IComponentVoice", RouteMeta.build(RouteType.PROVIDER, ComponentVoiceIn.class, "/component_voice/voice", "component_voice", null, -1, Integer.MIN_VALUE));
  }
}
