/*
 * Runs an account cleanup as a use case. The inherited entry point b casts its generic request to
 * this class's RequestValues and passes it to a. Method a asks the platform AccountManager for
 * accounts of the named type and, if none exist, calls the a_2 cleanup for this app's package. The
 * request object carries no data and is only passed and parcelled through the use-case plumbing.
 */
package com.huawei.hwid.usecase;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.UseCase;
import com.huawei.hwid.api.common.o_2;
import com.huawei.hwid.b.a_2;
import com.huawei.hwid.core.d.b.e;
import com.huawei.hwid.core.d.b_2;

public class InitDataUseCase extends UseCase {
    private Context a;

    @Override
    public void b(UseCase.RequestValues requestValues) {
        // The cast throws ClassCastException if any other RequestValues subtype is passed in.
        a((RequestValues) requestValues);
    }

    public InitDataUseCase(Context context) {
        this.a = context;
    }

    // Clears the SDK's accounts when the HwID APK holds none.
    protected void a(RequestValues requestValues) {
        // Both b_2.h and o_2.b must return true before the account list is read; otherwise the
        // method does nothing.
        if (b_2.h(this.a)) {
            if (o_2.b(this.a)) {
                Account[] accountsByType = AccountManager.get(this.a).getAccountsByType("com.huawei.hwid");
                // A null result and an empty array are treated the same, so either one triggers
                // the cleanup.
                if (accountsByType == null || accountsByType.length == 0) {
                    e.b("initDataUseCase", "apk has no account, clear all sdk accounts");
                    // Cleanup is scoped to this app's own package name, taken from the stored
                    // context.
                    a_2.a(this.a).b(this.a, this.a.getPackageName());
                }
            }
        }
    }

    /**
     * No fields are written or read, so a round trip through a Parcel just builds a new empty
     * instance.
     */
    public static final class RequestValues extends com.huawei.hwid.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public RequestValues() {
        }

        protected RequestValues(Parcel parcel) {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
        }
    }
}
