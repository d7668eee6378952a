/*
 * Compresses a single file or a directory tree into a zip archive at zipPath, and can delete the
 * source afterward. zipFile writes a single file itself and passes directories to zipDirectory.
 * zipDirectory walks the list built by listFilesRecursive and names entries with relativePath.
 * zipDirectory returns true on failure, the opposite of zipFile's convention. One 512-byte buffer
 * created in zipFile is shared by both copy loops. deleteRecursively runs only after a successful
 * zip.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jetbrains.annotations.NotNull;

public class ZipUtil {
    public static boolean zipFile(@NotNull String sourcePath, @NotNull String zipPath, boolean deleteSource) {
        LogManager.Companion.info("ZipUtil", "zip compressing...");
        File file = new File(sourcePath);
        byte[] buffer = new byte[512];
        if (!file.isDirectory()) {
            String entryName = sourcePath.substring(sourcePath.lastIndexOf(File.separatorChar) + 1, sourcePath.length());
            ZipEntry zipEntry = new ZipEntry(entryName);
            zipEntry.setSize(file.length());
            zipEntry.setTime(file.lastModified());
            // The output is opened before the source, so an existing file at zipPath is truncated
            // even if the source then fails to open.
            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath))) {
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                    zipOutputStream.putNextEntry(zipEntry);
                    // Copies in 512-byte chunks until read returns -1 at end of stream.
                    for (int length = bufferedInputStream.read(buffer, 0, 512); length != -1; length = bufferedInputStream.read(buffer, 0, 512)) {
                        zipOutputStream.write(buffer, 0, length);
                    }
                }
            } catch (IOException e) {
                LogManager.Companion.error("ZipUtil", "zip fail! IOException1");
                return false;
            }
        } else if (zipDirectory(sourcePath, zipPath, file, buffer)) {
            return false;
        }
        // Deletion is reached only after success, since both failure paths return earlier.
        if (deleteSource) {
            deleteRecursively(file);
        }
        LogManager.Companion.info("ZipUtil", "zip success!");
        return true;
    }

    /**
     * Returns true when zipping failed.
     */
    public static boolean zipDirectory(@NonNull String sourcePath, @NonNull String zipPath, File file, byte[] buffer) {
        List<File> files = listFilesRecursive(file);
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (int i = 0; i < files.size(); i++) {
                File entryFile = files.get(i);
                if (entryFile.isFile()) {
                    // Entry names are relative to sourcePath, so the source directory's own name
                    // does not appear in the archive.
                    ZipEntry zipEntry = new ZipEntry(relativePath(sourcePath, entryFile));
                    zipEntry.setSize(entryFile.length());
                    zipEntry.setTime(entryFile.lastModified());
                    zipOutputStream.putNextEntry(zipEntry);
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(entryFile))) {
                        for (int length = bufferedInputStream.read(buffer, 0, 512); length != -1; length = bufferedInputStream.read(buffer, 0, 512)) {
                            zipOutputStream.write(buffer, 0, length);
                        }
                        LogManager.Companion.info("ZipUtil", "file compressed");
                    } catch (Exception e) {
                        LogManager.Companion.error("ZipUtil", "file compressed Exception");
                        // One unreadable file aborts the whole archive; try-with-resources still
                        // closes the output stream.
                        return true;
                    }
                } else {
                    // Only empty directories reach here, because listFilesRecursive expands
                    // non-empty ones; the trailing slash marks the entry as a directory.
                    zipOutputStream.putNextEntry(new ZipEntry(relativePath(sourcePath, entryFile) + "/"));
                    LogManager.Companion.info("ZipUtil", "dir compressed ");
                }
            }
            return false;
        } catch (FileNotFoundException e) {
            LogManager.Companion.error("ZipUtil", "zip fail! FileNotFoundException");
            return true;
        } catch (IOException e) {
            LogManager.Companion.error("ZipUtil", "zip fail! IOException");
            return true;
        }
    }

    /**
     * Climbs one parent at a time, prefixing each name, until it reaches a parent equal to
     * basePath; for example, base /src and /src/a/b.txt give a/b.txt. If no parent matches, the
     * climb stops at the top and returns the full path.
     */
    public static String relativePath(String basePath, File file) {
        File base = new File(basePath);
        String name = file.getName();
        while (true) {
            file = file.getParentFile();
            if (file == null || file.equals(base)) {
                return name;
            }
            name = file.getName() + "/" + name;
        }
    }

    /**
     * Non-empty directories are expanded rather than listed, so the result holds only files and
     * empty directories, in listFiles order.
     */
    public static List<File> listFilesRecursive(File file) {
        List<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        for (int i = 0; i < listFiles.length; i++) {
            if (listFiles[i].isFile()) {
                arrayList.add(listFiles[i]);
                LogManager.Companion.info("ZipUtil", "add file");
            }
            if (listFiles[i].isDirectory()) {
                if (listFiles[i].listFiles().length != 0) {
                    arrayList.addAll(listFilesRecursive(listFiles[i]));
                } else {
                    arrayList.add(listFiles[i]);
                    LogManager.Companion.info("ZipUtil", "add empty dir ");
                }
            }
        }
        return arrayList;
    }

    public static boolean deleteRecursively(File file) {
        // A null or missing file counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            // Children are deleted before their parent, since File.delete cannot remove a
            // non-empty directory; the first failure stops the walk and returns false.
            for (File child : file.listFiles()) {
                if (!deleteRecursively(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
