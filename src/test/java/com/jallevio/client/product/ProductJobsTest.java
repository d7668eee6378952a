package com.jallevio.client.product;

import static com.jallevio.client.AppPages.await;
import static com.jallevio.client.AppPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.CarrierCert;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.ConsultationInfo;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SkuDetailDispInfosEntity;
import com.huawei.jallevio.data.bean.StoreListEntity;
import com.huawei.jallevio.data.manager.CouponProductsManager;
import com.huawei.jallevio.data.requests.product.ProductBasicInfoRequest;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.AppPages;
import com.jallevio.client.R;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.coupon.entities.CouponInfo;
import com.jallevio.client.coupon.entities.QueryCouponInfoByCodesResp;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;
import com.jallevio.client.product.adapter.ShopListAdapter;
import com.jallevio.client.product.fragment.CarrierCertFragment;
import com.jallevio.client.product.fragment.CommentDetailActivity;
import com.jallevio.client.product.fragment.DiyPackageSettlementActivity;
import com.jallevio.client.product.fragment.GalleryActivity;
import com.jallevio.client.product.fragment.PurchaseConsultationActivity;
import com.jallevio.client.product.fragment.MoreDiscountProductsActivity;
import com.jallevio.client.product.fragment.ProductCommentActivity;
import com.jallevio.client.product.fragment.ProductUserExperienceActivity;
import com.jallevio.client.product.fragment.RecommendActivity;
import com.jallevio.client.product.fragment.RnProductDetailActivity;
import com.jallevio.client.product.fragment.TeamBuyDetailActivity;
import com.jallevio.client.product.rn.RnCarDetailActivity;
import com.jallevio.client.product.scene.SceneWebActivity;
import com.jallevio.client.product.view.adapter.CarrierCertImgAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DiyPackageCache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The product jobs as the app reaches them: jallevio:// links and routes through the product component,
 * followed from a page of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * The routes and links of this class are followed from this activity, so its shadow records
     * every page they start.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Answers the pages' requests; its store and catalogue are read back to check reviews, replies
     * and cart state.
     */
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * Pops the oldest intent the host started and not yet read, failing the test if navigation
     * started nothing; each call consumes one intent.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    @Test
    public void aProductLinkOpensTheDetailPageForItsProduct() {
        // navigationByUrl returns true when the link was handled; its query parameters reach the
        // started intent as string extras.
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/detail?prdId=10001&skuCode=SKU10001"));
        Intent intent = nextStarted();
        assertEquals(RnProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10001", intent.getStringExtra("prdId"));
        assertEquals("SKU10001", intent.getStringExtra("skuCode"));
    }

    @Test
    public void theDetailRouteOpensTheDetailPage() {
        // The comdetail route opens the same detail page as a product link, here with only prdId
        // set.
        VMPostcard postcard = new VMPostcard("/product/comdetail");
        postcard.withString("prdId", "10002");
        VMRouter.navigation(app, postcard);
        Intent intent = nextStarted();
        assertEquals(RnProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("prdId"));
    }

    @Test
    public void aGalleryLinkOpensTheGalleryAtItsPictureWithOnePagePerPicture() {
        // The picture list travels as a URI-encoded JSON array, and index 1 selects the second
        // picture.
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/gallery?index=1"
            + "&image_arrays=" + android.net.Uri.encode("[\"http://127.0.0.1/a.png\",\"http://127.0.0.1/b.png\","
            + "\"http://127.0.0.1/c.png\"]")));
        Intent intent = nextStarted();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // The router turned the JSON array into a string-array-list extra of three items.
        assertEquals(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"),
            intent.getStringArrayListExtra("image_arrays"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Idling the main looper lets the pager settle on its starting item.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = gallery.findViewById(R.id.my_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The current item is zero-based; the indicator shows it one-based, so item 1 of 3 reads
        // "2" and "3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) gallery.findViewById(R.id.pic_indicater_index)).getText().toString());
        assertEquals("3", ((TextView) gallery.findViewById(R.id.pic_indicater_length)).getText().toString());
    }

    /** The reviews page of a product as its link opens it, once its first page of reviews is listed. */
    private org.robolectric.android.controller.ActivityController<ProductCommentActivity> openReviews() throws Exception {
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/productcomment?prdId=10001&sbomCode=SKU10001"));
        Intent intent = nextStarted();
        assertEquals(ProductCommentActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ProductCommentActivity> controller =
            Robolectric.buildActivity(ProductCommentActivity.class, intent).setup();
        // The wait needs items beyond the header rows both in the adapter and laid out as
        // children, so reviewRow can find a row afterwards.
        ListView list = controller.get().findViewById(R.id.comment_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
            && list.getChildCount() > list.getHeaderViewsCount());
        // Callers own the controller and destroy it when they are done.
        return controller;
    }

    /** The row of the list that shows the review with the given text, laid out on the screen. */
    private static View reviewRow(ListView list, String content) {
        // Only laid-out children are searched, so a review scrolled off screen counts as missing;
        // rows without user_comment, such as headers, pass the null check and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.user_comment);
            if (text != null && content.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + content);
    }

    @Test
    public void theReviewsOfAProductListWhatTheShopHoldsAndOneOpensWithItsReplies() throws Exception {
        org.robolectric.android.controller.ActivityController<ProductCommentActivity> controller = openReviews();
        ProductCommentActivity page = controller.get();
        ListView list = page.findViewById(R.id.comment_list);
        java.util.List<String> contents = new java.util.ArrayList<>();
        // Headers and footers yield items that are not CommentsEntity, so only review entities are
        // collected, in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof CommentsEntity) {
                contents.add(((CommentsEntity) list.getAdapter().getItem(i)).getContent());
            }
        }
        assertEquals(Arrays.asList("Bright screen and the battery lasts two days.", "Great camera, a little heavy."),
            contents);
        // the reviews stand in rows of the page, under its title
        View row = reviewRow(list, "Bright screen and the battery lasts two days.");
        // The row has real height and the list is taller than left_btn, so the list is laid out on
        // the page rather than collapsed.
        assertTrue(row.isShown() && row.getHeight() > 0 && list.getHeight() > page.findViewById(R.id.left_btn).getHeight());
        assertEquals("Lin", ((TextView) row.findViewById(R.id.comment_user_name)).getText().toString());
        // a tap on the review's replies opens them all, as the shop holds them
        AppPages.tap(row.findViewById(R.id.btn_all_reply));
        // The page's replyPresenter field holds the AllReplyDialog; the wait needs its dialog
        // shown and its adapter holding all 4 replies of the review.
        unnamed.AllReplyDialog replies = page.replyPresenter;
        await(() -> replies.dialog.isShowing() && replies.replyAdapter != null && replies.replyAdapter.getCount() == 4);
        // Item 0 is the shop's reply and item 3 is by Ken, in the order the backend holds them.
        assertEquals("Thank you for your review, enjoy your new phone!",
            ((com.huawei.jallevio.data.bean.CommentReply) replies.replyAdapter.getItem(0)).getReplyContent());
        assertEquals("Ken", ((com.huawei.jallevio.data.bean.CommentReply) replies.replyAdapter.getItem(3)).getReplyerName());
        controller.pause().stop().destroy();
    }

    @Test
    public void theProductHandedToTheReviewsPageKeepsItsChosenExtrasWhenItsIntentIsWrittenOut() {
        // setExtendInfoSelected(1, …) stores a chosen extra under slot 1, which
        // obtainExtendInfoSelected(1) must return after the round trip.
        ProductBasicInfoLogic product = new ProductBasicInfoLogic();
        product.setExtendInfoSelected(1, new com.huawei.jallevio.data.bean.ExtendInfo(7001L, "Care pack", "99", 10001L));
        Intent intent = new Intent().putExtra("prdInfo", product);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // The intent is written to a Parcel and read back, so the extra goes through Java
        // serialization as it does when an intent crosses processes.
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without it createFromParcel would read from the end of
        // the written data.
        parcel.setDataPosition(0);
        ProductBasicInfoLogic read = (ProductBasicInfoLogic) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("prdInfo");
        parcel.recycle();
        assertEquals("Care pack", read.obtainExtendInfoSelected(1).getSkuName());
    }

    @Test
    public void theReviewsPageShowsOneListAfterItIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<ProductCommentActivity> controller = openReviews();
        // recreate tears the activity down and rebuilds it from its saved state; frameLayout must
        // then hold exactly one child, so restored content must not be added a second time.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.frameLayout)).getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void likingOrReplyingToAReviewAsksForTheSignInFirst() throws Exception {
        org.robolectric.android.controller.ActivityController<ProductCommentActivity> controller = openReviews();
        ProductCommentActivity page = controller.get();
        View row = reviewRow(page.findViewById(R.id.comment_list), "Bright screen and the battery lasts two days.");
        // signed out, a like waits for the sign-in and is not counted
        AppPages.tap(row.findViewById(R.id.comment_like));
        // idleFor runs the tap's delayed work; the count stays "0" because no user is signed in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("0", ((TextView) row.findViewById(R.id.comment_like_num)).getText().toString());
        // and a reply opens no input before it
        AppPages.tap(row.findViewById(R.id.btn_reply));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // replyDialog may never have been built, so null counts as not shown.
        assertTrue(page.accountReplyPresenter.replyDialog == null || !page.accountReplyPresenter.replyDialog.isShowing());
        // from the review's replies, the reply that was written waits for the sign-in too
        AppPages.tap(row.findViewById(R.id.btn_all_reply));
        unnamed.AllReplyDialog replies = page.replyPresenter;
        await(() -> replies.dialog.isShowing() && replies.replyAdapter.getCount() == 4);
        // ll_layout in the replies dialog is the entry to writing a reply; the input that opens is
        // the page's accountReplyPresenter.
        AppPages.tap(replies.dialog.findViewById(R.id.ll_layout));
        unnamed.ReplyPopWindow input = page.accountReplyPresenter;
        assertTrue(input.replyDialog.isShowing());
        input.inputEditText.setText("Which colour did you pick?");
        // a second tap on a reply within 800 ms is taken for a repeat and dropped
        Thread.sleep(900);
        // release_bt sends the reply: signed out, the input closes, its text stays in the field
        // and the backend still holds 4 replies, so nothing was posted.
        AppPages.tap(input.replyDialog.findViewById(R.id.release_bt));
        assertTrue(!input.replyDialog.isShowing());
        assertEquals("Which colour did you pick?", input.inputEditText.getText().toString());
        assertEquals(4, backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).get(0).replies.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void aReviewLinkOpensTheReviewWithItsReplies() throws Exception {
        // The link uses a commentId taken from the backend store, so it names a review that
        // exists.
        com.jallevio.backend.ShopStore.Review review =
            backend.getStore().reviewsOf(backend.getCatalogue().product("10001")).get(0);
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/comment?prdId=10001&rmsid="
            + review.commentId));
        Intent intent = nextStarted();
        assertEquals(CommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<CommentDetailActivity> controller =
            Robolectric.buildActivity(CommentDetailActivity.class, intent).setup();
        // head_list shows the single review and relpy_list its replies; the wait subtracts header
        // and footer views to count replies alone.
        ListView head = controller.get().findViewById(R.id.head_list);
        ListView replies = controller.get().findViewById(R.id.relpy_list);
        await(() -> head.getAdapter() != null && head.getAdapter().getCount() == 1
            && replies.getAdapter().getCount() - replies.getHeaderViewsCount() - replies.getFooterViewsCount() == 4);
        assertEquals(review.content, ((CommentsEntity) head.getAdapter().getItem(0)).getContent());
        // The item right after the headers plus one is the second reply.
        assertEquals("Does it charge fast too?", ((com.huawei.jallevio.data.bean.CommentReply)
            replies.getAdapter().getItem(replies.getHeaderViewsCount() + 1)).getReplyContent());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTeamBuyLinkOpensTheTeamBuyPageWithNoErrorTextOverIt() {
        // The page URL is URI-encoded into the url parameter and must arrive decoded, unchanged,
        // in the url extra.
        String url = URLConstants.getTeamBuyDetailUrl();
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/teambuy?url="
            + android.net.Uri.encode(url)));
        Intent intent = nextStarted();
        assertEquals(TeamBuyDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        org.robolectric.android.controller.ActivityController<TeamBuyDetailActivity> controller =
            Robolectric.buildActivity(TeamBuyDetailActivity.class, intent).setup();
        TeamBuyDetailActivity page = controller.get();
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.singleWbView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/teamBuy/detail"));
        assertTrue(page.findViewById(R.id.singleWbView).isShown());
        // Each id is one of the page's error or retry views; any of them visible fails the test.
        assertNoneShown(page, R.id.honor_channel_network_error, R.id.honor_channel_server_error, R.id.system_busy,
            R.id.try_again_later, R.id.refresh);
        controller.pause().stop().destroy();
    }

    /**
     * isShown is false when the view or any ancestor is hidden; the message names the resource
     * entry that showed. Every id must exist in the page, since a null view would throw on
     * isShown.
     */
    private static void assertNoneShown(Activity page, int... ids) {
        for (int id : ids) {
            assertTrue(page.getResources().getResourceEntryName(id) + " shows over the page",
                !page.findViewById(id).isShown());
        }
    }

    @Test
    public void anExperienceLinkListsThePostsOfItsProducts() {
        // The comma-separated disPlayId becomes a string-list extra of two items, while
        // mainProductId stays a single string.
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/experience?disPlayId=11,12&mainProductId=10001"));
        Intent intent = nextStarted();
        assertEquals(ProductUserExperienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("11", "12"), intent.getStringArrayListExtra("disPlayId"));
        assertEquals("10001", intent.getStringExtra("mainProductId"));
    }

    @Test
    public void aCarLinkOpensTheCarDetailPage() {
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/cardetail?prdId=20001"));
        Intent intent = nextStarted();
        assertEquals(RnCarDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20001", intent.getStringExtra("prdId"));
    }

    @Test
    public void aShopLinkToAProductOfTheCarListOpensTheCarDetailPage() {
        // The shop's settings list the car products by app version (WhiteListRequest stores them).
        SharedPerformanceManager.getInstance(app).putEncryptedString("apk_toCardRnPrdDetail_prdList",
            "[{\"" + AppUtils.getVersionCode(app) + "\":\"20001\"}]");
        // Given an https product page on the shop's domain, the test expects the car detail page,
        // because 20001 is listed for the running app's version code.
        PageUtils.startActivityByPrdUrl(app, "https://" + EnvConstants.getBaseDomain()
            + "/product/20001.html?type=productDetail&prdId=20001", false, 0);
        Intent intent = nextStarted();
        assertEquals(RnCarDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20001", intent.getStringExtra("prdId"));
    }

    /**
     * Routes /product/morediscount with the given sbomCode, checks that the started page is the
     * discount page and builds it; callers wait for its data.
     */
    private MoreDiscountProductsActivity openMoreDiscounts(String sbomCode) {
        VMPostcard postcard = new VMPostcard("/product/morediscount");
        postcard.withString("sbomCode", sbomCode);
        VMRouter.navigation(app, postcard);
        Intent intent = nextStarted();
        assertEquals(MoreDiscountProductsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MoreDiscountProductsActivity.class, intent).setup().get();
    }

    @Test
    public void moreDiscountsListTheProductsOfAProductsOnlyPromotion() throws Exception {
        MoreDiscountProductsActivity page = openMoreDiscounts("SKU10006");
        // At least four adapter items: the loop below skips items whose view has no
        // tv_product_name, which leaves the three products.
        await(() -> {
            ListView list = page.findViewById(R.id.lv_products);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 4;
        });
        TextView rule = page.findViewById(R.id.tv_discount_type_title);
        assertEquals("Free shipping on wearables", rule.getText().toString());
        ListView list = page.findViewById(R.id.lv_products);
        java.util.List<String> names = new java.util.ArrayList<>();
        String watchPrice = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each item, so every item is
            // read, not only those on screen.
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_product_name) == null) {
                continue;
            }
            String name = ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString();
            names.add(name);
            if ("Pulse Watch 3".equals(name)) {
                watchPrice = ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString();
            }
        }
        assertEquals(Arrays.asList("Pulse Watch 3", "Pulse Band 7", "Echo Buds 2"), names);
        assertEquals("\u00a51299.00", watchPrice);
    }

    @Test
    public void moreDiscountsOfAProductThatTheShopDoesNotKnowShowNoProducts() throws Exception {
        MoreDiscountProductsActivity page = openMoreDiscounts("SKU99999");
        // The wait is for the empty state, and alert_layout must stay GONE, so an unknown code
        // shows no products rather than an error.
        await(() -> page.findViewById(R.id.no_product).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, page.findViewById(R.id.alert_layout).getVisibility());
    }

    @Test
    public void moreDiscountsShowOneTabPerPromotionOfAPhone() throws Exception {
        MoreDiscountProductsActivity page = openMoreDiscounts("SKU10001");
        await(() -> {
            JallevioViewPager pager = page.findViewById(R.id.viewpager);
            return pager != null && pager.getAdapter() != null;
        });
        JallevioViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void recommendationsOfAProductPutItsCategoryFirst() throws Exception {
        VMPostcard postcard = new VMPostcard("/product/invRecommend");
        postcard.withString("prdId", "10001");
        VMRouter.navigation(app, postcard);
        Intent intent = nextStarted();
        assertEquals(RecommendActivity.class.getName(), intent.getComponent().getClassName());
        RecommendActivity page = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        // productList fills asynchronously; the product named first shares the category of 10001,
        // and the list and the adapter both hold all 9.
        await(() -> page.productList.size() > 0);
        assertEquals("Aurora X9 Pro", page.productList.get(0).getName());
        assertEquals(9, page.productList.size());
        assertEquals(9, page.recyclerView.getAdapter().getItemCount());
    }

    // ---- purchase consultation, DIY package, coupons, user-experience posts

    private <T extends Activity> T open(VMPostcard postcard, Class<T> page) {
        // Follows the postcard from the host, checks that the started intent names the page class,
        // and builds that page from the intent.
        VMRouter.navigation(app, postcard);
        Intent intent = nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Null until the fragment has a view; the consultation test's wait depends on that null.
     */
    private static ListView listOf(androidx.fragment.app.Fragment fragment) {
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list_consultations);
    }

    @Test
    public void onlineServiceReturnsToTheConsultationsOfItsProductWithTheirFaq() throws Exception {
        // the online service that the consultation page opens (whereFrom 3) goes back to it on its route
        VMPostcard service = new VMPostcard("/service/index");
        service.withInt("whereFrom", 3).withString("prdId", "10001")
            .withString("url", URLConstants.BASE_URL + "service/online.html");
        com.jallevio.client.service.activity.OnlineSeviceActivity online =
            open(service, com.jallevio.client.service.activity.OnlineSeviceActivity.class);
        // Back is sent with a null event; the page it starts is read from the online page's own
        // shadow, not from the host's.
        online.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Intent intent = shadowOf(online).getNextStartedActivity();
        assertEquals(PurchaseConsultationActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseConsultationActivity page = Robolectric.buildActivity(PurchaseConsultationActivity.class, intent)
            .setup().get();
        // the pages in the order of their tags: all, FAQ, product, delivery, after-sale, payment
        java.util.function.IntFunction<ListView> pageList = index -> {
            // Collects only PurchaseConsultationFragment instances, in fragment-manager order, and
            // returns the list of the one at index once it has an adapter, otherwise null.
            java.util.List<androidx.fragment.app.Fragment> pages = new java.util.ArrayList<>();
            for (androidx.fragment.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof com.jallevio.client.product.fragment.PurchaseConsultationFragment) {
                    pages.add(fragment);
                }
            }
            ListView list = pages.size() > index ? listOf(pages.get(index)) : null;
            return list != null && list.getAdapter() != null ? list : null;
        };
        // More than 3 adapter items are needed because headers and footers count alongside the 3
        // consultations; the FAQ list must exist too.
        await(() -> pageList.apply(0) != null && pageList.apply(0).getAdapter().getCount() > 3 && pageList.apply(1) != null);
        ListView all = pageList.apply(0);
        // The first item after the headers is the consultation whose text is
        // CONSULTATION_QUESTION.
        assertEquals(CONSULTATION_QUESTION, ((ConsultationInfo) all.getAdapter().getItem(all.getHeaderViewsCount())).getContent());
        assertEquals(3, all.getAdapter().getCount() - all.getFooterViewsCount() - all.getHeaderViewsCount());
        ListView faq = pageList.apply(1);
        assertEquals("Is a charger in the box?",
            ((com.huawei.jallevio.data.bean.FrequentyQuestions) faq.getAdapter().getItem(faq.getHeaderViewsCount()))
                .getQuestion());
        assertEquals(View.GONE, page.findViewById(R.id.no_data_layout).getVisibility());
    }

    private static final String CONSULTATION_QUESTION = "How soon does it ship to Shenzhen?";

    @Test
    public void aLinkToAnotherShopPageInTheOnlineServiceOpensInItsPage() throws Exception {
        VMPostcard service = new VMPostcard("/service/index");
        service.withString("url", URLConstants.BASE_URL + "service/online.html");
        com.jallevio.client.service.activity.OnlineSeviceActivity online =
            open(service, com.jallevio.client.service.activity.OnlineSeviceActivity.class);
        android.webkit.WebView web = online.findViewById(R.id.singleWbView);
        String faq = URLConstants.BASE_URL + "service/faq.html";
        // the page's web view hands each link it follows to the page's client
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, faq);
        // The client loaded the link into the same web view instead of opening another page.
        assertEquals(faq, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theDiyPackageShowsItsTwoPartsAndSettlesTheChosenOne() throws Exception {
        // the detail page hands its product (fetched by the app's detail request) to the DIY page
        java.util.concurrent.atomic.AtomicReference<ProductBasicInfoEntity> detail = new java.util.concurrent.atomic.AtomicReference<>();
        // The request runs asynchronously and reports through the callback; a failure is ignored
        // and leaves the reference null, so the wait below does not pass.
        JallevioDataManager.startRequest(new ProductBasicInfoRequest().setPrdId("10001"),
            new com.huawei.jallevio.data.Callback<ProductBasicInfoEntity>() {
                @Override
                public void onSuccess(ProductBasicInfoEntity response) {
                    detail.set(response);
                }

                @Override
                public void onFail(int errorCode, String error) {
                }
            });
        await(() -> detail.get() != null);
        ProductBasicInfoLogic logic = new ProductBasicInfoLogic();
        logic.setBasicInfo(detail.get());
        // The cache is a singleton keyed by product id; the DIY page is routed with the same id as
        // prd_id.
        DiyPackageCache.getInstance().put("10001", logic);

        VMPostcard postcard = new VMPostcard("/product/diypackage");
        postcard.withString("prd_id", "10001");
        DiyPackageSettlementActivity page = open(postcard, DiyPackageSettlementActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        JallevioViewPager groups = page.findViewById(R.id.id_viewpager);
        assertEquals(2, groups.getAdapter().getCount());
        // The first fragment's diy_package_parts holds one CheckBox per part; child 0 must be the
        // screen protector.
        android.widget.CheckBox protector = (android.widget.CheckBox)
            ((ViewGroup) page.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.diy_package_parts)).getChildAt(0);
        assertTrue(protector.getText().toString().startsWith("Screen protector"));
        // setChecked fires the box's listener without a tap, and the total drops the decimals:
        // 5999.00 + 49.00 shows as ¥6048.
        protector.setChecked(true);
        // 5999.00 for the phone and 49.00 for the part
        assertEquals("\u00a56048", ((TextView) page.findViewById(R.id.shopcart_price_text)).getText().toString());
        tap(page.findViewById(R.id.shopcart_buy_btn));
        // The buy button starts the order confirmation with a URL naming the package and only the
        // checked part, SKU30001, not the unchecked SKU30002.
        Intent confirm = shadowOf(page).getNextStartedActivity();
        String url = confirm.getStringExtra("url");
        assertTrue(url, url.contains("order/confirm") && url.contains("packageCode=PK10001")
            && url.contains("diySbomCodes=SKU30001") && !url.contains("SKU30002"));
    }

    @Test
    public void aCouponPageListsTheProductsItAppliesTo() throws Exception {
        VMPostcard postcard = new VMPostcard("/product/coupon");
        postcard.withString("couponBatchCode", "B1001");
        VMRouter.navigation(app, postcard);
        org.robolectric.android.controller.ActivityController<com.jallevio.client.coupon.activity.CouponProductsActivity>
            controller = Robolectric.buildActivity(com.jallevio.client.coupon.activity.CouponProductsActivity.class,
            nextStarted()).setup();
        ListView products = controller.get().findViewById(R.id.coupon_product_list_view);
        // Waits until the adapter holds more than its footers; item 0 is then inflated fresh
        // through getView.
        await(() -> products.getAdapter() != null && products.getAdapter().getCount() > products.getFooterViewsCount());
        assertEquals("Aurora X9", ((TextView) products.getAdapter().getView(0, null, products)
            .findViewById(R.id.c_product_name)).getText().toString());
        // leaving the page lets its manager go, as the app does
        controller.pause().stop().destroy();
    }

    /** Collects what the coupon products manager posts. */
    public static class PostedProducts {
        /**
         * A copy-on-write list, since events may be added on the posting thread while the test
         * thread reads it.
         */
        final java.util.List<SkuDetailDispInfosEntity> posted = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * While the object is registered, EventBus calls this for each posted
         * SkuDetailDispInfosEntity.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onEvent(SkuDetailDispInfosEntity entity) {
            posted.add(entity);
        }
    }

    @Test
    public void theProductsOfTwoCouponsSharingACodeArePostedWhenTheirCodesFillMoreThanAPage() throws Exception {
        // 101 codes: a coupon of the product and 99 codes of none, and a coupon of the product alone
        StringBuilder codes = new StringBuilder("SKU10001");
        // i runs from 1 to 99, so the first coupon's codes are SKU10001 then NONE1 to NONE99,
        // joined by |, 100 codes in all.
        for (int i = 1; i < 100; i++) {
            codes.append("|NONE").append(i);
        }
        CouponInfo first = new CouponInfo();
        first.setApplySbomCode(codes.toString());
        CouponInfo second = new CouponInfo();
        second.setApplySbomCode("SKU10001");
        QueryCouponInfoByCodesResp answer = new QueryCouponInfoByCodesResp();
        answer.setSuccess(true);
        answer.setCouponInfos(Arrays.asList(first, second));
        PostedProducts page = new PostedProducts();
        org.greenrobot.eventbus.EventBus.getDefault().register(page);
        // The manager singleton is released before and after the run, and onSuccess is fed the
        // built answer directly instead of a network response.
        CouponProductsManager.getInstance(app).release();
        CouponProductsManager.getInstance(app).onSuccess(answer);
        await(() -> !page.posted.isEmpty());
        // Unregistered only after the first post arrives, so the event is not missed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(page);
        // each page of codes finds the product once
        assertEquals(2, page.posted.get(0).getCurrentSkuDetailDispInfos().size());
        CouponProductsManager.getInstance(app).release();
    }

    @Test
    public void aCouponIsClaimedOnceAndASecondClaimIsRefused() throws Exception {
        java.util.List<CouponCodeEntity> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Two claims run one after the other: each pass waits for its own answer before the next
        // claim, so answers.get(0) is the first claim.
        for (int i = 0; i < 2; i++) {
            com.jallevio.client.mine.manager.UserCenterManager.getInstance(app).getCouponCode("A1001", "B1001", false,
                new unnamed.RequestCallback<CouponCodeEntity>() {
                    @Override
                    public void onSuccess(CouponCodeEntity entity) {
                        answers.add(entity);
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
            // A fresh effectively final copy, since the lambda cannot capture the changing loop
            // variable i.
            int expected = i + 1;
            await(() -> answers.size() == expected);
        }
        assertEquals(CouponCodeEntity.COUPON_SUCCESS, answers.get(0).obtainReturnCode());
        assertEquals(CouponCodeEntity.GAME_OVER, answers.get(1).obtainReturnCode());
    }

    @Test
    public void theExperiencePostsOfAProductAreListedWithNoErrorTextOverThem() throws Exception {
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/experience?disPlayId=10001&mainProductId=10001"));
        ProductUserExperienceActivity page = Robolectric.buildActivity(ProductUserExperienceActivity.class, nextStarted())
            .setup().get();
        // Waits for both posts; the list must then be visible with no error or progress view over
        // it.
        await(() -> page.productList.size() == 2);
        assertEquals("Two weeks with the Aurora X9", page.productList.get(0).getTitle());
        assertTrue(page.findViewById(R.id.recyclerview).isShown());
        assertNoneShown(page, R.id.network_error, R.id.server_error, R.id.progress_layout);
    }

    @Test
    public void theCouponLinkOfTheDetailPageOpensTheCouponPage() {
        assertTrue(VMRouter.navigationByUrl(app, "jallevio://com.jallevio.client/product/couponlist?prdId=10001"));
        Intent intent = nextStarted();
        // The coupon list opens in a generic single-page activity whose url extra ends in
        // member/coupon.
        assertTrue(intent.getComponent().getClassName().endsWith(".SinglePageActivity"));
        assertTrue(intent.getStringExtra("url").endsWith("member/coupon"));
    }

    @Test
    public void backOnAScenePageThatFailedToLoadClosesIt() {
        // The product component is fetched from the router by its path; toScenePage then starts
        // the scene page with these params.
        IComponentProduct product = VMRouter.navigation("/component_product/product");
        Map<String, String> params = new HashMap<>();
        params.put("prdId", "10001");
        params.put("skuCode", "SKU10001");
        // A scene URL that the test expects the page to fail to load.
        params.put("sceneAppUrl", URLConstants.getMallUrl() + "scene/none.html?prdId=10001");
        product.toScenePage(app, params);
        SceneWebActivity page = Robolectric.buildActivity(SceneWebActivity.class, nextStarted()).setup().get();
        // Back is sent as a key-down event; the page then asks its WebView for a status by
        // evaluating JavaScript and decides in that callback, which the test answers.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // the page did not load, so the WebView answers the question for its status with "null"
        shadowOf((WebView) page.findViewById(R.id.scene_webview)).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue("back did not close the page", page.isFinishing());
    }

    @Test
    public void aReloadedStoreListMovesTheChoiceFromAStoreOutOfStockToTheFirstInStock() {
        // Store 1 is never marked in stock; store 2 is.
        StoreListEntity.StoreListDTO gone = new StoreListEntity.StoreListDTO(), open = new StoreListEntity.StoreListDTO();
        gone.setStoreId("1");
        open.setStoreId("2");
        open.setHasInventory(true);
        ShopListAdapter adapter = new ShopListAdapter(store -> { });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Setting the list as content lets it lay out, so its child rows exist for the assert.
        app.setContentView(list);
        // The choice is set before the items, so setItems must move it: row 1, the in-stock store,
        // ends up checked.
        adapter.setSelectedStore(gone);
        adapter.setItems(Arrays.asList(gone, open));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cbIcon)).isChecked());
    }

    @Test
    public void theCarrierCertificatesStayListedAfterTheirPageIsRecreated() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
            Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
            new CarrierCertFragment(page, new CarrierCertImgAdapter(page, Arrays.asList(new CarrierCert())))).commitNow();
        controller.recreate();
        RecyclerView certs = controller.get().findViewById(R.id.business_qualification_rv);
        assertNotNull("no certificates listed", certs.getAdapter());
        assertEquals(1, certs.getAdapter().getItemCount());
    }
}
