// Stand-in for the old HwID account SDK com.huawei.hwid.UseCase: a unit of account work run with its
// parcelable request values.
package com.huawei.hwid;

import android.os.Parcelable;

public abstract class UseCase {
    public abstract void b(RequestValues requestValues);

    public abstract static class RequestValues implements Parcelable {
    }
}
