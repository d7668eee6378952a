/*
 * Static file helpers for copying, recursive deletion, listing, folder sizes, path screening, and
 * resolving picked content URIs to file paths. isSafePath rejects an empty path or one containing
 * any string from invalidPathPatterns. copyFile, deleteFile and the deletion helpers consult it
 * before writing or deleting. deleteDir, finishDeleteDir and deleteFileEntry call one another to
 * walk a directory tree. onFileChooserResult runs isInvalidUri, which uses getRealFilePath and
 * getDataColumnPath, before it hands a URI to a web file-chooser callback. Both static tables are
 * filled when the class loads.
 */
package com.jallevio.client.framework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.android.logmaker.LogMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * utils -- FileUtils
 *
 */
public class FileUtils {
    /**
     * Maps uppercase hex strings of leading file bytes to an extension name.
     */
    public static final HashMap<String, String> magicHeaderExtensions = new HashMap<>();
    /**
     * A path containing any of these substrings, checked through CommonUtils.containsText, fails
     * isSafePath. The list covers dot-dot and dot sequences with either slash, in plain and
     * percent-encoded forms.
     */
    public static final String[] invalidPathPatterns = {"\\..", "/..", "..\\", "../", "./", ".\\.\\", "%00", "..%2F", "..%5C", ".%2F", ".\\."};

    static {
        magicHeaderExtensions.put("FFD8FF", "jpg");
        magicHeaderExtensions.put("89504E47", "png");
        magicHeaderExtensions.put("47494638", "gif");
        magicHeaderExtensions.put("49492A00", "tif");
        magicHeaderExtensions.put("424D", "bmp");
        magicHeaderExtensions.put("41433130", "dwg");
        magicHeaderExtensions.put("38425053", "psd");
        magicHeaderExtensions.put("7B5C727466", "rtf");
        magicHeaderExtensions.put("3C3F786D6C", "xml");
        magicHeaderExtensions.put("68746D6C3E", "html");
        magicHeaderExtensions.put("44656C69766572792D646174653A", "eml");
        magicHeaderExtensions.put("D0CF11E0", "doc");
        magicHeaderExtensions.put("D0CF11E0", "xls");
        magicHeaderExtensions.put("5374616E64617264204A", "mdb");
        magicHeaderExtensions.put("252150532D41646F6265", "ps");
        magicHeaderExtensions.put("255044462D312E", "pdf");
        magicHeaderExtensions.put("504B0304", "docx");
        magicHeaderExtensions.put("504B0304", "xlsx");
        magicHeaderExtensions.put("52617221", "rar");
        magicHeaderExtensions.put("57415645", "wav");
        magicHeaderExtensions.put("41564920", "avi");
        magicHeaderExtensions.put("2E524D46", "rm");
        magicHeaderExtensions.put("000001BA", "mpg");
        magicHeaderExtensions.put("000001B3", "mpg");
        magicHeaderExtensions.put("6D6F6F76", "mov");
        magicHeaderExtensions.put("3026B2758E66CF11", "asf");
        magicHeaderExtensions.put("4D546864", "mid");
        magicHeaderExtensions.put("1F8B08", "gz");
        magicHeaderExtensions.put("504B03041420", "apk");
    }

    /**
     * 关闭流
     *
     * @param fsInput  输入流
     * @param fsOutput 输出流
     * @return boolean
     */
    public static boolean closeStreams(FileInputStream fsInput, FileOutputStream fsOutput) {
        // Each stream is closed on its own, so a failure closing the input still lets the output
        // close. Null streams are skipped, and the return value is false in every case.
        if (fsInput != null) {
            try {
                fsInput.close();
            } catch (IOException e) {
                LogMaker.Companion.info("FileUtils", "file close excpetion");
            }
        }
        if (fsOutput != null) {
            try {
                fsOutput.close();
            } catch (IOException e) {
                LogMaker.Companion.info("FileUtils", "file close excpetion1");
            }
        }
        return false;
    }

