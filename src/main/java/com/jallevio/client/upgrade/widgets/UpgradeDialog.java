/*
 * Upgrade prompt dialog that inflates its layout in the constructor, fills three info rows and a
 * detail text from an UpgradeInfo, and picks the button mode from its flags. Button taps arrive
 * from UpgradeButtonLayout and are forwarded to the later, upgrade or exit listener, with the
 * dialog itself as the argument. Builder collects the values; build then creates the dialog, wraps
 * the values in an UpgradeInfo for bindInfo and attaches the listeners.
 */
package com.jallevio.client.upgrade.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.upgrade.R;


public class UpgradeDialog extends UpgradeBaseDialog {
    public UpgradeInfoItemView appNameItem;
    public UpgradeInfoItemView versionCodeItem;
    public UpgradeInfoItemView packageSizeItem;
    public UpgradeDialog.OnExitListener exitListener;
    public TextView detailText;
    public UpgradeDialog.OnLaterListener laterListener;
    public UpgradeDialog.OnUpgradeListener upgradeListener;
    public UpgradeButtonLayout buttonLayout;

    public UpgradeDialog(@NonNull Context context) {
        // initView must run before bindInfo because bindInfo writes into the views it looks up;
        // calling it here guarantees that order.
        super(context);
        initView();
    }

    /**
     * Divides by 1024 twice with integer division and then truncates to int. For example,
     * 5,242,880 bytes gives "5 MB", 1,572,864 gives "1 MB", and anything under 1,048,576 gives "0
     * MB".
     */
    public final String formatSize(long packageSize) {
        int FIRST_CALCULATE = 1024;
        final int SECOND_CALCULATE = 1024;
        return ((int) (packageSize / FIRST_CALCULATE / SECOND_CALCULATE) + " MB");
    }

    /**
     * A null argument leaves the views as initView set them, with the button row still in its
     * default NORMAL mode.
     */
    public void bindInfo(UpgradeInfo upgradeInfo) {
        if (upgradeInfo == null) {
            return;
        }

        appNameItem.setDescText(upgradeInfo.getAppName());
        versionCodeItem.setDescText(upgradeInfo.getVersionCode());

        // A zero size hides the row, but its text is still set to "0 MB" below. This method only
        // ever hides the row and never makes it visible again.
        if (upgradeInfo.getPackageSize() == 0) {
            packageSizeItem.setVisibility(View.GONE);
        }
        packageSizeItem.setDescText(formatSize(upgradeInfo.getPackageSize()));
        detailText.setText(upgradeInfo.getDetail());
        // A forced update takes priority over a route upgrade: with both flags true the row shows
        // MODE_MUST. MODE_MUST_BTN_ONE is never chosen here.
        if (upgradeInfo.isMastUpdate()) {
            buttonLayout.setMode(UpgradeButtonLayout.Mode.MODE_MUST);
        } else if (upgradeInfo.isRouteUpgrade()) {
            buttonLayout.setMode(UpgradeButtonLayout.Mode.MODE_ROUTE);
        } else {
            buttonLayout.setMode(UpgradeButtonLayout.Mode.MODE_NORMAL);
        }

    }

    public final void initView() {
        //真正的控件布局
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.upgrade_layout_upgrade_dialog, null, false);
        // Each lookup depends on the inflated layout holding that id. buttonLayout is used at
        // once, so it must be present.
        appNameItem = dialogView.findViewById(R.id.item_view_app_name);
        versionCodeItem = dialogView.findViewById(R.id.item_view_version_code);
        packageSizeItem = dialogView.findViewById(R.id.item_view_package_size);
        detailText = dialogView.findViewById(R.id.tv_upgrade_detail);
        buttonLayout = dialogView.findViewById(R.id.upgrade_button_layout);
        // The listener fields are read at tap time, not copied here, so setting or replacing them
        // after construction still takes effect. A null listener makes that tap do nothing.
        buttonLayout.setOnBtnClickListener(new UpgradeButtonLayout.OnBtnClickListener() {
            @Override
            public void onLater() {
                if (laterListener != null) {
                    laterListener.onLater(UpgradeDialog.this);
                }
            }

            @Override
            public void onUpgrade() {
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(UpgradeDialog.this);
                }
            }

            @Override
            public void onExit() {
                if (exitListener != null) {
                    exitListener.onExit(UpgradeDialog.this);
                }
            }
        });
        setContentView(dialogView);
    }

    public void setExitListener(UpgradeDialog.OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setLaterListener(UpgradeDialog.OnLaterListener laterListener) {
        this.laterListener = laterListener;
    }

    public void setUpgradeListener(UpgradeDialog.OnUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    public interface OnLaterListener {
        void onLater(UpgradeDialog upgradeDialog);
    }

    public interface OnUpgradeListener {
        void onUpgrade(UpgradeDialog upgradeDialog);
    }

    public interface OnExitListener {
        void onExit(UpgradeDialog upgradeDialog);
    }

    /**
     * builder模式
     */
    public static class Builder {
        public String appName;

        public String versionCode;

        public long packageSize;

        public String detail;

        /**
         * whether is forced upgrade
         */
        public boolean mustUpdate;

        public boolean routeUpgrade;

        public UpgradeDialog.OnLaterListener laterListener;

        public UpgradeDialog.OnExitListener exitListener;

        public UpgradeDialog.OnUpgradeListener upgradeListener;

        public Builder() {
        }

        /**
         * Fields that were never set keep Java defaults: null strings, a size of 0 (which hides
         * the size row) and both flags false, which gives NORMAL mode.
         */
        public UpgradeDialog build(Context context) {
            UpgradeDialog upgradeDialog = new UpgradeDialog(context);

            // Values are copied into a fresh UpgradeInfo at build time, so changing the builder
            // afterwards does not affect the returned dialog.
            UpgradeInfo info = new UpgradeInfo();
            info.setAppName(appName);
            info.setVersionCode(versionCode);
            info.setPackageSize(packageSize);
            info.setDetail(detail);
            info.setMustUpdate(mustUpdate);
            info.setRouteUpgrade(routeUpgrade);
            upgradeDialog.bindInfo(info);

            // Listeners are attached after bindInfo; the order does not matter because bindInfo
            // never fires them.
            upgradeDialog.setExitListener(exitListener);
            upgradeDialog.setLaterListener(laterListener);
            upgradeDialog.setUpgradeListener(upgradeListener);
            return upgradeDialog;
        }

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public UpgradeDialog.Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public UpgradeDialog.Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public UpgradeDialog.Builder exitListener(UpgradeDialog.OnExitListener exitListener) {
            this.exitListener = exitListener;
            return this;
        }

        public UpgradeDialog.Builder laterListener(UpgradeDialog.OnLaterListener laterListener) {
            this.laterListener = laterListener;
            return this;
        }

        public UpgradeDialog.Builder mustUpdate(boolean mustUpdate) {
            this.mustUpdate = mustUpdate;
            return this;
        }

        public UpgradeDialog.Builder packageSize(long packageSize) {
            this.packageSize = packageSize;
            return this;
        }

        public UpgradeDialog.Builder routeUpgrade(boolean routeUpgrade) {
            this.routeUpgrade = routeUpgrade;
            return this;
        }

        public UpgradeDialog.Builder upgradeListener(UpgradeDialog.OnUpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
            return this;
        }

        public UpgradeDialog.Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }
    }

}
