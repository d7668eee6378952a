// Stand-in for Crosswalk's web view (org.xwalk.core.XWalkView): Crosswalk's own engine can't run in
// this host, so it is the platform WebView, which gives the same script, interface and settings calls.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {
    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
