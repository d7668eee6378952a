package com.jallevio.client.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jallevio.backend.ShopCatalogue;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.rn.cache.CategoryCacheRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The category tab: before its page (the RN page Category of CategoryReactFragment) shows, the app
 * fetches the page's categories and the products of the first one's sub-categories, which the tab
 * hands to the page as leftData and rightData.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void theCategoryTabFetchesTheBackendsCategoriesAndTheFirstOnesProducts() throws Exception {
        CategoryCacheRequest request = new CategoryCacheRequest(app, 2);
        request.startRequest();
        for (int i = 0; i < 300 && request.mCaches[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue("no products fetched", request.mCaches[1] != null);

        ShopCatalogue catalogue = backend.getCatalogue();
        JSONArray left = new JSONObject(request.mCaches[0]).getJSONArray("pageInfos").getJSONObject(0)
            .getJSONArray("categoryList");
        assertEquals(catalogue.children(null).size(), left.length());
        ShopCatalogue.Category first = catalogue.children(null).get(0);
        assertEquals(first.name, left.getJSONObject(0).getString("name"));

        // one product list for the first category and one for each of its sub-categories
        JSONArray right = new JSONObject(request.mCaches[1]).getJSONArray("dataSourceInfoList");
        assertEquals(1 + catalogue.children(first.id).size(), right.length());
        assertEquals(first.id, right.getJSONObject(0).getString("dataSourceCode"));
        assertEquals(catalogue.productsIn(first.id).size(), right.getJSONObject(0).getJSONArray("prodInfoList").length());
    }
}
