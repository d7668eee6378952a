/*
 * Exposes one static intercept entry point taking a chain and a request; the static initializer
 * runs once, on first use of the class and before any intercept call.
 */
package unnamed;

import com.huawei.hms.network.embedded.q6;
import com.huawei.hms.network.embedded.t7;
import com.huawei.hms.network.embedded.v7;
import com.huawei.hms.network.embedded.x7;

import java.io.IOException;

public final class ConnectionInterceptor {

    static {
        // Reading the field makes sure q6 is initialized.
        q6 instance = q6.a;
    }

    public static t7 intercept(x7 chain, v7 request) throws IOException {
        return null;
    }
}
