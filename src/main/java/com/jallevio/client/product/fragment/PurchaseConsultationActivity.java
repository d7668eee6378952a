/*
 * Runs a purchase consultation screen for one product. It reads product and shop identifiers from
 * the launching intent, builds six tabbed consultation fragments behind a pager that cannot be
 * swiped, and switches tabs through a row of tags. A bottom dialog collects consultation text and
 * a consultation type and passes them to the consultation manager. Submission results, tab counts
 * and login outcomes come back as EventBus events handled on the main thread. The action bar's
 * service button opens a phone and online-service picker, or checks the session and opens the
 * consultation list, going through native login with request codes 47 and 92 when needed.
 */
package com.jallevio.client.product.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.caas.caasservice.HwCaasUtils;
import com.huawei.jallevio.data.bean.BaseConsultationInfo;
import com.huawei.jallevio.data.bean.QueryConsultationInfoResp;
import com.huawei.jallevio.data.bean.QueryFrequentyQuestionsResp;
import com.huawei.jallevio.data.manager.PruchaseConsultationManager;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.TagLayoutUtil;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;
import com.jallevio.client.framework.login.AccountLoginLogic;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.huawei.jallevio.network.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.CallStateManager;
import unnamed.LoginStatusRequest;
import unnamed.TracedRequest;
import unnamed.LoginComponentUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.OrderNavigator;
import unnamed.ServiceDialog;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * Routed screen whose views, manager and tag helper are all set in onCreate, so every handler
 * below assumes onCreate has completed; onDestroy nulls several of these fields again.
 */
@Route(path = "/product/consult")
public class PurchaseConsultationActivity extends BaseFragmentActivity implements View.OnClickListener, AccountLoginLogic.LoginCallBack {
    private static final String TAG = "PurchaseConsultationActivity";
    private String productId;
    private String skuCode;
    private String productName;
    /**
     * Pager holding the six consultation fragments; tapping tags is the only way to change pages
     * because swiping is disabled in initViewPager.
     */
    JallevioViewPager viewPager;
    /**
     * Numbers shown by the service dialog, filled from the intent with the online-service label
     * appended last in onCreate.
     */
    private List<String> servicePhones;
    protected JallevioActionBar actionBar;
    /**
     * Pages in display order; the dialog show and dismiss listeners notify each of them, and
     * onDestroy nulls the list.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();
    AutoWrapLinearLayout tagsLayout;
    protected RelativeLayout contentLayout;
    private View topView;


    /**
     * Consultation input dialog, rebuilt on every showConsultDialog call; null until the first
     * successful login result.
     */
    private Dialog consultDialog;
    private Window dialogWindow;
    private ImageView closeButton;
    private Button okButton;
    private EditText consultEdit;
    private TextView numberText;
    private AutoWrapLinearLayout consultTypeLayout;

    /**
     * Tag text views filled by the tag helper; pageTagClickListener reads the tapped tag's text
     * here for analytics.
     */
    private List<JallevioFilterText> filterTexts = new ArrayList<JallevioFilterText>();
    protected RelativeLayout noDataLayout;
    protected LinearLayout progressLayout;
    protected TextView tipsText;
    protected View backgroundLayout;
    private TagLayoutUtil tagLayoutUtil;
    private PruchaseConsultationManager consultationManager;
    private HashMap<String, Object> analyticsMap;
    /**
     * True until a QueryConsultationInfoResp reports no consultations at all; once false, every
     * later such event shows the no-data view.
     */
    private boolean initialLoad = true;
    /**
     * Counts QueryConsultationInfoResp events during the first load; at 5 the progress view is
     * hidden and the count stops.
     */
    private int queryCount;
    /**
     * Set once five query responses have arrived, which stops queryCount from growing.
     */
    private boolean queryDone = false;
    /**
     * Zero-based position of the selected page tag, reported as a one-based index in analytics.
     */
    private int selectedIndex;
    private Dialog callDialog;
    private String carrierCode, carrierType, shopName, brandCode, brandName;
    private String priorityBuy = "";
    /**
     * Set from the "onlinefrom" extra; when true, back opens the product detail screen instead of
     * just finishing.
     */
    private boolean fromOnline = false;
    /**
     * Cleared by onBackPressed so that onPause skips ending screen sharing while the user is
     * leaving toward detail.
     */
    private boolean backEnabled = true;

