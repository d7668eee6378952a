/*
 * Shows a dialog that asks the user to enable notifications, with cancel and open buttons, and
 * reports analytics events. show() applies the style and animation, displays the dialog and then
 * logs an exposure event built from the settings. createView inflates the layout, binds the views
 * and scales their fonts. One shared listener handles both buttons: it drops repeat clicks,
 * reports which button was hit and dismisses the dialog.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.message.R;
import com.jallevio.client.message.bean.NotificationOpenSettings;
import com.jallevio.client.mine.entities.MsgNotifyShownBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.LinkedHashMap;
import com.jallevio.client.framework.adapter.AdapterPadDialog;

public class PreorderNotifyDialog extends AdapterPadDialog {

    public TextView openView;
    public LinearLayout preorderContainer;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;

    public NotificationOpenSettings notifySettings;
    public Context hostContext;

    /**
     * The context is kept for the analytics reports and for opening system settings. settings must
     * be non-null before show(), because reportExposure reads it.
     */
    public PreorderNotifyDialog(Context context, NotificationOpenSettings settings) {
        this.hostContext = context;
        this.notifySettings = settings;
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        manageWindowHeight(context);
    }

    @Override
    public void createView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_preorder_open_notify, null);
        // Binding must come before applyTextSizes, which uses the fields set here.
        bindViews(root);
        mDialog.setContentView(root);
        applyTextSizes();
    }

    public final void bindViews(View root) {
        preorderContainer = root.findViewById(R.id.ll_preorder_container);
        titleView = root.findViewById(R.id.tv_preorder_title);
        contentView = root.findViewById(R.id.tv_preorder_content);
        cancelView = root.findViewById(R.id.tv_cancel);
        openView = root.findViewById(R.id.tv_open);
        // clickListener is a field initializer, so it is already assigned when construction
        // finishes and is not null here.
        cancelView.setOnClickListener(clickListener);
        openView.setOnClickListener(clickListener);
    }

    public final void applyTextSizes() {
        FontUtils.setTextSizeScaledWithMax(titleView, 18.0f, 1.35f);
        FontUtils.setTextSizeScaledWithMax(contentView, 14.0f, 1.75f);
        FontUtils.setTextSizeScaledWithMax(cancelView, 14.0f, 1.45f);
        FontUtils.setTextSizeScaledWithMax(openView, 14.0f, 1.45f);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ignores the click when BaseUtils.isRepeatClick returns true, before any reporting or
            // dismissal happens.
            if (BaseUtils.isRepeatClick(800L, 26)) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_cancel) {
                trackClick("1");
                dismiss();
            } else if (id == R.id.tv_open) {
                // The open button launches the system message settings before it reports location
                // "2"; cancel reports "1".
                MarketMessageManager.openSysMsgSet(hostContext, 10006);
                trackClick("2");
                dismiss();
            } else {
                LogManager.Logger.log("OpenMessageNotifyDialog", "preorder tips dialog click other");
            }
        }
    };

    /**
     * Reports event 920010102 with click=1 and the given location; the LinkedHashMap keeps click
     * ahead of clickLocation.
     */
    public final void trackClick(String clickLocation) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("click", "1");
        params.put("clickLocation", clickLocation);
        HiAnalyticsControl.reportEvent(hostContext, "920010102", params);
    }

    /**
     * Serialises the exposure flag, page URL and type from the settings to JSON and reports it as
     * event 920010101; a null settings object fails here.
     */
    public final void reportExposure() {
        MsgNotifyShownBean shownBean = new MsgNotifyShownBean();
        shownBean.setExposure("1");
        shownBean.setPageURL(notifySettings.getPageURL());
        shownBean.setType(notifySettings.getType());
        String json = new Gson().toJson(shownBean);
        HiAnalyticsControl.reportEvent(hostContext, "920010101", json);
    }

    @Override
    public ViewGroup getContainerView() {
        // Null until createView has bound the views.
        return preorderContainer;
    }

    /**
     * Exposure is reported right after showDialog, once per show call.
     */
    public void show(Context context) {
        initConfigure(context, R.style.AgreementDialog, com.jallevio.client.mine.R.style.BuyParametesAnimation);
        showDialog();
        reportExposure();
    }
}
