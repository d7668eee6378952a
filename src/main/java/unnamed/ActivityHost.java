package unnamed;

/**
 * An activity whose own back handling can be skipped for the framework's.
 */
public interface ActivityHost {
    void invokeDefaultOnBackPressed();
}
