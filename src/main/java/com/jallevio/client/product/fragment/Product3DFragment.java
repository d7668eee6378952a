/*
 * Hosts the inline 3D model view on the product detail page and hands off to Product3DActivity for
 * full AR. onCreateView binds the views, creates a FragmentHandler and, through bindListeners,
 * calls initModelView, which registers listeners and builds a ModelView from cacheDir and skuCode.
 * For that reason setCacheDir and setSkuInfo must be called before the view is created. SDK
 * callbacks post messages that handleUiMessage turns into the enter-AR button, a failure toast or
 * a return to the detail view. startAr destroys the ModelView and launches the activity with
 * request code 1, and onActivityResult rebuilds the view on result 2.
 */
package com.jallevio.client.product.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.drasarex.sdk.view.model.ModelView;
import com.drasarex.jallevio.core.ColorSelect;
import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.EngineListener;
import com.drasarex.jallevio.listener.ListenerManager;
import com.drasarex.jallevio.listener.ModelProcessListener;
import com.drasarex.jallevio.listener.ResultCallBack;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.fragment.BaseFragment;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsProduct;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ArrayUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 商品3D模型展示
 */
public class Product3DFragment extends BaseFragment implements View.OnClickListener,
    EngineListener, ModelProcessListener {
    private ImageButton backButton;
    private RelativeLayout backLayout;
    private ImageButton resetButton;
    private ImageButton enterArButton;
    /**
     * Passed to ModelView in initModelView and forwarded to Product3DActivity as the setCacheDir
     * extra.
     */
    private String cacheDir;

    /**
     * Set by setSkuInfo and changeColor, sent with the analytics events, and forwarded as the
     * skuCode extra when AR starts.
     */
    private String skuCode;
    /**
     * Used only in colour-selection reports, and reportSelection drops the report when it is
     * empty.
     */
    private String productId;
    private FrameLayout arContainer;
    /**
     * Null until initModelView and again after onDestroy; a null value makes isArReady false and
     * makes exitAr close through closeWithTransition.
     */
    private ModelView modelView;

    private Handler handler;

    private final String tag = getClass().getName();

    //模型加载成功，可以进入ar
    private static final int LOADING_SUCCESS = 1002;
    /**
     * Posted by onError; handleUiMessage handles it like any other non-success code but also
     * returns to the detail view.
     */
    private static final int fail = 1001;

    /**
     * 进入AR的按钮样式
     * 模型加载成功，变更为可以进入
     */
    private void handleUiMessage(Message msg) {
        // Any code other than LOADING_SUCCESS shows the failure toast; for example, the -3 posted
        // from changeColor shows the toast but, since it is not fail, leaves the 3D view open.
        if (LOADING_SUCCESS == msg.what) {
            enterArButton.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.getInstance().showToast(getActivity(), R.string.ar_fail);
            if (fail == msg.what && getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).showDetailView();
            }
        }
    }

    /**
     * 切换颜色
     */
    private void changeColor(String skuCode) {
        // The code is stored even without a model view, so initModelView applies it once the view
        // is built.
        this.skuCode = skuCode;
        if (modelView != null) {
            modelView.changeColor(skuCode, new ResultCallBack() {
                @Override
                public void onCallBack(int errorCode) {
                    Logger2.INSTANCE.i(tag, "changeColor : " + errorCode);
                    // Only error code -3 is forwarded, and it is posted with what = -3; every
                    // other code is only logged.
                    if (-3 == errorCode) {
                        handler.sendEmptyMessage(errorCode);
                    }
                }
            });
        }
    }

    /**
     * 切换3D颜色时的视图统计上报
     */
    private void reportSelection(String position, String productId) {
        // Both values are required; for example, a null productId passed to setSkuInfo means no
        // colour clicks are reported.
        if (TextUtils.isEmpty(position) || TextUtils.isEmpty(productId)) {
            return;
        }
        HashMap<String, Object> reportMap = new HashMap<String, Object>();
        reportMap.put("location", position);
        reportMap.put("productId", productId);
        reportMap.put("click", "1");
        HiAnalyticsControl.onEvent(getContext(), "100220204",
            new HiAnalyticsProduct().setMap(reportMap));
    }

    /**
     * 点击事件监听
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        // In screen mode 2 the back bar gets 24dp of horizontal padding on each side.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenMode()) {
            backLayout.setPadding(BaseUtils.dpToPx(backLayout.getContext(), 24.0F), 0,
                BaseUtils.dpToPx(backLayout.getContext(), 24.0F), 0);
        }
        enterArButton.setOnClickListener(this);
        // The model view is built as the last step of binding, so it exists as soon as
        // onCreateView returns.
        initModelView();
    }

    /**
     * 初始化模型
     */
    private void initModelView() {
        // Both listeners are removed in startAr and onDestroy, and onActivityResult calls this
        // method again, which adds them back.
        ListenerManager.Instance().addModelProcessListener(Product3DFragment.this);
        ListenerManager.Instance().addEngineListener(Product3DFragment.this);
        modelView = new ModelView(cacheDir, getActivity());
        arContainer.addView(modelView);
        modelView.resume();
        modelView.reset();
        modelView.setPortrait(true);
        modelView.set3DBg("");
        changeColor(skuCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger2.INSTANCE.i(tag, "onCreateView");
        View contentView = inflater.inflate(R.layout.fragment_product_3d, null);
        arContainer = (FrameLayout) contentView.findViewById(R.id.stateParent);
        backButton = (ImageButton) contentView.findViewById(R.id.left_btn);
        backLayout = (RelativeLayout) contentView.findViewById(R.id.rl_back);
        resetButton = (ImageButton) contentView.findViewById(R.id.resetAR);
        enterArButton = (ImageButton) contentView.findViewById(R.id.enterAR);
        View topView = contentView.findViewById(R.id.top_view);
        topView.setVisibility(View.VISIBLE);
        ViewUtils.setViewHeightToStatusBar(topView.getContext(), topView);

        // 初始化处理基础
        handler = new FragmentHandler(Product3DFragment.this);
        //点击事件监听绑定
        bindListeners();
        // handler is assigned before bindListeners because the model view built there reports load
        // results that post to it.
        return contentView;
    }

    ///////////////////////////////////////// 暴露方法设置 /////////////////////////////////////////////

    /**
     * 设置缓存
     */
    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * 设置当前选择的skuid
     */
    public void setSkuInfo(String skuCode, String productId) {
        this.skuCode = skuCode;
        this.productId = productId;
    }

    /**
     * 退出Ar，关闭3d页面
     */
    public void exitAr(final boolean isperson) {
        // Null when the host is not a ProductDetailActivity, in which case exitAr only hides views
        // and closes nothing.
        final ProductDetailActivity finalActivity =
            (getActivity() instanceof ProductDetailActivity) ? ((ProductDetailActivity) getActivity())
                : null;
        // These views are hidden first, on every path.
        arContainer.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        if (modelView != null) {
            // While Product3DActivity marks AR as open, closeVirtualReality is called at once
            // without destroying the model view; otherwise the model view is destroyed first and
            // the host is closed from its DestroyCallBack.
            if (SharedPerformanceManager.getDefaultInstance().getBoolean2("virtual_reality_ar_open_state", false)) {
                if (null != finalActivity) {
                    finalActivity.closeVirtualReality(isperson);
                }
            } else {
                modelView.onDestroy(new DestroyCallBack() {
                    @Override
                    public void onDestroy() {
                        if (null != finalActivity) {
                            finalActivity.closeVirtualReality(isperson);
                        }
                    }
                });
            }
        } else {
            // With no model view there is nothing to destroy, so the host closes with
            // closeWithTransition instead of closeVirtualReality.
            if (null != finalActivity) {
                finalActivity.closeWithTransition();
            }
        }
    }

    /**
     * 是否准备好了
     */
    public boolean isArReady() {
        // This stays true after startAr asks the view to destroy itself, because that path keeps
        // the reference.
        return modelView != null;
    }

    /**
     * 开始ar
     */
    public void startAr() {
        // Quick repeat taps are dropped here before they can destroy the model view and launch the
        // activity again.
        if (BaseUtils.isRepeatClick(800L, 16)) {
            return ;
        }
        if (modelView != null) {
            modelView.onDestroy(new DestroyCallBack() {
                @Override
                public void onDestroy() {
                    // Camera permission is checked again once the model view is destroyed; the
                    // extras use the keys Product3DActivity.initViews reads, and request code 1 is
                    // what onActivityResult waits for.
                    if (ArrayUtils
                        .checkPermission(getActivity(), Manifest.permission.CAMERA, 96)) {
                        try {
                            startActivityForResult(new Intent(getActivity(), Product3DActivity.class)
                                .putExtra("setCacheDir", cacheDir)
                                .putExtra("skuCode", skuCode), 1);
                        } catch (RuntimeException runtimeExption) {
                            Logger2.INSTANCE.e(tag, "RuntimeException:" + runtimeExption.getMessage());
                        } catch (Exception e) {
                            Logger2.INSTANCE.i(tag, "startActivityForResult excpetion");
                        }
                    }
                }
            });
            // The listeners are removed right after destruction is requested, so the old view's
            // callbacks stop reaching this fragment until initModelView adds them again.
            ListenerManager.Instance().removeModelProcessListener(Product3DFragment.this);
            ListenerManager.Instance().removeEngineListener(Product3DFragment.this);
        }
    }

    @Override
    public void ModelLoaded() {
        // 判断ar是否加载好了
        if (modelView != null && modelView.isAREnabled()) {
            // The enter-AR button is only shown when the loaded model has AR enabled; otherwise
            // nothing is posted.
            handler.sendEmptyMessage(LOADING_SUCCESS);
        }
    }

    @Override
    public void clickColorButton(ColorSelect colorSelect) {
        // Colour selections are ignored once the fragment is detached or when no selection is
        // given.
        if (getActivity() == null || colorSelect == null) {
            return;
        }
        Logger2.INSTANCE.i(tag, "colorChange index: " + colorSelect.index);
        // The zero-based index becomes a one-based location string, so index 0 is reported as "1".
        String location = (colorSelect.index + 1) + "";
        reportSelection(location, productId);
    }

    /**
     * 重新初始化Ar
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Product3DActivity.finish sets result 2 on both of its paths; the old views are cleared
        // and a fresh ModelView is built, which re-registers the listeners removed in startAr.
        if (1 == requestCode && 2 == resultCode) {
            arContainer.removeAllViews();
            modelView = null;
            initModelView();
        }
    }

    ///////////////////////////////////////// ui控制 /////////////////////////////////////////////

    /**
     * 返回详情，重置，或者进入AR
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.left_btn) {
            // Back returns to the detail view only when the host is ProductDetailActivity, and
            // other hosts ignore it.
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).showDetailView();
            }
        } else if (viewId == R.id.resetAR) {
            //重置
            HiAnalyticsProduct hiAnalyticsProduct =
                new HiAnalyticsProduct(null, null, null, skuCode, true);
            HiAnalyticsControl.onEvent(getActivity(), "100220202", hiAnalyticsProduct);
            // The reset is reported even when no model view exists, in which case nothing is
            // reset.
            if (modelView != null) {
                modelView.reset();
            }
        } else if (viewId == R.id.enterAR
            && ArrayUtils.checkPermission(getActivity(), Manifest.permission.CAMERA, 96)) {
            //进入AR
            HiAnalyticsProduct hiAnalyticsProduct2 =
                new HiAnalyticsProduct(null, null, null, skuCode, true);
            // The entry is reported only after the camera permission check passes, and startAr
            // checks the permission again before launching.
            HiAnalyticsControl
                .onEvent(getActivity(), "100220203", hiAnalyticsProduct2);
            startAr();
        }
    }

    /**
     * 结束，不再监听模型加载
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed here too, since the fragment can be destroyed without passing
        // through startAr.
        ListenerManager.Instance().removeModelProcessListener(Product3DFragment.this);
        ListenerManager.Instance().removeEngineListener(Product3DFragment.this);
        modelView = null;
    }

    /**
     * 加载失败
     */
    @Override
    public void onError(int i) {
        // Every error code maps to fail, which shows the toast and returns to the detail view.
        handler.sendEmptyMessage(fail);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded only while a model view exists.
        if (null != modelView) {
            modelView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modelView != null) {
            modelView.resume();
        }
    }

    /**
     * 静态内部类，防内存泄漏
     */
    static class FragmentHandler extends Handler {
        /**
         * Held weakly, so queued messages do not keep the fragment alive.
         */
        WeakReference<Product3DFragment> m3DFragmentRef;

        FragmentHandler(Product3DFragment fragment) {
            m3DFragmentRef = new WeakReference<Product3DFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Product3DFragment fragment = m3DFragmentRef.get();
            // Messages for a fragment that has already been collected are dropped.
            if (fragment != null) {
                fragment.handleUiMessage(msg);
            }
        }
    }
}
