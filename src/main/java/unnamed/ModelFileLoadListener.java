/*
 * Callback with one no-argument method, used to report that a model file loaded successfully.
 */
package unnamed;

public interface ModelFileLoadListener {
    /**
     * 加载成功
     */
    void modelFileLoadSuccess();
}
