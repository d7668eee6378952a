/*
 * Collects one network call's URL, round-trip time, outcome and trace IDs through its setters, and
 * report then sends them as a span through AnalyticsControl.generateSpan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class NetworkTrace {
    public int errorCode;
    public String e2eId;
    public String parentSpanId;
    public long rttMillis;
    public String spanId;
    public boolean success;
    public String url;

    /**
     * Nothing is sent unless both e2eId and parentSpanId are non-empty, though spanId and url may
     * still be null. errorCode is added only on failure, so a successful call never sends a code
     * left over in the field. The round-trip time goes under the key "rttMill", and primitives are
     * boxed into the map.
     */
    public void report(Context context) {
        if (!TextUtils.isEmpty(this.e2eId) && !TextUtils.isEmpty(this.parentSpanId)) {
            HashMap hashMap = new HashMap();
            hashMap.put("url", this.url);
            hashMap.put("rttMill", this.rttMillis);
            hashMap.put("success", this.success);
            if (!this.success) {
                hashMap.put("errorCode", this.errorCode);
            }
            hashMap.put("e2eId", this.e2eId);
            hashMap.put("parentSpanId", this.parentSpanId);
            hashMap.put("spanId", this.spanId);
            AnalyticsControl.generateSpan(context, hashMap);
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRttMillis(long rttMillis) {
        this.rttMillis = rttMillis;
    }

    public void setE2eId(String e2eId) {
        this.e2eId = e2eId;
    }

    public void setParentSpanId(String parentSpanId) {
        this.parentSpanId = parentSpanId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
