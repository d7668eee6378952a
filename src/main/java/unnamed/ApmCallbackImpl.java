/*
 * Answers the callbacks of SpanReporter.ApmListener. Blank-page error codes become portal_error
 * event reports, and configuration lookups are read from the ApmConfigManager singleton. The tid
 * comes from app utilities, the uid from encrypted preferences, and span events are queued to the
 * HMI log.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.apm.ApmConfigManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.EventLogControl;
import com.jallevio.client.monitor.HmiLogControl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApmCallbackImpl implements SpanReporter.ApmListener {

    /**
     * Reports a blank-page error for the given error type code.
     * @param errorType error type code ("1001", "1002" or "1003")
     *
     */
    @Override
    public void onErrorReported(String errorType) {
        // A null or empty code sends nothing, but any unrecognised code still sends a report, with
        // an empty subEventCategory.
        if(!TextUtils.isEmpty(errorType)) {
            String subEventCategory = "";
            switch (errorType){
                case "1001":
                    subEventCategory =  "page_blank#init_fail";
                    break;
                case "1002":
                    subEventCategory = "page_blank#render_fail";
                    break;
                case "1003":
                    subEventCategory = "page_blank#render_no_content";
                    break;
                default:
                    break;
            }
            Map<String, Object> params = new HashMap<>();
            // Every report carries these same fixed visibleErrorType and eventCategory values;
            // only subEventCategory varies with the code.
            params.put("visibleErrorType", "200");
            params.put("eventCategory", "portal_error");
            params.put("subEventCategory", subEventCategory);
            EventLogControl.generateEventReport(params, true);
        }
    }

    /**
     *
     * @return pageTypes
     */
    @Override
    public Map<String, String> getApmHeaders() {
        // The listener's header map is filled from the configured page-type map.
        return ApmConfigManager.getInstance().getPageTypes();
    }

    /**
     * @return detectStrategies
     */
    @Override
    public Map<String, ImageDetectConfig> getApmMetrics() {
        return ApmConfigManager.getInstance().getDetectStrategies();
    }

    /**
     *
     * @return ttiPages
     */
    @Override
    public List<String> getApmEvents() {
        return ApmConfigManager.getInstance().getTtiRnPages();
    }

    @Override
    public String getTid() {
        return BaseUtils.getShareTid(CommonApplication.getInstance());
    }

    @Override
    public String getUid() {
        // Reads the stored "uid" entry through the encrypted-string accessor of the default
        // preferences instance.
        return SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
    }

    /**
     * Passes the event on to the HMI log.
     */
    @Override
    public void logHmiEvent(final ReportEvent event){
        HmiLogControl.enqueueSpan(event);
    }

}
