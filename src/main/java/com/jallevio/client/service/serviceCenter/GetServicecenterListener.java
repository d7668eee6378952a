/*
 * Callbacks that deliver results; GetProCity passes ret 0 with data on success and 1006 with null
 * arguments when a step fails.
 */
package com.jallevio.client.service.serviceCenter;

import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;

import java.util.ArrayList;
import java.util.Map;

public interface GetServicecenterListener {
	void getSearchData(int ret,ArrayList<BaseCenterservice> list);
	void getNearbyData(int ret,ArrayList<BaseCenterservice> list);
	void getCities(int ret,String[] mCitiesArr);
	void getPromap(int ret,Map<String, String> mProMap,String[] mProArr);
}
