package unnamed;

import com.huawei.jallevio.network.HttpResponse;

/**
 * Loads data for the given string and returns the network layer's HttpResponse.
 */
public interface PreloadSource {
    HttpResponse preloadData(String str);
}
