/*
 * Hosts the React Native "ProductDetail" screen in an activity. onCreate reads sbomCode, skuCode
 * and prdId from the launching intent and starts an end-to-end trace; the resulting e2eId and
 * parentSpanId are written, with other launch values, into the bundle filled by extraBundle. The
 * React host is looked up by the model's host name and registered for error-recreate callbacks,
 * and EventBus delivers cart-count changes and a close message on the main thread. Gallery
 * results, location-permission results and visibility changes are forwarded to JS, and onDestroy
 * undoes the host registration and EventBus subscription made in onCreate.
 */
package com.jallevio.client.product.fragment;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.RnProductActivityModel;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.data.RnToGalleryBean;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNetworkUtils;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.rn.utils.RnUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.attribution.AdsAttribution;
import unnamed.AnalyticsControl;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.LogManager;
import unnamed.StringCodec;
import unnamed.ViewUtils3;
import unnamed.AppUtils2;

/**
 * Registers itself with the React host as the error-recreate listener in onCreate, so the host can
 * call onRecreate to replay create and resume on mRnBinder.
 */
public class RnProductDetailActivity extends RnCommonActivity implements ReactNativeBaseHost.ErrorRecreateListener {

    private static final String TAG = "RnProductDetailActivity";

    /**
     * Built at the very start of onCreate, before super.onCreate; getHostName dereferences it, so
     * it must be set before any host lookup.
     */
    public RnProductActivityModel activityModel;

    /**
     * Set by beginEntryTrace and saved in onSaveInstanceState, so a recreated instance can drop
     * the spans of the previous trace.
     */
    public String e2eId;
    public String parentSpanId;
    /**
     * Makes span removal happen on the first pause only; later pauses skip it.
     */
    public boolean pauseLogged = false;
    /**
     * May be overwritten with skuCode in extraBundle, which also changes the key later passed to
     * RnNetworkUtils.setSkuCodeMap.
     */
    public String sbomCode;
    public String prdId;
    public String skuCode;

    @Override
    public String getMainComponentName() {
        return "ProductDetail";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched first so touch handling is unchanged; only a finger lift then
        // marks the click span start time.
        final boolean result = super.dispatchTouchEvent(ev);
        if (ev.getAction() == ev.ACTION_UP) {
            LogManager.Companion.logInfo(TAG, "dispatchTouchEvent ACTION_UP");
            GeneralActivitySpan.getInstance().recordClickSpanBeginTime();
        }
        return result;
    }

    @Override
    public void extraBundle(Bundle bundle) {
        if (!TextUtils.isEmpty(sbomCode)) {
            bundle.putString("sbomCode", sbomCode);
        }
        // skuCode takes priority: with sbomCode "A" and skuCode "B", both bundle keys end up "B"
        // and the sbomCode field becomes "B".
        if (!TextUtils.isEmpty(skuCode)) {
            sbomCode = skuCode;
            bundle.putString("sbomCode", sbomCode);
            bundle.putString("skuCode", sbomCode);
        }
        // The same mCurrentTime is passed to notifyActivityLeaveOrComing in onResume and onStop,
        // so JS can match this screen's visibility events to it.
        bundle.putString("uniqueId", mCurrentTime);
        bundle.putString("prdId", prdId);
        bundle.putString("deviceType", AppUtils2.getDeviceInfo());
        bundle.putString("RN_PRD_DETAIL_FEATURE_PUSH_COUPON", WhiteListManager.getInstance().getDataByKey("RN_PRD_DETAIL_FEATURE_PUSH_COUPON"));
        bundle.putString("est.price.support.modes", WhiteListManager.getInstance().getDataByKey("est.price.support.modes"));
        bundle.putString("componentName", "ProductDetail");
        bundle.putString("pushToken", LoginUtils.getRefreshToken());

        String teamCode;
        Intent intent = getIntent();
        teamCode = intent.getStringExtra("teamCode");
        if (!TextUtils.isEmpty(teamCode)) {
            bundle.putString("teamCode", teamCode);
        }

        // 链路id 父spanId
        LogManager.Companion.logInfo(TAG, "extraBundle " + e2eId + " " + parentSpanId);
        bundle.putString("e2eId", e2eId);
        bundle.putString("parentSpanId", parentSpanId);

        // Runs after the skuCode override above, so the code mapped to prdId is the one sent to
        // JS; prdId may be null if the intent lacks it.
        RnNetworkUtils.setSkuCodeMap(sbomCode, prdId);

        String photoPath = getIntent().getStringExtra("photoPath");
        String wapPoster = getIntent().getStringExtra("wapPoster");
        // Both extras are required; if decoding wapPoster throws, the already decoded photoPath
        // stays in the bundle and only an error is logged.
        if (!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(wapPoster)) {
            try {
                photoPath = StringCodec.decodeUrl(photoPath);
                bundle.putString("photoPath", photoPath);
                wapPoster = StringCodec.decodeUrl(wapPoster);
                bundle.putString("wapPoster", wapPoster);
            } catch (Exception e) {
                LogManager.Companion.logError(TAG, "extraBundle decoder error");
            }
        }
    }

