/*
 * Keeps response bytes as files under the app cache directory, one folder per user id and URL path
 * tail, with an in-memory index that tracks total size and least-recent use. writeCache hashes the
 * cache key and stores a .data.json file plus a .meta.json holding the ETag. It then updates the
 * index and counter and queues a trim on a one-thread executor. Reads look the hash up in the
 * index, drop entries whose file is gone and decode the bytes. The constructor rebuilds the index
 * from disk. The public read, write and delete methods are synchronized on the instance, and the
 * trim takes the same monitor.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.jallevio.client.cache.CacheUtils;
import com.jallevio.client.cache.KeyManager;
import com.jallevio.client.cache.PolicyManager.CacheConfig;
import com.jallevio.client.cache.bean.PersistMeta;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 本地磁盘lru缓存
 */
public final class DiskLruCacheManager {

    /**
     * Returns the process-wide instance, built by InstanceHolder's static initializer when that
     * class is first used.
     */
    public static DiskLruCacheManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Field initializers, including the index map and the executor, run before this body, so
     * reload can fill the map. The limit is read first so the rebuilt index is measured against
     * it.
     */
    public DiskLruCacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
        this.maxSize = computeMaxSize();
        this.reload();
    }

    /**
     * 缓存目录
     */
    public final File cacheDir;
    /**
     *  缓存最大上限容量
     */
    public long maxSize;
    /**
     * 当前容量
     */
    public long currentSize = 0;
    /**
     * 缓存实体
     */
    public final LinkedHashMap<String, CacheEntry2> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * 线程池
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new CacheThreadFactory());;

    /**
     * The executor using this factory has a core size of zero, at most one thread and an unbounded
     * queue. So submitted trims run one after another, and the thread ends after 60 idle seconds.
     */
    public static final class CacheThreadFactory implements ThreadFactory {

        public CacheThreadFactory() {
        }

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            return new Thread(runnable, "disk-lru-cache-thread");
        }
    }

    /**
     * Wall-clock millis of the last trim check; starting at zero lets the first queued trim
     * proceed.
     */
    public long lastTrimTime = 0;

    /**
     * Kept as one Runnable, so every write submits the same task object.
     */
    public final Runnable trimTask = this::trimIfNeeded;

    /**
     * Acts at most once per 5-second window: after a check at 8,000 ms, a call at 12,000 does
     * nothing and one at 13,001 proceeds. The time is recorded even when the cache is under its
     * limit, so a burst of writes leads to one size check.
     */
    private void trimIfNeeded() {
        // Takes the same monitor as the synchronized methods, so eviction cannot interleave with a
        // read or write.
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (lastTrimTime + 5000 < now) {
                if(currentSize > maxSize){
                    evictToLimit();
                }
                lastTrimTime = now;
            }
        }
    }

    /**
     * Builds the single instance from the application's cache directory when this holder class is
     * first used.
     */
    public static class InstanceHolder {
        public static DiskLruCacheManager instance = new DiskLruCacheManager(
                JallevioFrameworkApplication.getInstance2().getCacheDir());

        public static DiskLruCacheManager get() {
            return instance;
        }
    }

    /**
     * One cached response. size is the byte count recorded when the entry is made, and it is what
     * the index counter adds and subtracts. accessCount and lastAccessed change on each read
     * through readEntryBytes.
     */
    public static final class CacheEntry2 {
        public int accessCount;
        public long lastAccessed;
        public final String key;
        public final File dataFile;
        public final long size;
        public File metaFile;
        public String etag;

        public CacheEntry2(@NotNull String key, @NotNull File dataFile, long size) {
            this.key = key;
            this.dataFile = dataFile;
            this.size = size;
        }

        public static long sizeOf(CacheEntry2 entry) {
            return entry.size;
        }

        public String getETag() {
            return etag;
        }

        public File getDataFile() {
            return dataFile;
        }

        /**
         * Callers must set metaFile first, through writeMeta or restoreEtag.
         */
        public String readMeta() throws IOException {
            return readFileText(metaFile);
        }

        public void setETag(String etag) {
            this.etag = etag;
        }

        public void setMetaFile(File metaFile) {
            this.metaFile = metaFile;
        }

        public File getMetaFile() {
            return this.metaFile;
        }

        public String readData() throws IOException {
            return readFileText(dataFile);
        }

        public void incrementAccess() {
            accessCount++;
        }

        /**
         * Age comes from the data file's modification time, which readCache refreshes. With
         * expireSeconds 3600, a file modified more than 3,600,000 ms ago is expired; exactly that
         * age is not.
         */
        public boolean isExpired(long expireSeconds) {
            long now = System.currentTimeMillis();
            return now - dataFile.lastModified() > expireSeconds * 1000;
        }

        public void setLastAccessed(long lastAccessed) {
            this.lastAccessed = lastAccessed;
        }

    }

    /**
     * Not synchronized itself; the callers here hold the monitor. The counter drops by the size
     * the caller passes, either the recorded size or the file length, even if the key is not in
     * the map.
     */
    public final void removeEntry(String key, long size) {
        currentSize -= size;
        entries.remove(key);
    }

    /**
     * Both the index key and the file name come from hashing KeyManager's cache key for url and
     * config. So writing the same URL and config again overwrites the same file and replaces the
     * index entry.
     */
    public synchronized void writeCache(String url, byte[] payload, CacheConfig cacheConfig, String etag) {
        String hashed = hashKey(KeyManager.getInstance().buildCacheKey(url, cacheConfig));

        // The folder is data_cache, then the uid, then the URL's last path segment, so different
        // URLs ending in the same segment share one folder.
        File dir = new File(cacheDir, buildRelativeDir(url));

        // Returns before anything is written if the folder cannot be made; no trim is queued in
        // that case.
        if (!dir.exists() && !dir.mkdirs()) {
            LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(), "fail to set dir");
            return;
        }
        File dataFile = new File(dir, hashed + ".data.json");

        byte[] rawData;
        // A null or empty encryption result also aborts the write, so an encrypted config never
        // gets its plain payload stored.
        if(cacheConfig.isEncrypted()){
            rawData = CacheUtils.encrypt(payload);
            if(rawData == null || rawData.length == 0){
                LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "encrypt data err");
                return;
            }
        }else{
            rawData = payload;
        }

        // The bytes are written as UTF-8 text. The index is updated only after the write and flush
        // succeed, so an IOException leaves the map and counter as they were.
        try (FileWriter w = new FileWriter(dataFile)) {
            CacheEntry2 entry = new CacheEntry2(url, dataFile, rawData.length);
            w.write(new String(rawData, StandardCharsets.UTF_8));
            flushWriter(w);
            // put returns any entry stored under the same hash, and its size comes off the counter
            // before the new size goes on. Example: old 300 bytes, new 500, counter 1,000 becomes
            // 1,200.
            CacheEntry2 old = entries.put(hashed, entry);
            if (old != null) {
                this.currentSize -= CacheEntry2.sizeOf(old);
            }
            this.currentSize += CacheEntry2.sizeOf(entry);

            // A metadata failure is only logged inside writeMeta and does not undo the data entry
            // already indexed.
            writeMeta(dir, entry, hashed, etag);

            CacheMonitor.report(entries, maxSize, currentSize);

        } catch (IOException ex) {
            LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(), "fail to persist");
        }

        // Queued after every write that passes the folder and encryption checks, even one whose
        // file write failed; trimIfNeeded decides whether anything happens.
        executor.submit(this.trimTask);

    }

    /**
     * A null or empty ETag is stored as an empty string, both in the entry and in the JSON file.
     * The file is named after the same hash as the data file, so scanDirectory can pair them on
     * reload.
     */
    public final void writeMeta(File dir, CacheEntry2 e, String hashed, String etag) {
        etag = TextUtils.isEmpty(etag) ? "" : etag;
        File file = new File(dir, hashed + ".meta.json");
        PersistMeta meta = new PersistMeta();
        meta.setETag(etag);
        e.setETag(etag);
        e.setMetaFile(file);
        try (FileWriter fw = new FileWriter(file)) {
            fw.write(new Gson().toJson(meta));
        } catch (IOException ex) {
            LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "fail to persist meta");
        }
    }

    /**
     * Takes a URL, not a hash, and removes the whole folder that URL maps to, dropping every entry
     * that shares its last path segment. Sizes subtracted are the current file lengths. Keys are
     * the data file names without their suffix, which match the index hashes.
     */
    public synchronized void removeCache(String key) {
        String relDir = buildRelativeDir(key);
        File folder = new File(cacheDir, relDir);
        if(folder.exists() && folder.isDirectory()){
            File[] files = folder.listFiles();
            if(files == null){
                return;
            }
            for(File file : files){
                String fileName = file.getName();
                if(fileName.endsWith(".data.json")){
                    String k = keyFromFile(file);
                    long size = file.length();
                    removeEntry(k, size);
                }
            }

            // The folder is deleted only after the index has been adjusted for each data file in
            // it.
            FileUtils3.deleteRecursively(folder);
        }
        CacheMonitor.report(this.entries, this.maxSize, this.currentSize);
    }

    /**
     * Forgets the index only; files on disk stay until clearStaleCaches or deleteEntry removes
     * them.
     */
    public final synchronized void clearAll() {
        currentSize = 0;
        entries.clear();
    }

    /**
     * Empties the index, then deletes every user folder under data_cache, the current user's
     * included.
     */
    public void clearAllCaches() {
        clearAll();
        clearStaleCaches(true);
    }

    /**
     * 删除不属于当前用户的缓存目录，force 为 true 时全部删除
     */
    public void clearStaleCaches(boolean force) {
        // With force false, folders whose name contains the current uid as a substring are kept.
        // With uid "12", folders "12" and "123" stay and "45" is deleted.
        File cacheRoot = new File(cacheDir, "data_cache");
        if (!cacheRoot.exists() || !cacheRoot.isDirectory()) {
            return;
        }

        File[] subs = cacheRoot.listFiles();
        if (subs == null) {
            return;
        }
        String uid = KeyManager.getInstance().getUid();
        for (File sub : subs) {
            if(force || !sub.getName().contains(uid)){
                FileUtils3.deleteRecursively(sub);
            }
        }

    }

    /**
     * permitUnbufferedIo exists from API 26 (O), so older versions just flush. On newer ones the
     * thread's StrictMode policy is widened only for the flush and restored in finally, even if
     * flush throws.
     */
    public final void flushWriter(final Writer w) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            w.flush();
            return;
        }

        StrictMode.ThreadPolicy old = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(old).permitUnbufferedIo().build());
        try {
            w.flush();
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }

    /**
     * Keeps the leading separator. For example, path /a/b/list gives "/list". A missing path gives
     * "", and one with no separator is kept whole.
     */
    public final String extractFileName(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.substring(Math.max(0, path.lastIndexOf(File.separator)));
    }

    /**
     * The setting is in KB and defaults to 50 × 1024, so the default limit is 52,428,800 bytes.
     * The multiply is done in int, so it holds only for settings up to 2,097,151.
     */
    public final int computeMaxSize() {
        int persistCacheSize = SharedPerformanceManager.getDefaultInstance()
                .getEncryptInt("persist_cache_size", 50 * 1024);
        return persistCacheSize * 1024;
    }

    /**
     * Unlike readCache, this leaves the file's modification time alone, so reads do not extend its
     * life. Returns null for no entry, an expired entry, or a read failure.
     */
    @Nullable
    public synchronized byte[] readUnexpiredCache(String url, CacheConfig cacheConfig) {
        try {
            CacheEntry2 entry = findEntry(url, cacheConfig);
            if(entry == null){
                return null;
            }

            if(entry.isExpired(cacheConfig.getCacheCycle())){
                LogManager.Logger.logInfo(DiskLruCacheManager.class.getSimpleName(), "file expired");
                return null;
            }

            return readEntryBytes(cacheConfig, entry);

        } catch (IOException | SecurityException ex) {
            LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "fail to load file");
        }

        return null;
    }

 /**
  * A lookup in the access-ordered map moves the entry to the most-recent end, so it counts as a
  * use for eviction. An entry whose data file has vanished is unindexed here and reported as
  * absent. Not synchronized; the public callers here hold the monitor.
  */
 @Nullable
 public final CacheEntry2 findEntry(String url, CacheConfig cacheConfig) {
        String hashedKey = hashKey(KeyManager.getInstance().buildCacheKey(url, cacheConfig));
        CacheEntry2 entry = entries.get(hashedKey);
        if(entry == null){
            return null;
        }

        if(!entry.getDataFile().exists()){
            removeEntry(hashedKey, CacheEntry2.sizeOf(entry));
            return null;
        }

        return entry;
    }

    /**
     * Touching the modification time before reading restarts the isExpired clock for this entry.
     */
    public synchronized byte[] readCache(String url, CacheConfig cacheConfig) {
        try {
            CacheEntry2 entry = findEntry(url, cacheConfig);
            if(entry == null){
                return null;
            }
            entry.getDataFile().setLastModified(System.currentTimeMillis());
            return readEntryBytes(cacheConfig, entry);
        } catch (IOException | SecurityException ex) {
            LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "fail to load file");
        }
        return null;
    }

    /**
     * Reads the file as UTF-8 text and turns it back into bytes, decrypting when the config is
     * marked encrypted, so the config must match the one used to write. Also records the access
     * time and count and reports the index state.
     */
    @Nullable
    public final byte[] readEntryBytes(
        CacheConfig cacheConfig,
        CacheEntry2 entry
    ) throws IOException {
        String text = entry.readData();
        byte[] ciphertext = text.getBytes(StandardCharsets.UTF_8);
        byte[] rawData;
        if (cacheConfig.isEncrypted()) {
            rawData = CacheUtils.decrypt(ciphertext);
        } else {
            rawData = ciphertext;
        }

        long now = System.currentTimeMillis();
        entry.setLastAccessed(now);
        entry.incrementAccess();
        CacheMonitor.report(entries, maxSize, currentSize);
        return rawData;
    }

    public final String hashKey(String key) {
        return SHA.b(key);
    }

    /**
     * Returns null when there is no entry or its metadata file is missing. Otherwise returns the
     * ETag held in memory: empty when none was stored, and null if the metadata could not be read
     * or parsed on reload.
     */
    @Nullable
    public synchronized String getETag(String url, CacheConfig cacheConfig) {
        CacheEntry2 entry = findEntry(url, cacheConfig);

        if(entry == null){
            return null;
        }

        File metaFile = entry.getMetaFile();
        if(metaFile == null || (!metaFile.exists())){
            return null;
        }

        return entry.getETag();
    }

    /**
     * Rebuilds the index from cacheDir/data_cache/<uid>, scanning one level of subfolders. Entries
     * go in listing order, so after a reload eviction follows the file system listing rather than
     * earlier use. Access counts and times start at zero.
     */
    public void reload() {
        clearAll();
        File root = this.getRootDir();

        if(root.isDirectory()){
            File[] subs = root.listFiles();
            if(subs == null){
                return;
            }

            for(File sub : subs){
                if(sub.isDirectory()){
                    scanDirectory(sub);
                }
            }
        }
    }

    /**
     * Sizes come from current file lengths, and a matching .meta.json, if present, supplies the
     * ETag.
     */
    public final void scanDirectory(File dir) {
        File[] files = dir.listFiles();
        if(files == null){
            return;
        }

        for(File file : files){
            if(file.isFile() && file.getName().endsWith(".data.json")){
                String key = keyFromFile(file);
                CacheEntry2 e = new CacheEntry2(key, file, file.length());
                File meta = new File(dir, key + ".meta.json");
                restoreEtag(e, meta);
                entries.put(key, e);
                currentSize += file.length();
            }
        }
    }

    /**
     * Depends on the uid at call time, so a different uid gives a different root and other users'
     * entries are not loaded.
     */
    public final File getRootDir() {
        return new File(cacheDir, "data_cache" + File.separator + KeyManager.getInstance().getUid());
    }

    public final String keyFromFile(File file) {
        return file.getName().replace(".data.json", "");
    }

    /**
     * Sets the metadata file whenever it exists, even if its content turns out empty or
     * unparseable; in those cases the ETag stays null. Read and JSON errors are logged, not
     * thrown.
     */
    public static void restoreEtag(CacheEntry2 e, File meta) {
        if(meta.exists()){
            e.setMetaFile(meta);
            try {
                String content = e.readMeta();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                PersistMeta persister = new Gson().fromJson(content, PersistMeta.class);
                if (persister == null) {
                    return;
                }

                e.setETag(persister.getETag());
            }catch(IOException | JsonSyntaxException ex){
                LogManager.Logger.logInfo(DiskLruCacheManager.class.getSimpleName(),
                        "failed to rebuild meta");
            }
        }
    }

    /**
     * Example: uid "u1" and path /a/b/list give "data_cache/u1//list" where the separator is "/",
     * since extractFileName keeps its leading separator. File resolves this to data_cache/u1/list.
     */
    public final String buildRelativeDir(String url) {
        return "data_cache" + File.separator + KeyManager.getInstance().getUid() + File.separator
                + extractFileName(url);
    }

    public static String readFileText(File file) {
        return readFileBody(file);
    }

    public static String readFileBody(File file) {
        return FileUtils3.readFileToString(file);
    }

    /**
     * Takes the hashed index key. The data and metadata files are deleted if present, with
     * failures only logged. The entry is unindexed either way, using its recorded size.
     */
    public synchronized void deleteEntry(String key) {
        CacheEntry2 entry = entries.get(key);
        if (entry == null) {
            return;
        }

        File dataFile = entry.getDataFile();

        if (dataFile != null && dataFile.exists()) {
            boolean r = dataFile.delete();
            if (!r) {
                LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "failed to delete");
            }
        }

        File metaFile = entry.getMetaFile();

        if (metaFile != null && metaFile.exists()) {
            boolean r = metaFile.delete();
            if (!r) {
                LogManager.Logger.logError(DiskLruCacheManager.class.getSimpleName(),
                    "failed to delete meta");
            }
        }

        removeEntry(key, CacheEntry2.sizeOf(entry));
    }

    /**
     * 按最久未访问顺序删除缓存文件，直到容量降到上限的80%
     */
    public final void evictToLimit() {
        // The target is 80% of the limit, computed in float; for the default 52,428,800 bytes it
        // is 41,943,040. Each pass removes the first key in the map, so the loop ends once the
        // size is at or below target or the map is empty.
        long target = (long) Math.floor(maxSize * 0.8f);

        while (currentSize > target && !entries.isEmpty()) {
            String eldestKey = entries.entrySet().iterator().next().getKey();
            deleteEntry(eldestKey);
        }
        CacheMonitor.report(entries, maxSize, currentSize);
    }

}
