/*
 * A serializable value object for one reported API span. It carries device, network, OS, client
 * and user attributes, plus a nested Api record holding the call's name, duration, outcome and
 * span identifiers. portal is fixed at 3 by the constructor and has no setter. Every other field
 * starts null, false or 0 until its setter is called. toString prints only a few fields, so log
 * lines leave out device and user details.
 */
package com.jallevio.client.apm.event;

import java.io.Serializable;

import unnamed.ReportEvent;

public class SpanEvent implements Serializable, ReportEvent {
    /**
     * A fixed serialVersionUID keeps the serialized form readable after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = -3107129431367941146L;

    private Api api; //API对象

    /**
     * 设备模型名称
     */
    private String modelName;

    /**
     * 设备模型版本
     */
    private String modelVersion;

    /**
     * 网络名称
     */
    private String nn;

    /**
     * 网络类型
     */
    private String nt;

    /**
     * 操作系统
     */
    private String os;

    /**
     * 操作系统版本
     */
    private String osv;

    /**
     * 界面版本
     */
    private String ouv;

    /**
     * 入口，固定为 3
     */
    private final int portal;

    /**
     * 客户端版本
     */
    private String portalVersion;

    /**
     * 跟踪 ID
     */
    private String tid;

    /**
     * 时间
     */
    private String timeStamp;

    /**
     * 终端类型
     */
    private String type;

    /**
     * 用户 ID
     */
    private String uid;

    /**
     * wifi状态
     */
    private String wf;

    /**
     * API 详细信息
     */
    public static class Api implements Serializable{
        /**
         * Fixed so that serialized Api objects stay compatible on their own.
         */
        private static final long serialVersionUID = -1537400172001401901L;

        private String e2eId;

        /**
         * API名称
         */
        private String name;

        /**
         * Holds the span type, plus an optional extra payload.
         */
        private AnnotationInfo annotation;

        /**
         * 耗时 单位毫秒
         */
        private long rttMill;

        /**
         * 是否成功
         */
        private boolean success;

        /**
         * 本次调用的跨度标识
         */
        private String spanId;

        /**
         * 父跨度标识
         */
        private String parentSpanId;

        /**
         * 错误码
         */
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

        @Override
        public String toString() {
            // Prints only name, rttMill and e2eId. For example, a call named "login" taking 120 ms
            // prints Api{name='login', rttMill=120, e2eId='...'}.
            return "Api{" +
                    "name='" + name + '\'' +
                    ", rttMill=" + rttMill +
                    ", e2eId='" + e2eId + '\'' +
                    '}';
        }

        /**
         * A serializable holder for the span's type.
         */
        public static class AnnotationInfo implements Serializable{
            private static final long serialVersionUID = 136158597156219136L;

            /**
             * 跨度类型
             */
            private String spanType;

            private Extra extra;

            public Extra getExtra() {
                return null;
            }

            public String getSpanType() {
                return spanType;
            }

            public void setExtra(Extra extra) {

            }

            public void setSpanType(String spanType) {
                this.spanType = spanType;
            }

            public static class Extra{

            }
        }
    }

    /**
     * Sets portal here because it is final and has no setter, so every event reports 3.
     */
    public SpanEvent() {
        portal = 3;
    }

    public Api getApi() {
        return api;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getNn() {
        return nn;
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

    public int getPortal() {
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

    public String getWf() {
        return wf;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setNn(String nn) {
        this.nn = nn;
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

    public void setPortalVersion(String portalVersion) {
        this.portalVersion = portalVersion;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWf(String wf) {
        this.wf = wf;
    }

    @Override
    public String toString() {
        // Prints only the nested api (through Api.toString) and the timestamp. The device and user
        // fields are left out.
        return "SpanEvent{" +
                "api=" + api +
                ", timeStamp='" + timeStamp + '\'' +
                '}';
    }
}
