/*
 * Keeps a size-bounded on-disk cache of byte payloads, keyed by request URI plus cache config,
 * with an in-memory index of entries kept in access order. Construction reads the byte limit from
 * preferences and rebuilds the index by scanning the current uid's directory for data files and
 * their paired meta files, which hold an ETag. putBytes hashes the built key, writes the payload
 * (encrypted if the config says so) and its meta into a directory named after the URI's last path
 * segment, updates totalSize, and queues a trim on a single background thread. The trim evicts
 * least recently accessed entries down to 80% of the limit. Reads hash the same key, drop index
 * entries whose file has vanished, and decrypt when needed; the read, write, clear and trim paths
 * synchronize on the instance.
 */
package com.jallevio.client.cache.disk;

import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.jallevio.client.cache.CacheUtils;
import com.jallevio.client.cache.KeyManager;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.VisualHelper;
import com.jallevio.client.cache.bean.PersistMeta;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class DiskLruCacheManager {

    /**
     * The holder's static field is built when this class is first initialized, which creates the
     * manager and runs its directory scan against the application's cache directory.
     */
    public static class SingletonInstance {
        public static DiskLruCacheManager instance = new DiskLruCacheManager(
                JallevioFrameworkApplication.getInstance().getCacheDir());

        public static DiskLruCacheManager getInstance() {
            return instance;
        }
    }

    public static DiskLruCacheManager getInstance() {
        return SingletonInstance.getInstance();
    }

    private static final String TAG = "DiskLruCacheManager";
    private static final String CACHE_DIR = "data_cache";
    /**
     * Eviction stops at this fraction of maxSize; with the default limit of 52,428,800 bytes, a
     * trim goes down to 41,943,040.
     */
    private static final float DECREASE_VALUE = 0.8F;
    private static final String ENTRY_SPLIT = ".data.";
    private static final String META_SPLIT = ".meta.";
    private static final String FORMAT_JSON_PART = "json";
    private static final String DATA_FILE = ENTRY_SPLIT + FORMAT_JSON_PART;
    private static final String META_FILE = META_SPLIT + FORMAT_JSON_PART;
    /**
     * Minimum gap in milliseconds between two trims that actually check the size.
     */
    private static final long TRIM_INTERVAL = 5000L;
    /**
     * Default limit in KiB; readMaxSize turns it into bytes.
     */
    private static final int MAX_CACHE_SIZE = 51200;
    private static final long TO_MILLI_SECONDS_FACTOR = 1000L;
    private static final String CACHE_DIR_WITH_SUFFIX = CACHE_DIR + File.separator;
    public final File cacheDir;
    /**
     * Byte limit; totalSize may exceed it until the next trim runs.
     */
    public long maxSize;
    /**
     * Sum of the sizes of the entries in entryMap; every add or removal must change both together.
     */
    public long totalSize = 0L;
    /**
     * Starting at 0 lets the first trim pass the interval check at once.
     */
    public long lastTrimTime = 0L;

    // 本地 LRU 存储队列
    public final LinkedHashMap<String, Entry> entryMap =
            new LinkedHashMap<>(0, 0.75F, true);

    // 文件删除线程
    public final Runnable trimTask = this::trimPeriodically;

    // 缓存线程
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new DiskLruCacheThreadFactory());

    /**
     * Runs on the executor, which has at most one worker, so trims never overlap. A call within
     * 5000 ms of the last one does nothing, and lastTrimTime advances even when the cache is under
     * its limit.
     */
    private void trimPeriodically() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (lastTrimTime + TRIM_INTERVAL < now) {
                if (totalSize > maxSize) {
                    evictToLimit();
                }
                lastTrimTime = now;
            }
        }
    }

    /**
     * maxSize must be set before loading; loadExistingEntries resets totalSize and the map before
     * counting the files again.
     */
    private DiskLruCacheManager(File dir) {
        cacheDir = dir;
        maxSize = readMaxSize();
        loadExistingEntries();
    }

    /**
     * The stored value is in KiB; for example, the default 51200 gives 51200 * 1024 = 52,428,800
     * bytes.
     */
    public final int readMaxSize() {
        return SharedPerformanceManager.getDefaultInstance().getEncryptInt(
                "persist_cache_size", MAX_CACHE_SIZE) * 1024;
    }

    /**
     * Only the current uid's directory is scanned, one level of subdirectories deep; a missing or
     * unlistable directory leaves the index empty.
     */
    public void loadExistingEntries() {
        clearEntries();
        File version = versionCacheDir();
        if (!version.isDirectory()) {
            return;
        }
        File[] children = version.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                scanDirectory(child);
            }
        }
    }

    public final void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only names ending in .data.json become entries; the meta file is paired by name in
            // the same directory, e.g. abc.data.json with abc.meta.json.
            if (file.isFile() && file.getName().endsWith(DATA_FILE)) {
                String entryKey = keyFromFile(file);
                Entry entry = new Entry(entryKey, file, file.length());
                restoreMeta(entry, new File(dir, entryKey + META_FILE));
                // Entries arrive in listFiles order, so after a restart that order, not real
                // access history, decides what is evicted first.
                entryMap.put(entryKey, entry);
                totalSize += file.length();
            }
        }
    }

    /**
     * metaFile is set before parsing, so the entry counts as having meta even if its JSON is
     * unreadable; the ETag then stays unset and the error is only logged.
     */
    public static void restoreMeta(Entry entry, File metaFile) {
        if (!metaFile.exists()) {
            return;
        }
        entry.setMetaFile(metaFile);
        try {
            String json = entry.readMetaText();
            if (!TextUtils.isEmpty(json)) {
                PersistMeta meta = new Gson().fromJson(json, PersistMeta.class);
                if (meta != null) {
                    entry.setETag(meta.getETag());
                }
            }
        } catch (IOException | JsonSyntaxException err) {
            LogMaker.Companion.info(TAG, "failed to rebuild meta");
        }
    }

    /**
     * Resolves to cacheDir/data_cache/<uid>; directories of other uids sit beside it and are
     * ignored by the scan.
     */
    public final File versionCacheDir() {
        return new File(cacheDir,
                CACHE_DIR + File.separator + KeyManager.getInstance().getUid());
    }

    public final String hashKey(String key) {
        return SHA.b(key);
    }

    public static String readFileText(File file) {
        return readFile(file);
    }

    public static String readFile(File file) {
        return DiskUtil.readTextFile(file);
    }

    /**
     * For example, abc.data.json gives abc; every occurrence of .data.json in the name is removed.
     */
    public final String keyFromFile(File file) {
        String name = file.getName();
        return name.replace(DATA_FILE, "");
    }

    /**
     * Builds the key from uri and config, hashes it, and looks it up; the lookup also moves the
     * entry to the most recently used end. If the data file was deleted from disk, the entry is
     * dropped from the index and from totalSize, and null is returned.
     */
    @Nullable
    public final Entry findEntry(String key, PolicyManager.CacheConfig config) {
        String buildKey = KeyManager.getInstance().buildCacheKey(key, config);
        String hashed = hashKey(buildKey);
        Entry entry = entryMap.get(hashed);
        if (entry == null) {
            return null;
        }
        if (!entry.getDataFile().exists()) {
            forgetEntry(hashed, Entry.sizeOf(entry));
            return null;
        }
        return entry;
    }

    /**
     * Relative path data_cache/<uid> plus the URI's last path segment; every key sharing that
     * segment shares one directory, which clearUri deletes as a whole.
     */
    public final String buildEntryDir(String key) {
        return CACHE_DIR_WITH_SUFFIX + KeyManager.getInstance().getUid() + File.separator
                + extractFileName(key);
    }

    /**
     * From API 26 the thread's StrictMode policy is loosened to permit unbuffered I/O only for
     * this flush; finally restores it even if the flush throws.
     */
    public final void flushQuietly(Writer writer) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            writer.flush();
            return;
        }
        StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(oldPolicy)
                .permitUnbufferedIo()
                .build());
        try {
            writer.flush();
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Keeps the leading separator: path /x/y.json gives /y.json. A path with no separator is
     * returned whole, and a URI with no path gives an empty string.
     */
    public final String extractFileName(String key) {
        Uri uri = Uri.parse(key);
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.substring(Math.max(0, path.lastIndexOf(File.separator)));
    }

    /**
     * A null or empty eTag is stored as an empty string. The entry is updated before the write, so
     * it holds the ETag even if the meta file cannot be written.
     */
    public final void writeMeta(File dir, Entry entry, String hashed, String eTag) {
        if (TextUtils.isEmpty(eTag)) {
            eTag = "";
        }
        File metaFile = new File(dir, hashed + META_FILE);
        PersistMeta meta = new PersistMeta();
        meta.setETag(eTag);
        entry.setETag(eTag);
        entry.setMetaFile(metaFile);

        try (FileWriter writer = new FileWriter(metaFile)) {
            writer.write(new Gson().toJson(meta));
        } catch (IOException err) {
            LogMaker.Companion.error(TAG, "fail to persist meta");
        }
    }

    /**
     * clear entries from uri
     *
     * @param uri cache key
     */
    public synchronized void clearUri(String uri) {
        // Each data file in the URI's directory leaves the index first, using its on-disk length;
        // then the whole directory is deleted, clearing every key that shares the last path
        // segment.
        File dir = new File(cacheDir, buildEntryDir(uri));
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.getName().endsWith(DATA_FILE)) {
                    forgetEntry(keyFromFile(file), file.length());
                }
            }
            DiskUtil.deleteRecursively(dir);
        }
        VisualHelper.visualizeEntries(entryMap, maxSize, totalSize);
    }

    /**
     * 清除全部缓存文件
     */
    public void clearAll() {
        // The index is reset before files are deleted; passing true removes every child of
        // data_cache, the current uid's included.
        clearEntries();
        clearLegacyCache(true);
    }

    public final void clearEntries() {
        synchronized (this) {
            totalSize = 0;
            entryMap.clear();
        }
    }

    /**
     * With wipeDynamic false, children whose name contains the current uid survive and everything
     * else under data_cache is removed.
     */
    public void clearLegacyCache(boolean wipeDynamic) {
        File root = new File(cacheDir, CACHE_DIR);
        if (!root.exists() || !root.isDirectory()) {
            return;
        }
        File[] children = root.listFiles();
        if (children == null) {
            return;
        }
        String uidHash = KeyManager.getInstance().getUid();
        for (File child : children) {
            if (wipeDynamic || !child.getName().contains(uidHash)) {
                DiskUtil.deleteRecursively(child);
            }
        }
    }

    /**
     * Not synchronized itself; the caller passes the size that was added for this key, and
     * totalSize drops by it even if the key is absent.
     */
    public final void forgetEntry(String key, long size) {
        totalSize -= size;
        entryMap.remove(key);
    }

    /**
     * Iteration starts at the least recently accessed entry because entryMap is built in access
     * order. With the default limit, entries are deleted until totalSize is at most 41,943,040
     * bytes.
     */
    public final void evictToLimit() {
        while (totalSize > Math.floor(maxSize * DECREASE_VALUE)) {
            Map.Entry<String, Entry> eldest = entryMap.entrySet().iterator().next();
            deleteEntry(eldest.getKey());
        }
        VisualHelper.visualizeEntries(entryMap, maxSize, totalSize);
    }

    /**
     * A failed file delete is only logged; the entry is forgotten either way, so its size leaves
     * totalSize even if the file stays.
     */
    public void deleteEntry(String hashed) {
        synchronized (this) {
            Entry entry = entryMap.get(hashed);
            if (entry == null) {
                return;
            }
            File dataFile = entry.getDataFile();
            if (dataFile != null && dataFile.exists() && !dataFile.delete()) {
                LogMaker.Companion.error(TAG, "failed to delete");
            }
            File metaFile = entry.getMetaFile();
            if (metaFile != null && metaFile.exists() && !metaFile.delete()) {
                LogMaker.Companion.error(TAG, "failed to delete meta");
            }
            forgetEntry(hashed, Entry.sizeOf(entry));
        }
    }

    /**
     * get eTag from persist cache file
     *
     * @param key    key
     * @param config config
     * @return eTag
     */
    public synchronized String getETag(String key, PolicyManager.CacheConfig config) {
        // Returns null when the key is unknown, its data file is gone, or it has no meta file;
        // otherwise the ETag may still be empty.
        Entry entry = findEntry(key, config);
        if (entry == null) {
            return null;
        }
        File meta = entry.getMetaFile();
        if (meta == null || !meta.exists()) {
            return null;
        }
        return entry.getETag();
    }

    /**
     * @param uri    cache key
     * @param config cache config
     * @return cache, null if no cache
     */
    public synchronized byte[] readBytes(String uri, PolicyManager.CacheConfig config) {
        try {
            Entry entry = findEntry(uri, config);
            if (entry == null) {
                return null;
            }
            // Touching lastModified restarts the clock that isExpired reads, so a plain read keeps
            // the entry fresh for readFreshBytes.
            entry.getDataFile().setLastModified(System.currentTimeMillis());
            return readEntryBytes(config, entry);
        } catch (IOException | SecurityException e) {
            LogMaker.Companion.error(TAG, "fail to load file");
        }
        return null;
    }

    /**
     * Try to read cache, return null if expired
     *
     * @param uri    cache key
     * @param config cache config
     * @return cache, null if no cache or cache is expired
     */
    public synchronized byte[] readFreshBytes(String uri, PolicyManager.CacheConfig config) {
        try {
            Entry entry = findEntry(uri, config);
            if (entry == null) {
                return null;
            }
            // getCacheCycle is in seconds; unlike readBytes, this path does not touch
            // lastModified.
            if (entry.isExpired(config.getCacheCycle())) {
                LogMaker.Companion.info(TAG, "file expired");
                return null;
            }
            return readEntryBytes(config, entry);
        } catch (IOException | SecurityException e) {
            LogMaker.Companion.error(TAG, "fail to load file");
        }
        return null;
    }

    @Nullable
    public final byte[] readEntryBytes(PolicyManager.CacheConfig config, Entry entry) throws IOException {
        byte[] bytes;
        // Stored text is turned back into UTF-8 bytes; decryption applies only when the config is
        // encrypted, matching putBytes.
        byte[] raw = entry.readDataText().getBytes(StandardCharsets.UTF_8);
        if (config.isEncrypted()) {
            bytes = CacheUtils.decrypt(raw);
        } else {
            bytes = raw;
        }
        entry.setLastAccess(System.currentTimeMillis());
        entry.recordHit();
        VisualHelper.visualizeEntries(entryMap, maxSize, totalSize);
        return bytes;
    }

    /**
     * write data to file
     *
     * @param uri    cache key
     * @param data   cache data
     * @param config cache config
     * @param eTag   cache header tag
     */
    public synchronized void putBytes(String uri, byte[] data, PolicyManager.CacheConfig config,
                                      String eTag) {
        String buildKey = KeyManager.getInstance().buildCacheKey(uri, config);
        String hashed = hashKey(buildKey);
        // The directory comes from the raw uri, while the file name comes from the hash of the
        // config-specific key.
        File dir = new File(cacheDir, buildEntryDir(uri));
        if (!dir.exists() && !dir.mkdirs()) {
            LogMaker.Companion.error(TAG, "fail to set dir");
            return;
        }
        File dataFile = new File(dir, hashed + DATA_FILE);
        byte[] rawData = data;
        // A null or empty encryption result ends the call before the data file is opened.
        if (config.isEncrypted()) {
            rawData = CacheUtils.encrypt(data);
            if (rawData == null || rawData.length == 0) {
                LogMaker.Companion.error(TAG, "encrypt data err");
                return;
            }
        }

        try (FileWriter writer = new FileWriter(dataFile)) {
            Entry entry = new Entry(uri, dataFile, rawData.length);
            writer.write(new String(rawData, StandardCharsets.UTF_8));
            flushQuietly(writer);
            // The index and totalSize change only after the write and the flush succeed; an
            // IOException leaves both as they were.
            Entry previous = entryMap.put(hashed, entry);
            if (previous != null) {
                // the replaced file was overwritten, so its size no longer counts
                totalSize -= Entry.sizeOf(previous);
            }
            // For example, replacing a 300-byte entry with a 500-byte one raises totalSize by 200.
            totalSize += Entry.sizeOf(entry);
            writeMeta(dir, entry, hashed, eTag);
            VisualHelper.visualizeEntries(entryMap, maxSize, totalSize);
        } catch (IOException e) {
            LogMaker.Companion.error(TAG, "fail to persist");
        }

        // Submitted even when the write failed; the trim runs later on the executor thread and
        // waits for this lock.
        executor.submit(trimTask);
    }

    /**
     * In-memory record for one cached payload; size is fixed at creation and is what totalSize
     * counts, while metaFile and eTag are filled in once meta is read or written.
     */
    public static final class Entry {
        public final String key;
        public final File dataFile;
        public File metaFile;
        public long lastAccess;
        public int hitCount;
        public final long size;

        private Entry(@NotNull String key, @NotNull File dataFile, long size) {
            this.key = key;
            this.dataFile = dataFile;
            this.size = size;
        }

        public void setMetaFile(File path) {
            metaFile = path;
        }

        public String readMetaText() throws IOException {
            return DiskLruCacheManager.readFileText(metaFile);
        }

        public String readDataText() throws IOException {
            return DiskLruCacheManager.readFileText(dataFile);
        }

        public File getDataFile() {
            return dataFile;
        }

        public void setLastAccess(long now) {
            lastAccess = now;
        }

        public void recordHit() {
            hitCount++;
        }

        public String eTag;

        public void setETag(String eTag) {
            this.eTag = eTag;
        }

        public String getETag() {
            return eTag;
        }

        public File getMetaFile() {
            return metaFile;
        }

        /**
         * is expired to spend given seconds
         *
         * @param duration seconds to spend
         * @return is expired
         */
        public boolean isExpired(long duration) {
            // For example, a duration of 60 marks the entry expired once more than 60,000 ms have
            // passed since the data file was last modified.
            long now = System.currentTimeMillis();
            long lastMod = dataFile.lastModified();
            return now - lastMod > duration * TO_MILLI_SECONDS_FACTOR;
        }

        public static long sizeOf(Entry entry) {
            return entry.size;
        }
    }

    /**
     * Gives each thread a fixed name; the executor runs at most one at a time.
     */
    public static final class DiskLruCacheThreadFactory implements ThreadFactory {
        private DiskLruCacheThreadFactory() {
        }

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            return new Thread(runnable, "disk-lru-cache-thread");
        }
    }
}
