/*
 * Builds one product detail analytics record in the inherited map, clearing it first so no entry
 * from an earlier record survives. Keys come from private string fields, except type, which is
 * written as a literal.
 */
package com.jallevio.client.monitor;

import java.util.List;

import unnamed.CommonUtils2;

public class HiAnalyticsProductDetail extends HiAnalyticsContent {

	private static final long serialVersionUID = 7175746858464067217L;

	/**
	 * These key names are instance fields, and Java runs field initialisers before the constructor
	 * body, so they are set when the constructor reads them.
	 */
	private String PRODUCTID = "productID";
	private String BUTTONID = "buttonID";
	private String BUTTONNAME = "buttonName";
	private String SKUCODE = "SKUCode";
	private String PACKAGECODE = "packageCode";
	private String PACKAGESKUCODE = "packageSKUCode";
	private String DPCODE = "DPcode";
	private String GPCODE = "GPcode";
	private String DPSKUCODE = "DPSKUCode";
	private String COLSKU = "colSKU";
	private String GIFTGROUPID = "giftGroupID";
	private String GIFTSKUCODE = "giftSKUCode";
	private String CLICK = "click";

	public HiAnalyticsProductDetail(String productID, String buttonID, String buttonName, String SKUCode,
									String packageCode, List<String> packages, String dpcode,
									List<String> gpCodes, List<String> dpSkuCodes, List<String> colSKUCodes,
									String giftGroupID, List<String> giftSkuCodes, String type, String click) {
		// Scalar fields are skipped when null. List fields other than packages are always written,
		// holding null when the list is null or empty, so those keys are always present.
		map.clear();
		if (productID != null) {
			map.put(PRODUCTID, productID);
		}
		if (buttonID != null) {
			map.put(BUTTONID, buttonID);
		}
		if (buttonName != null) {
			map.put(BUTTONNAME, buttonName);
		}
		if (SKUCode != null) {
			map.put(SKUCODE, SKUCode);
		}
		if (packageCode != null) {
			map.put(PACKAGECODE, packageCode);
		}
		// packages goes as the list itself under packageSKUCode, when non-null.
		if (packages != null) {
			map.put(PACKAGESKUCODE, packages);
		}
		if (dpcode != null) {
			map.put(DPCODE, dpcode);
		}
		// For example, gpCodes of ["a","b"] becomes a two-element String array, while an empty
		// list leaves GPcode mapped to null.
		map.put(GPCODE, CommonUtils2.isListEmpty(gpCodes) ? null : gpCodes.toArray(new String[gpCodes.size()]));
		map.put(DPSKUCODE, CommonUtils2.isListEmpty(dpSkuCodes) ? null : dpSkuCodes.toArray(new String[dpSkuCodes.size()]));
		map.put(COLSKU, CommonUtils2.isListEmpty(colSKUCodes) ? null : colSKUCodes.toArray(new String[colSKUCodes.size()]));
		if (giftGroupID != null) {
			map.put(GIFTGROUPID, giftGroupID);
		}
		map.put(GIFTSKUCODE, CommonUtils2.isListEmpty(giftSkuCodes) ? null : giftSkuCodes.toArray(new String[giftSkuCodes.size()]));
		// type, unlike the list fields, is left out entirely when null.
		if(type != null){
			map.put("type", type);
		}
		// click is put without a null check, so the click key is always present, holding null when
		// no click value is given.
		map.put(CLICK, click);
	}

}
