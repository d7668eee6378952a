/*
 * Screen for creating a new delivery address, or editing one passed in under the "key_address"
 * extra; a non-null extra switches it into edit mode. The selected region (province, city,
 * district and optional street) is held in mCurrentRegionInfo and can come from the saved address,
 * the area picker popup, the search screen, the location popup or routed results. A new street can
 * replace an existing one only after the user confirms. Contact picking fills the name and mobile
 * fields, and the mobile number is normalised when its field loses focus or before saving. On OK
 * or Save the form is copied into a ShoppingConfigEntity and handed to the presenter, whose view
 * callbacks re-enable the button, show an error or leave the screen.
 */
package com.jallevio.client.address.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.ChosenDistrictEx;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.SearchIndexBean;
import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.address.event.BaseLocationEvent;
import com.jallevio.client.address.inter.IAddressEditPresenter;
import com.jallevio.client.address.inter.IAddressEditView;
import com.jallevio.client.address.inter.IAreaSelectedListener;
import com.jallevio.client.address.utils.AddressUtils;
import com.jallevio.client.address.utils.InfoValidUtils;
import com.jallevio.client.address.view.AreaChosenPopWindowWithStreet;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.ContactsManager;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import unnamed.Logger2;
import unnamed.PresenterFactory;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;

/**
 * 添加/编辑收货地址.
 */
