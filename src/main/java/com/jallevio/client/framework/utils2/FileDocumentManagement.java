/*
 * Splits a file into 15 MiB pieces and copies each piece into its own temp file under the app's
 * files directory in tmpVideo. splitFile works out the piece count and stores a fresh id in the
 * static fileUuid, which writeChunk copies into every FileInfoBean. It then calls writeChunk for
 * each byte range in order and hands each bean to the callback. The singleton's cancelled flag
 * stops the run between pieces. clearTmpFiles empties the temp directory, and hasEnoughSpace
 * checks free space on the data partition.
 */
package com.jallevio.client.framework.utils2;

import android.os.Environment;
import android.os.StatFs;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.data.FileInfoBean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Reached through getInstance, which returns the single instance from the nested holder class; the
 * private constructor allows no other.
 */
public class FileDocumentManagement {

    /**
     * Set anew by each splitFile call to a random UUID with its dashes removed, and read by
     * writeChunk; a chunk written outside splitFile carries whatever value was set last, or null
     * before the first split.
     */
    public static String fileUuid;
    /**
     * Cleared at the start of each splitFile and read only after each chunk is written, so setting
     * it stops the split between chunks: the chunk in progress still lands on disk but is not
     * passed to the callback.
     */
    public boolean cancelled = false;

