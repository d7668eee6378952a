package unnamed;

/**
 * Told the log directory whenever LogManager runs its clear pass.
 */
public interface PathObserver {
    void onPathChanged(String logFilePath);
}
