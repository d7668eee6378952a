/*
 * Compresses a file or directory tree into a zip archive and can delete the source afterwards.
 * zipFile is the entry point. For a directory it gathers files and empty directories through
 * listFilesRecursive, and zipDirectory writes each one under a name built by getRelativeEntryName.
 * For a single file it writes one entry named after the last path segment. Both paths copy through
 * one shared 512-byte buffer. zipDirectory returns true on failure, while zipFile returns true on
 * success.
 */
package com.android.logmaker.utils;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;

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

    /**
     * Deletes children depth-first, because File.delete fails on a non-empty directory. It stops
     * at the first failure and leaves the rest in place. A null or missing file counts as deleted.
     */
    public static boolean deleteRecursively(File dirFile) {
        if (dirFile != null && dirFile.exists()) {
            if (dirFile.isDirectory()) {
                File[] will = dirFile.listFiles();

				for (File child : will) {
					if (!deleteRecursively(child)) {
						return false;
					}
				}
            }
            return dirFile.delete();
        } else {
            return true;
        }
    }

    // Returns true when zipping failed
    public static boolean zipDirectory(@NonNull String rootPath, @NonNull String outputPath,
                                       File dir, byte[] buffer) {
        // Empty directories appear in the list as themselves so they get an entry; non-empty ones
        // are represented only by their files.
        List<File> fileList = listFilesRecursive(dir);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outputPath))) {
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);
                if (file.isFile()) {
                    // With rootPath "/data/logs" and file "/data/logs/a/b.txt", the name is
                    // "a/b.txt". If no ancestor equals rootPath, every ancestor up to the
                    // filesystem root is prefixed.
                    ZipEntry entry = new ZipEntry(getRelativeEntryName(rootPath, file));
                    entry.setSize(file.length());
                    entry.setTime(file.lastModified());
                    zos.putNextEntry(entry);
                    // A file that fails to read is logged and the zip fails.
                    try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
                        int read = 0;
                        // Reads up to 512 bytes at a time, so buffer must hold at least 512 bytes;
                        // zipFile allocates exactly that.
                        while ((read = bis.read(buffer, 0, 512)) != -1) {
                            zos.write(buffer, 0, read);
                        }
                        LogMaker.Companion.info("ZipUtil", "file compressed");
                    } catch (Exception e) {
                        LogMaker.Companion.error("ZipUtil", "file compressed Exception");
                        // Returning here still closes zos through try-with-resources, leaving a
                        // partial archive at outputPath.
                        return true;
                    }
                } else {
                    // The trailing "/" marks the entry as a directory in the zip format.
                    zos.putNextEntry(new ZipEntry(getRelativeEntryName(rootPath, file) + "/"));
                    LogMaker.Companion.info("ZipUtil", "dir compressed ");
                }
            }
        } catch (FileNotFoundException e) {
            LogMaker.Companion.error("ZipUtil", "zip fail! FileNotFoundException");
            return true;
        } catch (IOException e) {
            LogMaker.Companion.error("ZipUtil", "zip fail! IOException");
            return true;
        }
        return false;
    }

    public static List<File> listFilesRecursive(File dir) {
        List<File> res = new ArrayList<>();
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isFile()) {
                res.add(fileList[i]);
                LogMaker.Companion.info("ZipUtil", "add file");
            }
            if (fileList[i].isDirectory()) {
                // A directory with no children is kept as its own entry; otherwise only its
                // contents are added.
                if (fileList[i].listFiles().length != 0) {
                    res.addAll(listFilesRecursive(fileList[i]));
                } else {
                    res.add(fileList[i]);
                    LogMaker.Companion.info("ZipUtil", "add empty dir ");
                }
            }
        }
        return res;
    }

    public static String getRelativeEntryName(String rootPath, File file) {
        File rootFile = new File(rootPath);
        String entryName = file.getName();
        // Walks up the parents, prefixing each name, until it reaches rootFile; File.equals
        // compares paths, not canonical files.
        while ((file = file.getParentFile()) != null && !file.equals(rootFile)) {
            entryName = file.getName() + '/' + entryName;
        }
        return entryName;
    }

    public static boolean zipFile(@NotNull String dir, @NotNull String zipFileName, boolean isClean) {
        LogMaker.Companion.info("ZipUtil", "zip compressing...");
        File file = new File(dir);
        byte[] buffer = new byte[512];
        if (file.isDirectory()) {
            // A true result here means failure, so zipFile reports failure and skips the cleanup.
            if (zipDirectory(dir, zipFileName, file, buffer)) return false;
        } else {
            // When dir has no separator, lastIndexOf returns -1 and the whole string becomes the
            // entry name.
            String filename = dir.substring(dir.lastIndexOf(File.separatorChar) + 1, dir.length());
            ZipEntry entry = new ZipEntry(filename);
            entry.setSize(file.length());
            entry.setTime(file.lastModified());
            ZipOutputStream zos = null;
            try (
                    ZipOutputStream zosTemp = new ZipOutputStream(new FileOutputStream(zipFileName));
                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))
            ) {
                zos = zosTemp;
                zos.putNextEntry(entry);
                int read = 0;
                while ((read = bis.read(buffer, 0, 512)) != -1) {
                    zos.write(buffer, 0, read);
                }
            } catch (IOException e) {
                LogMaker.Companion.error("ZipUtil", "zip fail! IOException1");
                // Returning before the isClean step keeps the source file when compression fails.
                return false;
            }
        }
        if (isClean) {
            // The result is ignored, so zipFile still reports success if deletion fails partway.
            deleteRecursively(file);
        }
        LogMaker.Companion.info("ZipUtil", "zip success!");
        return true;
    }
}
