/*
 * Carries a service name, a binder and an integer service type across Android parcels, so the
 * binder can be handed to another process. writeToParcel writes the name, then the strong binder,
 * then the int, and the nested creator rebuilds the object by reading the same three values in the
 * same order. Changing either order breaks the other.
 */
package com.huawei.hsf.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class PPSHsfService implements Parcelable {

    private final int serviceType;
    private final IBinder binder;
    private final String serviceName;

    public static final Creator<PPSHsfService> CREATOR = new PPSHsfServiceCreator();

    /**
     * The int parameter is stored as the service type and has no getter here; it only travels
     * through the parcel.
     */
    public PPSHsfService(String serviceName, IBinder iBinder, int i) {
        this.serviceName = serviceName;
        binder = iBinder;
        serviceType = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getServiceName() {
        return serviceName;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serviceName);
        parcel.writeStrongBinder(binder);
        parcel.writeInt(serviceType);
    }

    static class PPSHsfServiceCreator implements Creator<PPSHsfService> {
        private PPSHsfServiceCreator() {
        }

        @Override
        public PPSHsfService[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public PPSHsfService createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public PPSHsfService parseParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the name, binder and int are read in
            // the order writeToParcel wrote them.
            return new PPSHsfService(parcel.readString(), parcel.readStrongBinder(), parcel.readInt());
        }

        public PPSHsfService[] createArray(int size) {
            return new PPSHsfService[size];
        }
    }
}
