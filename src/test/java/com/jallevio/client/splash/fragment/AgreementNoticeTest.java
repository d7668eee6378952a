/*
 * Starts SplashActivity under the FirstLaunch application and waits for it to start
 * HandlesProtocolActivity. It then checks the notice text and the two clickable spans in the tip.
 * assertPolicyPage clicks one span and builds the TmsPolicActivity it started. It then waits for
 * the web view to load a URL and checks both that asset URL and that the bundled file contains the
 * policy's title.
 */
package com.jallevio.client.splash.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.TestJallevioApplication;
import com.jallevio.client.policy.fragment.TmsPolicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The first launch's agreement: the notice shows its text, and each link in its tip opens the policy page
 * (TmsPolicActivity) on the bundled copy of that policy.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementNoticeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void noticeShowsItsTextAndEachLinkOpensItsPolicyPage() throws Exception {
        // Building with an ACTION_MAIN intent starts the splash the way a launcher would.
        SplashActivity splash =
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent protocolIntent = null;
        // The agreement may start late, so up to 30 rounds each advance main-looper time by one
        // second and pause 50 ms of real time.
        for (int i = 0; i < 30 && protocolIntent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // getNextStartedActivity removes the intent it returns, so each round sees only new
            // starts.
            protocolIntent = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(HandlesProtocolActivity.class.getName(), protocolIntent.getComponent().getClassName());
        HandlesProtocolActivity protocol =
            Robolectric.buildActivity(HandlesProtocolActivity.class, protocolIntent).setup().get();
        assertEquals(app.getString(R.string.notice_content),
            ((TextView) protocol.findViewById(R.id.jallevio_welcome_tv)).getText().toString());

        TextView tip = protocol.findViewById(R.id.jallevio_start_tip);
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        // Exactly two spans are expected: the first is checked as the privacy link and the second
        // as the terms link.
        assertEquals(2, links.length);
        assertPolicyPage(protocol, tip, links[0], "privacy-statement-en-us.htm", "Privacy Statement");
        assertPolicyPage(protocol, tip, links[1], "terms-en-us.htm", "User Agreement");
    }

    private void assertPolicyPage(HandlesProtocolActivity protocol, TextView tip, ClickableSpan link, String page,
            String title) throws Exception {
        // Calling onClick directly runs the span's action without any touch event.
        link.onClick(tip);
        Intent policyIntent = shadowOf(protocol).getNextStartedActivity();
        assertEquals(TmsPolicActivity.class.getName(), policyIntent.getComponent().getClassName());
        TmsPolicActivity policy = Robolectric.buildActivity(TmsPolicActivity.class, policyIntent).setup().get();
        String loaded = null;
        // The page may load its URL after setup, so the loop polls up to 50 times at 50 ms
        // intervals until getLastLoadedUrl returns it.
        for (int i = 0; i < 50 && loaded == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            loaded = shadowOf(policy.mWebView).getLastLoadedUrl();
        }
        assertEquals("file:///android_asset/privacyResource/html/all/" + page, loaded);
        try (InputStream in = app.getAssets().open("privacyResource/html/all/" + page)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }
}
