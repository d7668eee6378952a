/*
 * Shows a product's 3D model in a full-screen portrait AR view, and closes when loading fails,
 * when back is pressed or when a VirtualRealityEvent with model "AR" arrives. onCreate builds an
 * ActivityHandler before initViews reads the cache directory and SKU from the intent, and then
 * startAr registers for model callbacks and attaches an ARView. The SDK's ModelLoaded and onError
 * callbacks become handler messages, and handleUiMessage turns them into view changes or a call to
 * finish. The shared preference flag virtual_reality_ar_open_state is true from onCreate until
 * finish or onDestroy clears it, and finish returns result code 2.
 */
package com.jallevio.client.product.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasarex.sdk.view.ARView;
import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.ListenerManager;
import com.drasarex.jallevio.listener.ModelProcessListener;
import com.drasarex.jallevio.listener.ResultCallBack;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseBlankActivity;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsProduct;
import com.jallevio.client.product.entities.VirtualRealityEvent;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 3D页面
 */
@Route(path = "/product/3d")
public class Product3DActivity extends BaseBlankActivity implements View.OnClickListener, ModelProcessListener {
    /**
     * Shown together with progressLayout while the model loads, hidden on loadedMsg, and shown
     * again by finish while the view is torn down.
     */
    private View stateView;
    private FrameLayout stateContainer;
    /**
     * initViews replaces these with the setCacheDir and skuCode extras that
     * Product3DFragment.startAr puts on the launching intent.
     */
    private String cacheDir = "";
    private String skuCode = "";
    private Handler handler;
    /**
     * Null before startAr and after onDestroy, so onPause, onResume, onClick and finish all check
     * it before use.
     */
    private ARView arView;
    private LinearLayout progressLayout;
    private RelativeLayout backLayout;

    /**
     * These codes are only matched in this class's handleUiMessage, so the fragment's separate use
     * of 1002 for a different meaning does not clash.
     */
    private final int loadedMsg = 1000;//加载完成消息
    private final int finishMsg = 1002;//关闭页面消息
    public final String tag = getClass().getSimpleName();
    private ImageButton backButton;

    /**
     * Built once in the static initializer and reused by every onCreate and onDestroy call to
     * describe the join point passed to PageMonitorAspect.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;

    static {
        initJoinPoints();
    }

    public Product3DActivity() {
        cacheDir = "";
        skuCode = "";
    }

    /**
     * 初始化加载资源
     */
    private void initViews() {
        setContentView(R.layout.activity_product_3d);
        // The keys match the extras set by Product3DFragment.startAr, and getIntent below returns
        // them through a SafeIntent wrapper.
        cacheDir = getIntent().getStringExtra("setCacheDir");
        skuCode = getIntent().getStringExtra("skuCode");
        backButton = findViewById(R.id.left_btn);
        stateContainer = findViewById(R.id.stateParent);
        stateView = findViewById(R.id.stateView);
        backLayout = findViewById(R.id.rl_back);
        // In screen mode 2 the back bar gets 24dp of horizontal padding on each side, and other
        // modes keep the layout's padding.
        if (2 == JallevioFrameworkApplication.getInstance()
            .getScreenMode()) {
            backLayout.setPadding(BaseUtils.dpToPx(this, 24.0F), 0, BaseUtils.dpToPx(this, 24.0F), 0);
        }
        progressLayout = findViewById(R.id.progress_layout);
        backButton.setOnClickListener(this);
        findViewById(R.id.resetAR).setOnClickListener(this);
        startAr();
    }

    /**
     * 开始渲染AR
     */
    private void startAr() {
        // The open event is recorded before any AR work starts, so it is reported even if the
        // model later fails to load.
        HiAnalyticsControl.onEvent(this, "100230101", new HiAnalyticsProduct(null, "1"));
        // Model load and error callbacks post to handler, so handler must already exist. It is
        // created in onCreate before initViews. The listener is removed in finish() and onDestroy().
        ListenerManager.Instance().addModelProcessListener(Product3DActivity.this);
        // The view renders from the files under cacheDir and is locked to portrait, which matches
        // the orientation onCreate requests.
        arView = new ARView(cacheDir, this);
        stateContainer.addView(arView);
        arView.setPortrait(true);
        // The result code of this colour change is not used here.
        arView.changeColor(skuCode, new ResultCallBack() {
            @Override
            public void onCallBack(int errorCode) {
            }
        });
    }

    /**
     * 判断视图是否已初始化
     */
    private boolean viewsReady() {
        // finish uses this guard, so the teardown overlay is only touched once initViews has
        // assigned these views.
        return progressLayout != null && backButton != null && stateView != null;
    }

    /**
     * 静态切入点初始化
     */
    private static void initJoinPoints() {
        // Creates the onCreate and onDestroy descriptors from their signatures; the static block
        // runs this once at class load, before any instance calls makeJP.
        Factory factory = new Factory("Product3DActivity.java", Product3DActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.fragment.Product3DActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 110);
        onDestroyStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.fragment.Product3DActivity", "", "", "", "void"), 274);
    }

