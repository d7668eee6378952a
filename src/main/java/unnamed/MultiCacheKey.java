/*
 * A cache key made of an ordered list of child keys. Equality and hashCode both delegate to the
 * list, so two instances match only when their keys are equal and in the same order. A URI matches
 * when any child key matches it, the URI string comes from the first key, and it never reports
 * itself as a resource identifier.
 */
package unnamed;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

import java.util.List;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class MultiCacheKey implements CacheKey {
  public final List<CacheKey> keys;

  public MultiCacheKey(List<CacheKey> keys) {
    this.keys = Preconditions.checkNotNull(keys);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) return true;
    if (o instanceof MultiCacheKey) {
      MultiCacheKey that = (MultiCacheKey) o;
      return this.keys.equals(that.keys);
    }
    return false;
  }

  @Override
  public boolean isResourceIdentifier() {
    return false;
  }

  /**
   * Returns the uri string of the first key.
   */
  @Override
  public String getUriString() {
    // An empty list makes get(0) throw IndexOutOfBoundsException.
    return keys.get(0).getUriString();
  }

  @Override
  public boolean matchesUri(Uri uri) {
    for (int i = 0; i < keys.size(); ++i) {
      if (keys.get(i).matchesUri(uri)) {
        return true;
      }
    }
    return false;
  }

  public List<CacheKey> getKeys() {
    return keys;
  }

  @Override
  public int hashCode() {
    return this.keys.hashCode();
  }

  @Override
  public String toString() {
    return "MultiCacheKey:" + keys.toString();
  }
}
