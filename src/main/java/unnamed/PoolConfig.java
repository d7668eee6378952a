/*
 * Immutable pooling settings built from a mutable Builder. Callers set any of the Builder's public
 * fields and call build(), and the constructor then reads each field once. Parameter objects left
 * null become the Default*Params values, stats trackers become NoOpMemoryTrimmable's instance, and
 * the registry becomes NoOpListener's. The references are read at construction, so reassigning
 * Builder fields afterwards does not reach a config that is already built.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/** Pooling configuration. */
@Nullsafe(Nullsafe.Mode.LOCAL)
@Immutable
public class PoolConfig {

  public final PoolParams bitmapPoolParams;
  public final PoolStatsTracker bitmapPoolStatsTracker;
  public final String bitmapPoolType;
  public final PoolParams flexByteArrayPoolParams;
  public final PoolParams smallByteArrayPoolParams;
  public final PoolParams encodedMemoryCacheParams;
  public final PoolStatsTracker encodedMemoryPoolStatsTracker;
  /**
   * The field holds an ImageListener, which is NoOpListener's instance when the Builder leaves it
   * null.
   */
  public final ImageListener memoryTrimmableRegistry;
  public final PoolStatsTracker smallByteArrayPoolStatsTracker;
  public final int flexByteArrayPoolMaxSizeBytes;
  public final int flexByteArrayPoolMaxNumThreads;
  public final boolean useDecodingOnly;
  public final boolean decodeCacheEnabled;

  /**
   * Most of the copying runs inside a traced section when tracing is on; useDecodingOnly is
   * assigned after that section ends.
   */
  public PoolConfig(Builder builder) {
    if (Tracer.isTracing()) {
      Tracer.beginSection("PoolConfig()");
    }
    bitmapPoolParams =
        (builder.bitmapPoolParams == null)
            ? DefaultBitmapPoolParams.get()
            : builder.bitmapPoolParams;
    // All three stats trackers fall back to the same NoOpMemoryTrimmable.getInstance() call.
    bitmapPoolStatsTracker =
        (builder.bitmapPoolStatsTracker == null)
            ? NoOpMemoryTrimmable.getInstance()
            : builder.bitmapPoolStatsTracker;
    flexByteArrayPoolParams =
        (builder.flexByteArrayPoolParams == null)
            ? DefaultFlexByteArrayPoolParams.get()
            : builder.flexByteArrayPoolParams;
    memoryTrimmableRegistry =
        (builder.memoryTrimmableRegistry == null)
            ? NoOpListener.getInstance()
            : builder.memoryTrimmableRegistry;
    encodedMemoryCacheParams =
        (builder.encodedMemoryCacheParams == null) ? DefaultEncodedMemoryCacheParams.get() : builder.encodedMemoryCacheParams;
    encodedMemoryPoolStatsTracker =
        (builder.encodedMemoryPoolStatsTracker == null)
            ? NoOpMemoryTrimmable.getInstance()
            : builder.encodedMemoryPoolStatsTracker;
    smallByteArrayPoolParams =
        (builder.smallByteArrayPoolParams == null)
            ? DefaultSmallByteArrayPoolParams.get()
            : builder.smallByteArrayPoolParams;
    smallByteArrayPoolStatsTracker =
        (builder.smallByteArrayPoolStatsTracker == null)
            ? NoOpMemoryTrimmable.getInstance()
            : builder.smallByteArrayPoolStatsTracker;
    // A null type becomes "legacy", and any other string is kept as given.
    bitmapPoolType = (builder.bitmapPoolType == null) ? "legacy" : builder.bitmapPoolType;
    // Unlike the size limit, the thread count has no default, so an unset Builder leaves it at 0.
    flexByteArrayPoolMaxNumThreads = builder.flexByteArrayPoolMaxNumThreads;
    // Any value of 0 or less, including the Builder's initial 0, becomes 4 * 1024 * 1024 = 4194304
    // bytes, while a value of 1 stays 1.
    flexByteArrayPoolMaxSizeBytes =
        (builder.flexByteArrayPoolMaxSizeBytes > 0)
            ? builder.flexByteArrayPoolMaxSizeBytes
            : 4 * 1024 * 1024;

    decodeCacheEnabled = builder.decodeCacheEnabled;
    if (Tracer.isTracing()) {
      Tracer.endSection();
    }
    useDecodingOnly = builder.useDecodingOnly;
  }

