/*
 * Callback interface for results; GetProCity calls getPromap and getCities with 0 and data, or
 * with 1006 and nulls, and never calls the search and nearby methods.
 */
package com.jallevio.client.centralService.manager;

import com.jallevio.client.centralService.entities.BaseCenterservice;

import java.util.ArrayList;
import java.util.Map;

public interface GetServicecenterListener
{
	
	public void getPromap(int result, Map<String, String> promap, String[] keys);

	public void getCities(int result, String[] array);

	public void getSearchData(int result, ArrayList<BaseCenterservice> arrayList);

	public void getNearbyData(int result,
			ArrayList<BaseCenterservice> arrayList);
}
