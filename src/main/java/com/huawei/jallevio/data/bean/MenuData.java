/*
 * Extends ResponseBean with two MenuInfo lists, myJallevio and myService, each null until set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * MenuData：字段为调用方读写的服务端 JSON 字段
 */
public class MenuData extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The two lists are independent, and nothing here stops one entry from appearing in both.
     */
    private List<MenuInfo> myJallevio;

    private List<MenuInfo> myService;

    public List<MenuInfo> getMyJallevio() {
        return myJallevio;
    }

    public void setMyJallevio(List<MenuInfo> myJallevio) {
        this.myJallevio = myJallevio;
    }

    public List<MenuInfo> getMyService() {
        return myService;
    }

    public void setMyService(List<MenuInfo> myService) {
        this.myService = myService;
    }
}
