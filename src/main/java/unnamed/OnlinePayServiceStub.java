/*
 * Turns an IBinder into a RemoteRegistry. It returns the in-process object when the binder's local
 * interface is a RemoteRegistry, otherwise wraps the binder in an OnlinePayServiceProxy; a null
 * binder gives null.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class OnlinePayServiceStub extends Binder implements RemoteRegistry {
    public static RemoteRegistry asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
        return (iInterface == null || !(iInterface instanceof RemoteRegistry)) ? new OnlinePayServiceProxy(iBinder)
            : (RemoteRegistry) iInterface;
    }
}