    /**
     * copy文件
     *
     * @param pFilePath 源文件,包含文件路径
     * @param dFilePath 目标文件,包含文件路径
     */
    public static boolean copyFile(String pFilePath, String dFilePath) {
        // Returns true only after the whole source has been written and both streams closed. A
        // missing, non-file or unreadable source, a target rejected by isSafePath, or a failed
        // mkdirs returns false before any stream opens.
        boolean ret = false;
        FileInputStream fsInput = null;
        FileOutputStream fsOutput = null;
        int byteread;
        // Copies in 1024-byte chunks and writes only the count read each time, so a 2500-byte file
        // is written as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];

        try {
            /**判断源文件路径是否存在*/
            if (checkSourceFile(pFilePath)) {
                return false;
            }

            /**判断目标文件路径是否存在,不存在则新建*/
            File targetFile = new File(dFilePath);
            if (!FileUtils.isSafePath(targetFile.getPath())) {
                return false;
            }

            boolean mkdirsTag = true;
            // A target with no parent directory makes getParentFile return null. The resulting
            // NullPointerException is logged by the catch below and the copy returns false.
            if (!targetFile.getParentFile().exists()) {
                mkdirsTag = targetFile.getParentFile().mkdirs();
            }
            if (!mkdirsTag) {
                return false;
            } else {
                CommonUtils.changeFilePermission(targetFile);
            }

            fsInput = new FileInputStream(pFilePath);
            fsOutput = new FileOutputStream(dFilePath);
            while (-1 != (byteread = fsInput.read(buffer))) {
                fsOutput.write(buffer, 0, byteread);
            }
            fsInput.close();
            fsOutput.flush();
            fsOutput.close();
            ret = true;
        } catch (NullPointerException e) {
            LogMaker.Companion.info("FileUtils", "copyFile NullPointerException");
        } catch (SecurityException e) {
            LogMaker.Companion.info("FileUtils", "copyFile SecurityException");
        } catch (FileNotFoundException e) {
            LogMaker.Companion.info("FileUtils", "copyFile FileNotFoundException");
        } catch (IOException e) {
            // 读写失败时返回false
            ret = closeStreams(fsInput, fsOutput);
        } finally {
            // Closing again after the normal close has no effect, since closing a closed file
            // stream does nothing.
            closeStreams(fsInput, fsOutput);
        }

        return ret;
    }

    /**
     * Returns true when the source cannot be copied because it is absent, not a regular file or
     * unreadable, and false when it can. The success path writes an empty error log entry.
     */
    public static boolean checkSourceFile(String pFilePath) {
        File sourceFile = new File(pFilePath);
        if (!sourceFile.exists()) {
            LogMaker.Companion.info("FileUtils", "copyFile:  sourceFile not exist.");
            return true;
        }
        if (!sourceFile.isFile()) {
            LogMaker.Companion.info("FileUtils", "copyFile:  sourceFile not file.");
            return true;
        }
        if (!sourceFile.canRead()) {
            LogMaker.Companion.info("FileUtils", "copyFile:  sourceFile cannot read.");
            return true;
        }
        LogMaker.Companion.error("", "");
        return false;
    }

