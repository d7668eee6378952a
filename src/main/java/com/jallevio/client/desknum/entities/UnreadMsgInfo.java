/*
 * Parses a JSON response into a success flag and a desk number. A missing key yields false or 0,
 * and text that is not JSON makes the constructor throw JSONException.
 */
package com.jallevio.client.desknum.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadMsgInfo extends ResponseBean {

    private int deskNum;

    public UnreadMsgInfo(String jsonStr) throws JSONException {
        JSONObject object = new JSONObject(jsonStr);
        setSuccess(object.optBoolean("success"));
        setDeskNum(object.optInt("deskNum"));
    }

    public int getDeskNum() {
        return deskNum;
    }

    public void setDeskNum(int deskNum) {
        this.deskNum = deskNum;
    }
}
