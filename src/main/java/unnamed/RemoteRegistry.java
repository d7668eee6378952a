/*
 * Binder interface with two remote calls, one registering a listener and one checking a permission
 * string, and either can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRegistry extends IInterface {
    void registerListener(ResultCallback6 hmsPackageListener) throws RemoteException;

    boolean hasPermission(String permission) throws RemoteException;
}
