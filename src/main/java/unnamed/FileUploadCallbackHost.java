package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A page that takes the WebView's file chooser callbacks (FansActivity): the chrome client of
 * WebViewManagerForFans hands each callback over here, and the page answers it once the user has
 * picked a file or cancelled.
 */
public interface FileUploadCallbackHost {
    /**
     * The single-file callback of openFileChooser (below Android 5).
     */
    void setUploadMsgBelow5(ValueCallback<Uri> uploadMsgBelow5);

    /**
     * The callback of onShowFileChooser (Android 5 and up).
     */
    void setUploadMsgUp5(ValueCallback<Uri[]> uploadMsgUp5);
}
