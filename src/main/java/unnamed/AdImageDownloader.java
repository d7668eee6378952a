package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.jallevio.client.framework.callback.VideoCallback;
import com.jallevio.client.framework.utils2.VideoUtils;

import java.io.File;

/**
 * Fetches the splash GIF ad into <filesDir>/startupGifAd, where the splash screen looks for it on
 * the next start.
 */
public class AdImageDownloader {
    public static final String DIR_NAME = "startupGifAd";

    public static void initDownloader(Context context) {
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            LogManager.logInfo("AdImageDownloader", "initDownloader mkdirs failed");
        }
    }

    /**
     * The callback gets the saved picture once it is on disk; a failed download gives no call.
     */
    public static void downloadImage(Context context, String url, String fileName, final BitmapCallback callback) {
        VideoUtils.downloadVideo(url, fileName, DIR_NAME, new VideoCallback() {
            @Override
            public void onVideoReady(String path) {
                if (callback != null) {
                    callback.onPostResult(BitmapFactory.decodeFile(path));
                }
            }
        });
    }
}