    /**
     * Removes everything below dir, depth first, and keeps dir itself; a null listing, as for a
     * missing dir or a plain file, ends the recursion.
     */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if(files == null){return ;}

        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
                file.delete();
            } else if(file.exists()) {
                // For a plain file this recursive call returns at once, because listFiles gives
                // null.
                deleteContents(file);
                file.delete();
            }
        }

    }

    /**
     * Copies the bytes from begin up to end into <name>_<currChunk>.tmp, replacing any earlier
     * file of that name; currChunk is zero based, so the bean is marked as the end when currChunk
     * + 1 equals chunkSum.
     */
    public static FileInfoBean writeChunk(final int chunkSum, File file, int currChunk, long begin, long end) {
        String fileName = file.getName();
        RandomAccessFile raf = null;
        RandomAccessFile rbak = null;

        FileInfoBean fileInfoBean = new FileInfoBean();
        // The extension is cut from the end; for "clip.mp4" this gives "clip".
        String fileSimpleName = fileName.substring(0, fileName.length() - FileDocumentManagement.getFileExtension(file).length());

        try {
            raf = new RandomAccessFile(file, "r");
            File tmpDir = new File(FileDocumentManagement.getTmpDir());
            if (!tmpDir.exists()) {
                // mkdir creates only the last directory level.
                tmpDir.mkdir();

            }

            File tmpFile = new File(FileDocumentManagement.getTmpDir(), (fileSimpleName + "_" + currChunk + ".tmp"));
            if (FileDocumentManagement.fileExists(tmpFile)) {
                tmpFile.delete();
            }

            tmpFile.createNewFile();
            rbak = new RandomAccessFile(tmpFile, "rw");

            // Copies in 1 MiB reads, so a chunk holds whole reads only: a read that leaves the
            // pointer past end is dropped and the loop stops.
            byte[] b = new byte[1048576];

            int len = 0;

            raf.seek(begin);

            while ((len = raf.read(b)) != -1) {
                long currPtr = raf.getFilePointer();
                // With begin 0 and end 15728640, the fifteenth read leaves the pointer exactly at
                // end and is written, while the sixteenth passes it and is dropped; for the last
                // chunk end is the file length, so reading runs to end of file.
                if (currPtr > end) {
                    break;
                }
                rbak.write(b, 0, len);
            }
            // The reported size is the requested range, not the length of the temp file.
            long chunkSize = end - begin;
            LogMaker.Companion.info("fileDocumentManager", "============begin=" + begin + "  end=" + end + " size=" + chunkSize + " filesize=" + tmpFile.length());

            fileInfoBean.setTotalChunk(chunkSum + "");
            fileInfoBean.setChunkSize(chunkSize + "");
            fileInfoBean.setCurrentChunk(currChunk + "");
            if (chunkSum == (currChunk + 1)) {
                fileInfoBean.setEnd(true);
            } else {
                fileInfoBean.setEnd(false);
            }
            fileInfoBean.setFileName(tmpFile.getName());
            fileInfoBean.setFileUUID(fileUuid);
            fileInfoBean.setFilePath(tmpFile.getCanonicalPath());
            fileInfoBean.setOriginFileName(file.getName());

            return fileInfoBean;
        } catch (IOException e) {
            LogMaker.Companion.info("FileDocumentManagement", "getWrite io 异常");
        } finally {
            if (null != raf) {
                try {
                    raf.close();
                } catch (IOException e) {
                    LogMaker.Companion.info("FileDocumentManagement", "getWrite io finally 异常");
                }
            }
            if (null != rbak) {
                try {
                    rbak.close();
                } catch (IOException e) {
                    LogMaker.Companion.info("FileDocumentManagement", "getWrite io finally 异常");
                }
            }
        }
        // Reached only after an IOException; no chunk is reported.
        return null;
    }

    /**
     * fileSize is in KiB: the free bytes are divided by 1024 and cast to int, and the test is
     * strict, so equal sizes fail.
     */
    public static boolean hasEnoughSpace(int fileSize) {
        File dir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());

        int availableSize = (int) (stat.getAvailableBytes() / 1024);
        LogMaker.Companion.info("FileDocumentManagement", "xxx=" + (stat.getAvailableBytes()/1024)/1024);

        return availableSize > fileSize;
    }

    /**
     * Returns the extension with its dot, taken from the last dot on: "a.tar.gz" gives ".gz", and
     * a name without a dot gives an empty string.
     */
    public static String getFileExtension(File f) {
        String filename = f.getName();
        int i = filename.lastIndexOf(".");
        if (i >= 0 && i < filename.length()) {
            return filename.substring(i, filename.length());
        }
        return "";
    }

    public void splitFile(File file, CallBackInterface<FileInfoBean> callback) {
        // Ceiling of length over 15 MiB: a 40 MiB file gives 3 chunks, an exactly 30 MiB file
        // gives 2, and an empty file gives 0, so no callback is made.
        int chunkSum = (int) ((file.length() % (15 * 1024 * 1024) == 0) ? (file.length() / (15 * 1024 * 1024))
                : (file.length() / (15 * 1024 * 1024) + 1));

        RandomAccessFile raf = null;

        cancelled = false;
        fileUuid = UUID.randomUUID().toString().replaceAll("-", "");
        try {
            raf = new RandomAccessFile(file, "r");
            long len = raf.length();

            // Every chunk except the last spans a full 15 MiB; the 15L keeps the offsets in long
            // arithmetic so files past 2 GiB do not overflow int.
            for (int i = 0; i < chunkSum - 1; i++) {
                FileInfoBean fileInfoBean = writeChunk(chunkSum, file, i, i * 15L * 1024 * 1024, (i + 1) * 15L * 1024 * 1024);
                if (cancelled || fileInfoBean == null) {
                    return;
                } else {
                    callback.onNext(fileInfoBean);
                }
            }

            // The last chunk runs from its start to the file length; in the 40 MiB example it
            // covers 30 to 40 MiB.
            if (chunkSum > 0 && len - (15L * 1024 * 1024) * (chunkSum - 1) > 0) {
                FileInfoBean fileInfoBean = writeChunk(chunkSum, file, chunkSum - 1, (chunkSum - 1) * (15L * 1024 * 1024), len);
                if (!cancelled && fileInfoBean != null) {
                    callback.onNext(fileInfoBean);
                }
            }

        } catch (IOException e) {
            LogMaker.Companion.info("FileDocumentManagement", "io 异常");
        } finally {
            if (null != raf) {
                try {
                    raf.close();
                } catch (IOException e) {
                    LogMaker.Companion.info("FileDocumentManagement", "raf关闭时 io 异常");
                }
            }
        }
    }

    private FileDocumentManagement() {
        LogMaker.Companion.info("FileDocumentManagement", "FileDocumentManagement");
    }

    public static class FileDocumentManagementInstance {
        public static final FileDocumentManagement INSTANCE = new FileDocumentManagement();

        public static FileDocumentManagement getInstance() {
            return FileDocumentManagementInstance.INSTANCE;
        }
    }

    public static boolean fileExists(File file) {
        return file.exists();
    }

    public static void clearTmpFiles() {
        // Empties tmpVideo but keeps the directory itself.
        deleteContents(new File(getTmpDir()));
    }

    public static FileDocumentManagement getInstance() {
        return FileDocumentManagementInstance.getInstance();
    }

    public static String getTmpDir() {
        return JallevioFrameworkApplication.getInstance().getFilesDir() + "/tmpVideo";
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }


}