  /** @return the flexByteArrayPoolMaxSizeBytes */
  public int getFlexByteArrayPoolMaxSizeBytes() {
    return flexByteArrayPoolMaxSizeBytes;
  }

  /**
   * @return the FlexByteArrayPoolMaxNumThreads
   */
  public int getFlexByteArrayPoolMaxNumThreads() {
    return flexByteArrayPoolMaxNumThreads;
  }

  /** @return the bitmapPoolParams */
  public PoolParams getBitmapPoolParams() {
    return bitmapPoolParams;
  }

  /** @return the bitmap pool stats tracker */
  public PoolStatsTracker getBitmapPoolStatsTracker() {
    return bitmapPoolStatsTracker;
  }

  /** @return the bitmap pool type */
  public String getBitmapPoolType() {
    return bitmapPoolType;
  }

  /** @return the flexByteArrayPoolParams */
  public PoolParams getFlexByteArrayPoolParams() {
    return flexByteArrayPoolParams;
  }

  public PoolParams getEncodedMemoryCacheParams() {
    return encodedMemoryCacheParams;
  }

  public PoolStatsTracker getEncodedMemoryPoolStatsTracker() {
    return encodedMemoryPoolStatsTracker;
  }

  public ImageListener getMemoryTrimmableRegistry() {
    return memoryTrimmableRegistry;
  }

  public PoolParams getSmallByteArrayPoolParams() {
    return smallByteArrayPoolParams;
  }

  public PoolStatsTracker getSmallByteArrayPoolStatsTracker() {
    return smallByteArrayPoolStatsTracker;
  }

  public boolean getUseDecodingOnly() {
    return useDecodingOnly;
  }

  public boolean getDecodeCacheEnabled() {
    return decodeCacheEnabled;
  }

  /**
   * Returns a fresh Builder on every call; set its fields directly, then call build().
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /** PoolConfig.Builder allows clients to specify a new set of PoolParams. */
  public static class Builder {
    /**
     * The PoolConfig constructor replaces each nullable field left null here with a default.
     */
    @Nullable public PoolParams bitmapPoolParams;
    @Nullable public PoolStatsTracker bitmapPoolStatsTracker;
    @Nullable public String bitmapPoolType;
    @Nullable public PoolParams flexByteArrayPoolParams;
    @Nullable public PoolParams smallByteArrayPoolParams;
    @Nullable public PoolParams encodedMemoryCacheParams;
    @Nullable public PoolStatsTracker encodedMemoryPoolStatsTracker;
    @Nullable public ImageListener memoryTrimmableRegistry;
    @Nullable public PoolStatsTracker smallByteArrayPoolStatsTracker;
    /**
     * A value of 0 or less here selects the 4 MiB default.
     */
    public int flexByteArrayPoolMaxSizeBytes;
    public int flexByteArrayPoolMaxNumThreads;
    public boolean decodeCacheEnabled;
    public boolean useDecodingOnly;

    /**
     * These are the values Java would give the fields anyway: 0 and false.
     */
    public Builder() {
      flexByteArrayPoolMaxSizeBytes = 0;
      decodeCacheEnabled = false;
    }

    /**
     * Builds the actual PoolConfig
     *
     * @return the built PoolConfig
     */
    public PoolConfig build() {
      // Each call makes a new PoolConfig from the current values of the fields.
      return new PoolConfig(this);
    }
  }
}
