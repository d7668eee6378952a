/*
 * Holds a string-to-string map and a success flag; the map's setter uses a different name from the
 * field it sets.
 */
package com.huawei.jallevio.data.bean;

import android.util.ArrayMap;

public class ViewMap {
    public ArrayMap<String, String> readQuantity;
    
    /**
     * Package-private, unlike the public map field.
     */
    boolean success;
	
	 public ArrayMap<String, String> getReadQuantity() {
	        return readQuantity;
	    }
	    
	    public boolean isSuccess() {
	        return success;
	    }
	    
	    public void setSuccess(final boolean success) {
	        this.success = success;
	    }
	    
	    /**
	     * Assigns readQuantity by reference, not a copy.
	     */
	    public void setViewCountMap(final ArrayMap<String, String> viewCountMap) {
	        readQuantity = viewCountMap;
	    }
}
