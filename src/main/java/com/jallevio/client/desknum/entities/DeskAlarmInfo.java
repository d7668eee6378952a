/*
 * Holds two string fields parsed from the desk icon configuration response, on top of whatever
 * ResponseBean carries; DeskNumRunnable reads only startFlag and saves it.
 */
package com.jallevio.client.desknum.entities;

import com.jallevio.client.common.entities.ResponseBean;

public class DeskAlarmInfo extends ResponseBean {
    private String startFlag;
    
    private String intervalTime;

    public String getIntervalTime() {
        return intervalTime;
    }

    public String getStartFlag() {
        return startFlag;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setStartFlag(String startFlag) {
        this.startFlag = startFlag;
    }
    
}
