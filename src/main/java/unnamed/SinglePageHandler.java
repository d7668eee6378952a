/*
 * Collects page actions for a single-page web activity. It returns to the home route with
 * different task flags, handles permission results for store lookups and dialing, and reads a URL
 * or toast text from message bundles. It also toggles full-screen window flags and tracks whether
 * an upgrade dialog was accepted. The url field links openSinglePageUrl to openOrShowPage: the
 * first stores the URL and the second dials it once phone permission is granted, so the store must
 * happen first. Several home navigations also post a UserCenterRefreshEvent on EventBus and send
 * TabShowEventEntity(18).
 */
package unnamed;

import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sec.SafeUriWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.jallevio.client.base.fragment.MagicWindowHomePageActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;

import org.greenrobot.eventbus.EventBus;
import com.jallevio.client.framework.utils2.ToastUtils;

public class SinglePageHandler {

    /**
     * Written by openSinglePageUrl and read by openOrShowPage; null until a message has been read.
     */
    public String url;
    /**
     * Updated from the upgrade dialog callback through setUpgradeAccepted.
     */
    public boolean upgradeAccepted = false;


    /**
     * open home page
     */
    public void openHomePage(Context activity) {

        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        // Assigns flags outright instead of calling addFlag, so CLEAR_TOP replaces whatever flags
        // the postcard held.
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(activity, postcard);
    }



    public void openSinglePageUrl(Message msg,SinglePageActivity activity){
        try{
            BundleReader bundle =  new BundleReader(msg.getData());
            // url is stored before handling, so it stays set even if handleTelOrMail throws.
            url = bundle.getString("url");
            PageUtils.handleTelOrMail(activity, url);
        } catch (RuntimeException e1) {
            LogManager.LogFacade.error("SinglePagePlugin", "error");
        } catch (Exception e) {
            LogManager.LogFacade.error("SinglePagePlugin", "CONTACT_US_EVENT error : com.jallevio.client.base.fragment.SinglePageActivity.contactUs");
        }
    }

    public void handleStoreCallback(int[] grantResults,boolean fromUsercenter,Handler handler, JallevioWebView jallevioWebView){
        // When all permissions are granted, message 172 (user center) or 219 (otherwise) is posted
        // 500 ms later. When any is denied, the dialog is dismissed, then message 171 is posted
        // for user center, or else the page's JavaScript store callback is called.
        if (DeliveryUtil.allGranted(grantResults)) {
            if(fromUsercenter){
                handler.sendEmptyMessageDelayed(172, 500);
            }else{
                handler.sendEmptyMessageDelayed(219, 500);
            }

        } else {
            PermissionUtils.dismissPermissionDialog();
            if(fromUsercenter){
                handler.sendEmptyMessageDelayed(171, 500);
            }else{
                // Calls back into the web page so it still gets its store callback when permission
                // is denied.
                jallevioWebView.loadUrl("javascript:ecWap.orderSubmitComfirm.callbackForGetStore()", true);
            }
        }
    }


