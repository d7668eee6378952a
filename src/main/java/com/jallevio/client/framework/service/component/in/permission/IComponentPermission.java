/*
 * Declares the permission component's deny-dialog contract. It covers showing the dialog for a URL
 * with a show-change listener and returning it, adjusting it for pad layouts, and releasing its
 * resources.
 */
package com.jallevio.client.framework.service.component.in.permission;

import android.app.Dialog;
import android.content.Context;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;

public interface IComponentPermission extends IComponent {
    Dialog showPermissionDenyDialog(Context context, String url, final IActivityDialogShowChangeListener activityDialogShowChangeListener);

    void adjustPadForPermissionDenyDialog(final Context activity);
    void permissionDenyDialogReleaseSource();

    
}
