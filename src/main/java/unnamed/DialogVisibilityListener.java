/*
 * Listener contract for being told whether a dialog is showing, limited to library and subclass
 * use.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface DialogVisibilityListener extends BaseListener {
    @RestrictTo({
        RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES
    })
    boolean setDialogShowing(boolean isShowing);
}
