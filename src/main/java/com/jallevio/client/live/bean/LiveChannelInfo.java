/*
 * Carries the state of one live channel: its name, error code, live and visible flags, and a list
 * of stream addresses. Each address pairs a protocol and a resolution with its location.
 */
package com.jallevio.client.live.bean;

import java.util.List;

public class LiveChannelInfo {
    private List<ChannelAddress> addresses;
    private int errcode;
    private int hubid;
    /**
     * live and visible are boxed so they can be absent; the is-methods below map an absent value
     * to false.
     */
    private Boolean live;
    private String name;
    private Boolean visible;

    /**
     * One stream entry. Its fields are public, so they can be read or written directly as well as
     * through the accessors.
     */
    public static class ChannelAddress {
        public String address;
        public String protocol;
        public String resolution;

        public String getAddress() {
            return this.address;
        }

        public String getProtocol() {
            return this.protocol;
        }

        public String getResolution() {
            return this.resolution;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }
    }

    public List<ChannelAddress> getAddresses() {
        return this.addresses;
    }

    public int getErrCode() {
        return this.errcode;
    }

    public String getName() {
        return this.name;
    }

    public boolean isLive() {
        Boolean live = this.live;
        if (live == null) {
            return false;
        }
        return live;
    }

    /**
     * Although typed Boolean, this never returns null: a null field yields false, which is
     * autoboxed to Boolean.FALSE.
     */
    public Boolean isVisible() {
        Boolean visible = this.visible;
        if (visible == null) {
            return false;
        }
        return visible;
    }

    public void setAddresses(List<ChannelAddress> addresses) {
        this.addresses = addresses;
    }

    public void setErrCode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * Takes a primitive, so after this call the field can no longer be null; setVisible, by
     * contrast, accepts null.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
