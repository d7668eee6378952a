/*
 * Reads and writes rows of CacheDatabase's table, one row per key, and maps them to and from
 * CacheEntry. Every method is synchronized on the shared INSTANCE and fetches the database on each
 * call. A method does nothing, or answers false or null, when the database isn't initialized, the
 * key is null, or SQLite throws SQLException; the exception is only logged.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.client.framework.entity.CacheEntry;

/**
 * Stores data cache entries in CacheDatabase. Before CacheDatabase.init nothing is stored and
 * nothing is found.
 */
public class CacheStore {
    public static final CacheStore INSTANCE = new CacheStore();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /**
     * Inserts or replaces the entry under its key; false when it could not be written.
     */
    public synchronized boolean put(CacheEntry entry) {
        CacheDatabase database = CacheDatabase.getInstance();
        if (database == null || entry == null || entry.getKey() == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("key", entry.getKey());
        values.put("data", entry.getData());
        values.put("record_time", entry.getRecordTime());
        values.put("valid_time", entry.getValidTime());
        values.put("last_used_time", entry.getLastUsedTime());
        try {
            // CONFLICT_REPLACE makes a put on an existing key overwrite that row;
            // insertWithOnConflict returns -1 when the row could not be written, which is the
            // other way this gives false.
            return database.getWritableDatabase().insertWithOnConflict(CacheDatabase.TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (SQLException e) {
            LogManager.logError("CacheStore", "put failed");
            return false;
        }
    }

    /**
     * The stored entry, or null when there is none.
     */
    public synchronized CacheEntry get(String key) {
        CacheDatabase database = CacheDatabase.getInstance();
        if (database == null || key == null) {
            return null;
        }
        CacheEntry entry = null;
        // try-with-resources closes the cursor even when reading throws; the key column isn't read
        // back, since the caller's key is reused.
        try (Cursor cursor = database.getReadableDatabase().query(CacheDatabase.TABLE,
                new String[] {"data", "record_time", "valid_time", "last_used_time"}, "key = ?",
                new String[] {key}, null, null, null)) {
            if (cursor.moveToFirst()) {
                // Column indexes follow the projection above: 0 data, 1 record_time, 2 valid_time,
                // 3 last_used_time. The last used time is set separately because the constructor
                // takes none.
                entry = new CacheEntry(key, cursor.getString(0), cursor.getLong(1), cursor.getLong(2));
                entry.setLastUsedTime(cursor.getLong(3));
            }
        } catch (SQLException e) {
            LogManager.logError("CacheStore", "get failed");
            return null;
        }
        return entry;
    }

    public synchronized void remove(String key) {
        CacheDatabase database = CacheDatabase.getInstance();
        if (database == null || key == null) {
            return;
        }
        try {
            // Deleting a key that has no row changes nothing and raises no error.
            database.getWritableDatabase().delete(CacheDatabase.TABLE, "key = ?", new String[] {key});
        } catch (SQLException e) {
            LogManager.logError("CacheStore", "remove failed");
        }
    }

    public synchronized void clear() {
        CacheDatabase database = CacheDatabase.getInstance();
        if (database == null) {
            return;
        }
        try {
            // A null where clause deletes every row, but the table itself stays.
            database.getWritableDatabase().delete(CacheDatabase.TABLE, null, null);
        } catch (SQLException e) {
            LogManager.logError("CacheStore", "clear failed");
        }
    }
}
