package com.jallevio.client.rn.localimage;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.jallevio.client.rn.utils.RnLog;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

public class RNLocalImageModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RNLocalImageModule";

    public RNLocalImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Smartassets";
    }

    /**
     * 将js日志输出到app的Logcat中
     *
     * @param message 输出的内容
     */
    @ReactMethod
    public void log(String message) {
        RnLog.d(TAG, message);
    }

    /**
     * 检查文件是否存在
     *
     * @param fileUri String
     * @return boolean
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isFileExist(String fileUri) {
        RnLog.i(TAG, "isFileExist ===> " + fileUri);
        if (fileUri == null) {
            return false;
        }
        File file = new File(fileUri.replace("file://", ""));
        return file.exists();
    }

    /**
     * 查找文件夹下的所有文件
     *
     * @param bundlePath String
     * @param callback Callback
     * @throws IOException IOException
     */
    @ReactMethod
    public void travelDrawable(String bundlePath, final Callback callback) throws IOException {
        RnLog.i(TAG, "travelDrawable bundlePath ===> " + bundlePath);
        WritableArray writableArray = Arguments.createArray();
        File bundle = new File(bundlePath);
        File root = bundle.getParentFile();
        if (root.isDirectory()) {
            // Keeps only subdirectories whose names start with drawable, such as drawable or
            // drawable-xhdpi, and skips plain files.
            File[] dirs = root.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file != null && file.getName().startsWith("drawable") && file.isDirectory();
                }
            });
            // If the parent is not a directory or the listing yields null, the method returns
            // without calling back, so JS receives no response at all.
            if (dirs == null) {
                return;
            }
            for (File dir : dirs) {
                String path = dir.getCanonicalPath();
                String[] fileNames = dir.list();
                if (fileNames != null) {
                    for (String fileName : fileNames) {
                        writableArray.pushString("file://" + path.replace("data/data", "data/user/0") + File.separator + fileName);
                    }
                }
            }
            RnLog.i(TAG, "travelDrawable length:" + writableArray.size());
            // The callback fires once with the names gathered from every matching folder, which
            // may be an empty array.
            callback.invoke(writableArray);
        }
    }
}
