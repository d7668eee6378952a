// Stand-in for the Weibo 4.x sign-in error (com.sina.weibo.sdk.auth.WbConnectErrorMessage).
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
