/*
 * Exercises HttpManager against the backend that the ShopBackendRule field provides, through
 * synchronous execute/executeSync calls, enqueue with an HttpCallback, and the app's request
 * classes that end in a Callback. Tests that call backend.stop() do so after their reachable
 * checks, so the requests that follow meet a refused connection and must come back as error
 * answers or as an integer fail code. Asynchronous outcomes land in AtomicReference holders and
 * are polled, either through AppPages.await or through a loop that idles the main looper so that
 * callbacks posted there run. The last test feeds NetworkStatusWatcher connectivity broadcasts by
 * hand.
 */
package com.huawei.jallevio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.jallevio.data.ComponentDataIn;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.CartNumber;
import com.huawei.jallevio.data.requests.SingleSystemConfigRequest;
import com.huawei.jallevio.network.core.NetworkStatusWatcher;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.MemberStatusCallback;
import unnamed.TracedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    /**
     * JUnit builds a new test instance, and with it a new rule, for each test method.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void aPostedFormChangesTheCartAndTheNextAnswerIsParsedIntoTheCallersBean() throws Exception {
        String host = URLConstants.BASE_URL;
        // The total of 2 checked below relies on this add of qty 2 being the cart's only change in
        // this test.
        HttpResponse added = HttpManager.execute(new HttpRequest().setUrl(host + "mcp/v1/addCartItem")
                .addParam("itemCode", "SKU10003").addParam("qty", 2));
        assertEquals(200, added.getStatusCode());
        assertTrue(added.getText(), added.getText().contains("\"success\":true"));

        // With a response class set, executeSync parses the JSON body into a CartNumber, which
        // getData returns without a cast.
        HttpResponse count = HttpManager.executeSync(new HttpRequest().setUrl(host + "mcp/getTotalNum")
                .setResponseClass(CartNumber.class));
        CartNumber number = count.getData();
        assertTrue(number.isSuccess());
        assertEquals(2, number.getNum());
    }

    @Test
    public void requestsAreRefusedWithoutAClientOrUrlAndFailuresOrUnparsableAnswersBecomeErrorAnswers() throws Exception {
        // The current client is kept so it can be restored after the null init; without that, the
        // later requests here would also be refused.
        HttpClient client = NetworkKitHttpClient.getHttpClient();
        NetworkKitHttpClient.init(null, null);
        // With no client, executeSync returns null rather than an error answer.
        assertNull(HttpManager.executeSync(new HttpRequest().setUrl(URLConstants.BASE_URL)));

        NetworkKitHttpClient.init(client, RuntimeEnvironment.getApplication());
        // A request with no URL is refused with null as well, even with a client in place.
        assertNull(HttpManager.executeSync(new HttpRequest()));

        String host = URLConstants.BASE_URL;
        // A 404 still yields a response that carries its status, but no parsed data.
        HttpResponse missing = HttpManager.executeSync(new HttpRequest().setUrl(host + "no/such/path")
                .setResponseClass(CartNumber.class));
        assertEquals(404, missing.getStatusCode());
        assertNull(missing.getData());
        // This path serves an HTML page, so parsing it as CartNumber fails; the
        // JsonSyntaxException is kept as the answer's error, and the raw text stays readable.
        HttpResponse page = HttpManager.executeSync(new HttpRequest().setUrl(host + "order/confirm")
                .setResponseClass(CartNumber.class));
        assertTrue(page.getText(), page.getText().startsWith("<!DOCTYPE html>"));
        assertTrue(page.getError() instanceof JsonSyntaxException);
        assertNull(page.getData());
        // Once the backend stops, the connection failure becomes the answer's error instead of a
        // thrown exception.
        backend.stop();
        HttpResponse refused = HttpManager.executeSync(new HttpRequest().setUrl(host + "mcp/getTotalNum"));
        assertTrue(refused.getError() instanceof java.io.IOException);
    }

    @Test
    public void anErrorReplyOfAnEnqueuedRequestReachesTheCallbackWithItsStatus() throws Exception {
        String host = URLConstants.BASE_URL;
        AtomicReference<HttpResponse> answer = new AtomicReference<>();
        // The 404 is expected in onSuccess, not onFail; onFail is left empty, so if the reply went
        // there, answer would stay null and the status read below would throw.
        HttpManager.enqueue(new HttpRequest().setUrl(host + "no/such/path").setResponseClass(CartNumber.class),
                new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        answer.set(response);
                    }

                    @Override
                    public void onFail(int retCode, Object errorMsg) {
                    }
                });
        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper each round so that a
        // callback posted there can run.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(404, answer.get().getStatusCode());
    }

    /** A caller's callback that keeps its answer: the data ("no data" for none), or the failure's code. */
    private static Callback<Object> answerTo(AtomicReference<Object> answer) {
        return new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Mapping null to a string keeps the reference non-null, which is what awaitAnswer
                // waits for.
                answer.set(data == null ? "no data" : data);
            }

            @Override
            public void onFail(int failCode, String msg) {
                // The code is boxed into an Integer, which the tests check with instanceof to tell
                // a failure from data.
                answer.set(failCode);
            }
        };
    }

    @Test
    public void aRequestOfTheAppsRequestClassesThatCannotReachTheShopIsReportedToItsCallerAsAFailure() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        Callback<Object> callback = answerTo(answer);
        // While the backend is up, the system-config request answers with a SystemConfig.
        new ComponentDataIn().getSystemConfigValue(Collections.singletonList("any_key"), callback);
        assertTrue(String.valueOf(awaitAnswer(answer)), awaitAnswer(answer) instanceof SystemConfig);

        // From here on the backend is stopped, and each route below must reach onFail.
        backend.stop();
        // Reset before each request so that awaitAnswer waits for the new outcome instead of
        // returning the previous one.
        answer.set(null);
        new ComponentDataIn().getSystemConfigValue(Collections.singletonList("any_key"), callback);
        assertTrue(String.valueOf(awaitAnswer(answer)), awaitAnswer(answer) instanceof Integer);
        answer.set(null);
        // The data layer has its own Callback type; this adapter forwards both outcomes into the
        // shared callback.
        JallevioDataManager.startRequest(new SingleSystemConfigRequest(), new com.huawei.jallevio.data.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String error) {
                callback.onFail(errorCode, error);
            }
        });
        assertTrue(String.valueOf(awaitAnswer(answer)), awaitAnswer(answer) instanceof Integer);
        answer.set(null);
        // A bare BaseRequest with only a URL set; submit takes the HttpCallback the request
        // builds, which must turn the refused connection into the caller's onFail.
        BaseRequest request = new BaseRequest();
        request.httpRequest.setUrl(URLConstants.BASE_URL + "mcp/getTotalNum");
        request.setRequestCallback(callback);
        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        assertTrue(String.valueOf(awaitAnswer(answer)), awaitAnswer(answer) instanceof Integer);
    }

    @Test
    public void aTracedRequestThatCannotReachTheShopIsReportedToItsCallbackAsAFailure() throws Exception {
        // Stopped first, so the traced query can never connect.
        backend.stop();
        AtomicReference<Object> answer = new AtomicReference<>();
        // the member query that the user centre's pages send, with a callback that hears its outcome
        TracedRequest query = new MemberStatusCallback(null, RuntimeEnvironment.getApplication());
        // Set before enqueue, so the listener passed below has a caller to report to.
        query.callback = answerTo(answer);
        HttpManager.enqueue(query.getRequest(), query.getListener());
        assertTrue(String.valueOf(awaitAnswer(answer)), awaitAnswer(answer) instanceof Integer);
    }

    private static Object awaitAnswer(AtomicReference<Object> answer) throws InterruptedException {
        // Waits until a callback has stored something; this relies on answerTo never storing null.
        AppPages.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aRegisteredListenerHearsTheNetworkComeAndGo() {
        List<String> heard = new ArrayList<>();
        // Each notification is recorded as "connected type", so a single list comparison checks
        // the order and both fields.
        NetworkStatusWatcher.NetworkChangeListener listener = (connected, type) -> heard.add(connected + " " + type);
        NetworkStatusWatcher.addListener(listener);
        try {
            // The listener list is static, so a watcher built here and fed intents directly still
            // reaches the listener added above.
            NetworkStatusWatcher watcher = new NetworkStatusWatcher();
            for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED}) {
                // Each intent carries a wifi NetworkInfo under the "networkInfo" extra; CONNECTED
                // and then DISCONNECTED are sent in turn.
                Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo",
                        ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
                watcher.onReceive(RuntimeEnvironment.getApplication(), change);
            }
        } finally {
            // Removed in finally because the static list would otherwise keep the listener past
            // this test.
            NetworkStatusWatcher.removeListener(listener);
        }
        // The disconnect is reported as NET_TYPE_NONE even though the NetworkInfo still says wifi,
        // so the reported type follows the connection state.
        assertEquals(List.of("true NET_TYPE_WIFI", "false NET_TYPE_NONE"), heard);
    }
}
