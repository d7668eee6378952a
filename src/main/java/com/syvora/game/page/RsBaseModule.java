/*
 * Builds and drives the native Android overlay of a try-on screen hosted by the GodotApp activity.
 * It inflates the layout, loads product data, lists the glass SKUs and forwards the user's choices
 * to ModelController. createView stores the activity, creates the shared handler, builds the views
 * and starts the product-detail and system-config requests, whose answers arrive in onSuccess.
 * Once product info loads, the adapter is filled, the progress bar is hidden and a queued message
 * wears glass 0, which in turn requests that SKU's coupons. Background callbacks reach the UI as
 * handler messages routed through dispatchMessage, and the static handler, mainView and dialogs
 * let static entry points work, so createView must run before any of them.
 */
package com.syvora.game.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.logmaker.LogMaker;
import com.syvora.game.ComponentArOut;
import com.syvora.game.R;
import com.syvora.game.RealityStudioModule;
import com.syvora.game.adapter.GlassRecyclerAdapter;
import com.syvora.game.interfaces.IGlassSelectedListener;
import com.syvora.game.threads.PictureShareRunnable;
import com.syvora.game.utils.ModelController;
import com.syvora.game.utils.ProductManager;
import com.syvora.game.utils.XrUtils;
import com.syvora.game.view.PictureShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.uikit.hwprogressbar.widget.HwProgressBar;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.Address;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;
import com.huawei.jallevio.data.bean.RefreshEvent;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.requests.SingleSystemConfigRequest;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.callback.IFileDownloadCallback;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.FileDownloader;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.Builder;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.view.adapter.CouponCodeDataAdapter;
import com.jallevio.client.framework.view.base.DetailPopWindow;
import com.jallevio.client.framework.view.base.JallevioRecyclerView;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for the overlay buttons, as the data-layer callback for product, coupon
 * and inventory answers, and as the glass adapter's selection listener.
 */
public class RsBaseModule implements View.OnClickListener, Callback, IGlassSelectedListener {
  /**
   * Static, so the static helpers and new instances share the activity last passed to createView;
   * it stays null if that activity was not a GodotApp.
   */
  public static GodotApp godotApp;

  /**
   * Created in createView on the calling thread's looper; static methods such as requestRefresh
   * and updateBeautyLevel dereference it, so they fail before createView runs (only
   * sendMenuVisibility checks for null).
   */
  public static Handler handler;

  public HwProgressBar progressBar;

  public ImageView placeHolder;

  public LinearLayout menuContainer;

  public LinearLayout couponContainer;

  public RelativeLayout prdBuyContainer;

  public ImageView hideMenuIcon;

  public LinearLayout glassBarContainer;

  public ViewGroup brightnessBarRoot;

  public ViewGroup beautyBarRoot;

  public SeekBar beautySeekBar;
  public SeekBar brightnessSeekBar;

  public ImageButton leftButton;

  public ImageButton glassToggleButton;

  public ImageButton faceBeautyButton;

  public ImageButton infoButton;

  public LinearLayout captureButton;

  public JallevioRecyclerView glassList;

  public GlassRecyclerAdapter glassAdapter;

  /**
   * Flipped by the toggle button; selectGlass sets it back to true whenever a glass is worn.
   */
  public boolean glassEnabled = true;

  /**
   * Index into the adapter's SKU list of the glass being worn; a finished download is applied to
   * the model only when its index equals this value.
   */
  public int selectedPos = 0; // current selected glass index

  public boolean menuExpanded = true; // current menu expand state

  /**
   * Static handle to the inflated overlay; updateBeautyLevel and updateBrightnessLevel read its
   * visibility without a null check, so they need a completed createView.
   */
  public static View mainView;

  /**
   * Message codes handled by dispatchMessage; only the handler built in createHandler consumes
   * them.
   */
  private static final int GLASS_DOWNLOADED = 10014;
  private static final int GLASS_DOWNLOAD_ERROR = 10013;
  private static final int MSG_SHOW_GLASS = 10017;
  private static final int MSG_HIDE_GLASS = 10018;
  private static final int HIDE_PROGRESS_BAR = 10022;
  private static final int RE_HIDE_PROGRESS_BAR = 10015;
  private static final int REFRESH = 100010;
  private static final int MSG_CHANGE_BEAUTY_LEVEL_CANCEL = 10016;
  private static final int MSG_CHANGE_BRIGHTNESS_LEVEL_CANCEL = 10019;
  private static final int SET_MENU_VISIBILITY = 10021;
  public static int xrMode;

