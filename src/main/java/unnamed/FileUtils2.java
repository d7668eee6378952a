/*
 * Adjusts file permissions and sums file sizes, logging failures instead of throwing them.
 * changeFilePermission resolves a File to its canonical path for changeFilePermissionByPath.
 * getFileSize walks a directory tree depth-first and records each file whose name matches in the
 * caller's map.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 文件工具类
 *
 */
public class FileUtils2 {
    /**
     * 改变文件读写权限
     *
     * @param file 文件
     */
    public static void changeFilePermission(File file) {
        if (file == null) {
            return;
        }
        try {
            // The canonical path resolves relative parts and symbolic links, and getCanonicalPath
            // can itself throw the IOException logged here.
            changeFilePermissionByPath(file.getCanonicalPath());
        } catch (IOException e) {
            // the logger is called through a null reference
            LogManager.Logger.e("FileUtils", "changeFilePermission permission failed.");
        }
    }

    /**
     * 改变文件路径读写权限
     *
     * @param path 文件路径
     */
    public static void changeFilePermissionByPath(String path) {
        // Below API 26 nothing happens, because the java.nio.file API used here starts at that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setPosixFilePermissions replaces the whole set, so only owner read and write remain;
            // group, others and every execute bit are removed.
            Set<PosixFilePermission> perms = new HashSet<>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);

            try {
                Files.setPosixFilePermissions(Paths.get(path), perms);
            } catch (Exception e) {
                LogManager.Logger.e("FileUtils", "changeFilePermission permission failed.");
            }
        }
    }

    /**
     * 查文件大小
     *
     * @param file 输入的文件
     * @param fileList 记录被遍历过的文件，key为文件，value为文件大小
     * @param endName 指定文件后缀类型，如.jpg
     * @return 文件大小
     */
    public static long getFileSize(File file, Map<File, Long> fileList, String endName) {
        int maxCacheSize = 102400;
        if (isFileMissing(file)) {
            return 0L;
        } else if (file.isFile()) {
            String name = file.getName();
            long fileSize = 0L;
            // This is a case-insensitive suffix test: with endName ".jpg", "A.JPG" matches. A name
            // shorter than the suffix gives a negative offset, so regionMatches returns false and
            // the file counts as 0.
            if (name.regionMatches(true, name.length() - endName.length(), endName, 0, endName.length())) {
                byte[] cache = new byte[maxCacheSize];

                try (FileInputStream in = new FileInputStream(file)) {
                    int nRead;
                    // The size is the number of bytes actually read in 100 KiB chunks, and if a
                    // read throws, the bytes counted so far are kept.
                    for (nRead = in.read(cache, 0, maxCacheSize); nRead != -1; nRead = in.read(cache, 0, maxCacheSize)) {
                        fileSize += (long) nRead;
                    }
                } catch (Exception e) {
                    LogManager.Logger.e("FileUtils", "getFileSize fail2");
                }

                // The entry is written even when reading stopped part way.
                fileList.put(file, fileSize);
            }

            return fileSize;
        } else {
            File[] fileArray = file.listFiles();
            // listFiles returns null when the directory cannot be listed, and that case counts as
            // 0.
            if (isFileArrayNull(fileArray)) {
                return 0L;
            } else {
                long allFileSize = 0L;

                for (int i = 0; i < fileArray.length; ++i) {
                    allFileSize += getFileSize(fileArray[i], fileList, endName);
                }

                return allFileSize;
            }
        }
    }

    /**
     * 文件是否为null或不存在
     *
     * @param file file
     * @return false或true
     */
    public static boolean isFileMissing(File file) {
        return file == null || !file.exists();
    }

    /**
     * 文件列表是否为null
     *
     * @param fileList fileList
     * @return false或true
     */
    public static boolean isFileArrayNull(File[] fileList) {
        return fileList == null;
    }
}
