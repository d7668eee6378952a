/*
 * With the backend stopped, both report queues' upload listeners return false for a one-item
 * batch, meaning the batch was not sent.
 */
package com.jallevio.client.monitor;

import static org.junit.Assert.assertFalse;

import com.jallevio.client.ShopBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MonitorRulesTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void aReportBatchThatCannotReachTheServerIsNotTakenAsSentSoTheReporterKeepsIt() {
        // Stops the backend before any upload, so both requests fail to reach it.
        backend.stop();

        assertFalse(HmiLogControl.batchReporter.listener.upload(Collections.singletonList(new HmiLogSpanInfo())));
        assertFalse(EventLogControl.reportQueue.listener.upload(Collections.singletonList(new EventLogInfo.Event())));
    }
}
