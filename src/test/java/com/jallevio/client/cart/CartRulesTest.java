/*
 * Checks the cart's pricing, selection and quantity rules through the static helpers of
 * PriceFormatter and CartPriceUtils, then a few cart and recommendation views under Robolectric.
 * Each rule test builds CartItemInfo lines with the line helper and may mark one as a quick buy.
 * It passes them to a helper whose returned map, list or updated cart fields are compared with
 * worked figures. The view tests build widgets on the application context, bind data through their
 * adapters, and read back child ids, visibilities and bound items. The pull-to-refresh test turns
 * the main looper by hand so work posted during a gesture runs before the count is read.
 */
package com.jallevio.client.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.TimingRushBuyRuleBean;
import com.jallevio.client.cart.entities.CartSbomInfo;
import com.jallevio.client.cart.view.VerticalItemView;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.RecommendCardEntity;
import com.jallevio.client.framework.view.base.MeasureListView;
import com.jallevio.client.framework.view.base.RecommendCardView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CartPriceUtils;
import unnamed.PriceFormatter;

/**
 * The rules the cart page rests on: which lines can be checked, what the checked lines cost, when
 * everything counts as selected, and how far a line's quantity may go.
 */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
    /**
     * Builds one cart line whose price goes to init twice as a BigDecimal, with the SKU code "SKU"
     * plus the id and the given cause value. The id set afterwards is what selection by id and
     * toSkuList read back. Ordinary lines use a cause of 0 throughout.
     */
    private static CartItemInfo line(String id, String price, int qty, boolean selected, int cause) {
        CartItemInfo line = new CartItemInfo();
        line.init("item " + id, new BigDecimal(price), new BigDecimal(price), 1, 1, "SKU" + id, cause, "S0");
        line.setItemId(id);
        line.setQty(qty);
        line.setSelected(selected);
        return line;
    }

    /**
     * Attaches a rush-buy rule with seckill set and returns the same line, so the call can wrap
     * the line helper directly.
     */
    private static CartItemInfo quickBuy(CartItemInfo line) {
        TimingRushBuyRuleBean rush = new TimingRushBuyRuleBean();
        rush.setSeckill(true);
        line.setTimingRushBuyRule(rush);
        return line;
    }

    @Test
    public void theTotalIsTheCheckedLinesPricesTimesTheirQuantitiesWithTheirServices() {
        CartItemInfo phone = line("a", "5999.00", 1, true, 0);
        CartItemInfo cover = line("s", "299.00", 1, true, 0);
        // The cover goes in as an extended-accident service of the phone, not as a line of its
        // own, so its price reaches the total only through the phone.
        phone.getExtendAccidentList().add(cover);
        CartItemInfo twoPhones = line("b", "1999.00", 2, true, 0);
        CartItemInfo unchecked = line("c", "1999.00", 1, false, 0);
        CartInfo cart = new CartInfo();

        // Only checked lines count: 5999.00 + 299.00 + 2 × 1999.00 = 10296.00, while the unchecked
        // line's 1999.00 is left out. The same call also writes the sum and count into the cart
        // passed in.
        ArrayMap<String, Object> sums = PriceFormatter.calculate(Arrays.asList(phone, twoPhones, unchecked), cart);

        // 5999.00 + 299.00 cover + 2 x 1999.00
        assertEquals(0, new BigDecimal("10296.00").compareTo((BigDecimal) sums.get("totolPrice")));
        // The count is the sum of the checked lines' quantities, 1 + 2 = 3; the attached cover
        // adds nothing to it.
        assertEquals(3, sums.get("selectTotalSize"));
        // One line is unchecked, so allSelected is false.
        assertEquals(Boolean.FALSE, sums.get("allSelected"));
        assertEquals(Arrays.asList(phone, twoPhones), sums.get("selecteList"));
        // the cart follows, so the bottom bar and checkout show the same
        assertEquals(0, new BigDecimal("10296.00").compareTo(cart.getCashPay()));
        assertEquals(3, cart.getTotalNumber());
        // format renders the cash figure with two decimals.
        assertEquals("10296.00", PriceFormatter.format(cart.getCashPay()));
    }

    @Test
    public void aServiceIsBoughtOnceForEachItemOfItsLine() {
        CartItemInfo phones = line("a", "1999.00", 3, true, 0);
        phones.getExtendAccidentList().add(line("s", "100.00", 1, true, 0));
        // The service is priced once per unit of its parent line: 3 × (1999.00 + 100.00) =
        // 6297.00, not 3 × 1999.00 + 100.00 = 6097.00.
        assertEquals(0, new BigDecimal("6297.00").compareTo(PriceFormatter.linePrice(phones)));
    }

    @Test
    public void offShelfLinesAndSoldOutQuickBuysCannotBeChecked() {
        CartItemInfo normal = line("a", "10.00", 1, true, 0);
        // Quantity 9 with cause 7 still stays checkable, so a non-zero cause alone does not drop a
        // line.
        CartItemInfo overLimit = line("b", "10.00", 9, true, 7);
        CartItemInfo offShelf = line("c", "10.00", 1, true, 3);
        CartItemInfo unavailable = line("d", "10.00", 1, true, 15);
        CartItemInfo rushInStock = quickBuy(line("e", "10.00", 1, true, 0));
        CartItemInfo rushSoldOut = quickBuy(line("f", "10.00", 1, true, 6));

        // getNormalList keeps the input order. It drops the lines with cause 3 and cause 15, and
        // the quick buy with cause 6, while the quick buy with cause 0 stays.
        List<CartItemInfo> checkable = PriceFormatter.getNormalList(
            Arrays.asList(normal, overLimit, offShelf, unavailable, rushInStock, rushSoldOut));

        assertEquals(Arrays.asList(normal, overLimit, rushInStock), checkable);
        // off the shelf: "find similar"; a sold-out quick buy: "choose another version"
        assertTrue(CartPriceUtils.isDifferential(offShelf, false));
        assertFalse(CartPriceUtils.isValued(offShelf, false));
        assertTrue(CartPriceUtils.isValued(rushSoldOut, CartPriceUtils.isNeedPurchase(rushSoldOut)));
        assertFalse(CartPriceUtils.isDifferential(rushSoldOut, true));
        // A line without a rush-buy rule needs no purchase check.
        assertFalse(CartPriceUtils.isNeedPurchase(normal));
    }

    @Test
    public void selectAllHoldsWhenEveryCheckableLineIsCheckedAndTheCountFollowsTheCheckedIds() {
        List<CartItemInfo> normal = Arrays.asList(line("a", "10.00", 1, true, 0), line("b", "10.00", 4, true, 0));

        // getCheckedList keeps only lines whose item id is in the id list, here the single line b.
        assertEquals(1, PriceFormatter.getCheckedList(normal, Collections.singletonList("b")).size());
        // getTotalNum takes no arguments yet must report 4, the quantity of line b picked by the
        // call just above, so it is read right after that call.
        assertEquals(4, PriceFormatter.getTotalNum());
        assertFalse(PriceFormatter.isAllSelected(normal, Collections.singletonList("b")));
        // Ids matching no line, such as "gone", are ignored; it is enough that every checkable
        // line's id is present.
        assertTrue(PriceFormatter.isAllSelected(normal, Arrays.asList("a", "b", "gone")));
        // An empty line list never counts as all selected, even when ids are given.
        assertFalse(PriceFormatter.isAllSelected(Collections.<CartItemInfo>emptyList(), Arrays.asList("a")));

        // selectAllItems sets the selected flag on every line given. calculate accepts a null cart
        // here and still reports allSelected from those flags.
        PriceFormatter.selectAllItems(normal, false);
        assertEquals(Boolean.FALSE, PriceFormatter.calculate(normal, null).get("allSelected"));
        PriceFormatter.selectAllItems(normal, true);
        assertEquals(Boolean.TRUE, PriceFormatter.calculate(normal, null).get("allSelected"));
        // toSkuList yields the item ids set by the line helper, not the SKU codes passed to init.
        assertEquals(Arrays.asList("a", "b"), PriceFormatter.toSkuList(normal));
    }

    @Test
    public void removingAServiceOfALineDropsItWhereverItStandsAmongTheLinesServices() {
        CartItemInfo phone = line("a", "10.00", 1, true, 0);
        List<CartItemInfo> services = Arrays.asList(line("w", "1.00", 1, true, 0), line("x", "1.00", 1, true, 0),
            line("c", "1.00", 1, true, 0));
        services.get(0).setItemType("S1");
        services.get(1).setItemType("S6");
        services.get(2).setItemType("S15");
        phone.setSubItems(services);
        // After classifySubItem, getExtendAccidentList must hold the three services, of types S1,
        // S6 and S15, in the order given.
        phone.classifySubItem();
        // the care+ service, third of the line's services, is removed
        phone.delCartExtend(15);
        // Passing 15 drops only the S15 service, the last one, and leaves the first two in their
        // order.
        assertEquals(Arrays.asList(services.get(0), services.get(1)), phone.getExtendAccidentList());
    }

    @Test
    public void theQuantityLimitIsWhatTheServerLeavesElseTheSmallerOfTheSkuAndProductLimits() {
        CartItemInfo line = line("a", "10.00", 1, true, 0);
        CartSbomInfo sku = new CartSbomInfo();
        line.setSbom(sku);
        // With an empty CartSbomInfo the limit is 0.
        assertEquals(0, CartPriceUtils.getMinLimit(line));
        sku.setSbomLimit(5);
        assertEquals(5, CartPriceUtils.getMinLimit(line));
        sku.setProductLimit(2);
        // When both limits are set the smaller wins, min(5, 2) = 2; getBuyLimit and
        // getProductLimit give the same 2 here.
        assertEquals(2, CartPriceUtils.getMinLimit(line));
        assertEquals(2, CartPriceUtils.getBuyLimit(line));
        assertEquals(2, CartPriceUtils.getProductLimit(line));
        line.setInvalidCauseLeftValue(1);
        // Once invalidCauseLeftValue is set to 1, getMinLimit reports 1 instead of 2.
        assertEquals(1, CartPriceUtils.getMinLimit(line));
    }

    @Test
    public void aPriceCutSinceTheLineWasAddedIsTheDifferenceWithoutBinaryRounding() {
        // isReduced holds only when the first price is strictly below the second; equal prices and
        // a null first price both give false.
        assertTrue(CartPriceUtils.isReduced(new BigDecimal("1899.00"), new BigDecimal("1999.00")));
        assertFalse(CartPriceUtils.isReduced(new BigDecimal("1999.00"), new BigDecimal("1999.00")));
        assertFalse(CartPriceUtils.isReduced(null, new BigDecimal("1.00")));
        // A delta of 0.0 demands exactly 0.2. Plain double subtraction of 0.3 - 0.1 gives
        // 0.19999999999999998, so subtract must go through decimal arithmetic.
        assertEquals(0.2, CartPriceUtils.subtract(0.3, 0.1), 0.0);
        // format pads to two decimals, so 12.5 becomes 12.50.
        assertEquals("12.50", PriceFormatter.format(new BigDecimal("12.5")));
    }

    @Test
    public void aLineListBoundAgainWithAnotherRowLayoutShowsItsRowsInThatLayout() {
        // The cart row list here, and the framework row list further down, are each bound twice
        // with different layouts. The second layout must replace the first in the rows already
        // built.
        VerticalItemView rows = new VerticalItemView(RuntimeEnvironment.getApplication());
        VerticalItemView.ItemAdapter adapter = new VerticalItemView.ItemAdapter() {
            @Override
            public void bindView(View view, int position, Object item) {
            }
        };
        adapter.setProvider(Arrays.asList("a", "b"));
        rows.bindAdapter(adapter, R.layout.shopcart_gift_sublist_item);
        adapter.notifyDataChanged();
        // Rebinds the same adapter with the package row layout after rows from the gift layout
        // exist. The row at index 1 must then carry the package layout's root id and be visible.
        rows.bindAdapter(adapter, R.layout.shopcart_package_sublist_item);
        adapter.notifyDataChanged();
        assertEquals(R.id.package_item_view, rows.getChildAt(1).getId());
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());

        com.jallevio.client.framework.view.VerticalItemView skus =
                new com.jallevio.client.framework.view.VerticalItemView(RuntimeEnvironment.getApplication());
        com.jallevio.client.framework.view.VerticalItemView.Adapter skuAdapter =
                new com.jallevio.client.framework.view.VerticalItemView.Adapter() {
                    @Override
                    public void bindView(View itemView, int position, Object data) {
                    }
                };
        skuAdapter.setData(Arrays.asList("a", "b"));
        // The framework list runs the same bind, rebind and notify sequence under its own method
        // names.
        skus.setAdapter(skuAdapter, R.layout.shopcart_gift_sublist_item);
        skuAdapter.notifyDataSetChanged();
        skus.setAdapter(skuAdapter, R.layout.shopcart_package_sublist_item);
        skuAdapter.notifyDataSetChanged();
        assertEquals(R.id.package_item_view, skus.getChildAt(1).getId());
    }

    @Test
    public void aSkuListThatTellsItsSameItemsBindsTheNewAndChangedOnes() {
        com.jallevio.client.framework.view.VerticalItemView skus =
                new com.jallevio.client.framework.view.VerticalItemView(RuntimeEnvironment.getApplication());
        // Collects each item handed to bindView, in call order.
        final List<Object> bound = new ArrayList<>();
        com.jallevio.client.framework.view.VerticalItemView.Adapter skuAdapter =
                new com.jallevio.client.framework.view.VerticalItemView.Adapter() {
                    @Override
                    public void bindView(View itemView, int position, Object data) {
                        bound.add(data);
                    }

                    @Override
                    public <T> boolean isSameItem(T oldTag, T newData) {
                        // Items count as the same when equal, so a position whose data did not
                        // change is not bound again.
                        return newData.equals(oldTag);
                    }
                };
        skuAdapter.setData(Arrays.asList("a", "b"));
        skus.setAdapter(skuAdapter, R.layout.shopcart_gift_sublist_item);
        skuAdapter.notifyDataSetChanged();
        skuAdapter.setData(Arrays.asList("a", "c"));
        skuAdapter.notifyDataSetChanged();
        // The first pass binds a and b. When the data becomes a, c only position 1 changed, so
        // only c is bound, giving a, b, c.
        assertEquals(Arrays.asList("a", "b", "c"), bound);
    }

    @Test
    public void theCartListPulledToRefreshAgainAfterARefreshEndedRefreshesAgain() {
        MeasureListView list = new MeasureListView(RuntimeEnvironment.getApplication());
        // A one-element array so the lambda can increase the count.
        int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);
        pullDown(list);
        assertEquals(1, refreshes[0]);
        // hideHeader ends the first refresh, and a second of idling lets any work the list posted
        // run before the next pull.
        list.hideHeader();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullDown(list);
        assertEquals(2, refreshes[0]);
    }

    /**
     * Drags straight down at x 10 from y 0 through 150 to 300 and lifts, then idles the main
     * looper a second so work posted during the gesture runs before the count is checked.
     */
    private static void pullDown(MeasureListView list) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anEmptyCartRecommendationCardShowsItsAddToCartButtonAndItsStock() {
        // With showAddCart and productOutStock both "1", the card must show its add-to-cart button
        // and its out-of-stock block; the click listener passed does nothing.
        RecommendCardView2 card = new RecommendCardView2(RuntimeEnvironment.getApplication(), null);
        RecommendCardEntity phone = new RecommendCardEntity();
        phone.setProductName("Aurora X9 Pro");
        phone.setProductPrice("5999");
        phone.setShowAddCart("1");
        phone.setProductOutStock("1");
        card.setData(phone, view -> { }, 2);
        assertEquals(View.VISIBLE, card.findViewById(R.id.add_to_cart_rel).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.category_ll_out_of_stock).getVisibility());
    }

    @Test
    public void anEmptyCartRecommendationAtItsListPriceShowsThatPrice() {
        PrdRecommendDetailEntity phone = new PrdRecommendDetailEntity();
        phone.setName("Aurora X9 Pro");
        phone.setPrice("5999");
        phone.setPriceMode(1);
        phone.setPriceLabel(1);
        RecommendPrdInfoListAdapter adapter = new RecommendPrdInfoListAdapter(Collections.singletonList(phone),
                RuntimeEnvironment.getApplication(), false, false);
        // A FrameLayout serves as the parent of the created row, and view type 0 is passed.
        RecommendPrdInfoListAdapter.MyViewHolder row =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // With price mode 1 and price label 1, the bound row must show its price view.
        assertEquals(View.VISIBLE, row.recommendPrdPrice.getVisibility());
    }
}
