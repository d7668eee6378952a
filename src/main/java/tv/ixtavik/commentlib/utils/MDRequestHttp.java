/*
 * Runs GET and POST requests on a shared thread pool and delivers each JSON result or error to an
 * HttpRequestCallback through mainHandler. setContext must be called first: without a context, or
 * after destroy, requests are dropped without any callback. Session and token cookies from
 * successful responses are kept in static fields, mirrored to SharedPreferences, reloaded lazily
 * and sent back on later requests as a Cookie header, a bearer Authorization header and a
 * session-id header. destroy stops the pool, cancels pending callbacks and deletes stored cookies;
 * a later setContext re-enables requests.
 */
package tv.ixtavik.commentlib.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import tv.ixtavik.commentlib.MDConfig;

public class MDRequestHttp {

    /*! 直播活动公开接口ID评论｜直播信息查询 */
    public static final String PATH_BASE_INFO = "https://liveapi.service.example/v2/micro-act/view/base_info?act_id=%s";
	
	/*!  评论列表 */
    public static final String PATH_COMMENT_LIST = "https://service.example/comments/api/activities/%s/comments?page_index=%d";
	
	/*!  评论场次配置信息 */
    public static final String PATH_COMMENT_CONFIG = "https://service.example/comments/api/activities/%s/config";

    /*! 登出 */
    public static final String PATH_LOGOUT = "https://service.example/user/api/logout/%s";

    /*! 发送评论 */
    public static final String PATH_SEND_COMMENT = "https://service.example/comments/api/activities/%s/comment";

    /*! 并行控制 */
    public static final String PATH_CONCURRENT_LIMIT = "https://service.example/?c=activity&a=other&id=%s";

    /**
     * Like the other PATH_ templates, the %s placeholder must be filled with String.format before
     * the string reaches getHttpRequest or postHttpRequest, since sendRequest uses the URL as
     * given.
     */
    public final static String PATH_KEEP_ALIVE = "https://service.example/m/api/visitor-event-tracking/v1/activity/visitor/page_online?act_id=%s";

    /*! 页面行为 */
    public static final String PATH_PAGE_EVENT = "https://service.example/m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s";

    /*! OAuth2授权登录 */
    public static final String PATH_OAUTH2_LOGIN = "https://liveapi.service.example/v2/oauth2/authorize";

    /*! 第三方登录 */
    public static final String PATH_THIRD_LOGIN = "https://service.example/user/api/login_by_other";

    /*! 匿名登录 */
    public final static String PATH_ANONYMOUS_LOGIN = "https://service.example/user/api/login/anonymous?act_id=%s";

    /*! 开始session会话*/
    public final static String START_SESSION = "https://service.example/user/api/session/start/%s";

    /*! 请求 IM 连接参数 */
    public final static String PATH_IM_CONFIG = "https://liveapi.service.example/v2/admin/view/im_config?act_id=%s";

    /*! 登录连接有效性校验 */
    public final static String PATH_IM_VALIDATE = "https://liveapi.service.example/v2/admin/view/im_validate";

    /*! 直播视频 */
    public static final String PATH_LIVE = "https://service.example/activity/v1/%s/videos";
    /*! 列举直播 */
    public static final String PATH_LIST_LIVE = "https://service.example/activity/v1/watch/%s/list_live/addr";

    /*! 关键词检测 */
    public static final String PATH_NICKNAME_SENSWORD = "https://service.example/senswords/api/users/%s/nick/sensword";
	
    /*! UV/PV统计 */
    public static final String PATH_UPV = "https://service.example/analytics/api/activity/upv?page=/activity/%s";

    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of whichever
     * thread first initialises this class; every callback below runs there.
     */
    private final static Handler mainHandler = new Handler();

    /**
     * Null until setContext; while null, isReady blocks requests and cookie values are neither
     * persisted nor reloaded from storage.
     */
    private static Context context;

    /**
     * Raw Set-Cookie value, including the cookie name and any attributes after the first
     * semicolon; extractSessionId trims it to the bare id.
     */
    private static String session;