  // Beauty level range 0~10
  public static int beautyLevel = -1;
  /**
   * -1 means no level has been chosen in this session; the save methods then store 5 instead.
   */
  public static int brightnessLevel = -1;
  public static DetailPopWindow detailPopWindow;
  public static PictureShareDialog pictureShareDialog;
  public static Dialog infoDialog;
  public static CouponCodeDataAdapter couponAdapter;
  public static ProductBasicInfoLogic basicInfoLogic;
  /**
   * Guards the single retry of the product query made when the first answer has an empty display
   * product id.
   */
  public boolean retried = false;

  /**
   * Set only after product info with a selected SKU has loaded; the delayed check in
   * hideProgressLater reads it.
   */
  public boolean productLoaded = false;

  /**
   * Removing any pending cancel and posting it again with no delay makes the beauty bar hide and
   * its level be saved on the handler's next turn instead of after the usual 3 seconds.
   */
  public static void restartBeautyTimeout(View v) {
    handler.removeMessages(MSG_CHANGE_BEAUTY_LEVEL_CANCEL);
    handler.sendEmptyMessageDelayed(MSG_CHANGE_BEAUTY_LEVEL_CANCEL, 0);
  }

  /**
   * Unlike dismissAll, this does not check whether each window is showing and does not null the
   * references.
   */
  public static void dismissPopups() {
    if (detailPopWindow != null) {
      detailPopWindow.dismissPopup();
    }

    if (pictureShareDialog != null) {
      pictureShareDialog.dismissDialog();
    }

    if (infoDialog != null) {
      infoDialog.dismiss();
    }
  }

  /**
   * The visibility int is boxed into msg.obj and unboxed in dispatchMessage, so the menu change
   * runs on the handler's thread even when this is called from elsewhere.
   */
  public static void sendMenuVisibility(int visibility) {
    if (handler == null) {
      return;
    }

    Message message = Message.obtain();
    message.what = SET_MENU_VISIBILITY;
    message.obj = visibility;

    handler.sendMessage(message);
  }

