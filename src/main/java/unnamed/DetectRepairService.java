/*
 * Defines a Binder interface for a remote detection service with one call, runDetection, which
 * returns an int. asInterface turns an IBinder into this interface: it returns the in-process
 * object when one is registered under the descriptor, and otherwise returns a Proxy. The Proxy
 * writes the arguments into a Parcel, sends transaction code 4, and reads the reply. The field
 * order and the code must match what the service side unparcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DetectRepairService extends IInterface {
    int runDetection(List<String> items, int eventId, SnCheckCallback callback,
                     String description, String bizId) throws RemoteException;

    abstract class Stub extends Binder implements DetectRepairService {
        /**
         * A null binder gives null. A binder whose local interface under the descriptor is a
         * DetectRepairService is returned as is, so calls skip marshalling. Any other binder,
         * including a remote one, is wrapped in a new Proxy.
         */
        public static DetectRepairService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface("com.huawei.diagnosis.api.IDetectRepairServiceInterface");
                if (iInterface != null && iInterface instanceof DetectRepairService) {
                    return (DetectRepairService) iInterface;
                }
                return new Proxy(obj);
            }
        }

        public static class Proxy implements DetectRepairService {
            public IBinder remote;

            public Proxy(IBinder mRemote) {
                this.remote = mRemote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int runDetection(List<String> ids, int businessCode, SnCheckCallback iDetectRepairCallback,
                                    String param, String bizId) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    // The token is checked by the receiving side. The writes below follow the
                    // exact order of runDetection's parameters, and the callback travels as its
                    // binder.
                    _data.writeInterfaceToken("com.huawei.diagnosis.api.IDetectRepairServiceInterface");
                    _data.writeStringList(ids);
                    _data.writeInt(businessCode);
                    _data.writeStrongInterface(iDetectRepairCallback);
                    _data.writeString(param);
                    _data.writeString(bizId);
                    this.remote.transact(4, _data, _reply, 0);
                    // An exception written by the service is rethrown here, before the int result
                    // is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
