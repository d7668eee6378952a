/*
 * Uploads one image from the app's cache directory to ams/auth/uploadFile. The fileName entry of
 * the params map names the file, and getFileEntity resolves it under the cache directory. The
 * upload name is the current time in milliseconds plus ".jpg", and beforeRequest sets the
 * resulting FileEntity as the request body.
 */
package com.jallevio.client.framework.runnable;

import com.huawei.jallevio.network.HttpRequest;

import android.content.Context;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.FileEntity;
import unnamed.Logger2;
import unnamed.RxUtils;

/**
 * <上传图片Request>
 */
public class UploadImageRequest extends BaseRequest {
    private static final String TAG = "UploadImageRequest";

    private Map<String, Object> mParamsMap;

    private Context mContext;

    public UploadImageRequest(Context context, Map<String, Object> params) {
        mParamsMap = params;
        mContext = context;
    }

    private FileEntity getFileEntity() {
        Logger2.logger.info(TAG, "getFileEntity");
        FileEntity fileEntity = new FileEntity();
        Map<String, String> keyMap = new HashMap<String, String>();
        // A missing or non-String fileName gives an empty FileEntity with no file and no params.
        if (mParamsMap.get("fileName") instanceof String) {
            Logger2.logger.info(TAG, "getFileEntity fileName");
            String oldFileName = (String) String.valueOf(mParamsMap.get("fileName"));
            String newFileName = System.currentTimeMillis() + ".jpg";
            File cacheDir = mContext.getCacheDir();
            File file = new File(cacheDir + File.separator + oldFileName);
            // A name that resolves outside the cache directory, such as one containing "../", is
            // rejected and an empty entity is returned.
            if (!isInsideDir(cacheDir, file)) {
                Logger2.logger.error(TAG, "getFileEntity fileName invalid");
                return fileEntity;
            }
            fileEntity.setFile(file);
            fileEntity.setFileName(newFileName);
            keyMap.put("fileName", newFileName);
            keyMap.put("type", "1");
            fileEntity.setParams(keyMap);
        }
        return fileEntity;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Canonical paths resolve links and dot segments first. Adding the separator keeps a
            // sibling such as "cache2" from matching "cache" and excludes the directory itself.
            return filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the directory.
            return false;
        }
    }

    private String getUrl() {
        String url = URLConstants.BASE_URL + "ams/auth/uploadFile";
        return url;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callBack) {
        request.setScheduler(RxUtils.io())
                .responseType(String.class)
                .setUrl(getUrl())
                .setBody(getFileEntity())
                .setContentType(MINEType.MIME_TYPE_JSON)
                .setShowLoading(true);
        return true;
    }

}
