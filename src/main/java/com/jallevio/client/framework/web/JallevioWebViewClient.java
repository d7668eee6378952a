package com.jallevio.client.framework.web;

import android.webkit.WebViewClient;

/**
 * Base of the app's web view clients (BaseWebViewClient, FrameworkWebViewClient).
 */
public class JallevioWebViewClient extends WebViewClient {
}
