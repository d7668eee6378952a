/*
 * Delegates the permission-denied dialog behind IComponentPermission to the PermissionDenyDialog
 * instance from getInstance(). showPermissionDenyDialog reuses a dialog that is already showing.
 * Otherwise it opens a new one only for an Activity context, and for any other context it logs a
 * warning and returns null. Releasing and pad adjustment pass straight through, and init does
 * nothing.
 */
package com.jallevio.client.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.in.permission.IComponentPermission;

import unnamed.LogManager;
import unnamed.PermissionDenyDialog;

/**
 * 权限拒绝专用的弹框
 */
public class ComponentPermissionIn implements IComponentPermission {

    private static final String TAG = "ComponentShareIn";

    @Override
    public Dialog showPermissionDenyDialog(Context context, String areaName, IActivityDialogShowChangeListener iActivityDialogShowChangeListener) {
        // A dialog already on screen is returned as is, so a second request does not stack another
        // one; this call's areaName and listener are then ignored.
        if (PermissionDenyDialog.getInstance().isDialogShowing()) {
            return PermissionDenyDialog.getInstance().getDialog();
        }
        // Only an Activity context is passed on to show; any other context gets a logged warning
        // and a null result.
        if (context instanceof Activity) {
            return (PermissionDenyDialog.getInstance().show(context, areaName, iActivityDialogShowChangeListener));
        } else {
            LogManager.LogFacade.warn(TAG, "not activity show permission dialog");
        }

        return null;
    }

    @Override
    public void permissionDenyDialogReleaseSource() {
        PermissionDenyDialog.getInstance().reset();
    }

    @Override
    public void adjustPadForPermissionDenyDialog(Context context) {
        PermissionDenyDialog.getInstance().adjustPad(context);
    }

    @Override
    public void init(Context context) {

    }
}
