/*
 * Startup hook that points the crash handler at a folder on external storage, through a lazily
 * created singleton.
 */
package com.jallevio.client.utils.dynamic;

import android.app.Application;
import android.os.Environment;

import com.android.logmaker.LogMaker;

import java.io.File;

/**
 * 启动时初始化崩溃日志记录
 */
public class DynamicLoad {
    /** Debug Log tag. */
    private String TAG = "DynamicLoad";
    /** 单例对象 */
    private static DynamicLoad instance;
    
    /** 通过单例模式创建对象 */
    private DynamicLoad() {
        
    }
    
    public static DynamicLoad getInstance() {
        if (null == instance) {
            instance = new DynamicLoad();
        }
        return instance;
    }
    
    /** 初始化崩溃处理，日志保存在外部存储目录下 */
    public void start(Application context) {
        try {
            // The crash directory sits on external storage, under "HuaweiSystem/jallevio".
            String path = Environment.getExternalStorageDirectory() + File.separator + "HuaweiSystem" + File.separator
                    + "jallevio";
            // init also installs the handler process-wide; if building the path throws, the error
            // is only logged and no crash handler is set up.
            CrashHandler.getInstance().init(context, path);
            
        } catch (Exception e) {
            LogMaker.error(TAG, "getExternalStorageDirectory  exception hannened!");
        }
    }
    
}
