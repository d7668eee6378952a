/*
 * Splits a file into 15 MiB pieces saved as temporary files under the app's private tmpVideo
 * directory, and passes a description of each piece to a callback as soon as it is written.
 * splitFile works out the piece count and stores a fresh id in the shared static fileUuid. It then
 * calls writeChunk once per piece, in ascending order. writeChunk copies one byte range and fills
 * a FileInfoBean that carries that id. The cancelled flag is reset when a split starts and is
 * checked after every piece, so setCancelled(true) stops any further callbacks.
 */
package unnamed;

import com.jallevio.client.framework.callback.CallBackInterface;
import android.os.Environment;
import android.os.StatFs;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.data.FileInfoBean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class FileChunkManager {

    /**
     * Id shared by every chunk of the current split. splitFile replaces it before writing any
     * chunk, and writeChunk copies it into each FileInfoBean. It is null until the first split,
     * and each later split overwrites it for all callers.
     */
    public static String fileUuid;

    /**
     * Stop request for splitFile. It is reset to false when a split starts and read after each
     * chunk is written, so a chunk already being copied still finishes but is not delivered.
     */
    public boolean cancelled = false;

    public FileChunkManager() {
        LogManager.LogFacade.logInfo("FileDocumentManagement", "FileDocumentManagement");
    }

    /**
     * INSTANCE is built when this holder class is first initialized. Java class initialization
     * makes that happen once, on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final FileChunkManager INSTANCE = new FileChunkManager();

        public static FileChunkManager getInstance() {
            return INSTANCE;
        }
    }

    public static FileChunkManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Empties the tmpVideo directory. deleteRecursively removes only the children, so the
     * directory itself remains.
     */
    public static void clearTempDir() {
        deleteRecursively(new File(getTempDir()));
    }

    /**
     * Deletes everything inside file but not file itself. listFiles returns null for a plain file
     * or an unreadable path, which ends the recursion. Directories are emptied before their own
     * delete because File.delete fails on a non-empty directory.
     */
    public static void deleteRecursively(File file) {
        File[] fileArray = file.listFiles();
        if (fileArray == null) {
            return;
        }
        for (File child : fileArray) {
            if (child.isDirectory()) {
                deleteRecursively(child);
                child.delete();
            } else if (child.exists()) {
                // For a plain file this call returns at once because listFiles is null; the delete
                // below then removes the file.
                deleteRecursively(child);
                child.delete();
            }
        }
    }

    public static String getTempDir() {
        return JallevioFrameworkApplication.getInstance2().getFilesDir() + "/tmpVideo";
    }

    // Copies the byte range [startPos, endPos) of the file into a temp chunk file and describes it.
    public static FileInfoBean writeChunk(int chunkCount, File file, int chunkIndex, long startPos, long endPos) {
        FileInfoBean fileInfoBean = new FileInfoBean();
        // Base name without the extension: "clip.mp4" becomes "clip", which gives chunk files
        // named like clip_0.tmp.
        String name = file.getName().substring(0, file.getName().length() - getFileExtension(file).length());
        RandomAccessFile randomAccessFile = null;
        RandomAccessFile tempRandomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            File tmpDir = new File(getTempDir());
            if (!tmpDir.exists()) {
                tmpDir.mkdir();
            }
            File f = new File(getTempDir(), name + "_" + chunkIndex + ".tmp");
            // An old chunk with the same name is deleted and recreated because opening with "rw"
            // does not truncate, and leftover bytes past the new length would otherwise stay.
            if (chunkExists(f)) {
                f.delete();
            }
            f.createNewFile();
            tempRandomAccessFile = new RandomAccessFile(f, "rw");
            byte[] buffer = new byte[1048576];
            randomAccessFile.seek(startPos);
            // Copies in 1 MiB reads and stops once the file pointer is past endPos; a read that
            // carries the pointer past endPos is not written. With splitFile's 15 MiB boundaries,
            // 15 reads land exactly on endPos and the 16th breaks. For the last chunk, endPos is
            // the file length, so the short final read is kept and the next read returns -1.
            while (true) {
                int length = randomAccessFile.read(buffer);
                if (length == -1 || randomAccessFile.getFilePointer() > endPos) {
                    break;
                }
                tempRandomAccessFile.write(buffer, 0, length);
            }
            long size = endPos - startPos;
            LogManager.LogFacade.logInfo("fileDocumentManager", "============begin=" + startPos + "  end=" + endPos + " size=" + size + " filesize=" + f.length());
            fileInfoBean.setTotalChunk("" + chunkCount);
            // Records the requested range size, not f.length().
            fileInfoBean.setChunkSize("" + size);
            fileInfoBean.setCurrentChunk("" + chunkIndex);
            boolean endFlag = false;
            // Indices start at 0, so chunk index 2 of 3 is flagged as the end.
            if (chunkCount == chunkIndex + 1) {
                endFlag = true;
            }
            fileInfoBean.setEnd(endFlag);
            fileInfoBean.setFileName(f.getName());
            fileInfoBean.setFileUUID(fileUuid);
            fileInfoBean.setFilePath(f.getCanonicalPath());
            fileInfoBean.setOriginFileName(file.getName());
        } catch (IOException e) {
            // Any I/O failure returns null, and splitFile stops when it gets null.
            LogManager.LogFacade.logInfo("FileDocumentManagement", "getWrite io 异常");
            return null;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    LogManager.LogFacade.logInfo("FileDocumentManagement", "getWrite io finally 异常");
                }
            }
            if (tempRandomAccessFile != null) {
                try {
                    tempRandomAccessFile.close();
                } catch (IOException e) {
                    LogManager.LogFacade.logInfo("FileDocumentManagement", "getWrite io finally 异常");
                }
            }
        }
        return fileInfoBean;
    }

    public static boolean chunkExists(File file) {
        return file.exists();
    }

    public void splitFile(File videoFile, CallBackInterface<FileInfoBean> resultCallback) {
        long videoFileLength = videoFile.length();
        // Ceiling division by 15 MiB: 40 MiB gives 3 chunks, exactly 30 MiB gives 2, and an empty
        // file gives 0.
        int chunkCount = (int) (videoFileLength % 15728640 == 0 ? videoFileLength / 15728640 : (videoFileLength / 15728640) + 1);
        RandomAccessFile randomAccessFile = null;
        this.cancelled = false;
        fileUuid = UUID.randomUUID().toString().replaceAll("-", "");
        try {
            randomAccessFile = new RandomAccessFile(videoFile, "r");
            long fileLength = randomAccessFile.length();
            // Every chunk except the last covers a full 15 MiB. The long literal keeps the offset
            // products in long arithmetic.
            for (int i = 0; i < chunkCount - 1; i++) {
                FileInfoBean chunkFileInfo = writeChunk(chunkCount, videoFile, i, i * 15728640L, (i + 1) * 15728640L);
                // Cancellation or a failed chunk ends the split quietly: the callback gets no
                // further onNext and no completion or error call.
                if (this.cancelled || chunkFileInfo == null) {
                    return;
                }
                resultCallback.onNext(chunkFileInfo);
            }
            long lastChunkStart = (chunkCount - 1) * 15728640L;
            // With chunkCount 0 nothing is written and the callback is never called. Otherwise the
            // last chunk runs from lastChunkStart to the file end, for example from 30 MiB to 40
            // MiB for a 40 MiB file.
            if (chunkCount > 0 && fileLength - lastChunkStart > 0) {
                FileInfoBean lastChunkInfo = writeChunk(chunkCount, videoFile, chunkCount - 1, lastChunkStart, fileLength);
                if (!this.cancelled && lastChunkInfo != null) {
                    resultCallback.onNext(lastChunkInfo);
                }
            }
        } catch (IOException e) {
            LogManager.LogFacade.logInfo("FileDocumentManagement", "io 异常");
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    LogManager.LogFacade.logInfo("FileDocumentManagement", "raf关闭时 io 异常");
                }
            }
        }
    }

    /**
     * Compares the free space on the data partition, in KiB, with requiredKb, and returns true
     * only when strictly more is free. The log line shows the same amount in MiB.
     */
    public static boolean hasEnoughStorage(int requiredKb) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        int availableBytes = (int) (statFs.getAvailableBytes() / 1024);
        LogManager.LogFacade.logInfo("FileDocumentManagement", "xxx=" + (statFs.getAvailableBytes() / 1024) / 1024);
        return availableBytes > requiredKb;
    }

    public static String getFileExtension(File file) {
        String name = file.getName();
        int lastIndexOf = name.lastIndexOf(".");
        // Returns the extension with its dot, taken from the last dot: "a.b.mp4" gives ".mp4", and
        // a name with no dot gives an empty string.
        return (lastIndexOf < 0 || lastIndexOf >= name.length()) ? "" : name.substring(lastIndexOf, name.length());
    }

    /**
     * Takes effect at splitFile's next check, after the chunk in progress has been written.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
