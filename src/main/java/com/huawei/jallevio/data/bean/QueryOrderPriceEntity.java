/*
 * Holds a serializable order-price result: a success flag, a code, a countdown time string, an
 * OrderDetailsBean and a ShopBean. ShopBean holds the shop's name, carrier code, delivery type,
 * two service phones, a seCode and a list of ChannelListBean entries, each a channel code and
 * name. All three classes are plain data with no validation and no defaults beyond Java's.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance succeeds only if OrderDetailsBean and every nested object are
 * serializable too, since none of the fields is transient.
 */
public class QueryOrderPriceEntity implements Serializable {


    /**
     * Fixed version id: a serialized form written under a different id fails to read back with
     * InvalidClassException, so change it only when breaking compatibility on purpose.
     */
    private static final long serialVersionUID = 4287357490483224925L;
    /**
     * code
     */
    private String code;
    /**
     * cutdownTime
     */
    private String cutdownTime;


    /**
     * 订单详细信息
     */
    private OrderDetailsBean orderDetails;

    /**
     * Null until setShop is called, so callers must check it before reading shop details.
     */
    private ShopBean shop;


    private boolean success;

    /**
     * Static nested class, so it can be created and serialized without an outer instance.
     */
    public static class ShopBean implements Serializable {

        /**
         * Each nested class carries its own id, checked separately when that class is read back.
         */
        private static final long serialVersionUID = 4287357490483224914L;
        /**
         * 物流配送类型
         */
        private int consignment;

        private String carrierCode;

        private String name;

        private String servicePhone1;

        private String servicePhone2;

        private String seCode;
        /**
         * The list implementation and its ChannelListBean entries must both be serializable for
         * the shop to serialize.
         */
        private List<ChannelListBean> channelList;

        public String getCarrierCode() {
            return carrierCode;
        }

        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        public int getConsignment() {
            return consignment;
        }

        public String getName() {
            return name;
        }

        public String getSeCode() {
            return seCode;
        }

        public String getServicePhone1() {
            return servicePhone1;
        }

        public String getServicePhone2() {
            return servicePhone2;
        }

        public void setCarrierCode(String carrierCode) {
            this.carrierCode = carrierCode;
        }

        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        public void setConsignment(int consignment) {
            this.consignment = consignment;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeCode(String seCode) {
            this.seCode = seCode;
        }

        public void setServicePhone1(String servicePhone1) {
            this.servicePhone1 = servicePhone1;
        }

        public void setServicePhone2(String servicePhone2) {
            this.servicePhone2 = servicePhone2;
        }

        /**
         * Static and nested two levels deep, so outside code refers to it as
         * ShopBean.ChannelListBean.
         */
        public static class ChannelListBean implements Serializable {

            private static final long serialVersionUID = 4287357490483224916L;
            /**
             * code
             */
            private String channelCode;
            /**
             * name
             */
            private String name;


            public String getChannelCode() {
                return channelCode;
            }

            public String getName() {
                return name;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getCutdownTime() {
        return cutdownTime;
    }


    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public ShopBean getShop() {
        return shop;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCutdownTime(String cutdownTime) {
        this.cutdownTime = cutdownTime;
    }

    public void setOrderDetails(OrderDetailsBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