    /**
     * 删除文件夹以及文件夹内所有子文件
     *
     * @param path 路径
     */
    public static void deleteDir(final String path) {
        if (BaseUtils.isEmpty(path)) {
            return;
        }
        File fileDir = null;
        File[] files = null;

        try {
            fileDir = new File(path);
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                return;
            }

            files = fileDir.listFiles();
        } catch (SecurityException e) {
            LogMaker.Companion.error("FileUtils", "FileUtils#deleteDir SecurityException");
        } catch (NullPointerException e) {
            LogMaker.Companion.error("FileUtils", "FileUtils#deleteDir NullPointerException");
        } finally {
            // finishDeleteDir runs in finally, even after the early returns, so it attempts
            // fileDir.delete() whenever a File was built and its path passes isSafePath.
            finishDeleteDir(path, fileDir, files);
        }
    }

    /**
     * deleteFile.
     *
     * @param tempFile tempFile.
     */
    public static void deleteFile(File tempFile) {
        // A missing file canonicalises to "", which isSafePath rejects, so only an existing file
        // whose canonical path has no listed pattern is deleted. A null file also returns here.
        if (!isSafePath(getCanonicalPathOrEmpty(tempFile))) {
            return;
        }
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Deletes each listed entry, then the directory itself. File.delete removes only an empty
     * directory, so any entry left behind makes the final delete return false. The logged result
     * is the directory delete, or, when its path fails isSafePath, the last entry's result.
     */
    public static void finishDeleteDir(String path, File fileDir, File[] files) {
        boolean result = false;
        if (files != null) {
            for (File tempFile : files) {
                if (tempFile != null) {
                    result = deleteFileEntry(fileDir, result, tempFile);
                }
            }
        }
        if (fileDir != null) {
            if (FileUtils.isSafePath(fileDir.getPath())) {
                result = fileDir.delete();
            }
            LogMaker.Companion.debug("FileUtils", "deleteDir result: " + result);
        }
    }

    /**
     * Returns the incoming result unchanged for subdirectories, which recurse through deleteDir,
     * and for entries that are neither file nor directory. A file is deleted only when fileDir is
     * non-null and the parent's path, not the file's, passes isSafePath.
     */
    public static boolean deleteFileEntry(File fileDir, boolean result, File tempFile) {
        if (tempFile.isFile()) {
            if (fileDir != null && FileUtils.isSafePath(fileDir.getPath())) {
                result = tempFile.delete();
            }

            if (result) {
                LogMaker.Companion.debug("FileUtils", "deleteFile result success");
            } else {
                LogMaker.Companion.debug("FileUtils", "deleteFile result failed");
            }
        } else if (tempFile.isDirectory()) {
            deleteDir(tempFile.getPath());
        } else {
            LogMaker.Companion.error("", "");
        }
        return result;
    }

    /**
     * getDataColumnPath.
     *
     * @param imagePath imagePath.
     * @param cursor    cursor.
     * @return String.
     */
    public static String getDataColumnPath(String imagePath, Cursor cursor) {
        // Returns imagePath for an empty cursor or a missing DATA column; otherwise returns the
        // first row's DATA value, which can be null. The caller keeps ownership of the cursor and
        // closes it.
        String path = imagePath;
        if (cursor.moveToFirst()) {
            int colIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (colIndex > -1) {
                path = cursor.getString(colIndex);
            }
        }
        return path;
    }

    /**
     * 获取指定路径下的所有文件名称
     *
     * @param path 路径
     * @return ArrayList
     */
    public static ArrayList<String> listFileNames(String path) {
        // A missing path is created as a directory first, so this call can create directories. A
        // failed mkdirs, or a path that is a file, gives an empty list. Names come in listFiles
        // order, which is not guaranteed to be sorted.
        File file = null;
        ArrayList<String> fileNames = new ArrayList<String>();
        file = new File(path);
        boolean result = true;
        // 如果路径不存在
        if (!file.exists()) {
            // 创建文件目录
            result = file.mkdirs();
        }
        if (!result || !file.isDirectory()) {
            return fileNames;
        }
        // 获取文件目录信息
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File f : listFiles) {
                fileNames.add(f.getName());
            }
        }
        return fileNames;
    }

    /**
     * Returns "" for a null or missing file and when getCanonicalPath throws, so callers read ""
     * as no usable path.
     */
    public static String getCanonicalPathOrEmpty(File file) {
        String filePath = "";
        if (file == null || !file.exists()) {
            return filePath;
        }

        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            LogMaker.Companion.error("FileUtils", "get path failed.");
        }

        return filePath;
    }


    /**
     * One match is enough. For "a/../b" the "/.." entry matches and the scan stops.
     */
    public static boolean containsTraversalPattern(String path) {
        for (String pattern : invalidPathPatterns) {
            if (CommonUtils.containsText(path, pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * TextUtils.isEmpty covers null as well as "", so both are rejected before the pattern scan.
     */
    public static boolean isSafePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !containsTraversalPattern(path);
    }

    /**
     * getFolderSize
     *
     * @param file file
     * @return long
     * @throws Exception null
     */
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths recursively. An empty, unlistable or non-directory file gives 0, and a
        // SecurityException stops the sum and returns what was counted so far.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length == 0) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (SecurityException e) {
            LogMaker.Companion.info("FileUtils", "getFolderSize SecurityException");
        }
        return size;
    }

    /**
     * A null or empty path counts as app data, so an unresolved path is treated like a private
     * one. Otherwise this is a prefix test on three internal-storage roots.
     */
    public static boolean isAppDataPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (path.startsWith("/data/data") || path.startsWith("/data/user/0") || path.startsWith("/data/user_de/0")) {
            return true;
        }
        return false;
    }

    /**
     * 判断路径是否位于外部存储的应用数据目录下
     */
    public static boolean isExternalFilesPath(Context context, String path) {
        // Removing the package name and "/files" from the external files directory leaves a
        // prefix. For /storage/x/Android/data/com.app/files the prefix is
        // /storage/x/Android/data/, so any package's directory there matches. With no external
        // directory the prefix is "" and every path matches. A null context or empty path returns
        // true.
        String externalPath = "";
        if (context != null && !TextUtils.isEmpty(path)) {
            if (context.getExternalFilesDir(null) != null) {
                externalPath = context.getExternalFilesDir(null).getPath();
            }
            return (path.startsWith(!TextUtils.isEmpty(externalPath) ? externalPath.replace(context.getPackageName() + "/files", "") : externalPath));
        }
        return true;
    }

    /**
     * Invalid means a null uri, an unresolved path, a path whose resolving throws, or a path
     * under app-private or external app-data directories.
     */
    public static boolean isInvalidUri(Context context, Uri imgUri) {
        if (imgUri == null) {
            return true;
        }
        try {
            String path = getRealFilePath(context, imgUri);
            if (!TextUtils.isEmpty(path)) {
                // Canonicalising resolves . and .. segments and symbolic links, so the prefix
                // tests see the resolved location.
                path = new File(path).getCanonicalPath();
            }
            return isAppDataPath(path) || isExternalFilesPath(context, path);
        } catch (RuntimeException | IOException e) {
            LogMaker.Companion.debug("FileUtils", "isInvalidUri resolve Exception");
            return true;
        }
    }

    /**
     * 根据Uri获取real path
     *
     * @param context 上下文
     * @param uri     路径
     * @return String
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // For a null or file scheme the uri path is used directly. A content uri is queried for
        // its DATA column only when BaseUtils.isTrustedProvider returns true. Any other scheme
        // returns null.
        String filePath = null;
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        if (null == scheme) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            if (!BaseUtils.isTrustedProvider(context, uri)) {
                return null;
            }
            Cursor cursor = null;
            try {
                // A SecurityException from the query is logged and leaves cursor null, which
                // returns null just below.
                cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
            } catch (SecurityException e) {
                LogMaker.Companion.error("FileUtils", "getRealFilePath SecurityException");
            }

            if (null == cursor) {
                return null;
            }
            // filePath is still null at this point, so an empty cursor or a missing column yields
            // null.
            filePath = getDataColumnPath(filePath, cursor);
            cursor.close();
        } else {
            LogMaker.Companion.error("", "");
        }
        return filePath;
    }

    /**
     * The callback gets null for a null intent or an invalid uri, and a one-element array
     * otherwise. If resolving the uri throws, the callback gets null. Other exceptions, including
     * for a null callback, are logged.
     */
    public static void onFileChooserResult(Context context, Intent intent, ValueCallback<Uri[]> filePathCallback) {
        try {
            Uri uri = (intent != null) ? intent.getData() : null;
            if (isInvalidUri(context, uri)) {
                filePathCallback.onReceiveValue(null);
            } else {
                filePathCallback.onReceiveValue(new Uri[] {uri});
            }
        } catch (Exception e) {
            LogMaker.Companion.debug("FileUtils", "onActivityResult Exception");
        }
    }
}