  public static void showGlassView() {
    if (mainView != null && mainView.getVisibility() != View.VISIBLE) {
      mainView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Called from the seek bar listener; ignored entirely while the overlay is hidden.
   */
  public static void updateBeautyLevel(int level) {
    if (mainView.getVisibility() != View.VISIBLE) {
      return;
    }
    // The 3-second auto-hide timer is restarted before the range and change checks, so even an
    // out-of-range value such as 11, or a repeat of the current level, keeps the bar open another
    // 3 seconds.
    handler.removeMessages(MSG_CHANGE_BEAUTY_LEVEL_CANCEL);
    handler.sendEmptyMessageDelayed(MSG_CHANGE_BEAUTY_LEVEL_CANCEL, 3 * 1000);
    if (0 > level || level > 10) { // Level value range [0,10]
      return;
    }
    // Only a real change reaches the model, e.g. moving from 4 to 5 calls setFaceBeautyLevel(5)
    // once, while a second report of 5 stops here.
    if (beautyLevel == level) { // Do nothing when level value not change
      return;
    }
    beautyLevel = level;
    ModelController.setFaceBeautyLevel(level);

    LogMaker.Companion.debug("RsBaseModule", "updateBeautyLevel _change_face_beauty_level called " + level);
  }

  /**
   * Same timer, range and change rules as updateBeautyLevel, but it drives the brightness bar and
   * ModelController.switchLight.
   */
  public static void updateBrightnessLevel(int level) {
    if (mainView.getVisibility() != View.VISIBLE) {
      return;
    }
    handler.removeMessages(MSG_CHANGE_BRIGHTNESS_LEVEL_CANCEL);
    handler.sendEmptyMessageDelayed(MSG_CHANGE_BRIGHTNESS_LEVEL_CANCEL, 3 * 1000);
    if (0 > level || level > 10) { // Level value range [0,10]
      return;
    }
    if (brightnessLevel == level) { // Do nothing when level value not change
      return;
    }
    brightnessLevel = level;
    ModelController.switchLight(level);

    LogMaker.Companion.debug("RsBaseModule", "updateBrightnessLevel _change_brightness_level called " + level);
  }

  /**
   * Lazily creates the shared logic object, so after the first call this never returns null and
   * all instances share the same selected SKU state.
   */
  public static ProductBasicInfoLogic getBasicInfoLogic() {
    if (basicInfoLogic == null) {
      basicInfoLogic = new ProductBasicInfoLogic();
    }
    return basicInfoLogic;
  }

  /**
   * Every button except the beauty close icon is routed to onClick; the brightness bar reports
   * each progress change, user-driven or not, to updateBrightnessLevel.
   */
  public final void bindListeners() {
    glassToggleButton.setOnClickListener(this);
    faceBeautyButton.setOnClickListener(this);
    infoButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
    couponContainer.setOnClickListener(this);
    hideMenuIcon.setOnClickListener(this);
    captureButton.setOnClickListener(this);
    brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateBrightnessLevel(progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * Inflates without a parent, so the caller decides where the view is attached; the adapter is
   * created before the list is bound so the list has data to show.
   */
  public final View createMainView(Activity activity) {
    LogMaker.Companion.debug("RsBaseModule", "onMainCreateView start");
    View view = LayoutInflater.from(activity).inflate(R.layout.activity_arglass_product, null, false);
    bindViews(view);
    glassAdapter = createGlassAdapter();
    glassList = view.findViewById(R.id.glass_list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    glassList.setLayoutManager(linearLayoutManager);
    glassList.setAdapter(glassAdapter);

    leftButton = view.findViewById(R.id.left_btn);
    glassToggleButton = view.findViewById(R.id.ib_glass_toggle);
    faceBeautyButton = view.findViewById(R.id.ib_face_beauty);
    infoButton = view.findViewById(R.id.ib_info);
    captureButton = view.findViewById(R.id.xr_capture);
    glassBarContainer = view.findViewById(R.id.glass_bar_container);
    // Listeners are bound only after every view they touch has been looked up, since bindListeners
    // dereferences each button without null checks.
    bindListeners();
    updateGlassBarVisibility();
    // initBeautyBar runs before mainView is assigned; because it sets the progress before
    // attaching its listener, no updateBeautyLevel call reaches the still-unset or stale mainView.
    initBeautyBar(view);
    mainView = view;
    LogMaker.Companion.debug("RsBaseModule", "onMainCreateView end");
    return view;
  }

  public final void bindViews(View view) {
    menuContainer = view.findViewById(R.id.menu_container);
    prdBuyContainer = view.findViewById(R.id.prd_buy_container);
    hideMenuIcon = view.findViewById(R.id.iv_hide_menu);
    brightnessBarRoot = view.findViewById(R.id.brightness_bar_root);
    brightnessSeekBar = view.findViewById(R.id.brightness_seek_bar);
    placeHolder = view.findViewById(R.id.place_holder);
    progressBar = view.findViewById(R.id.progressbar_circle);
    couponContainer = view.findViewById(R.id.vrglass_coupon);
  }

  /**
   * The glass bar is shown only in AR mode 3; the face beauty button additionally
   * stays hidden when the device does not support it.
   */
  public final void updateGlassBarVisibility() {
    int glassVisibility = View.GONE;
    if (XrMainActivity.getArSwitch() == 3) {
      glassVisibility = View.VISIBLE;
    }
    faceBeautyButton.setVisibility(!DeviceUtils.isHuaweiManufacturer() || XrMainActivity.getArSwitch() != 3 ? View.GONE : View.VISIBLE);
    glassBarContainer.setVisibility(glassVisibility);
  }

  /**
   * Order matters: the handler must exist before createMainView, because the adapter's download
   * callbacks and later product answers post to it, and before the requests that may answer
   * quickly.
   */
  public View createView(Activity activity) {
    if (activity instanceof GodotApp) {
      godotApp = (GodotApp) activity;
    }
    handler = createHandler();
    // Built with the static godotApp, which is left unchanged if this activity is not a GodotApp.
    pictureShareDialog = new PictureShareDialog(godotApp);
    View view = createMainView(activity);
    requestProductDetail();
    requestSystemConfig();
    hideProgressLater();
    return view;
  }

  /**
   * Reads the bundle written by the adapter's download callback: position, SBOM code and canonical
   * file path.
   */
  public final void onGlassDownloaded(Message msg) {
    Bundle data = msg.getData();
    if (data == null) {
      LogMaker.Companion.debug("RsBaseModule", "glass download null bundle.");
      return;
    }
    int pos = data.getInt("position");
    String sbomCode = data.getString("sbom_code");
    String path = data.getString("file_path");
    // The row is refreshed in every case so the list can show the new download state.
    notifyGlassChanged(pos);
    // A download for a glass the user has moved away from only refreshes its row; e.g. with
    // selectedPos 2, a finished download at position 0 is not worn.
    if (pos == selectedPos) {
      ModelController.switchGlass(sbomCode, path);
    }
    LogMaker.Companion.info("RsBaseModule", "glass download success, pos " + pos + ", SelectedPos " + selectedPos);
  }

  /**
   * After 4 seconds, hides the progress bar if the product info has been loaded.
   */
  public final void hideProgressLater() {
    LogMaker.Companion.info("RsBaseModule", "set progress bar visibility post delayed");
    // A fresh Handler on the calling thread, separate from the message handler; if product info is
    // not yet loaded after 4 seconds, nothing happens here and the 1-second message from
    // onProductInfoLoaded does the hiding instead.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (productLoaded) {
          hideProgressBar();
        }
      }
    }, 4000);
  }

  /**
   * Checks stock for all SKUs of the loaded product, with empty region and address values; the
   * weak reference lets this module be collected while the check is pending, and any answer
   * returns through onSuccess.
   */
  public final void requestProductInfo() {
    ProductManager.getInstance().checkInventory(getBasicInfoLogic().obtainBasicInfo().obtainSkuList(),
            getBasicInfoLogic().obtainSelectedSkuInfo(), getBasicInfoLogic().getSelectedDeliveryMode(),
            "", new Address("", "", ""), new WeakReference<>(this));
  }

  /**
   * Every event built here carries eventType 2 and click 1 on top of the selected SKU and product
   * name.
   */
  public final void reportEvent(String key) {
    HashMap<String, Object> props = buildAnalyticsParams();
    props.put("eventType", "2");
    props.put("click", "1");
    HiAnalyticsControl.onEvent(godotApp, key, new HiAnalyticsContent(props));
  }

  /**
   * The first query sends both product id and SKU code; onSuccess may retry once with only the
   * product id.
   */
  public final void requestProductDetail() {
    ProductManager.getInstance().queryProductBasicInfo(godotApp.getPrdId(), godotApp.getSkuCode(), new WeakReference<>(this));
  }

  /**
   * Fetches one remote config flag and copies its value into WhiteListManager under the same key,
   * for other code to read.
   */
  public final void requestSystemConfig() {
    SingleSystemConfigRequest request = new SingleSystemConfigRequest();
    List<String> keyList = new ArrayList<>();
    keyList.add("feature_product_pagetype_switch");
    request.setConfigKeys(keyList);
    JallevioDataManager.startRequest(request, new Callback<SystemConfig>() {
      @Override
      public void onSuccess(SystemConfig systemConfig) {
        // Any null, failed or missing step ends the callback silently, so the previous value in
        // WhiteListManager is kept.
        if (systemConfig == null) {
          return;
        }
        if (!systemConfig.isSuccess()) {
          return;
        }
        Map<String, SystemConfigInfo> systemConfigInfoMap = systemConfig.getSystemConfigInfos();
        if (systemConfigInfoMap == null) {
          return;
        }
        SystemConfigInfo systemConfigInfo = systemConfigInfoMap.get("feature_product_pagetype_switch");
        if (systemConfigInfo == null) {
          return;
        }
        WhiteListManager.getInstance().putDataByKey("feature_product_pagetype_switch", systemConfigInfo.getSystemConfigValue());
      }

      @Override
      public void onFail(int errorCode, String errorMsg) {

      }
    });
  }

  /**
   * Stores the session level, or 5 when the slider was never moved (beautyLevel still -1).
   */
  public final void saveBeautyLevel() {
    int beautyLevelValue = beautyLevel == -1 ? 5 : beautyLevel;
    XrUtils.putPrefInt(godotApp, "beauty_level", beautyLevelValue);
  }

  public final void saveBrightnessLevel() {
    int brightnessLevelValue = brightnessLevel == -1 ? 5 : brightnessLevel;
    XrUtils.putPrefInt(godotApp, "brightness_level", brightnessLevelValue);
  }

  /**
   * Wears the glass at the given list index; indices outside the loaded SKU list are logged and
   * ignored.
   */
  public final void selectGlass(int index) {
    if (index < 0 || index >= glassAdapter.getSkuList().size()) {
      LogMaker.Companion.debug("RsBaseModule", "index out of array " + index);
      return;
    }
    // Both the old and the new rows are refreshed so the selection highlight moves.
    notifyGlassChanged(selectedPos);
    notifyGlassChanged(index);
    selectedPos = index;
    String sbomCode = glassAdapter.getSkuList().get(index).getSbomCode();
    // The selected SKU id is stored first, then resolved back into a full SkuInfo from the loaded
    // product, which the coupon request and analytics then read.
    getBasicInfoLogic().initSelectedSkuId(glassAdapter.getSkuList().get(index).getSkuId());
    SkuInfo sku = ProductManager.getInstance().findSkuById(getBasicInfoLogic().obtainSelectedSkuId(), getBasicInfoLogic().obtainBasicInfo());
    getBasicInfoLogic().initSelectedSkuInfo(sku);
    // A glass bundled with the app is loaded from its res path; otherwise the downloaded pck path
    // is used, whose file may still be arriving, in which case onGlassDownloaded applies it later.
    if (XrUtils.hasLocalGlassRes(godotApp, sbomCode)) {
      ModelController.switchGlass(sbomCode, "res://local_glass_res/" + sbomCode + ".pck");
    } else {
      ModelController.switchGlass(sbomCode, FileDownloader.getPckPath(godotApp, sbomCode));
    }
    glassEnabled = true;
    // Requests coupons for the newly selected SKU so the coupon entry reflects it.
    requestStockInfo();
    reportEvent("100230237");
  }

  /**
   * Does nothing until a SKU is selected; the dialog is filled with product data before the share
   * task is posted to run on the handler's thread.
   */
  public void sharePicture(Bitmap bitmap, int hScreenRatio, int wScreenRatio) {
    if (getBasicInfoLogic() == null || getBasicInfoLogic().obtainSelectedSkuInfo() == null) {
      return;
    }

    if (pictureShareDialog != null) {
      pictureShareDialog.prepareShareEntity(basicInfoLogic);
    }
    handler.post(new PictureShareRunnable(godotApp, bitmap, hScreenRatio, wScreenRatio, pictureShareDialog));
  }

  /**
   * Reports the click even when the popup is already showing, then returns without opening a
   * second one.
   */
  public final void showCouponPopup(final int requestCode) {
    reportEvent("100230240");
    if (detailPopWindow != null && detailPopWindow.isPopupShowing()) {
      return;
    }
    switch (requestCode) {
      // Only request code 10001 opens the coupon popup; before any coupon answer has arrived it
      // shows an empty list.
      case 10001:
        if (couponAdapter == null) {
          detailPopWindow = new DetailPopWindow(godotApp,
                  new CouponCodeDataAdapter(godotApp, new ArrayList<>(), 4, true), null, null, null);
        } else {
          detailPopWindow = new DetailPopWindow(godotApp, couponAdapter, null, null, null);
        }
        detailPopWindow.setTitleAndButton(godotApp.getResources().getString(R.string.prd_extend_tag),
                godotApp.getResources().getString(R.string.confirm));
        detailPopWindow.show(null);

        break;
      default:
    }
  }

  /**
   * Despite its name, this queries the coupons for the selected SKU's SBOM code; it needs a
   * selected SkuInfo and skips the request when that SKU has no SBOM code.
   */
  public final void requestStockInfo() {
    String sbomCode = getBasicInfoLogic().obtainSelectedSkuInfo().getSbomCode();
    if (TextUtils.isEmpty(sbomCode)) {
      return;
    }
    List<String> sbomCodeList = new ArrayList<>();
    sbomCodeList.add(sbomCode);
    ProductManager.getInstance().queryProductCoupons(sbomCodeList, new WeakReference<>(this));
  }

  /**
   * Collapses the menu by setting its height to 0 rather than changing visibility, and restores
   * WRAP_CONTENT for any other value.
   */
  public final void updateMenuVisibility(int visibility) {
    if (menuContainer == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
    layoutParams.height = visibility == View.GONE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
    menuContainer.setLayoutParams(layoutParams);

    if (couponContainer != null) {
      // The coupon entry follows the requested visibility only when coupons exist; with no adapter
      // or zero coupons it stays gone.
      couponContainer.setVisibility(
              couponAdapter == null || couponAdapter.getCount() <= 0
                      ? View.GONE
                      : visibility);
    }
  }

  public final void notifyGlassChanged(int pos) {
    if (pos < 0 || pos >= glassAdapter.getSkuList().size()) {
      return;
    }
    glassAdapter.notifyItemChanged(pos);
  }

  public final void dismissDialog(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Closes each window only if showing; the popup reference is cleared so the next coupon click
   * builds a new one, while the info dialog reference is left as is.
   */
  public final void dismissAll() {
    dismissDialog(infoDialog);

    if (pictureShareDialog != null && pictureShareDialog.isDialogShowing()) {
      pictureShareDialog.dismissDialog();
    }

    if (detailPopWindow != null && detailPopWindow.isPopupShowing()) {
      detailPopWindow.dismissPopup();
      detailPopWindow = null;
    }
  }

  /**
   * Builds the info dialog; its explanatory message is set only when the AR switch is 3, otherwise
   * the message is empty.
   */
  public final Dialog createInfoDialog() {
    // Screen mode 1 selects theme 13, any other mode theme 37.
    int dialogThemeId = JallevioFrameworkApplication.getInstance().getScreenMode() == 1 ? 13 : 37;
    Builder builder = new Builder(godotApp, dialogThemeId);
    builder.setTitle(godotApp.getResources().getString(R.string.xr_info_dialog_title));
    String messageStr = XrMainActivity.getArSwitch() == 3 ? godotApp.getResources().getString(R.string.xr_info_dialog_message1) : "";
    builder.setMessage(messageStr);
    builder.setDialogSize(100);
    builder.setPositiveButton(godotApp.getResources().getString(R.string.sign_know), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The dialog is not cancelable (see handleClick), so this button is the usual way to close
        // it, and the static reference is cleared.
        infoDialog.dismiss();
        infoDialog = null;
      }
    });
    return builder.create();
  }

  /**
   * Builds analytics fields from the selected SKU and loaded product; missing data leaves those
   * keys out instead of adding nulls.
   */
  public final HashMap<String, Object> buildAnalyticsParams() {
    HashMap<String, Object> props = new HashMap<>();
    SkuInfo skuInfo = getBasicInfoLogic().obtainSelectedSkuInfo();
    if (skuInfo != null) {
      // SKUCode and sbomCode both carry the SBOM code.
      props.put("SKUCode", skuInfo.getSbomCode());
      props.put("SKUName", skuInfo.getSbomName());
      props.put("sbomCode", skuInfo.getSbomCode());
    }
    ProductBasicInfoEntity entity = getBasicInfoLogic().getBasicInfo();
    if (entity != null) {
      props.put("productName", entity.getPrdName());
    }
    return props;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ib_glass_toggle) {
      // The model receives the state before the flip, then the flag and icon change; e.g. from
      // enabled, showOnOff(true) is called and the icon becomes ic_take_off.
      ModelController.showOnOff(glassEnabled);
      glassEnabled = !glassEnabled;
      glassToggleButton.setImageResource(glassEnabled
              ? R.drawable.ic_take_on
              : R.drawable.ic_take_off);
      reportEvent("100230234");
    } else if (id == R.id.ib_face_beauty) {
      beautyBarRoot.setVisibility(View.VISIBLE);
      reportEvent("100230233");
    } else {
      handleClick(id);
    }
  }

