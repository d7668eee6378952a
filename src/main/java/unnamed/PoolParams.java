package unnamed;

import android.util.SparseIntArray;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** Various parameters for generic object pool */
@Nullsafe(Nullsafe.Mode.STRICT)
public class PoolParams {

  // The minimum size of the pool.
  public final int minSize;

  // The maximum size of the pool.
  public final int maxSize;

  // Predefined buckets sizes.
  @Nullable public final SparseIntArray bucketSizes;

  // The minimum number of buckets in the pool.
  public final int minBucketCount;

  // The maximum number of buckets in the pool.
  public final int maxBucketCount;

  public final int growthFactor;

  public boolean frozen;

  public PoolParams(int minSize, int maxSize, @Nullable SparseIntArray bucketSizes) {
    this(minSize, maxSize, bucketSizes, 0, Integer.MAX_VALUE, -1);
  }

  public PoolParams(
      int minSize,
      int maxSize,
      @Nullable SparseIntArray bucketSizes,
      int minBucketCount,
      int maxBucketCount,
      int growthFactor) {
    Preconditions.checkArgument(!(minSize < 0 || maxSize < minSize));
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.bucketSizes = bucketSizes;
    this.minBucketCount = minBucketCount;
    this.maxBucketCount = maxBucketCount;
    this.growthFactor = growthFactor;
  }
}
