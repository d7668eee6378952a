/*
 * Serializable log payload made of one BaseInfo of string attributes, such as app type, model and
 * OS version, plus a list of Event records. Each Event holds error codes, message, stack, page and
 * timestamp as strings. All three classes are plain beans: every field starts null and changes
 * only through its setter, with no checks or copying. Callers fill them in before the object is
 * serialized or read.
 */
package com.jallevio.client.monitor;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportEvent;

/**
 * 日志收集类
 *
 */
public class EventLogInfo implements Serializable {
    /**
     * Fixed so that instances serialized earlier stay readable; changing it makes their
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5185297171201071978L;

    /**
     * Serialized with the object, so the list implementation passed to setEvents must itself be
     * Serializable, as ArrayList is, or writing fails with NotSerializableException.
     */
    private List<Event> events;
    /**
     * Null until setBaseInfo is called; a null value serializes as null.
     */
    private BaseInfo baseInfo;

    /**
     * baseInfo
     *
     * @return baseInfo
     */
    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * events
     *
     * @return events
     */
    public List<Event> getEvents() {
        // Returns the stored list itself, so adding to it changes this object's events.
        return events;
    }

    /**
     * setBaseInfo
     *
     * @param baseInfo baseInfo
     */
    public void setBaseInfo(BaseInfo baseInfo) {
        // Replaces any earlier BaseInfo, which is then no longer referenced from here.
        this.baseInfo = baseInfo;
    }

    /**
     * setEvents
     *
     * @param events events
     */
    public void setEvents(List<Event> events) {
        // Keeps the caller's list by reference, so later changes by the caller show here.
        this.events = events;
    }

    /**
     * BaseInfo
     */
    public static class BaseInfo implements Serializable {

        /**
         * Separate version id for BaseInfo, because a nested class is serialized with its own
         * descriptor.
         */
        private static final long serialVersionUID = -1205275109340197604L;

        /**
         * Every attribute is a string, version and time-zone values included, so whatever a setter
         * gets is kept without parsing or format checks.
         */
        private String appType;
        private String bundleVersion;
        private String cpsId;
        private String modelBrand;
        private String modelName;
        private String modelType;
        private String modelVersion;
        private String nQos;
        private String nt;
        private String os;
        private String osApiVersion;
        private String osVersion;
        private String portal;
        private String portalVersion;
        private String tid;
        private String timezone;
        private String uid;

        /**
         * Getters return the field directly, and a field never set reads as null.
         */
        public String getAppType() {
            return appType;
        }

        public String getBundleVersion() {
            return bundleVersion;
        }

        public String getCpsId() {
            return cpsId;
        }

        public String getModelBrand() {
            return modelBrand;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelType() {
            return modelType;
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

        public String getOsApiVersion() {
            return osApiVersion;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPortal() {
            return portal;
        }

        public String getPortalVersion() {
            return portalVersion;
        }

        public String getTid() {
            return tid;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getUid() {
            return uid;
        }

        /**
         * The accessor names keep the field's lowercase first letter, giving getnQos and setnQos.
         */
        public String getnQos() {
            return nQos;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setBundleVersion(String bundleVersion) {
            this.bundleVersion = bundleVersion;
        }

        public void setCpsId(String cpsId) {
            this.cpsId = cpsId;
        }

        public void setModelBrand(String modelBrand) {
            this.modelBrand = modelBrand;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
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

        public void setOsApiVersion(String osApiVersion) {
            this.osApiVersion = osApiVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPortal(String portal) {
            this.portal = portal;
        }

        public void setPortalVersion(String portalVersion) {
            this.portalVersion = portalVersion;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setnQos(String nQos) {
            this.nQos = nQos;
        }

    }

    /**
     * event
     */
    public static class Event implements Serializable, ReportEvent {

        /**
         * Event's own version id, checked when the events list is read back.
         */
        private static final long serialVersionUID = -3722922596351339920L;

        /**
         * Every field of a record is a plain string, timestamps and error codes included, so
         * numeric values arrive already formatted by the caller.
         */
        private String businessErrorCode;
        private String e2eId;
        private String eventCategory;
        private String message;
        private String netErrorCode;
        private String pageLocation;
        private String request;
        /**
         * Stack text is kept whole; no length limit is applied here.
         */
        private String stack;
        private String subEventCategory;
        /**
         * Kept as a string, so its format and unit are whatever the caller set.
         */
        private String timestamp;
        private String visibleErrorType;

        public String getBusinessErrorCode() {
            return businessErrorCode;
        }

        public String getE2eId() {
            return e2eId;
        }

        public String getEventCategory() {
            return eventCategory;
        }

        public String getMessage() {
            return message;
        }

        public String getNetErrorCode() {
            return netErrorCode;
        }

        public String getPageLocation() {
            return pageLocation;
        }

        public String getRequest() {
            return request;
        }

        public String getStack() {
            return stack;
        }

        public String getSubEventCategory() {
            return subEventCategory;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getVisibleErrorType() {
            return visibleErrorType;
        }

        /**
         * Setters return nothing, so they cannot be chained.
         */
        public void setBusinessErrorCode(String businessErrorCode) {
            this.businessErrorCode = businessErrorCode;
        }

        public void setE2eId(String e2eId) {
            this.e2eId = e2eId;
        }

        public void setEventCategory(String eventCategory) {
            this.eventCategory = eventCategory;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNetErrorCode(String netErrorCode) {
            this.netErrorCode = netErrorCode;
        }

        public void setPageLocation(String pageLocation) {
            this.pageLocation = pageLocation;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setStack(String stack) {
            this.stack = stack;
        }

        public void setSubEventCategory(String subEventCategory) {
            this.subEventCategory = subEventCategory;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Like every setter here, it stores the value as given, null included.
         */
        public void setVisibleErrorType(String visibleErrorType) {
            this.visibleErrorType = visibleErrorType;
        }
    }
}