  /**
   * Single callback for several requests; the answer's runtime type decides how it is handled.
   */
  @Override
  public void onSuccess(Object response) {
    if (response instanceof QueryCouponBySbomEntity) {
      //代表当前为优惠卷
      if (detailPopWindow != null && detailPopWindow.isPopupShowing() && couponAdapter != null) {
        couponAdapter.updateData(toAdapterCoupons((QueryCouponBySbomEntity) response));
        couponAdapter.notifyDataSetChanged();
      } else {
        couponAdapter = new CouponCodeDataAdapter(godotApp,
                toAdapterCoupons((QueryCouponBySbomEntity) response), 4, true);
      }

      // The coupon entry is shown only in portrait and only when at least one coupon exists.
      boolean show = godotApp.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
      couponContainer.setVisibility(!show || couponAdapter.getCount() <= 0
              ? View.GONE
              : View.VISIBLE);
    } else if (response instanceof ProductBasicInfoEntity) {
      //代表查询商品所对应的skuInfo页
      ProductBasicInfoEntity basicInfoEntity = (ProductBasicInfoEntity) response;
      // An empty display product id triggers exactly one retry with an empty SKU code; the retry's
      // answer comes back to this method with retried already set.
      if (basicInfoEntity != null && BaseUtils.isEmpty(basicInfoEntity.getDisPrdId()) && !retried) {
        retried = true;
        ProductManager.getInstance().queryProductBasicInfo(godotApp.getPrdId(), "", new WeakReference<>(this));
        LogMaker.Companion.debug("RsBaseModule", "retry with prdId.");
        return;
      }
      // A failed product answer is fatal to the screen: a toast is shown and the activity
      // finishes.
      if (basicInfoEntity == null || !basicInfoEntity.isSuccess()) {
        ToastUtils.getInstance().showToast(godotApp, R.string.service_error);
        godotApp.finish();
      } else {
        onProductInfoLoaded(basicInfoEntity);
      }
    } else if (response instanceof RefreshEvent) {
      LogMaker.Companion.debug("RsBaseModule", "inventory refreshed, tag " + ((RefreshEvent) response).getTag());
    } else {
      LogMaker.Companion.debug("RsBaseModule", "uninterested res!");
    }
  }

