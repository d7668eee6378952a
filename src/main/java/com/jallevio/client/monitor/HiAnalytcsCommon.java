package com.jallevio.client.monitor;

import java.math.BigInteger;

/**
 * 公共参数类
 */
public class HiAnalytcsCommon {
    /**事件ID*/
    public String id;
    /**点击内容*/
    public String value;
    /**属性自定义内容编号*/
    public BigInteger number;

    /**
     * description and label are only set through their setters; every constructor leaves them
     * null.
     */
    public String description;

    public String label;

    /**
     * new HiAnalytcsCommon
     * @param id id
     * @param number number
     * @param value value
     */
    public HiAnalytcsCommon(String id, BigInteger number, String value) {
        this.id = id;
        this.number = number;
        this.value = value;
    }

    /**
     * new HiAnalytcsCommon
     * @param id id
     * @param value value
     */
    public HiAnalytcsCommon(String id, String value) {
        // Fields this constructor does not take, such as number, stay null.
        this.id = id;
        this.value = value;
    }

    /**
     * new HiAnalytcsCommon
     * @param id id
     */
    public HiAnalytcsCommon(String id) {
        this.id = id;
    }

    /**
     * 获取description
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取事件ID
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 获取点击内容
     *
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取属性自定义内容编号
     *
     * @return BigInteger
     */
    public BigInteger getNumber() {
        return number;
    }

    /**
     * 获取label
     *
     * @return String
     */
    public String getLabel() {
        return label;
    }

    /**
     * 设置description
     *
     * @param description description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 设置label
     *
     * @param label label
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
