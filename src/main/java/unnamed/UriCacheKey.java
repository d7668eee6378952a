/*
 * Serves as a cache key that wraps a URI string and a persistence flag; the one-argument
 * constructor sets the flag to false.
 */
package unnamed;

import android.net.Uri;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class UriCacheKey implements CacheKey {

  public final String uriString;
  public final boolean persistent;

  public UriCacheKey(String uriString) {
    this(uriString, false);
  }

  public UriCacheKey(String uriString, boolean isPersistent) {
    this.uriString = Preconditions.checkNotNull(uriString);
    this.persistent = isPersistent;
  }

  @Override
  public String getUriString() {
    return uriString;
  }

  @Override
  public boolean matchesUri(Uri uri) {
    // Matching works by substring: a key "a/b.jpg?x=1" matches a Uri whose string is "a/b.jpg",
    // but not the other way round.
    return uriString.contains(uri.toString());
  }

  @Override
  public boolean isPersistent() {
    return persistent;
  }

  @Override
  public int hashCode() {
    // Hash and equality use only uriString, so two keys that differ only in persistence are equal.
    int result = uriString.hashCode();
    return result;
  }

  @Override
  public boolean equals(@Nullable Object uri) {
    if (uri == this) {
      return true;
    } else if (uri instanceof UriCacheKey) {
      UriCacheKey that = (UriCacheKey) uri;
      return this.uriString.equals(that.uriString);
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return uriString;
  }
}
