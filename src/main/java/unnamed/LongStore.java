package unnamed;

/**
 * Abstract storage of long values by key. Subclasses decide how values are kept.
 */
public abstract class LongStore {
    /**
     * getLong
     *
     * @param key 键名
     * @return  值
     */
    public abstract long getLong(String key);

    /**
     * putLong
     *
     * @param key 键名
     * @param value 值
     */
    public abstract void putLong(String key, long value);
}
