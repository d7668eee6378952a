/*
 * Drives the WeChat entry activities by calling onReq and onResp directly and checks what comes
 * out of them. Started intents are read from the application after the main looper is idled,
 * shares appear as a local broadcast, and payment results arrive as EventBus messages. Card
 * requests carry JSON either in WXAppExtendObject.extInfo or in messageExt, and each test builds
 * its own entry activity.
 */
package com.jallevio.client.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallevio.client.splash.fragment.StartAdsActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What WeChat hands back to the app: a mini-program card or message that opens a page, a share
 * that went through, and a pay result. WeChat's SDK calls the entry pages' onReq/onResp; the tests
 * call them as it does.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    public static class PayResults {
        public final List<Message> messages = new ArrayList<>();

        @Subscribe
        public void onResult(Message message) {
            messages.add(Message.obtain(message));
        }
    }

    private static ShowMessageFromWX.Req showMessage(WXMediaMessage message) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        return req;
    }

    private static WXMediaMessage card(String extInfo) {
        WXAppExtendObject object = new WXAppExtendObject();
        object.extInfo = extInfo;
        return new WXMediaMessage(object);
    }

    /**
     * Idles the main looper first so that intents started from posted work are recorded. It then
     * reads the application's shadow, not the activity's, for the next started intent.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aMiniProgramCardWithAProductOpensTheAppOnThatProduct() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXMediaMessage message = card("{\"prdId\":\"10001\"}");

        entry.onReq(showMessage(message));

        Intent start = nextStarted();
        assertNotNull(start);
        assertEquals(StartAdsActivity.class.getName(), start.getComponent().getClassName());
        // The action carries the target: a card whose JSON has prdId gives the .prd action, and
        // the raw JSON is handed on unchanged in nimi_program_params.
        assertEquals("miniprogram.to.com.jallevio.client.prd", start.getAction());
        assertEquals("{\"prdId\":\"10001\"}", start.getStringExtra("nimi_program_params"));
    }

    @Test
    public void aCardOfAnotherTypeOpensTheWebPageAndOneWithoutDataTheHome() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(showMessage(card("{\"type\":\"30\"}")));
        assertEquals("miniprogram.to.com.jallevio.client.webpage", nextStarted().getAction());

        // numbers are read as 20.0, so only the string "20" names a product
        entry.onReq(showMessage(card("{\"type\":20}")));
        assertEquals("miniprogram.to.com.jallevio.client.home", nextStarted().getAction());
    }

    @Test
    public void aPcodeMessageOpensItsPageInTheAppAfterALoginCheck() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXMediaMessage message = new WXMediaMessage();
        message.messageExt = "{\"type\":\"pcode\",\"url\":\"https://m.example.com/a?b=1\"}";

        entry.onReq(showMessage(message));

        Intent start = nextStarted();
        assertEquals(StartAdsActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, start.getAction());
        // The whole target URL is percent-encoded (":", "/", "?" and "=" each escaped) and becomes
        // the url parameter of the in-app single-page route. That route is the intent's data under
        // ACTION_VIEW, not an extra.
        assertEquals("jallevio://com.jallevio.client/commonh5/singlepage?url=https%3A%2F%2Fm.example.com%2Fa%3Fb%3D1",
                start.getDataString());
        assertTrue(start.getBooleanExtra("needCheckLogin", false));
    }

    @Test
    public void onlyAShareThatWentThroughIsToldToTheSharingPage() {
        List<Intent> told = new ArrayList<>();
        // The receiver goes on LocalBroadcastManager before the entry page exists, so no response
        // is missed; a global receiver would not see a local broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.jallevio.client.broadcast.SHARE_RESP"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling matters here, because LocalBroadcastManager delivers on the main looper. Without
        // it this check would pass even if a broadcast had been sent.
        assertTrue(told.isEmpty());

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        shared.transaction = "1700000000_shareType_wx";
        entry.onResp(shared);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.size());
    }

    @Test
    public void thePayResultGoesToThePayPageOnceAndThePageCloses() {
        PayResults results = new PayResults();
        // The finally block unregisters again so the process-wide default EventBus keeps no
        // subscriber from this test, even when an assertion fails.
        EventBus.getDefault().register(results);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            entry.onResp(paid);

            // No looper is idled between onResp and these checks, so the result has to be posted
            // synchronously on the calling thread.
            assertEquals(1, results.messages.size());
            assertEquals(87, results.messages.get(0).what);
            assertEquals(BaseResp.ErrCode.ERR_OK, results.messages.get(0).obj);
            assertTrue(entry.isFinishing());

            // WeChat can answer twice: a second result within 3 seconds is not passed on
            WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            // The second response goes to a fresh activity, so the duplicate is suppressed by
            // state shared beyond a single entry instance.
            again.onResp(paid);
            assertEquals(1, results.messages.size());
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }
}
