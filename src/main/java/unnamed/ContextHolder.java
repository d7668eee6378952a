/*
 * Two ContextHolder variants that create their objects as final fields at construction:
 * CoreContext holds a MemoryCache, an xc3 and an executor from ExecutorFactory for
 * Engine.getInstance(); CacheHolder holds a BoundedCache(128) and BufferPools of 256 and 512.
 */
package unnamed;

public abstract class ContextHolder {

    
    public static class CoreContext extends ContextHolder {
        public final MemoryCache memoryCache = new MemoryCache();
        public final xc3 sessionCache = new xc3();
        public final TaskExecutor executor = ExecutorFactory.create(Engine.getInstance());
        
    }

    
    public static class CacheHolder extends ContextHolder {
        public final CacheStore lruCache = new BoundedCache(128);
        public final BufferPool smallPool = new BufferPool(256);
        public final BufferPool largePool = new BufferPool(512);
        
    }
}
