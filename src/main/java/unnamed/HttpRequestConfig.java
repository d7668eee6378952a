/*
 * Mutable settings for one HTTP request: URL, body, headers, retry count, and three timeouts that
 * default to 1000, 30000 and 10000. Only the URL, body and headers can be changed, so retryCount
 * stays 0 and enabled stays true.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestConfig {

    /**
     * getHeaders returns this same map, so changes a caller makes to it change the config.
     */
    private Map<String,List<String>> headers = new HashMap<>();

    private String body;

    private int retryCount;

    private int connectTimeout = 1000;

    private int readTimeout = 30000;

    private int writeTimeout = 10000;

    private String url;

    private boolean enabled = true;

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null is ignored. putAll keeps keys the new map lacks and replaces the whole list for
     * matching keys, so "Accept"->[a] followed by "Accept"->[b] leaves [b].
     */
    public void addHeaders(Map<String,List<String>> headers){
        if (headers !=null){
            this.headers.putAll(headers);
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
