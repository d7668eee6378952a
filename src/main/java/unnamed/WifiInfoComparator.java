/*
 * Sorts WifiInfo entries by scan time and then by signal strength, casting the raw Objects it
 * receives.
 */
package unnamed;

import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.util.Comparator;

// Orders newer scans first, then stronger signals; null entries go last.
public final class WifiInfoComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        WifiInfo wifiInfo = (WifiInfo) obj;
        WifiInfo wifiInfo2 = (WifiInfo) obj2;
        if (wifiInfo == null && wifiInfo2 == null) {
            return 0;
        }
        if (wifiInfo != null) {
            // For example, times 5 and 3 give -1, so the first entry sorts earlier. At equal
            // times, rssi -40 against -70 also gives -1.
            if (wifiInfo2 == null || wifiInfo.getTime() > wifiInfo2.getTime() || (wifiInfo.getTime() == wifiInfo2.getTime() && wifiInfo.getRssi() > wifiInfo2.getRssi())) {
                return -1;
            }
            if (wifiInfo.getTime() == wifiInfo2.getTime() && wifiInfo.getRssi() == wifiInfo2.getRssi()) {
                return 0;
            }
        }
        return 1;
    }
}
