package com.jallevio.client.mine.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import com.jallevio.client.framework.utils.FileUtils;
import unnamed.Logger2;

/**
 * 清除缓存
 *
 */
public class CleanCacheManager {
    private static final String TAG = "CleanCacheManager";

    private Context mContext;

    public CleanCacheManager(Context context) {
        this.mContext = context;
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * 清除本应用(getExternalCacheDir) 缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     *
     */
    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; deleteDir returns false for null.
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails, so later siblings are left
     * untouched. The directory itself is still tried in the finally block, but only when
     * FileUtils.isSafePath accepts its path. Returns true only if every child and the directory
     * itself went away. A null dir returns false.
     */
    private boolean deleteDir(File dir){
    if (dir == null) {
        return false;
    }
    boolean childrenDeleted = true;
    boolean deleted = false;
    try {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                // list() yields null on an I/O error, which is treated as having no children.
                int length = (children == null) ? 0 : children.length;
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        boolean success = deleteDir(new File(dir, children[i]));
                        if (!success) {
                            childrenDeleted = false;
                            break;
                        }
                    }
                }
            }
    } finally {
            // 无论子项是否删除成功，都尝试删除当前目录
            if(FileUtils.isSafePath(dir.getPath())){
                deleted = dir.delete();
            }
        }
    return childrenDeleted && deleted;
}

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     * @throws Exception Exception
     */
    private long getFolderSize(File file) throws Exception {
        // Only file lengths are summed; directory entries add nothing. A null or unreadable folder
        // yields 0. An exception keeps whatever was summed before it.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (int i = 0; i < fileList.length; i++) {
                    size += fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length();
                }
            }
        } catch (Exception e) {
            Logger2.LOGGER.i(TAG, "com.jallevio.client.mine.manager.CleanCacheManager#getFolderSize");
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param value value
     * @return 单位
     */
    public String getFormatSize(double value) {
        // value is in bytes. Below 1024 bytes the result is "0M". Otherwise megabytes are rounded
        // up to two decimals: 1024 bytes gives 0.0009765625 MB, shown as 0.01M.
        double kiloByte = value / 1024;
        String unit = "M";
        if (kiloByte < 1) {
            return "0" + unit;
        }

        double megaByte = kiloByte / 1024;
        // Double.toString makes BigDecimal use the printed decimal form, not the exact binary
        // value of the double.
        BigDecimal result = new BigDecimal(Double.toString(megaByte));
        return result.setScale(2, BigDecimal.ROUND_UP).toPlainString() + unit;
    }

    /**
     * 获取缓存大小
     *
     * @return size
     * @throws Exception Exception
     */
    public String getTotalCacheSize() throws Exception {
        long cacheSize = getFolderSize(mContext.getCacheDir());
        Logger2.LOGGER.i(TAG, "cacheSize : " + cacheSize);
        // 如果有SD卡缓存就是其值，否则为0
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(mContext.getExternalCacheDir());
        }
        Logger2.LOGGER.i(TAG, "cacheSize : " + cacheSize);
        return getFormatSize(cacheSize);
    }
}