    /**
     * Stored with a leading "Token=" by setToken; extractToken strips that prefix and anything
     * after the first semicolon.
     */
    private static String token;

    /**
     * Created lazily by ensureExecutor and replaced whenever it has been shut down; volatile so
     * sendRequest sees the instance written under the class lock.
     */
    private static volatile ExecutorService executor = null;

    /**
     * Set by destroy and cleared by setContext; while true no pool is created and no request is
     * sent.
     */
    private static volatile boolean destroyed = false;

    /**
     * 获取Token值
     * @return 返回Token值
     */
    public static String getTokenValue() {
        return extractToken();
    }

    /**
     * 获取会话标识
     * @return 唯一会话标识
     */
    public static String getSessionValue() {
        return extractSessionId();
    }

    /**
     * 设置cookie
     * @param conn HttpURLConnection
     */
    public static void processCookies(HttpURLConnection conn) {
        extractCookies(conn);
    }

    /**
     * 读异步回调结果
     * @param is read inputStream
     * @return 读完成后内容
     * @throws IOException
     */
    private static String readFully(InputStream is) throws IOException {
        // Copies the stream in 1 KB chunks until read returns -1, then closes it and decodes the
        // bytes with the platform default charset.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int readLength;
        while ((readLength = is.read(buffer)) != -1) {
            bos.write(buffer, 0, readLength);
        }
        is.close();
        String result = bos.toString();
        bos.close();
        return result;
    }

    /**
     * 根据inputStream返回结果
     * @param is 异步回调赋值
     * @return 返回读取结果
     * @throws IOException
     */
    public static String readResponse(InputStream is) throws IOException {
        return readFully(is);
    }

    /**
     * 解析Cookie中session和token赋值
     * @param conn 异步赋值
     */
    private static void extractCookies(HttpURLConnection conn) {
        // Scans every header; only Set-Cookie values starting with the session cookie name or with
        // Token are kept, and a later match overwrites an earlier one.
        Map<String, List<String>> headers = conn.getHeaderFields();
        for (String header : headers.keySet()) {
            // The name "Set-Cookie" is matched ignoring case; the null key holds the status line.
            if (header != null && header.equalsIgnoreCase("Set-Cookie")) {
                List<String> cookies = headers.get(header);
                for (String cookie : cookies) {
                    if (cookie.startsWith("MUDUTVSESSIONID")) {
                        setSession(cookie);
                    }
                    if (cookie.startsWith("Token")) {
                        setToken(cookie);
                    }
                }
            }
        }
    }

