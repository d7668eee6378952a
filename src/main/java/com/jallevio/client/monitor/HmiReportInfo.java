/*
 * Models a report whose top level holds identifiers and the device model, and which nests an api
 * object (call name, success, round-trip time, error code, guiding parameters) and an event object
 * (category, activity code, tag, duration, customer, store and meeting params). The top-level
 * convenience setters create api or event on first use, so a report gets either nested object only
 * after one of its setters runs; Gson's default of skipping nulls leaves an unset one out.
 * HmiReportInfo itself has no getters, so its contents leave only through serialization. Most
 * nested types offer a static objectFromData that pulls a JSON string out of a wrapper object by
 * key and parses it with Gson, returning null on failure.
 */
package com.jallevio.client.monitor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.DateUtils;
import unnamed.LogManager;

public class HmiReportInfo implements Serializable {
    /**
     * Fixed stream id: changing it breaks Java deserialization of instances written under the old
     * value.
     */
    private static final long serialVersionUID = -4114668251204057904L;
    @SerializedName("vrType")
    private Integer vrType;
    @SerializedName("api")
    private ApiDTO api;
    @SerializedName("event")
    private EventDTO event;
    /**
     * portal starts at 3 and modelVersion is read from DeviceUtils at construction. Gson uses the
     * implicit no-argument constructor, so both defaults also apply to parsed reports and are
     * replaced only by keys present in the JSON.
     */
    @SerializedName("portal")
    private Integer portal = 3;
    @SerializedName("portalVersion")
    private String portalVersion;
    @SerializedName("uid")
    private String uid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("modelVersion")
    private String modelVersion = DeviceUtils.getDeviceModel();
    /**
     * Unlike HmiLogSpanInfo, type has no default here and stays null until setType is called.
     */
    @SerializedName("type")
    private String type;
    /**
     * Top-level product id, kept separate from the prdId inside VrGuidingDTO.
     */
    @SerializedName("prdId")
    private String prdId;
    @SerializedName("sbomCode")
    private String sbomCode;

