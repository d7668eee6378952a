/*
 * Supplies AppCheckBase with one fixed package name and two uppercase hex signature hash strings;
 * getSignHashes builds a new list on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AppMarketVerifier extends AppCheckBase {
    @Override
    public String getPackageName() {
        return "com.huawei.appmarket";
    }

    @Override
    public List<String> getSignHashes() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("3BAF59A2E5331C30675FAB35FF5FFF0D116142D3D4664F1C3CB804068B40614F");
        arrayList.add("FFE391E0EA186D0734ED601E4E70E3224B7309D48E2075BAC46D8C667EAE7212");
        return arrayList;
    }
}
