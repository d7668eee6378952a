/*
 * Checks that a guide link in a web page leads to a tag page listing that tag's products, and that
 * a product on that page opens its detail page. Robolectric only records the activities the app
 * starts, so the test builds each page by hand from the intent the previous page sent. It waits
 * for the tag page's list to load from the backend rule. It then checks each row's tag, taps the
 * second row and inspects the detail intent. Both pages are destroyed at the end.
 */
package com.jallevio.client.category;

import static com.jallevio.client.AppPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.category.activity.TagGuideActivity;
import com.jallevio.client.framework.bean.CommonItemBean1;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.product.fragment.RnProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * A shopping-guide link in a web page opens the guide-tag page, which lists the tag's products from the
 * backend stand-in with their tag photos; a product opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class TagGuideJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void aGuideLinkOpensTheTagsProductsAndAProductOpensItsDetail() throws Exception {
        // The web page is given the guide-detail address with param=g1 and guideType=1, and the
        // test expects it to start the tag page.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), SinglePageActivity.class)
            .putExtra("url", URLConstants.getGuideDetailUrl() + "?param=g1&guideType=1");
        ActivityController<SinglePageActivity> webPage = Robolectric.buildActivity(SinglePageActivity.class, web).setup();
        // Runs the main looper's queued work, so the web page can act on its URL and start the
        // next page before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The web page starts the tag page through the application, so the application's shadow is
        // where the intent is recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page opened", next);
        assertEquals(TagGuideActivity.class.getName(), next.getComponent().getClassName());

        // The tag page is built from the captured intent, so it receives the same extras the web
        // page put in.
        ActivityController<TagGuideActivity> tagPage = Robolectric.buildActivity(TagGuideActivity.class, next).setup();
        TagGuideActivity page = tagPage.get();
        ListView list = page.findViewById(R.id.category2list);
        // The adapter's count includes footer rows, so they are subtracted; the wait passes once
        // exactly the two products are loaded.
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertEquals("Aurora X9", ((CommonItemBean1) list.getAdapter().getItem(0)).getName());
        assertEquals("Canvas Book 14", ((CommonItemBean1) list.getAdapter().getItem(1)).getName());
        // the tag photo of the product that has few left comes after the list, as its tag
        await(() -> ((CommonItemBean1) list.getAdapter().getItem(1)).getNewTagPhoto() != null);
        // getView with a null convertView inflates a fresh row for position 1, so the tag is
        // checked without depending on which rows the list has laid out.
        TextView tag = list.getAdapter().getView(1, null, list).findViewById(R.id.product_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("Few left", tag.getText().toString());
        // The first product has no tag photo, so its tag view stays hidden.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.product_tag).getVisibility());

        // getChildAt counts only laid-out children, so adapter position 1 is shifted by the first
        // visible position; with the list at its top this is child 1.
        AppPages.tap(list.getChildAt(1 - list.getFirstVisiblePosition()));
        // The detail page is started from the tag page, so that activity's shadow holds the
        // intent, not the application's.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertNotNull("no detail page opened", detail);
        assertEquals(RnProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10004", detail.getStringExtra("prdId"));
        // Closes both pages, newest first.
        tagPage.pause().stop().destroy();
        webPage.pause().stop().destroy();
    }
}
