package com.jallevio.client.framework.entity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class StartActivityEventEntity {
	private int mTarget;
	private int mRequest;
	private Bundle mData;
	
	public StartActivityEventEntity(int targetF, int request, Bundle data) {
		mTarget = targetF;
		mRequest = request;
		mData = data;
	}
	
	public int obtainTarget() {
		return mTarget;
	}
	
	public int obtainRequest() {
		return mRequest;
	}
	
	public Bundle getData() {
		return mData;
	}
	
	public void setTarget(int targetF) {
		mTarget = targetF;
	}
	
	public void setRequest(int request) {
		mRequest = request;
	}
	
	public void setData(Bundle data) {
		mData = data;
	}
	
    /**
     * sendToTarget
     */
    public void sendToTarget()
    {
        // Posts to the default EventBus, so every subscriber registered there for this type
        // receives it. The Bundle is passed by reference.
        EventBus.getDefault().post(this);
    }
}
