/*
 * Shows a modal agreement prompt with a message and two buttons, and reports the user's choice to
 * a Boolean callback. createView inflates the layout and hands it to initView, which wires up the
 * views, font scaling and click handlers. showAgreement dismisses any dialog already showing,
 * stores the callback, applies the style and animation, sets the message and shows the dialog. It
 * reads messageView, which only initView assigns. Both buttons close the dialog before calling the
 * callback: the positive one passes true and the negative one false.
 */
package unnamed;

import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.adapter.AdapterPadDialog;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.pullup.R;

public class AgreementDialog extends AdapterPadDialog {
    public CallBackListener<Boolean> callback;
    public View contentView;
    public LinearLayout containerLayout;
    public TextView messageView;

    /**
     * The dialog is dismissed before the listener runs, so the listener sees it already closed. A
     * null callback only closes the dialog.
     */
    private void onNegativeClick(View view) {
        this.mDialog.dismiss();
        CallBackListener<Boolean> callBackListener = this.callback;
        if (callBackListener != null) {
            callBackListener.listener(false);
        }
    }

    private void onPositiveClick(View view) {
        this.mDialog.dismiss();
        CallBackListener<Boolean> callBackListener = this.callback;
        if (callBackListener != null) {
            callBackListener.listener(true);
        }
    }

    @Override
    public void createView(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_applet_view, (ViewGroup) null);
        initView(context, this.contentView);
        this.mDialog.setContentView(this.contentView);
    }

    /**
     * Sets the button row's height to a dp value from FontUtils.scaleFontSize(22, 2.0), converted
     * to pixels. Nothing changes when the inflated layout has no button_layout.
     */
    public final void adjustButtonHeight(Context context) {
        LinearLayout linearLayout = this.contentView.findViewById(R.id.button_layout);
        if (linearLayout != null) {
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Besides the type check, instanceof also rejects null layout params, so a detached
            // row is left alone.
            if (layoutParams instanceof ViewGroup.LayoutParams) {
                ViewGroup.LayoutParams newParams = linearLayout.getLayoutParams();
                newParams.height = BaseUtils.dpToPx(context, FontUtils.scaleFontSize(22.0f, 2.0f));
                linearLayout.setLayoutParams(newParams);
            }
        }
    }

    public void showAgreement(Context context, String message, CallBackListener<Boolean> callBackListener) {
        dismiss();
        this.callback = callBackListener;
        initConfigure(context, R.style.AgreementDialog, R.style.BuyParametesAnimation);
        this.messageView.setText(message);
        showDialog();
    }

    /**
     * Call this only after contentView is assigned, because adjustButtonHeight finds the row
     * through contentView and not through the view passed in.
     */
    public final void initView(Context context, View view) {
        this.containerLayout = view.findViewById(R.id.ll_container);
        this.messageView = view.findViewById(R.id.dialog_message);
        FontUtils.setTextSizeScaledWithMax(this.messageView, 14.0f, 2.0f);
        adjustButtonHeight(context);
        Button button = view.findViewById(R.id.button_positive);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16.0f, 2.0f));
        Button button2 = view.findViewById(R.id.button_negative);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16.0f, 2.0f));
        button2.setOnClickListener(v -> onNegativeClick(v));
        button.setOnClickListener(v -> onPositiveClick(v));
        // Tibetan locale gets its own text adjustment
        if ("bo".equalsIgnoreCase(context.getResources().getConfiguration().locale.getLanguage())) {
            UIUtils.applyFontPaddingForLanguage(this.messageView);
        }
    }

    @Override
    public void settingDialogScreeHeight(Context context) {
        if (this.mDialog == null) {
            return;
        }
        WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
        // -2 is WRAP_CONTENT, so the window height follows the dialog content and not the screen
        // height.
        attributes.height = -2;
        this.mDialog.getWindow().setAttributes(attributes);
    }

    @Override
    public ViewGroup getContainerView() {
        // Stays null until initView has run.
        return this.containerLayout;
    }
}
