/*
 * Defines the binder callback through which the remote service reports status, results, errors and
 * completion of a detection. Its Stub decodes incoming transactions into those four calls. A
 * client subclasses Stub and passes it to detect.
 */
package com.huawei.diagnosis.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDetectRepairCallback extends IInterface {
  void onStatus(String status, String msg) throws RemoteException;

  void onFinish(String result) throws RemoteException;

  void onResult(String key, String value) throws RemoteException;

  void onError(String itemName, String errMsg) throws RemoteException;

  public static abstract class Stub extends Binder implements IDetectRepairCallback {
    public Stub() {
      attachInterface(this, "com.huawei.diagnosis.api.IDetectRepairCallback");
    }

    public IBinder asBinder() {
      return this;
    }

    /**
     * Codes 1 to 4 map to onStatus, onFinish, onResult and onError in that order, each reading its
     * strings in declared order. The special code answers with the descriptor string, and other
     * codes go to Binder's default handling.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Calls in this range must start with the matching interface token, or enforceInterface
      // throws.
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.huawei.diagnosis.api.IDetectRepairCallback");
      switch (code) {
        case 1598968902:
          reply.writeString("com.huawei.diagnosis.api.IDetectRepairCallback");
          return true;
      }
      switch (code) {
        case 1:
          onStatus(data.readString(), data.readString());
          return true;
        case 2:
          onFinish(data.readString());
          return true;
        case 3:
          onResult(data.readString(), data.readString());
          return true;
        case 4:
          onError(data.readString(), data.readString());
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }
  }
}
