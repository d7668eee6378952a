/*
 * Turns a JSON response into a SubChannelCategoryResp holding a two-level category tree. Each
 * entry of "virtualCategoryList" becomes a parent AndroidCategory, and its children come from that
 * entry's "secondCategorys" array. Parsing errors are logged and an object is still returned, so
 * callers never get null.
 */
package com.jallevio.client.service.parses;

import android.text.TextUtils;

import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.AndroidCategory;
import com.jallevio.client.storage.entities.SubChannelCategoryResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubChannelCategoryParse extends AbstractParse {
	public static final String TAG = "VendorCategoryParse";
	/**
	 * Null or empty input skips parsing and returns a response whose list was never set. The list
	 * is attached only after every entry parses, so a JSONException on any entry (for example a
	 * missing "cid") discards everything parsed so far.
	 */
	public static SubChannelCategoryResp getCategoryData(String json) {
		SubChannelCategoryResp categoryResp = new SubChannelCategoryResp();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject obj = new JSONObject(json);
				List<AndroidCategory> virtualCategoryList = new ArrayList<AndroidCategory>();
				JSONArray virtualCategoryArr = obj.getJSONArray("virtualCategoryList");
				int virtualCategoryArrLen = virtualCategoryArr.length();

				for (int i = 0; i < virtualCategoryArrLen; i++) {
					AndroidCategory category = new AndroidCategory();
					List<AndroidCategory> secondCategories = new ArrayList<AndroidCategory>();
					JSONObject virtualObj = virtualCategoryArr.getJSONObject(i);
					String name = virtualObj.getString("name");
					category.setName(dealwithNull(name));
					JSONArray secondeCategaryArr = virtualObj.getJSONArray("secondCategorys");
					int secondeCategaryArrLen = secondeCategaryArr.length();
					for (int l = 0; l < secondeCategaryArrLen; l++) {
						AndroidCategory androidCategory = new AndroidCategory();
						JSONObject secondObj = secondeCategaryArr.getJSONObject(l);
						androidCategory.setName(dealwithNull(secondObj.getString("name")));
						androidCategory.setPicUrl(dealwithNull(secondObj.getString("picUrl")));
						androidCategory.setCategoryUrl(dealwithNull(secondObj.getString("categoryUrl")));
						// cid is read as a string and converted to a long by the inherited helper,
						// so a numeric JSON value is accepted as well as a quoted one.
						androidCategory.setCid(dealwithNullLong(secondObj.getString("cid")));
						secondCategories.add(androidCategory);
					}
					//默认将列表中第一个设置为焦点
					if(i==0){
						category.setFocused(true);
					}
					category.setSecondCategorys(secondCategories);
					virtualCategoryList.add(category);
				}
				categoryResp.setVirtualCategoryList(virtualCategoryList);
			}
		} catch (JSONException e) {
			Logger.e(TAG, "getCategoryData JSONException = " + e.toString());
		}
		return categoryResp;
	}
}
