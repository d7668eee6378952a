package com.jallevio.client.address;

import static com.jallevio.client.AppPages.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.backend.ShopStore;
import com.jallevio.client.AppPages;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.address.activity.AddressEditActivity;
import com.jallevio.client.address.activity.AddressListActivity;
import com.jallevio.client.address.activity.HonorOfflineStoreActivity;
import com.jallevio.client.address.activity.HonorStoreDetailsActivity;
import com.jallevio.client.address.activity.OfflineStoreActivity;
import com.jallevio.client.address.activity.SearchAddressActivity;
import com.jallevio.client.address.utils.InfoValidUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The address jobs through the app's own screens, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    /**
     * A bare activity that routes are navigated from; JUnit builds a new test instance for each
     * test, so each test gets its own launcher whose shadow holds only that test's started
     * intents.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes the intent that `from` started last, requires it to name `page`, and builds the page
     * through create, start and resume; a page must have been started before this is called.
     */
    private <T extends Activity> T open(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The address book as the app opens it (route /address/index). */
    private AddressListActivity openList() {
        // The route is opened from the bare activity, so the started intent is read from its
        // shadow rather than the application's.
        VMRouter.navigation(app, new VMPostcard("/address/index"));
        return open(app, AddressListActivity.class);
    }

    /** The form of a new address, from the address book's add button. */
    private AddressEditActivity openNewAddress() throws InterruptedException {
        // The add button is tapped only once the list has loaded and shown it; a hidden view would
        // fail tap.
        AddressListActivity list = openList();
        View add = list.findViewById(R.id.ll_add);
        // the button shows with the loaded address book
        await(add::isShown);
        AppPages.tap(add);
        return open(list, AddressEditActivity.class);
    }

    private ShopStore.Address stored(String name, String mobile) {
        ShopStore.Address address = ShopStore.newAddress();
        address.custName = name;
        address.mobile = mobile;
        address.provinceCode = "11";
        address.provinceName = "Guangdong";
        address.cityCode = "1101";
        address.cityName = "Shenzhen";
        address.districtCode = "110101";
        address.districtName = "Nanshan";
        address.address = "No. 8 Keji Road";
        return backend.getStore().addAddress(address);
    }

    @Test
    public void theAddressBookListsTheAddressesAndSetsAnotherDefault() throws Exception {
        stored("Lin", "13800000001");
        ShopStore.Address second = stored("Ada", "13800000002");
        AddressListActivity page = openList();
        RecyclerView list = page.findViewById(R.id.rv_address_list);
        // Waits for the laid-out children as well as the adapter count, because getChildAt below
        // needs bound row views, not only data.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Lin", firstName.getText().toString());

        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_default)).setChecked(true);
        await(() -> backend.getStore().addresses().stream().anyMatch(a -> a == second && a.isDefault));
    }

    @Test
    public void aNewAddressIsSavedWithTheChosenArea() throws Exception {
        AddressEditActivity page = openNewAddress();
        ((EditText) page.findViewById(R.id.et_consignee)).setText("Marta");
        ((EditText) page.findViewById(R.id.et_mobile)).setText("13912345678");
        // The area the search page would hand back, sent as JSON under addrInfo with type 12.
        RegionInfo area = new RegionInfo();
        area.setProvinceId(11);
        area.setProvinceName("Guangdong");
        area.setCityId(1101);
        area.setCityName("Shenzhen");
        area.setDistrictId(110101);
        area.setDistrictName("Nanshan");
        area.setStreetId(11010101);
        area.setStreetName("Yuehai");
        area.setAddress("No. 8 Keji Road");
        // the area comes back from the address search page as its answer (type 12)
        page.onActivityResult(6, Activity.RESULT_OK,
            new Intent().putExtra("type", 12).putExtra("addrInfo", new Gson().toJson(area)));
        // The page stays open after taking the area, so the tap below reaches a live form.
        assertFalse(page.isFinishing());
        AppPages.tap(page.findViewById(R.id.tv_ok));

        // Exactly one address must arrive, carrying the typed name and the area's city code,
        // street and detail.
        await(() -> backend.getStore().addresses().size() == 1);
        ShopStore.Address saved = backend.getStore().addresses().get(0);
        assertEquals("Marta", saved.custName);
        assertEquals("1101", saved.cityCode);
        assertEquals("Yuehai", saved.streetName);
        assertEquals("No. 8 Keji Road", saved.address);
        // The form closes only after the save is answered, so this waits rather than asserting at
        // once.
        await(page::isFinishing);
    }

    @Test
    public void anEditedMobileTypedWithItsCountryCodeIsSavedAsItsDigits() throws Exception {
        ShopStore.Address address = stored("Lin", "13800000001");
        AddressListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        await(() -> rows.getChildCount() == 1);
        AppPages.tap(rows.getChildAt(0).findViewById(R.id.tv_edit));
        AddressEditActivity page = open(list, AddressEditActivity.class);
        EditText mobile = page.findViewById(R.id.et_mobile);
        // save is tapped while the field still has the focus
        mobile.requestFocus();
        // Expected as 13912345678: the +86 prefix and spaces are dropped, leaving the 11 digits.
        mobile.setText("+86 139 1234 5678");
        AppPages.tap(page.findViewById(R.id.tv_save));
        await(() -> "13912345678".equals(address.mobile));
    }

    @Test
    public void theAddressSearchListsThePlacesOfTheKeyword() throws Exception {
        VMRouter.navigation(app, new VMPostcard("/address/search"));
        SearchAddressActivity page = open(app, SearchAddressActivity.class);
        ((EditText) page.findViewById(R.id.keyword_edt)).setText("Keji");
        ListView places = page.findViewById(R.id.location_list);
        await(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
        // Builds a fresh row view from the adapter instead of reading a laid-out child.
        assertEquals("Science Park", ((TextView) places.getAdapter().getView(0, null, places)
            .findViewById(R.id.location_name)).getText().toString());
    }

    @Test
    public void theRetailStoresRouteListsTheStoresOfTheChosenCityAndOpensOne() throws Exception {
        // the stores' site (webpublic) is a fixed host of the code, which the tests' proxy setting sends to the stand-in
        VMRouter.navigation(app, new VMPostcard("/address/storeaddr"));
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineStoreActivity.class.getName(), entry.getComponent().getClassName());
        // The intent is checked by class name first, then the page is built from it as open does.
        OfflineStoreActivity stores = Robolectric.buildActivity(OfflineStoreActivity.class, entry).setup().get();
        AppPages.tap(stores.findViewById(R.id.ry_offline_store));
        Intent listIntent = shadowOf(stores).getNextStartedActivity();
        HonorOfflineStoreActivity list = Robolectric.buildActivity(HonorOfflineStoreActivity.class, listIntent)
            .setup().get();
        // the location statement is declined: the stores are chosen by province and city
        android.app.AlertDialog statement = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppPages.tap(statement.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        ListView shops = list.findViewById(R.id.list_store);
        // Header and footer rows are subtracted, so 2 counts the stores alone.
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() - shops.getHeaderViewsCount()
            - shops.getFooterViewsCount() == 2);
        assertEquals("Shenzhen", ((android.widget.Spinner) list.findViewById(R.id.spinnerCities)).getSelectedItem());
        // Adapter positions of a list with header rows include those headers, so this asks the
        // adapter by position rather than counting stores.
        View first = shops.getAdapter().getView(1, null, shops);
        assertEquals("Aurora Store Futian", ((TextView) first.findViewById(R.id.store_name)).getText().toString());

        Thread.sleep(900);
        // A child index is its adapter position minus the first visible position: with position 0
        // shown first, child 1 is the row at position 1.
        AppPages.tap(shops.getChildAt(1 - shops.getFirstVisiblePosition()));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        HonorStoreDetailsActivity detail = Robolectric.buildActivity(HonorStoreDetailsActivity.class, detailIntent)
            .setup().get();
        assertEquals("Aurora Store Futian", ((TextView) detail.findViewById(R.id.store_name)).getText().toString());
        assertEquals("1 Fuhua Road, Futian", ((TextView) detail.findViewById(R.id.store_address)).getText().toString());
    }

    @Test
    public void anInvalidFormIsRefusedBeforeItIsSent() throws Exception {
        AddressEditActivity page = openNewAddress();
        ((EditText) page.findViewById(R.id.et_consignee)).setText("Marta");
        ((EditText) page.findViewById(R.id.et_mobile)).setText("12345");
        // A number of five digits must be refused before any request is made.
        TextView ok = page.findViewById(R.id.tv_ok);
        AppPages.tap(ok);
        // Runs the refusal's posted work so the button state is final before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the button is enabled again for a correction", ok.isEnabled());
        assertFalse(page.isFinishing());
        assertTrue(backend.getStore().addresses().isEmpty());
    }

    @Test
    public void theFormRulesCheckNameMobileAreaAndDetailInOrder() {
        // checkAddress returns the string id of the first failing rule, or 0 once all pass; each
        // step fixes one field and exposes the next rule.
        ShoppingConfigEntity entity = new ShoppingConfigEntity();
        // Twelve Chinese characters fail the consignee rule, reported with the empty-consignee
        // message.
        entity.setConsignee("李小龙李小龙李小龙李小龙");
        assertEquals("12 Chinese characters are too long", R.string.address_consignee_empty,
            InfoValidUtils.checkAddress(entity));
        entity.setConsignee("Bruce Lee");
        // An 11-digit number starting with 2 is refused, while one starting with 138 passes.
        entity.setMobile("23800000000");
        assertEquals(R.string.address_moble_error, InfoValidUtils.checkAddress(entity));
        entity.setMobile("13800000000");
        entity.setProvince("11");
        entity.setCity("1101");
        // A province and city with no district still fail as an empty area.
        assertEquals(R.string.address_area_empty, InfoValidUtils.checkAddress(entity));
        entity.setDistrict("110101");
        entity.setNeedL4Addr(true);
        // With a district set, a region that needs a street and has none also fails as an empty
        // area.
        assertEquals("a region that needs a street", R.string.address_area_empty, InfoValidUtils.checkAddress(entity));
        entity.setNeedL4Addr(false);
        // A one-character detail fails the detail rule.
        entity.setAddress("8");
        assertEquals(R.string.address_detail_error, InfoValidUtils.checkAddress(entity));
        entity.setAddress("No. 8 Keji Road");
        assertEquals(0, InfoValidUtils.checkAddress(entity));
        // filterEmoji removes the surrogate pair between the letters and keeps the rest.
        assertEquals("ab", InfoValidUtils.filterEmoji("a\uD83D\uDE00b"));
    }
}
