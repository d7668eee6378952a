/*
 * Listener with one no-argument callback signalling that loading has finished.
 */
package unnamed;

public interface ReadyListener {
    /**
     * 加载完毕
     */
    void onReady();
}
