/*
 * Runnable that builds a tile store from a root directory, store name, server URL and config path
 * by calling TileStoreBridge.buildStore, and reports a failure through TileStoreErrors when that
 * call returns false.
 */
package unnamed;

public final class TileStoreTask implements Runnable {

    public final String rootDir;
    public final String storeName;
    public final String serverUrl;
    public final String configPath;

    public TileStoreTask( String rootDir, String storeName, String serverUrl, String configPath ) {
        this.rootDir = rootDir;
        this.storeName = storeName;
        this.serverUrl = serverUrl;
        this.configPath = configPath;
    }

    @Override
    public final void run() {
        // Renames whichever thread runs the task, tagging it with this instance's hash code so
        // concurrent builds can be told apart.
        Thread.currentThread().setName( "SDM-TileStoreManager-" + this.hashCode() );
        if( !TileStoreBridge.buildStore( this.rootDir, this.storeName, this.serverUrl, this.configPath ) ) {
            TileStoreErrors.reportFailure();
        }
    }
}
