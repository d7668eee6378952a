package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download started from a web page (a file link) is handed to the system, which opens or saves
 * it in the browser; the page itself stays.
 */
public class WebViewDownloadListener implements DownloadListener {
    private final Context context;

    public WebViewDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
        Context target = context != null ? context : AppGlobals.getApplication();
        if (target == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(target instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            target.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogManager.logError("WebViewDownloadListener", "no app opens " + mimetype);
        }
    }
}
