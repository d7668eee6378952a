package com.jallevio.client.channel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The brand channel page: its route (/home/huawei) opens it with its search bar over the channel
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiChannelTest {
    @Test
    public void theChannelRouteOpensThePageWithItsSearchBarAndList() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VMRouter.navigation(from, new VMPostcard("/home/huawei"));
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HuaweiChannelActivity.class.getName(), next.getComponent().getClassName());
        HuaweiChannelActivity channel = Robolectric.buildActivity(HuaweiChannelActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, channel.findViewById(R.id.search_bar).getVisibility());
        assertNotNull(channel.findViewById(R.id.huawei_channel_listview));
    }
}
