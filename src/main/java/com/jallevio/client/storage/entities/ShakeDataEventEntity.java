/*
 * Pairs a request flag with a map of string keys to string values, as a ResponseBean subtype. The
 * flag accessors override the parent's, so the flag is stored in this class's own field.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.Map;

public class ShakeDataEventEntity extends ResponseBean
{
    private static final long serialVersionUID = 2347883955641999132L;
    
    private int requestFlag;
    
    private Map<String, String> shakeMap;
    
    /**
     * Overrides ResponseBean's version, so this getter and setter read and write this class's
     * field instead of going through the parent's methods.
     */
    @Override
    public int getRequestFlag()
    {
        return requestFlag;
    }
    
    public Map<String, String> obtainShakeMap()
    {
        // Returns the stored map itself, or null if none was set.
        return shakeMap;
    }
    
    @Override
    public void setRequestFlag(int requestFlag)
    {
        this.requestFlag = requestFlag;
    }
    
    public void setShakeMap(Map<String, String> shakeMap)
    {
        this.shakeMap = shakeMap;
    }
    
}
