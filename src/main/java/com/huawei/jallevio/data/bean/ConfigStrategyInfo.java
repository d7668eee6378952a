/*
 * Models a configuration strategy record: identifier strings for the strategy, its experiment,
 * flow, layer and bucket, plus a nested DataInfo holding config values. Both classes are
 * Serializable with fixed serialVersionUIDs, and every field is a String or DataInfo reference
 * that stays null when not filled in.
 */
package com.huawei.jallevio.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigStrategyInfo implements Serializable {
    /**
     * Keep this fixed; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -4954109777615526658L;
    private String bucketId;
    /**
     * DataInfo must stay Serializable; otherwise serializing an instance with a non-null data
     * field throws NotSerializableException.
     */
    private DataInfo data;
    private String experimentId;
    private String flowId;
    private String layerId;
    private String strategyId;

    /**
     * Static nested, so instances hold no reference to an outer ConfigStrategyInfo and serialize
     * on their own.
     */
    public static class DataInfo implements Serializable {
        private static final long serialVersionUID = -4407266725756072728L;
        private String aiSearch;
        private String clientType;
        private String configType;
        /**
         * Gson reads the JSON key JALLEVIO_COMPONENT into this field. The Java field can be renamed,
         * but the annotation value cannot. Every other field here binds by its own name, so
         * renaming any of them stops it from being filled.
         */
        @SerializedName("JALLEVIO_COMPONENT")
        private String jallevioComponent;

        /**
         * The private constructor keeps code outside ConfigStrategyInfo from creating a DataInfo
         * directly; reflection-based readers such as Gson can still use it, so setData callers
         * elsewhere must pass an instance obtained from getData or built reflectively.
         */
        private DataInfo() {
        }

        public String getAiSearch() {
            return this.aiSearch;
        }

        public String getClientType() {
            return this.clientType;
        }

        public String getConfigType() {
            return this.configType;
        }

        public String getJallevioComponent() {
            return this.jallevioComponent;
        }

        public void setAiSearch(String aiSearch) {
            this.aiSearch = aiSearch;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setConfigType(String configType) {
            this.configType = configType;
        }

        public void setJallevioComponent(String jallevioComponent) {
            this.jallevioComponent = jallevioComponent;
        }
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public DataInfo getData() {
        return this.data;
    }

    public String getExperimentId() {
        return this.experimentId;
    }

    public String getFlowId() {
        return this.flowId;
    }

    public String getLayerId() {
        return this.layerId;
    }

    public String getStrategyId() {
        return this.strategyId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
