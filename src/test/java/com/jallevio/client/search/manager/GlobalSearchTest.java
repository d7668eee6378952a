/*
 * Queries the app's content provider at Constants.CONTENT_URL the way the system search does, with
 * the keyword as the only selection argument. The first query returns null and starts the lookup.
 * The test then alternates looper time with real sleeps, re-querying until a cursor comes back,
 * and compares its row count with the products that the backend rule's catalogue matches for the
 * same keyword. Under the first-launch application no cursor comes back at all.
 */
package com.jallevio.client.search.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.TestJallevioApplication;
import com.jallevio.client.utils.constants.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The system's global search asks the app's provider for a keyword: the first query starts the
 * search, and once the backend has answered, the next one gives a row for each product found.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    private Cursor query(String keyword) {
        // Only selectionArgs[0] carries the keyword; projection, selection and sort order are all
        // null.
        return app.getContentResolver().query(Constants.CONTENT_URL, null, null, new String[] {keyword}, null);
    }

    @Test
    public void aKeywordGivesARowForEachProductThatTheBackendFinds() throws Exception {
        assertNull(query("Aurora"));
        Cursor rows = null;
        // At most 100 rounds, giving about 20 s of looper time and 3 s of real time before the
        // null check fails the test.
        for (int i = 0; i < 100 && rows == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
            rows = query("Aurora");
        }
        assertTrue("no answer", rows != null);
        int found = 0;
        // The expected count comes from the catalogue's own matching, so the test follows any
        // change to its products.
        for (com.jallevio.backend.ShopCatalogue.Product product : backend.getCatalogue().products) {
            if (product.matches("Aurora", backend.getCatalogue())) {
                found++;
            }
        }
        assertEquals(found, rows.getCount());
        rows.moveToFirst();
        assertTrue(rows.getString(rows.getColumnIndex("suggest_text_1")).contains("Aurora"));
    }

    @Test
    @Config(application = TestJallevioApplication.FirstLaunch.class)
    public void nothingIsAnsweredBeforeThePrivacyAgreementIsSigned() throws Exception {
        assertNull(query("Lumen"));
        // Two seconds of looper time would let a started lookup finish; still null afterwards
        // shows none was answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(query("Lumen"));
    }
}
