/*
 * Fetches a URL with a plain GET over HttpURLConnection and returns the connected connection
 * wrapped as an HttpUrlResponse, without reading the body here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpURLConnection的HttpFetcher实现类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpConnectionFetcher implements HttpFetcher {
    @Override
    @NonNull
    public HttpResponse fetch(@NonNull String url) throws IOException {
        // A malformed URL throws MalformedURLException, an IOException, before any connection is
        // opened.
        URL urlObject = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpUrlResponse(connection);
    }
}
