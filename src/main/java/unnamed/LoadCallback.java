package unnamed;

/**
 * Told whether an image reached its view.
 */
public interface LoadCallback {
    void onLoadSuccess();

    void onLoadFailed();
}
