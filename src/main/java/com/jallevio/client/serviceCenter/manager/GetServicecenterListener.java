package com.jallevio.client.serviceCenter.manager;

import com.jallevio.client.serviceCenter.entities.BaseCenterservice;

import java.util.ArrayList;
import java.util.Map;

public interface GetServicecenterListener {

    /**
     * 获取服务中心
     *
     * @param status the status
     * @param data   the data
     */
    void getSearchData(int status, ArrayList<BaseCenterservice> data);

    /**
     * 获取服务中心
     *
     * @param status the status
     * @param data   the data
     */
    void getNearbyData(int status, ArrayList<BaseCenterservice> data);

    /**
     * Gets the promap.
     *
     * @param status  the status
     * @param proMap  the pro map
     * @param proStrs the pro strs
     */
    void getPromap(int status, Map<String, String> proMap, String[] proStrs);

    /**
     * Gets the cities.
     *
     * @param status   the status
     * @param cityStrs the city strs
     */
    void getCities(int status, String[] cityStrs);
}
