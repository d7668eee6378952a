/*
 * Opens data_cache.db at version 1 and creates its single table, keyed by the entry key. init
 * makes the one shared instance, and CacheStore reads it through getInstance, which returns null
 * until init has run with a non-null context.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The data cache's SQLite database: one table of entries (key, data, record time, valid time, last
 * used time). init must run before CacheStore stores anything.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "data_cache";
    public static volatile CacheDatabase instance;

    public CacheDatabase(Context context) {
        super(context, "data_cache.db", null, 1);
    }

    public static void init(Context context) {
        // Double-checked locking on the volatile field makes one instance even when threads race;
        // it keeps the application context, not the context passed in.
        if (instance == null && context != null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context.getApplicationContext());
                }
            }
        }
    }

    public static CacheDatabase getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, data TEXT,"
                + " record_time INTEGER, valid_time INTEGER, last_used_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every cached entry and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