  /**
   * Handles the remaining button ids from onClick; ids not listed are ignored.
   */
  public final void handleClick(int id) {
    if (id == R.id.left_btn) {
      // The share dialog is closed before the back press, and the exit event is only reported in
      // XR mode 3.
      if (pictureShareDialog != null && pictureShareDialog.isDialogShowing()) {
        pictureShareDialog.dismissDialog();
      }
      godotApp.onBackPressed();
      if (xrMode == 3) {
        reportEvent("100230231");
      }
    } else if (id == R.id.ib_info) {
      infoDialog = createInfoDialog();
      // Not cancelable, so back or outside touches do not close it; only its button does.
      infoDialog.setCancelable(false);
      infoDialog.show();
      reportEvent("100230232");
    } else if (id == R.id.vrglass_coupon) {
      showCouponPopup(10001);
    } else if (id == R.id.iv_hide_menu) {
      toggleMenu();
    } else if (id == R.id.xr_capture) {
      takePicture();
    }
  }

  /**
   * Runs from RE_HIDE_PROGRESS_BAR once the progress bar is hidden. The saved levels (default 5)
   * go straight to the model without updating beautyLevel or brightnessLevel, which stay -1 until
   * a slider is moved; then glass 0 is worn.
   */
  public final void applyDefaultGlass() {
    // adjust beauty level
    int beautyLevelValue = XrUtils.getPrefInt(godotApp, "beauty_level", 5);
    ModelController.setFaceBeautyLevel(beautyLevelValue);
    LogMaker.Companion.debug("RsBaseModule", "wear default glass, beauty level " + beautyLevelValue);

    // adjust brightness level
    int brightnessLevelValue = XrUtils.getPrefInt(godotApp, "brightness_level", 5);
    ModelController.switchLight(brightnessLevelValue);
    LogMaker.Companion.debug("RsBaseModule", "default brightness level " + brightnessLevelValue);

    // wear default
    selectGlass(0);
  }

