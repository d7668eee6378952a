/*
 * Hosts the Godot full-screen XR preview and connects it to the shopping backend. onCreate reads
 * the product id, sku code and two integer modes from the launching intent, stores the mode in the
 * static arSwitch that ModelController.init later reads through getArSwitch, and registers with
 * EventBus; onDestroy unregisters. The coupon path spans three entry points: a CouponCodeData
 * event is stored, a LoginEntity event then either requests that coupon through ProductManager or
 * starts a login, and the result comes back to onSuccess because this activity is the Callback.
 * Each resume and each regain of window focus reapplies the immersive system bar flags.
 */
package com.syvora.game.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.logmaker.LogMaker;
import com.syvora.game.R;
import com.syvora.game.utils.ProductManager;
import com.syvora.game.utils.XrUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.runnable.CartInfoRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

import org.godotengine.godot.FullScreenGodotApp;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XrMainActivity extends FullScreenGodotApp implements Callback {
    /**
     * Static so that code without an activity reference can read it through getArSwitch; each
     * onCreate overwrites it, with 3 when the intent carries no usable value.
     */
    public static int arSwitch;
    public String prdId;
    public String skuCode;
    public int buttonMode;
    /**
     * Filled only by the CouponCodeData event and replaced by each later one; while it is null a
     * login event skips the coupon request.
     */
    public CouponCodeData couponData;

    /**
     * Clearing the visibility listener first keeps any earlier listener from reacting to the flag
     * change; the immersive-sticky flags let the bars reappear briefly on a swipe and hide again,
     * while the layout flags keep content laid out as if the bars were hidden.
     */
    public final void hideSystemBars() {
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        this.getWindow().setNavigationBarColor(Color.BLACK);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Copies the incoming configuration, sets uiMode to UI_MODE_NIGHT_NO and wraps the base in
        // a context built from it, so resources resolve in day mode whatever the system setting; a
        // null base is passed up unchanged.
        if (newBase != null) {
            Resources resources = newBase.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
            // Also updates the original Resources in place, so anything already holding newBase's
            // resources sees the same day-mode configuration.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogMaker.Companion.info("XrPreviewMainActivity", "onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the preview as soon as a configuration change makes the device unsupported, for
        // example entering multi-window mode or a tablet or fold layout, as judged by
        // XrUtils.isSupportedDevice.
        if (!XrUtils.isSupportedDevice(this)) {
            finish();
        }
        // The menu is shown only in portrait; landscape and any other orientation value map to
        // GONE.
        int visibility =
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE;
        RsBaseModule.sendMenuVisibility(visibility);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        LogMaker.Companion.info("XrPreviewMainActivity", "onCreate start");
        // Wraps the launching intent before reading extras; prdId and skuCode stay null when
        // absent, which getPrdId and getSkuCode turn into empty strings.
        SafeIntent safeIntent = new SafeIntent(this.getIntent());
        this.prdId = safeIntent.getStringExtra("prdId");
        this.skuCode = safeIntent.getStringExtra("skuCode");
        // Defaults 3 and 0 apply when neither an int nor a numeric string extra is present; see
        // readIntExtra.
        arSwitch = readIntExtra(safeIntent, "arSwitch", 3);
        buttonMode = readIntExtra(safeIntent, "buttonMode", 0);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods only
        // receive events between these two callbacks.
        EventBus.getDefault().register(this);
        RsBaseModule.setXrMode(arSwitch);
        LogMaker.Companion.info("XrPreviewMainActivity", "onCreate end");

    }

    @Override
    public void onDestroy() {
        // Mirrors the register call in onCreate; without it the default EventBus would keep
        // referring to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        RsBaseModule.dismissPopups();
        LogMaker.Companion.info("XrPreviewMainActivity", "Godot onDestroy");
        super.onDestroy();

    }

    /**
     * Delivered on the main thread; the latest event replaces any earlier coupon data, which the
     * LoginEntity handler reads later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCodeData activityInfo) {
        this.couponData = activityInfo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        // Returns unless at least one permission was denied; the denial dialog is then shown only
        // for request code 0, and other request codes get no dialog here.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        if (requestCode == 0) {
            PermissionUtils.showDeniedPermissionDialog(this, permissions, grantResults, null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, together with the focus handler below, so the bars stay hidden
        // after returning to this screen.
        hideSystemBars();
        RsBaseModule.showGlassView();
        // Starts a cart info request on a background thread with this activity as its Callback, so
        // its result also arrives in onSuccess or onFail.
        BaseHttpManager.startThread(new CartInfoRunnable(this));
        LogMaker.Companion.info("XrPreviewMainActivity", "Godot onResume");

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onFail(int actId, final String errorCode) {
    }

    @Override
    public void onSuccess(final Object obj) {
        // Only CouponCodeEntity results are acted on; any other object is ignored. Any coupon
        // entity, including the one requestCoupon builds without a network call when a code is
        // null, leads to a refresh event, a toast and a refresh request.
        if (obj instanceof CouponCodeEntity) {
            CouponCodeEntity couponCodeEntity = (CouponCodeEntity) obj;
            RefreshCouponEvent refreshCouponEvent = new RefreshCouponEvent();
            EventBus.getDefault().post(refreshCouponEvent);
            // The tip carried by the entity wins; the local coupon_success string is only the
            // fallback when that tip is null.
            if (couponCodeEntity.obtainAppReviceSuccTip() != null) {
                ToastUtils.getInstance().showToast(this, couponCodeEntity.obtainAppReviceSuccTip());
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.coupon_success));
            }
            RsBaseModule.requestRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEntity event) {
        if (event == null) {
            return;
        }
        // Only events with current flag 4 are handled. Login state 1 with stored coupon data
        // requests the coupon; state 0 opens the login screen with request code 35; any other
        // state, or state 1 without coupon data, is only logged.
        if (4 == event.obtainCurrentFlag()) {
            if (1 == event.obtainLoginState()
                && couponData != null) {
                // this is passed as the Callback, so the outcome comes back through onSuccess or
                // onFail.
                ProductManager.getInstance()
                    .requestCoupon(couponData.obtainActivityCode(), couponData.obtainBatchCode(),
                        this);
            } else if (event.obtainLoginState() == 0) {
                ComponentLoginUtils.nativeLoginForResult(this, 35);
            } else {
                LogMaker.Companion.debug("XrPreviewMainActivity",
                    "login state " + event.obtainLoginState());
            }
        }
    }

    public static int getArSwitch() {
        return arSwitch;
    }

    /**
     * Reads key as an int extra and falls back to a string extra parsed as an int; a null intent
     * or empty key returns the default at once.
     */
    public final int readIntExtra(Intent safeIntent, String key, int defaultValue) {
        if (safeIntent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        // The value may also have been passed as a string extra
        int intExtra = safeIntent.getIntExtra(key, defaultValue);
        // A stored int equal to the default cannot be told apart from a missing one, so the string
        // form is tried. Example: buttonMode sent as the string "2" makes getIntExtra yield 0, the
        // default, and parseInt then gives 2. With no string extra, parseInt(null) throws
        // NumberFormatException and the default is returned.
        if (intExtra == defaultValue) {
            try {
                intExtra = Integer.parseInt(safeIntent.getStringExtra(key));
            } catch (NumberFormatException numberformatexception) {
                LogMaker.Companion.error("XrPreviewMainActivity","get extra failed, number format exception.");
                return defaultValue;
            }
        }
        return intExtra;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus coming back after a dialog or another window can leave the bars showing, so they
        // are hidden again each time focus returns.
        if (hasFocus) {
            this.hideSystemBars();
        }
    }

    /**
     * Never returns null: a missing extra becomes an empty string; getSkuCode follows the same
     * rule.
     */
    public String getPrdId() {
        return this.prdId != null ? this.prdId : "";
    }

    public String getSkuCode() {
        return this.skuCode != null ? this.skuCode : "";
    }

}
