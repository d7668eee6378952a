/*
 * Shows a coupon list screen with three tabs (not used, used, expired), each backed by its own
 * fragment that is added once and then hidden or shown as the user switches. currentIndex is the
 * shared state: tab taps and restored instance state set it, and showFragment reads it both to
 * recolour the tab headers and to pick the fragment to show. onCreate must build the views and
 * fragment manager before initFragments calls showFragment. The not-used fragment reports back
 * through two callbacks that open a message dialog or an exchange-result dialog. Each dialog is
 * kept in a field so only one of each kind is shown at a time.
 */
package com.jallevio.client.product.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonDialogBuilder;
import unnamed.CommonUtils;
import unnamed.ExchangeCallback;
import unnamed.LogManager;
import unnamed.MessageCallback;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Registered with the router under this path so other screens can open it by path rather than by
 * class.
 */
@Route(path = "/product/couponlist")
public class CouponListActivty extends BaseFragmentActivity implements View.OnClickListener, JallevioActionBar.OnJallevioActionBarItemClickListener {
    protected JallevioActionBar actionBar;

    private TextView notUsedText;
    private TextView usedText;
    private TextView overdueText;

    private ImageView notUsedImg;
    private ImageView usedImg;
    private ImageView overdueImg;

    private LinearLayout notUsedLayout;
    private LinearLayout usedLayout;
    private LinearLayout overdueLayout;

    private TextView couponRuleText;

    private Dialog messageDialog;
    private Dialog failureDialog;
    private View topView;