  /**
   * menuExpanded==true,Click it to represent the current shrink
   * menuExpanded==false,Click it to represent the expanded state
   */
  public final void toggleMenu() {
    reportEvent("100230235");
    // Compact mode takes the state before the flip: an expanded menu becomes compact, then
    // menuExpanded turns false and the buy area is hidden.
    glassAdapter.setCompactMode(menuExpanded);
    glassAdapter.notifyDataSetChanged();
    menuExpanded = !menuExpanded;
    hideMenuIcon.setImageResource(menuExpanded
            ? R.drawable.ic_glass_menu_down
            : R.drawable.ic_glass_menu_up);
    prdBuyContainer.setVisibility(menuExpanded ? View.VISIBLE : View.GONE);
    menuContainer.setBackgroundResource(menuExpanded
            ? R.drawable.ar_menu_container_bg_normal
            : R.drawable.ar_menu_container_bg_collapse);
  }

  /**
   * Runs on the handler's thread, so all view changes triggered by background callbacks happen
   * here.
   */
  public final void dispatchMessage(Message msg) {
    switch (msg.what) {
      case GLASS_DOWNLOADED:
        onGlassDownloaded(msg);
        break;
      case GLASS_DOWNLOAD_ERROR:
        break;
      case MSG_SHOW_GLASS:
        showGlassView();
        break;
      case MSG_HIDE_GLASS:
        mainView.setVisibility(View.GONE);
        break;
      // Despite the name, this message applies the default glass and levels after hideProgressBar.
      case RE_HIDE_PROGRESS_BAR:
        applyDefaultGlass();
        break;
      case MSG_CHANGE_BEAUTY_LEVEL_CANCEL:
        // INVISIBLE keeps the bar's layout space; the level is saved when the bar closes, not on
        // each slider move.
        beautyBarRoot.setVisibility(View.INVISIBLE);
        saveBeautyLevel();
        break;
      case MSG_CHANGE_BRIGHTNESS_LEVEL_CANCEL:
        brightnessBarRoot.setVisibility(View.INVISIBLE);
        saveBrightnessLevel();
        break;
      case SET_MENU_VISIBILITY:
        // Unboxes the Integer set in sendMenuVisibility, and closes any open dialogs or popups as
        // the menu changes.
        updateMenuVisibility((int) msg.obj);
        dismissAll();
        break;
      case HIDE_PROGRESS_BAR:
        hideProgressBar();
        break;
      case REFRESH:
        requestStockInfo();
        break;
      default:
        LogMaker.Companion.info("RsBaseModule", "case default " + msg.what);
    }
  }

