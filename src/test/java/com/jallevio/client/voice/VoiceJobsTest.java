package com.jallevio.client.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.in.voice.ComponentVoiceCommon;
import com.jallevio.client.framework.service.component.in.voice.IComponentVoice;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The voice component as the app's router hands it out (the voice route tables, registered at start):
 * speaking needs the microphone, which it asks for (once the privacy policy is agreed), telling why in a
 * band at the top, until it is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    @Test
    public void theVoiceComponentAsksForTheMicrophoneUntilItIsGranted() {
        // the privacy policy was agreed to, as on a second start
        SharedPerformanceManager.getDefaultInstance().putBoolean("agree_privacy_policy", true);
        IComponentVoice voice = VMRouter.navigation(ComponentVoiceCommon.SNAPSHOT);
        assertTrue(voice instanceof ComponentVoiceIn);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        voice.setMContext(page);

        assertFalse(voice.authorizationVoice());
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        ListView reasons = ((ViewGroup) shown.get(shown.size() - 1)).findViewById(R.id.permission_description_list);
        assertEquals(page.getString(R.string.jallevio_permission_reason_voice), reasons.getAdapter().getItem(0));

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(voice.authorizationVoice());
    }
}