    /**
     * Two-step parse: org.json reads json as an object and fetches the value under key as a
     * string, then Gson parses that text into a report. Example: json {"r":"{\"uid\":\"u1\"}"}
     * with key "r" gives a report with uid u1 and portal 3. A missing key, a non-object json or
     * malformed inner text is caught and logged, and the caller gets null instead of an exception.
     */
    public static HmiReportInfo objectFromData(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new Gson().fromJson(jsonObject.getString(key), HmiReportInfo.class);
        } catch (JSONException | JsonSyntaxException e) {
            // The same message is logged for both exception types, and the exception itself is not
            // passed to the log.
            LogManager.Companion.e("HmiReportInfo", "convert JSONException");
            return null;
        }
    }

    /**
     * Event-side setter: creates the EventDTO on the first call and keeps it. Because of this,
     * setActivityCode, setCategory, setDuration, setTag and setEventParam all write into one
     * shared event object, in any order.
     */
    public void setActivityCode(String activityCode) {
        if (this.event == null) {
            this.event = new EventDTO();
        }
        this.event.setActivityCode(activityCode);
    }

    /**
     * API-side counterpart: setApiName, setErrorCode, setVrGuiding, setRttMill and setSuccess all
     * share one lazily created ApiDTO.
     */
    public void setApiName(String name) {
        if (this.api == null) {
            this.api = new ApiDTO();
        }
        this.api.setName(name);
    }

    public void setCategory(String category) {
        if (this.event == null) {
            this.event = new EventDTO();
        }
        this.event.setCategory(category);
    }

    /**
     * The primitive long is boxed into EventDTO's Long, so a duration set through this method is
     * never null.
     */
    public void setDuration(long duration) {
        if (this.event == null) {
            this.event = new EventDTO();
        }
        this.event.setDuration(duration);
    }

    public void setErrorCode(String errorCode) {
        if (this.api == null) {
            this.api = new ApiDTO();
        }
        this.api.setErrorCode(errorCode);
    }

    /**
     * eventParam must not be null, because its getters are called first. When customer, store and
     * meeting are all null, the call returns early without creating event and leaves any earlier
     * params untouched. Otherwise the whole EventParamDTO replaces the previous one.
     */
    public void setEventParam(EventParamDTO eventParam) {
        if (eventParam.getCustomer() == null && eventParam.getStore() == null && eventParam.getMeeting() == null) {
            return;
        }
        if (this.event == null) {
            this.event = new EventDTO();
        }
        this.event.setParams(eventParam);
    }

    /**
     * Goes two levels down: creates api if needed, then ApiDTO.setVrGuiding creates its ParamsDTO
     * if needed and stores the guiding data there.
     */
    public void setVrGuiding(ApiDTO.ParamsDTO.VrGuidingDTO vrGuiding) {
        if (this.api == null) {
            this.api = new ApiDTO();
        }
        this.api.setVrGuiding(vrGuiding);
    }

    public void setRttMill(Integer rttMill) {
        if (this.api == null) {
            this.api = new ApiDTO();
        }
        this.api.setRttMill(rttMill);
    }

    public void setSuccess(Boolean success) {
        if (this.api == null) {
            this.api = new ApiDTO();
        }
        this.api.setSuccess(success);
    }

    public void setTag(String tag) {
        if (this.event == null) {
            this.event = new EventDTO();
        }
        this.event.setTag(tag);
    }

    public void setPortalVersion(String portalVersion) {
        this.portalVersion = portalVersion;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Stamps the moment of the call with DateUtils.formatDateTime, a different formatter from the
     * formatMillis used in HmiLogSpanInfo; each call overwrites the value.
     */
    public void setTimeStamp() {
        this.timeStamp = DateUtils.formatDateTime(System.currentTimeMillis());
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVrType(Integer vrType) {
        this.vrType = vrType;
    }

    /**
     * API part of the report; all fields are boxed, so any that are unset stay null and are
     * skipped by Gson's default output.
     */
    public static class ApiDTO implements Serializable {
        private static final long serialVersionUID = 3003713493743856898L;
        @SerializedName("name")
        private String name;
        @SerializedName("success")
        private Boolean success;
        @SerializedName("rttMill")
        private Integer rttMill;
        @SerializedName("errorCode")
        private String errorCode;
        @SerializedName("params")
        private ParamsDTO params;

        /**
         * Same key-then-Gson parse as HmiReportInfo.objectFromData, producing an ApiDTO or null.
         */
        public static ApiDTO objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), ApiDTO.class);
            } catch (JSONException | JsonSyntaxException e) {
                LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                return null;
            }
        }

        /**
         * Creates params on first use and then reuses it, so repeated calls replace only
         * vrGuiding.
         */
        public void setVrGuiding(ParamsDTO.VrGuidingDTO vrGuiding) {
            if (params == null) {
                params = new ParamsDTO();
            }
            params.setVrGuiding(vrGuiding);
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRttMill(Integer rttMill) {
            this.rttMill = rttMill;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        /**
         * Wrapper serialized under "params" whose only member is vrGuiding.
         */
        public static class ParamsDTO implements Serializable {
            private static final long serialVersionUID = -8050568449725143851L;
            @SerializedName("vrGuiding")
            private VrGuidingDTO vrGuiding;

            /**
             * Parses the string under key into a ParamsDTO, returning null on any org.json or Gson
             * error.
             */
            public static ParamsDTO objectFromData(String json, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    return new Gson().fromJson(jsonObject.getString(key), ParamsDTO.class);
                } catch (JSONException | JsonSyntaxException e) {
                    LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                    return null;
                }
            }

            public void setVrGuiding(VrGuidingDTO vrGuiding) {
                this.vrGuiding = vrGuiding;
            }

            /**
             * Guiding details; every field is a String or boxed type, so Gson writes only the ones
             * that were set or parsed.
             */
            public static class VrGuidingDTO implements Serializable {
                private static final long serialVersionUID = -982863814118634137L;
                @SerializedName("meetingId")
                private String meetingId;
                @SerializedName("vrMeetingTempId")
                private String vrMeetingTempId;
                @SerializedName("customerState")
                private String customerState;
                @SerializedName("transmissionsType")
                private String transmissionsType;
                @SerializedName("customerUid")
                private String customerUid;
                @SerializedName("sku")
                private String sku;
                @SerializedName("supportMeeting")
                private Boolean supportMeeting;
                @SerializedName("stars")
                private Integer stars;
                @SerializedName("vrBrowseUrl")
                private String vrBrowseUrl;
                @SerializedName("action")
                private String action;
                @SerializedName("vrMeetingUrl")
                private String vrMeetingUrl;
                @SerializedName("prdId")
                private String prdId;
                @SerializedName("preferredAssistant")
                private Boolean preferredAssistant;
                @SerializedName("supportVRView")
                private Boolean supportVRView;

                /**
                 * Key-then-Gson parse as above; a failure is logged under the HmiReportInfo tag
                 * and yields null.
                 */
                public static VrGuidingDTO objectFromData(String json, String key) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        return new Gson().fromJson(jsonObject.getString(key), VrGuidingDTO.class);
                    } catch (JSONException | JsonSyntaxException e) {
                        LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                        return null;
                    }
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public void setCustomerState(String customerState) {
                    this.customerState = customerState;
                }

                public void setCustomerUid(String customerUid) {
                    this.customerUid = customerUid;
                }

                public void setMeetingId(String meetingId) {
                    this.meetingId = meetingId;
                }

                public void setPrdId(String prdId) {
                    this.prdId = prdId;
                }

                public void setPreferredAssistant(Boolean preferredAssistant) {
                    this.preferredAssistant = preferredAssistant;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public void setStars(Integer stars) {
                    this.stars = stars;
                }

                public void setSupportMeeting(Boolean supportMeeting) {
                    this.supportMeeting = supportMeeting;
                }

                public void setSupportVRView(Boolean supportVRView) {
                    this.supportVRView = supportVRView;
                }

                public void setTransmissionsType(String transmissionsType) {
                    this.transmissionsType = transmissionsType;
                }

                public void setVrBrowseUrl(String vrBrowseUrl) {
                    this.vrBrowseUrl = vrBrowseUrl;
                }

                public void setVrMeetingTempId(String vrMeetingTempId) {
                    this.vrMeetingTempId = vrMeetingTempId;
                }

                public void setVrMeetingUrl(String vrMeetingUrl) {
                    this.vrMeetingUrl = vrMeetingUrl;
                }
            }
        }
    }

    /**
     * Event part of the report, filled through the event-side setters of HmiReportInfo.
     */
    public static class EventDTO implements Serializable {
        private static final long serialVersionUID = 5920198056058089866L;
        @SerializedName("category")
        private String category;
        @SerializedName("activityCode")
        private String activityCode;
        @SerializedName("tag")
        private String tag;
        @SerializedName("duration")
        private Long duration;
        /**
         * Replaced as a whole by HmiReportInfo.setEventParam, which ignores a params object whose
         * customer, store and meeting are all null.
         */
        @SerializedName("params")
        private EventParamDTO params;

        /**
         * Parses the string under key into an EventDTO, or logs and returns null on failure.
         */
        public static EventDTO objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), EventDTO.class);
            } catch (JSONException | JsonSyntaxException e) {
                LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                return null;
            }
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public void setParams(EventParamDTO params) {
            this.params = params;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Groups the customer, meeting and store sections; any of them may be null, but
     * HmiReportInfo.setEventParam drops the group when all three are.
     */
    public static class EventParamDTO implements Serializable {
        private static final long serialVersionUID = 7062969855728763918L;
        @SerializedName("customer")
        private CustomerDTO customer;
        @SerializedName("meeting")
        private MeetingDTO meeting;
        @SerializedName("store")
        private StoreDTO store;

        /**
         * Argument order is customer, store, meeting, which differs from the field order, so
         * callers pass store second.
         */
        public EventParamDTO(CustomerDTO customer, StoreDTO store, MeetingDTO meeting) {
            this.customer = customer;
            this.store = store;
            this.meeting = meeting;
        }

        /**
         * Parses like its siblings; sections missing from the JSON stay null.
         */
        public static EventParamDTO objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), EventParamDTO.class);
            } catch (JSONException | JsonSyntaxException e) {
                LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                return null;
            }
        }

        public CustomerDTO getCustomer() {
            return customer;
        }

        public MeetingDTO getMeeting() {
            return meeting;
        }

        public StoreDTO getStore() {
            return store;
        }

        public void setCustomer(CustomerDTO customer) {
            this.customer = customer;
        }

        public void setMeeting(MeetingDTO meeting) {
            this.meeting = meeting;
        }

        public void setStore(StoreDTO store) {
            this.store = store;
        }
    }

    /**
     * Customer location and id; uid here is independent of the report's top-level uid.
     */
    public static class CustomerDTO implements Serializable {
        private static final long serialVersionUID = -8825713493893288509L;
        @SerializedName("city")
        private String city;
        @SerializedName("district")
        private String district;
        @SerializedName("province")
        private String province;
        @SerializedName("uid")
        private String uid;

        /**
         * Parses the string under key into a CustomerDTO, or returns null after logging.
         */
        public static CustomerDTO objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), CustomerDTO.class);
            } catch (JSONException | JsonSyntaxException e) {
                LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                return null;
            }
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getProvince() {
            return province;
        }

        public String getUid() {
            return uid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Store location, code and name, each a String that stays null until it is set or parsed.
     */
    public static class StoreDTO implements Serializable {
        private static final long serialVersionUID = -27089075011870585L;
        @SerializedName("city")
        private String city;
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("province")
        private String province;

        /**
         * Parses the string under key into a StoreDTO, or returns null after logging.
         */
        public static StoreDTO objectFromData(String json, String key) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return new Gson().fromJson(jsonObject.getString(key), StoreDTO.class);
            } catch (JSONException | JsonSyntaxException e) {
                LogManager.Companion.e("HmiReportInfo", "convert JSONException");
                return null;
            }
        }

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Meeting notification details, all held as Strings, including processTimes. Unlike its
     * sibling DTOs it has no objectFromData, so it is parsed only as part of an enclosing object.
     */
    public static class MeetingDTO implements Serializable {
        private static final long serialVersionUID = -7382831307498727917L;
        @SerializedName("notifyType")
        private String notifyType;
        @SerializedName("notifiedAssist")
        private String notifiedAssist;
        @SerializedName("processTimes")
        private String processTimes;
        @SerializedName("joinedAssist")
        private String joinedAssist;
        @SerializedName("productName")
        private String productName;
        @SerializedName("meetingId")
        private String meetingId;

        public String getJoinedAssist() {
            return joinedAssist;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public String getNotifiedAssist() {
            return notifiedAssist;
        }

        public String getNotifyType() {
            return notifyType;
        }

        public String getProcessTimes() {
            return processTimes;
        }

        public String getProductName() {
            return productName;
        }

        public void setJoinedAssist(String joinedAssist) {
            this.joinedAssist = joinedAssist;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public void setNotifiedAssist(String notifiedAssist) {
            this.notifiedAssist = notifiedAssist;
        }

        public void setNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }

        public void setProcessTimes(String processTimes) {
            this.processTimes = processTimes;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
