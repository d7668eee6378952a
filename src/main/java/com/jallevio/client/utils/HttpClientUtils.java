/*
 * Sends GET and POST requests through Apache HttpClient or HttpsURLConnection, and carries a few
 * session cookies between the server and stored preferences. service builds a new client with
 * getNewHttpClient and seeds its cookie store through addLocalInfo and the caller's cookie map. It
 * then sends the request and passes every Set-Cookie header value to setCookie, which saves
 * selected values with SharedPerformanceManager and Utils.saveCookie. httpsService follows the
 * same request path without cookies, and initCookies copies the stored values into DbCookieStore.
 * Both service methods append the body to responseData and return the HTTP status, or
 * INVALID_PARAM or HTTP_ERROR, which are below any HTTP status so callers can tell them apart.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

public class HttpClientUtils {
	private static final String TAG = "HttpClientUtils";
	public final static String METHOD_POST = "POST";

	public final static String METHOD_GET = "GET";

	/*
	 * 请求参数不正确
	 */
	public final static int INVALID_PARAM = 1;

	/*
	 * HTTP请求异常
	 */
	public final static int HTTP_ERROR = 2;

	/**
	 * HTTP请求
	 * 
	 * @param requestHeaders
	 * @param requestBody
	 * @param responseData
	 */
	public int service(Context context, String method, String url,
					   Map<String, String> requestHeaders, String requestBody,
					   StringBuffer responseData, Map<String, String> cookies) {
		// Each call gets its own client, and the finally block shuts down that client's connection
		// manager, so the client is never reused after the method returns.
		DefaultHttpClient client = (DefaultHttpClient) getNewHttpClient();

		CookieStore cookieStore = client.getCookieStore();
		// Stored values go in first and caller cookies after, so a caller cookie with the same
		// name and domain replaces the stored one in the Apache cookie store.
		addLocalInfo(context, cookieStore);
		if (cookies != null) {
			Set<String> keys = cookies.keySet();
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				// Empty values are skipped, so no blank cookie is sent.
				if (!cookies.get(key).isEmpty()) {
					BasicClientCookie clientCookie = new BasicClientCookie(key,
							cookies.get(key));
					clientCookie.setDomain(".shop.example");
					cookieStore.addCookie(clientCookie);
				}
			}

			client.setCookieStore(cookieStore);

		}

		// Connect and read timeouts are each 15000 ms, so a request can wait about 15 s to connect
		// and then up to 15 s more between reads.
		client.getParams().setParameter(
				org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT,
				15000);
		client.getParams().setParameter(
				org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, 15000);

		HttpResponse response = null;
		String content;
		try {
			// Method names match without regard to case, so "get" is accepted, while "PUT" or an
			// empty URL gives INVALID_PARAM; that return still runs the finally block, which shuts
			// down the connection manager.
			boolean invalidParam = TextUtils.isEmpty(url)
					|| TextUtils.isEmpty(method)
					|| !(method.equalsIgnoreCase(METHOD_GET) || method
							.equalsIgnoreCase(METHOD_POST));

			if (invalidParam) {

				return INVALID_PARAM;
			}
			HttpRequestBase request;
			if (method.equalsIgnoreCase(METHOD_GET)) {
				request = new HttpGet(url);
			} else

			{
				request = new HttpPost(url);

			}
			// Caller headers are set before "refer", and setHeader replaces any header of the same
			// name, so a caller-supplied "refer" is replaced whenever a caller class name is
			// found.
			setRequestHeaders(request, requestHeaders);

			String classSimpleName = Utils.getCallerClazzName(TAG);
			if (!TextUtils.isEmpty(classSimpleName)) {
				request.setHeader("refer", classSimpleName);
			}
			// A body is attached only to POST; for GET, requestBody is ignored.
			setRequestEntity(request, requestBody);
			response = client.execute(request);

			// Set-Cookie headers are read and saved before the body, so cookies are kept even if
			// decoding the body later fails.
			Header[] headers = response.getHeaders("Set-Cookie");
			List<String> cookieStrings = new ArrayList<String>();
			for (Header header : headers) {
				if (header.getValue() != null) {
					cookieStrings.add(header.getValue());
				}
			}
			setCookie(cookieStrings, url, context);

			content = EntityUtils.toString(response.getEntity(),
					"utf-8");
		} catch (Exception e) {

			return HTTP_ERROR;

		} finally {

			// consumeContent releases the connection; if it throws, this return replaces whatever
			// the try block returned with HTTP_ERROR.
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
					Logger.e(TAG, "Http request error!" + e);
					client.getConnectionManager().shutdown();
					return HTTP_ERROR;
				}
			}
			client.getConnectionManager().shutdown();

		}

		// The real status code is returned, so a 404 still appends its body; callers must check
		// the code and not only whether responseData is non-empty.
		if (response != null && content != null) {
			responseData.append(content);
			return response.getStatusLine().getStatusCode();
		}
		return HTTP_ERROR;
	}

	/**
	 * HTTPS请求
	 */
	public int httpsService(String method, String url,
			List<NameValuePair> parametersList, StringBuffer responseData) {
		// No cookies are added or saved here, unlike service; the scheme comes from the URL, since
		// the client registers both http and https.
		DefaultHttpClient client = (DefaultHttpClient) getNewHttpClient();
		client.getParams().setParameter(
				org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT,
				15000);
		client.getParams().setParameter(
				org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, 15000);

		HttpResponse response = null;
		String content;

		try {
			boolean invalidParam = TextUtils.isEmpty(url)
					|| TextUtils.isEmpty(method)
					|| !(method.equalsIgnoreCase(METHOD_GET) || method
							.equalsIgnoreCase(METHOD_POST));

			if (invalidParam) {

				return INVALID_PARAM;
			}
			HttpUriRequest request;
			if (method.equalsIgnoreCase(METHOD_GET)) {
				request = new HttpGet(url);
			} else

			{
				// For POST the parameter list is sent as a UTF-8 URL-encoded form; for GET the
				// list is ignored.
				request = new HttpPost(url);
				((HttpPost) request).setEntity(new UrlEncodedFormEntity(
						parametersList, HTTP.UTF_8));
			}

			response = client.execute(request);
			content = EntityUtils.toString(response.getEntity(),
					"utf-8");
		} catch (Exception e) {

			Logger.i(TAG, "httpsService Exception" + e.toString());
			return HTTP_ERROR;

		} finally {
			if (response != null && response.getEntity() != null) {
				try {
					response.getEntity().consumeContent();
				} catch (Exception e) {
					Logger.e(TAG, "httpsService request error!" + e);
					client.getConnectionManager().shutdown();
					return HTTP_ERROR;
				}
			}
			client.getConnectionManager().shutdown();

		}

		if (response != null && content != null) {
			responseData.append(content);
			return response.getStatusLine().getStatusCode();
		}
		return HTTP_ERROR;
	}

	/**
	 * 添加请求实体
	 * 
	 * @param request
	 * @param requestBody
	 */
	private static void setRequestEntity(org.apache.http.HttpRequest request, String requestBody)
			throws UnsupportedEncodingException {
		// Nothing is attached when the body is null or empty or when the request is not a POST.
		if (!TextUtils.isEmpty(requestBody) && request instanceof HttpPost) {
			((HttpPost) request).setEntity(new StringEntity(requestBody, HTTP.UTF_8));

		}
	}

	/**
	 * 设置请求头
	 * 
	 * @param request
	 * @param headers
	 */
	private static void setRequestHeaders(org.apache.http.HttpRequest request,
			Map<String, String> headers) {
		// A null or empty map leaves the request unchanged.
		if (headers != null && headers.size() > 0) {
			Iterator<Entry<String, String>> it = headers.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> en = it.next();
				request.setHeader(en.getKey(), en.getValue());
			}

		}
	}

	/**
	 * Each Set-Cookie string is split on ';' and every part is checked by substring for euid, TID,
	 * cartId and uid. For example, "euid=7; Path=/" gives the part "euid=7", which matches the
	 * euid check. It also contains "uid", but its name "euid" is not exactly "uid", so it is not
	 * saved as uid.
	 */
	public static void setCookie(List<String> cookies, String url,
			Context context) {
		if (cookies != null) {

			for (String cookie : cookies) {

				String[] cookiesNames = cookie.split(";");
				if (cookiesNames != null) {
					for (String valuedName : cookiesNames) {
						if (valuedName.contains("euid") && valuedName.contains("=")) {
							// Splitting with limit -1 keeps a trailing empty string, so "euid="
							// stores an empty value; only the text between the first and second
							// '=' is kept, so "TID=a=b" stores "a".
							String[] tmp = valuedName.split("=", -1);
							SharedPerformanceManager.newInstance(context)
									.saveString("euid", tmp[1]);

							Utils.saveCookie(url, "euid", tmp[1]);
						}

						if (valuedName.contains("TID") && valuedName.contains("=")) {
							String[] tmp = valuedName.split("=", -1);
							SharedPerformanceManager.newInstance(context)
									.saveString("TID", tmp[1]);

							Utils.saveCookie(url, "TID", tmp[1]);

						}
						if (valuedName.contains("cartId")) {
							String[] tmp = valuedName.split("=", -1);
							// A cartId whose value is two double quotes is stored as an empty
							// string in preferences and is not passed to Utils.saveCookie.
							if (!("\"\"".equals(tmp[1]))) {
								SharedPerformanceManager.newInstance(context)
										.saveString("cartId", tmp[1]);

								Utils.saveCookie(url, "cartId", tmp[1]);

							} else {
								// 当为空时
								SharedPerformanceManager.newInstance(context)
										.saveString("cartId", "");

							}
						}
						if (valuedName.contains("uid")) {
							String[] tmp = valuedName.split("=", -1);
							// The name must equal "uid" exactly, so a part with a leading space,
							// such as " uid=5" after a ';', is not saved.
							if ("uid".equals(tmp[0])) {
								SharedPerformanceManager.newInstance(context)
										.saveString("uid", tmp[1]);

								Utils.saveCookie(url, "uid", tmp[1]);

							}

						}

					}

				}

			}
		}

	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager,
	 * with http on port 80 and https on 443 using the system-trusted SSL factory; if setup throws,
	 * a default client is returned.
	 */
	public static HttpClient getNewHttpClient() {
		SSLSocketFactory sf;
		try {
			// 使用系统信任的证书校验服务器
			sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/**
	 * Copies the stored uid, __ukmc, euid and cartId values into the shared DbCookieStore for the
	 * shop URI, skipping any that are empty.
	 */
	public static void initCookies(Context context) {
		if (!SharedPerformanceManager.newInstance(context)
				.getString("uid", "").isEmpty()) {
			HttpCookie cookie = new HttpCookie("uid",
					SharedPerformanceManager.newInstance(context).getString(
							"uid", ""));
			cookie.setDomain(".shop.example");

			DbCookieStore.INSTANCE.add(URI.create("https://shop.example"), cookie);
		}
		if (!SharedPerformanceManager.newInstance(context)
				.getString("__ukmc", "").isEmpty()) {
			HttpCookie cookie = new HttpCookie("__ukmc",
					SharedPerformanceManager.newInstance(context).getString(
							"__ukmc", ""));
			cookie.setDomain(".shop.example");
			DbCookieStore.INSTANCE.add(URI.create("https://shop.example"), cookie);
		}
		if (!SharedPerformanceManager.newInstance(context)
				.getString("euid", "").isEmpty()) {
			HttpCookie cookie = new HttpCookie("euid",
					SharedPerformanceManager.newInstance(context).getString(
							"euid", ""));
			cookie.setDomain(".shop.example");
			DbCookieStore.INSTANCE.add(URI.create("https://shop.example"), cookie);
		}
		if (!SharedPerformanceManager.newInstance(context)
				.getString("cartId", "").isEmpty()) {
			HttpCookie cookie = new HttpCookie("cartId",
					SharedPerformanceManager.newInstance(context).getString(
							"cartId", ""));
			cookie.setDomain(".shop.example");
			DbCookieStore.INSTANCE.add(URI.create("https://shop.example"), cookie);
		}

	}

	/**
	 * Adds the same four stored values as initCookies, but to the given Apache cookie store and
	 * with the shop domain set, skipping empty ones.
	 */
	private void addLocalInfo(Context context, CookieStore cookieStore) {
		if (!SharedPerformanceManager.newInstance(context)
				.getString("uid", "").isEmpty()) {

			BasicClientCookie clientCookie = new BasicClientCookie("uid",
					SharedPerformanceManager.newInstance(context).getString(
							"uid", ""));
			clientCookie.setDomain(".shop.example");
			cookieStore.addCookie(clientCookie);
		}
		if (!SharedPerformanceManager.newInstance(context)
				.getString("__ukmc", "").isEmpty()) {
			BasicClientCookie clientCookie = new BasicClientCookie("__ukmc",
					SharedPerformanceManager.newInstance(context).getString(
							"__ukmc", ""));
			clientCookie.setDomain(".shop.example");
			cookieStore.addCookie(clientCookie);
		}
		if (!SharedPerformanceManager.newInstance(context)
				.getString("euid", "").isEmpty()) {
			BasicClientCookie clientCookie = new BasicClientCookie("euid",
					SharedPerformanceManager.newInstance(context).getString(
							"euid", ""));
			clientCookie.setDomain(".shop.example");
			cookieStore.addCookie(clientCookie);
		}

		if (!SharedPerformanceManager.newInstance(context)
				.getString("cartId", "").isEmpty()) {
			BasicClientCookie clientCookie = new BasicClientCookie("cartId",
					SharedPerformanceManager.newInstance(context).getString(
							"cartId", ""));
			clientCookie.setDomain(".shop.example");
			cookieStore.addCookie(clientCookie);
		}

	}

	/**
	 * create http url conn.
	 * 
	 * @param uri
	 *            http 地址
	 * @return HttpURLConnection
	 */
	public static HttpURLConnection createConn(String uri) {
		// Returns null when the URL is malformed or opening fails, so callers must check for null;
		// the connection is opened with a 5000 ms connect timeout but not yet connected.
		HttpURLConnection conn = null;
		try {
			URL url = new URL(uri);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
		} catch (MalformedURLException e1) {
			Logger.d(TAG, "MalformedURLException ：" + e1.toString());
		} catch (IOException e) {
			Logger.d(TAG, "IOException ：" + e.toString());
		}
		return conn;
	}

	/**
	 * 将 Url 转为 缓存文件名
	 * 
	 * @param url
	 *            访问的url
	 * @return 缓存文件名
	 */
	public static String convertUrlToFileName(String url) {

		// 默认按 '/' 来进行分割
		String split = "/";
		// String.split drops trailing empty strings, so a URL ending in '/' loses its last empty
		// segment.
		String[] splitResultArr = url.split(split);

		String key = "";
		// 分割后的结果数组长度
		int arrLen = splitResultArr.length;

		if (arrLen - 4 < 0) {
			key += "";
		} else {
			key += splitResultArr[arrLen - 4];
		}

		if (arrLen - 3 < 0) {
			key += "";
		} else {
			key += splitResultArr[arrLen - 3];
		}

		if (arrLen - 2 < 0) {
			key += "";
		} else {
			key += splitResultArr[arrLen - 2];
		}

		if (arrLen - 1 < 0) {
			key += "";
		} else {
			key += splitResultArr[arrLen - 1];
		}

		return key + ".cach";
	}

	// 发送信息到服务器(json)时ssl信任证书
	public static String httpsUrlConnectionPost(String url, JSONObject jsonObj) {

		String json;
		HttpsURLConnection httpsconnection = null;
		try {

			// The URL must be https, because the opened connection is cast to HttpsURLConnection.
			javax.net.ssl.SSLSocketFactory sslSocketFactory = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory
					.getDefault();
			URL httpurl = new URL(url);

			httpsconnection = (HttpsURLConnection) httpurl
					.openConnection();

			httpsconnection.setRequestMethod("POST");
			httpsconnection.setSSLSocketFactory(sslSocketFactory);
			httpsconnection.setDoOutput(true);
			httpsconnection.setRequestProperty("Content-Type",
					"application/x-javascript; charset=UTF-8");
			DataOutputStream dataoutputstream = new DataOutputStream(
					httpsconnection.getOutputStream());
			// The JSON text is sent as UTF-8 bytes with the Content-Type set above.
			dataoutputstream.write(jsonObj.toString().getBytes("utf-8"));
			dataoutputstream.flush();
			dataoutputstream.close();
			InputStream inputStream = httpsconnection.getInputStream();
			InputStreamReader inputstreamreader = new InputStreamReader(
					inputStream, "utf-8");
			BufferedReader bufferedreader = new BufferedReader(
					inputstreamreader);
			StringBuffer result = new StringBuffer();
			// Lines are joined without separators, so line breaks in the response are dropped.
			while ((json = bufferedreader.readLine()) != null) {
				result.append(json);
			}
			bufferedreader.close();

			// The body is returned only for status 200; any other status, and any logged
			// exception, leads to null.
			if (httpsconnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
				json = result.toString();

				return json;

			}
		} catch (MalformedURLException e) {
			Logger.e(TAG,
					"httpsUrlConnectionPost MalformedURLException "
							+ e.toString());
		} catch (IOException e) {
			Logger.e(TAG, "httpsUrlConnectionPost IOException " + e.toString());
		} finally {
			if (httpsconnection != null) {
				httpsconnection.disconnect();
			}
		}
		return null;

	}

}
