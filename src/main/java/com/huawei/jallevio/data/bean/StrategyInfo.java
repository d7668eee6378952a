/*
 * Pairs a strategy id with a nested DataBean of string settings; the bean can be written back to
 * JSON text through its toString.
 */
package com.huawei.jallevio.data.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * AB 实验策略：策略 id 与策略数据
 */
public class StrategyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String strategyId;

    private DataBean data;

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 策略数据；toString 给出其 JSON，供按 key 取值
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String rnType;

        private String choose;

        private String pageType;

        @SerializedName("JALLEVIO_COMPONENT")
        private String jallevioComponent;

        public String getPageType() {
            return pageType;
        }

        public String getJallevioComponent() {
            return jallevioComponent;
        }

        public String getRnType() {
            return rnType;
        }

        public void setRnType(String rnType) {
            this.rnType = rnType;
        }

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        @Override
        public String toString() {
            // Creates a new Gson on each call and serializes the four instance fields. The static
            // serialVersionUID is left out, and Gson omits null fields by default, so rnType "x"
            // alone gives {"rnType":"x"}.
            return new Gson().toJson(this);
        }
    }
}
