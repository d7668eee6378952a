/*
 * Envelope for one analytics record: device model, identifiers, channel, time, link and a CONTENT
 * attribute map, exposed as public fields with matching accessors. getInstance keeps one
 * process-wide instance, built by the first call that passes a non-null Context. toString prints
 * every field, including the CONTENT map.
 */
package com.jallevio.client.common.entities;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public class HiAnalyticsEntity {

	public String LINK;
	public String UID;
	/**
	 * Filled from Build.MODEL when the object is created; setDT can overwrite it.
	 */
	public String DT = Build.MODEL;
	public String DID;
	public String DV;
	public String TID;
	public String CHANEL;
	public String TIME;
	public HashMap<String, Object> CONTENT;

	@Override
	public String toString() {
		return "HiAnalyticsEntity{LINK='" + LINK + "', UID='" + UID + "', DT='"
				+ DT + "', DID='" + DID + "', DV='" + DV + "', TID='" + TID
				+ "', CHANEL='" + CHANEL + "', TIME='" + TIME + "', CONTENT="
				+ CONTENT + "}";
	}

	public String getLINK() {
		return LINK;
	}

	public void setLINK(String lINK) {
		LINK = lINK;
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		UID = uID;
	}

	public String getDT() {
		return DT;
	}

	public void setDT(String dT) {
		DT = dT;
	}

	public String getDID() {
		return DID;
	}

	public void setDID(String dID) {
		DID = dID;
	}

	public String getDV() {
		return DV;
	}

	public void setDV(String dV) {
		DV = dV;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}

	public String getCHANEL() {
		return CHANEL;
	}

	public void setCHANEL(String cHANEL) {
		CHANEL = cHANEL;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public HashMap<String, Object> getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(HashMap<String, Object> cONTENT) {
		CONTENT = cONTENT;
	}

	private static HiAnalyticsEntity instance;

	/**
	 * Later calls return the first instance and ignore their DID, DV and CHANEL arguments; if no
	 * instance exists yet and the context is null, it returns null.
	 */
	public static HiAnalyticsEntity getInstance(Context mContext, String DID,
			String DV, String CHANEL) {
		if (instance == null && mContext != null) {
			instance = new HiAnalyticsEntity(mContext.getApplicationContext(),
					DID, DV, CHANEL);
		}
		return instance;
	}

	/**
	 * Stores DID, DV and CHANEL only when context is non-null, otherwise they stay null; the
	 * context itself is not kept.
	 */
	public HiAnalyticsEntity(Context context, String DID, String DV,
			String CHANEL) {
		if (context != null) {
			this.DID = DID;
			this.DV = DV;
			this.CHANEL = CHANEL;
		}

	}

}
