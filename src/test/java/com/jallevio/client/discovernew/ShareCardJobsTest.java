package com.jallevio.client.discovernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.client.discovernew.activity.ShareCamearActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AndroidVersion;

/**
 * The photo-work share card on its route /discover/share: the poster shows the work, and Weibo
 * hands the captured card to the share component as image bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCardJobsTest {

    @Before
    public void agreed() {
        // the privacy statement was agreed to, as on a second start
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
    }

    private static ShareEntity work() {
        ShareEntity entity = new ShareEntity();
        entity.setCamearTitle("Evening harbour");
        entity.setCamearAuthor("Lena");
        entity.setCamearDeviceInfo("Aurora X9");
        entity.setWorksDesc("Long exposure at dusk");
        entity.setProductUrl("http://127.0.0.1/discover/works/W1");
        return entity;
    }

    private static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first text of the toast's own view (the app's toasts carry their own text view). */
    private static String toastText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = toastText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void theShareCardShowsTheWorkAndWeiboSharesTheCapturedCard() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/discover/share").withSerializable("share", work())
                .withString("cid", "W1"));
        Intent open = nextStarted(from);
        assertNotNull(open);
        assertEquals(ShareCamearActivity.class.getName(), open.getComponent().getClassName());

        ShareCamearActivity card = Robolectric.buildActivity(ShareCamearActivity.class, open).setup().get();
        assertEquals("Evening harbour", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lena", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("Aurora X9", ((TextView) card.findViewById(R.id.tv_device_info)).getText().toString());
        // the QR code of the work's link
        assertNotNull(((ImageView) card.findViewById(R.id.poster_img_dimension)).getDrawable());

        AndroidVersion.setShareImage(null);
        card.findViewById(R.id.view_share_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the captured card is handed on as image bytes", AndroidVersion.getShareImage());
        // no Weibo client on this device: the share page says so instead of opening
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_fail_uninstall_client),
                toastText(ShadowToast.getLatestToast().getView()));
    }
}
