// Stand-in for the Tingyun NBS agent's JavaScript bridge for Crosswalk views
// (com.networkbench.agent.impl.instrumentation.NBSJavaScriptBridge_XWalk). NBSWebChromeXWalkClient
// registers it only while the harvest is on, which it never is here (Harvest), so it holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSJavaScriptBridge_XWalk {
}
