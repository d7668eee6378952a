package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * Holds the cache-backed data source factory that VideoCacheManager.preload builds once the user
 * has allowed video preloading. Written from its caller.
 */
public class VideoDataSourceHolder {
    public static volatile DataSource.Factory factory;

    public static void setFactory(DataSource.Factory dataSourceFactory) {
        factory = dataSourceFactory;
    }
}
