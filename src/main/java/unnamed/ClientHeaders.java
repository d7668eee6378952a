/*
 * Supplies the app-specific request headers for the shared header builder: the app id, a
 * replacement User-Agent and a fixed client SDK version number.
 */
package unnamed;

/**
 * 封装接口请求 header
 */
public class ClientHeaders extends BaseHeaders {

    @Override
    public void addAppHeaders(HttpRequest.HeaderBuilder build) {
        // appid
        putHeader(build, "appid", AppConfig2.getInstance().getAppId());

        // User-Agent
        build.removeHeader("User-Agent");
        putHeader(build, "User-Agent", BaseHeaders.getUserAgent());
    }

    @Override
    public void addVersionHeader(HttpRequest.HeaderBuilder build) {
        build.addHeader("clientLiteSDKVersion", String.valueOf(21800309));
    }
}
