package com.jallevio.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.view.Builder;

/**
 * The dialog builder that CommonService uses: the framework Builder (its list and title styles)
 * plus the version update styles 11 (normal) and 12 (forced), whose layout holds a version line,
 * a Wi-Fi tip, a close button and the two buttons. Only the members that CommonService calls.
 */
public class AlertDialogBuilder extends Builder {
    private TextView versionView;
    private TextView tipView;
    private View closeButton;
    private CharSequence versionText;
    private boolean versionHidden;
    private DialogInterface.OnClickListener exitListener;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int themeStyle) {
        super(context, themeStyle);
    }

    /**
     * Styles 11 and 12 have no layout in the base builder: they are inflated here. Other styles
     * were inflated by the constructor and are left as they are.
     */
    public void setupLayout() {
        if (themeStyle != 11 && themeStyle != 12) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        titleView = dialogView.findViewById(R.id.dialog_title);
        messageView = dialogView.findViewById(R.id.dialog_message);
        versionView = dialogView.findViewById(R.id.update_version_tv);
        tipView = dialogView.findViewById(R.id.update_wifi_tip);
        closeButton = dialogView.findViewById(R.id.update_close_iv);
        bindButtons(16.0f, 2.0f);
    }

    /**
     * 单选列表，checkedItem为-1时不预选
     */
    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                   DialogInterface.OnClickListener listener) {
        if (listView != null) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        this.items = items;
        this.checkedItem = checkedItem;
        this.itemClickListener = listener;
        return this;
    }

    public void setVersion(CharSequence version) {
        versionText = version;
        versionHidden = false;
    }

    public void hideVersion() {
        versionHidden = true;
    }

    /**
     * The negative button keeps the text of the layout; the listener must dismiss the dialog.
     */
    public void setNegativeListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        if (negativeButton != null) {
            negativeText = negativeButton.getText();
        }
    }

    /**
     * Runs when the close button of the forced update dialog is tapped.
     */
    public void setExitListener(DialogInterface.OnClickListener listener) {
        exitListener = listener;
    }

    public void setCloseButtonVisibility(int visibility) {
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    public void setCancelButtonVisibility(int visibility) {
        if (negativeButton != null) {
            negativeButton.setVisibility(visibility);
        }
    }

    public void setTipVisibility(int visibility) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
        }
    }

    @Override
    public Dialog create() {
        if (versionView != null) {
            if (versionHidden || versionText == null) {
                versionView.setVisibility(View.GONE);
            } else {
                versionView.setText(context.getString(R.string.update_dialog_version, versionText));
            }
        }
        final Dialog created = super.create();
        if (closeButton != null && exitListener != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitListener.onClick(created, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        return created;
    }
}