  /**
   * Only raises a flag on RealityStudioModule; nothing happens while the share dialog is showing,
   * though the click is still reported.
   */
  public final void takePicture() {
    reportEvent("100230239");
    if (pictureShareDialog != null && pictureShareDialog.isDialogShowing()) {
      return;
    }
    RealityStudioModule.setTakePictureState(true);
  }

  /**
   * Fills the glass list from the loaded product; if no SKU is selected it stops early, leaving
   * productLoaded false, so neither hide path removes the progress bar.
   */
  public final void onProductInfoLoaded(ProductBasicInfoEntity response) {
    getBasicInfoLogic().setBasicInfo(response);
    glassAdapter.updateSkuList(getBasicInfoLogic().getBasicInfo().obtainSkuList());
    if (getBasicInfoLogic().obtainSelectedSkuInfo() == null) {
      return;
    }
    // The selected SkuInfo is passed on as a JSON string.
    ComponentArOut.giveBenefitInfo(godotApp, godotApp.getPrdId()
            , getBasicInfoLogic().obtainSelectedSkuCode(), new Gson().toJson(getBasicInfoLogic().obtainSelectedSkuInfo()));
    requestProductInfo();
    productLoaded = true;
    // Hides the progress bar 1 second after loading; the 4-second check in hideProgressLater finds
    // it already hidden and does nothing.
    handler.sendEmptyMessageDelayed(HIDE_PROGRESS_BAR, 1000);
  }

  /**
   * Hiding the progress bar also queues RE_HIDE_PROGRESS_BAR. That restores the saved levels and
   * wears glass 0, so this call starts the default try-on. It acts only while both views are
   * still visible: once hidden, a repeat call does not hide them again or re-apply the default
   * glass.
   */
  public final void hideProgressBar() {
    if (placeHolder.getVisibility() != View.VISIBLE || progressBar.getVisibility() != View.VISIBLE) {
      return;
    }
    placeHolder.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    LogMaker.Companion.info("RsBaseModule", "set progress bar visibility gone");
    handler.sendEmptyMessage(RE_HIDE_PROGRESS_BAR);
  }

