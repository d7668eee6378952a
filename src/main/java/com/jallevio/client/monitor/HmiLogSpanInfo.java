/*
 * Holds one monitoring record that can carry an API call span, an exception event or both, plus
 * device and client fields, and is serialized as a whole through Serializable and the ReportEvent
 * contract. Device model, device id and OS UI version are read once when an instance is built,
 * while portal and type start as 3 and "api". Callers fill the api branch with an ApiSpan or the
 * event branch with an EventSpan, whose E2eExceptionInfo points to an ExceptionSpan. Both span
 * kinds share AnnotationInfo and its ExtraSpanInfo for tracing details. setTimeStamp takes no
 * argument and stamps the moment of the call, so calling it again moves the stamp forward.
 */
package com.jallevio.client.monitor;

import com.jallevio.client.apm.utils.EmuiUtils;
import com.jallevio.client.framework.GsonIgnore;

import java.io.Serializable;

import unnamed.DeviceUtils;
import unnamed.ReportEvent;
import unnamed.DateUtils;

public class HmiLogSpanInfo implements Serializable, ReportEvent {

    /**
     * Fixed stream id: changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4987856474041903476L;
    /**
     * Starts at 3 for each new instance; it is boxed, so setPortal(null) is accepted and leaves it
     * null.
     */
    private Integer portal = 3;

    private String portalVersion;

    private String uid;

    private String tid;

    private String timeStamp;

    private String nt;

    /**
     * Captured from DeviceUtils when the object is constructed, once per instance; setModelVersion
     * overwrites it.
     */
    private String modelVersion = DeviceUtils.getDeviceModel();

    /**
     * Filled from DeviceUtils.getDeviceId() rather than from a model lookup, so this field holds
     * whatever id that call returns.
     */
    private String modelName = DeviceUtils.getDeviceId();

    private String osv;

    private String os;

    /**
     * Defaults to "api" regardless of which of api and event is filled; only setType changes it.
     */
    private String type = "api";

    /**
     * Read once per instance at construction time from EmuiUtils.
     */
    private String ouv = EmuiUtils.getEmuiVersion();

    private ApiSpan api;

    private EventSpan event;

    @GsonIgnore
    private Long beginTime;

    /**
     * Result of one API call: success starts true, so a span counts as successful unless
     * setSuccess(false) is called, and rttMill is a primitive long that stays 0 if never set.
     */
    public static class ApiSpan implements Serializable {
        private static final long serialVersionUID = 8456984657054522905L;

        private boolean success = true;

        private long rttMill;

        private String e2eId;

        private String spanId;

        private String parentSpanId;

        private AnnotationInfo annotation;

        private String name;

        private String errorCode;

        public AnnotationInfo getAnnotation() {
            return annotation;
        }

        public String getE2eId() {
            return e2eId;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getName() {
            return name;
        }

        public String getParentSpanId() {
            return parentSpanId;
        }

        public long getRttMill() {
            return rttMill;
        }

        public String getSpanId() {
            return spanId;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setAnnotation(AnnotationInfo annotation) {
            this.annotation = annotation;
        }

        public void setE2eId(String e2eId) {
            this.e2eId = e2eId;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentSpanId(String parentSpanId) {
            this.parentSpanId = parentSpanId;
        }

        public void setRttMill(long rttMill) {
            this.rttMill = rttMill;
        }

        public void setSpanId(String spanId) {
            this.spanId = spanId;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Exception event: tag starts as "exception". Its fields are public, so they can be assigned
     * directly as well as through the accessors.
     */
    public static class EventSpan implements Serializable {
        private static final long serialVersionUID = -7160852699617795399L;

        public String tag = "exception";

        public String category;

        public E2eExceptionInfo info;

        public String getCategory() {
            return category;
        }

        public E2eExceptionInfo getInfo() {
            return info;
        }

        public String getTag() {
            return tag;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setInfo(E2eExceptionInfo info) {
            this.info = info;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Details of one captured exception as strings (name, message, stack, level, request),
     * together with its trace position in span.
     */
    public static class E2eExceptionInfo implements Serializable {
        private static final long serialVersionUID = 677496226298485701L;

        public String name;
        public String message;
        public String stack;
        public String level;
        public String request;

        public ExceptionSpan span;

        public String getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public String getRequest() {
            return request;
        }

        public ExceptionSpan getSpan() {
            return span;
        }

        public String getStack() {
            return stack;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setSpan(ExceptionSpan span) {
            this.span = span;
        }

        public void setStack(String stack) {
            this.stack = stack;
        }
    }

    /**
     * Tracing ids for an exception: the same e2eId, spanId, parentSpanId and annotation fields as
     * ApiSpan, but without timing or success.
     */
    public static class ExceptionSpan implements Serializable {
        private static final long serialVersionUID = 1954567124083924916L;

        public String e2eId;

        public String spanId;

        public String parentSpanId;

        public AnnotationInfo annotation;

        public AnnotationInfo getAnnotation() {
            return annotation;
        }

        public String getE2eId() {
            return e2eId;
        }

        public String getParentSpanId() {
            return parentSpanId;
        }

        public String getSpanId() {
            return spanId;
        }

        public void setAnnotation(AnnotationInfo annotation) {
            this.annotation = annotation;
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
    }

    /**
     * Extra tracing attributes referenced by both ApiSpan and ExceptionSpan.
     */
    public static class AnnotationInfo implements Serializable {
        private static final long serialVersionUID = 1246124997772384539L;

        /**
         * Boxed so it can be absent: async stays null until setAsync is called, and isAsync
         * returns null until then.
         */
        private Boolean async;

        private String spanType;

        private ExtraSpanInfo extra;

        public ExtraSpanInfo getExtra() {
            return extra;
        }

        public String getSpanType() {
            return spanType;
        }

        public Boolean isAsync() {
            return async;
        }

        public void setAsync(Boolean async) {
            this.async = async;
        }

        public void setExtra(ExtraSpanInfo extra) {
            this.extra = extra;
        }

        public void setSpanType(String spanType) {
            this.spanType = spanType;
        }
    }

    public static class ExtraSpanInfo implements Serializable {
        private static final long serialVersionUID = -1170073083991644941L;

        private String instanceId;

        private String instanceName;

        private String category;

        private String pageTitle;

        private String domain;

        /**
         * Free-form array of any objects. setTag stores the caller's array and getTag returns that
         * same array, so later changes to its elements show up in this object.
         */
        private Object[] tag;

        public String getCategory() {
            return category;
        }

        public String getDomain() {
            return domain;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public Object[] getTag() {
            return tag;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setTag(Object[] tag) {
            this.tag = tag;
        }

    }

    public ApiSpan getApi() {
        return api;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public EventSpan getEvent() {
        return event;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getNt() {
        return nt;
    }

    public String getOs() {
        return os;
    }

    public String getOsv() {
        return osv;
    }

    public String getOuv() {
        return ouv;
    }

    public Integer getPortal() {
        return portal;
    }

    public String getPortalVersion() {
        return portalVersion;
    }

    public String getTid() {
        return tid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setApi(ApiSpan api) {
        this.api = api;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEvent(EventSpan event) {
        this.event = event;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setOuv(String ouv) {
        this.ouv = ouv;
    }

    public void setPortal(Integer portal) {
        this.portal = portal;
    }

    public void setPortalVersion(String portalVersion) {
        this.portalVersion = portalVersion;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Takes no argument: formats System.currentTimeMillis() with DateUtils.formatMillis at the
     * moment of the call, and each call replaces the previous stamp.
     */
    public void setTimeStamp() {
        this.timeStamp = DateUtils.formatMillis(System.currentTimeMillis());
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
