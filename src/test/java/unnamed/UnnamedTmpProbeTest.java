package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnnamedTmpProbeTest {
    @Test
    public void probe() throws Exception {
        SharedPerformanceManager s = SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication());
        s.putEncryptedString("probeKey", "hello");
        System.out.println("PROBE roundtrip=" + s.getEncryptString("probeKey", "DEF"));
        System.out.println("PROBE app2=" + JallevioFrameworkApplication.getInstance2());
        System.out.println("PROBE default=" + (SharedPerformanceManager.getDefaultInstance() == s));
        try { System.out.println("PROBE uid=" + SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "")); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { System.out.println("PROBE vc=" + AppUtils.getVersionCode(JallevioFrameworkApplication.getInstance2())); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { System.out.println("PROBE ts=" + DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff")); } catch (Throwable t) { t.printStackTrace(System.out); }
        try { new com.jallevio.client.privacy.ComponentPrivacyIn().signResult(true); System.out.println("PROBE signTime=" + s.getEncryptString("signTime", "DEF")); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
