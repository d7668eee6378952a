/*
 * Prompts the user to log in or bind a security phone, and can show a loading dialog while the
 * session is checked. The dialog is created lazily by showDialog and reused afterwards. Its two
 * button listeners are fields that dismissDialog also clears, and confirmListener chooses between
 * login and binding from the current login state.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

/**
 * 登录弹窗
 */
public class ProductLoginDialog {
    public Context context;
    public ProductManager productManager;
    public IActivityDialogShowChangeListener dialogShowChangeListener;
    public Dialog dialog = null;

    public DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    public DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Login for result (request code 0) starts only when the context is an Activity;
            // otherwise the user who is not logged in gets no login screen. The dialog is
            // dismissed in every branch.
            if (!LoginUtils.isLoggedIn()) {//判断登陆
                if (context instanceof Activity) {
                    LoginComponentUtils.nativeLoginForResult((Activity) context, 0);
                }
            } else {//判断绑定
                // Binding uses the globally current activity rather than this object's context.
                LoginComponentUtils.bindSecurityMobileDefault(AppGlobals.getCurrentActivity());
            }

            dialog.dismiss();
        }
    };

    /**
     * constructor
     * @param ctx context
     * @param serviceManager ProductManager
     * @param listener IActivityDialogShowChangeListener
     */
    public ProductLoginDialog(Context ctx, ProductManager serviceManager, IActivityDialogShowChangeListener listener) {
        context = ctx;
        productManager = serviceManager;
        dialogShowChangeListener = listener;
    }

    /**
     * 检测登录是否过期，并加载进度条
     */
    public void showLoadingDialog() {
        LogManager.LogFacade.i("BindPhoneEvent", "bindSecurityMobileSuccCallback");
        ProgressDialogUtil.showProgress(context, R.string.loading, false, false, dialogShowChangeListener);
        // The context is cast to RequestCallback, so it must implement that interface or the cast
        // throws; the session check is skipped when there is no product manager.
        if (null != productManager) productManager.isSessionOK((RequestCallback) context);
    }

    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        // The dialog is dismissed and forgotten, and both listener fields are nulled as well.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        cancelListener = null;
        confirmListener = null;
    }


    /**
     * 显示弹框
     */
    public void showDialog() {
        // The first call creates the dialog through the helper with the current listeners; later
        // calls only show the same dialog again.
        if (null == dialog) {
            dialog = JallevioDialogHelper.createUnbindPhoneDialog(context, confirmListener, cancelListener, dialogShowChangeListener);
        } else {
            dialog.show();
        }
    }
}
