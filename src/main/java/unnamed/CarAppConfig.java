/*
 * Supplies one package name and a list of signature hash strings, holding a single entry, to the
 * AppCheckBase hooks it overrides.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CarAppConfig extends AppCheckBase {

    @Override
    public String getPackageName() {
        return "com.huawei.appmarket.car";
    }

    @Override
    public List<String> getSignatureHashes() {
        // A new list is built on every call, so a caller that changes it does not affect later
        // calls.
        List<String> signatures = new ArrayList<>();
        signatures.add("38FD5031B1C4C081E382AC2EA7ABE8C107931CB30E15DEE9A8396E104572FFA4");
        return signatures;
    }
}
