/*
 * Exercises the review flows against the ShopBackendRule's store: submitting a review from an
 * order's form, refusing text with markup, opening the review centre, adding a follow-up, fetching
 * the complaint agreement and editing one's own review. Each test seeds the store with an order, a
 * review or a template. It then opens the screen through VMRouter or the comment component from a
 * plain activity and acts on the screen's views. Finally it polls the store until the write
 * appears. The real-time sleeps before taps keep each tap outside the screens' repeat-tap windows.
 */
package com.jallevio.client.comment;

import static com.jallevio.client.AppPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.backend.ShopStore;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.comment.fragment.AddEvaluateActivity;
import com.jallevio.client.comment.fragment.EvaluateDetailOrModifyActivity;
import com.jallevio.client.comment.fragment.EvaluatePageActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.comment.IComponentComment;
import com.jallevio.client.comment.fragment.EvaluateActivity;
import com.jallevio.client.comment.view.EvaluateEditText;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.TemplateManager;
import com.jallevio.client.framework.view.RatingBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The review jobs through the app's own screens, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Rule
    public final AppPages pages = new AppPages();

    /**
     * A plain activity used to launch every route; JUnit creates a new test instance per method,
     * so each test gets its own.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /** The review form of an order, as the order list opens it (route /comment/evaluateSubmit). */
    private EvaluateActivity openReviewForm(ShopStore.Order order) {
        // The order code goes in as a string extra named mOrderCode, so the form loads that
        // order's products.
        VMPostcard postcard = new VMPostcard("/comment/evaluateSubmit");
        postcard.withString("mOrderCode", String.valueOf(order.orderCode));
        VMRouter.navigation(app, postcard);
        // Returns the EvaluateActivity that the navigation started from app, built so its views
        // can be used.
        return pages.started(app, EvaluateActivity.class);
    }

    @Test
    public void aReviewOfADeliveredOrderIsSavedWithItsStarsAndText() throws Exception {
        ShopStore.Order order = backend.getStore().createOrder(
            Collections.singletonList(backend.getCatalogue().product("10003")), Collections.singletonList(1), null);
        EvaluateActivity page = openReviewForm(order);
        RecyclerView products = page.findViewById(R.id.evaluate_prd_score);
        // The form fills its product list after loading the order; the order has a single product,
        // so the wait holds until one row is laid out.
        await(() -> products.getAdapter() != null && products.getChildCount() == 1);
        View item = products.getChildAt(0);
        ((RatingBar) item.findViewById(R.id.evaluate_star_bar)).setStar(5f);
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("Good value for the money");
        // the delivery of the order is rated too
        ((RatingBar) page.findViewById(R.id.evaluate_product_package_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_speed_star_bar)).setStar(4f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_attitude_star_bar)).setStar(5f);
        // Lets pending looper work settle after the stars and text are set and before the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a second tap within 800 ms is taken for a repeat and dropped
        Thread.sleep(900);
        AppPages.tap(page.findViewById(R.id.evaluate_submit));

        // Submission completes asynchronously, so the test polls the store for a review with the
        // typed text instead of asserting at once.
        await(() -> backend.getStore().reviewsOf(backend.getCatalogue().product("10003")).stream()
            .anyMatch(review -> review.content.equals("Good value for the money")));
        List<ShopStore.Review> reviews = backend.getStore().reviewsOf(backend.getCatalogue().product("10003"));
        // The first review of the product must carry the five stars set on the row and the order
        // code the form was opened with, as a string.
        assertEquals(5, reviews.get(0).score);
        assertEquals(String.valueOf(order.orderCode), reviews.get(0).orderCode);
    }

    @Test
    public void aReviewWithMarkupCharactersIsRefusedBeforeItIsSent() throws Exception {
        ShopStore.Order order = backend.getStore().createOrder(
            Collections.singletonList(backend.getCatalogue().product("10001")), Collections.singletonList(1), null);
        // Counts the product's reviews before submitting, so a refusal shows up as an unchanged
        // count.
        int before = backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size();
        EvaluateActivity page = openReviewForm(order);
        RecyclerView products = page.findViewById(R.id.evaluate_prd_score);
        await(() -> products.getAdapter() != null && products.getChildCount() == 1);
        View item = products.getChildAt(0);
        ((RatingBar) item.findViewById(R.id.evaluate_star_bar)).setStar(5f);
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("good <b>& cheap</b>");
        ((RatingBar) page.findViewById(R.id.evaluate_product_package_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_speed_star_bar)).setStar(5f);
        ((RatingBar) page.findViewById(R.id.evaluate_logistic_attitude_star_bar)).setStar(5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(900);
        AppPages.tap(page.findViewById(R.id.evaluate_submit));
        // Advances the looper two seconds, waits briefly in real time and drains the looper again,
        // giving any request time to reach the store before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refused", before, backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size());

        // the same review without the markup goes through
        ((EvaluateEditText) item.findViewById(R.id.evaluate_prd_edit)).setText("good and cheap");
        // Waits past the repeat-tap window again before the second submit from the same form.
        Thread.sleep(900);
        AppPages.tap(page.findViewById(R.id.evaluate_submit));
        // Exactly one more review than before: the text without markup goes through, and the
        // refused attempt added nothing.
        await(() -> backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).size() == before + 1);
        assertEquals("good and cheap",
            backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).get(0).content);
    }

    /** The review centre as the review component opens it, on its page of the shop's site. */
    private EvaluatePageActivity openReviewCentre(String centre) {
        // For this path the router returns the comment component's service interface rather than
        // starting a page.
        IComponentComment comment = VMRouter.navigation("/component_comment/comment");
        // toHomePage takes the page address in a parameter map under the key url.
        comment.toHomePage(app, Collections.singletonMap("url", centre));
        EvaluatePageActivity page = pages.started(app, EvaluatePageActivity.class);
        // Drains the looper so the page's web view has been given its URL before callers inspect
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A tap on a link of the review centre's page: the page's own client decides where it leads. */
    private static void follow(EvaluatePageActivity centre, String link) {
        // Calls the page's own WebViewClient directly; true means the client handled the link
        // itself instead of loading it, and the callers then pick up the native page it started.
        assertTrue(shadowOf(centre.wbView).getWebViewClient().shouldOverrideUrlLoading(centre.wbView, link));
    }

    @Test
    public void theReviewCentreComponentOpensTheCentreOnTheGivenPage() {
        String centre = URLConstants.getMallUrl() + "member/evaluate";
        EvaluatePageActivity page = openReviewCentre(centre);
        // The web view's last loaded URL must be exactly the address passed in.
        assertEquals(centre, shadowOf(page.wbView).getLastLoadedUrl());
    }

    @Test
    public void aFollowUpReviewFromTheCentreIsAddedToTheOrdersReview() throws Exception {
        ShopStore.Order order = backend.getStore().createOrder(
            Collections.singletonList(backend.getCatalogue().product("10003")), Collections.singletonList(1), null);
        // Seeds an existing review on the order, which the follow-up then extends.
        ShopStore.Review review = backend.getStore().addReview(backend.getCatalogue().product("10003"), 4,
            "Fine so far", String.valueOf(order.orderCode), false);
        EvaluatePageActivity centre = openReviewCentre(URLConstants.getMallUrl() + "member/evaluate");
        // The link carries flag=0, the product's SKU code and id, and the order code as query
        // parameters.
        follow(centre, URLConstants.getMallUrl() + "customer/order/addEvaluate?flag=0&skuCode="
            + review.product.skuCode + "&pid=" + review.product.id + "&orderInfo=" + order.orderCode);
        // The follow-up page is started from the centre activity, so it is picked up there.
        AddEvaluateActivity page = pages.started(centre, AddEvaluateActivity.class);
        // the page asks the member to sign in first
        EventBus.getDefault().post(new LoginSuccessEntity(45));
        ((EditText) page.findViewById(R.id.et_add_evaluate)).setText("Still great after a month");
        Thread.sleep(900);
        AppPages.tap(page.findViewById(R.id.tv_score_submit));
        // Polls the store until the review with the same commentId holds the follow-up text.
        await(() -> "Still great after a month".equals(backend.getStore().review(review.commentId).followUp));
    }

    @Test
    public void theAgreementThatAComplaintAboutAReviewShowsComesFromTheBackend() throws Exception {
        // Puts the agreement HTML into the backend's template map under the complaint key, so the
        // request below has a known answer.
        backend.getCatalogue().templates.put(TemplateManager.COMPLAINT, "<p>Complain only about content that breaks the rules.</p>");
        // A one-element array lets the lambda store the callback's result, since a lambda may only
        // capture effectively final locals.
        String[] agreement = new String[1];
        // as the complaint of a review asks for it before it shows the agreement
        TemplateManager.getInstance().requestTemplate(TemplateManager.COMPLAINT, result -> agreement[0] = result);
        // The callback arrives asynchronously, so the test waits for it to fill the slot.
        await(() -> agreement[0] != null);
        assertEquals("<p>Complain only about content that breaks the rules.</p>", agreement[0]);
    }

    /** My review as the review centre opens it, loaded once the member has signed in. */
    private EvaluateDetailOrModifyActivity openMyReview(EvaluatePageActivity centre, ShopStore.Review review) {
        // The hasEvaluate link with the review's commentId is what makes the centre open the
        // detail page.
        follow(centre, URLConstants.getMallUrl() + "customer/order/hasEvaluate?commentId=" + review.commentId);
        EvaluateDetailOrModifyActivity page = pages.started(centre, EvaluateDetailOrModifyActivity.class);
        // the page asks the member to sign in first, then loads the review
        EventBus.getDefault().post(new LoginSuccessEntity(45));
        // Returns before the review has loaded; callers wait on the page's views.
        return page;
    }

    @Test
    public void myReviewOpensFromTheCentreWithItsTextAndIsChangedOnce() throws Exception {
        ShopStore.Review review = backend.getStore().addReview(backend.getCatalogue().product("10001"), 5,
            "Fast delivery and a bright screen", "", false);
        EvaluatePageActivity centre = openReviewCentre(URLConstants.getMallUrl() + "member/evaluate");
        EvaluateDetailOrModifyActivity page = openMyReview(centre, review);
        EditText text = page.findViewById(R.id.evaluate_txt_edit);
        // Waits until the edit box is shown and holds the stored text, which means the review
        // loaded in editable form.
        await(() -> text.isShown() && review.content.contentEquals(text.getText()));
        text.setText("Fast delivery, a bright screen and a long battery life");
        // Resubmits the edited text for the same commentId.
        AppPages.tap(page.findViewById(R.id.evaluate_bottom_back_resubmit));
        // Polls the store for the changed content; only its start is compared.
        await(() -> backend.getStore().review(review.commentId).content.startsWith("Fast delivery, a bright"));
        // Editing the text leaves the stored score at five.
        assertEquals(5, backend.getStore().review(review.commentId).score);

        // changed once, the review opens to be read only (the centre drops a second tap within a second)
        Thread.sleep(1100);
        // Reopens the same review from the same centre page; after one change the page shows the
        // text as plain read-only text.
        EvaluateDetailOrModifyActivity again = openMyReview(centre, review);
        TextView shown = again.findViewById(R.id.evaluate_txt);
        await(() -> shown.isShown() && "Fast delivery, a bright screen and a long battery life".contentEquals(shown.getText()));
        // The edit box stays hidden, so the review cannot be changed a second time.
        assertFalse(again.findViewById(R.id.evaluate_txt_edit).isShown());
    }
}
