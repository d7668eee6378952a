/*
 * Lazily builds one xUtils DbManager for the file jallevio.db at schema version 3 and hands the
 * same instance to every caller; the synchronized getter stops concurrent first calls from opening
 * two managers.
 */
package com.huawei.jallevio.data.utils;

import android.content.Context;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Title : database manager.<br>
 * Description: com.huawei.jallevio.data.utils
 *
 */

public class DataBaseManager {
    private static DbManager mDbManager;

    public static synchronized DbManager getInstance(Context context) {
        if (mDbManager == null) {
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(getDatabasePath("jallevio.db", context).getPath()).setDbVersion(3)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) { }
                });
            mDbManager = x.getDb(config);
        }
        return mDbManager;
    }

    /**
     * database path.
     */
    private static File getDatabasePath(String name, Context context) {
        // Returns null when either argument is null; otherwise getDir with mode 0, which is
        // private mode, gives the app's databases directory and creates it if it is absent.
        if (context != null && name != null) {
            File dbDir = context.getApplicationContext().getDir("databases", 0);
            return new File(dbDir.getAbsolutePath() + "/" + name);
        } else {
            return null;
        }
    }
}
