package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 交易商的信息 seCode carrierCode 标志 consignment 物流单号 name码
 */
public class OrderShopInfoEntity implements Serializable {
    /**
     * Fixed so serialized instances stay compatible across class changes.
     */
    private static final long serialVersionUID = 3580188638066603081L;
    /**
     * Each setter stores its argument unchanged and no field is checked, so any getter may return
     * null. consignment is a string, so a value such as 007 keeps its leading zeros.
     */
    private String seCode;
    private String carrierCode;
    private String consignment;
    private String name;

    /**
     * <pre> 标志码 </pre>
     * @param seCode Types: String
     */
    public void setSeCode(String seCode) {
        this.seCode = seCode;
    }

    /**
     * <pre> 标志码 </pre>
     * @param carrierCode Types: String
     */
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    /**
     * <pre> 物流单号 </pre>
     * @param consignment Types: String
     */
    public void setConsignment(String consignment) {
        this.consignment = consignment;
    }

    /**
     * <pre> 码 </pre>
     * @param name Types: String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * <pre> 标志码 </pre>
     * @return Types: String
     */
    public String getSeCode() {
        return seCode;
    }

    /**
     * <pre> 标志码 </pre>
     * @return Types: String
     */
    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * <pre> 物流单号 </pre>
     * @return Types: String
     */
    public String getConsignment() {
        return consignment;
    }

    /**
     * <pre> 码 </pre>
     * @return Types: String
     */
    public String getName() {
        return name;
    }
}