  /**
   * Unlike reportEvent, eventType is added only when provided, so an empty value leaves the key
   * out; times are added only when non-empty.
   */
  public void reportEventWithTime(String key, String strTime, String endTime, String eventType) {
    LogMaker.Companion.debug("report_from_rs", "key:" + key + ",strTime:" + strTime + ",endTime:" + endTime + ",eventType" + eventType);
    HashMap<String, Object> props = buildAnalyticsParams();
    if (!TextUtils.isEmpty(strTime)) {
      props.put("strTime", strTime);
    }
    if (!TextUtils.isEmpty(endTime)) {
      props.put("endTime", endTime);
    }
    if (!TextUtils.isEmpty(eventType)) {
      props.put("eventType", eventType);
    }
    props.put("click", "1");
    HiAnalyticsControl.onEvent(godotApp, key, new HiAnalyticsContent(props));
  }

  /**
   * Initial progress comes from the session level if one was chosen, else from preferences with
   * default 5; the seek bar is set before its listener exists so this initial value is not
   * reported as a change.
   */
  public final void initBeautyBar(View contentView) {
    beautySeekBar = contentView.findViewById(R.id.beauty_seek_bars);
    int level = beautyLevel == -1 ? XrUtils.getPrefInt(godotApp, "beauty_level", 5) : beautyLevel;
    beautySeekBar.setProgress(level);
    beautyBarRoot = contentView.findViewById(R.id.beauty_bar_root);
    ImageView closeBeauty = contentView.findViewById(R.id.iv_beauty_cancel);
    // The close icon forces the immediate cancel message rather than hiding the bar directly, so
    // saving happens on the same path as the timeout.
    closeBeauty.setOnClickListener(v -> {
      restartBeautyTimeout(v);
    });
    beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateBeautyLevel(progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  /**
   * Called from outside to re-request coupons; needs the handler created by createView.
   */
  public static void requestRefresh() {
    handler.sendEmptyMessage(REFRESH);
  }

  @Override
  public void onFail(int errorCode, String errorMsg) {

  }

  @Override
  public void onGlassSelected(int index) {
    selectGlass(index);
  }

  public void logMessageCode(int message_code) {
    LogMaker.Companion.debug("RsBaseModule", "message_code==" + message_code);
  }

  /**
   * The callbacks run after this method returns, by which time glassAdapter has been assigned, so
   * reading it inside them is valid.
   */
  public final GlassRecyclerAdapter createGlassAdapter() {
    return new GlassRecyclerAdapter(godotApp, this, new IFileDownloadCallback() {
      @Override
      public void onFailure(String message) {
        LogMaker.Companion.error("RsBaseModule", "glass download failed");
        handler.sendEmptyMessage(GLASS_DOWNLOAD_ERROR);
      }

      @Override
      public void onSuccess(File f, int index) {
        LogMaker.Companion.debug("RsBaseModule", "glass download succeed.");
        // Indices outside the current SKU list, e.g. after the list was replaced, are dropped.
        if (index < 0 || index >= glassAdapter.getSkuList().size()) {
          LogMaker.Companion.debug("RsBaseModule", "glass download succeed. invalid index " + index);
          return;
        }
        String sbomCode = glassAdapter.getSkuList().get(index).getSbomCode();
        // The file is accepted only if its name contains the SBOM code of the SKU now at that
        // index, so a file that no longer matches its row is not applied.
        if (f.getName().contains(sbomCode)) {
          Message msg = Message.obtain();
          msg.what = GLASS_DOWNLOADED;

          Bundle data = new Bundle();
          data.putInt("position", index);
          data.putString("sbom_code", sbomCode);
          data.putString("file_path", FileDownloader.getCanonicalPath(f));
          msg.setData(data);

          handler.sendMessage(msg);
        }
      }
    });
  }

  @SuppressLint("HandlerLeak")
  public final Handler createHandler() {
    return new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        RsBaseModule.this.dispatchMessage(msg);
      }
    };
  }

  /**
   * The answer's coupons in the bean type that the coupon adapter shows (the same JSON fields).
   */
  private static List<CouponCodeData> toAdapterCoupons(QueryCouponBySbomEntity entity) {
    Gson gson = new Gson();
    return gson.fromJson(gson.toJson(entity.getCouponCodeData()), new TypeToken<List<CouponCodeData>>() { }.getType());
  }

  /**
   * Stored statically and read by handleClick to decide whether the exit click is reported.
   */
  public static void setXrMode(int mode) {
    xrMode = mode;
  }
}