    /**
     * Queues one request and returns at once. When the callback is called it runs on mainHandler,
     * with requestSuccess only for status 200 and a JSON object body, otherwise requestFailed; if
     * the class is not ready or no pool is available, nothing is sent and the callback is never
     * called.
     */
    private static void sendRequest(final String method, final String url, final JSONObject params, final HttpRequestCallback callback) {
        if (!isReady()) {
            return;
        }

        try {
            ensureExecutor();

            // Read into a local so a concurrent destroy, which nulls the field, cannot swap the
            // pool between this check and execute. A pool shut down after the check drops the task
            // under CallerRunsPolicy and no callback follows.
            final ExecutorService pool = executor;
            if (pool == null || pool.isShutdown() || pool.isTerminated()) {
                return;
            }

            // With 4 core threads, a 128-slot queue and at most 8 threads, a fifth concurrent
            // request waits in the queue; extra threads start only once the queue is full, and
            // past 8 running plus 128 queued the task runs on the caller's thread.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final URL reqURL = new URL(url);
                        final HttpURLConnection conn = (HttpURLConnection) reqURL.openConnection();
                        conn.setRequestMethod(method);
                        conn.setConnectTimeout(5000);
                        // The header is empty when neither session nor token is known, because
                        // synthetizeCookie then returns null.
                        conn.setRequestProperty("Cookie", synthetizeCookie() != null ? synthetizeCookie() : "");
                        // getTokenValue returns "" when no token is stored, so Authorization is
                        // added only once one exists; a stored "Token=xyz" sends "Bearer xyz".
                        if (!"".equals(getTokenValue())) {
                            conn.setRequestProperty("Authorization", "Bearer " + getTokenValue());
                        }
                        conn.setRequestProperty("User-Agent", String.format("SdkAndroid Key/%s SDK/comment Version/%s",
                                MDConfig.getAccountKey(), "1.1.176180505"));
                        // Sends the bare session id, or an empty value when none is known.
                        conn.setRequestProperty("MUDUTVSESSIONID", getSessionValue());

                        if ("POST".equals(method)) {
                            conn.setRequestProperty("Content-Type", "application/json");
                            conn.setDoOutput(true);
                            // A POST with null params sends headers only and writes no body.
                            if (params != null) {
                                // Length is counted in UTF-8 bytes to match the writer below; a
                                // common Chinese character counts as 3 bytes, not 1.
                                conn.setRequestProperty("Content-Length", String.valueOf(params.toString().getBytes("UTF-8").length));
                                OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                                osw.write(params.toString());
                                osw.close();
                            }
                        }

                        final int responseCode = conn.getResponseCode();
                        // Only 200 counts as success; any other code, including 201 or 204, goes
                        // to requestFailed.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            // Cookies are captured before the body is read, so session and token
                            // are already updated when requestSuccess runs.
                            processCookies(conn);
                            final String responseStr = readResponse(conn.getInputStream());
                            // A body that is not a JSON object throws here and is reported through
                            // the outer catch as requestFailed.
                            final JSONObject data = new JSONObject(responseStr);

                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.requestSuccess(data);
                                }
                            });
                        } else {
                            // The error body is read and discarded; the failure passed on carries
                            // only the status code and reason phrase.
                            InputStream errorStream = conn.getErrorStream();
                            if (errorStream != null) {
                                try {
                                    readResponse(errorStream);
                                } catch (IOException ignored) {
                                }
                            }
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Falls back to this text if the reason phrase cannot be read;
                                    // a 404 with phrase Not Found yields "404:Not Found".
                                    String resultMsg = "发生异常";
                                    try {
                                        resultMsg = conn.getResponseMessage();
                                    } catch (Exception e) {

                                    }
                                    Exception e = new Exception(responseCode + ":" + resultMsg);
                                    callback.requestFailed(e);
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // URL, network, IO and JSON errors all end here and reach the callback
                        // unchanged on mainHandler.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.requestFailed(e);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private static void setSession(String session) {
        // Empty values are ignored so they never replace a known session; the full cookie string
        // is persisted when a context is set.
        if (TextUtils.isEmpty(session)) return;

        MDRequestHttp.session = session;
        if (context != null) {
            MDCommonUtil.saveStorage(context, "MUDU_REQUEST_SESSION_KEY", session);
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public interface HttpRequestCallback {
        void requestSuccess(JSONObject result);
        void requestFailed(Exception e);
    }

    /**
     * Resets both in-memory values and their stored copies, so the next request carries no Cookie
     * or Authorization header.
     */
    public static void clearCookie() {
        session = null;
        token = null;
        if (context != null) {
            MDCommonUtil.removeStorage(context, "MUDU_REQUEST_SESSION_KEY");
            MDCommonUtil.removeStorage(context, "MUDU_REQUEST_TOKEN_KEY");
        }
    }

    public static class MDThreadFactory implements ThreadFactory {
        private MDThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            try {
                // Names carry the creation time in milliseconds, so threads made in the same
                // millisecond share a name; threads are non-daemon.
                Thread t = new Thread(r, "MDRequestHttp-" + System.currentTimeMillis());
                t.setDaemon(false);
                return t;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Synchronized with destroy on the class lock, so a pool is never built while one is being
     * torn down; does nothing once destroyed is set.
     */
    private static synchronized void ensureExecutor() {
        try {
            if (destroyed) return;

            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                executor = new ThreadPoolExecutor(
                        4,
                        8,
                        30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        new MDThreadFactory(),
                        new ThreadPoolExecutor.CallerRunsPolicy()
                );
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets destroyed first so no new pool or request starts, interrupts running tasks with
     * shutdownNow and waits up to 5 seconds for them to end. Pending callbacks on mainHandler are
     * removed, so requests in flight report nothing. Stored cookies are deleted, while the
     * in-memory session and token fields stay until clearCookie.
     */
    public static synchronized void destroy() {
        try {
            destroyed = true;

            if (executor != null) {
                executor.shutdownNow();
                try {
                    if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
                executor = null;
            }

            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }

            if (context != null) {
                MDCommonUtil.removeStorage(context, "MUDU_REQUEST_SESSION_KEY");
                MDCommonUtil.removeStorage(context, "MUDU_REQUEST_TOKEN_KEY");
            }

            // With context null, isReady stays false until setContext is called again.
            context = null;
        } catch (Exception e) {

        }
    }

    /**
     * "MUDUTVSESSIONID=abc; Path=/" loses its name prefix to give "abc; Path=/", and the part
     * before the first semicolon, "abc", is returned; an empty session yields "".
     */
    private static String extractSessionId() {
        String session = getSession();
        if (TextUtils.isEmpty(session)) {
            return "";
        }

        session = session.replace("MUDUTVSESSIONID=", "");
        String[] splits = session.split(";");
        if (splits.length > 0) {
            return splits[0];
        }
        return session;
    }

    /**
     * A stored "Token=xyz; Path=/" becomes "xyz"; an empty or missing token yields "".
     */
    private static String extractToken() {
        String token = getToken();
        if(TextUtils.isEmpty(token)) {
            return "";
        }
        token = token.replace("Token=", "");
        String[] splits = token.split(";");
        if(splits.length > 0) {
            return splits[0];
        }
        return token;
    }

    private static boolean isReady() {
        return !destroyed && context != null;
    }

    /**
     * GET sends no body; query values must already be in the url.
     */
    public static void getHttpRequest(String url, HttpRequestCallback callback) {
        sendRequest("GET", url, null, callback);
    }

    /**
     * Reloads from SharedPreferences only when the in-memory value is empty and a context exists;
     * storage yields "" when nothing was saved, and without a context the result may be null.
     */
    public static String getSession() {
        if (context != null && TextUtils.isEmpty(session)) {
            session = MDCommonUtil.getStorage(context, "MUDU_REQUEST_SESSION_KEY");
        }

        return session;
    }

    public static String getToken() {
        if (context != null && TextUtils.isEmpty(token)) {
            token = MDCommonUtil.getStorage(context, "MUDU_REQUEST_TOKEN_KEY");
        }
        return token;
    }

    public static void postHttpRequest(String url, JSONObject params, HttpRequestCallback callback) {
        sendRequest("POST", url, params, callback);
    }

    /**
     * Also clears destroyed, so requests and pool creation resume after destroy; the context is
     * kept statically for persisting cookies.
     */
    public static void setContext(Context context) {
        MDRequestHttp.context = context;
        destroyed = false;
    }

    /**
     * Accepts a bare value or a full cookie: "xyz" is stored as "Token=xyz", while "Token=xyz;
     * Path=/" is kept as is.
     */
    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        MDRequestHttp.token = token.startsWith("Token=") ? token : "Token=" + token;
        if (context != null) {
            MDCommonUtil.saveStorage(context, "MUDU_REQUEST_TOKEN_KEY", MDRequestHttp.token);
        }
    }

    /**
     * Joins the raw session and token cookies, each followed by "; ": session
     * "MUDUTVSESSIONID=abc" and token "Token=xyz" give "MUDUTVSESSIONID=abc; Token=xyz; ". Returns
     * null rather than an empty string when neither is known.
     */
    public static String synthetizeCookie() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(getSession())) {
            sb.append(session).append("; ");
        }
        if (!TextUtils.isEmpty(getToken())) {
            sb.append(getToken()).append("; ");
        }

        return sb.length() > 0 ? sb.toString() : null;
    }
}