    /**
     * 模型加载后回调
     */
    @Override
    public void ModelLoaded() {
        // The SDK calls this through ListenerManager, and posting to handler moves the view
        // changes in handleUiMessage onto the looper of the thread that created the handler in
        // onCreate.
        handler.sendEmptyMessage(loadedMsg);
    }
    ///////////////////////////////////////// 生命周期 /////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PageMonitorAspect is notified before requestWindowFeature and super.onCreate, so page
        // monitoring sees the creation first.
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        com.jallevio.client.aspect.PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnCreate(joinPoint);
        // Window features have to be requested before any content is set, which is why this call
        // comes before super.onCreate and initViews.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registered for the life of the activity and unregistered in onDestroy, so mVoid only
        // receives events between the two.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new ActivityHandler(Product3DActivity.this);
        initViews();
        // Marks AR as open; finish and Product3DFragment.exitAr read this flag to choose how they
        // tear down.
        SharedPerformanceManager.getDefaultInstance().putBoolean("virtual_reality_ar_open_state", true);
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        com.jallevio.client.aspect.PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnDestroy(joinPoint);
        Logger2.INSTANCE.i(tag, " onDestroy() ");
        // The flag is cleared here as well, so it does not outlive the page if finish never ran.
        SharedPerformanceManager.getDefaultInstance().putBoolean("virtual_reality_ar_open_state", false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ListenerManager.Instance().removeModelProcessListener(Product3DActivity.this);
        // Dropping the reference makes the null checks in onPause, onResume and onClick skip the
        // destroyed view.
        arView = null;
    }

    @Override
    public void onError(int errorCode) {
        // Every error code closes the page, and the code itself is not used.
        handler.sendEmptyMessage(finishMsg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != arView) {
            arView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (arView != null) {
            arView.resume();
        }
    }

    @Override
    public void finish() {
        // Only when AR is marked open and the views exist does finish hide the back button, stop
        // model callbacks and show the loading overlay during teardown.
        if (SharedPerformanceManager.getDefaultInstance().getBoolean2("virtual_reality_ar_open_state", false)
            && viewsReady()) {
            backButton.setVisibility(View.GONE);
            ListenerManager.Instance().removeModelProcessListener(Product3DActivity.this);
            progressLayout.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.VISIBLE);
        }
        // Clearing the flag before teardown means a second finish call skips the overlay block.
        SharedPerformanceManager.getDefaultInstance().putBoolean("virtual_reality_ar_open_state", false);
        if (arView != null) {
            // The page closes from the DestroyCallBack rather than at once, so result 2 is set and
            // super.finish runs only after the view reports that it is destroyed;
            // Product3DFragment.onActivityResult matches result 2 to rebuild its model view.
            arView.onDestroy(new DestroyCallBack() {
                @Override
                public void onDestroy() {
                    setResult(2);
                    Product3DActivity.super.finish();
                }
            });
        } else {
            // With no view there is nothing to wait for, so the same result code is returned at
            // once.
            setResult(2);
            super.finish();
        }
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the platform intent in a new SafeIntent, and initViews reads its extras
        // through that wrapper.
        return new SafeIntent(super.getIntent());
    }
    ///////////////////////////////////////// 事件监听 /////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mVoid(VirtualRealityEvent virtualRealityEvent) {
        // EventBus delivers this on the main thread; only events whose model is exactly "AR" close
        // the page, and null events or other models are ignored.
        if (virtualRealityEvent == null){
            return ;
        }
        String model = virtualRealityEvent.getModel();
        if ("AR".equals(model)){
            finish();
        }
    }
    ///////////////////////////////////////// ui控制 /////////////////////////////////////////////

    /**
     * 返回，或者重置
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back goes through finish, so the ARView teardown and result code 2 apply on this path
        // too.
        if (viewId == R.id.left_btn) {
            finish();
        } else if (viewId == R.id.resetAR && arView != null) {
            //重置
            HiAnalyticsProduct hiAnalyticsProduct =
                new HiAnalyticsProduct(null, null, null, skuCode, true);
            // The reset is reported with the current skuCode before the view resets, and the
            // button does nothing until arView exists.
            HiAnalyticsControl.onEvent(this, "100230202", hiAnalyticsProduct);
            arView.reset();
        }
    }

    /**
     * 处理UI事件
     */
    public void handleUiMessage(Message msg) {
        // loadedMsg replaces the loading overlay with the back button, and finishMsg, posted by
        // onError, closes the page.
        if (loadedMsg == msg.what) {
            progressLayout.setVisibility(View.GONE);
            stateView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else if (finishMsg == msg.what) {
            finish();
        }
    }

    /**
     * 静态内部类，弱引用持有Activity，防内存泄漏
     */
    static class ActivityHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued.
         */
        WeakReference<Product3DActivity> weakReference;

        ActivityHandler(Product3DActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Product3DActivity activity = weakReference.get();
            // A cleared reference means the activity is gone, so the message is dropped.
            if (activity != null) {
                activity.handleUiMessage(msg);
            }
        }
    }
}