    /**
     * Type code sent with a consultation, chosen through setSubmitType from the tapped dialog tag.
     */
    private int submitType;

    private ServiceDialog serviceDialog;

    /**
     * Dispatches a service dialog row: the appended online-service label starts the online flow,
     * and any other entry is treated as a phone number.
     */
    private ServiceDialog.ItemListener serviceItemListener = new ServiceDialog.ItemListener() {

        @Override
        public void onItemClick(String phone) {
            if ("在线客服".equals(phone)) {
                startOnlineService();
            } else {
                dialPhone(phone);
            }

        }
    };

    /**
     * Static join point descriptors passed to PageMonitorAspect at the start of onCreate and
     * onDestroy.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    /**
     * Builds both join point descriptors from method signatures once per class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PurchaseConsultationActivity.java", PurchaseConsultationActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.fragment.PurchaseConsultationActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 254);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.fragment.PurchaseConsultationActivity", "", "", "", "void"), 970);
    }


    static {
        // Runs when the class loads, so the descriptors exist before any instance calls onCreate.
        initJoinPoints();
    }

    /**
     * Packs the page's consultation type with the current productId and skuCode, so it must be
     * called after onCreate has read those extras.
     */
    private PurchaseConsultationFragment withArguments(PurchaseConsultationFragment fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("consultationType", type);
        args.putString("productId", productId);
        args.putString("skuCode", skuCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a dialog tag position to a submit code that differs from the position, e.g. position 1
     * gives 3 and position 3 gives 2.
     */
    private void setSubmitType(int position) {
        switch (position) {
            case 0:
                submitType = 1;
                break;
            case 1:
                submitType = 3;
                break;
            case 2:
                submitType = 4;
                break;
            case 3:
                submitType = 2;
                break;
            // Positions outside 0 to 3 leave the previous submitType unchanged.
            default:
                break;
        }
        Logger2.INSTANCE.i(TAG, "currentSumitTypePosiion = " + submitType);
    }


    /**
     * Shows progress before publishing; it is hidden again when a ResponseBean event arrives in
     * onEvent.
     */
    private void submitConsultation(BaseConsultationInfo consultationInfo) {
        showProgress();
        consultationManager.publishConsultation(consultationInfo);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; an empty number does nothing.
     */
    private void dialPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return;
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        ActivitySkipUtils.startActivitySafely(this, dialIntent, null);
    }

    /**
     * Reuses one map for all reports and clears it first so keys from an earlier report are not
     * sent again.
     */
    private void reportClickEvent(String value, String eventNameProperty, String type) {
        if (null == analyticsMap) {
            analyticsMap = new HashMap<>();
        }
        analyticsMap.clear();
        analyticsMap.put("productId", productId);
        analyticsMap.put("SKUCode", skuCode);
        // Converts to one-based, e.g. selectedIndex 2 is reported as "3".
        analyticsMap.put("index", String.valueOf(selectedIndex + 1));
        analyticsMap.put("click", "1");
        analyticsMap.put(value, eventNameProperty);
        HiAnalyticsControl.onEvent(this, type, new HiAnalyticsContent().setMap(analyticsMap));
        Logger2.INSTANCE.i("Appear", "发表咨询按钮点击事件上报 ——》 上报key = " + type + " ; productId = " + productId + " ; " + value + " = " + eventNameProperty);
    }

    /**
     * Paints a white status bar with dark icons, then sizes topView to the status bar height so
     * the content does not slide under it once the bar is translucent.
     */
    private void initStatusBar() {
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
    }

    /**
     * Hides the platform action bar and shows only the custom one; the service icon appears only
     * when a stored service URL exists for this carrier.
     */
    private void initActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        String servicePhone = "";
        // Carrier type "0" with any carrier code other than the listed one reads the third-party
        // URL key; every other case reads the default key.
        if ("0".equals(carrierType) && !"JALLEVIO-HUAWEISOFT".equals(carrierCode)) {
            servicePhone = SharedPerformanceManager.getInstance(this).getEncryptString("service_robot_third_url_4app", "");
        } else {
            servicePhone = SharedPerformanceManager.getInstance(this).getEncryptString("service_robot_url_4app", "");
        }
        // With no stored URL, only the back button is shown, so RIGHT_BTN1 cannot be tapped.
        if (TextUtils.isEmpty(servicePhone)) {
            actionBar.setImageResource(R.drawable.back_black);
            actionBar.setButtonVisibility(0);
        } else {
            actionBar.setImageResource(R.drawable.back_black, R.drawable.icon_customer_service);
            actionBar.setButtonVisibility(0, 0);
        }
        actionBar.setTitle(R.string.purchase_consultation_title);
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.RIGHT_BTN1) {

                    // Drops repeated taps that come too close together.
                    if (BaseUtils.isRepeatClick(300L, 15)) {
                        return;
                    }
                    // During an active call, the screen-sharing prompt is shown instead, and its
                    // confirm button calls handleServiceClick itself.
                    if (handleActiveCall()) return;
                    handleServiceClick();
                } else {

                    // Every click type other than RIGHT_BTN1 is treated as back.
                    backHandle();
                }

            }
        });
    }

    /**
     * With no carrier code, the online flow starts at once; otherwise the picker dialog lets the
     * user choose a phone number or online service.
     */
    private void handleServiceClick() {
        if (TextUtils.isEmpty(carrierCode)) {
            startOnlineService();
        } else if (serviceDialog != null) {
            serviceDialog.show();
        }
    }


    /**
     * Logged-out users go to native login with code 92, and the LoginSuccessEntity handler then
     * opens the list; logged-in users have the session checked first by a network request.
     */
    private void startOnlineService() {
        if (!BaseUtils.isLoggedIn(this)) {
            LoginComponentUtils.nativeLoginForResult(this, 92);
            return;
        }
        TracedRequest loginRequestBuilder = new LoginStatusRequest(loginCallback, this);
        HttpManager.enqueue(loginRequestBuilder.getRequest(), loginRequestBuilder.getListener());
    }

    /**
     * Handles the session check from startOnlineService: a valid session opens the consultation
     * list, and an invalid one restarts login with code 92.
     */
    private ITaskDataCallBack loginCallback = new ITaskDataCallBack() {
        @Override
        public void postResult(ResponseBean responseBean) {
            // The request can finish after the screen is closed, so results for a finishing or
            // destroyed activity are ignored.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Other ResponseBean types are ignored here.
            if (responseBean instanceof MemberStatusResBean) {
                MemberStatusResBean reponse = (MemberStatusResBean) responseBean;
                if (reponse.isSuccess()) {
                    openConsultationList();
                } else {
                    Logger2.INSTANCE.i(TAG, "postResult session loginStatus is false ");
                    LoginComponentUtils.nativeLoginForResult(PurchaseConsultationActivity.this, 92);
                }
            }
        }

        @Override
        public void onError() {
            Logger2.INSTANCE.e(TAG, "onError session loginStatus is false");
            ToastUtils.getInstance().showToast(PurchaseConsultationActivity.this, getString(R.string.login_failed));
        }
    };

    /**
     * Opens the consultation list with the product, shop and brand extras received by this screen.
     */
    private void openConsultationList() {
        OrderNavigator.startConsultation(PurchaseConsultationActivity.this, productId, null, skuCode, priorityBuy, 3, carrierCode, carrierType, shopName, brandCode, brandName);
    }

    /**
     * Page positions map to consultation types 0, 5, 1, 3, 4, 2, so page 1 shows type 5; the page
     * tags are assumed to follow this order.
     */
    private void initViewPager() {
        viewPager.setNoScroll(true);
        // A limit of 5 on each side keeps all six pages alive, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(5);
        PurchaseConsultationFragment purchaseConsultationFragment1 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment1, 0));
        PurchaseConsultationFragment purchaseConsultationFragment2 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment2, 5));
        PurchaseConsultationFragment purchaseConsultationFragment3 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment3, 1));
        PurchaseConsultationFragment purchaseConsultationFragment4 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment4, 3));
        PurchaseConsultationFragment purchaseConsultationFragment5 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment5, 4));
        PurchaseConsultationFragment purchaseConsultationFragment6 = new PurchaseConsultationFragment();
        fragments.add(withArguments(purchaseConsultationFragment6, 2));

        viewPager.setAdapter(new FragmentViewPagerAdapter(this.getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
    }

    /**
     * Inflates a new dialog each time, replacing the view fields from any earlier dialog, and
     * shows it through bindDialogListeners.
     */
    private void showConsultDialog() {
        consultDialog = new Dialog(this, R.style.ButtomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_emui, null);
        closeButton = view.findViewById(R.id.btn_gift_close);
        consultTypeLayout = view.findViewById(R.id.consultation_type_layout);
        okButton = view.findViewById(R.id.ok_button);
        consultEdit = view.findViewById(R.id.edit_consultation);
        numberText = view.findViewById(R.id.tv_number);
        RelativeLayout titleLayout = view.findViewById(R.id.titleLayout);
        LinearLayout contentView = view.findViewById(R.id.content_view);

        // Screen mode 2 gets wider title margins and horizontal padding on the content.
        int launcher = JallevioFrameworkApplication.getInstance().getScreenMode();
        if (2 == launcher) {
            UIUtils.setViewMargins(titleLayout, BaseUtils.dpToPx(this, 24.0f), 0, BaseUtils.dpToPx(this, 24.0f), 0);
            UIUtils.setViewMargins(titleLayout, BaseUtils.dpToPx(this, 24.0f), BaseUtils.dpToPx(this, 6.0f), BaseUtils.dpToPx(this, 24.0f), BaseUtils.dpToPx(this, 6.0f));
            ViewUtils.addHorizontalPadding((View) contentView);
        }

        consultDialog.setContentView(view);
        // Must run after setContentView because it binds listeners to the views just found and
        // shows the dialog.
        bindDialogListeners();
    }

    /**
     * Tells every fragment when the dialog shows (true) or dismisses (false), then sizes the
     * window and shows it.
     */
    private void bindDialogListeners() {
        consultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (!CommonUtils2.isEmpty(fragments)) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) != null) {
                            fragments.get(i).mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(true, dialog);
                        }
                    }
                }
            }
        });

        consultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!CommonUtils2.isEmpty(fragments)) {
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) != null) {
                            fragments.get(i).mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(false, dialog);
                        }
                    }
                }
            }
        });

        // Each new dialog starts with the code that position 0 maps to, until a type tag is
        // tapped.
        submitType = 1;
        tagLayoutUtil.initConsultationType(consultTypeLayout, tagClickListener);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        consultEdit.addTextChangedListener(textWatcher);

        dialogWindow = consultDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 80 percent of the screen, e.g. a 2000 px screen gives a 1600 px dialog.
        lp.height = (int) (BaseUtils.getScreenHeight() * 0.8f);
        // Removing the decor padding lets the width truly fill the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        consultDialog.show();
        // Send stays disabled until the text watcher sees at least one character.
        okButton.setClickable(false);
    }

    /**
     * Hides the content and shows the empty state; hideNoDataView clears the background and the
     * empty state but does not restore contentLayout.
     */
    private void showNoDataView() {
        contentLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoDataView() {
        backgroundLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Code 47 brings the result back through LoginSuccessEntity or LoginError with that code.
     */
    private void showLoginRequired() {
        LoginComponentUtils.nativeLoginForResult(this, 47);
    }

    /**
     * Returns true whenever a call is active, even if the prompt is already showing, so callers
     * stop; it returns false otherwise so the normal flow continues.
     */
    public boolean handleActiveCall() {
        if (CallStateManager.getInstance().getCallState() == HwCaasUtils.CallState.ACTIVE_CALL) {
            // Does not stack a second prompt while one is visible.
            if (null == callDialog || !callDialog.isShowing()) {
                callDialog = DialogFactory.createDialog(this, "仅支持共享商详页，确定退出屏幕共享？", R.string.ok, R.string.cancel, 100, 13,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming ends screen sharing and then continues with the
                                // service action the user asked for.
                                callDialog.dismiss();
                                CallStateManager.getInstance().exitScreenShare();
                                handleServiceClick();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callDialog.dismiss();
                            }
                        }, new IActivityDialogShowChangeListener() {
                            @Override
                            public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {

                            }
                        });
            }
            return true;
        }
        return false;
    }

    /**
     * Read by onPause to decide whether screen sharing should end.
     */
    public boolean canReturnToDetail() {
        return backEnabled;
    }

    /**
     * Login callback: on success the consult dialog opens unless one is already visible, and on
     * failure native login starts with code 47.
     */
    @Override
    public void onResult(boolean isSuccess, int type) {
        if (isSuccess) {
            if (consultDialog == null || !consultDialog.isShowing()) {
                Logger2.INSTANCE.i("toLogin", "isSuccess = " + isSuccess);
                showConsultDialog();
            }
        } else {
            Logger2.INSTANCE.i("toLogin", "isSuccess = " + isSuccess);
            showLoginRequired();
        }
    }

    /**
     * Clears backEnabled before leaving so onPause keeps screen sharing while returning to detail.
     */
    @Override
    public void onBackPressed() {
        backEnabled = false;
        // When opened from the online flow, back starts a new product detail screen carrying the
        // product and priority-buy values.
        if (fromOnline) {
            Intent intent = new Intent(PurchaseConsultationActivity.this, RnProductDetailActivity.class);
            intent.putExtra("prdId", productId);
            intent.putExtra("onlinefrom", true);
            intent.putExtra("isPriorityBuy", priorityBuy);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Selects the tapped consultation type tag and updates submitType; tapping the selected tag
     * does nothing.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.isSelected()) {
                return;
            }
            tagLayoutUtil.setTagSelected(consultTypeLayout.getChildCount(), consultTypeLayout.indexOfChild(v), consultTypeLayout);
            setSubmitType(consultTypeLayout.indexOfChild(v));
        }
    };


    /**
     * Moves the pager to the tapped tag's page, marks it selected and reports the click with the
     * tag's text.
     */
    private View.OnClickListener pageTagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.isSelected()) {
                return;
            }
            selectedIndex = tagsLayout.indexOfChild(v);
            viewPager.setCurrentItem(selectedIndex);
            tagLayoutUtil.setTagSelected(tagsLayout.getChildCount(), selectedIndex, tagsLayout);
            String eventNameProperty = "";
            // Guards against fewer text views than tags; the reported name stays empty in that
            // case.
            if (!BaseUtils.isListEmpty(filterTexts) && filterTexts.size() > selectedIndex) {
                eventNameProperty = filterTexts.get(selectedIndex).getText().toString();
            }

            reportClickEvent("name", eventNameProperty, "100021203");
        }
    };

    /**
     * Shared handler for the dialog's close and send buttons, registered in bindDialogListeners.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_gift_close) {
            consultDialog.dismiss();
        } else if (id == R.id.ok_button) {
            // Drops repeated taps on send that come too close together.
            if (BaseUtils.isRepeatClick(800L, 28)) {
                return;
            }
            // Empty text sends nothing; the text is trimmed only when the consultation is built.
            if (!TextUtils.isEmpty(consultEdit.getText().toString())) {
                try {
                    // Long.parseLong throws NumberFormatException for a null or non-numeric
                    // productId; the catch logs it and nothing is sent or shown.
                    BaseConsultationInfo baseConsultationInfo =
                            new BaseConsultationInfo(submitType,
                                    consultEdit.getText().toString().trim(),
                                    Long.parseLong(productId), productName);
                    submitConsultation(baseConsultationInfo);
                } catch (NumberFormatException e) {
                    Logger2.INSTANCE.e(TAG, "ok_button.NumberFormatException" + e.toString());
                }
            }
        }

    }

    /**
     * After a rotation or resize, reapplies the orientation rule and recalculates the open
     * dialog's size, the tag row width and the service dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DeviceUtils.isLargeScreen(this)) {
            ViewUtils.setLandscapeOrientation(this, true);
        } else {
            ViewUtils.setLandscapeOrientation(this, isPad());
        }
        if (consultDialog != null && consultDialog.isShowing()) {
            // Guards against dialogWindow having been cleared while the dialog was still showing.
            if (dialogWindow == null) {

                dialogWindow = consultDialog.getWindow();
            }
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (BaseUtils.getScreenHeight() * 0.8f);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(lp);
        }
        if (null != tagsLayout) {
            // Tag row width is the screen width minus 24 dp, e.g. a 1080 px screen at 3x density
            // gives 1008 px.
            tagsLayout.setLayoutWidth(BaseUtils.getScreenWidth() - BaseUtils.dpToPx(this, 24.0f));
        }

        if (serviceDialog != null) {
            serviceDialog.refresh();
        }
    }

    /**
     * Enables send only while there is text, and updates the character counter after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = consultEdit.getText().toString().length();
            if (length > 0) {
                // Skips re-enabling when the button is already clickable.
                if (!okButton.isClickable()) {
                    okButton.setClickable(true);
                    okButton.setSelected(true);
                }
            } else {
                okButton.setClickable(false);
                okButton.setSelected(false);
            }
            // Shows the current length against 200, e.g. "37/200"; the limit itself is not
            // enforced here.
            numberText.setText(length + "/200");
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the join point to PageMonitorAspect before super.onCreate.
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_consultation);
        actionBar = findViewById(R.id.actionbar);
        contentLayout = findViewById(R.id.rl_content);
        topView = findViewById(R.id.top_view);
        viewPager = findViewById(R.id.data_viewpager);
        tagsLayout = findViewById(R.id.purchase_consultation_taslayout);
        noDataLayout = findViewById(R.id.no_data_layout);
        progressLayout = findViewById(R.id.progress_layout);
        tipsText = findViewById(R.id.tv_tips);
        backgroundLayout = findViewById(R.id.background_layout);

        // Registers before any request starts, so the query and login events below are not missed.
        EventBus.getDefault().register(this);
        if (DeviceUtils.isLargeScreen(this)) {
            ViewUtils.setLandscapeOrientation(this, true);
        } else {
            ViewUtils.setLandscapeOrientation(this, isPad());
        }
        // Every field read here may be null when the extra is missing; productId is only parsed on
        // submit.
        productId = getIntent().getStringExtra("productId");
        skuCode = getIntent().getStringExtra("skuCode");
        productName = getIntent().getStringExtra("productName");
        carrierCode = getIntent().getStringExtra("carrierCode");
        carrierType = getIntent().getStringExtra("carrierType");
        shopName = getIntent().getStringExtra("shopName");
        brandCode = getIntent().getStringExtra("brandCode");
        brandName = getIntent().getStringExtra("brandName");
        getIntent().getStringExtra("");
        priorityBuy = getIntent().getStringExtra("isPriorityBuy");
        fromOnline = getIntent().getBooleanExtra("onlinefrom", false);

        // Tracked by the application until onDestroy removes it.
        JallevioFrameworkApplication.getInstance().addActivity(this);

        consultationManager = PruchaseConsultationManager.getInstance(this);
        tagLayoutUtil = new TagLayoutUtil(this);
        // Stays visible until onEvent(QueryConsultationInfoResp) sees an empty result or five
        // responses.
        showProgress();

        initStatusBar();
        initActionBar();
        if (2 == JallevioFrameworkApplication.getInstance().getScreenMode()) {
            ViewUtils.addHorizontalPadding(tipsText);
            ViewUtils.addHorizontalPadding((View) tagsLayout);
        }
        // Tags are built before the pager so filterTexts is filled when the first tag click or
        // count update arrives.
        tagLayoutUtil.initTagsLayout(tagsLayout, pageTagClickListener, filterTexts);
        initViewPager();

        // Appended last so the picker always offers the online option, even when the intent has no
        // numbers.
        servicePhones = new ArrayList<>();
        ArrayList<String> intentPhones = getIntent().getStringArrayListExtra("servicePhone");
        if (!BaseUtils.isListEmpty(intentPhones)) {
            servicePhones.addAll(intentPhones);
        }
        servicePhones.add("在线客服");
        serviceDialog = new ServiceDialog(this, mActivityDialogOnDismissListener, serviceItemListener, servicePhones);
    }

    /**
     * Dismisses the dialog, releases the service dialog and drops listeners and lists before
     * unregistering, so nothing keeps a reference to the activity.
     */
    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(makeJP);
        super.onDestroy();
        // Only a showing dialog is dismissed and nulled; a hidden one keeps its reference.
        if (null != consultDialog && consultDialog.isShowing()) {
            consultDialog.dismiss();
            consultDialog = null;
        }
        if (null != actionBar) {
            actionBar.setOnJallevioActionBarItemClickListener(null);
            actionBar = null;
        }
        if (serviceDialog != null) {
            serviceDialog.release();
        }
        serviceDialog = null;
        tagLayoutUtil = null;
        filterTexts = null;
        dialogWindow = null;
        fragments = null;
        EventBus.getDefault().unregister(this);

        JallevioFrameworkApplication.getInstance().removeActivity(this);
    }

    /**
     * Tracks the first load: an empty type 0 result shows the empty state, and otherwise each
     * response updates tag counts until the fifth hides the progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryConsultationInfoResp response) {
        if (!queryDone) {
            queryCount++;
        }
        if (null != response && initialLoad) {
            // Type 0 with a total of zero means there is nothing to show, so initialLoad is
            // cleared and later responses go to the else branch.
            if (response.getType() == 0 && response.getAllConsultationSum() == 0) {
                showNoDataView();
                hideProgress();
                initialLoad = false;
                queryCount = 0;
            } else {
                tagLayoutUtil.updateTags(response, response.getType(), filterTexts);
                // With five responses, e.g. the fifth counted event, progress and the empty state
                // are hidden and counting stops.
                if (queryCount == 5) {
                    hideProgress();
                    queryCount = 0;
                    queryDone = true;
                    hideNoDataView();
                }
            }
        } else {
            // A null response, or any response after an empty first result, shows the empty state.
            showNoDataView();
            hideProgress();
        }
    }

    /**
     * Updates tag text for the common-problem tag at position 1 with the count received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryFrequentyQuestionsResp response) {
        if (response != null) {
            tagLayoutUtil.updateTagsText(getString(R.string.common_problem), response.getCount(), 1, filterTexts);
        }
    }

    /**
     * Any ResponseBean hides progress; only request flag 1111, the consultation submit result,
     * shows a toast and closes the dialog on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseBean response) {
        hideProgress();
        if (null == response) {
            return;
        }
        int requestFlag = response.getRequestFlag();
        if (requestFlag == 1111) {
            if (response.isSuccess()) {
                ToastUtils.getInstance().showToast(this, getString(R.string.submission_sucess_tips));
                if (consultDialog != null) {
                    consultDialog.dismiss();
                }
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.submission_fail_tips), Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * Only login failures coming from code 47 show a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError response) {
        if (null == response) {
            return;
        }
        int requestFlag = response.getCurrentPage();
        if (47 == requestFlag) {
            Logger2.INSTANCE.i("toLogin", "LoginError = " + "登录失败");
            ToastUtils.getInstance().showToast(this, getString(R.string.login_failed));
        }
    }

    /**
     * Dispatches on the login source: 47 reopens the consult dialog unless one is showing, 92
     * opens the consultation list, and other sources are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity resp) {
        if (resp == null) {
            return;
        }
        Logger2.INSTANCE.i(TAG, "LoginSuccess");
        switch (resp.getLoginFrom()) {
            case 47:
                if (consultDialog == null || !consultDialog.isShowing()) {
                    showConsultDialog();
                }
                break;
            case 92:
                openConsultationList();
                break;
            default:
                break;
        }
    }

    /**
     * Ends screen sharing on every pause except when back set backEnabled to false.
     */
    @Override
    public void onPause() {
        if (canReturnToDetail()) {
            CallStateManager.getInstance().exitScreenShare();
        }
        super.onPause();
    }
}
