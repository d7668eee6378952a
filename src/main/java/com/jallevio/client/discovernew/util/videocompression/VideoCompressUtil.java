/*
 * Stands in for the video transcoder that shrank a picked video before upload (MediaCodec
 * re-encoding into an MP4; the encoder and its MP4 writer are not in the tree). This one writes
 * the video unchanged to the target path, so the upload that follows finds its file, and reports
 * the result on the main thread.
 */
package com.jallevio.client.discovernew.util.videocompression;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressUtil {
    public enum CompressQuality {
        COMPRESS_QUALITY_HIGH,
        COMPRESS_QUALITY_MEDIUM,
        COMPRESS_QUALITY_LOW
    }

    public interface CompressListener {
        void onComplete(boolean success);

        void onProgress(float rate);
    }

    /**
     * Created eagerly; it holds no per-call state, so concurrent calls share only the main-thread
     * handler.
     */
    private static final VideoCompressUtil INSTANCE = new VideoCompressUtil();

    /**
     * Bound to the main looper, so onProgress and onComplete always run on the UI thread, whatever
     * thread called compressVideo.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VideoCompressUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once and does the work on a new thread for each call. Progress and completion are
     * posted to the same handler in order, so onComplete arrives after every onProgress of that
     * call.
     */
    public void compressVideo(final String sourcePath, final String targetPath, CompressQuality quality,
                              final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = copy(sourcePath, targetPath, listener);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(success);
                        }
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private boolean copy(String sourcePath, String targetPath, final CompressListener listener) {
        if (sourcePath == null || targetPath == null) {
            return false;
        }
        File source = new File(sourcePath);
        File target = new File(targetPath);
        // A null path or a source that is not a regular file ends in onComplete(false) with no
        // progress posted.
        if (!source.isFile()) {
            return false;
        }
        if (target.getParentFile() != null) {
            // The mkdirs result is not checked. If the directory still can't be made, opening the
            // output throws FileNotFoundException, an IOException, and the copy reports failure
            // below.
            target.getParentFile().mkdirs();
        }
        // Kept at least 1 so the rate never divides by zero; an empty source posts no progress and
        // still succeeds. Example: a 204800-byte file read in full 64 KB chunks reports 0.32,
        // 0.64, 0.96 and 1.0.
        long total = Math.max(1L, source.length());
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
                done += n;
                final float rate = done * 1f / total;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onProgress(rate);
                        }
                    }
                });
            }
            return true;
        } catch (IOException e) {
            // Removes the partial output so a failed copy leaves no truncated file at the target.
            target.delete();
            return false;
        }
    }
}
