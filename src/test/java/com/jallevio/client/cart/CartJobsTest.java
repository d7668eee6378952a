/*
 * Drives the native cart page, the similar-products page and the pay component against the backend
 * rule's store, checking both what the page shows and what the store records. Before each test two
 * lines are seeded into the store. openCart then builds the page and waits until both rows show
 * their service offers, since an earlier tap can land on a row that is rebuilt. Tests tap views,
 * read the total text and poll the store with await, and the After hook takes an opened cart page
 * through pause, stop and destroy. Helpers find rows by list position, read toasts and locate
 * clickable views by their text.
 */
package com.jallevio.client.cart;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.backend.ShopStore;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.cart.activity.CartActivity;
import com.jallevio.client.cart.activity.SearchSimilarActivity;
import com.jallevio.client.cart.view.ShopCartBottomView;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.pay.IComponentPay;
import com.jallevio.client.framework.service.component.in.pay.PayType;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * The cart and pay jobs through the app's own pages (CartActivity with CartFragment, the similar
 * products page, the pay component), answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CartJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Kept so the After hook can take the page down; it stays null in tests that never open the
     * cart, and the hook then does nothing.
     */
    private ActivityController<CartActivity> cartPage;

    private CartActivity cart;

    private ListView list;

    @Before
    public void seedTheCart() {
        // the anonymous cart's id, as the shop's cookie leaves it after a first add
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).putEncryptedString("cartId", "c1");
        store().addToCart(backend.getCatalogue().product("10001"), 1);
        store().addToCart(backend.getCatalogue().product("10003"), 2);
    }

    @After
    public void closeTheCart() {
        // the page leaves the event bus (which outlives the test) as it does when the app closes it
        if (cartPage != null) {
            cartPage.pause().stop().destroy();
        }
    }

    private ShopStore store() {
        return backend.getStore();
    }

    private static int rows(ListView list) {
        // The adapter's count includes header and footer views, so they are subtracted: a count of
        // 4 with one header and one footer gives 2 rows. A missing adapter counts as 0 so await
        // can poll before the page has one.
        return list.getAdapter() == null ? 0
            : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Opens the native cart page and waits until it lists the backend's two lines, each offering its phone's
     * services. Nothing in the app opens it: its route (/cart/activity) leads to the React Native cart, whose
     * script does not run in a JVM host.
     */
    private void openCart() throws InterruptedException {
        // a finger on the screen puts it in touch mode, where lists mark no row as selected
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // setup takes the page through create, start and resume before the list is looked up.
        cartPage = Robolectric.buildActivity(CartActivity.class).setup();
        cart = cartPage.get();
        list = cart.findViewById(R.id.normal_layout).findViewById(R.id.shopcart_list);
        // the phones' services come after the cart, and the list then builds its rows anew (rows of another
        // type), dropping a tap on a row it replaces: a user sees the lines offer them before touching one
        await(() -> rows(list) == 2 && list.getChildCount() > 2 && offersServices(row(0)) && offersServices(row(1)));
    }

    private static boolean offersServices(View row) {
        View services = row.findViewById(R.id.no_service_layout);
        return services != null && services.isShown();
    }

    private View row(int position) {
        // A list's children are only its visible rows, so a data position is shifted by the
        // headers and by the first visible position: with one header and nothing scrolled,
        // position 1 is child 2.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private static String toastText() {
        // Null when no toast has been shown in this test.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast made from plain text reports it here; a toast with its own view has none, and
        // the first text view inside that view is read instead.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(toast.getView());
    }

    /**
     * Depth-first, so the first text view in child order wins; null when the tree holds none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Tests match the total with contains, leaving its currency sign and decimal format open.
     */
    private String total() {
        return ((TextView) cart.findViewById(R.id.shopcart_price_text)).getText().toString();
    }

    @Test
    public void theCartPageListsTheBackendsCartWithTheTotalOfTheSelectedItems() throws Exception {
        openCart();
        // The first adapter item after the headers is the first cart line, the same one row(0)
        // shows.
        CartItemInfo first = (CartItemInfo) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Aurora X9", first.getItemName());
        assertEquals("Aurora X9", ((TextView) row(0).findViewById(R.id.shopcart_product_title)).getText().toString());
        // 5999.00 + 2 x 1999.00
        assertTrue(total(), total().contains("9997"));
    }

    @Test
    public void aStepOfTheQuantityChangesTheTotalAtOnceAndTheCartOnTheServer() throws Exception {
        openCart();
        // The total is checked straight after the tap, before the store has the new quantity; the
        // await then waits for the server side to follow.
        tap(row(0).findViewById(R.id.increase));
        // 2 x 5999.00 + 2 x 1999.00, before the server answers
        assertTrue(total(), total().contains("15996"));
        await(() -> store().cartLines().get(0).qty == 2);
    }

    @Test
    public void uncheckingALineTakesItOutOfTheTotalAndOutOfTheServersSelection() throws Exception {
        openCart();
        tap(row(0).findViewById(R.id.select_product_state_bt));
        assertTrue(total(), total().contains("3998"));
        await(() -> !store().cartLines().get(0).selected);
        assertTrue(store().cartLines().get(1).selected);
    }

    @Test
    public void aLongPressOffersToDeleteTheLineAndTheCartShrinks() throws Exception {
        openCart();
        // A long press on the row opens a popup whose buttons are tapped next; the latest popup
        // window is taken as that one.
        row(1).findViewById(R.id.right_click_layout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        tap(popup.getContentView().findViewById(R.id.iv_delete_pop_btn));
        await(() -> rows(list) == 1);
        assertEquals(1, store().cartLines().size());
        assertTrue(total(), total().contains("5999"));
    }

    @Test
    public void checkoutAsksSignedOutUsersToSignInAndTakesSignedInOnesToTheOrderPage() throws Exception {
        openCart();
        ShopCartBottomView bottom = cart.findViewById(R.id.cart_bottomview);
        tap(bottom.findViewById(R.id.rel_shopcart_buy_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // not signed in: no order page
        assertTrue(noOrderPageOpened());
        // the session check that checkout waits for answers: signed in
        MemberStatusResBean signedIn = new MemberStatusResBean();
        signedIn.setSuccess(true);
        // postResult hands the bottom view the answer its session check would give, so the test
        // decides that the user is signed in.
        bottom.postResult(signedIn);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        assertNotNull(next);
        // The order page is recognised by order/confirm in the started intent's extras; the extras
        // are printed whole so a failure shows them.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("order/confirm"));
    }

    private Intent nextStarted() {
        Intent next = shadowOf(cart).getNextStartedActivity();
        // A page may be started from the cart page or from the application context, so both
        // shadows are asked; getNextStartedActivity removes what it returns, so each intent is
        // seen once.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean noOrderPageOpened() {
        Intent next = nextStarted();
        // No intent, or one whose extras lack order/confirm, counts as no order page. It consumes
        // that intent, so the signed-in check that follows sees only what is started afterwards.
        return next == null || !String.valueOf(next.getExtras()).contains("order/confirm");
    }

    @Test
    public void theSimilarPageOfALineListsTheOtherProductsOfItsCategory() throws Exception {
        openCart();
        row(0).findViewById(R.id.right_click_layout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.iv_similar_pop_btn));
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(SearchSimilarActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the cart produced opens the similar page, as the app would start it.
        ActivityController<SearchSimilarActivity> page = Robolectric.buildActivity(SearchSimilarActivity.class, intent);
        SearchSimilarActivity similar = page.setup().get();
        ListView products = similar.findViewById(R.id.similar_list);
        // Aurora X9's category (c11) holds one other phone
        await(() -> rows(products) == 1);
        TextView label = similar.findViewById(R.id.is_similar);
        assertEquals(similar.getString(R.string.similar_product), label.getText().toString());
        // This page is not held by cartPage, so the test takes it down itself.
        page.pause().stop().destroy();
    }

    @Test
    public void theSimilarPageOpenedOnItsRouteWithoutALineIgnoresATapOnItsHeader() throws Exception {
        // The route alone carries no cart line, so the page has no product behind its header.
        VMRouter.navigation(RuntimeEnvironment.getApplication(), new VMPostcard("/cart", "similar_activity"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchSimilarActivity> page = Robolectric.buildActivity(SearchSimilarActivity.class, intent);
        SearchSimilarActivity similar = page.setup().get();
        tap(similar.findViewById(R.id.cart_similar_item));
        // No page may be started from the header tap.
        assertNull(shadowOf(similar).getNextStartedActivity());
        page.pause().stop().destroy();
    }

    @Test
    public void theCashierOpensOnItsRouteAndQuickPayLeavesTheOrderUnpaid() throws Exception {
        openCart();
        // An order created with no items; only its code is needed, to pass to the cashier.
        ShopStore.Order order = store().createOrder(Collections.<String>emptyList(), "");
        assertNotNull(order);
        // The route returns the pay component itself; null would mean nothing answers on it.
        IComponentPay pay = VMRouter.navigation("/component_pay/pay");
        assertNotNull(pay);
        pay.toHomePage(cart, Collections.singletonMap("url", URLConstants.BASE_URL + "pay/cashier?orderCode="
            + order.orderCode));
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // Quick pay gets the order code as JSON; the store must still show payment status 0 for
        // the order, and the order must still be listed.
        pay.payQuick(cart, PayType.QUICK_PAY_BY_UNION_TM, "{\"orderCode\":\"" + order.orderCode + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, store().order(String.valueOf(order.orderCode)).paymentStatus);
        assertFalse(store().orders().isEmpty());
    }

    @Test
    public void aServiceChosenForAPhoneJoinsItsLineAndTheTotal() throws Exception {
        openCart();
        // Tapping the service area of Aurora X9's row opens the service popup, read below as the
        // latest popup window.
        tap(row(0).findViewById(R.id.no_service_layout));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView offered = popup.getContentView().findViewById(R.id.coupon_popup_list);
        // the warranty and the accident cover, one kind each; choose the cover
        View cover = null;
        // Only the list's current child views are searched, and the loop stops at the first one
        // holding the cover's label.
        for (int i = 0; i < offered.getChildCount() && cover == null; i++) {
            cover = viewWithText(offered.getChildAt(i), "Accident cover, 1 year");
        }
        assertNotNull(cover);
        tap(cover);
        tap(popup.getContentView().findViewById(R.id.coupon_popup_button));
        await(() -> !store().cartLines().get(0).services.isEmpty());
        assertEquals("S6", store().cartLines().get(0).services.get(0).itemType());
        // 5999.00 + 299.00 cover + 2 x 1999.00
        await(() -> total().contains("10296"));
        await(() -> viewWithText(row(0), "Accident cover, 1 year") != null);
    }

    /** The clickable view under root whose text starts with the text (or holds a text view so). */
    private static View viewWithText(View root, String text) {
        // startsWith lets a label followed by more text, such as a price, still match.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // As the recursion unwinds, a non-clickable match gives way to the nearest
                    // clickable ancestor: a text inside a clickable row layout returns the layout,
                    // which an outer non-clickable parent then passes up unchanged.
                    return found.isClickable() || !root.isClickable() ? found : root;
                }
            }
        }
        return null;
    }

    // ---- rules the cart rests on, on its page

    @Test
    public void theStepperStopsAtThePurchaseLimitAndAtOne() throws Exception {
        // Breeze 5 may be bought 5 at a time; the cart holds 5
        store().cartLines().get(1).qty = 5;
        openCart();
        tap(row(1).findViewById(R.id.increase));
        // Half a second of looper time lets the limit's toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(cart.getString(R.string.shop_max), toastText());
        // 5999.00 + 5 x 1999.00, unchanged
        assertTrue(total(), total().contains("15994"));
        tap(row(0).findViewById(R.id.decrease));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        assertEquals(1, store().cartLines().get(0).qty);
        assertEquals(5, store().cartLines().get(1).qty);
    }

    @Test
    public void selectAllUnchecksEveryLineWhenAllAreCheckedAndChecksThemAgain() throws Exception {
        openCart();
        // Both lines start checked, so the first tap unchecks them all.
        View selectAll = cart.findViewById(R.id.rel_select_all);
        tap(selectAll);
        await(() -> !store().cartLines().get(0).selected && !store().cartLines().get(1).selected);
        // Every total of checked lines here (5999, 3998, 9997) contains 99, so a total ending in 0
        // with no 99 means nothing is counted.
        await(() -> total().endsWith("0") && !total().contains("99"));
        // a second tap within half a second counts as the same tap
        Thread.sleep(600);
        // The second tap rechecks both lines, and the total returns to 9997.
        tap(selectAll);
        await(() -> store().cartLines().get(0).selected && store().cartLines().get(1).selected);
        await(() -> total().contains("9997"));
    }
}
