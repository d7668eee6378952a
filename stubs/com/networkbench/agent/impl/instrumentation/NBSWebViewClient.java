// Stand-in for the Tingyun NBS agent's instrumented WebViewClient
// (com.networkbench.agent.impl.instrumentation.NBSWebViewClient): the platform client, unchanged.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
