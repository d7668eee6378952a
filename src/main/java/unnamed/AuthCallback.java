package unnamed;

/**
 * Told whether the account is still signed in, after the silent sign-in check that
 * LoginUtils.awaitUpLoginStatus hands on through EventPoster and NativeLoginManager. Written
 * from its callers.
 */
public interface AuthCallback {
    void onLoginStatus(boolean hasLogin);
}
