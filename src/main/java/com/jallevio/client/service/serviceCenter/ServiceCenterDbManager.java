/*
 * Holds one xUtils DbManager for the "phoneservice.db" database, created when getInstance is first
 * called. GetProCity reads its Province and City rows through getDbManager.
 */
package com.jallevio.client.service.serviceCenter;

import org.xutils.DbManager;
import org.xutils.x;

public class ServiceCenterDbManager {

    // DB version
    private final static int DATABASE_VERSION = 1;
    // DB name
    private final static String DATABASE_NAME = "phoneservice.db";

    private DbManager mDbManager = null;

    /**
     * The holder class is initialized only on first access, and JVM class initialization makes
     * that creation happen once even when several threads call getInstance.
     */
    private static class SingletonHolder {
        static ServiceCenterDbManager instance = new ServiceCenterDbManager();

        private SingletonHolder() {}
    }

    public static ServiceCenterDbManager getInstance() {
        return SingletonHolder.instance;
    }

    ServiceCenterDbManager() {
        if (mDbManager == null) {
            DbManager.DaoConfig config = new DbManager.DaoConfig().
                    setDbName(DATABASE_NAME).
                    setDbVersion(DATABASE_VERSION).
                    setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        //Database Upgrade callback
                        public void onUpgrade(DbManager db,
                                              int oldVersion, int newVersion) {

                        }
                    });
            mDbManager = x.getDb(config);
        }
    }

    public DbManager getDbManager() {
        return mDbManager;
    }
}
