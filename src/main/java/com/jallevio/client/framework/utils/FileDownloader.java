/*
 * Downloads a zip by URL into the app's private files directory, then unpacks its first entry to a
 * .pck file named after uuId. downloadPck hands the URL and the zip path to
 * NetworkDownloadManager. On success, extractPckFromZip checks the first entry and extractZipEntry
 * streams it out. The caller's callback then gets the pck file and subtype, or a failure message.
 */
package com.jallevio.client.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.jallevio.network.download.NetworkDownloadManager;
import com.jallevio.client.framework.callback.IFileDownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

@Instrumented
public class FileDownloader {
    /**
     * Returns true only when the first entry is non-null, passes FileUtils.isSafePath, ends with
     * "pck" and is copied out. Open errors, read errors and a bad path all yield false.
     */
    public static boolean extractPckFromZip(String srcFilePath, String dstPckPath) {
        // 只检查zip中的第一个条目
        boolean isSuccess = false;
        try (ZipFile zipFile = new ZipFile(srcFilePath);
             ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(srcFilePath))) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            // The name test only checks the suffix, so "scene.pck" passes and "scene.pck.bak"
            // fails; later entries are never examined.
            if (zipEntry != null && FileUtils.isSafePath(zipEntry.getName())
                    && zipEntry.getName().endsWith("pck")) {
                isSuccess = extractZipEntry(dstPckPath, zipFile, zipEntry);
            }
        } catch (IOException | IllegalArgumentException e) {
            LogMaker.Companion.error("FileDownloader", "copy zip pck failed ");
        }
        return isSuccess;
    }

    /**
     * Copies the entry in 2048-byte chunks. On an IOException the resources are closed first, then
     * the partial destination file is removed and false is returned.
     */
    public static boolean extractZipEntry(String dstPckPath, ZipFile zipFile, ZipEntry zipEntry) {
        try (InputStream inputStream = zipFile.getInputStream(zipEntry);
             FileOutputStream fileOutputStream = new FileOutputStream(dstPckPath)) {
            byte[] buf = new byte[2048];
            int nLen;
            // read returns -1 at the end of the entry; only nLen bytes of each chunk are written,
            // because the last chunk is usually short.
            while ((nLen = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, nLen);
            }
        } catch (IOException e) {
            FileDownloader.deleteFile(new File(dstPckPath));
            LogMaker.Companion.error("FileDownloader", "copy stream failed ");
            return false;
        }
        return true;
    }

    public static void deleteFile(File encyItemFile) {
        if (encyItemFile != null && encyItemFile.exists()) {
            encyItemFile.delete();
        }
    }

    /**
     * 下载pck文件
     *
     */
    public static void downloadPck(final String uuId,
                                   final Context context,
                                   final String url,
                                   final int subType,
                                   final IFileDownloadCallback callback) {
        // A null or empty URL, or a URL already being downloaded, returns without calling the
        // callback.
        if (TextUtils.isEmpty(url)) {
            LogMaker.Companion.info("FileDownloader", "illegal pck url.");
            return;
        }
        if (NetworkDownloadManager.getInstance().isDownloading(url)) {
            LogMaker.Companion.debug("FileDownloader", "target pck already downloading.");
            return;
        }
        // With uuId "abc" the archive goes to "<files dir>/abc.zip".
        final File zipFile = new File(getZipPath(context, uuId));

        NetworkDownloadManager.getInstance().startDownload(url,
                zipFile.getPath(),
                new NetworkDownloadManager.DownloadCallback() {
                    @Override
                    public void onFailure(Throwable throwable, int progress) {
                        LogMaker.Companion.error("FileDownloader", "downloadPckNew: download failed");
                        callback.onFailure("pck download failed");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onProgress(int progress, long bytes, long totalBytes) {
                    }

                    @Override
                    public void onCanceled() {
                    }

                    @Override
                    public void onSuccess() {
                        LogMaker.Companion.debug("FileDownloader", "downloadPckNew: download success");
                        // If the zip is missing, getCanonicalPath gives "", ZipFile throws, and
                        // the failure callback fires.
                        String pckPath = getPckPath(context, uuId);
                        if (extractPckFromZip(getCanonicalPath(zipFile), pckPath)) {
                            callback.onSuccess(new File(pckPath), subType);
                            // The zip is deleted only after a successful extract and callback;
                            // after a failure it stays on disk.
                            FileDownloader.deleteFile(zipFile);
                            LogMaker.Companion.info("FileDownloader", "pck download success");
                        } else {
                            callback.onFailure("pck file is null.");
                        }
                    }
                });
    }

    /**
     * Returns "" instead of throwing when the file is null, absent or cannot be resolved.
     */
    public static String getCanonicalPath(File file) {
        String canonicalPath = "";
        if (file != null && file.exists()) {
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                LogMaker.Companion.error("FileDownloader", "get path failed.");
            }
        }
        return canonicalPath;
    }

    public static String getPckPath(Context context, String uuId) {
        // For uuId "abc" this gives "<canonical files dir>/abc.pck"; Locale.ROOT keeps the
        // formatting independent of the device locale.
        String targetPckPath = String.format(Locale.ROOT, "%s/%s.pck",
                getCanonicalPath(context.getDir("files", Context.MODE_PRIVATE)), uuId);
        return targetPckPath;
    }

    /**
     * Uses the same directory and naming as getPckPath, with a .downloading suffix.
     */
    public static String getDownloadingPath(Context context, String uuId) {
        String downloadingPath = String.format(Locale.ROOT, "%s/%s.downloading",
                getCanonicalPath(context.getDir("files", Context.MODE_PRIVATE)), uuId);
        return downloadingPath;
    }

    public static String getZipPath(Context context, String uuId) {
        String zipPath = String.format(Locale.ROOT, "%s/%s.zip",
                getCanonicalPath(context.getDir("files", Context.MODE_PRIVATE)), uuId);
        return zipPath;
    }
}