    public void openOrShowPage(int[] grantResults, int dialogId,Context context,Context dialogContext,IActivityDialogShowChangeListener listener){
        try{
            // Only the first grant result is checked: a null array is caught below as
            // NullPointerException, but an empty array throws an index exception that is not
            // caught here.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Dials the url that openSinglePageUrl saved earlier.
                PageUtils.dialPhone(context, url);
            } else {
                JallevioDialogHelper.showPermissionDenyById(dialogContext, dialogId, listener);
            }
        }catch(NullPointerException e){
            LogManager.LogFacade.error("SinglePagePlugin", "NullPointerException");
        }
    }

    /**
     * back to home
     * @param msg message
     */
    public void returnToHome(Message msg,Activity activity) {
        // Navigation home and the user-center refresh happen for every message, before the refresh
        // flag is read.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(activity, postcard);
        UserCenterRefreshEvent mUserCenterRefreshEvent = new UserCenterRefreshEvent();
        EventBus.getDefault().post(mUserCenterRefreshEvent);
        try {
            boolean isNeedRefreshHome = false;
            // A msg.obj that is not a Boolean, including null, leaves the home refresh off.
            if (msg.obj instanceof Boolean) {
                isNeedRefreshHome = (Boolean) msg.obj;
            }
            if (isNeedRefreshHome) {
                new TabShowEventEntity(18).sendToTarget();
            }
        } catch (ClassCastException e) {
            LogManager.LogFacade.error("SinglePagePlugin", "Handler obj can not cast to Boolean");
        }
        // The activity is finished only when full-screen gesture mode is off.
        if (!ViewUtils3.isFullScreenGesture(activity)) {
            activity.finish();
        }
    }

    public void returnToHomeDefault(Activity activity){
        Message msg = Message.obtain();
        // what 12 with obj false makes returnToHome navigate home without sending the tab-show
        // event.
        msg.what = 12;
        msg.obj = false;
        returnToHome(msg,activity);
    }



    /**
     * determine if the current page is the UR link order page
     *
     * @return boolean
     */
    public boolean isOrderUrl(JallevioWebView jallevioWebView) {
        // Returns true for the BP order confirm page only when orderType is "5", and for either
        // rush confirm page whatever its query. For example, the BP confirm page with orderType=3
        // returns false.
        String originUrl = jallevioWebView.getUrl();

        if (UriUtils.isSameResource(originUrl, URLConstants.getBpOrderConfirmUrl())) {
            Uri uri = Uri.parse(originUrl);
            String orderType = SafeUriWrapper.getQueryParameterSafe(uri, "orderType");
            // TextUtils.equals tolerates null, so a missing orderType simply gives false.
            if(TextUtils.equals("5", orderType)){
                return true;
            }
        }
        if (UriUtils.isSameResource(originUrl, URLConstants.getRushConfirmUrl())
                || UriUtils.isSameResource(originUrl, URLConstants.getRushCashConfirmUrl())) {
            return true;
        }
        return false;
    }

    public void clearCacheAndGoHome(Context context,JallevioWebView jallevioWebView) {
        // The web view cache is cleared before leaving, so the next load does not reuse it.
        jallevioWebView.clearCache(true);
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(context, postcard);
        UserCenterRefreshEvent mUserCenterRefreshEvent = new UserCenterRefreshEvent();
        EventBus.getDefault().post(mUserCenterRefreshEvent);
        // Unlike returnToHome, this always sends the tab-show event and never finishes the
        // activity.
        new TabShowEventEntity(18).sendToTarget();
    }

    /**
     * set window full screen
     *
     * @param enable
     */
    public void setFullScreen(boolean enable, Activity activity) {
        // Enabling sets FLAG_FULLSCREEN and LAYOUT_NO_LIMITS; disabling clears both, so repeated
        // calls toggle symmetrically.
        if (enable) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The modified attributes are written back with setAttributes so the window applies
            // the full-screen change.
            activity.getWindow().setAttributes(lp);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * show toast
     * @param bundleReader
     * @param context
     */
    public void showToast(BundleReader bundleReader,Context context) {
        // Any Throwable from reading the bundle or showing the toast is logged, so a bad bundle
        // never propagates to the caller.
        try {
            String message = "";
            message = bundleReader.getString("toastMessage");
            ToastUtils.getInstance().showToast(context, message);
        } catch (Throwable e) {
            LogManager.LogFacade.error("SinglePagePlugin", "SHOW_TOAST error : ");
        }
    }

    public void exitPage(Activity activity){
        // Opens home first. It then finishes only this activity when a wap or magic-window home
        // activity is running, and otherwise finishes all activities.
        SinglePageHelper.openHomeFromOrderList(activity);
        if (AppUtils3.isActivityRunning(activity, JallevioWapActivity.class)
                || AppUtils3.isActivityRunning(activity, MagicWindowHomePageActivity.class)) {
            activity.finish();
            return;
        } else {
            BaseUtils.finishAllActivities();
        }
    }

    public void goHomeClearingTask(Context context) {
        VMPostcard postcard = new VMPostcard("/home/main");
        // CLEAR_TOP keeps the task when JallevioWapActivity is running; otherwise CLEAR_TASK starts
        // home in a fresh task.
        if(AppUtils3.isActivityRunning(context,JallevioWapActivity.class)){
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        VMRouter.navigation(context, postcard);

    }

    /**
     * Static helper that returns the flag it stores, so it can be used inline in a condition.
     */
    public static boolean setUpgradeAccepted(SinglePageHandler singleTimeCalculator,boolean flag) {
        singleTimeCalculator.upgradeAccepted = flag;
        return flag;
    }

    public boolean isUpgradeAccepted(){
        return upgradeAccepted;
    }


    public void registerUpgradeListener(final Activity hostActivity){

        RouterUtil.registerUpgradeCallBack(new CommonCallBack() {
            @Override
            public void dialogListener(boolean isAccepted) {
                // Declining stores false, unregisters the callback and finishes the host activity
                // if one was given; accepting only stores true.
                setUpgradeAccepted(SinglePageHandler.this,isAccepted);
                if(!isAccepted) {
                    unregisterUpgradeListener();
                }
                if(hostActivity != null && !isAccepted){
                    hostActivity.finish();
                }
            }

            @Override
            public void onFail(int code, String reason) {
                // Failure and upgrade info both fall through to the interface's default behaviour.
                CommonCallBack.super.onFail(code, reason);
            }

            @Override
            public void upgradeInfo(Object o, boolean b) {
                CommonCallBack.super.upgradeInfo(o, b);
            }
        });
    }


    public void unregisterUpgradeListener(){
        RouterUtil.unRegisterUpgradeCallBack();
    }
}