    @Override
    public String getHostName() {
        LogManager.Companion.logInfo(TAG, "getHostName " + activityModel.getHostNme());
        return activityModel.getHostNme();
    }

    @Override
    public String getScreenInfo() {
        // Only the intent's sbomCode is used, not skuCode: sbomCode "123" gives
        // "rn_product-sbom123", while an empty one gives "rn_product-" plus prdId, which is
        // "rn_product-null" when prdId is also missing.
        Intent intent = this.getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("sbomCode");
            String prdId = intent.getStringExtra("prdId");
            if (!TextUtils.isEmpty(code)) {
                code = "sbom" + code;
            } else {
                code = prdId;
            }
            return "rn_product-" + code;
        }
        return null;
    }

    public final void initActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 234 carry the gallery state; extras missing from the result
        // fall back to the defaults given here.
        if (234 == requestCode) {
            // 商品详情页图片
            if (null != data) {
                RnToGalleryBean bean = new RnToGalleryBean();
                int index = data.getIntExtra("index", 0);
                bean.setIndex(index);
                int position = data.getIntExtra("videoinfo_position", 0);
                bean.setVideoInfoPosition(position);

                // Video state and exit flag are read only when the gallery returned at index 0.
                if (0 == index) {
                    int videoState = data.getIntExtra("videoinfo_state", -1);
                    bean.setVideoInfoState(videoState);
                    boolean isExit = data.getBooleanExtra("videoinfo_isexit", false);
                    bean.setVideoExit(isExit);
                }
                boolean isRnMute = data.getBooleanExtra("isRnMute", false);
                bean.setRnMute(isRnMute);

                // The same bean goes both to the JS side through the host and to VEventSend as a
                // gallery-close event.
                RnNotifyJsUtils.getInstance().notifyPrdGalleryChg(mHost, bean);

                VEventSend.getInstance().emitCloseGallery(bean);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 底座重建，去除无用链路
        if (savedInstanceState != null) {
            // On recreation the trace id saved by the previous instance is cleared before a new
            // trace begins.
            AnalyticsControl.removeUselessSpan(savedInstanceState.getString("e2eId"));
        }
        activityModel = new RnProductActivityModel(this, "bp");

        sbomCode = getIntent().getStringExtra("sbomCode");
        skuCode = getIntent().getStringExtra("skuCode");
        prdId = getIntent().getStringExtra("prdId");
        // A non-null but empty skuCode is still chosen here, and beginEntryTrace then falls back
        // to prdId because the code is empty.
        String code = skuCode == null ? sbomCode : skuCode;
        beginEntryTrace(code, prdId);
        JallevioFrameworkApplication.getInstance().onProductActivityAdded(activityModel);
        LogManager.Companion.logInfo(TAG, "onCreate");

        // Window features have to be requested before the window's content is set, so these calls
        // come ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);

        // Holder id 0 pairs with removeErrorRecreateHolder(0, this) in onDestroy.
        mHost = JallevioRnManager.getInstance().getLocalHostByName(activityModel.getHostNme());
        mHost.addErrorRecreateHolder(new ReactNativeBaseHost.ErrorRecreateHolder(0, this, this));
        ViewUtils3.setTranslucentStatusBar(this, true);
        initActionBar();
        // Paired with unregister in onDestroy; both onEvent handlers depend on this registration.
        EventBus.getDefault().register(this);
        // Must follow beginEntryTrace, which sets the e2eId and parentSpanId this span is attached
        // to.
        beginBundleLoadTrace();
        sendAdsRefId();
        ViewUtils3.enableCutoutMode(this.getWindow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JallevioFrameworkApplication.getInstance().isProductActivity(activityModel);
        int size = JallevioFrameworkApplication.getInstance().getAppType();
        LogManager.Companion.logInfo(TAG, "onDestroy del host:" + activityModel.getHostNme() + " size:" + size);
        // Guards against a host that was never assigned before the holder is removed and dialogs
        // are dismissed.
        if (null != mHost) {
            mHost.removeErrorRecreateHolder(0, this);
            RnUtils.forceDismissDialog(mHost.getReactContext(), this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity) {
        // Null events are dropped; otherwise the cart count reaches both the host's JS side and
        // VEventSend.
        if (shopCartNumEventEntity == null) {
            return;
        }
        int num = shopCartNumEventEntity.obtainCartnum();
        RnNotifyJsUtils.getInstance().notifyCarNumChange(mHost, num);
        VEventSend.getInstance().emitRefreshCartNum(num);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // RN界面按照RN链路逻辑处理
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!pauseLogged) {
            HmiLogControl.removeSpansByE2eId(e2eId);
            pauseLogged = true;
        }
    }

    @Override
    public void onRecreate() {
        LogManager.Companion.logInfo(TAG, "Detail onRecreate");
        // Without a binder nothing happens; otherwise the current trace's spans are cleared and
        // the binder replays create then resume on this activity.
        if (mRnBinder != null) {
            AnalyticsControl.removeUselessSpan(e2eId);
            mRnBinder.onActivityCreate(this);
            mRnBinder.onActivityResume(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            // Code 80 matches the request in requestLocationPermission; if all permissions are
            // granted it calls that method again, which now finds them granted and requests the
            // location.
            case 80:
                if(PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    RnPermissionUtils.getInstance().requestLocationFailed();
                } else {
                    requestLocationPermission();
                };
                break;
            default:
                LogManager.Companion.logInfo(TAG, "onRequestPermissionsResult else");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils3.setTranslucentStatusBar(this, true);
        // True marks the screen as coming into view; onStop sends false with the same id.
        notifyActivityLeaveOrComing(true, mCurrentTime);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate of the recreated instance to remove this trace.
        outState.putString("e2eId", e2eId);
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyActivityLeaveOrComing(false, mCurrentTime);
    }

    public final void beginEntryTrace(String code, String prdId) {
        boolean hasCode = !TextUtils.isEmpty(code);
        String id = hasCode ? code : prdId;
        HashMap<String, Object> extraMap = new HashMap<>();
        // A non-empty code is preferred over prdId as the page id, and hasCode tells HmiLogControl
        // which kind of id it got.
        e2eId = HmiLogControl.buildProductPageId(hasCode, id, true);
        extraMap.put("e2eId", e2eId); // 链路id
        // "0" marks this entry span as the root of the trace; the span id it returns becomes
        // parentSpanId for later spans.
        extraMap.put("parentSpanId", "0"); // 父链路id
        extraMap.put("stage", "begin"); // 阶段
        extraMap.put("name", "entry");
        parentSpanId = HmiLogControl.generateSpanFromRn(this, extraMap);
    }

    public final void beginBundleLoadTrace() {
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("e2eId", e2eId); // 链路id
        extraMap.put("parentSpanId", parentSpanId); // 父链路id
        extraMap.put("stage", "begin"); // 阶段
        extraMap.put("name", "rnBundleLoad");
        // The returned span id is not kept; this span only hangs under the entry span.
        HmiLogControl.generateSpanFromRn(this, extraMap);
    }

    public final void sendAdsRefId() {
        String adsRefId = getIntent().getStringExtra("adsRefId");
        String prdId = getIntent().getStringExtra("prdId");
        AdsAttribution.getInstance().handleAttribution(adsRefId, prdId);
    }

    public final void requestLocationPermission() {
        // Returns true when both location permissions are already held; otherwise a request with
        // code 80 is issued and the answer arrives in onRequestPermissionsResult.
        boolean bPermissionGranted = PermissionUtils.checkAndRequestPermissions(this,
                80,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (bPermissionGranted) {
            RnPermissionUtils.getInstance().requestLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Any message with what equal to 1 finishes this screen, and every registered product
        // detail activity receives it; other values are ignored.
        if (message.what == 1) {
            finish();
        }
    }
}
