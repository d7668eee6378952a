/*
 * Declares the single detect call of the remote detection service and the client-side code that
 * reaches it over a binder. asInterface returns the local implementation when the binder lives in
 * this process. Otherwise it wraps the binder in Proxy, which writes the arguments into a parcel,
 * sends a blocking transaction and reads back an int result.
 */
package com.huawei.diagnosis.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IDetectRepairServiceInterface extends IInterface {
  int detect(List<String> detectItems, int detectionScene, IDetectRepairCallback listener, String detectionDeviceInfo, String wearableDeviceId) throws RemoteException;

  public static abstract class Stub extends Binder implements IDetectRepairServiceInterface {
    /**
     * A null binder gives null rather than a Proxy.
     */
    public static IDetectRepairServiceInterface asInterface(IBinder obj) {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.huawei.diagnosis.api.IDetectRepairServiceInterface");
      if (iin != null && iin instanceof IDetectRepairServiceInterface)
        return (IDetectRepairServiceInterface)iin;
      return new Proxy(obj);
    }

    public static class Proxy implements IDetectRepairServiceInterface {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }

      /**
       * The service must read fields in this written order: token, item list, scene, callback
       * binder, device info, device id. readException rethrows an exception reported by the
       * service before the int is read. Both parcels are recycled in finally, even when the call
       * throws.
       */
      public int detect(List<String> detectItems, int detectionScene, IDetectRepairCallback listener, String detectionDeviceInfo, String wearableDeviceId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.huawei.diagnosis.api.IDetectRepairServiceInterface");
          _data.writeStringList(detectItems);
          _data.writeInt(detectionScene);
          _data.writeStrongInterface(listener);
          _data.writeString(detectionDeviceInfo);
          _data.writeString(wearableDeviceId);
          this.remote.transact(4, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
