/*
 * OkHttp cookie jar that can also be cleared and switched to another delegate jar.
 */
package unnamed;

import okhttp3.CookieJar;

public interface ManagedCookieJar extends CookieJar {
    void clear();

    void setDelegate(CookieJar cookieJar);
}