public class AddressEditActivity extends MvpBaseActivity<IAddressEditPresenter, IAddressEditView>
        implements View.OnClickListener, BaseLocationEvent.ILocationLogic, IAddressEditView {
    /**
     * Detail-address limits; showToast formats the detail error with the same numbers (2 and 50).
     */
    private static final int DEFAULT_ADDRESS_WORD_MAX_LENGTH = 50;
    private static final int DEFAULT_ADDRESS_WORD_MIN_LENGTH = 2;
    /**
     * Sample number and length used in the mobile hint and the mobile error toast.
     */
    private static final String DEFAULT_MOBILE_EXAMPLE = "13XXXXXXXXX";
    private static final int DEFAULT_MOBILE_LENGTH = 11;
    private static final int DEFAULT_WORD_LENGTH = 10;

    /**
     * Matches every non-digit character, so replacing with "" keeps digits only.
     */
    private static final String MOBILE_FILTER_REGEX = "[^0-9]";

    /**
     * Anchored at the start, so only a leading country prefix is removed. Alternatives are tried
     * left to right, so "0086+8613800138000" loses "0086+86" as a whole rather than just "0086".
     */
    private static final String MOBILE_PREFIX_REGEX = "^(\\+860086|0086\\+86|\\+86|0086)";

    /**
     * Request codes that onActivityResult uses to tell a contact pick apart from a search result.
     */
    private static final int FROM_CONTACTS = 4;
    private static final int SEARCH_ADDR_ACTIVITY_REQUEST_CODE = 6;
    private static final String TAG = "AddressEditActivity";

    private ImageView mLocationIv;
    private ImageView mSearchIv;
    private EditText mConsigneeEt;
    private EditText mMobileEt;
    private EditText mPhoneEt;
    private TextView mAreaTv;
    private EditText mAddressEt;
    private TextView mOkTv;
    private TextView mSaveTv;
    private TextView mCancelTv;
    private TextView mContactPickTv;
    /**
     * Region currently shown in the area field and copied into the entity on save. It is replaced,
     * not merged, by every area source.
     */
    private RegionInfo mCurrentRegionInfo;
    /**
     * Address being edited. Null means add mode. In edit mode this same object is filled in and
     * sent to the presenter.
     */
    private ShoppingConfigEntity mAddress;
    private Switch mDefaultSw;
    private View mRootViewLl;

    private BaseLocationEvent mLocationEvent;
    private AreaChosenPopWindowWithStreet mAreaChosenPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        // A missing extra leaves mAddress null (add mode); an exception is only logged, and
        // mAddress also stays null.
        try {
            mAddress = getIntent().getParcelableExtra("key_address");
        } catch (Exception e) {
            Logger2.Companion.log(TAG, "mAddress null");
        }
        // initViews must run first: it binds the fields that initTask writes into, and it reads
        // isEditMode(), so mAddress must already be set.
        initViews();
        initTask();
    }

    /**
     * Opens the area picker when the region is incomplete: any of province, city or district id is
     * 0 or less, or there is no street while the region requires one. Example: a search result
     * with districtId 0 reopens the picker; a result with all four ids positive does not.
     */
    private void checkShowPickArea(RegionInfo regionInfo) {
        if (regionInfo == null) {
            return;
        }
        boolean showPickAreaPop = regionInfo.getProvinceId() <= 0
                || regionInfo.getCityId() <= 0
                || regionInfo.getDistrictId() <= 0
                || (regionInfo.getStreetId() <= 0 && regionInfo.isNeedL4Addr());
        if (showPickAreaPop) {
            showPickAreaPopWindow();
        }
    }

    private void createAddress() {
        mPresenter.createAddress(getAddressEntity());
    }

    /**
     * Normalises the mobile field in place. Example: "+86 138-0013-8000" loses "+86" and then
     * every non-digit, giving "13800138000". Empty text is written back unchanged.
     */
    private void filterMobileText() {
        String mobile = mMobileEt.getText().toString();
        if (!BaseUtils.isEmpty(mobile)) {
            mobile = mobile.replaceAll(MOBILE_PREFIX_REGEX, "");
            mobile = mobile.replaceAll(MOBILE_FILTER_REGEX, "");
        }

        mMobileEt.setText(mobile);
    }

    private ShoppingConfigEntity getAddressEntity() {
        // When the mobile field still has focus, its focus-loss filter has not run yet, so it is
        // applied here before the text is read.
        if (mMobileEt.hasFocus()) {
            filterMobileText();
        }
        String consignee = mConsigneeEt.getText().toString();
        String mobile = mMobileEt.getText().toString();
        String phone = mPhoneEt.getText().toString();
        String address = mAddressEt.getText().toString();
        boolean isDefault = isDefault();

        ShoppingConfigEntity entity;
        // Edit mode reuses mAddress so that fields the form does not touch keep their existing
        // values.
        if (isEditMode()) {
            entity = mAddress;
        } else {
            entity = new ShoppingConfigEntity();
        }
        entity.setConsignee(consignee);
        entity.setMobile(mobile);
        entity.setPhone(phone);
        entity.setDefaultFlag(isDefault);
        entity.setAddress(address);

        // With no region chosen yet, the entity keeps whatever region fields it already had; in
        // add mode these are the defaults of a new ShoppingConfigEntity.
        if (mCurrentRegionInfo != null) {
            entity.setProvince(mCurrentRegionInfo.getProvinceId() + "");
            entity.setProvinceName(mCurrentRegionInfo.getProvinceName());
            entity.setCity(mCurrentRegionInfo.getCityId() + "");
            entity.setCityName(mCurrentRegionInfo.getCityName());
            entity.setDistrict(mCurrentRegionInfo.getDistrictId() + "");
            entity.setDistrictName(mCurrentRegionInfo.getDistrictName());

            String streetId;
            String streetName;
            long id = Long.valueOf(mCurrentRegionInfo.getStreetId());
            // A street id of 0 or less is saved as an empty street. needL4Addr is then true only
            // if the region requires a street, for example street 0 with needL4Addr true gives ""
            // and true.
            if (id > 0) {
                streetId = mCurrentRegionInfo.getStreetId() + "";
                streetName = mCurrentRegionInfo.getStreetName();
            } else {
                streetId = "";
                streetName = "";
            }
            entity.setStreet(streetId);
            entity.setStreetName(streetName);
            entity.setNeedL4Addr(id <= 0 && mCurrentRegionInfo.isNeedL4Addr());
        }
        return entity;
    }

    /**
     * Starts the address search screen for a result. It sends the current province and city, when
     * known, and the typed detail text as JSON; the reply comes back through onActivityResult.
     */
    private void goSearch() {
        SearchIndexBean bean = new SearchIndexBean();
        if (mCurrentRegionInfo != null) {
            bean.setCityId(mCurrentRegionInfo.getCityId() + "");
            bean.setCityName(mCurrentRegionInfo.getCityName());
            bean.setProvinceId(mCurrentRegionInfo.getProvinceId() + "");
            bean.setProvinceName(mCurrentRegionInfo.getProvinceName());
        }
        bean.setSeacrchStr(mAddressEt.getText().toString());
        SearchAddressUtils.openSelfForResult(this, SEARCH_ADDR_ACTIVITY_REQUEST_CODE, new Gson().toJson(bean));
    }

    /**
     * Uses the consignee field's window token, which belongs to the same window as the other
     * inputs.
     */
    private void hideSoftKeyBoard() {
        Object inputManager = getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager instanceof InputMethodManager) {
            ((InputMethodManager) inputManager).hideSoftInputFromWindow(mConsigneeEt.getWindowToken(), 0);
        }
    }

    /**
     * Edit mode only: fills the form from the saved address. Each region id that cannot be parsed
     * as a long (for example null or empty) becomes 0, and checkShowPickArea treats such a region
     * as incomplete.
     */
    private void initTask() {
        if (mAddress != null) {
            mConsigneeEt.setText(mAddress.getConsignee());
            mMobileEt.setText(mAddress.getMobile());
            mPhoneEt.setText(mAddress.getPhone());

            RegionInfo info = new RegionInfo();
            try {
                info.setProvinceId(Long.parseLong(mAddress.getProvince()));
            } catch (Exception e) {
                info.setProvinceId(0);
            }
            info.setProvinceName(mAddress.getProvinceName());
            try {
                info.setCityId(Long.parseLong(mAddress.getCity()));
            } catch (Exception e) {
                info.setCityId(0);
            }
            info.setCityName(mAddress.getCityName());
            try {
                info.setDistrictId(Long.parseLong(mAddress.getDistrict()));
            } catch (Exception e) {
                info.setDistrictId(0);
            }
            info.setDistrictName(mAddress.getDistrictName());
            try {
                info.setStreetId(Long.parseLong(mAddress.getStreet()));
            } catch (Exception e) {
                info.setStreetId(0);
            }
            info.setStreetName(mAddress.getStreetName());
            info.setAddress(mAddress.getAddress());
            // Set to false so that a loaded address without a street is not flagged as missing
            // one.
            info.setNeedL4Addr(false);

            setCurrentAreaInfo(info);
            updateAddressInfo(info);
        }
    }

    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        mRootViewLl = findViewById(R.id.ll_root);
        // Hides the keyboard whenever the root layout's focus changes. onClick moves focus to the
        // root after any tap on a non-EditText view.
        mRootViewLl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                hideSoftKeyBoard();
            }
        });

        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils.addHorizontalPadding(findViewById(R.id.rl_content));
        }

        mJallevioActionBar = findViewById(R.id.vab_actionbar);

        int[] rids = new int[]{R.drawable.back_black, -1, -1, -1};
        mJallevioActionBar.setImageResource(rids);
        // Only the left (back) button is handled, and it goes through the same quit confirmation
        // as the system back key.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    showQuitDialog();
                }
            }
        });
        mJallevioActionBar.setTitle(isEditMode() ? R.string.address_edit_title : R.string.address_add_title);

        mConsigneeEt = findView(R.id.et_consignee);
        mMobileEt = findView(R.id.et_mobile);
        mMobileEt.setHint(getString(R.string.address_mobile_hint, DEFAULT_MOBILE_LENGTH));
        // Normalising on focus loss strips prefixes and separators, for example from pasted
        // numbers, before the user presses save.
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    filterMobileText();
                }
            }
        });
        mPhoneEt = findView(R.id.et_phone);

        mAreaTv = findView(R.id.tv_area);
        mAreaTv.setOnClickListener(this);
        mAddressEt = findView(R.id.et_address);

        mContactPickTv = findView(R.id.tv_pick);
        mContactPickTv.setOnClickListener(this);

        mLocationIv = findView(R.id.iv_location);
        mLocationIv.setOnClickListener(this);

        mSearchIv = findView(R.id.iv_search);
        mSearchIv.setOnClickListener(this);

        mOkTv = findView(R.id.tv_ok);
        mOkTv.setOnClickListener(this);

        mCancelTv = findView(R.id.tv_cancel);
        mCancelTv.setOnClickListener(this);

        mDefaultSw = findView(R.id.sw_default);
        // The default switch row is hidden when editing an address that is already default;
        // isDefault() then reports true, so saving keeps it default.
        boolean visibility = mAddress == null || !mAddress.isDefault();
        setParentVisibility(mDefaultSw, visibility ? View.VISIBLE : View.GONE);

        mSaveTv = findView(R.id.tv_save);
        mSaveTv.setOnClickListener(this);

        // Edit mode shows the Save button (update); add mode shows the OK button (create). Each
        // leads to a different presenter call in onClick.
        if (isEditMode()) {
            mSaveTv.setVisibility(View.VISIBLE);
            mSaveTv.setSelected(true);
            setParentVisibility(mOkTv, View.GONE);
        } else {
            mSaveTv.setVisibility(View.GONE);
            setParentVisibility(mOkTv, View.VISIBLE);
            mOkTv.setSelected(true);
        }

        InputFilter[] filters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (InfoValidUtils.isContainEmoji(source.toString())) {
                            return InfoValidUtils.filterEmoji(source.toString());
                        }
                        return null;
                    }
                }
        };
        mConsigneeEt.setFilters(AddressUtils.appendInputFilters(mConsigneeEt, filters));
        mAddressEt.setFilters(AddressUtils.appendInputFilters(mAddressEt, filters));
    }

    /**
     * True when the switch is on, or when its parent row is hidden (an existing default address).
     * False if the switch has no ViewGroup parent.
     */
    private boolean isDefault() {
        boolean defaultAddress = false;
        ViewParent viewParent = mDefaultSw.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            defaultAddress = mDefaultSw.isChecked() || viewGroup.getVisibility() != View.VISIBLE;
        }

        return defaultAddress;
    }

    /**
     * Reports a change only when a street is already set (id greater than 0) and the new id
     * differs. Example: current 101 and new 0 gives true; current 0 and any new id gives false, so
     * no confirmation is shown.
     */
    private boolean isStreetIdChange(RegionInfo regionInfo) {
        boolean ret = false;
        if (mCurrentRegionInfo != null && regionInfo != null) {
            long streetId = mCurrentRegionInfo.getStreetId();
            if (streetId > 0 && streetId != regionInfo.getStreetId()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Expects a two-element array of name and number. Spaces are removed from the number, so "138
     * 0013 8000" becomes "13800138000". Any exception, such as null intent data, is caught and
     * logged.
     */
    private void onPickContactResult(Intent data) {
        try {
            Uri contactData = data.getData();
            String[] contacts = ContactsManager.getPhoneContacts(contactData, this);
            if (contacts.length == 2) {
                mConsigneeEt.setText(contacts[0].trim());
                if (contacts[1] != null) {
                    mMobileEt.setText(contacts[1].trim().replace(" ", ""));
                }
            } else {
                Logger2.Companion.e(TAG, "contacts error");
            }
        } catch (Exception e) {
            Logger2.Companion.log(TAG, e.getMessage());
        }
    }

    /**
     * Result types: 10 reopens the area picker, 11 opens the location popup, 12 carries the chosen
     * region as JSON in "addrInfo". Unknown types are only logged.
     */
    private void onSearchResult(Intent data) {
        int type = data.getIntExtra("type", 0);
        Logger2.Companion.e(TAG, "onSearchResult type = " + type);
        if (10 == type) {
            showPickAreaPopWindow();
        } else if (11 == type) {
            showLocationPopWindow();
        } else if (12 == type) {
            String result = data.getStringExtra("addrInfo");
            if (result != null) {
                try {
                    Gson gson = new Gson();
                    setAddress(gson.fromJson(result, RegionInfo.class));
                } catch (JsonSyntaxException e) {
                    Logger2.Companion.e(TAG, "addrInfo JsonSyntaxException");
                }
            } else {
                Logger2.Companion.e(TAG, "addrInfo null");
            }
        } else {
            Logger2.Companion.e(TAG, "unknow Type");
        }
    }

    /**
     * Starts the contact picker right away when checkAndRequestPermission returns true. Otherwise
     * onRequestPermissionsResult starts it once request code 112 comes back granted.
     */
    private void pickContact() {
        if (PermissionUtils.checkAndRequestPermission(this, Manifest.permission.READ_CONTACTS, 112)) {
            ContactsManager.startContacts(this, FROM_CONTACTS);
        }
    }

    /**
     * Applies a new region in three steps: store it, refresh the area and detail text, then reopen
     * the picker if it is incomplete. When this would replace an existing street, the steps run
     * only after the user confirms the dialog; declining keeps the current region.
     */
    private void setAddress(@NonNull final RegionInfo regionInfo) {
        if (isStreetIdChange(regionInfo)) {
            showAddressCoverDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setCurrentAreaInfo(regionInfo);
                    updateAddressInfo(regionInfo);
                    checkShowPickArea(regionInfo);
                }
            });
        } else {
            setCurrentAreaInfo(regionInfo);
            updateAddressInfo(regionInfo);
            checkShowPickArea(regionInfo);
        }
    }

    /**
     * Builds a new region from the picker selection. The address is blank so that
     * updateAddressInfo leaves the typed detail address alone. needL4Addr is cleared.
     */
    private void setCurrentAreaInfo(ChosenDistrictEx choosedDistrict) {
        mCurrentRegionInfo = new RegionInfo();
        mCurrentRegionInfo.setProvinceId(choosedDistrict.getProvinceId());
        mCurrentRegionInfo.setProvinceName(choosedDistrict.getProvinceName());
        mCurrentRegionInfo.setCityId(choosedDistrict.getCityId());
        mCurrentRegionInfo.setCityName(choosedDistrict.getCityName());
        mCurrentRegionInfo.setDistrictId(choosedDistrict.getDistrictId());
        mCurrentRegionInfo.setDistrictName(choosedDistrict.getDistrictName());
        mCurrentRegionInfo.setStreetId(choosedDistrict.getStreetId());
        mCurrentRegionInfo.setStreetName(choosedDistrict.getStreetName());
        mCurrentRegionInfo.setAddress("");
        mCurrentRegionInfo.setNeedL4Addr(false);
    }

    /**
     * Keeps the caller's object itself, so later changes to it also change the current region.
     */
    private void setCurrentAreaInfo(RegionInfo info) {
        mCurrentRegionInfo = info;
    }

    private void setParentVisibility(@NonNull TextView view, int visibility) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.setVisibility(visibility);
        }
    }

    /**
     * The first listener dismisses the dialog and then runs confirmListener. The second listener
     * only dismisses it.
     */
    private void showAddressCoverDialog(final DialogInterface.OnClickListener confirmListener) {
        DialogFactory.createDialog(this,
                getString(R.string.address_cover_dlg_message),
                R.string.address_cover,
                R.string.address_abandon_cover,
                100, 13,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(dialog, which);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, mActivityDialogOnDismissListener).show();
    }

    /**
     * The location popup is created once, reused on later calls, and released in onDestroy.
     */
    private void showLocationPopWindow() {
        if (mLocationEvent == null) {
            mLocationEvent = new BaseLocationEvent(this, false, mActivityDialogOnDismissListener);
        }
        mLocationEvent.showLocationPop();
    }

    /**
     * The first call creates the picker with the current region, which may be null. Later calls
     * only refresh it when a region exists. A selection replaces mCurrentRegionInfo and updates
     * the area text.
     */
    private void showPickAreaPopWindow() {
        if (mAreaChosenPopWindow == null) {
            mAreaChosenPopWindow = new AreaChosenPopWindowWithStreet(this, new IAreaSelectedListener() {
                @Override
                public void onAreaSelected(ChosenDistrictEx entity) {
                    setCurrentAreaInfo(entity);
                    updateAddressInfo(mCurrentRegionInfo);
                }
            });
            mAreaChosenPopWindow.setParams(this, mCurrentRegionInfo,
                    false, null, mActivityDialogOnDismissListener);
        } else if (mCurrentRegionInfo != null) {
            mAreaChosenPopWindow.setCurrentAreaInfo(mCurrentRegionInfo);
        }
        mAreaChosenPopWindow.showAsDropDown(null);
    }

    /**
     * The first listener only dismisses the dialog, so the user stays on the form. The second
     * dismisses it and finishes the activity.
     */
    private void showQuitDialog() {
        DialogFactory.createDialog(this,
                getString(R.string.address_quit_dlg_title),
                R.string.address_quit_dlg_cancel,
                R.string.address_quit_dlg_confirm,
                100, 13,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, mActivityDialogOnDismissListener).show();
    }

    private void updateAddress() {
        mPresenter.updateAddress(getAddressEntity());
    }

    /**
     * The area text is always replaced. The detail field is overwritten only when the region
     * carries a non-empty address.
     */
    private void updateAddressInfo(@Nullable RegionInfo regionInfo) {
        if (regionInfo == null) {
            return;
        }

        String area = AddressUtils.getAreaDesc(regionInfo);
        String address = regionInfo.getAddress();

        mAreaTv.setText(area);

        if (!BaseUtils.isEmpty(address)) {
            mAddressEt.setText(address);
        }
    }

    @Override
    public IAddressEditPresenter createPresenter() {
        return PresenterFactory.create();
    }

    @NonNull
    @Override
    public IAddressEditView createView() {
        return this;
    }

    /**
     * Depends only on whether an address arrived in onCreate, so the mode never changes for the
     * life of the screen.
     */
    public boolean isEditMode() {
        return mAddress != null;
    }

    /**
     * Callback from the location popup's choose-area action; opens the manual area picker.
     */
    @Override
    public void locationPopChooseAreaClick() {
        showPickAreaPopWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored, so a cancelled search or contact pick changes
        // nothing.
        if (Activity.RESULT_OK == resultCode) {
            SafeIntent safeIntent = new SafeIntent(intent);
            if (requestCode == SEARCH_ADDR_ACTIVITY_REQUEST_CODE) {
                onSearchResult(safeIntent);
            } else if (requestCode == FROM_CONTACTS) {
                onPickContactResult(safeIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_area) {
            showPickAreaPopWindow();
        } else if (id == R.id.iv_location) {
            showLocationPopWindow();
        } else if (id == R.id.iv_search) {
            goSearch();
        } else if (id == R.id.tv_ok) {
            // The button is disabled before the request so repeat taps cannot send duplicates. A
            // fail or invalid-input callback enables it again; success leaves the screen.
            mOkTv.setEnabled(false);
            createAddress();
        } else if (id == R.id.tv_cancel) {
            // Calls the superclass directly, so cancel exits without the quit dialog that this
            // class's onBackPressed shows.
            super.onBackPressed();
        } else if (id == R.id.tv_pick) {
            pickContact();
        } else if (id == R.id.tv_save) {
            mSaveTv.setEnabled(false);
            updateAddress();
        } else {
            Logger2.Companion.log(TAG, "onClick unkown id = " + id);
        }

        // Tapping any non-input view moves focus to the root. This takes focus off the mobile
        // field, which runs its filter, and the root's listener hides the keyboard.
        if (!(v instanceof EditText)) {
            mRootViewLl.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        // Releases both lazily created popups, then detaches and clears the presenter before the
        // superclass teardown.
        if (mAreaChosenPopWindow != null) {
            mAreaChosenPopWindow.release();
        }

        if (mLocationEvent != null) {
            mLocationEvent.release();
        }

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Re-enables both OK and Save after validation fails, guarded by canUpdate() like the other
     * view callbacks.
     */
    @Override
    public void onInputInvalid() {
        if (canUpdate()) {
            mSaveTv.setEnabled(true);
            mOkTv.setEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, for example an interrupted request, is ignored.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }

        // The location helper receives every result for its own requests; request code 112 is
        // handled here for contacts.
        if (mLocationEvent != null) {
            mLocationEvent.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (112 == requestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ContactsManager.startContacts(this, FROM_CONTACTS);
        }
    }

    @Override
    public void onUpdateAddressFail() {
        if (canUpdate()) {
            AddressUtils.showErrorDialog(AddressEditActivity.this,
                    getString(R.string.address_save_fail),
                    mActivityDialogOnDismissListener);
            mSaveTv.setEnabled(true);
        }
    }

    @Override
    public void onUpdateAddressSuccess() {
        if (canUpdate()) {
            showToast(R.string.address_update_success);
            // Success leaves through super.onBackPressed, skipping the quit dialog.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreateAddressFail(String message) {
        if (canUpdate()) {
            // Falls back to the generic save-failure text when the presenter gives no message.
            String msg = BaseUtils.isEmpty(message) ? getString(R.string.address_save_fail) : message;
            AddressUtils.showErrorDialog(AddressEditActivity.this, msg, mActivityDialogOnDismissListener);
            mOkTv.setEnabled(true);
        }
    }

    @Override
    public void onCreateAddressSuccess() {
        if (canUpdate()) {
            showToast(R.string.address_add_sucess);
            super.onBackPressed();
        }
    }

    /**
     * Handles only RESULT_OK with request code 126. The "addrInfo" JSON is parsed into a region
     * and applied through setAddress, as with search result type 12.
     */
    @Override
    public void routeActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && 126 == requestCode) {
            if (data != null) {
                String result = data.getStringExtra("addrInfo");
                if (!BaseUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        setAddress(gson.fromJson(result, RegionInfo.class));
                    } catch (JsonSyntaxException e) {
                        Logger2.Companion.e(TAG, "JsonSyntaxException error");
                    }
                } else {
                    Logger2.Companion.e(TAG, "routeActivityResult error");
                }
            }
        }
    }

    @Override
    public void showToast(@StringRes int messageId) {
        if (canUpdate()) {
            String message;
            // Three messages get format arguments: the consignee error gets DEFAULT_WORD_LENGTH
            // (10) and 20, the detail error gets 2 and 50, and the mobile error gets 11 and the
            // sample number. Every other id is shown without arguments.
            if (messageId == R.string.address_consignee_empty) {
                Object[] args = new Object[]{DEFAULT_WORD_LENGTH, 20};
                message = getString(messageId, args);
            } else if (messageId == R.string.address_detail_error) {
                Object[] args = new Object[]{2, 50};
                message = getString(messageId, args);
            } else if (messageId == R.string.address_moble_error) {
                Object[] args = new Object[]{11, "13XXXXXXXXX"};
                message = getString(messageId, args);
            } else {
                message = getString(messageId);
            }
            ToastUtils.getInstance().showToast(this, message, Toast.LENGTH_SHORT);
        }
    }
}
