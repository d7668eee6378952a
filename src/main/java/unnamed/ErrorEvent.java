/*
 * Carries one error report: module, level, message, code, tag and user ID, plus an optional extras
 * map that buildExtras flattens into extraString. An errorLevel entry in extras overrides the
 * level and is removed from the map before flattening. Only the five-argument constructor and
 * setExtras (and setExtraInfo, which calls it) run buildExtras; the three-argument constructor
 * leaves extraString null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ErrorEvent {

    public String tag;

    
    public String module;

    
    public String errorLevel;

    
    public String extraString;

    public String message;

    public String code;

    
    public String userId;

    public Map<String, Object> extras;

    
    public ErrorEvent(String module, String errorLevel, String message) {
        this.module = module;
        this.errorLevel = errorLevel;
        this.message = message;
    }

    
    /**
     * Runs under the event's lock. A null or empty map returns early and leaves extraString as it
     * was. The errorLevel value is cast to String, so a non-String value there throws
     * ClassCastException, and removing it changes the caller's map because the reference is kept.
     * Output is key=value; for each entry in the map's iteration order, e.g. a=1 and b=x give
     * "a=1;b=x;".
     */
    public final synchronized void buildExtras() {
        if(null == extras || extras.isEmpty()){
            return;
        }
        if(!TextUtils.isEmpty((String)extras.get("errorLevel"))){
            setErrorLevel((String)extras.get("errorLevel"));
            extras.remove("errorLevel");
        }
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, Object> stringObjectEntry : extras.entrySet()) {
            buffer.append(stringObjectEntry.getKey()).append("=")
                .append(stringObjectEntry.getValue()).append(";");
        }
        extraString = buffer.toString();
    }

    
    /**
     * Keeps the caller's map itself; later changes to it reach extraString only when buildExtras
     * runs again.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
        buildExtras();
    }

    
    public ErrorEvent(String module, String errorLevel, String message, String userId,
                      Map<String, Object> extras) {
        this.module = module;
        this.errorLevel = errorLevel;
        this.message = message;
        this.extras = extras;
        this.userId = userId;
        // Runs last so that a level from extras overrides the errorLevel argument.
        buildExtras();
    }

    public String getTag() {
        return tag;
    }

    public String getModule() {
        return module;
    }

    public String getErrorLevel() {
        return errorLevel;
    }

    public String getExtraString() {
        return extraString;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // The form in which HmiLogControl reads an exception event: its category is the module, its
    // level the error level and its name the message; stack, request and domain are its own.
    public String stack;

    public String request;

    public String domain;

    public String getCategory() {
        return module;
    }

    public String getLevel() {
        return errorLevel;
    }

    /**
     * The level and name setters write through to errorLevel and message, so both accessor views
     * read the same values.
     */
    public void setLevel(String level) {
        setErrorLevel(level);
    }

    public String getName() {
        return message;
    }

    public void setName(String name) {
        setMessage(name);
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        setExtras(extraInfo);
    }
}