    /**
     * Starts as a bare Fragment so the first showFragment call has a non-null fragment to pass to
     * hide before any real tab fragment exists.
     */
    private Fragment currentFragment = new Fragment();
    private FragmentManager fragmentManager;
    /**
     * Indexes match tab indexes: 0 holds the not-used fragment, 1 the used one and 2 the expired
     * one.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Selected tab index, kept in the range 0 to 2 and saved across recreation under the key
     * STATE_FRAGMENT_SHOW.
     */
    private int currentIndex = 0;
    /**
     * Receives every touch this activity dispatches; 10 is only the initial capacity.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>(10);

    public interface TouchListener {
        /**
         * 接收分发的触摸事件
         * @param ev 触摸事件
         */
        boolean handleTouch(MotionEvent ev);
    }

    /**
     * 注册TouchListener
     * @param listener TouchListener
     */
    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    /**
     * 取消已注册的TouchListener
     * @param listener TouchListener
     */
    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event first, but its return value is ignored, so
        // listeners can observe touches but never consume them.
        for (TouchListener listener : touchListeners) {
            if (listener != null) {
                listener.handleTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideActionBar() {
        // This hides the platform action bar. The visible title bar is the JallevioActionBar view
        // from the layout.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    /**
     * Highlights the chosen tab in red, greys the other two, and shows only that tab's underline
     * image. Any index other than 0 or 1 is treated as 2, so currentIndex is reset to a valid
     * value here.
     */
    private void updateTabState(int index) {
        if (index == 0) {
            currentIndex = 0;
            notUsedText.setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            usedText.setTextColor(getResources().getColor(R.color.color_333333));
            overdueText.setTextColor(getResources().getColor(R.color.color_333333));
            notUsedImg.setVisibility(View.VISIBLE);
            usedImg.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            currentIndex = 1;
            notUsedText.setTextColor(getResources().getColor(R.color.color_333333));
            usedText.setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            overdueText.setTextColor(getResources().getColor(R.color.color_333333));
            notUsedImg.setVisibility(View.INVISIBLE);
            usedImg.setVisibility(View.VISIBLE);
        } else {
            currentIndex = 2;
            notUsedText.setTextColor(getResources().getColor(R.color.color_333333));
            usedText.setTextColor(getResources().getColor(R.color.color_333333));
            overdueText.setTextColor(getResources().getColor(R.color.jallevio_reply_red));
            notUsedImg.setVisibility(View.INVISIBLE);
            usedImg.setVisibility(View.INVISIBLE);
            overdueImg.setVisibility(View.VISIBLE);
            // Returns early because this branch has already set overdueImg; the line after the if
            // chain hides it for the other two tabs.
            return;
        }
        overdueImg.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the tab index from saved state, defaulting to 0, then creates fresh fragments and
     * shows the selected one.
     */
    private void initFragments(Bundle savedInstanceState) {
        LogManager.Companion.info("CouponListActivty","getfragment");
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("STATE_FRAGMENT_SHOW", 0);
            LogManager.Companion.info("CouponListActivty","getfragment currentIndex:"+currentIndex);

        }
        // Only the not-used fragment gets the message and exchange callbacks, so the two dialogs
        // can appear only from that tab.
        fragments.add(new CouponNotUsedFragment(messageCallback, exchangeCallback));
        fragments.add(new CouponUsedFragment());
        fragments.add(new CouponOverdueFragment());
        showFragment();
    }

    /**
     * Empty messages are ignored, so no blank dialog is opened.
     */
    private MessageCallback messageCallback = new MessageCallback() {
        @Override
        public void onMessage(String message) {
            if (!BaseUtils.isEmpty(message)) {
                showMessageDialog(message);
            }
        }
    };

    /**
     * Results of a coupon exchange. A null or empty list on success shows nothing; a failure
     * always shows a dialog.
     */
    private ExchangeCallback exchangeCallback = new ExchangeCallback() {
        @Override
        public void onSuccess(List<String> message) {
            if (BaseUtils.isListEmpty(message)) {
                return;
            }
            // Joins the items with commas and then cuts the trailing comma. For example, ["A","B"]
            // builds "A,B," and becomes "A,B".
            StringBuilder stringBuilder = new StringBuilder();
            for (String item : message) {
                stringBuilder.append(item);
                stringBuilder.append(",");
            }
            String errorMsg = stringBuilder.toString();
            if (!BaseUtils.isEmpty(errorMsg) && errorMsg.endsWith(",")) {
                errorMsg = errorMsg.substring(0, errorMsg.lastIndexOf(","));
            }
            int num = message.size();
            // The plural title takes the item count both to pick the plural form and as its format
            // argument, so 2 items yields the form for 2 with 2 filled in.
            String title = getResources().getQuantityString(R.plurals.coupon_exchange_success_title, num, num);
            showFailureDialog(title, errorMsg);
        }

        @Override
        public void onFailure(String errorCode, String errorMsg, String errorTips) {
            LogManager.Companion.info("CouponListActivty", "onFailure:errorCode=" + errorCode + "--errorMsg=" + errorMsg + "--errorTip=" + errorTips);
            // Falls back to the time-out text when the server gives no tip, so the dialog body is
            // never empty.
            if (BaseUtils.isEmpty(errorTips)) {
                errorTips = getString(R.string.coupon_exchange_time_out);
            }
            String title = getString(R.string.coupon_exchange_fail_title);
            showFailureDialog(title, errorTips);
        }
    };

    /**
     * showCoupon failure dialog.
     */
    private void showFailureDialog(String title, String content) {
        // While a dialog is on screen, a new request is dropped rather than queued, so the first
        // content wins. A dismissed dialog is discarded and rebuilt with the new title and text.
        if (failureDialog != null) {
            if (failureDialog.isShowing()) {
                return;
            } else {
                failureDialog = null;
            }
        }
        CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(this, 13);
        commonDialogBuilder.setTitle((CharSequence) title);
        commonDialogBuilder.setMessageWithGravity(content, 3);
        // The button dismisses through the field rather than the dialog argument; this works
        // because the field is assigned from show() before any tap can happen.
        commonDialogBuilder.setPositiveButton(R.string.car_btton_roger, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != failureDialog) {
                    failureDialog.dismiss();
                }
            }
        });
        commonDialogBuilder.setWidthPercent(100);
        failureDialog = commonDialogBuilder.show();
        failureDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Binds the layout, wires click handling for the three tabs and the rules link, and gets the
     * fragment manager that showFragment needs.
     */
    private void initViews() {
        setContentView(R.layout.acitvity_coupon_list);
        actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle(getResources().getString(R.string.coupon_action_list_title));
        actionBar.setOnJallevioActionBarItemClickListener(this);
        topView = findViewById(R.id.top_view);
        notUsedLayout = findViewById(R.id.couponlist_notused);
        notUsedText = findViewById(R.id.couponlist_notused_tv);
        notUsedImg = findViewById(R.id.couponlist_notused_img);
        usedLayout = findViewById(R.id.couponlist_used);
        usedText = findViewById(R.id.couponlist_used_tv);
        usedImg = findViewById(R.id.couponlist_used_img);
        overdueLayout = findViewById(R.id.couponlist_overdue);
        overdueText = findViewById(R.id.couponlist_overdue_tv);
        overdueImg = findViewById(R.id.couponlist_overdue_img);
        couponRuleText = findViewById(R.id.coupon_listactivity_tv);

        notUsedLayout.setOnClickListener(this);
        usedLayout.setOnClickListener(this);
        overdueLayout.setOnClickListener(this);
        couponRuleText.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();

        // In full-screen gesture mode the title bar is pushed down by 24dp. The cast assumes the
        // action bar sits in a LinearLayout.
        if (ViewUtils3.isFullScreenGesture(this)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
            params.topMargin = UIUtils.dpToPx(this, 24.0F);
            actionBar.setLayoutParams(params);
        }
    }

    /**
     * A tab tap only sets currentIndex, then falls through to showFragment. A tap on the rules
     * text leaves the index as it is, so showFragment re-shows the current tab.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.couponlist_notused) {
            currentIndex = 0;
        } else if (v.getId() == R.id.couponlist_used) {
            currentIndex = 1;
        } else if (v.getId() == R.id.couponlist_overdue) {
            currentIndex = 2;
        } else if (v.getId() == R.id.coupon_listactivity_tv) {
            // When offline, a toast event is posted and the method returns before opening the
            // page, logging the analytics event or calling showFragment.
            if (!BaseUtils.isNetworkAvailable(this)) {
                new ShowToastEventEntity(28).sendToTarget();
                return;
            }
            String url = UrlConstants.COUPON_RULE_URL;
            openUrl(url);
            HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter(url, "1");
            HiAnalyticsControl.onEvent(this, "100142201", hiAnalyticsUserCenter);
        }
        showFragment();
    }

    /**
     * Opens the URL in the shared single-page web screen through the router; an empty or null URL
     * does nothing.
     */
    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", url);
        VMRouter.navigation(this, postcard);
    }

    /**
     * Only the left button is handled, and it runs the base class back handling; every other click
     * type is ignored.
     */
    @Override
    public void onClick(JallevioActionBar.ClickType type) {
        if (null == type) {
            return;
        }
        LogManager.Companion.debug("CouponListActivty", "type=" + type);
        switch (type) {
            case LEFT_BTN:
                backHandle();
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the top margin after a configuration change: 24dp in gesture mode, otherwise 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ViewUtils3.isFullScreenGesture(CouponListActivty.this)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
            params.topMargin = UIUtils.dpToPx(CouponListActivty.this, 24.0F);
            actionBar.setLayoutParams(params);
        } else {
            // The reset branch checks the layout params type before casting and quietly skips a
            // bar whose params are of another type.
            if (!(actionBar.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
            params.topMargin = 0;
            actionBar.setLayoutParams(params);
        }
    }

    /**
     * showCoupon message dialog.
     */
    private void showMessageDialog(String message) {
        // Same single-instance rule as showFailureDialog: a message that arrives while the dialog
        // is showing is dropped.
        if (messageDialog != null) {
            if (messageDialog.isShowing()) {
                return;
            } else {
                messageDialog = null;
            }
        }
        CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(this, 17);
        commonDialogBuilder.setTitleRes(R.string.cart_dialog_title);
        commonDialogBuilder.setWidthPercent(100);
        commonDialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != messageDialog) {
                    messageDialog.dismiss();
                }
            }
        });
        commonDialogBuilder.setMessage(message);
        // The message area is capped at 90dp tall. Its width is the dialog width minus 12dp
        // padding on each side.
        int maxHeightTemp = BaseUtils.dpToPx(this, 90.0F);
        int maxWidthTemp;
        int maxWidthDefault;
        if (BaseUtils.isPadDevice(this)) {
            // Tablets use a fixed 328dp dialog, so the text width is 328 − 24 = 304dp.
            maxWidthTemp = BaseUtils.dpToPx(this, 328.0F) - BaseUtils.dpToPx(this, 12.0F) * 2;
            maxWidthDefault = BaseUtils.dpToPx(this, 328.0F);
        } else {
            // Phones use the screen width minus 16dp margins on each side. For a 1080px screen at
            // 3x density, the default is 1080 − 96 = 984px and the text width is 984 − 72 = 912px.
            maxWidthTemp = UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 16.0F) * 2 - BaseUtils.dpToPx(this, 12.0F) * 2;
            maxWidthDefault = UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 16.0F) * 2;
        }
        commonDialogBuilder.setCustomView(CommonUtils.buildMessageLayout(maxWidthTemp, maxWidthDefault, maxHeightTemp, message));
        LogManager.logDebugFlagged(true, "CouponListActivty", "width=" + maxWidthTemp + "--height=" + maxHeightTemp);
        messageDialog = commonDialogBuilder.show();
        messageDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogManager.Companion.info("CouponListActivty", "onCreate");
        // The no-title window feature is requested before super.onCreate and setContentView,
        // because it has to be set before the content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initViews();
        hideActionBar();
        // This comes last because showFragment uses the tab views and fragmentManager that
        // initViews sets up.
        initFragments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogManager.Companion.info("CouponListActivty", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.putInt("STATE_FRAGMENT_SHOW", currentIndex);
            // Removes the fragment state that the support library saved under this key, so
            // restored copies are not recreated next to the fresh fragments that initFragments
            // adds.
            outState.remove("android:support:fragments");
        }
    }

    /**
     * Updates the tab headers, then hides the previous fragment and either adds the selected one
     * the first time or shows it again later.
     */
    private void showFragment() {
        LogManager.Companion.info("CouponListActivty", "showFragment");
        updateTabState(currentIndex);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (null == fragments) {
            fragmentTransaction.addToBackStack(null);
        } else {
            // A fragment is added only once, into the coupon_fragment container and tagged with
            // its index as text, such as "1". After that it is only shown or hidden, so its state
            // is kept.
            if (!fragments.get(currentIndex).isAdded()) {
                fragmentTransaction.hide(currentFragment)
                        .add(R.id.coupon_fragment, fragments.get(currentIndex), "" + currentIndex);
            } else {
                fragmentTransaction.hide(currentFragment).show(fragments.get(currentIndex));
            }
            // Remembers the visible fragment so the next switch knows which one to hide.
            currentFragment = fragments.get(currentIndex);
        }
        // Runs the transaction asynchronously with commit rather than commitNow, so the fragment
        // switch takes effect on a later main-thread pass.
        fragmentTransaction.commit();
    }
}
