package unnamed;

/**
 * A page that asks for runtime permissions on behalf of its React Native content; the result
 * goes to the callback.
 */
public interface PermissionRequester {
    void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback);
}
