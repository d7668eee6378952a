/*
 * Hosts the cart in a ViewPager that holds a single CartFragment, under a white translucent status
 * bar with an optional button that returns to another app. That button follows the client info
 * held by JallevioFrameworkApplication and is refreshed on create, on each new intent and on each
 * resume. The activity listens on EventBus from onCreate to onDestroy and opens the home page when
 * a cart event asks for it. On destroy it removes its fragments in one transaction before the
 * superclass teardown.
 */
package com.jallevio.client.cart.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonParseException;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.fragment.CartFragment;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.DeviceUtils;

/**
 * cart page
 */
@Route(path = "/cart/activity")
public class CartActivity extends BaseFragmentActivity {
    /**
     * AspectJ static parts for onCreate and onDestroy, filled by the static initializer.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    private ViewPager viewPager;

    private TextView backTextView;

    private View toOtherAppView;

    private String appName;

    private String backUrl;

    /**
     * Created once and reused if initViewPager runs again; only its arguments are replaced.
     */
    private CartFragment cartFragment;

    /**
     * Holds only cartFragment; onDestroy removes each entry from the fragment manager.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();

    private FragmentViewPagerAdapter pagerAdapter;

    /**
     * getActionBar returns null when the theme has no action bar, hence the check.
     */
    private void hideActionBar(){
        mActionBar = getActionBar();
        if (mActionBar != null){
            mActionBar.hide();
        }
    }

    /**
     * Order matters: the views must be found before refreshOtherAppView shows, hides or labels
     * them.
     */
    private void initViews() {
      viewPager = findViewById(R.id.viewpager);
        toOtherAppView = findViewById(R.id.to_other_app);
        backTextView = findViewById(R.id.txt_back);
        setupStatusBar();
        setupStatusBarTheme();
        refreshOtherAppView();
    }

    /**
     * Builds a new one-element list and a new adapter on each call; the fragment receives the
     * launch extras as arguments. haveF and isFromNegativeScreen are passed only when the fragment
     * is first created, and onCreate calls getNegativeScreenParams before this method reads them.
     */
    private void initViewPager() {
        LogManager.Companion.info("CartActivity", "initViewPager");
        fragments = new ArrayList<>();
        if (cartFragment == null){
            cartFragment = new CartFragment();
            cartFragment.setHaveFAndFromNegativeScreen(this.haveF,this.isFromNegativeScreen);
        }
        cartFragment.setArguments(getIntent().getExtras());
        fragments.add(cartFragment);
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new FragmentViewPagerAdapter(fm, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Makes the status bar white with light styling and translucent; setupStatusBarTheme makes the
     * same three calls.
     */
    private void setupStatusBar() {
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setActivityStatusBarTranslucent(CartActivity.this, true);
    }

    private void setupStatusBarTheme() {
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setActivityStatusBarTranslucent(CartActivity.this, true);
    }

    /**
     * Takes the app name and return URL from the client info only when it has exactly two entries,
     * name first; any other length leaves the previous field values. For example {"A", "B"} gives
     * appName "A" and backUrl "B", and the button is shown labelled "A". It is visible only when
     * both values are non-empty, and each call replaces the click listener.
     */
    private void refreshOtherAppView() {
        LogManager.Companion.info("CartActivity", "showToOtherAppView");
        String otherAppStr[] = JallevioFrameworkApplication.getInstance().getClientInfo();
        if (otherAppStr.length == 2) {
            backUrl = otherAppStr[1];
            appName = otherAppStr[0];
            LogManager.Companion.info("CartActivity", "backurl " + backUrl);
        }
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(backUrl)) {
            toOtherAppView.setVisibility(View.VISIBLE);
            toOtherAppView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens backUrl, then hides the button and clears the client info held by the
                    // application.
                    PageUtils.startActivityByPrdUrlDefault(CartActivity.this, backUrl);
                    toOtherAppView.setVisibility(View.GONE);
                    JallevioFrameworkApplication.getInstance().clearClientInfo();
                }
            });
            backTextView.setText(appName);
        } else {
            toOtherAppView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.Companion.info("CartActivity", "onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The aspect runs before super.onCreate; the action bar is hidden before setContentView,
        // and the views must exist before initViewPager sets the adapter.
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(Factory.makeJP(onCreateJoinPoint, this, this, bundle));
        super.onCreate(bundle);
        LogManager.Companion.info("CartActivity", "onCreate");
        hideActionBar();
        setContentView(R.layout.cart_activity_layout);
        initViews();
        // Tablets always pass true; other devices pass the result of isPad().
        ViewUtils.setLandscapeOrientation(this, DeviceUtils.isTablet(this)?true:isPad());
        // Registered here and unregistered at the end of onDestroy, so onEvent is delivered only
        // during that span.
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
        initViewPager();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(Factory.makeJP(onDestroyJoinPoint, this, this));
        // Removes every fragment in one transaction; commitAllowingStateLoss is used because state
        // may already be saved here, where a plain commit would throw.
        try {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            if (fragments != null) {
                for (AbstractFragment fragment : fragments) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        } catch (ClassCastException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (IllegalStateException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (OutOfMemoryError e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (NullPointerException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (UnsupportedOperationException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (SecurityException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        }  catch (JsonParseException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        } catch (NumberFormatException e) {
            LogManager.Companion.error("CartActivity", "error" + e.getMessage());
        }
        super.onDestroy();
        LogManager.Companion.info("CartActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a request code of 112 opens the home route with tabIndex 0,
     * while other codes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEventEntity eventEntity) {
        if (eventEntity != null) {
            if (eventEntity.obtainRequest() == 112) {
                LogManager.Companion.debug("CartActivity", "GO_SHOPPING");
                VMPostcard postcard = new VMPostcard("/home/main");
                postcard.withInt("tabIndex", 0);
                VMRouter.navigation(this, postcard);
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManager.Companion.info("CartActivity", "onNewIntent");
        // Refreshes the return button when the activity is relaunched into this existing instance.
        refreshOtherAppView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume also covers the first start, so refreshOtherAppView runs twice
        // during launch.
        refreshOtherAppView();
    }

    static {
        initJoinPoints();
    }

    /**
     * Builds both static parts once at class load; onCreate and onDestroy pass them with this to
     * the aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CartActivity.java", CartActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.cart.activity.CartActivity", "android.os.Bundle", "bundle", "", "void"), 78);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.cart.activity.CartActivity", "", "", "", "void"), 217);
    }

}
